/*
 * Wraps the "datos" JSON list of market entries for Gson and lets callers drop one entry by its
 * index.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.marketClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class marketPost {

    public marketPost(List<marketClass> items) {

        this.items = items;
    }

    public void setItems(List<marketClass> items) {
        this.items = items;
    }

    public List<marketClass> getItems() {
        return items;
    }

    @SerializedName("datos")
    private List<marketClass> items;

    /**
     * remove(int) takes the index overload, so deleteItems(1) on [a,b,c] leaves [a,c]; an index
     * outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void deleteItems(int posicion){
        items.remove(posicion);
    }
}
