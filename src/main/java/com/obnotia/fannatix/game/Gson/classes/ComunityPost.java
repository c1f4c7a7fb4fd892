/*
 * Gson wrapper that maps the "datos" array of a response to a list of Comunity items, read through
 * getItems and replaced through setItems.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.Comunity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComunityPost {
    @SerializedName("datos")
    private List<Comunity> items;


    public ComunityPost(List<Comunity> items) {
        this.items = items;
    }
    public void setItems(List<Comunity> items) {
        this.items = items;
    }
    public List<Comunity> getItems() {
        return items;
    }

}
