/*
 * Shows a splash screen and, after a short delay, picks the next screen from values saved in the
 * session. onCreate reads the user id, name, origin and OAuth uid through SessionManager,
 * schedules a Timer task, and creates the PrefManager whose first-launch flag the task reads
 * later. The task sends a recognised user to PrincipalActivity, a first-launch user to
 * WelcomeActivity and anyone else to MainActivity, finishing the splash in each case.
 */
package com.obnotia.fannatix.game.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.SharedPreferences.SessionManager;
import com.obnotia.fannatix.game.Welcome.PrefManager;
import com.obnotia.fannatix.game.Welcome.WelcomeActivity;
import com.obnotia.fannatix.game.classes.Usuario;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Milliseconds the Timer waits before routing, 1250 here.
     */
    private long SPLASH_DELAY = 1250;
    private PrefManager prefManager;
    private String IDUSER,NOMBREUSER,PROCEDENCIA,UID; // is the saved preferences
    Usuario obj ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        SessionManager session = new SessionManager();
        IDUSER = session.getPreferencesIDUSER(this,"IDUSER");
        NOMBREUSER = session.getPreferencesNOMBREUSER(this,"NOMBREUSER");
        PROCEDENCIA = session.getPreferencesPROCEDENCIA(this,"PROCEDENCIA");
        UID = session.getPreferencesOAUTH_UID(this,"OAUTH_UID");
        iniciarTimerTask();
        // This is created after the task is scheduled, and the task only reads it once
        // SPLASH_DELAY has passed.
        prefManager = new PrefManager(this);
    }
    /**
     * Wraps the saved id and name in a Usuario, passes it to PrincipalActivity under the key
     * "myObjectPassed", then finishes so that Back does not return to the splash.
     */
    private void procesarRespuestaPrimeraliga() {
        Usuario usuario = new Usuario();
        usuario.setIduser(IDUSER);
        usuario.setNombreUser(NOMBREUSER);
        Intent i = new Intent(SplashActivity.this, PrincipalActivity.class );
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("myObjectPassed", usuario);
        startActivity(i);
        SplashActivity.this.finish();
    }
    /**
     * Parses json as a JSON object and returns the string stored under key. It returns null when
     * the text is not valid JSON or the key is absent, because both cases raise JSONException.
     */
    public String trimMessage(String json, String key){
        String trimmedString = null;

        try{
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);
        } catch(JSONException e){
            e.printStackTrace();
            return null;
        }

        return trimmedString;
    }
    /**
     * After the default back handling, this opens the home screen, finishes the activity and ends
     * the whole process with System.exit(0).
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_HOME);
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(main);
        finish();
        System.exit(0);
    }
    public void iniciarTimerTask() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer's background thread once the delay ends. An origin of
                // "LOGINACTIVITY" requires both a non-empty id and a non-empty name, while
                // "FACEBOOK" requires only a non-empty uid. A failed check, or any other origin,
                // goes to MainActivity. On first launch, either origin goes to WelcomeActivity
                // with the saved user instead.
                if(PROCEDENCIA.equals("LOGINACTIVITY")){
                    if (!prefManager.isFirstTimeLaunch()) {
                        if(IDUSER.length()==0 || NOMBREUSER.length()==0){
                            Intent i = new Intent(SplashActivity.this,MainActivity.class);
                            startActivity(i);
                            finish();
                        }else {
                            procesarRespuestaPrimeraliga();
                        }
                    }else{
                        Usuario usuario = new Usuario();
                        usuario.setIduser(IDUSER);
                        usuario.setNombreUser(NOMBREUSER);
                        Intent i = new Intent(SplashActivity.this, WelcomeActivity.class );
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("myObjectPassed", usuario);
                        startActivity(i);
                        finish();
                    }


                }else if(PROCEDENCIA.equals("FACEBOOK")){
                    if (!prefManager.isFirstTimeLaunch()) {
                        if(UID.length()==0){
                            Intent i = new Intent(SplashActivity.this,MainActivity.class);
                            startActivity(i);
                            finish();
                        }else {
                            procesarRespuestaPrimeraliga();
                        }
                    }else {
                        Usuario usuario = new Usuario();
                        usuario.setIduser(IDUSER);
                        usuario.setNombreUser(NOMBREUSER);
                        Intent i = new Intent(SplashActivity.this, WelcomeActivity.class );
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("myObjectPassed", usuario);
                        startActivity(i);
                        finish();

                    }

                }else {
                    Intent i = new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(i);
                    finish();
                }

            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask,SPLASH_DELAY);
    }
}
