/*
 * Holds a user's membership in a league: user and league ids and names, team name and image,
 * money, points, team value and several id strings. It can be written to an Android Parcel and
 * rebuilt from one. Several constructors each fill a different subset of fields and leave the rest
 * null or 0, so what a getter returns depends on which constructor or setters built the object.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class User_has_liga implements Parcelable {
    String iduser, id_liga, usernombre , nombreliga , nombre_equipo , imagen, jugadoresJugados, password, idequipo, idjornada;
    /**
     * ValorEquipo starts with a capital letter, unlike the other fields; its getter and setter use
     * ValorEquipo in their names.
     */
    int vecesprimero, dinero,puntos, ValorEquipo;




    /**
     * Leaves every string null and every int 0 until setters are called.
     */
    public User_has_liga(){

    }

    /**
     * Sets only the user id and name; league, team, money and point fields stay at their defaults.
     */
    public User_has_liga(String iduser, String usernombre) {
        this.iduser = iduser;
        this.usernombre = usernombre;
    }

    /**
     * Fills team name, points, image, the jugadoresJugados string and a jornada id; league fields,
     * money and team value stay null or 0.
     */
    public User_has_liga(String iduser, String nombre_equipo, int puntos, String imagen,String jugadoresJugados, String idjornada) {
        this.iduser = iduser;
        this.nombre_equipo = nombre_equipo;
        this.puntos = puntos;
        this.imagen = imagen;
        this.jugadoresJugados = jugadoresJugados;
        this.idjornada=idjornada;
    }

    /**
     * Sets team value and team id but not password, jugadoresJugados or idjornada. ValorEquipo is
     * assigned without this because the parameter name differs in case.
     */
    public User_has_liga(String iduser, String usernombre, String id_liga, String nombreliga, String nombre_equipo, int vecesprimero, int dinero, int puntos, String imagen, int valorEquipo, String idequipo) {
        this.iduser = iduser;
        this.usernombre = usernombre;
        this.id_liga = id_liga;
        this.nombreliga = nombreliga;
        this.nombre_equipo = nombre_equipo;
        this.vecesprimero = vecesprimero;
        this.dinero = dinero;
        this.puntos = puntos;
        this.imagen = imagen;
        ValorEquipo = valorEquipo;
        this.idequipo=idequipo;
    }

    /**
     * Here vecesprimero comes before nombre_equipo, the reverse of the constructor above, so
     * callers must mind the argument order. It sets password but leaves team value, idequipo and
     * idjornada unset.
     */
    public User_has_liga(String iduser, String usernombre, String id_liga, String nombreliga, int vecesprimero, String nombre_equipo, int dinero, int puntos, String imagen,String password) {
        this.iduser = iduser;
        this.usernombre = usernombre;
        this.id_liga = id_liga;
        this.nombreliga = nombreliga;
        this.vecesprimero = vecesprimero;
        this.nombre_equipo = nombre_equipo;
        this.dinero = dinero;
        this.puntos = puntos;
        this.imagen = imagen;
        this.password=password;
    }


    /**
     * The order must match writeToParcel: five strings, three ints, a string, an int, then four
     * strings.
     */
    protected User_has_liga(Parcel in) {
        iduser = in.readString();
        usernombre = in.readString();
        id_liga = in.readString();
        nombreliga = in.readString();
        nombre_equipo = in.readString();
        vecesprimero = in.readInt();
        dinero = in.readInt();
        puntos = in.readInt();
        imagen = in.readString();
        ValorEquipo = in.readInt();
        jugadoresJugados = in.readString();
        password=in.readString();
        idequipo=in.readString();
        idjornada=in.readString();
    }

    /**
     * The Parcelable contract needs this static field; the framework uses it to rebuild objects
     * and arrays from a Parcel.
     */
    public static final Creator<User_has_liga> CREATOR = new Creator<User_has_liga>() {
        @Override
        public User_has_liga createFromParcel(Parcel in) {
            return new User_has_liga(in);
        }

        @Override
        public User_has_liga[] newArray(int size) {
            return new User_has_liga[size];
        }
    };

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

    public String getIdjornada() {
        return idjornada;
    }

    public void setIdjornada(String idjornada) {
        this.idjornada = idjornada;
    }


    public String getJugadoresJugados() {
        return jugadoresJugados;
    }

    public void setJugadoresJugados(String jugadoresJugados) {
        this.jugadoresJugados = jugadoresJugados;
    }

    public String getIduser() {
        return iduser;
    }

    public void setIduser(String iduser) {
        this.iduser = iduser;
    }

    public String getUsernombre() {
        return usernombre;
    }

    public void setUsernombre(String usernombre) {
        this.usernombre = usernombre;
    }

    public String getId_liga() {
        return id_liga;
    }

    public void setId_liga(String id_liga) {
        this.id_liga = id_liga;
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

    public int getVecesprimero() {
        return vecesprimero;
    }

    public void setVecesprimero(int vecesprimero) {
        this.vecesprimero = vecesprimero;
    }

    public int getDinero() {
        return dinero;
    }

    public void setDinero(int dinero) {
        this.dinero = dinero;
    }

    public int getPuntos() {
        return puntos;
    }

    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public int getValorEquipo() {
        return ValorEquipo;
    }

    public void setValorEquipo(int valorEquipo) {
        ValorEquipo = valorEquipo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all fourteen fields in the order the Parcel constructor reads them. Null strings
        // go through writeString and come back as null from readString.
        dest.writeString(iduser);
        dest.writeString(usernombre);
        dest.writeString(id_liga);
        dest.writeString(nombreliga);
        dest.writeString(nombre_equipo);
        dest.writeInt(vecesprimero);
        dest.writeInt(dinero);
        dest.writeInt(puntos);
        dest.writeString(imagen);
        dest.writeInt(ValorEquipo);
        dest.writeString(jugadoresJugados);
        dest.writeString(password);
        dest.writeString(idequipo);
        dest.writeString(idjornada);
    }
}
