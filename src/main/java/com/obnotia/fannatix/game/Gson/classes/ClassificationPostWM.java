/*
 * Gson wrapper that maps the JSON array under the "datos" key of a response to a list of
 * ClassificationWeekMatchClass items, exposed through a getter and setter.
 */
package com.obnotia.fannatix.game.Gson.classes;

import com.obnotia.fannatix.game.classes.ClassificationWeekMatchClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassificationPostWM {
    /**
     * If a response has no "datos" key, Gson leaves items null and getItems returns null.
     */
    @SerializedName("datos")
    private List<ClassificationWeekMatchClass> items;


    public ClassificationPostWM(List<ClassificationWeekMatchClass> items) {
        this.items = items;
    }
    public void setItems(List<ClassificationWeekMatchClass> items) {
        this.items = items;
    }
    public List<ClassificationWeekMatchClass> getItems() {
        return items;
    }

}
