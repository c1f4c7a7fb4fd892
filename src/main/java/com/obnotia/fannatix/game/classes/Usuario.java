/*
 * Holds a user's id, name, email, money, points, team value and two league-related flags, all as
 * strings, and can be sent through an Android Parcel. Objects are usually built empty and then
 * filled through setters; CREATOR rebuilds them from a Parcel.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Usuario implements Parcelable {

    /**
     * Money, points and team value are stored and parcelled as strings, not as numbers.
     */
    String iduser, nombreUser, correo, dinero, puntos, valorEquipo, tieneliga, primeraliga;

    /**
     * Every field starts as null until a setter assigns it.
     */
    public Usuario() {

    }

    /**
     * Reads the eight strings in the same order writeToParcel writes them. Adding a field means
     * adding it at the same position on both sides.
     */
    protected Usuario(Parcel in) {
        iduser = in.readString();
        nombreUser = in.readString();
        correo = in.readString();
        dinero = in.readString();
        puntos = in.readString();
        valorEquipo = in.readString();
        tieneliga = in.readString();
        primeraliga = in.readString();
    }

    public String getDinero() {
        return dinero;
    }

    public void setDinero(String dinero) {
        this.dinero = dinero;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getCorreo() {
        return correo;
    }

    public String getValorEquipo() {
        return valorEquipo;
    }

    public void setValorEquipo(String valorEquipo) {
        this.valorEquipo = valorEquipo;
    }

    public String getPrimeraliga() {
        return primeraliga;
    }

    public void setPrimeraliga(String primeraliga) {
        this.primeraliga = primeraliga;
    }

    public void setIduser(String iduser) {
        this.iduser = iduser;
    }

    public void setNombreUser(String nombreUser) {
        this.nombreUser = nombreUser;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public String  getIduser() {
        return iduser;
    }

    public String getNombreUser() {
        return nombreUser;
    }

    public String getTieneliga() {
        return tieneliga;
    }

    public void setTieneliga(String tieneliga) {
        this.tieneliga = tieneliga;
    }

    /**
     * The Parcelable contract needs this static field; the framework calls it to rebuild single
     * objects and arrays.
     */
    public static final Creator<Usuario> CREATOR = new Creator<Usuario>() {
        @Override
        public Usuario createFromParcel(Parcel in) {
            return new Usuario(in);
        }

        @Override
        public Usuario[] newArray(int size) {
            return new Usuario[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and read back as null by the Parcel constructor.
        dest.writeString(iduser);
        dest.writeString(nombreUser);
        dest.writeString(correo);
        dest.writeString(dinero);
        dest.writeString(puntos);
        dest.writeString(valorEquipo);
        dest.writeString(tieneliga);
        dest.writeString(primeraliga);
    }
}
