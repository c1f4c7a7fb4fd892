/*
 * Represents one comment on a match: its text, date, author name, comment id and the author's user
 * id, all stored as strings. An object is built from the constructor or from a Parcel.
 * writeToParcel writes the fields in the constructor's argument order rather than in their
 * declaration order.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ComentariosPartidos implements Parcelable {



    String nombre_user;
    /**
     * The date is kept as a string; nothing here parses it.
     */
    String fecha;
    String Comentario_partido;
    String IdComentarios_partidos;
    String iduser;

    /**
     * The first argument is the comment text, not the user name, even though nombre_user is the
     * first field declared.
     */
    public ComentariosPartidos(String comentario_partido, String fecha, String nombre_user, String IdComentarios_partidos, String iduser) {
        this.Comentario_partido = comentario_partido;
        this.fecha = fecha;
        this.nombre_user = nombre_user;
        this.IdComentarios_partidos = IdComentarios_partidos;
        this.iduser = iduser;
    }

    /**
     * Reads in the order writeToParcel writes; a new field must be added at the same position in
     * both.
     */
    protected ComentariosPartidos(Parcel in) {
        Comentario_partido = in.readString();
        fecha = in.readString();
        nombre_user = in.readString();
        IdComentarios_partidos = in.readString();
        iduser = in.readString();
    }

    /**
     * Lets Android recreate comments and comment arrays from a Parcel.
     */
    public static final Creator<ComentariosPartidos> CREATOR = new Creator<ComentariosPartidos>() {
        @Override
        public ComentariosPartidos createFromParcel(Parcel in) {
            return new ComentariosPartidos(in);
        }

        @Override
        public ComentariosPartidos[] newArray(int size) {
            return new ComentariosPartidos[size];
        }
    };

    public String getNombre_user() {
        return nombre_user;
    }

    public void setNombre_user(String nombre_user) {
        this.nombre_user = nombre_user;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getComentario_partido() {
        return Comentario_partido;
    }

    public void setComentario_partido(String comentario_partido) {
        Comentario_partido = comentario_partido;
    }

    public String getIdComentarios_partidos() {
        return IdComentarios_partidos;
    }

    public void setIdComentarios_partidos(String idComentarios_partidos) {
        IdComentarios_partidos = idComentarios_partidos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIduser() {
        return iduser;
    }

    public void setIduser(String iduser) {
        this.iduser = iduser;
    }

    /**
     * Any of these strings may be null; writeString records the null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Comentario_partido);
        dest.writeString(fecha);
        dest.writeString(nombre_user);
        dest.writeString(IdComentarios_partidos);
        dest.writeString(iduser);
    }
}
