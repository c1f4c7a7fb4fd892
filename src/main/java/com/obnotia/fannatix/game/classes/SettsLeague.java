/*
 * Lists five league settings entries, each holding a string resource id, in ITEMS order. An entry
 * is looked up by the String hash of its resource id's decimal text.
 */
package com.obnotia.fannatix.game.classes;

import com.obnotia.fannatix.game.R;

public class SettsLeague {

    public static SettsLeague[] ITEMS = {
            new SettsLeague(R.string.CambiarNombreLiga),
            new SettsLeague(R.string.CambiarMetodoLiga),
            new SettsLeague(R.string.ReiniciarComunidad),
            new SettsLeague(R.string.ReiniciarLosPuntos),
            new SettsLeague(R.string.AjustesUser)
    };

    private int nombre;

    public SettsLeague(int nombre) {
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
    public static SettsLeague getItem(int id) {
        for (SettsLeague item : ITEMS) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
