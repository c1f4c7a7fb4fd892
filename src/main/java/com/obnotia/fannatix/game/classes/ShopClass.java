package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A money pack of the shop (Gson fills it from /v1/Tienda/ObtenerTiendaParaMi: the field names are
 * the JSON keys), and the user and league a shop screen is opened for. precio is a price: real money
 * for a pack, game money for a settings service.
 */
public class ShopClass implements Parcelable {
    String nombre;
    String precio;
    String antes;
    String rutaImagenDinero;
    long cantidad;
    String iduser;
    String idcomunidad;

    public ShopClass() {

    }

    public String getNombre() {
        return nombre;
    }

    public String getPrecio() {
        return precio;
    }

    public String getAntes() {
        return antes;
    }

    public String getRutaImagenDinero() {
        return rutaImagenDinero;
    }

    public long getCantidad() {
        return cantidad;
    }

    public String getIduser() {
        return iduser;
    }

    public void setIduser(String iduser) {
        this.iduser = iduser;
    }

    public String getIdcomunidad() {
        return idcomunidad;
    }

    public void setIdcomunidad(String idcomunidad) {
        this.idcomunidad = idcomunidad;
    }

    protected ShopClass(Parcel in) {
        nombre = in.readString();
        precio = in.readString();
        antes = in.readString();
        rutaImagenDinero = in.readString();
        cantidad = in.readLong();
        iduser = in.readString();
        idcomunidad = in.readString();
    }

    public static final Creator<ShopClass> CREATOR = new Creator<ShopClass>() {
        @Override
        public ShopClass createFromParcel(Parcel in) {
            return new ShopClass(in);
        }

        @Override
        public ShopClass[] newArray(int size) {
            return new ShopClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre);
        dest.writeString(precio);
        dest.writeString(antes);
        dest.writeString(rutaImagenDinero);
        dest.writeLong(cantidad);
        dest.writeString(iduser);
        dest.writeString(idcomunidad);
    }
}
