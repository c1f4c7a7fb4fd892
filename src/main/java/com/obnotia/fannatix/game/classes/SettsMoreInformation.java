/*
 * Lists four information entries, each holding a string resource id, in ITEMS order. An entry is
 * looked up by the String hash of its resource id's decimal text.
 */
package com.obnotia.fannatix.game.classes;

import com.obnotia.fannatix.game.R;

public class SettsMoreInformation {

    public static SettsMoreInformation[] ITEMS = {
            new SettsMoreInformation(R.string.LasReglas),
            new SettsMoreInformation(R.string.Ayuda),
            new SettsMoreInformation(R.string.Condiciones),
            new SettsMoreInformation(R.string.PoliticaPrivacidad)
    };

    private int nombre;

    public SettsMoreInformation(int nombre) {
        this.nombre = nombre;
    }

    public int getNombre() {
        return nombre;
    }

    public int getId() {
        return String.valueOf(this.nombre).hashCode();
    }

    /**
     * Returns the first match in ITEMS order, or null if none matches.
     */
    public static SettsMoreInformation getItem(int id) {
        for (SettsMoreInformation item : ITEMS) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
