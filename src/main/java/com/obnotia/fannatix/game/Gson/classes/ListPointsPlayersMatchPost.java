/*
 * Gson wrapper that maps the "datos" array of a response to PointsMatchesPlayersClass items.
 * getItems returns null when the response lacks that key.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.PointsMatchesPlayersClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListPointsPlayersMatchPost {
    @SerializedName("datos")
    private List<PointsMatchesPlayersClass> items;


    public ListPointsPlayersMatchPost(List<PointsMatchesPlayersClass> items) {
        this.items = items;
    }
    public void setItems(List<PointsMatchesPlayersClass> items) {
        this.items = items;
    }
    public List<PointsMatchesPlayersClass> getItems() {
        return items;
    }

}
