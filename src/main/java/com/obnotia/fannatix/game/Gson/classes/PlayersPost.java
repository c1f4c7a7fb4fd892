/*
 * Gson wrapper that maps the "datos" array of a response to a list of PlayersClass items, read
 * through getItems and replaced through setItems.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.PlayersClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayersPost {
    @SerializedName("datos")
    private List<PlayersClass> items;


    public PlayersPost(List<PlayersClass> items) {
        this.items = items;
    }
    public void setItems(List<PlayersClass> items) {
        this.items = items;
    }
    public List<PlayersClass> getItems() {
        return items;
    }

}
