/*
 * Lists two entries, each holding a string resource id, and finds one by the String hash of that
 * id's decimal text.
 */
package com.obnotia.fannatix.game.classes;

import com.obnotia.fannatix.game.R;

public class SettsOthers {

    public static SettsOthers[] ITEMS = {
            new SettsOthers(R.string.BorrarMiUserButton),
            new SettsOthers(R.string.cerrar_sesion)
    };

    private int nombre;

    public SettsOthers(int nombre) {
        this.nombre = nombre;
    }

    public int getNombre() {
        return nombre;
    }

    public int getId() {
        return String.valueOf(this.nombre).hashCode();
    }

    /**
     * Returns the first match in ITEMS order, or null when none matches.
     */
    public static SettsOthers getItem(int id) {
        for (SettsOthers item : ITEMS) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
