/*
 * Gson wrapper that maps the "datos" array of a response to a list of player_has_user entries,
 * read and replaced through getItems and setItems.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.player_has_user;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyTeamPost {
    @SerializedName("datos")
    private List<player_has_user> items;


    public MyTeamPost(List<player_has_user> items) {
        this.items = items;
    }
    public void setItems(List<player_has_user> items) {
        this.items = items;
    }
    public List<player_has_user> getItems() {
        return items;
    }

}
