/*
 * Bundles three strings and two integers for one entry behind getter and setter pairs. It does not
 * implement Parcelable, so unlike the other classes here it cannot travel through Intent extras or
 * a Bundle as a Parcelable without first being converted.
 */
package com.obnotia.fannatix.game.classes;

public class OfertasRealizadasUsers {
    String nombre_equipo,  user_iduser, img_equipo;
    int precio_oferta, valorVenta;

    /**
     * Sets every value here. The setters can replace each one later, and nothing checks the
     * strings for null.
     */
    public OfertasRealizadasUsers(String nombre_equipo, String user_iduser, String img_equipo, int precio_oferta, int valorVenta) {
        this.nombre_equipo = nombre_equipo;
        this.user_iduser = user_iduser;
        this.img_equipo = img_equipo;
        this.precio_oferta = precio_oferta;
        this.valorVenta = valorVenta;
    }

    public int getValorVenta() {
        return valorVenta;
    }

    public void setValorVenta(int valorVenta) {
        this.valorVenta = valorVenta;
    }

    public String getUser_iduser() {
        return user_iduser;
    }

    public void setUser_iduser(String user_iduser) {
        this.user_iduser = user_iduser;
    }

    public String getNombre_equipo() {
        return nombre_equipo;
    }

    public void setNombre_equipo(String nombre_equipo) {
        this.nombre_equipo = nombre_equipo;
    }

    public String getImg_equipo() {
        return img_equipo;
    }

    public void setImg_equipo(String img_equipo) {
        this.img_equipo = img_equipo;
    }

    public int getPrecio_oferta() {
        return precio_oferta;
    }

    public void setPrecio_oferta(int precio_oferta) {
        this.precio_oferta = precio_oferta;
    }
}
