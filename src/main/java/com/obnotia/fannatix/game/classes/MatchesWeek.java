/*
 * Holds fourteen string values for one entry and can be flattened into an Android Parcel and
 * rebuilt through CREATOR. An instance starts either empty, through the no-argument constructor,
 * or with twelve values, and the setters then fill or replace fields one at a time. writeToParcel
 * and the Parcel constructor use one shared sequence of all fourteen fields. That sequence differs
 * from the constructor's parameter order, so the two parcel methods must be edited together.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchesWeek implements Parcelable {
    String imglocal, resLocal, resVis, hora, imgVis, idpartido, fecha_partido, zonahoraria, idequipolocal,
            idequipoVisitante, estado, nombreEquipoLocal, nombreEquipoVisitante, IdWeekMatch;

    /**
     * Leaves every field null. Callers set values afterwards through the setters, and a field
     * never set is written to the parcel as null.
     */
    public MatchesWeek() {

    }

    /**
     * Sets twelve of the fourteen fields. zonahoraria and IdWeekMatch stay null until
     * setZonahoraria and setIdWeekMatch are called.
     */
    public MatchesWeek(String imglocal, String resLocal, String resVis, String hora, String imgVis, String idpartido, String fecha_partido, String idequipolocal, String idequipoVisitante, String estado, String nombreEquipoLocal, String nombreEquipoVisitante) {
        this.imglocal = imglocal;
        this.resLocal = resLocal;
        this.resVis = resVis;
        this.hora = hora;
        this.imgVis = imgVis;
        this.idpartido = idpartido;
        this.fecha_partido = fecha_partido;
        this.idequipolocal = idequipolocal;
        this.idequipoVisitante = idequipoVisitante;
        this.estado = estado;
        this.nombreEquipoLocal = nombreEquipoLocal;
        this.nombreEquipoVisitante = nombreEquipoVisitante;
    }

    public String getImglocal() {
        return imglocal;
    }

    public void setImglocal(String imglocal) {
        this.imglocal = imglocal;
    }

    public String getResLocal() {
        return resLocal;
    }

    public void setResLocal(String resLocal) {
        this.resLocal = resLocal;
    }

    public String getResVis() {
        return resVis;
    }

    public void setResVis(String resVis) {
        this.resVis = resVis;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getImgVis() {
        return imgVis;
    }

    public void setImgVis(String imgVis) {
        this.imgVis = imgVis;
    }

    public String getIdpartido() {
        return idpartido;
    }

    public void setIdpartido(String idpartido) {
        this.idpartido = idpartido;
    }

    public String getFecha_partido() {
        return fecha_partido;
    }

    public void setFecha_partido(String fecha_partido) {
        this.fecha_partido = fecha_partido;
    }

    public String getZonahoraria() {
        return zonahoraria;
    }

    public void setZonahoraria(String zonahoraria) {
        this.zonahoraria = zonahoraria;
    }

    public String getIdequipolocal() {
        return idequipolocal;
    }

    public void setIdequipolocal(String idequipolocal) {
        this.idequipolocal = idequipolocal;
    }

    public String getIdequipoVisitante() {
        return idequipoVisitante;
    }

    public void setIdequipoVisitante(String idequipoVisitante) {
        this.idequipoVisitante = idequipoVisitante;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getNombreEquipoLocal() {
        return nombreEquipoLocal;
    }

    public void setNombreEquipoLocal(String nombreEquipoLocal) {
        this.nombreEquipoLocal = nombreEquipoLocal;
    }

    public String getNombreEquipoVisitante() {
        return nombreEquipoVisitante;
    }

    public void setNombreEquipoVisitante(String nombreEquipoVisitante) {
        this.nombreEquipoVisitante = nombreEquipoVisitante;
    }

    public String getIdWeekMatch() {
        return IdWeekMatch;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * reaches the field without needing this.
     */
    public void setIdWeekMatch(String idWeekMatch) {
        IdWeekMatch = idWeekMatch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imglocal);
        parcel.writeString(resLocal);
        parcel.writeString(resVis);
        parcel.writeString(hora);
        parcel.writeString(imgVis);
        parcel.writeString(idpartido);
        parcel.writeString(fecha_partido);
        parcel.writeString(zonahoraria);
        parcel.writeString(idequipolocal);
        parcel.writeString(idequipoVisitante);
        parcel.writeString(estado);
        parcel.writeString(nombreEquipoLocal);
        parcel.writeString(nombreEquipoVisitante);
        parcel.writeString(IdWeekMatch);
    }

    /**
     * Android finds this public static final field by name when it recreates the object from a
     * parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<MatchesWeek> CREATOR = new Creator<MatchesWeek>() {
        @Override
        public MatchesWeek createFromParcel(Parcel in) {
            return new MatchesWeek(in);
        }

        @Override
        public MatchesWeek[] newArray(int size) {
            return new MatchesWeek[size];
        }
    };

    /**
     * Mirrors writeToParcel read for read, so the eighth string goes to zonahoraria, not to
     * idequipolocal as the constructor's parameter order might suggest. A mismatch raises no error
     * because every value is a string; it only shifts later values into the wrong fields.
     */
    protected MatchesWeek(Parcel in) {
        imglocal = in.readString();
        resLocal = in.readString();
        resVis = in.readString();
        hora = in.readString();
        imgVis = in.readString();
        idpartido = in.readString();
        fecha_partido = in.readString();
        zonahoraria = in.readString();
        idequipolocal = in.readString();
        idequipoVisitante = in.readString();
        estado = in.readString();
        nombreEquipoLocal = in.readString();
        nombreEquipoVisitante = in.readString();
        IdWeekMatch = in.readString();
    }
}
