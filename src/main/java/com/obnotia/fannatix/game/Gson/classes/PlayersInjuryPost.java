/*
 * Gson wrapper that maps the "datos" array of a response to PlayersInjuryClass items. The list
 * stays null when the response has no "datos".
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.PlayersInjuryClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayersInjuryPost {
    @SerializedName("datos")
    private List<PlayersInjuryClass> items;


    public PlayersInjuryPost(List<PlayersInjuryClass> items) {
        this.items = items;
    }
    public void setItems(List<PlayersInjuryClass> items) {
        this.items = items;
    }
    public List<PlayersInjuryClass> getItems() {
        return items;
    }

}
