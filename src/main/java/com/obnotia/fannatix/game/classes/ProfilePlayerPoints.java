/*
 * Holds one player's result for an idjornada and passes it between components as a Parcelable. The
 * result is a double puntos value and seven int counters. The only constructor is a protected one
 * that takes a Parcel, so outside this package and its subclasses an instance comes only from
 * CREATOR. Its setters can then change fields.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfilePlayerPoints implements Parcelable{
    String idjornada;
    /**
     * A double here, so it is parcelled with writeDouble and readDouble rather than as a string.
     */
    double puntos;
    int gol;
    int gol_penalti;
    int gol_en_propia;
    int asistencias;
    int sustitucion;
    int tipotarjeta;
    int tipolesion;

    /**
     * Reads one string, one double, then seven ints, matching writeToParcel. A mismatch in type or
     * order at any slot corrupts every field after it.
     */
    protected ProfilePlayerPoints(Parcel in) {
        idjornada = in.readString();
        puntos = in.readDouble();
        gol = in.readInt();
        gol_penalti = in.readInt();
        gol_en_propia = in.readInt();
        asistencias = in.readInt();
        sustitucion = in.readInt();
        tipotarjeta = in.readInt();
        tipolesion = in.readInt();
    }

    /**
     * Android locates this field by the name CREATOR to unparcel instances, so it must stay
     * public, static and named so.
     */
    public static final Creator<ProfilePlayerPoints> CREATOR = new Creator<ProfilePlayerPoints>() {
        @Override
        public ProfilePlayerPoints createFromParcel(Parcel in) {
            return new ProfilePlayerPoints(in);
        }

        @Override
        public ProfilePlayerPoints[] newArray(int size) {
            return new ProfilePlayerPoints[size];
        }
    };

    public String getIdjornada() {
        return idjornada;
    }

    public void setIdjornada(String idjornada) {
        this.idjornada = idjornada;
    }

    public double getPuntos() {
        return puntos;
    }


    public void setPuntos(double puntos) {
        this.puntos = puntos;
    }

    public int getGol() {
        return gol;
    }

    public void setGol(int gol) {
        this.gol = gol;
    }

    public int getGol_penalti() {
        return gol_penalti;
    }

    public void setGol_penalti(int gol_penalti) {
        this.gol_penalti = gol_penalti;
    }

    public int getGol_en_propia() {
        return gol_en_propia;
    }

    public void setGol_en_propia(int gol_en_propia) {
        this.gol_en_propia = gol_en_propia;
    }

    public int getAsistencias() {
        return asistencias;
    }

    public void setAsistencias(int asistencias) {
        this.asistencias = asistencias;
    }

    public int getSustitucion() {
        return sustitucion;
    }

    public void setSustitucion(int sustitucion) {
        this.sustitucion = sustitucion;
    }

    public int getTipotarjeta() {
        return tipotarjeta;
    }

    public void setTipotarjeta(int tipotarjeta) {
        this.tipotarjeta = tipotarjeta;
    }

    public int getTipolesion() {
        return tipolesion;
    }

    public void setTipolesion(int tipolesion) {
        this.tipolesion = tipolesion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
         // This write order is the layout contract with the Parcel constructor; change both
         // together.
         dest.writeString(idjornada);
         dest.writeDouble(puntos);
         dest.writeInt(gol);
         dest.writeInt(gol_penalti);
         dest.writeInt(gol_en_propia);
        dest.writeInt(asistencias);
        dest.writeInt(sustitucion);
        dest.writeInt(tipotarjeta);
        dest.writeInt(tipolesion);
    }
}
