/*
 * Pairs a string resource with a drawable resource for each of the eight entries in ITEMS. Callers
 * can find an entry again from an id derived from its string resource.
 */
package com.obnotia.fannatix.game.classes;

import com.obnotia.fannatix.game.R;

public class Principal {

    public static Principal[] ITEMS = {
            new Principal(R.string.mylComunityGrid, R.drawable.t_comunidad),
            new Principal(R.string.JornadaGrid, R.drawable.t_jornada),
            new Principal(R.string.AlineacionGrid, R.drawable.t_alineacion),
            new Principal(R.string.Mercado, R.drawable.t_mercado),
            new Principal(R.string.EstadisticasGrid, R.drawable.t_estadisticas),
            new Principal(R.string.PlayersGrid, R.drawable.t_jugadores),
            new Principal(R.string.proximamente_Disponible, R.drawable.proximamente_disponible),
            new Principal(R.string.Tienda, R.drawable.shop_fannatix)
    };

    private int nombre;
    private int idDrawable;

    public Principal(int nombre, int idDrawable) {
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
     * The id is the String hash of the decimal text of nombre: 12 gives "12", and 31*49+50 = 1569.
     */
    public int getId() {
        return String.valueOf(this.nombre).hashCode();
    }

    /**
     * Scans ITEMS in array order and returns the first entry whose getId matches, so callers must
     * handle the null returned when none does.
     */
    public static Principal getItem(int id) {
        for (Principal item : ITEMS) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
