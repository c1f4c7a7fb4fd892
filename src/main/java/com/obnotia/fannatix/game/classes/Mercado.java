/*
 * Holds nine string values and two integers for one entry and makes them passable between Android
 * components through a Parcel. An instance is built with or without the disponible value and read
 * or changed through getter and setter pairs. It is written and rebuilt through writeToParcel,
 * CREATOR and the Parcel constructor, which must agree on one order that mixes integer and string
 * slots.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Mercado implements Parcelable {

    String nombre, posicion, puntos, img, estado, escudo, nombreVende, idjugador, idequipo;
    /**
     * Unlike the strings, these two cannot be null; an unset value reads as 0.
     */
    int clausula, disponible;

    /**
     * Leaves disponible at its default of 0, which is then written to the parcel as is.
     */
    public Mercado(String nombre, String posicion, int clausula, String puntos, String img, String estado, String escudo, String nombreVende, String idjugador, String idequipo) {
        this.nombre = nombre;
        this.posicion = posicion;
        this.clausula = clausula;
        this.puntos = puntos;
        this.img = img;
        this.estado = estado;
        this.escudo = escudo;
        this.nombreVende = nombreVende;
        this.idjugador = idjugador;
        this.idequipo = idequipo;
    }

    /**
     * Same as the ten-argument constructor plus disponible as the last parameter. In both
     * constructors clausula is the third parameter, between posicion and puntos.
     */
    public Mercado(String nombre, String posicion, int clausula, String puntos, String img, String estado, String escudo, String nombreVende, String idjugador, String idequipo, int disponible) {
        this.nombre = nombre;
        this.posicion = posicion;
        this.clausula = clausula;
        this.puntos = puntos;
        this.img = img;
        this.estado = estado;
        this.escudo = escudo;
        this.nombreVende = nombreVende;
        this.idjugador = idjugador;
        this.idequipo = idequipo;
        this.disponible = disponible;
    }

    public String getIdequipo() {
        return idequipo;
    }

    public void setIdequipo(String idequipo) {
        this.idequipo = idequipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPosicion() {
        return posicion;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }

    public int getClausula() {
        return clausula;
    }

    public void setClausula(int clausula) {
        this.clausula = clausula;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getEscudo() {
        return escudo;
    }

    public void setEscudo(String escudo) {
        this.escudo = escudo;
    }

    public String getNombreVende() {
        return nombreVende;
    }

    public void setNombreVende(String nombreVende) {
        this.nombreVende = nombreVende;
    }

    public String getIdjugador() {
        return idjugador;
    }

    public void setIdjugador(String idjugador) {
        this.idjugador = idjugador;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDisponible() {
        return disponible;
    }

    public void setDisponible(int disponible) {
        this.disponible = disponible;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nombre);
        parcel.writeString(posicion);
        parcel.writeInt(clausula);
        parcel.writeString(puntos);
        parcel.writeString(img);
        parcel.writeString(estado);
        parcel.writeString(escudo);
        parcel.writeString(nombreVende);
        parcel.writeString(idjugador);
        parcel.writeString(idequipo);
        parcel.writeInt(disponible);
    }

    /**
     * The framework locates this field by its exact name and its public static final form to
     * rebuild Mercado objects from a parcel.
     */
    public static final Creator<Mercado> CREATOR = new Creator<Mercado>() {
        @Override
        public Mercado createFromParcel(Parcel in) {
            return new Mercado(in);
        }

        @Override
        public Mercado[] newArray(int size) {
            return new Mercado[size];
        }
    };

    /**
     * Reads the eleven values back in the same order and with matching types. Calling readString
     * where writeInt was used, or the reverse, would misinterpret the parcel data from that point
     * on, not just swap two values.
     */
    protected Mercado(Parcel in) {
        nombre = in.readString();
        posicion = in.readString();
        clausula = in.readInt();
        puntos = in.readString();
        img = in.readString();
        estado = in.readString();
        escudo = in.readString();
        nombreVende = in.readString();
        idjugador = in.readString();
        idequipo = in.readString();
        disponible = in.readInt();
    }
}
