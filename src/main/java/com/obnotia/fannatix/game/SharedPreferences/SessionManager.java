/*
 * Keeps the signed-in user and chosen league in two private SharedPreferences files: "MyPref"
 * holds the user fields and "MyPrefer" holds the league fields. Each setter writes all of its
 * fields in one synchronous commit. Each getter reads one value by the key the caller passes and
 * returns "" when that key is absent. BorrarInfo empties both files.
 */
package com.obnotia.fannatix.game.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    /**
     * Set by setPreferences, setPreferences2 and BorrarInfo to the file each last opened; the
     * getters open their file again and do not read this field.
     */
    SharedPreferences pref;

    public void setPreferences(Context c, String iduser, String nombreuser, String procedencia, String oauth_uid) {
        pref = c.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("IDUSER", iduser);
        editor.putString("NOMBREUSER", nombreuser);
        editor.putString("PROCEDENCIA", procedencia);
        editor.putString("OAUTH_UID", oauth_uid);
        // commit() writes to storage before returning; its boolean result is not checked.
        editor.commit();
    }

    public void setPreferences2(Context c, String idliga, String nombreliga, String codigoliga, String posicion) {
        pref = c.getApplicationContext().getSharedPreferences("MyPrefer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("IDLIGA", idliga);
        editor.putString("NOMBRELIGA", nombreliga);
        editor.putString("CODIGOLIGA", codigoliga);
        // The key is "POSITION", so getPreferencesPOSICION must be passed "POSITION" to find this
        // value.
        editor.putString("POSITION",posicion);
        editor.commit();
    }

    /**
     * The argument is the key, not a value: pass "IDUSER" to read what setPreferences stored.
     */
    public String getPreferencesIDUSER(Context c, String iduser){
        return c.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(iduser,"");
    }

    public String getPreferencesNOMBREUSER(Context c, String nombreUser){
        return c.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(nombreUser,"");
    }

    public String getPreferencesPROCEDENCIA(Context c, String procedencia){
        return c.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(procedencia,"");
    }

    public String getPreferencesIDLIGA(Context c, String idliga){
        return c.getSharedPreferences("MyPrefer", Context.MODE_PRIVATE).getString(idliga,"");
    }

    public String getPreferencesNombreliga(Context c, String nombreliga){
        return c.getSharedPreferences("MyPrefer", Context.MODE_PRIVATE).getString(nombreliga,"");
    }

    public String getPreferencesCodigoLiga(Context c, String codigoLiga){
        return c.getSharedPreferences("MyPrefer", Context.MODE_PRIVATE).getString(codigoLiga,"");
    }

    public String getPreferencesOAUTH_UID(Context c, String oauth_uid){
        return c.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(oauth_uid,"");
    }

    public String getPreferencesPOSICION(Context c, String posicion){
        return c.getSharedPreferences("MyPrefer", Context.MODE_PRIVATE).getString(posicion,"");
    }

    /**
     * Removes the stored user and league data.
     */
    public void BorrarInfo(Context c){
        pref = c.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("IDUSER");
        editor.remove("NOMBREUSER");
        editor.remove("IDLIGA");
        editor.remove("PROCEDENCIA");
        editor.remove("OAUTH_UID");
        editor.remove("IDLIGA");
        editor.remove("NOMBRELIGA");
        editor.remove("CODIGOLIGA");
        editor.remove("POSITION");
        // clear() empties the whole "MyPref" file at commit, so every key in it goes, not only the
        // ones removed above.
        editor.clear();
        editor.commit();

        // League data is stored in its own preferences file
        SharedPreferences.Editor leagueEditor = c.getSharedPreferences("MyPrefer", Context.MODE_PRIVATE).edit();
        leagueEditor.clear();
        leagueEditor.commit();
    }
}
