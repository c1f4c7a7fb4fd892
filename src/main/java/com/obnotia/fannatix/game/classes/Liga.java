/*
 * Represents a league with id, name, password, type, users, creation date, a second league id, a
 * format and a user name. Its two field-setting constructors fill overlapping but different sets
 * of fields. The remaining fields come from setters or from a Parcel produced by writeToParcel.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable league record. All nine of its fields travel in a parcel.
 */
public class Liga implements Parcelable {

    String idliga;
    String nombre;
    String contrasena;
    String tipoliga;
    /**
     * Held as a String rather than a number or a list; the class never parses it.
     */
    String usuarios;
    String fechaCreado;
    String ligas_idligas;
    String ligaFormato;
    String usernombre;

    /**
     * Fills contrasena but leaves ligas_idligas, ligaFormato and usernombre null.
     */
    public Liga(String idliga, String nombre, String contrasena, String tipoliga, String usuarios, String fechaCreado) {
        this.idliga = idliga;
        this.nombre = nombre;
        this.contrasena = contrasena;
        this.tipoliga = tipoliga;
        this.usuarios = usuarios;
        this.fechaCreado = fechaCreado;
    }

    /**
     * Starts with ligas_idligas before idliga. Both are Strings, so swapping them still compiles.
     * Fills ligaFormato but leaves contrasena and usernombre null.
     */
    public Liga(String ligas_idligas, String idliga, String nombre, String tipoliga, String usuarios, String fechaCreado, String ligaFormato) {
        this.ligas_idligas = ligas_idligas;
        this.idliga = idliga;
        this.nombre = nombre;
        this.tipoliga = tipoliga;
        this.usuarios = usuarios;
        this.fechaCreado = fechaCreado;
        this.ligaFormato = ligaFormato;
    }

    /**
     * Leaves all nine fields null, to be filled through setters.
     */
    public Liga() {

    }

    /**
     * Reads nine strings, in the order writeToParcel writes them.
     */
    protected Liga(Parcel in) {
        idliga = in.readString();
        nombre = in.readString();
        contrasena = in.readString();
        tipoliga = in.readString();
        usuarios = in.readString();
        fechaCreado = in.readString();
        ligas_idligas = in.readString();
        ligaFormato = in.readString();
        usernombre = in.readString();
    }

    /**
     * Looked up by the CREATOR name to rebuild Liga objects and arrays from parcels.
     */
    public static final Creator<Liga> CREATOR = new Creator<Liga>() {
        @Override
        public Liga createFromParcel(Parcel in) {
            return new Liga(in);
        }

        @Override
        public Liga[] newArray(int size) {
            return new Liga[size];
        }
    };

    /**
     * No field-setting constructor fills usernombre; it arrives through setUsernombre or from a
     * parcel.
     */
    public String getUsernombre() {
        return usernombre;
    }

    public void setUsernombre(String usernombre) {
        this.usernombre = usernombre;
    }

    public String getLigaFormato() {
        return ligaFormato;
    }

    public void setLigaFormato(String ligaFormato) {
        this.ligaFormato = ligaFormato;
    }

    public String getIdliga() {
        return idliga;
    }

    public void setIdliga(String idliga) {
        this.idliga = idliga;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getContrasena() {
        return contrasena;
    }

    public void setContrasena(String contrasena) {
        this.contrasena = contrasena;
    }

    public String getTipoliga() {
        return tipoliga;
    }

    public void setTipoliga(String tipoliga) {
        this.tipoliga = tipoliga;
    }

    public String getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(String usuarios) {
        this.usuarios = usuarios;
    }

    public String getFechaCreado() {
        return fechaCreado;
    }

    public void setFechaCreado(String fechaCreado) {
        this.fechaCreado = fechaCreado;
    }

    public String getLigas_idligas() {
        return ligas_idligas;
    }

    public void setLigas_idligas(String ligas_idligas) {
        this.ligas_idligas = ligas_idligas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idliga);
        dest.writeString(nombre);
        dest.writeString(contrasena);
        dest.writeString(tipoliga);
        dest.writeString(usuarios);
        dest.writeString(fechaCreado);
        dest.writeString(ligas_idligas);
        dest.writeString(ligaFormato);
        dest.writeString(usernombre);
    }
}
