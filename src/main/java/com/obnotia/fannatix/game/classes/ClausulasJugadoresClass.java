/*
 * Holds one clause-value range label and parcels only that string. ITEMS is a fixed array of six
 * labels that runs from "All Values" to "+100Ml".
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ClausulasJugadoresClass implements Parcelable {

    String valorclausula;

    public ClausulasJugadoresClass(String valorclausula) {
        this.valorclausula = valorclausula;
    }

    public String getValorclausula() {
        return valorclausula;
    }

    public void setValorclausula(String valorclausula) {
        this.valorclausula = valorclausula;
    }

    protected ClausulasJugadoresClass(Parcel in) {
        valorclausula = in.readString();
    }

    public static final Creator<ClausulasJugadoresClass> CREATOR = new Creator<ClausulasJugadoresClass>() {
        @Override
        public ClausulasJugadoresClass createFromParcel(Parcel in) {
            return new ClausulasJugadoresClass(in);
        }

        @Override
        public ClausulasJugadoresClass[] newArray(int size) {
            return new ClausulasJugadoresClass[size];
        }
    };

    /**
     * The id is the label's hashCode, so the same label always gives the same id; a null label
     * throws NullPointerException.
     */
    public int getId() {
        return valorclausula.hashCode();
    }

    /**
     * Six entries in display order; the first is "All Values" and the rest are ranges in rising
     * order.
     */
    public static ClausulasJugadoresClass[] ITEMS = new ClausulasJugadoresClass[]{
            new ClausulasJugadoresClass ("All Values"),
            new ClausulasJugadoresClass ("1-9Ml"),
            new ClausulasJugadoresClass ("10-24Ml"),
            new ClausulasJugadoresClass ("25-49Ml"),
            new ClausulasJugadoresClass ("50-99Ml"),
            new ClausulasJugadoresClass ("+100Ml"),
    };




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only one string is written, so the Parcel constructor reads exactly one readString.
        parcel.writeString(valorclausula);
    }
}
