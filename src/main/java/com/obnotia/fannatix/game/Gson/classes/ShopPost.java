/*
 * Gson wrapper that maps the "datos" array of a response to a list of ShopClass items, read
 * through getItems and replaced through setItems.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.ShopClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopPost {
    @SerializedName("datos")
    private List<ShopClass> items;


    public ShopPost(List<ShopClass> items) {
        this.items = items;
    }
    public void setItems(List<ShopClass> items) {
        this.items = items;
    }
    public List<ShopClass> getItems() {
        return items;
    }

}
