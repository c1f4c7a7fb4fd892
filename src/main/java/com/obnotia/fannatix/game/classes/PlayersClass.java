/*
 * Holds eleven string values and two integers for one entry, exposed through getter and setter
 * pairs and passed between Android components as a Parcel. Its only constructor takes a Parcel, so
 * every instance comes from CREATOR.createFromParcel or from code in the same package or a
 * subclass that calls that constructor directly. writeToParcel and the constructor must list the
 * thirteen values in the same order and with the same types.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayersClass implements Parcelable {
    String nombre, posicion, puntos, img, estado, img_equipo, idjugador, ptsHouse, weekAgoPoints, twoWeekAgoPoints,
            threeWeekAgoPoints;
    /**
     * Neither int can be null. Both come from the parcel and change only through their setters.
     */
    int clausula, disponible;

    /**
     * Reads thirteen values, with clausula third and disponible ninth as ints and the rest as
     * strings. ptsHouse, weekAgoPoints, twoWeekAgoPoints and threeWeekAgoPoints are read last, so
     * new values appended here must also be appended at the end of writeToParcel.
     */
    protected PlayersClass(Parcel in) {
        nombre = in.readString();
        posicion = in.readString();
        clausula = in.readInt();
        puntos = in.readString();
        img = in.readString();
        estado = in.readString();
        img_equipo = in.readString();
        idjugador = in.readString();
        disponible = in.readInt();
        ptsHouse = in.readString();
        weekAgoPoints = in.readString();
        twoWeekAgoPoints = in.readString();
        threeWeekAgoPoints = in.readString();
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

    public String getImg_equipo() {
        return img_equipo;
    }

    public void setImg_equipo(String img_equipo) {
        this.img_equipo = img_equipo;
    }

    public String getIdjugador() {
        return idjugador;
    }

    public void setIdjugador(String idjugador) {
        this.idjugador = idjugador;
    }

    public int getDisponible() {
        return disponible;
    }

    public void setDisponible(int disponible) {
        this.disponible = disponible;
    }

    public String getPtsHouse() {
        return ptsHouse;
    }

    public void setPtsHouse(String ptsHouse) {
        this.ptsHouse = ptsHouse;
    }

    public String getWeekAgoPoints() {
        return weekAgoPoints;
    }

    public void setWeekAgoPoints(String weekAgoPoints) {
        this.weekAgoPoints = weekAgoPoints;
    }

    public String getTwoWeekAgoPoints() {
        return twoWeekAgoPoints;
    }

    public void setTwoWeekAgoPoints(String twoWeekAgoPoints) {
        this.twoWeekAgoPoints = twoWeekAgoPoints;
    }

    public String getThreeWeekAgoPoints() {
        return threeWeekAgoPoints;
    }

    public void setThreeWeekAgoPoints(String threeWeekAgoPoints) {
        this.threeWeekAgoPoints = threeWeekAgoPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nombre);
        parcel.writeString(posicion);
        parcel.writeInt(clausula);
        parcel.writeString(puntos);
        parcel.writeString(img);
        parcel.writeString(estado);
        parcel.writeString(img_equipo);
        parcel.writeString(idjugador);
        parcel.writeInt(disponible);
        parcel.writeString(ptsHouse);
        parcel.writeString(weekAgoPoints);
        parcel.writeString(twoWeekAgoPoints);
        parcel.writeString(threeWeekAgoPoints);
    }

    /**
     * Android looks this field up by name to recreate instances, and it is also the only public
     * route to a new instance.
     */
    public static final Creator<PlayersClass> CREATOR = new Creator<PlayersClass>() {
        @Override
        public PlayersClass createFromParcel(Parcel in) {
            return new PlayersClass(in);
        }

        @Override
        public PlayersClass[] newArray(int size) {
            return new PlayersClass[size];
        }
    };
}
