package com.obnotia.fannatix.game.classes;

/**
 * A bid of mine on a player (Gson fills it from /v1/VentaJugadores/ofertasRealizadas: the field
 * names are the JSON keys). precio_oferta is my bid, precio_valor the player's value.
 */
public class OffersUserPlayerClass {
    String nombre, posicion, puntos, img, img_equipo, idjugador;
    long precio_oferta, precio_valor;

    public String getNombre() {
        return nombre;
    }

    public String getPosicion() {
        return posicion;
    }

    public String getPuntos() {
        return puntos;
    }

    public String getImg() {
        return img;
    }

    public String getImg_equipo() {
        return img_equipo;
    }

    public String getIdjugador() {
        return idjugador;
    }

    public long getPrecio_oferta() {
        return precio_oferta;
    }

    public long getPrecio_valor() {
        return precio_valor;
    }
}
