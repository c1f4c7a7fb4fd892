/*
 * Gson wrapper that maps the "datos" array to EarningshistoryClass items and can insert extra
 * entries into that list after parsing.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.EarningshistoryClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarningshistoryPost {
    @SerializedName("datos")
    private List<EarningshistoryClass> items;


    public EarningshistoryPost(List<EarningshistoryClass> items) {
        this.items = items;
    }
    public void setItems(List<EarningshistoryClass> items) {
        this.items = items;
    }
    public List<EarningshistoryClass> getItems() {
        return items;
    }
    /**
     * Inserts a new EarningshistoryClass built from num and resource at position, shifting later
     * items right. position must be between 0 and the list size.
     */
    public void addItem(String resource, int num, int position){
        items.add(position,new EarningshistoryClass(num,resource));


    }
}
