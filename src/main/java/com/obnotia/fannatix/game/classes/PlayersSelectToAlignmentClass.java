package com.obnotia.fannatix.game.classes;

/**
 * A player of mine who can be put in a line-up slot (Gson fills it from
 * /v1/alineacion/ObtenerjugadoresUserAlin: the field names are the JSON keys).
 * estado is "0", "1", "2" or "null"; disponible is 0 to 3.
 */
public class PlayersSelectToAlignmentClass {
    String nombre, posicion, idjugador, puntos, img, estado, img_equipo;
    int disponible;

    public String getNombre() {
        return nombre;
    }

    public String getPosicion() {
        return posicion;
    }

    public String getIdjugador() {
        return idjugador;
    }

    public String getPuntos() {
        return puntos;
    }

    public String getImg() {
        return img;
    }

    public String getEstado() {
        return estado;
    }

    public String getImg_equipo() {
        return img_equipo;
    }

    public int getDisponible() {
        return disponible;
    }
}
