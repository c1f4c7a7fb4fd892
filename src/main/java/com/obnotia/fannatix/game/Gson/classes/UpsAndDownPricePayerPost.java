/*
 * Wraps the list carried under the JSON key "datos" as price-change player records, so Gson can
 * read or write it; the getter and setter expose that same list directly.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.UpsAndDownsPricePlayersClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpsAndDownPricePayerPost {


    public UpsAndDownPricePayerPost(List<UpsAndDownsPricePlayersClass> items) {
        this.items = items;
    }

    public void setItems(List<UpsAndDownsPricePlayersClass> items) {
        this.items = items;
    }

    public List<UpsAndDownsPricePlayersClass> getItems() {
        return items;
    }

    @SerializedName("datos")
    private List<UpsAndDownsPricePlayersClass> items;
}
