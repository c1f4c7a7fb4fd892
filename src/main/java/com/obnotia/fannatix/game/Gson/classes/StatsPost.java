/*
 * Gson wrapper that maps the "datos" array of a response to a list of StatsClass items, read
 * through getItems and replaced through setItems.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.StatsClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatsPost {
    @SerializedName("datos")
    private List<StatsClass> items;


    public StatsPost(List<StatsClass> items) {
        this.items = items;
    }
    public void setItems(List<StatsClass> items) {
        this.items = items;
    }
    public List<StatsClass> getItems() {
        return items;
    }

}
