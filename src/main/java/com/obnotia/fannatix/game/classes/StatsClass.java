/*
 * Carries one team's match statistics, keyed by equipo_idequipo, and passes them between
 * components as a Parcelable. Every statistic is kept as a String rather than a number, so callers
 * must parse the values themselves; nothing here converts or checks them. The only constructor is
 * a protected one that takes a Parcel, so outside this package and its subclasses an instance
 * comes only from CREATOR. Its setters can then change fields.
 */
package com.obnotia.fannatix.game.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class StatsClass implements Parcelable {
    /**
     * Every field, the counts and possesion included, is a String. A null value is written as null
     * and read back as null.
     */
    String equipo_idequipo;
    String shots_off_target;
    String shots_on_target;
    String fouls_total;
    String offsides_total;
    String possesion;
    String saves;
    String corners_total;

    /**
     * Reads eight strings in the order writeToParcel writes them. All slots are strings, so a
     * swapped order raises no error and quietly puts values into the wrong fields.
     */
    protected StatsClass(Parcel in) {
        equipo_idequipo = in.readString();
        shots_off_target = in.readString();
        shots_on_target = in.readString();
        fouls_total = in.readString();
        offsides_total = in.readString();
        possesion = in.readString();
        saves = in.readString();
        corners_total = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named so.
     */
    public static final Creator<StatsClass> CREATOR = new Creator<StatsClass>() {
        @Override
        public StatsClass createFromParcel(Parcel in) {
            return new StatsClass(in);
        }

        @Override
        public StatsClass[] newArray(int size) {
            return new StatsClass[size];
        }
    };

    public String getEquipo_idequipo() {
        return equipo_idequipo;
    }

    public void setEquipo_idequipo(String equipo_idequipo) {
        this.equipo_idequipo = equipo_idequipo;
    }

    public String getShots_off_target() {
        return shots_off_target;
    }

    public void setShots_off_target(String shots_off_target) {
        this.shots_off_target = shots_off_target;
    }

    public String getShots_on_target() {
        return shots_on_target;
    }

    public void setShots_on_target(String shots_on_target) {
        this.shots_on_target = shots_on_target;
    }

    public String getFouls_total() {
        return fouls_total;
    }

    public void setFouls_total(String fouls_total) {
        this.fouls_total = fouls_total;
    }

    public String getOffsides_total() {
        return offsides_total;
    }

    public void setOffsides_total(String offsides_total) {
        this.offsides_total = offsides_total;
    }

    public String getPossesion() {
        return possesion;
    }

    public void setPossesion(String possesion) {
        this.possesion = possesion;
    }

    public String getSaves() {
        return saves;
    }

    public void setSaves(String saves) {
        this.saves = saves;
    }

    public String getCorners_total() {
        return corners_total;
    }

    public void setCorners_total(String corners_total) {
        this.corners_total = corners_total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the layout contract with the Parcel constructor; change both
        // together.
        dest.writeString(this.equipo_idequipo);
        dest.writeString(this.shots_off_target);
        dest.writeString(this.shots_on_target);
        dest.writeString(this.fouls_total);
        dest.writeString(this.offsides_total);
        dest.writeString(this.possesion);
        dest.writeString(this.saves);
        dest.writeString(this.corners_total);
    }
}
