/*
 * Lets a user rename their team in a league by paying a shop price out of their in-game money.
 * onCreate reads the price and the user's ID, league and balance from the launching intent, works
 * out the balance left after paying, and enables the confirm button only while the typed name is
 * acceptable. On confirm, either a dialog leading to the shop opens, or a POST sends the new name
 * and the remaining balance. A success reply swaps in a success panel, and a short timed thread
 * then closes the activity.
 */
package com.obnotia.fannatix.game.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Billing.TiendaUser;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.ShopClass;
import com.obnotia.fannatix.game.classes.Usuario;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNameTeamActivity extends AppCompatActivity {

    private Button sigCampo;

    private EditText editText_nameUser_register;
    ProgressBar progressBar_finis_register;
    //-- OBJETOS PARCELABLES
    private ShopClass tienda;
    /**
     * Price as text from the ShopClass extra; onCreate parses it as an integer.
     */
    private String precio = "";

    private Usuario usuario;
    /**
     * Copied from the Usuario extra; moneyUser is the balance as text and is parsed in onCreate.
     */
    private String iduser, idliga, moneyUser;

    /**
     * Trimmed text of the name field, refreshed on every edit and sent as nombre.
     */
    String nameUser = "";

    private LinearLayout linearChangeUserName, linearSuccesful;
    /**
     * Step counter shared between the timing thread in startProgressBar and the runnables it posts
     * to the main thread.
     */
    private int pStatus = 0;

    private TextView TextViewPrice;
    /**
     * Balance after paying, computed once in onCreate; with 500 money and a price of 200 it is
     * 300, and that value is sent as cantidad.
     */
    int restaMoney = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name_team);

        sigCampo = findViewById(R.id.siguiente_paso_primero);

        editText_nameUser_register = findViewById(R.id.editText_email_register);
        progressBar_finis_register = findViewById(R.id.progressBar_finis_register);

        // getExtras() is dereferenced directly, so the intent must carry extras.
        tienda = getIntent().getExtras().getParcelable("tiendaChange");
        if(tienda!=null){
            precio = tienda.getPrecio();
        }

        usuario = getIntent().getExtras().getParcelable("userhasliga");

        if(usuario!=null) {
            iduser = usuario.getIduser();
            idliga = usuario.getTieneliga();
            moneyUser = usuario.getDinero();
        }

        // Both values must be integer strings. With no Usuario extra moneyUser is null, with no
        // ShopClass extra precio is empty, and parseInt throws NumberFormatException in either
        // case.
        final int moneyUsetAct = Integer.parseInt(moneyUser);
        int priceChange = Integer.parseInt(precio);

       // Computed only once, so the check on click uses the balance as it was when the activity
       // opened.
       restaMoney = moneyUsetAct - priceChange;

        linearChangeUserName = findViewById(R.id.linearChangeUserName);
        linearSuccesful = findViewById(R.id.linearSuccesful);

        TextViewPrice = findViewById(R.id.TextViewPrice);

        // The price uses English digit grouping, so 1500 shows as 1,500 after the cost label.
        TextViewPrice.setText(getResources().getString(R.string.CosteCambiarEscudo) + " " + NumberFormat.getNumberInstance(Locale.ENGLISH).format(priceChange));

        sigCampo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both the current balance and the balance after paying must be non-negative;
                    // with 100 money and a price of 200, restaMoney is -100, so the shop dialog
                    // opens instead of a request.
                    if(moneyUsetAct>=0 && restaMoney>=0){
                        //-- COND SUFIENTE
                        actualizarDineroYnombreUser();
                    }else {
                        //-- COND INSUFICIENTE
                        DialogRechazoPay();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        editText_nameUser_register.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Trimming first means only inner spaces count: " abcd " becomes "abcd" and can
                // enable the button, while "ab cd" disables it.
                nameUser = s.toString().trim();
                boolean contSpace = containsSpaces(nameUser);
                if (contSpace) {
                    sigCampo.setEnabled(false);
                    getDrawable(sigCampo, R.drawable.button_drawable_register_noenabled);
                } else if (isValidNombreUser(nameUser)) {
                    getDrawable(sigCampo, R.drawable.button_drawable_register_enabled);
                    sigCampo.setEnabled(true);
                } else {
                    sigCampo.setEnabled(false);
                    getDrawable(sigCampo, R.drawable.button_drawable_register_noenabled);
                }
            }

        });
    }

    /**
     * indexOf with an int searches for that character code, here the space; tabs and other
     * whitespace are not detected.
     */
    private boolean containsSpaces(String text) {
        int space = 32;
        return text.indexOf(space) != -1;
    }

    public void getDrawable(Button button, int idDrawable) {
        button.setBackgroundResource(idDrawable);
    }

    /**
     * Accepts 4 to 8 characters inclusive, with no check on which characters they are.
     */
    private boolean isValidNombreUser(String nombre) {
        return nombre.length() >= 4 && nombre.length() <= 8;
    }

    /**
     * Hides the button and shows the spinner before sending, so the button cannot be pressed again
     * while the request is pending; the error path or an estado of 2 brings it back. The body
     * carries user_id, idliga, the precomputed remaining balance as cantidad, and the trimmed name
     * as nombre.
     */
    private void actualizarDineroYnombreUser() throws JSONException {
        sigCampo.setVisibility(View.GONE);
        progressBar_finis_register.setVisibility(View.VISIBLE);

        String URL = "https://game.example/api/api.backend.example/v1/AjustesLiga/actualizarDineroyNombre";

        final JSONObject jobject = new JSONObject();
        jobject.put("user_id",iduser);
        jobject.put("idliga",idliga);
        jobject.put("cantidad",restaMoney);
        jobject.put("nombre",nameUser);

        VolleySingleton.getInstance(ChangeNameTeamActivity.this).addToRequestQueue(

                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                RespuestaDineroUserCOMPRANombreEquipo(response);
                            }
                        },

                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                NetworkResponse errorRes = error.networkResponse;
                                // With no network response or an empty body, the switch is skipped
                                // and only the button and spinner are restored below.
                                if (errorRes != null && errorRes.data != null) {

                                    switch (errorRes.statusCode) {
                                        // A 400 body is parsed as JSON and its mensaje field is
                                        // toasted; if the body is not JSON or lacks that key,
                                        // trimMessage returns null and nothing is shown.
                                        case 400:
                                            String json;
                                            json = new String(errorRes.data);
                                            String mensaje = trimMessage(json, "mensaje");
                                            if (mensaje != null) {
                                                Toast.makeText(ChangeNameTeamActivity.this, mensaje, Toast.LENGTH_LONG).show();
                                            }
                                            break;
                                        default:

                                            // Any other status only relabels the button as a retry
                                            // before it reappears.
                                            sigCampo.setText(getResources().getString(R.string.VolverAIntentar));

                                            break;
                                    }
                                }
                                // Runs for every error, so the button always comes back whatever
                                // the status.
                                sigCampo.setVisibility(View.VISIBLE);
                                progressBar_finis_register.setVisibility(View.INVISIBLE);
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
                        // getParamsEncoding is UTF-8 unless overridden.
                        return "application/json; charset=" + getParamsEncoding();
                    }
                });

    }

    /**
     * Maps estado "1" to the success branch and "2" to the server-error branch. Any other value,
     * or a missing estado that throws JSONException, leaves the spinner showing and the button
     * hidden.
     */
    private void RespuestaDineroUserCOMPRANombreEquipo(JSONObject response) {
        try {

            String estado = response.getString("estado");

            int resultado = -1;

            switch (estado){
                case "1":
                    resultado = 0;
                    break;
                case "2":
                    resultado = 1;
                    break;
            }

            switch (resultado){
                case 0:

                    linearChangeUserName.setVisibility(View.GONE);
                    linearSuccesful.setVisibility(View.VISIBLE);

                        // Closes the activity after the success panel has shown for about two
                        // seconds.
                        startProgressBar();

                    break;
                case 1:
                    sigCampo.setVisibility(View.VISIBLE);
                    progressBar_finis_register.setVisibility(View.INVISIBLE);
                    Toast.makeText(ChangeNameTeamActivity.this, getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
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

    /**
     * Shown when the balance cannot cover the price; its button opens the shop.
     */
    private void DialogRechazoPay() {

        // get layoutinflater
        android.view.LayoutInflater li;  //Layout inflater
        li = LayoutInflater.from(ChangeNameTeamActivity.this); // here get the ref

        //get view on dialog
        View subView = li.inflate(R.layout.dialog_dinero_insuficiente, null);

        TextView textviewCompraRealizada = subView.findViewById(R.id.textviewInfoJugNoComp);
        final Button buton = subView.findViewById(R.id.btn_accept_compracoins);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();

        textviewCompraRealizada.setText(getResources().getString(R.string.SinsuficienteDinero));

        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //abriremos la tienda
                Intent intent = new Intent(ChangeNameTeamActivity.this, TiendaUser.class);

                // A fresh ShopClass carries only the user ID and league ID to the shop, under the
                // key myObjectPassed.
                ShopClass tienda = new ShopClass();
                tienda.setIduser(iduser);
                tienda.setIdcomunidad(idliga);

                intent.putExtra("myObjectPassed", tienda);
                startActivity(intent);
            }
        });

        alertDialog.show();
    }
}
