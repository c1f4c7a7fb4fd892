/*
 * Shows a team's profile: a list of its players loaded by AdapterJugadoresEquipos, and a header
 * with market value, release-clause value, points, player count, average points and crest.
 * onCreate reads a Teams extra and builds the list adapter. A data-set observer on that adapter
 * swaps the loading layout for the scroll view and only then sends the authenticated header POST.
 * That response fills the TextViews and loads the crest through Glide. A worker thread animates
 * the progress bar until the scroll view becomes visible, and tapping a player opens
 * PerfilJugadorActivity with the player id plus this team's user and league ids.
 */
package com.obnotia.fannatix.game.Activities;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.obnotia.fannatix.game.Adapter.AdapterJugadoresEquipos;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Teams;
import com.obnotia.fannatix.game.classes.Usuario;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfilEquipoActivity extends AppCompatActivity {

    /**
     * Kept as a field because the data-set observer reads its count on every change notification.
     */
    ArrayAdapter adapter;
    String URL_BASE = "https://game.example/api/api.app.example/v1";
    private String idEquipo;
    private String iduser;
    /**
     * Parcelable Teams from the launching Intent; its ids feed both the list request and the
     * header request.
     */
    private Teams equipo;
    private TextView mTitle;
    private ImageView imageEquipo;
    private GlideUrl url;
    private TextView PuntosEquipo;
    private TextView ValorClausEquipo;
    private TextView ValorEquipoMercado;
    private TextView JugadoresEquipo;
    private TextView med_JugadoresEquipo;
    /**
     * League id of the team, forwarded to the player profile together with iduser.
     */
    private String idligacomunidad;
    /**
     * The loading layout and this scroll view are shown one at a time; the progress thread polls
     * this view's visibility to know when to stop.
     */
    private ScrollView scrollViewPerfilJugador;
    private LinearLayout LinearPerfilJugador;
    //progressbar
    private ProgressBar progressBar;
    //imagevolley
    ImageLoader imageLoader = VolleySingleton.getInstance(this).getImageLoader();
    //listview
    ListView listView;
    //puntos totales de los jugadores
    double puntosTotales =0;
    /**
     * Shared between the progress thread and the Runnables it posts: it counts 1 to 99, wraps to
     * 0, and is forced to 101 to end the loop.
     */
    private int pStatus = 0;
    /**
     * Average points per player, set in procesarRespuestaGet; it is 0 whenever total points or
     * player count is 0.
     */
    private double med_player_pts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil_equipo);
        setToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //scroll y linear layout para realsizar transiciones
        scrollViewPerfilJugador = (ScrollView) findViewById(R.id.scrollViewPerfilJugador);
        LinearPerfilJugador = (LinearLayout) findViewById(R.id.LinearPerfilJugador);
        progressBar = (ProgressBar) findViewById(R.id.progress_linear_comunidad);

        // Must run after the scroll view and progress bar lookups above, because the new thread
        // reads both straight away.
        startProgressBar();

        med_JugadoresEquipo = (TextView)findViewById(R.id.med_JugadoresEquipo);
        ValorEquipoMercado = (TextView) findViewById(R.id.ValorEquipoMercado);
        ValorClausEquipo = (TextView) findViewById(R.id.ValorClausEquipo);
        PuntosEquipo = (TextView) findViewById(R.id.PuntosEquipo);
        JugadoresEquipo = (TextView) findViewById(R.id.JugadoresEquipo);
        imageEquipo = (ImageView) findViewById(R.id.imageEquipo);
        listView = (ListView)findViewById(R.id.list_equipo_jugadores);
        // The Teams extra is looked up under the key userligaparsed; when it is absent, neither
        // list nor header is requested and the progress loop keeps cycling until the activity
        // finishes.
        Bundle bundle = getIntent().getExtras();
        equipo  = bundle.getParcelable("userligaparsed");
        if (equipo!=null)
        {
            idEquipo = equipo.getIdequipo();
            iduser = equipo.getUserid();
            idligacomunidad = equipo.getIdliga();
            try {
                // Only the list is requested here; the header request waits for the adapter's
                // first non-empty change.
                Cargarlistview();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        // Hides the default title so the custom toolbar_title TextView, filled later from
        // nombre_equipo, is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation arrow just finishes this activity, returning to whatever launched it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Stored as a field because procesarRespuestaGet sets its text when the header arrives,
        // well after setToolbar has run.
        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

    }

    private void cargarCabeceraEquipo() throws JSONException {
        JsonObjectRequest request;
        String URL = "https://game.example/api/api.app.example/v1/PerfilEquipo/HeadboardTeam";
        // The body is {"idEquipo": team id}; the response must carry nombre_equipo, img_equipo,
        // jugadores, valorMercado and clausula.
        JSONObject jobject = new JSONObject();
        //params
        jobject.put("idEquipo",idEquipo);


        //creamos la request a enviar.
        request = new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                procesarRespuestaGet(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only an HTTP 400 that has a body gives feedback, a toast of its mensaje field;
                // timeouts, missing network and every other status are dropped without a message.
                NetworkResponse errorRes = error.networkResponse;
                String stringData = "";
                if (errorRes != null && errorRes.data != null) {

                    switch (errorRes.statusCode) {
                        case 400:
                            stringData = new String(errorRes.data);
                            stringData = trimMessage(stringData, "mensaje");
                            if (stringData != null) {
                                Toast.makeText(PerfilEquipoActivity.this, stringData, Toast.LENGTH_SHORT).show();
                            }
                            break;


                        default:
                            break;
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                // A HashMap keeps one value per key, so this put replaces the Content-Type set two
                // lines up.
                headers.put("Content-Type", "application/json");
                // Basic auth is user:pass from the username_api and pass_api string resources,
                // Base64-encoded with NO_WRAP so no line break ends up inside the header value.
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);

                return headers;
            }

            @Override
            public String getBodyContentType() {
                // The charset comes from Volley's params encoding, UTF-8 unless overridden.
                return "application/json; charset=" + getParamsEncoding();
            }
        };

        // Volley delivers the callbacks on the main thread, which is why the listeners can update
        // views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void procesarRespuestaGet(JSONObject response) {
        try {
           String nombre_equipo = response.getString("nombre_equipo");
              String ImgEquipo = response.getString("img_equipo");
             // getInt throws JSONException on a missing or non-numeric field, which skips every
             // setText and the crest load below.
             int jugadores = response.getInt("jugadores");
             int valorMercado = response.getInt("valorMercado");
          int clausula = response.getInt("clausula");
          // Taken from the puntosTotales field rather than from the response; see
          // getPuntosTotales.
          double puntosTotales = getPuntosTotales();
            //calculamos la media de cada jugador
            if (puntosTotales !=0 && jugadores !=0)
            {
                med_player_pts = puntosTotales/jugadores;
            }else
            {
                med_player_pts = 0;
            }
           // Locale.ENGLISH groups thousands with commas whatever the device locale, so 1500000
           // shows as 1,500,000.
           ValorEquipoMercado.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(valorMercado));
          ValorClausEquipo.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(clausula));
          PuntosEquipo.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntosTotales)+" "+getResources().getString(R.string.puntos_comunidad));
          JugadoresEquipo.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(jugadores));
          med_JugadoresEquipo.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(med_player_pts));
          mTitle.setText(nombre_equipo);

            // The crest request repeats the API's basic-auth header, built the same way as in
            // getHeaders.
            String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
            String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
            //cargamos la imagen con el header
            url = new GlideUrl(URL_BASE+ImgEquipo, new LazyHeaders.Builder()
                    .setHeader("Authorization", auth)
                    .build());
            // img_equipo is a path appended to URL_BASE; Glide sends the Authorization header
            // through the GlideUrl's LazyHeaders.
            Glide.with(this).load(url).into(imageEquipo);
            Log.e("IMAGE PROFILE ", URL_BASE+ImgEquipo);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    private void Cargarlistview() throws JSONException {
        //listview
        //realizamos la transición entre el becker y el perfil del usuario
        String URL_BASE  = "https://game.example/api/api.app.example/v1/PerfilEquipo/obtenerlistajugadores";


        // The adapter receives the endpoint and team id and fetches the players itself.
        adapter = new AdapterJugadoresEquipos(this, URL_BASE, idEquipo);

        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
       // Runs on every data-set change: each non-empty change reveals the content and sends
       // another header request, while an empty list leaves the loading layout up.
       adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getCount() != 0) {
                    LinearPerfilJugador.setVisibility(View.GONE);
                    // Making the scroll view visible is also what ends the progress thread's loop.
                    scrollViewPerfilJugador.setVisibility(View.VISIBLE);
                   //realizamos las peticiones
                    try {
                       cargarCabeceraEquipo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String idjugador;
                // The player id is read back from the tapped row's jugadorid_jugador TextView, not
                // looked up by position.
                idjugador = (String) ((TextView) view.findViewById(R.id.jugadorid_jugador)).getText();
                Intent intent = new Intent(PerfilEquipoActivity.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                // The Usuario passed on carries the team's Userid and Idliga, which
                // PerfilJugadorActivity receives under userligaparsed.
                Usuario user = new Usuario();
                jugadores.setIdjugador(idjugador);
                intent.putExtra("idjugadorperfil", jugadores);
                user.setIduser(iduser);
                user.setTieneliga(idligacomunidad);
                intent.putExtra("userligaparsed", user);
                startActivity(intent);
            }
        });

    }
    /**
     * Returns the string under key from a JSON error body, or null when the body is not JSON or
     * lacks the key, in which case no toast appears.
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
     * The field starts at 0 and changes only through setPuntosTotales; while it is 0 the header
     * shows 0 points and a 0 average.
     */
    public double getPuntosTotales() {
        return puntosTotales;
    }
    /**
     * To affect the displayed total and average, this must be called before the header response is
     * processed.
     */
    public void setPuntosTotales(double puntosTotales) {
        this.puntosTotales = puntosTotales;
    }

    /**
     * The Handler is created here on the main thread, so the posted setProgress calls run on the
     * UI thread while the counting runs on the worker thread.
     */
    private void startProgressBar() {

        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps 8 ms, so one sweep from 1 to 99 takes about 0.8 s; the loop
                // ends once the activity is finishing or pStatus passes 100.
                while (pStatus < 101 && !isFinishing()) {
                    pStatus += 1;

                    // The posted Runnable reads pStatus when it runs rather than when it is
                    // posted, so it may show a later count.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(pStatus);

                        }
                    });
                    // Once the content is visible, pStatus jumps to 101 to leave the loop;
                    // otherwise reaching 99 wraps it to 0 so the bar keeps sweeping.
                    if (scrollViewPerfilJugador.getVisibility() == View.VISIBLE) {
                        pStatus = 101;
                    } else if (pStatus == 99)
                        pStatus = 0;
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }
}
