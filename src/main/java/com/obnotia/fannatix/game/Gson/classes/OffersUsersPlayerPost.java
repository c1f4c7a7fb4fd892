/*
 * Gson wrapper that maps the "datos" array to OffersUserPlayerClass items and lets callers drop
 * entries by index.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.OffersUserPlayerClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersUsersPlayerPost {
    @SerializedName("datos")
    private List<OffersUserPlayerClass> items;


    public OffersUsersPlayerPost(List<OffersUserPlayerClass> items) {
        this.items = items;
    }
    public void setItems(List<OffersUserPlayerClass> items) {
        this.items = items;
    }
    public List<OffersUserPlayerClass> getItems() {
        return items;
    }

    /**
     * Removes the entry at posicion using List.remove(int), shifting later entries left. An index
     * outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void deleteItems(int posicion){
        items.remove(posicion);
    }

}
