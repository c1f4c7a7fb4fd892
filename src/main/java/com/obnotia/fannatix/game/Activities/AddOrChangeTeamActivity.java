/*
 * Lets a league member pick a new team crest from a grid and pay to swap it on the game server.
 * onCreate reads the user, league and shop item from the launching intent, shows the cost, and
 * wires up the grid and button. Tapping a grid cell stores that cell's image URL in urlimage, and
 * the button sends it as a POST through ActualizarEscudoEquipo. RespuestaEscudoEquipo reads the
 * server's estado flag, and on success startProgressBar closes the screen after a short delay. The
 * error listener and the failure branch both restore the button and hide the spinner so the user
 * can try again.
 */
package com.obnotia.fannatix.game.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Adapter.AdapterAddChangeTeams;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.ShopClass;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NestedGridView;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrChangeTeamActivity extends AppCompatActivity {

    /**
     * The user passed in the intent; iduser is sent to the server and moneyUser is the balance as
     * text.
     */
    private Usuario usuario;
    private String iduser, moneyUser;
    /**
     * Cost of a crest change as text, taken from the shop item; onCreate parses it as an int.
     */
    private String price;

    private Liga liga;
    private String idliga, tipoliga;

    private AdapterAddChangeTeams adapterAddChangeTeams;
    private NestedGridView nestedGridView;
    /**
     * Image URL of the last tapped grid cell, read from its urlimagen text view and sent as urlimg
     * in the request.
     */
    private String urlimage;

    private int mSelectedItem = 0;
    /**
     * Grid position of the last tapped cell.
     */
    private int index = 0;

    // points or money for change price
    private int costChange= 0, restaPrice= 0;

    /**
     * The user's balance parsed from moneyUser; it stays 0 when no user was passed.
     */
    private int moneyUserAct = 0;
    private Button changeorAddTeam;
    private TextView textViewPrice;
    ProgressBar progressBar_finis_register;
    private LinearLayout linearSuccesful;
    // counter driving the delayed close after a successful change
    private int pStatus = 0;

    /**
     * Shop item that supplies the change price.
     */
    private ShopClass tienda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view layout file
        setContentView(R.layout.add_or_change_squad_team);

        // All three extras are read from the same bundle, so the launching intent must carry
        // extras, since getExtras returns null otherwise.
        usuario = getIntent().getExtras().getParcelable("userhasliga");
        if (usuario!=null){
            iduser = usuario.getIduser();
            moneyUser= usuario.getDinero();
            moneyUserAct= Integer.parseInt(moneyUser);
        }
        liga = getIntent().getExtras().getParcelable("ligahasuser");
        if(liga!=null) {
            idliga = liga.getIdliga();
            tipoliga = liga.getTipoliga();
        }

        tienda=getIntent().getExtras().getParcelable("ligahasuserTienda");
        if (tienda!=null){
            price=tienda.getPrecio();
        }

        // Example: a balance of "2000" and a price of "500" give costChange 500 and restaPrice
        // 1500.
        costChange= Integer.parseInt(price);
        restaPrice = moneyUserAct-costChange;


        nestedGridView = (NestedGridView) findViewById(R.id.gridView_teams_jornada);
        adapterAddChangeTeams = new AdapterAddChangeTeams( AddOrChangeTeamActivity.this, tipoliga);
        nestedGridView.setAdapter(adapterAddChangeTeams);

        changeorAddTeam = (Button) findViewById(R.id.siguiente_paso_primero);
        progressBar_finis_register= (ProgressBar) findViewById(R.id.progressBar_finis_register);
        textViewPrice= (TextView) findViewById(R.id.textViewPrice);
        // Locale.ENGLISH formatting groups thousands with commas, so a cost of 1500 shows as 1,500
        // after the label.
        textViewPrice.setText(getResources().getString(R.string.CosteCambiarEscudo)+" "+ NumberFormat.getNumberInstance(Locale.ENGLISH).format(costChange));
        linearSuccesful=(LinearLayout) findViewById(R.id.linearSuccesful);

        changeorAddTeam.setText(getResources().getString(R.string.Cambiar));


        nestedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marking the tapped cell selected also selects its children, and the loop below
                // reads that state to decide which cell gets the highlighted border.
                view.setSelected(true);
                index = position;

                // The button becomes usable only once a crest has been chosen.
                changeorAddTeam.setVisibility(View.VISIBLE);
                changeorAddTeam.setEnabled(true);

                TextView text_view = (TextView) view.findViewById(R.id.urlimagen);
                urlimage = (String) text_view.getText();

                // Repaints the cells: one whose linear_team reports selected gets the black
                // border, and the others get the normal background.
                int mCount = nestedGridView.getAdapter().getCount();
                for (int i = 0; i < mCount; i++) {
                    ViewGroup mSelectedView = (ViewGroup) nestedGridView.getChildAt(i);
                    LinearLayout linearTeam = (LinearLayout) mSelectedView.findViewById(R.id.linear_team);

                    if (linearTeam.isSelected()) {
                        linearTeam.setBackgroundResource(R.drawable.backg_black_border);
                    } else {
                        linearTeam.setBackgroundResource(R.drawable.back_txt_alineacion);
                    }
                }

            }

        });


        changeorAddTeam.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                        // A JSONException while building the request body is only printed.
                        ActualizarEscudoEquipo();
                }catch (JSONException jsonException){
                    jsonException.printStackTrace();
                }

            }
        });
    }


    /**
     * Hides the button and shows the spinner before sending, so the same change cannot be sent
     * again while this request is in flight.
     */
    private void ActualizarEscudoEquipo() throws JSONException{
        changeorAddTeam.setVisibility(View.GONE);
        progressBar_finis_register.setVisibility(View.VISIBLE);

        String URL = "https://game-server.example/api/api.service.example/v1/AjustesLiga/CambiarEscudoEquipo";

        // The body carries the chosen crest URL, the league id and the user id; urlimage holds
        // whatever the last grid tap set.
        JSONObject jobject = new JSONObject();
        jobject.put("urlimg",  urlimage);
        jobject.put("idliga",  idliga);
        jobject.put("user_iduser",  iduser);

        VolleySingleton.getInstance(AddOrChangeTeamActivity.this).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                    RespuestaEscudoEquipo(response);
            }
            },
                new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Volley leaves networkResponse null when no HTTP reply arrived, as on a timeout,
                // and then only the shared reset below runs.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    switch (networkResponse.statusCode) {
                        case 400:
                            // A 400 body is read as JSON with a mensaje field, which is shown as
                            // it is; if that field cannot be read, no toast appears.
                            String jsonError = new String(networkResponse.data);
                            String mensaje = trimMessage(jsonError, "mensaje");
                            if (mensaje != null) {
                                Toast.makeText(AddOrChangeTeamActivity.this, mensaje, Toast.LENGTH_LONG).show();
                            }
                            break;
                        default:
                            // Any other status relabels the button as a retry.
                            changeorAddTeam.setText(getResources().getString(R.string.VolverAIntentar));
                            break;
                    }

                }
                // Runs for every error so the user can send the change again.
                changeorAddTeam.setVisibility(View.VISIBLE);
                progressBar_finis_register.setVisibility(View.INVISIBLE);

            }
        }){
        @Override
        public Map<String, String> getHeaders() {
            // Content-Type is put twice under the same key, so the map ends up holding plain
            // application/json.
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=utf-8");
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/json");

            // Basic auth is built from the API username and password string resources; NO_WRAP
            // keeps the Base64 text on one line, as a header value needs.
            String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
            String auth = "Basic " + Base64.encodeToString(
                    creds.getBytes(), Base64.NO_WRAP);

            headers.put("Authorization", auth);

            return headers;
        }

        @Override
        public String getBodyContentType() {
            // Labels the body with Volley's params encoding, UTF-8 unless it is overridden, so the
            // declared charset matches how the JSON is encoded.
            return "application/json; charset=" + getParamsEncoding();
        }
    });

}



    /**
     * Only estado "1" counts as success; any other value restores the button and shows a generic
     * server error toast.
     */
    private void RespuestaEscudoEquipo( JSONObject response) {

        try {
            String estado= response.getString("estado");
            switch (estado){
                case "1":
                    linearSuccesful.setVisibility(View.VISIBLE);

                    // The success layout stays up while startProgressBar counts down, and then the
                    // activity finishes.
                    startProgressBar();

                    break;
                default:
                    changeorAddTeam.setVisibility(View.VISIBLE);
                    progressBar_finis_register.setVisibility(View.INVISIBLE);
                    Toast.makeText(AddOrChangeTeamActivity.this, getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
                    break;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the string stored under key in a JSON text, or null when the text is not valid JSON
     * or lacks the key, because getString throws in both cases.
     */
    public String trimMessage(String json, String key){
        String trimmedString = null;
        try{
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);

        } catch(JSONException e){
            e.printStackTrace();

        }
        return trimmedString;

    }



    /**
     * A background thread raises pStatus by one every 20 ms up to 101 and posts a check to the
     * main thread after each step, because finish must run there. The check finishes the activity
     * when it sees pStatus at 99, about 99 × 20 ms ≈ 2 s after the start.
     */
    private void startProgressBar() {
        // The handler is created on the main thread, so it posts onto that thread's looper.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (pStatus < 101) {
                    pStatus += 1;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (pStatus==99) {
                                finish();

                            }
                        }
                    });
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


}
