/*
 * Describes a player in one flexible record: name, position, clause, points, images, state, team,
 * value, card type, availability and injury date, sent between components as a Parcelable. Nine
 * non-Parcel constructors each fill a different subset of fields and leave the rest null or 0. A
 * reader must therefore know which constructor built an instance before relying on a field. The
 * Parcel constructor and writeToParcel carry all fourteen fields in one shared order.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Jugadores implements Parcelable {

    String nombre;
    String posicion;
    int clausula;
    /**
     * Points are kept as a String, while clausula and valor are ints.
     */
    String puntos;
    String img;
    String estado;
    String escudo;
    int valor;
    String idjugador;
    /**
     * Only the nine-argument constructor that ends in a String fills this; otherwise it arrives
     * through the parcel.
     */
    String TipoTarjeta;
    String nombreEquipo;
    String idequipo;
    /**
     * An int set only by the constructors whose last argument is named disponible, or by
     * setDisponible.
     */
    int disponible;
    String fecha_lesion;


    /**
     * Leaves every field null or 0, to be filled through setters.
     */
    public Jugadores() {

    }

    public Jugadores(String nombre, String posicion, String puntos, String img ) {
        this.nombre = nombre;
        this.posicion = posicion;
        this.puntos = puntos;
        this.img = img;
    }

    /**
     * Nine arguments, with an int clausula and a trailing int disponible. A call ending in a
     * String selects the card-type form instead, and an eight-argument call ending in an int
     * selects the valor form.
     */
    public Jugadores(String nombre, String posicion, int clausula, String puntos, String img, String estado, String escudo, String idjugador,int disponible) {
        this.nombre = nombre;
        this.posicion = posicion;
        this.clausula = clausula;
        this.puntos = puntos;
        this.img = img;
        this.estado = estado;
        this.escudo = escudo;
        this.idjugador = idjugador;
        this.disponible = disponible;
    }

    /**
     * Takes six Strings in the order nombre, idjugador, estado, escudo, posicion, fecha_lesion,
     * unlike the forms that start with nombre, posicion. Because all are Strings, the compiler
     * cannot catch swapped arguments.
     */
    public Jugadores(String nombre,String idjugador,String estado,String escudo,String posicion,String fecha_lesion) {
        this.nombre = nombre;
        this.idjugador = idjugador;
        this.estado = estado;
        this.escudo = escudo;
        this.posicion=posicion;
        this.fecha_lesion=fecha_lesion;
    }

    /**
     * Puts idjugador first and nombre last; all other fields stay null or 0.
     */
    public Jugadores(String idjugador, String escudo, String nombre) {
        this.idjugador = idjugador;
        this.escudo = escudo;
        this.nombre = nombre;
    }

    /**
     * Same as the clausula and disponible form but without the clausula argument, so clausula
     * stays 0.
     */
    public Jugadores(String nombre, String posicion, String puntos, String img ,String estado, String escudo,String idjugador,int disponible) {
        this.nombre = nombre;
        this.posicion = posicion;
        this.puntos = puntos;
        this.img = img;
        this.estado = estado;
        this.escudo = escudo;
        this.idjugador = idjugador;
        this.disponible = disponible;
    }

    /**
     * Eight Strings, told apart from the six-String form only by count. Among the constructors,
     * only this one sets nombreEquipo and idequipo.
     */
    public Jugadores(String nombre, String posicion,String estado, String escudo, String nombreEquipo, String idjugador,String idequipo,String fecha_lesion) {
        this.nombre = nombre;
        this.posicion = posicion;
        this.estado = estado;
        this.escudo = escudo;
        this.nombreEquipo=nombreEquipo;
        this.idjugador=idjugador;
        this.idequipo=idequipo;
        this.fecha_lesion=fecha_lesion;
    }

    /**
     * Shares its leading arguments with the disponible form but ends in a String that fills
     * TipoTarjeta, so disponible stays 0.
     */
    public Jugadores(String nombre, String posicion, int clausula, String puntos, String img, String estado, String escudo, String idjugador, String TipoTarjeta) {
        this.nombre = nombre;
        this.posicion = posicion;
        this.clausula = clausula;
        this.puntos = puntos;
        this.img = img;
        this.estado = estado;
        this.escudo = escudo;
        this.idjugador = idjugador;
        this.TipoTarjeta = TipoTarjeta;
    }

    /**
     * Eight arguments ending in an int that fills valor; idjugador and disponible stay at their
     * defaults.
     */
    public Jugadores(String nombre, String posicion, int clausula, String puntos, String img, String estado, String escudo, int valor) {
        this.nombre = nombre;
        this.posicion = posicion;
        this.clausula = clausula;
        this.puntos = puntos;
        this.img = img;
        this.estado = estado;
        this.escudo = escudo;
        this.valor = valor;
    }

    /**
     * Reads fourteen values in writeToParcel's order. The ints sit third (clausula), eighth
     * (valor) and thirteenth (disponible), and they must line up or every later field shifts.
     */
    protected Jugadores(Parcel in) {
        nombre = in.readString();
        posicion = in.readString();
        clausula = in.readInt();
        puntos = in.readString();
        img = in.readString();
        estado = in.readString();
        escudo = in.readString();
        valor = in.readInt();
        idjugador = in.readString();
        TipoTarjeta = in.readString();
        nombreEquipo=in.readString();
        idequipo=in.readString();
        disponible=in.readInt();
        fecha_lesion = in.readString();
    }

    /**
     * Android finds this by the CREATOR name to rebuild instances and arrays.
     */
    public static final Creator<Jugadores> CREATOR = new Creator<Jugadores>() {
        @Override
        public Jugadores createFromParcel(Parcel in) {
            return new Jugadores(in);
        }

        @Override
        public Jugadores[] newArray(int size) {
            return new Jugadores[size];
        }
    };

    public String getFecha_lesion() {
        return fecha_lesion;
    }

    public void setFecha_lesion(String fecha_lesion) {
        this.fecha_lesion = fecha_lesion;
    }

    public String getNombreEquipo() {
        return nombreEquipo;
    }

    public void setNombreEquipo(String nombreEquipo) {
        this.nombreEquipo = nombreEquipo;
    }

    public int getDisponible() {
        return disponible;
    }

    public void setDisponible(int disponible) {
        this.disponible = disponible;
    }

    public String getIdjugador() {
        return idjugador;
    }

    public void setIdjugador(String idjugador) {
        this.idjugador = idjugador;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPosicion() {
        return posicion;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }

    public int getClausula() {
        return clausula;
    }

    public void setClausula(int clausula) {
        this.clausula = clausula;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getEscudo() {
        return escudo;
    }

    public void setEscudo(String escudo) {
        this.escudo = escudo;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public String getIdequipo() {
        return idequipo;
    }

    public void setIdequipo(String idequipo) {
        this.idequipo = idequipo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre);
        dest.writeString(posicion);
        dest.writeInt(clausula);
        dest.writeString(puntos);
        dest.writeString(img);
        dest.writeString(estado);
        dest.writeString(escudo);
        dest.writeInt(valor);
        dest.writeString(idjugador);
        dest.writeString(TipoTarjeta);
        dest.writeString(nombreEquipo);
        dest.writeString(idequipo);
        dest.writeInt(disponible);
        dest.writeString(fecha_lesion);

    }
}
