/*
 * Shows another user's team within a league: a header with total points, team value, clause value,
 * player count, average points and crest, plus that user's player list. onCreate reads a Liga
 * extra and a Usuario extra, then sends the authenticated header POST and builds
 * AdapterProfileOtherUser back to back, so the two loads complete independently. A data-set
 * observer swaps the loading layout for the scroll view once the list has items. Tapping a player
 * opens PerfilJugadorActivity with the player id, the viewer's own user id and the league id.
 */
package com.obnotia.fannatix.game.Activities;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.obnotia.fannatix.game.Adapter.AdapterProfileOtherUser;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.ImagesSingleton;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfilUsuarioEquipos extends AppCompatActivity{
    private TextView PuntosTotales;
    private TextView valorEquipoUsuario;
    private long ClausulaEquipo;
    ScrollView ScrollComunidad;
    LinearLayout LinearComunidad;
    private ImageView EscudoEquipoUser;
    private TextView ValorClausEquipo;
    private Toolbar toolbar;
    private TextView numeroJugadoresUser;
    /**
     * Both default to a single space; nombreEquipo keeps it, and so does the toolbar title, when
     * no Liga extra arrives.
     */
    private String img_equipo=" ";
    private String nombreEquipo = " ";
    private int puntos;
    /**
     * Read with getLong, so team values beyond int range are kept.
     */
    private long valorEquipo;
    private GlideUrl url;
    private TextView mediaJugadoresUser;
    private double med_pts_players = 0;
    private int numJugadores;
    /**
     * Id of the user whose team is shown, taken from Liga.getUsuarios; it is sent to the header
     * endpoint and to the adapter.
     */
    String iduser;
    private Liga liga;
    private Usuario user;
    /**
     * Id of the viewer from the Usuario extra; it stays null when that extra is missing, and it is
     * the id that item taps forward.
     */
    private String Myiduser;
    String idliga;
    //url base y volley para cargar la imagen
    String URL_BASE = "https://game.example/api/api.app.example/v1";
    private ImageLoader imageLoader;
    //listview
    private ListView listView;
    private ArrayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil_usuario_equipos);
        //definimos el texview de los puntosTotales
        PuntosTotales = (TextView) findViewById(R.id.PuntosTotales);
        valorEquipoUsuario = (TextView) findViewById(R.id.valorEquipoUsuario);
        numeroJugadoresUser = (TextView) findViewById(R.id.numeroJugadoresUser);
        LinearComunidad = (LinearLayout) findViewById(R.id.LinearComunidad);
        ScrollComunidad = (ScrollView) findViewById(R.id.ScollPerfilUserEquipo);
        listView  =  (ListView) findViewById(R.id.listView_jugadores_user);
        EscudoEquipoUser  = (ImageView) findViewById(R.id.EscudoEquipoUser);
        ValorClausEquipo  =(TextView) findViewById(R.id.ValorClausEquipo);
        mediaJugadoresUser  = (TextView) findViewById(R.id.mediaJugadoresUser);
        //parseamos el objeto liga
        //obtenemos el bundle
        Bundle bundle = getIntent().getExtras();
        // The extras come under the keys nombreligaParsed and nombreligaParsedUser; without the
        // Liga, nothing is requested and the loading layout stays up.
        liga  = bundle.getParcelable("nombreligaParsed");
        user = bundle.getParcelable("nombreligaParsedUser");
        if (user !=null)
        {
            Myiduser = user.getIduser();
        }
        if(liga!=null)
        {
            iduser = liga.getUsuarios();
            idliga = liga.getIdliga();
            //obtenemos el nombre del equipo
            nombreEquipo = liga.getNombre();
            //llamadas a los metedos
            try {
                // A JSONException while building the header body also skips CargarListview, since
                // both calls share this try.
                CargarInfoUserYliga();
                CargarListview();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //cargamos la toolbar
        setToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //instanacia para obtener imagen en volley
        imageLoader = ImagesSingleton.getInstance(this).getImageLoader();

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(nombreEquipo);

    }

    private void CargarInfoUserYliga() throws JSONException {
        JsonObjectRequest request;
        String URL = "https://game.example/api/api.app.example/v1/PerfilUsuarioEquipo/HeadboardTeam";
        // The body is {"idUser": owner id, "ligaid": league id}; the response must carry
        // img_equipo, puntos, valorEquipo, numJugadores and valorclausula.
        JSONObject jobject = new JSONObject();
        //params
        jobject.put("idUser",iduser);
        jobject.put("ligaid",idliga);

        //creamos la request a enviar.
        request = new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                RespuestaInfoUserLiga(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only a 400 that has a body gives feedback, here as a long toast of its mensaje
                // field; other failures are dropped without a message.
                NetworkResponse errorRes = error.networkResponse;
                String stringData = "";
                if (errorRes != null && errorRes.data != null) {

                    switch (errorRes.statusCode) {
                        case 400:
                            stringData = new String(errorRes.data);
                            stringData = trimMessage(stringData, "mensaje");
                            if (stringData != null) {
                                Toast.makeText(PerfilUsuarioEquipos.this, stringData, Toast.LENGTH_LONG).show();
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
                // This put replaces the Content-Type set two lines up, since a HashMap holds one
                // value per key.
                headers.put("Content-Type", "application/json");
                // Basic auth is user:pass from string resources, Base64-encoded with NO_WRAP; the
                // crest request below builds the same header.
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);

                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }
        };

        // The response and error callbacks run on the main thread, so they can update views
        // directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void RespuestaInfoUserLiga(JSONObject response) {
        try {
            img_equipo = response.getString("img_equipo");
            puntos = response.getInt("puntos");
            valorEquipo = response.getLong("valorEquipo");
            numJugadores = response.getInt("numJugadores");
            ClausulaEquipo = response.getInt("valorclausula");
            // The (double) cast makes the division fractional: 25 points over 4 players gives 6.25
            // instead of the 6 that int division would give; zero points or zero players give 0
            // without dividing.
            if(puntos!=0 && numJugadores!=0)
            {
                med_pts_players = (double) puntos/numJugadores;
            }else
            {
                med_pts_players = 0;
            }
            //seteamos datos
            PuntosTotales.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntos)+" "+getResources().getString(R.string.puntos_comunidad));
            // Locale.ENGLISH groups with commas, so a value of 1500000 shows as 1,500,000 whatever
            // the device locale.
            valorEquipoUsuario.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(valorEquipo)));
            numeroJugadoresUser.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(numJugadores)));
            ValorClausEquipo.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(ClausulaEquipo)));
            mediaJugadoresUser.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(med_pts_players)));
            //cargamos el escudo con glide
            //creamos el header
            String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
            String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
            //cargamos la imagen con el header
            url = new GlideUrl(URL_BASE+img_equipo, new LazyHeaders.Builder()
                    .setHeader("Authorization", auth)
                    .build());
            // The crest URL is URL_BASE plus img_equipo, fetched by Glide with the Authorization
            // header attached.
            Glide.with(this).load(url).into(EscudoEquipoUser);

        } catch (JSONException e) {
            // Every field is read before any view is set, so a missing or mistyped field leaves
            // all header views at their layout defaults.
            e.printStackTrace();
        }


    }

    public void CargarListview() throws JSONException {
        //listview
        //realizamos la transición entre el becker y el perfil del usuario




        adapter = new AdapterProfileOtherUser(this, idliga, iduser);

        listView.setAdapter(adapter);
       // A non-empty change only reveals the content; unlike the team profile screen, the header
       // request was already sent from onCreate.
       adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getCount() != 0) {
                    ScrollComunidad.setVisibility(View.VISIBLE);
                    LinearComunidad.setVisibility(View.GONE);

                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String idjugador;
                // The player id comes from the tapped row's jugadorid_jugador TextView rather than
                // from position.
                idjugador = (String) ((TextView) view.findViewById(R.id.jugadorid_jugador)).getText();
                Intent intent = new Intent(PerfilUsuarioEquipos.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                Usuario user = new Usuario();
                jugadores.setIdjugador(idjugador);
                intent.putExtra("idjugadorperfil", jugadores);
                // The forwarded Usuario carries the viewer's Myiduser rather than the owner's
                // iduser, together with this league id.
                user.setIduser(Myiduser);
                user.setTieneliga(idliga);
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
}
