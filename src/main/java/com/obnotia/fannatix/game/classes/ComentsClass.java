/*
 * Holds one comment entry that combines comment fields with team, player and sale fields, and
 * passes it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * handle the same thirteen fields in the same order, and that shared order is the whole wire
 * format. The getters and setters only read and replace fields. The String tipoComent and the int
 * tipo_coment are separate fields, stored independently of each other.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ComentsClass implements Parcelable {
    String fecha;
    String texto;
    String user_iduser;
    String nombre_equipo;
    String img_equipo;
    int metodoVenta;
    /**
     * Unlike the other numbers this is a long, so the parcel uses writeLong and readLong for it.
     * Switching either side to an int call would shift every field after it.
     */
    long valorVentaJugador;
    String nombre;
    String img;
    String tipoComent;
    String idcomentario;
    String idjugador;
    int tipo_coment;

    /**
     * This is the only constructor in the class, so instances are built from a Parcel through
     * CREATOR. Each read must match the type and position of the write in writeToParcel, from
     * fecha first to tipo_coment last. A String written as null reads back as null.
     */
    protected ComentsClass(Parcel in) {
        fecha = in.readString();
        texto = in.readString();
        user_iduser = in.readString();
        nombre_equipo = in.readString();
        img_equipo = in.readString();
        metodoVenta = in.readInt();
        valorVentaJugador = in.readLong();
        nombre = in.readString();
        img = in.readString();
        tipoComent = in.readString();
        idcomentario = in.readString();
        idjugador = in.readString();
        tipo_coment = in.readInt();
    }

    /**
     * Android finds this object by the name CREATOR and uses it to rebuild single instances and
     * typed arrays from parcels.
     */
    public static final Creator<ComentsClass> CREATOR = new Creator<ComentsClass>() {
        @Override
        public ComentsClass createFromParcel(Parcel in) {
            return new ComentsClass(in);
        }

        @Override
        public ComentsClass[] newArray(int size) {
            return new ComentsClass[size];
        }
    };

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getUser_iduser() {
        return user_iduser;
    }

    public void setUser_iduser(String user_iduser) {
        this.user_iduser = user_iduser;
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

    public int getMetodoVenta() {
        return metodoVenta;
    }

    public void setMetodoVenta(int metodoVenta) {
        this.metodoVenta = metodoVenta;
    }

    public long getValorVentaJugador() {
        return valorVentaJugador;
    }

    public void setValorVentaJugador(long valorVentaJugador) {
        this.valorVentaJugador = valorVentaJugador;
    }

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

    public String getTipoComent() {
        return tipoComent;
    }

    public void setTipoComent(String tipoComent) {
        this.tipoComent = tipoComent;
    }

    public String getIdcomentario() {
        return idcomentario;
    }

    public void setIdcomentario(String idcomentario) {
        this.idcomentario = idcomentario;
    }

    public String getIdjugador() {
        return idjugador;
    }

    public void setIdjugador(String idjugador) {
        this.idjugador = idjugador;
    }

    public int getTipo_coment() {
        return tipo_coment;
    }

    public void setTipo_coment(int tipo_coment) {
        this.tipo_coment = tipo_coment;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so there are no content flags to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fecha);
        dest.writeString(texto);
        dest.writeString(user_iduser);
        dest.writeString(nombre_equipo);
        dest.writeString(img_equipo);
        dest.writeInt(metodoVenta);
        dest.writeLong(valorVentaJugador);
        dest.writeString(nombre);
        dest.writeString(img);
        dest.writeString(tipoComent);
        dest.writeString(idcomentario);
        dest.writeString(idjugador);
        dest.writeInt(tipo_coment);
    }
}
