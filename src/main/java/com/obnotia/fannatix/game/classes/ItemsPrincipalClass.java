/*
 * Keeps a fixed array of menu entries, each pairing a string resource id with a drawable resource
 * id, and looks entries up by an id derived from the string resource.
 */
package com.obnotia.fannatix.game.classes;

import com.obnotia.fannatix.game.R;

public class ItemsPrincipalClass {
    public static ItemsPrincipalClass[] ITEMS = {
            new ItemsPrincipalClass(R.string.invitar_usuario,R.drawable.ic_menu_send),
            new ItemsPrincipalClass(R.string.addleague,R.drawable.ic_add_white_24dp),
            new ItemsPrincipalClass(R.string.Twitter,R.drawable.twitter),
            new ItemsPrincipalClass(R.string.Facebook,R.drawable.facebook),
    };

    private int nombre;
    private int idDrawable;

    public ItemsPrincipalClass(int nombre, int idDrawable) {
        this.nombre = nombre;
        this.idDrawable = idDrawable;
    }

    public int getNombre() {
        return nombre;
    }

    public int getIdDrawable() {
        return idDrawable;
    }

    /**
     * Derived from the decimal form of nombre: a nombre of 5 gives "5".hashCode(), which is 53.
     */
    public int getId() {
        return String.valueOf(nombre).hashCode();
    }

    /**
     * Scans ITEMS in order and returns the first entry whose getId equals id, or null when none
     * matches.
     */
    public static ItemsPrincipalClass getItem(int id) {
        for (ItemsPrincipalClass ipc : ITEMS) {
            if (ipc.getId() == id) {
                return ipc;
            }
        }
        return null;
    }


}
