/*
 * Lets a user set a new password, reusing the team-rename layout with its text field switched to a
 * masked password input. onCreate reads the user and league IDs from the Usuario extra and enables
 * the confirm button only for space-free passwords of 4 to 12 characters. Each press POSTs the
 * trimmed password with the user ID. An estado of 1 shows the success panel, and a timed
 * background thread then closes the activity; other replies and 400 errors are reported by toast.
 */
package com.obnotia.fannatix.game.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Usuario;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {

    private Button sigCampo;

    private EditText editText_password_register;
    ProgressBar progressBar_finis_register;

    private Usuario usuario;
    /**
     * Copied from the Usuario extra; they stay null if it is absent.
     */
    private String iduser, idliga;

    /**
     * Trimmed text of the field, updated on every edit and sent as contrasena.
     */
    String password = "";

    private LinearLayout linearChangeUserName, linearSuccesful;
    /**
     * Step counter shared between the timing thread in startProgressBar and the runnables it posts
     * to the main thread.
     */
    private int pStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the name change, so the ids below refer to that screen's views; the text
        // field is repurposed a few lines further down.
        setContentView(R.layout.activity_change_name_team);

        sigCampo = findViewById(R.id.siguiente_paso_primero);

        editText_password_register = findViewById(R.id.editText_email_register);
        progressBar_finis_register = findViewById(R.id.progressBar_finis_register);

        // getExtras() is dereferenced directly, so the intent must carry extras.
        usuario = getIntent().getExtras().getParcelable("userhasliga");

        if(usuario!=null) {
            iduser = usuario.getIduser();
            idliga = usuario.getTieneliga();
        }

        linearChangeUserName = findViewById(R.id.linearChangeUserName);
        linearSuccesful = findViewById(R.id.linearSuccesful);


        editText_password_register.setHint(getResources().getString(R.string.write_password));
        // The password variation masks typed characters, and it only takes effect combined with
        // TYPE_CLASS_TEXT.
        editText_password_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        sigCampo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                     // The button stays visible and enabled while the request runs, so each press
                     // sends another request.
                     ActualizarContrasenya();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        editText_password_register.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Trimmed before checking, so leading and trailing spaces are dropped from what is
                // sent, while inner spaces disable the button; "abc" with 3 characters or a
                // 13-character entry disables it too.
                password = s.toString().trim();
                boolean contSpace = containsSpaces(password);
                if (contSpace) {
                    sigCampo.setEnabled(false);
                    getDrawable(sigCampo, R.drawable.button_drawable_register_noenabled);
                } else if (isCorrectPassword(password)) {
                    getDrawable(sigCampo, R.drawable.button_drawable_register_enabled);
                    sigCampo.setEnabled(true);
                } else {
                    sigCampo.setEnabled(false);
                    getDrawable(sigCampo, R.drawable.button_drawable_register_noenabled);
                }
            }

        });
    }

    private boolean containsSpaces(String text) {
        // indexOf with an int searches for that character code, here the space; tabs and other
        // whitespace are not detected.
        int space = 32;
        return text.indexOf(space) != -1;
    }

    public void getDrawable(Button button, int idDrawable) {
        button.setBackgroundResource(idDrawable);
    }

    private boolean isCorrectPassword(String Pss) {
        // Accepts 4 to 12 characters inclusive, with no check on which characters they are.
        return Pss.length() >= 4 && Pss.length() <= 12;
    }

    /**
     * The body holds contrasena and userid; unlike the rename request, no league ID is sent.
     */
    private void ActualizarContrasenya() throws JSONException {

        String URL = "https://game.example/api/api.backend.example/v1/AjustesLiga/ActualizarContraseña";

        final JSONObject jobject = new JSONObject();
        jobject.put("contrasena",password);
        jobject.put("userid",iduser);

        VolleySingleton.getInstance(ChangePasswordActivity.this).addToRequestQueue(

                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                RespuestaActualizarContrasenya(response);
                            }
                        },

                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                NetworkResponse errorRes = error.networkResponse;
                                // Without a network response or body nothing is shown, since this
                                // activity never hides the button or shows the spinner.
                                if (errorRes != null && errorRes.data != null) {

                                    switch (errorRes.statusCode) {
                                        // A 400 toasts the mensaje field of the JSON body when
                                        // trimMessage can read it; other statuses are silent.
                                        case 400:
                                            String json;
                                            json = new String(errorRes.data);
                                            String errorJ = trimMessage(json, "mensaje");
                                            if (errorJ != null) {
                                                Toast.makeText(ChangePasswordActivity.this, errorJ, Toast.LENGTH_LONG).show();
                                            }
                                            break;
                                        default:

                                            break;
                                    }
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        // Basic auth is built from two string resources joined by a colon and
                        // Base64-encoded without line breaks, so the header value stays on one
                        // line.
                        String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=" + getParamsEncoding();
                    }
                });

    }

    /**
     * Only estado "1" counts as success; any other value reaches default and toasts the server
     * error, while a missing estado throws JSONException, which is only logged.
     */
    private void RespuestaActualizarContrasenya(JSONObject response) {
        try {

            String estado = response.getString("estado");

            int resultado = -1;

            switch (estado){
                case "1":
                    resultado = 0;
                    break;
            }

            switch (resultado){
                case 0:

                    linearChangeUserName.setVisibility(View.GONE);
                    linearSuccesful.setVisibility(View.VISIBLE);

                    startProgressBar();

                    break;
                default:
                    Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value under key from a JSON text, or null if the text does not parse or the key
     * is absent.
     */
    public String trimMessage(String json, String key){
        String trimmedString;

        try{
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);
        } catch(JSONException e){
            e.printStackTrace();
            return null;
        }

        return trimmedString;
    }

    private void startProgressBar() {

        // Created on the main thread, since Volley delivers responses there, so posted runnables
        // run on the UI thread and may call finish.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts pStatus from 0 up to 101 with a 20 ms sleep per step, about two seconds
                // in all; each step posts a check that finishes the activity when it reads 99.
                while (pStatus < 101) {

                    pStatus++;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This code will always run on the UI thread, therefore is safe to modify UI elements.

                            if (pStatus == 99) {

                                finish();
                            }
                        }
                    });

                    try {
                        // Fake the progress -> sleep for 20 ms
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }
}
