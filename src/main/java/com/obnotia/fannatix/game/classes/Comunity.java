/*
 * Models one team's entry in a league: owner id, league id and name, team name, times first,
 * points, team image, team value and team id. Values come in through the field-by-field
 * constructor, the setters or a Parcel. The Parcel constructor and writeToParcel mirror each
 * other, so a new field must be added at the same position in both.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user's team entry within one league. It is written to a Parcel field by field, and read back
 * in the same order.
 */
public class Comunity implements Parcelable {

    String user_iduser;
    String liga_idliga;
    String nombreliga;
    String nombre_equipo;
    int veces_primero;
    int puntos;
    String img_equipo;
    int valor_equipo;
    String idequipo;

    /**
     * Every String starts as null and every int as 0 until a setter fills it.
     */
    public Comunity() {}

    /**
     * Arguments follow the same order as the parcel layout. The names vecesprimero and valorEquipo
     * differ from the fields veces_primero and valor_equipo that they fill.
     */
    public Comunity(String user_iduser, String liga_idliga, String nombreliga, String nombre_equipo, int vecesprimero, int puntos, String img_equipo, int valorEquipo, String idequipo) {
        this.user_iduser = user_iduser;
        this.liga_idliga = liga_idliga;
        this.nombreliga = nombreliga;
        this.nombre_equipo = nombre_equipo;
        this.veces_primero = vecesprimero;
        this.puntos = puntos;
        this.img_equipo = img_equipo;
        this.valor_equipo = valorEquipo;
        this.idequipo = idequipo;
    }

    /**
     * Reads four Strings, two ints, a String, an int and a String, matching writeToParcel exactly.
     * A mismatch would put values in the wrong fields without raising an error.
     */
    protected Comunity(Parcel in) {
        user_iduser = in.readString();
        liga_idliga = in.readString();
        nombreliga = in.readString();
        nombre_equipo = in.readString();
        veces_primero = in.readInt();
        puntos = in.readInt();
        img_equipo = in.readString();
        valor_equipo = in.readInt();
        idequipo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_iduser);
        dest.writeString(liga_idliga);
        dest.writeString(nombreliga);
        dest.writeString(nombre_equipo);
        dest.writeInt(veces_primero);
        dest.writeInt(puntos);
        dest.writeString(img_equipo);
        dest.writeInt(valor_equipo);
        dest.writeString(idequipo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIdequipo() {
        return idequipo;
    }

    public void setIdequipo(String idequipo) {
        this.idequipo = idequipo;
    }

    /**
     * The accessor names differ from the field: getIduser and setIduser work on user_iduser.
     */
    public String getIduser() {
        return user_iduser;
    }

    public void setIduser(String iduser) {
        this.user_iduser = iduser;
    }

    public String getLiga_idliga() {
        return liga_idliga;
    }

    public void setLiga_idliga(String liga_idliga) {
        this.liga_idliga = liga_idliga;
    }

    public String getNombreliga() {
        return nombreliga;
    }

    public void setNombreliga(String nombreliga) {
        this.nombreliga = nombreliga;
    }

    public String getNombre_equipo() {
        return nombre_equipo;
    }

    public void setNombre_equipo(String nombre_equipo) {
        this.nombre_equipo = nombre_equipo;
    }

    public int getVeces_primero() {
        return veces_primero;
    }

    public void setVeces_primero(int veces_primero) {
        this.veces_primero = veces_primero;
    }

    public int getPuntos() {
        return puntos;
    }

    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    /**
     * getImagen and setImagen read and write img_equipo; the class has no separate image field.
     */
    public String getImagen() {
        return img_equipo;
    }

    public void setImagen(String imagen) {
        this.img_equipo = imagen;
    }

    public int getValor_equipo() {
        return valor_equipo;
    }

    public void setValor_equipo(int valor_equipo) {
        this.valor_equipo = valor_equipo;
    }

    /**
     * Android looks this up by the CREATOR name to rebuild instances and arrays from parcels.
     */
    public static final Parcelable.Creator<Comunity> CREATOR = new Parcelable.Creator<Comunity>() {
        public Comunity createFromParcel(Parcel in) {
            return new Comunity(in);
        }

        public Comunity[] newArray(int size) {
            return new Comunity[size];
        }
    };


}
