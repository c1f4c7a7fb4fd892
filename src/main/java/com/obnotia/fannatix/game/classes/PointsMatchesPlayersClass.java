/*
 * Carries one player's per-match line and passes it across Android components as a Parcelable. The
 * line holds posicion, nombre, puntos, equipo_idequipo and idjugador as strings, and gol,
 * asistencia, tipotarjeta, sustitucion, Sustituido, goles_penalti, goles_falta and goles_enpropia
 * as ints. A caller fills every field at once through the thirteen-argument constructor. Its
 * parameter order is the same order in which writeToParcel writes and the Parcel constructor
 * reads. Setters can change any field afterwards, and nothing checks values, so nulls and negative
 * counts are stored as given.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class PointsMatchesPlayersClass implements Parcelable{

    String posicion;
    String nombre;
    String puntos;
    int gol;
    int asistencia;
    int tipotarjeta;
    int sustitucion;
    String equipo_idequipo;
    /**
     * Capital S keeps this int apart from sustitucion; the two are separate values and each gets
     * its own slot in the parcel.
     */
    int Sustituido;
    int goles_penalti;
    int goles_falta;
    int goles_enpropia;
    String idjugador;

    /**
     * Stores each argument as given, with no checks. If a field is added, keep this parameter
     * list, the Parcel constructor and writeToParcel in the same order so the three stay easy to
     * compare.
     */
    public PointsMatchesPlayersClass(String posicion,String nombre,String puntos,int gol,int asistencia,int tipotarjeta,int sustitucion, String equipo_idequipo,
                                     int Sustituido,int goles_penalti,int goles_falta,int goles_enpropia,String idjugador){

        this.posicion=posicion;
        this.nombre = nombre;
        this.puntos =puntos;
        this.gol = gol;
        this.asistencia = asistencia;
        this.tipotarjeta = tipotarjeta;
        this.sustitucion=sustitucion;
        this.equipo_idequipo =equipo_idequipo;
        this.Sustituido =Sustituido;
        this.goles_penalti=goles_penalti;
        this.goles_falta=goles_falta;
        this.goles_enpropia=goles_enpropia;
        this.idjugador=idjugador;
    }
    /**
     * Reads the mixed layout: three strings, four ints, one string, four ints, one string. Each
     * read must match the type of the write at the same position. A readInt where writeString was
     * used consumes the wrong bytes and throws off every field after it.
     */
    protected PointsMatchesPlayersClass(Parcel in) {
        posicion=in.readString();
        nombre = in.readString();
        puntos =in.readString();
        gol = in.readInt();
        asistencia = in.readInt();
        tipotarjeta = in.readInt();
        sustitucion=in.readInt();
        equipo_idequipo=in.readString();
        Sustituido =in.readInt();
        goles_penalti=in.readInt();
        goles_falta=in.readInt();
        goles_enpropia=in.readInt();
        idjugador=in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly so.
     */
    public static final Creator<PointsMatchesPlayersClass> CREATOR = new Creator<PointsMatchesPlayersClass>() {
        @Override
        public PointsMatchesPlayersClass createFromParcel(Parcel in) {
            return new PointsMatchesPlayersClass(in);
        }

        @Override
        public PointsMatchesPlayersClass[] newArray(int size) {
            return new PointsMatchesPlayersClass[size];
        }
    };

    public String getPosicion() {
        return posicion;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public int getGol() {
        return gol;
    }

    public void setGol(int gol) {
        this.gol = gol;
    }

    public int getAsistencia() {
        return asistencia;
    }

    public void setAsistencia(int asistencia) {
        this.asistencia = asistencia;
    }

    public int getTipotarjeta() {
        return tipotarjeta;
    }

    public void setTipotarjeta(int tipotarjeta) {
        this.tipotarjeta = tipotarjeta;
    }

    public int getSustitucion() {
        return sustitucion;
    }

    public void setSustitucion(int sustitucion) {
        this.sustitucion = sustitucion;
    }

    public String getEquipo_idequipo() {
        return equipo_idequipo;
    }

    public void setEquipo_idequipo(String equipo_idequipo) {
        this.equipo_idequipo = equipo_idequipo;
    }

    public int getSustituido() {
        return Sustituido;
    }

    public void setSustituido(int sustituido) {
        Sustituido = sustituido;
    }

    public int getGoles_penalti() {
        return goles_penalti;
    }

    public void setGoles_penalti(int goles_penalti) {
        this.goles_penalti = goles_penalti;
    }

    public int getGoles_falta() {
        return goles_falta;
    }

    public void setGoles_falta(int goles_falta) {
        this.goles_falta = goles_falta;
    }

    public int getGoles_enpropia() {
        return goles_enpropia;
    }

    public void setGoles_enpropia(int goles_enpropia) {
        this.goles_enpropia = goles_enpropia;
    }

    public String getIdjugador() {
        return idjugador;
    }

    public void setIdjugador(String idjugador) {
        this.idjugador = idjugador;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and the type of each write here are the layout contract with the Parcel
        // constructor; change both together. A null string is written as null and read back as
        // null.
        dest.writeString(this.posicion);
        dest.writeString(this.nombre);
        dest.writeString(this.puntos);
        dest.writeInt(this.gol);
        dest.writeInt(this.asistencia);
        dest.writeInt(this.tipotarjeta);
        dest.writeInt(this.sustitucion);
        dest.writeString(this.equipo_idequipo);
        dest.writeInt(this.Sustituido);
        dest.writeInt(this.goles_penalti);
        dest.writeInt(this.goles_falta);
        dest.writeInt(this.goles_enpropia);
        dest.writeString(this.idjugador);
    }
}
