/*
 * Holds one user's team within a league as ten String fields and passes it between components as a
 * Parcelable. The fields are the team name and image, the league name and type image, a further
 * nombre and imagen pair, the ids userid, idliga and idequipo, and metodoliga. Unlike the other
 * parcelled classes here it has a public no-argument constructor. Callers can build an empty
 * instance and fill it through setters.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Teams implements Parcelable{

     String nombre_equipo;
     String img_equipo;
     String nombreliga;
     String img_tipoliga;
     String nombre;
     String imagen;
     String userid;
     String idliga;
     String metodoliga;
     String idequipo;

    /**
     * Leaves all ten fields null. Any field a caller never sets is written to the parcel as null
     * and read back as null.
     */
    public  Teams(){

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

    public String getNombreliga() {
        return nombreliga;
    }

    public void setNombreliga(String nombreliga) {
        this.nombreliga = nombreliga;
    }

    public String getImg_tipoliga() {
        return img_tipoliga;
    }

    public void setImg_tipoliga(String img_tipoliga) {
        this.img_tipoliga = img_tipoliga;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIdliga() {
        return idliga;
    }

    public void setIdliga(String idliga) {
        this.idliga = idliga;
    }

    public String getMetodoliga() {
        return metodoliga;
    }

    public void setMetodoliga(String metodoliga) {
        this.metodoliga = metodoliga;
    }

    public String getIdequipo() {
        return idequipo;
    }

    public void setIdequipo(String idequipo) {
        this.idequipo = idequipo;
    }


    /**
     * Reads ten strings in the order writeToParcel writes them. All slots are strings, so a
     * reordering raises no error and swaps values between fields, for example between idliga and
     * idequipo.
     */
    protected Teams(Parcel in) {
        nombre_equipo = in.readString();
        img_equipo = in.readString();
        nombreliga = in.readString();
        img_tipoliga = in.readString();
        nombre = in.readString();
        imagen = in.readString();
        userid = in.readString();
        idliga = in.readString();
        metodoliga = in.readString();
        idequipo = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named so.
     */
    public static final Creator<Teams> CREATOR = new Creator<Teams>() {
        @Override
        public Teams createFromParcel(Parcel in) {
            return new Teams(in);
        }

        @Override
        public Teams[] newArray(int size) {
            return new Teams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout contract with the Parcel constructor; change both
        // together.
        dest.writeString(this.nombre_equipo);
        dest.writeString(this.img_equipo);
        dest.writeString(this.nombreliga);
        dest.writeString(this.img_tipoliga);
        dest.writeString(this.nombre);
        dest.writeString(this.imagen);
        dest.writeString(this.userid);
        dest.writeString(this.idliga);
        dest.writeString(this.metodoliga);
        dest.writeString(this.idequipo);

    }

}
