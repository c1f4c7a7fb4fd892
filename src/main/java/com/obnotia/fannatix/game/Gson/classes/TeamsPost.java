/*
 * Gson wrapper that maps the "datos" array to Teams items and allows removing entries by position.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.Teams;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamsPost {
    @SerializedName("datos")
    private List<Teams> items;


    public TeamsPost(List<Teams> items) {
        this.items = items;
    }
    public void setItems(List<Teams> items) {
        this.items = items;
    }
    public List<Teams> getItems() {
        return items;
    }
    /**
     * Removes by index through List.remove(int). pos must be between 0 and size-1, or an
     * IndexOutOfBoundsException is thrown.
     */
    public void DeleteItem(int pos){
        items.remove(pos);
    }

}
