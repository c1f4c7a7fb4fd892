/*
 * Gson wrapper that maps the "datos" array to SellingplayersClass items and allows removing
 * entries by position.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.SellingplayersClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SellingPlayersPost {
    @SerializedName("datos")
    private List<SellingplayersClass> items;

    public SellingPlayersPost(List<SellingplayersClass> items) {
        this.items = items;
    }
    public void setItems(List<SellingplayersClass> items) {
        this.items = items;
    }
    public List<SellingplayersClass> getItems() {
        return items;
    }
    /**
     * Removes by index through List.remove(int), shifting later items left. For example, removing
     * 0 from three items leaves the former items 1 and 2.
     */
    public void DeleteItem(int pos){
        items.remove(pos);
    }

}
