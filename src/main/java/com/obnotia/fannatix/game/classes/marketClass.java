/*
 * Holds one market listing for a player: name, position, points, price, images, a state and
 * availability int, the seller's name, player and team ids, and four point strings. The main
 * constructor fills the first eleven of these, and setters fill the four point-history strings.
 * Both groups travel together through an Android Parcel.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class marketClass implements Parcelable {
    /**
     * Points values are strings here while price, state and availability are ints, so the two
     * groups use different Parcel read and write calls.
     */
    String nombre,posicion,puntos,img,img_equipo,nombreVende,idjugador,idequipo, ptsHouse, weekAgoPoints, twoWeekAgoPoints, threeWeekAgoPoints;
    /**
     * precio_valor, estado and disponible are ints; the code shown does not limit which values
     * they may hold.
     */
    int precio_valor,estado,disponible;

    /**
     * Does not set ptsHouse or the three weekly point strings, so they stay null until their
     * setters are called.
     */
    public marketClass(String nombre, String posicion, String puntos, int precio_valor, String img, String img_equipo, int estado, String nombreVende,String idjugador, String idequipo, int disponible) {
        this.nombre = nombre;
        this.posicion = posicion;
        this.puntos = puntos;
        this.precio_valor = precio_valor;
        this.img = img;
        this.img_equipo = img_equipo;
        this.estado = estado;
        this.nombreVende=nombreVende;
        this.idjugador=idjugador;
        this.idequipo=idequipo;
        this.disponible=disponible;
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

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public int getPrecio_valor() {
        return precio_valor;
    }

    public void setPrecio_valor(int precio_valor) {
        this.precio_valor = precio_valor;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_equipo() {
        return img_equipo;
    }

    public void setImg_equipo(String img_equipo) {
        this.img_equipo = img_equipo;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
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

    public String getIdequipo() {
        return idequipo;
    }

    public void setIdequipo(String idequipo) {
        this.idequipo = idequipo;
    }

    public int getDisponible() {
        return disponible;
    }

    public void setDisponible(int disponible) {
        this.disponible = disponible;
    }

    /**
     * These four point strings are set only through setters and are parcelled after disponible.
     */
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

    /**
     * Read order must match writeToParcel exactly: three strings, an int, two strings, an int,
     * three strings, an int, then four strings. That is fifteen values; any shift puts values in
     * the wrong fields or reads a string where an int was written.
     */
    protected marketClass(Parcel in) {
        nombre = in.readString();
        posicion = in.readString();
        puntos = in.readString();
        precio_valor = in.readInt();
        img = in.readString();
        img_equipo = in.readString();
        estado = in.readInt();
        nombreVende = in.readString();
        idjugador = in.readString();
        idequipo = in.readString();
        disponible = in.readInt();
        ptsHouse = in.readString();
        weekAgoPoints = in.readString();
        twoWeekAgoPoints = in.readString();
        threeWeekAgoPoints = in.readString();
    }

    /**
     * The Parcelable contract needs this static field; the framework uses it to rebuild objects
     * and arrays.
     */
    public static final Creator<marketClass> CREATOR = new Creator<marketClass>() {
        @Override
        public marketClass createFromParcel(Parcel in) {
            return new marketClass(in);
        }

        @Override
        public marketClass[] newArray(int size) {
            return new marketClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all fifteen fields, including the four set only by setters; null strings are
        // written and read back as null.
        dest.writeString(nombre);
        dest.writeString(posicion);
        dest.writeString(puntos);
        dest.writeInt(precio_valor);
        dest.writeString(img);
        dest.writeString(img_equipo);
        dest.writeInt(estado);
        dest.writeString(nombreVende);
        dest.writeString(idjugador);
        dest.writeString(idequipo);
        dest.writeInt(disponible);
        dest.writeString(ptsHouse);
        dest.writeString(weekAgoPoints);
        dest.writeString(twoWeekAgoPoints);
        dest.writeString(threeWeekAgoPoints);
    }
}
