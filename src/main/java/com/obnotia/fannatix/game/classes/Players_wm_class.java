/*
 * Holds one player's display data (nombre, img, puntos, ImgName) and six integer match counters,
 * and passes it between Android components as a Parcelable. The getters and setters only read and
 * write the fields. The protected Parcel constructor and writeToParcel are the two halves of one
 * binary layout: four strings, then six ints, in the same order. The only constructor takes a
 * Parcel, so code outside this package and its subclasses gets instances only through CREATOR.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Players_wm_class implements Parcelable{
    String nombre;
    String img;
    String puntos;
    String ImgName;
    int gol;
    int asistencia;
    int tipotarjeta;
    int sustitucion;
    int goles_penalti;
    int goles_enpropia;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getImgName() {
        return ImgName;
    }

    public void setImgName(String imgName) {
        ImgName = imgName;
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

    public int getGoles_penalti() {
        return goles_penalti;
    }

    public void setGoles_penalti(int goles_penalti) {
        this.goles_penalti = goles_penalti;
    }

    public int getGoles_enpropia() {
        return goles_enpropia;
    }

    public void setGoles_enpropia(int goles_enpropia) {
        this.goles_enpropia= goles_enpropia;
    }

    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel wrote them.
     * Parcel values carry no names, so adding or moving a field on only one side shifts every
     * later value into the wrong field.
     */
    protected Players_wm_class(Parcel in) {
        nombre = in.readString();
        img = in.readString();
        puntos = in.readString();
        ImgName = in.readString();
        gol = in.readInt();
        asistencia = in.readInt();
        tipotarjeta = in.readInt();
        sustitucion = in.readInt();
        goles_penalti = in.readInt();
        goles_enpropia = in.readInt();

    }

    /**
     * Android looks up this public static final field by the name CREATOR when unparcelling, so
     * renaming it or making it non-static breaks reading these objects back.
     */
    public static final Creator<Players_wm_class> CREATOR = new Creator<Players_wm_class>() {
        @Override
        public Players_wm_class createFromParcel(Parcel in) {
            return new Players_wm_class(in);
        }

        @Override
        public Players_wm_class[] newArray(int size) {
            return new Players_wm_class[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nombre);
        dest.writeString(this.img);
        dest.writeString(this.puntos);
        dest.writeString(this.ImgName);
        dest.writeInt(this.gol);
        dest.writeInt(this.asistencia);
        dest.writeInt(this.tipotarjeta);
        dest.writeInt(this.sustitucion);
        dest.writeInt(this.goles_penalti);
        dest.writeInt(this.goles_enpropia);
    }
}
