/*
 * Holds one player as owned by a user: name, ids, position, price, points, images and a state
 * string, plus ints for selling, clause, availability and lineup status, and four point-history
 * strings. It can be written to and rebuilt from an Android Parcel. The constructor fills thirteen
 * fields, and setters fill the point-history strings.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class player_has_user implements Parcelable {

    /**
     * Here estado is a String, while marketClass keeps its estado as an int.
     */
    String nombre,idjugador,posicion,puntos,img,estado,img_equipo,idequipo, ptsHouse, weekAgoPoints, twoWeekAgoPoints, threeWeekAgoPoints;
    /**
     * precio_valor is declared with the ints, but the constructor takes it as the fourth argument,
     * between posicion and puntos.
     */
    int vendiendo,clausula,disponible,alineado,precio_valor;

    /**
     * Thirteen arguments of mixed type and order. Swapping two ints such as vendiendo and clausula
     * compiles without error but stores each value in the wrong field. ptsHouse and the weekly
     * point strings stay null here.
     */
    public player_has_user(String nombre, String idjugador, String posicion, int precio_valor, String puntos, String img, String estado, String img_equipo, int vendiendo, int clausula,String idequipo, int disponible, int alineado) {
        this.nombre = nombre;
        this.idjugador = idjugador;
        this.posicion = posicion;
        this.precio_valor = precio_valor;
        this.puntos = puntos;
        this.img = img;
        this.estado = estado;
        this.img_equipo = img_equipo;
        this.vendiendo = vendiendo;
        this.clausula = clausula;
        this.idequipo=idequipo;
        this.disponible=disponible;
        this.alineado=alineado;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdjugador() {
        return idjugador;
    }

    public void setIdjugador(String idjugador) {
        this.idjugador = idjugador;
    }

    public String getPosicion() {
        return posicion;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }

    public int getPrecio_valor() {
        return precio_valor;
    }

    public void setPrecio_valor(int precio_valor) {
        this.precio_valor = precio_valor;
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

    public int getVendiendo() {
        return vendiendo;
    }

    public void setVendiendo(int vendiendo) {
        this.vendiendo = vendiendo;
    }

    public int getClausula() {
        return clausula;
    }

    public void setClausula(int clausula) {
        this.clausula = clausula;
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

    public int getAlineado() {
        return alineado;
    }

    public void setAlineado(int alineado) {
        this.alineado = alineado;
    }

    /**
     * These four point strings are set only through setters and are parcelled last.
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
     * Read order must match writeToParcel: three strings, an int, four strings, two ints, a
     * string, two ints, then four strings, seventeen values in all. Moving one field on only one
     * side shifts every later value.
     */
    protected player_has_user(Parcel in) {
        nombre = in.readString();
        idjugador = in.readString();
        posicion = in.readString();
        precio_valor = in.readInt();
        puntos = in.readString();
        img = in.readString();
        estado = in.readString();
        img_equipo = in.readString();
        vendiendo = in.readInt();
        clausula = in.readInt();
        idequipo = in.readString();
        disponible = in.readInt();
        alineado = in.readInt();
        ptsHouse = in.readString();
        weekAgoPoints = in.readString();
        twoWeekAgoPoints = in.readString();
        threeWeekAgoPoints = in.readString();
    }


    /**
     * The Parcelable contract needs this static field; the framework calls it to rebuild objects
     * and arrays.
     */
    public static final Creator<player_has_user> CREATOR = new Creator<player_has_user>() {
        @Override
        public player_has_user createFromParcel(Parcel in) {
            return new player_has_user(in);
        }

        @Override
        public player_has_user[] newArray(int size) {
            return new player_has_user[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all seventeen fields in the order the Parcel constructor expects; null strings
        // round-trip as null.
        dest.writeString(nombre);
        dest.writeString(idjugador);
        dest.writeString(posicion);
        dest.writeInt(precio_valor);
        dest.writeString(puntos);
        dest.writeString(img);
        dest.writeString(estado);
        dest.writeString(img_equipo);
        dest.writeInt(vendiendo);
        dest.writeInt(clausula);
        dest.writeString(idequipo);
        dest.writeInt(disponible);
        dest.writeInt(alineado);
        dest.writeString(ptsHouse);
        dest.writeString(weekAgoPoints);
        dest.writeString(twoWeekAgoPoints);
        dest.writeString(threeWeekAgoPoints);
    }
}
