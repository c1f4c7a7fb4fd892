/*
 * Describes a player together with a release clause value so Android components can pass it as a
 * Parcelable. It holds id, name, team image and position as strings, the clause as an int and
 * average points as a double, and it is parcelled in that order. Its one constructor takes a
 * Parcel, and the setters change values afterwards.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ClausesPlayersClass implements Parcelable {

    String idjugador;
    String nombre;
    String img_equipo;
    String posicion;
    /**
     * Whole-number clause amount written with writeInt, so it is limited to the int range.
     */
    int clausula;

    public double getMediapuntos() {
        return Mediapuntos;
    }

    public void setMediapuntos(double mediapuntos) {
        Mediapuntos = mediapuntos;
    }

    /**
     * Average points kept as a double; it is written last in the parcel.
     */
    double Mediapuntos;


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

    public int getClausula() {
        return clausula;
    }

    public void setClausula(int clausula) {
        this.clausula = clausula;
    }

    /**
     * Reads idjugador, nombre, img_equipo, posicion, clausula and then Mediapuntos. This must stay
     * in step with writeToParcel.
     */
    protected ClausesPlayersClass(Parcel in) {
        idjugador = in.readString();
        nombre = in.readString();
        img_equipo = in.readString();
        posicion = in.readString();
        clausula = in.readInt();
        Mediapuntos = in.readDouble();
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray to size arrays when it
     * unparcels lists.
     */
    public static final Creator<ClausesPlayersClass> CREATOR = new Creator<ClausesPlayersClass>() {
        @Override
        public ClausesPlayersClass createFromParcel(Parcel in) {
            return new ClausesPlayersClass(in);
        }

        @Override
        public ClausesPlayersClass[] newArray(int size) {
            return new ClausesPlayersClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idjugador);
        dest.writeString(nombre);
        dest.writeString(img_equipo);
        dest.writeString(posicion);
        dest.writeInt(clausula);
        // Written last, matching the final readDouble in the Parcel constructor.
        dest.writeDouble(Mediapuntos);
    }
}
