/*
 * Holds seven strings and two integers for one entry, with getter and setter pairs and Parcel
 * support. The only constructor takes a Parcel, so instances come from CREATOR or from code in the
 * package or a subclass. getCREATOR exposes that same CREATOR through a static method. The parcel
 * sequence starts with idjugador and differs from the field declaration order, so writeToParcel
 * and the constructor must be changed together.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayersInjuryClass implements Parcelable {
    String nombre, posicion, img_equipo, idjugador, fecha_lesion, nombre_equipo, idequipo;
    /**
     * estado is an int here, so it round-trips through writeInt and readInt, and an unset value is
     * 0.
     */
    int estado, disponible;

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

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getDisponible() {
        return disponible;
    }

    public void setDisponible(int disponible) {
        this.disponible = disponible;
    }

    public String getFecha_lesion() {
        return fecha_lesion;
    }

    public void setFecha_lesion(String fecha_lesion) {
        this.fecha_lesion = fecha_lesion;
    }

    public String getNombre_equipo() {
        return nombre_equipo;
    }

    public void setNombre_equipo(String nombre_equipo) {
        this.nombre_equipo = nombre_equipo;
    }

    public String getIdequipo() {
        return idequipo;
    }

    public void setIdequipo(String idequipo) {
        this.idequipo = idequipo;
    }

    /**
     * Returns the same object as the CREATOR field, giving callers a method-based way to reach it.
     */
    public static Creator<PlayersInjuryClass> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads nine values: four strings, then estado and disponible as ints in fifth and sixth
     * place, then three more strings.
     */
    protected PlayersInjuryClass(Parcel in) {
        idjugador = in.readString();
        nombre = in.readString();
        img_equipo = in.readString();
        posicion = in.readString();
        estado = in.readInt();
        disponible = in.readInt();
        fecha_lesion = in.readString();
        nombre_equipo = in.readString();
        idequipo = in.readString();
    }

    public static final Creator<PlayersInjuryClass> CREATOR = new Creator<PlayersInjuryClass>() {
        @Override
        public PlayersInjuryClass createFromParcel(Parcel in) {
            return new PlayersInjuryClass(in);
        }

        @Override
        public PlayersInjuryClass[] newArray(int size) {
            return new PlayersInjuryClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(idjugador);
        parcel.writeString(nombre);
        parcel.writeString(img_equipo);
        parcel.writeString(posicion);
        parcel.writeInt(estado);
        parcel.writeInt(disponible);
        parcel.writeString(fecha_lesion);
        parcel.writeString(nombre_equipo);
        parcel.writeString(idequipo);
    }
}
