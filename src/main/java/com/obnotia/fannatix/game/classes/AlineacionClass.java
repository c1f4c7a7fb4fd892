/*
 * Models a team formation choice that Android components can pass as a Parcelable. ITEMS is a
 * fixed list of twelve formations in which only the formation text is set; the other fields keep
 * Java defaults (0 or null) until set. getId turns the formation text into an int through
 * hashCode. The Parcel constructor reads the fields in the exact order writeToParcel writes them.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class AlineacionClass implements Parcelable {

    /**
     * Formation text such as "4-4-2"; getId relies on it being non-null.
     */
    String tipoAlineacion;
    int estado;
    int idAlineacion;
    String posicion;
    String img;
    String nombre;
    String ImgName;

    public AlineacionClass(String tipoAlineacion) {
        this.tipoAlineacion = tipoAlineacion;
    }

    /**
     * Read order must match writeToParcel: tipoAlineacion, estado, idAlineacion, posicion, img,
     * nombre, ImgName; reordering either side shifts every later value.
     */
    protected AlineacionClass(Parcel in) {
        tipoAlineacion = in.readString();
        estado = in.readInt();
        idAlineacion = in.readInt();
        posicion = in.readString();
        img = in.readString();
        nombre = in.readString();
        ImgName = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AlineacionClass> CREATOR = new Creator<AlineacionClass>() {
        @Override
        public AlineacionClass createFromParcel(Parcel in) {
            return new AlineacionClass(in);
        }

        @Override
        public AlineacionClass[] newArray(int size) {
            return new AlineacionClass[size];
        }
    };

    public String getTipoAlineacion() {
        return tipoAlineacion;
    }

    public void setTipoAlineacion(String tipoAlineacion) {
        this.tipoAlineacion = tipoAlineacion;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getIdAlineacion() {
        return idAlineacion;
    }

    public void setIdAlineacion(int idAlineacion) {
        this.idAlineacion = idAlineacion;
    }

    public String getPosicion() {
        return posicion;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getImgName() {
        return ImgName;
    }

    public void setImgName(String imgName) {
        ImgName = imgName;
    }

    /**
     * The same formation text gives the same id, so two "4-4-2" objects return equal values; a
     * null tipoAlineacion throws NullPointerException.
     */
    public int getId() {
        return tipoAlineacion.hashCode();
    }

    /**
     * Listed by number of defenders first, from 3 to 5; each entry's estado and idAlineacion start
     * at 0.
     */
    public static AlineacionClass[] ITEMS = new AlineacionClass[]{
            new AlineacionClass("3-4-1-2"),
            new AlineacionClass("3-4-2-1"),
            new AlineacionClass("3-4-3"),
            new AlineacionClass("3-5-2"),
            new AlineacionClass("4-1-2-1-2"),
            new AlineacionClass("4-1-4-1"),
            new AlineacionClass("4-2-1-3"),
            new AlineacionClass("4-3-3"),
            new AlineacionClass("4-4-1-1"),
            new AlineacionClass("4-4-2"),
            new AlineacionClass("4-5-1"),
            new AlineacionClass("5-3-2"),
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so ITEMS entries whose other strings are unset can still be
        // parcelled.
        dest.writeString(tipoAlineacion);
        dest.writeInt(estado);
        dest.writeInt(idAlineacion);
        dest.writeString(posicion);
        dest.writeString(img);
        dest.writeString(nombre);
        dest.writeString(ImgName);
    }
}
