/*
 * Gson wrapper that maps the "datos" array of a response to Players_wm_class items. getItems
 * returns null if the key is missing.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.Players_wm_class;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerWMOtherUsersPost {
    @SerializedName("datos")
    private List<Players_wm_class> items;


    public PlayerWMOtherUsersPost(List<Players_wm_class> items) {
        this.items = items;
    }
    public void setItems(List<Players_wm_class> items) {
        this.items = items;
    }
    public List<Players_wm_class> getItems() {
        return items;
    }

}
