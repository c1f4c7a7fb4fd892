/*
 * Gson wrapper that maps the "datos" array of a response to ProfilePlayerPoints items. getItems
 * returns null if the response lacks that key.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.ProfilePlayerPoints;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointsProfilePlayerPost {
    @SerializedName("datos")
    private List<ProfilePlayerPoints> items;


    public PointsProfilePlayerPost(List<ProfilePlayerPoints> items) {
        this.items = items;
    }
    public void setItems(List<ProfilePlayerPoints> items) {
        this.items = items;
    }
    public List<ProfilePlayerPoints> getItems() {
        return items;
    }

}
