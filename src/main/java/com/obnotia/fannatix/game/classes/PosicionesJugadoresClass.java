/*
 * Wraps a single int so it can be listed and parcelled; in ITEMS that int is a string resource id
 * for a position label. ITEMS holds thirteen entries, and the AllPosition entry comes first. The
 * parcel holds only that int.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnotia.fannatix.game.R;

public class PosicionesJugadoresClass implements Parcelable {

    public static PosicionesJugadoresClass[] ITEMS = {
            new PosicionesJugadoresClass(R.string.AllPosition),
            new PosicionesJugadoresClass(R.string.PT),
            new PosicionesJugadoresClass(R.string.LI),
            new PosicionesJugadoresClass(R.string.DFC),
            new PosicionesJugadoresClass(R.string.LD),
            new PosicionesJugadoresClass(R.string.MCD),
            new PosicionesJugadoresClass(R.string.MI),
            new PosicionesJugadoresClass(R.string.MC),
            new PosicionesJugadoresClass(R.string.MD),
            new PosicionesJugadoresClass(R.string.MCO),
            new PosicionesJugadoresClass(R.string.EI),
            new PosicionesJugadoresClass(R.string.DC),
            new PosicionesJugadoresClass(R.string.ED)
    };

    /**
     * Posicion is the only state; the constructor parameter named nombre is stored here.
     */
    int Posicion;

    public PosicionesJugadoresClass(int nombre) {
        this.Posicion = nombre;
    }

    public int getPosicion() {
        return Posicion;
    }

    public void setPosicion(int posicion) {
        Posicion = posicion;
    }

    protected PosicionesJugadoresClass(Parcel in) {
        this.Posicion = in.readInt();
    }

    public static final Creator<PosicionesJugadoresClass> CREATOR = new Creator<PosicionesJugadoresClass>() {
        @Override
        public PosicionesJugadoresClass createFromParcel(Parcel in) {
            return new PosicionesJugadoresClass(in);
        }

        @Override
        public PosicionesJugadoresClass[] newArray(int size) {
            return new PosicionesJugadoresClass[size];
        }
    };

    /**
     * Derives the id from the decimal text of Posicion. A value of 12 becomes "12", whose String
     * hash is 31*49+50 = 1569. Equal Posicion values always give equal ids.
     */
    public int getId() {
        return String.valueOf(this.Posicion).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the one int that the Parcel constructor reads back.
        parcel.writeInt(this.Posicion);
    }

}
