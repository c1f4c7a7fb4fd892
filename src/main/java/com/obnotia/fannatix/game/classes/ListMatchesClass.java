/*
 * Holds twelve string values for one entry and flattens them into an Android Parcel so they can
 * pass between components. Callers build an instance with the twelve-argument constructor or
 * rebuild one through CREATOR, then read or replace each value through its getter and setter pair.
 * writeToParcel and the Parcel constructor share one fixed field sequence, so both must be changed
 * together whenever a field is added, removed or moved.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ListMatchesClass implements Parcelable {

    /**
     * Every value is a String, and neither the constructor nor the setters convert or check
     * anything, so any field may be null.
     */
    String imglocal, resultado_local, resultado_vis, imgvis, hora_partido, fecha_partido,
            partido_idpartido, idequipolocal, idequipovisitante, estado, nomlocal, nomvis;

    /**
     * Every parameter is a String, so two swapped arguments compile and run without error and only
     * show up as wrong values. The parameter order matches the Parcel order used below.
     */
    public ListMatchesClass(String imglocal, String resultado_local, String resultado_vis, String imgvis, String hora_partido, String fecha_partido, String partido_idpartido, String idequipolocal, String idequipovisitante, String estado, String nomlocal, String nomvis) {
        this.imglocal = imglocal;
        this.resultado_local = resultado_local;
        this.resultado_vis = resultado_vis;
        this.imgvis = imgvis;
        this.hora_partido = hora_partido;
        this.fecha_partido = fecha_partido;
        this.partido_idpartido = partido_idpartido;
        this.idequipolocal = idequipolocal;
        this.idequipovisitante = idequipovisitante;
        this.estado = estado;
        this.nomlocal = nomlocal;
        this.nomvis = nomvis;
    }

    public String getImglocal() {
        return imglocal;
    }

    public void setImglocal(String imglocal) {
        this.imglocal = imglocal;
    }

    public String getResultado_local() {
        return resultado_local;
    }

    public void setResultado_local(String resultado_local) {
        this.resultado_local = resultado_local;
    }

    public String getResultado_vis() {
        return resultado_vis;
    }

    public void setResultado_vis(String resultado_vis) {
        this.resultado_vis = resultado_vis;
    }

    public String getImgvis() {
        return imgvis;
    }

    public void setImgvis(String imgvis) {
        this.imgvis = imgvis;
    }

    public String getHora_partido() {
        return hora_partido;
    }

    public void setHora_partido(String hora_partido) {
        this.hora_partido = hora_partido;
    }

    public String getFecha_partido() {
        return fecha_partido;
    }

    public void setFecha_partido(String fecha_partido) {
        this.fecha_partido = fecha_partido;
    }

    public String getPartido_idpartido() {
        return partido_idpartido;
    }

    public void setPartido_idpartido(String partido_idpartido) {
        this.partido_idpartido = partido_idpartido;
    }

    public String getIdequipolocal() {
        return idequipolocal;
    }

    public void setIdequipolocal(String idequipolocal) {
        this.idequipolocal = idequipolocal;
    }

    public String getIdequipovisitante() {
        return idequipovisitante;
    }

    public void setIdequipovisitante(String idequipovisitante) {
        this.idequipovisitante = idequipovisitante;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getNomlocal() {
        return nomlocal;
    }

    public void setNomlocal(String nomlocal) {
        this.nomlocal = nomlocal;
    }

    public String getNomvis() {
        return nomvis;
    }

    public void setNomvis(String nomvis) {
        this.nomvis = nomvis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imglocal);
        parcel.writeString(resultado_local);
        parcel.writeString(resultado_vis);
        parcel.writeString(imgvis);
        parcel.writeString(hora_partido);
        parcel.writeString(fecha_partido);
        parcel.writeString(partido_idpartido);
        parcel.writeString(idequipolocal);
        parcel.writeString(idequipovisitante);
        parcel.writeString(estado);
        parcel.writeString(nomlocal);
        parcel.writeString(nomvis);
    }

    /**
     * Android finds this public static final field by its name to recreate instances, for example
     * from an Intent extra or a Bundle. Renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<ListMatchesClass> CREATOR = new Creator<ListMatchesClass>() {
        @Override
        public ListMatchesClass createFromParcel(Parcel in) {
            return new ListMatchesClass(in);
        }

        @Override
        public ListMatchesClass[] newArray(int size) {
            return new ListMatchesClass[size];
        }
    };

    /**
     * Reads exactly twelve strings in the order writeToParcel wrote them: the first becomes
     * imglocal, the seventh partido_idpartido and the twelfth nomvis. Adding a field to only one
     * of the two methods shifts every later value by one slot without any exception.
     */
    protected ListMatchesClass(Parcel in) {
        imglocal = in.readString();
        resultado_local = in.readString();
        resultado_vis = in.readString();
        imgvis = in.readString();
        hora_partido = in.readString();
        fecha_partido = in.readString();
        partido_idpartido = in.readString();
        idequipolocal = in.readString();
        idequipovisitante = in.readString();
        estado = in.readString();
        nomlocal = in.readString();
        nomvis = in.readString();
    }
}
