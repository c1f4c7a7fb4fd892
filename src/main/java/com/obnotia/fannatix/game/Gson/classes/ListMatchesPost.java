/*
 * Gson wrapper that maps the "datos" array of a response to ListMatchesClass items. The list is
 * null when the key is missing.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.ListMatchesClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListMatchesPost {
    @SerializedName("datos")
    private List<ListMatchesClass> items;


    public ListMatchesPost(List<ListMatchesClass> items) {
        this.items = items;
    }
    public void setItems(List<ListMatchesClass> items) {
        this.items = items;
    }
    public List<ListMatchesClass> getItems() {
        return items;
    }

}
