/*
 * Gson wrapper that maps the JSON array under "datos" to a list of ClausesPlayersClass items.
 * Callers read the list through getItems or replace it with setItems.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.ClausesPlayersClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClausesPlayersPost {
    @SerializedName("datos")
    private List<ClausesPlayersClass> items;


    public ClausesPlayersPost(List<ClausesPlayersClass> items) {
        this.items = items;
    }

    public void setItems(List<ClausesPlayersClass> items) {
        this.items = items;
    }
    public List<ClausesPlayersClass> getItems() {
        return items;
    }

}
