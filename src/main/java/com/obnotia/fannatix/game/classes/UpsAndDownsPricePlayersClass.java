/*
 * Holds one player's price now and a day earlier, plus id, name, position and team-image strings,
 * and packs them into an Android Parcel so the object can be passed between components. Its only
 * constructor reads a Parcel; CREATOR uses it to rebuild instances.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class UpsAndDownsPricePlayersClass implements Parcelable {
    String idjugador, nombre, img_equipo, posicion;
    /**
     * Both values are longs, so they are parcelled with writeLong and readLong rather than as
     * ints.
     */
    long valorActual, valorAyer;



    public String getIdjugador() {
        return idjugador;
    }

    public void setIdjugador(String idjugador) {
        this.idjugador = idjugador;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getImg_equipo() {
        return img_equipo;
    }

    public void setImg_equipo(String img_equipo) {
        this.img_equipo = img_equipo;
    }

    public String getPosicion() {
        return posicion;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }

    public long getValorActual() {
        return valorActual;
    }

    public void setValorActual(long valorActual) {
        this.valorActual = valorActual;
    }

    public long getValorAyer() {
        return valorAyer;
    }

    public void setValorAyer(long valorAyer) {
        this.valorAyer = valorAyer;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: four strings, then two longs.
     * Reordering one side without the other would put values into the wrong fields.
     */
    protected UpsAndDownsPricePlayersClass(Parcel in) {
        idjugador = in.readString();
        nombre = in.readString();
        img_equipo = in.readString();
        posicion = in.readString();
        valorActual = in.readLong();
        valorAyer = in.readLong();
    }


    /**
     * The Parcelable contract needs this static field; the framework calls it to rebuild single
     * objects and typed arrays when unparcelling.
     */
    public static final Creator<UpsAndDownsPricePlayersClass> CREATOR = new Creator<UpsAndDownsPricePlayersClass>() {
        @Override
        public UpsAndDownsPricePlayersClass createFromParcel(Parcel in) {
            return new UpsAndDownsPricePlayersClass(in);
        }

        @Override
        public UpsAndDownsPricePlayersClass[] newArray(int size) {
            return new UpsAndDownsPricePlayersClass[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idjugador);
        dest.writeString(nombre);
        dest.writeString(img_equipo);
        dest.writeString(posicion);
        dest.writeLong(valorActual);
        dest.writeLong(valorAyer);
    }
}
