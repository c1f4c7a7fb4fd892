/*
 * Lists four user settings entries, each holding a string resource id, in ITEMS order. An entry is
 * looked up by the String hash of its id's decimal text.
 */
package com.obnotia.fannatix.game.classes;

import com.obnotia.fannatix.game.R;

public class SettsUser {

    public static SettsUser[] ITEMS = {
            new SettsUser(R.string.cambiarNombreEquipo),
            new SettsUser(R.string.cambiarEscudoEquipo),
            new SettsUser(R.string.CambiarCorreoElectronico),
            new SettsUser(R.string.CambiarContraseña)
    };

    private int nombre;

    public SettsUser(int nombre) {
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
    public static SettsUser getItem(int id) {
        for (SettsUser item : ITEMS) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
