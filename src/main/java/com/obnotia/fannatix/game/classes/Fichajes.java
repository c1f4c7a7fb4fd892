/*
 * Describes one signing: team name and image, sale method and value, player name and image, and
 * signing date, sent between components as a Parcelable. The public constructor, the Parcel
 * constructor and writeToParcel all use the same seven fields. The public constructor takes the
 * value before the method, while the parcel stores the method before the value.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Fichajes implements Parcelable {
    String nombre_equipo;
    String img_equipo;
    int metodoVenta;
    long ValorVenta;
    String nombreJugador;
    String imgjugador;
    String fechaFichaje;

    /**
     * Mind the argument order: the long valorVenta comes before the int metodoVenta. A call such
     * as new Fichajes(a, b, 3, 2, ...) compiles either way, because 3 widens to long, so a swapped
     * pair of small ints goes unnoticed.
     */
    public Fichajes(String nombre_equipo, String img_equipo,long valorVenta, int metodoVenta, String nombreJugador, String imgjugador, String fechaFichaje) {
        this.nombre_equipo = nombre_equipo;
        this.img_equipo = img_equipo;
        this.ValorVenta = valorVenta;
        this.metodoVenta = metodoVenta;
        this.nombreJugador = nombreJugador;
        this.imgjugador = imgjugador;
        this.fechaFichaje = fechaFichaje;
    }

    /**
     * Reads in writeToParcel's order: two Strings, the int metodoVenta, the long ValorVenta, then
     * three Strings.
     */
    protected Fichajes(Parcel in) {
        nombre_equipo = in.readString();
        img_equipo = in.readString();
        metodoVenta = in.readInt();
        ValorVenta = in.readLong();
        nombreJugador = in.readString();
        imgjugador = in.readString();
        fechaFichaje = in.readString();
    }

    /**
     * Android finds this by name to rebuild Fichajes objects and arrays from parcels.
     */
    public static final Creator<Fichajes> CREATOR = new Creator<Fichajes>() {
        @Override
        public Fichajes createFromParcel(Parcel in) {
            return new Fichajes(in);
        }

        @Override
        public Fichajes[] newArray(int size) {
            return new Fichajes[size];
        }
    };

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

    public int getMetodoVenta() {
        return metodoVenta;
    }

    public void setMetodoVenta(int metodoVenta) {
        this.metodoVenta = metodoVenta;
    }

    public long getValorVenta() {
        return ValorVenta;
    }

    public void setValorVenta(long valorVenta) {
        this.ValorVenta = valorVenta;
    }

    public String getNombreJugador() {
        return nombreJugador;
    }

    public void setNombreJugador(String nombreJugador) {
        this.nombreJugador = nombreJugador;
    }

    public String getImgjugador() {
        return imgjugador;
    }

    public void setImgjugador(String imgjugador) {
        this.imgjugador = imgjugador;
    }

    public String getFechaFichaje() {
        return fechaFichaje;
    }

    public void setFechaFichaje(String fechaFichaje) {
        this.fechaFichaje = fechaFichaje;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre_equipo);
        dest.writeString(img_equipo);
        dest.writeInt(metodoVenta);
        dest.writeLong(ValorVenta);
        dest.writeString(nombreJugador);
        dest.writeString(imgjugador);
        dest.writeString(fechaFichaje);
    }
}
