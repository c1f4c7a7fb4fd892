package com.obnotia.fannatix.game.classes;

/**
 * A player of mine on sale (Gson fills it from /v1/VentaJugadores/obtenerventa: the field names
 * are the JSON keys).
 */
public class SellingplayersClass {
    String nombre, posicion, puntos, img, img_equipo, idjugador;
    long precio_venta;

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

    public long getPrecio_venta() {
        return precio_venta;
    }
}
