/*
 * Carries one team's row in a matchday ranking: team name and image, points, players who played,
 * user id and matchday id. Values come through the constructor or the setters, and the object
 * moves between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * agree on field order for a round trip to restore the same object.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassificationWeekMatchClass implements Parcelable {

    String nombre_equipo;
    String img_equipo;
    int puntos;
    int jugadores_jugados;
    int user_iduser;
    int jornada_idjornada;

    /**
     * Arguments map one to one onto the fields in declaration order.
     */
    public ClassificationWeekMatchClass(String nombre_equipo, String img_equipo, int puntos, int jugadores_jugados, int user_iduser, int jornada_idjornada) {
        this.nombre_equipo = nombre_equipo;
        this.img_equipo = img_equipo;
        this.puntos = puntos;
        this.jugadores_jugados = jugadores_jugados;
        this.user_iduser = user_iduser;
        this.jornada_idjornada = jornada_idjornada;
    }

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

    public int getPuntos() {
        return puntos;
    }

    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    public int getJugadores_jugados() {
        return jugadores_jugados;
    }

    public void setJugadores_jugados(int jugadores_jugados) {
        this.jugadores_jugados = jugadores_jugados;
    }

    public int getUser_iduser() {
        return user_iduser;
    }

    public void setUser_iduser(int user_iduser) {
        this.user_iduser = user_iduser;
    }

    public int getJornada_idjornada() {
        return jornada_idjornada;
    }

    public void setJornada_idjornada(int jornada_idjornada) {
        this.jornada_idjornada = jornada_idjornada;
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two strings go first, then the four ints: puntos, jugadores_jugados, user_iduser,
     * jornada_idjornada.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre_equipo);
        dest.writeString(img_equipo);
        dest.writeInt(puntos);
        dest.writeInt(jugadores_jugados);
        dest.writeInt(user_iduser);
        dest.writeInt(jornada_idjornada);
    }

    /**
     * Reads the six values in the order they were written; swapping two readInt calls would
     * silently exchange, for example, points and players played, since both are ints.
     */
    protected ClassificationWeekMatchClass(Parcel in) {
        nombre_equipo = in.readString();
        img_equipo = in.readString();
        puntos = in.readInt();
        jugadores_jugados = in.readInt();
        user_iduser = in.readInt();
        jornada_idjornada = in.readInt();
    }

    /**
     * Required by Parcelable so Android can recreate single objects and arrays from a Parcel.
     */
    public static final Creator<ClassificationWeekMatchClass> CREATOR = new Creator<ClassificationWeekMatchClass>() {
        @Override
        public ClassificationWeekMatchClass createFromParcel(Parcel in) {
            return new ClassificationWeekMatchClass(in);
        }

        @Override
        public ClassificationWeekMatchClass[] newArray(int size) {
            return new ClassificationWeekMatchClass[size];
        }
    };
}
