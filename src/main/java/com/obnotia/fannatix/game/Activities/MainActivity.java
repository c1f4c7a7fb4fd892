/*
 * Login screen: iniciarSesion checks both fields, builds the JSON body and hands it to entrar.
 * entrar is static and takes any Activity, so other screens can send their own body through it. It
 * posts the body with Basic auth headers and, on success, saves the session and replaces the whole
 * task with the next screen. Failures end in a Toast, with the server's mensaje for an HTTP 400
 * that carries it and a generic server error otherwise.
 */
package com.obnotia.fannatix.game.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.SharedPreferences.SessionManager;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.Welcome.PrefManager;
import com.obnotia.fannatix.game.Welcome.WelcomeActivity;
import com.obnotia.fannatix.game.classes.Usuario;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log in with email and password, or go to the sign-up (RegistroActivity).
 */
public class MainActivity extends AppCompatActivity {

    private EditText editText_email_login, editText_password_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        editText_email_login = (EditText) findViewById(R.id.editText_email_login);
        editText_password_login = (EditText) findViewById(R.id.editText_password_login);
        findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iniciarSesion();
            }
        });
        findViewById(R.id.button_registro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up opens on top of this screen, which stays in the back stack.
                startActivity(new Intent(MainActivity.this, RegistroActivity.class));
            }
        });
    }

    private void iniciarSesion() {
        // The email is trimmed, but the password is taken as typed, so spaces around it count.
        String email = editText_email_login.getText().toString().trim();
        String contrasena = editText_password_login.getText().toString();
        // Either field empty: only a Toast, no request. A password made only of spaces passes this
        // check.
        if (email.length() == 0 || contrasena.length() == 0) {
            Toast.makeText(this, R.string.RellenaLosCampos, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jobject = new JSONObject();
        // With non-null keys and String values, put does not throw here; the catch only satisfies
        // the declared exception.
        try {
            jobject.put("email", email);
            jobject.put("contrasena", contrasena);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        entrar(this, "https://game.example/api/v1/usuarios/login", jobject);
    }

    /**
     * Sends a log-in, or a sign-up (FragmentRegisterPassword). The reply {iduser, nombre_user} is
     * saved as the session, then the tutorial (first launch) or the home screen opens with it; a
     * refusal (HTTP 400) shows its mensaje.
     */
    public static void entrar(final Activity activity, String URL, JSONObject jobject) {
        VolleySingleton.getInstance(activity).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Both keys are required: getString throws if either is missing,
                                // which lands in the catch and shows the server error Toast
                                // instead of logging in.
                                try {
                                    Usuario usuario = new Usuario();
                                    usuario.setIduser(response.getString("iduser"));
                                    usuario.setNombreUser(response.getString("nombre_user"));
                                    // The session is saved before the next screen starts, so that
                                    // screen can already read it.
                                    new SessionManager().setPreferences(activity, usuario.getIduser(), usuario.getNombreUser(), "LOGINACTIVITY", "");
                                    // Whether the tutorial or the home screen opens, it gets the
                                    // same Usuario under "myObjectPassed", the extra
                                    // PrincipalActivity reads in onCreate.
                                    Intent i = new Intent(activity, new PrefManager(activity).isFirstTimeLaunch() ? WelcomeActivity.class : PrincipalActivity.class);
                                    // NEW_TASK with CLEAR_TASK removes every screen below, so back
                                    // from the next screen cannot return to login or sign-up;
                                    // finish() also ends the calling activity.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.putExtra("myObjectPassed", usuario);
                                    activity.startActivity(i);
                                    activity.finish();
                                } catch (JSONException e) {
                                    Toast.makeText(activity, R.string.ErrorServidor, Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Default text, kept unless a 400 body yields a mensaje.
                                String mensaje = activity.getResources().getString(R.string.ErrorServidor);
                                NetworkResponse errorRes = error.networkResponse;
                                // Only a 400 with a body is parsed; errors without a network
                                // response, such as a timeout, keep the generic text.
                                if (errorRes != null && errorRes.statusCode == 400 && errorRes.data != null) {
                                    try {
                                        // The bytes are read with the platform default charset; a
                                        // body that is not JSON or has no mensaje leaves the
                                        // generic text.
                                        mensaje = new JSONObject(new String(errorRes.data)).getString("mensaje");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                Toast.makeText(activity, mensaje, Toast.LENGTH_LONG).show();
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        // Credentials from two string resources, joined as "user:password", sent
                        // Base64 encoded without line breaks as HTTP Basic authorization.
                        String creds = String.format("%s:%s", activity.getResources().getString(R.string.username_api), activity.getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        // With Volley's default params encoding this gives "application/json;
                        // charset=UTF-8" as the body's type.
                        return "application/json; charset=" + getParamsEncoding();
                    }
                });
    }
}
