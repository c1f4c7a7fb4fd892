/*
 * Gson wrapper that turns the "datos" array of a response into ComentsClass items. getItems
 * returns null if the key is absent.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.ComentsClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComentariosPost {
    @SerializedName("datos")
    private List<ComentsClass> items;


    public ComentariosPost(List<ComentsClass> items) {
        this.items = items;
    }
    public void setItems(List<ComentsClass> items) {
        this.items = items;
    }
    public List<ComentsClass> getItems() {
        return items;
    }

}
