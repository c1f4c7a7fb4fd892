/*
 * Gson wrapper that maps the "datos" array of a response to PlayersSelectToAlignmentClass items,
 * exposed through a getter and setter. getItems returns null if "datos" is absent.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.PlayersSelectToAlignmentClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListPlayersToAlignmentPost {
    @SerializedName("datos")
    private List<PlayersSelectToAlignmentClass> items;


    public ListPlayersToAlignmentPost(List<PlayersSelectToAlignmentClass> items) {
        this.items = items;
    }
    public void setItems(List<PlayersSelectToAlignmentClass> items) {
        this.items = items;
    }
    public List<PlayersSelectToAlignmentClass> getItems() {
        return items;
    }

}
