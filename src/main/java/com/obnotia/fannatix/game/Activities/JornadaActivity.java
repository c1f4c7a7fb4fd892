/*
 * Shows one matchday of a league: its match grid and its classification, with buttons to step
 * between matchdays. onCreate reads the user and league from the Intent, wires the views and calls
 * CargarJornada, which chains two requests. The league lookup sets tipoliga, and only inside its
 * reply is the current matchday asked for; that reply sets jornadaActual and calls MostrarJornada.
 * MostrarJornada is the one place that changes idjornada and rebuilds both adapters, so the
 * buttons and the match and manager taps all read the matchday from that field. Both requests go
 * through Peticion, which adds JSON and Basic auth headers.
 */
package com.obnotia.fannatix.game.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Adapter.AdapterClasificacionIdjornada;
import com.obnotia.fannatix.game.Adapter.AdapterPartidosIdjornada;
import com.obnotia.fannatix.game.Adapter.AdapterPlayersUsersWeekMatch;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.MatchesWeek;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NestedGridView;
import com.obnotia.fannatix.game.util.NestedListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The matchday (home tile Jornada): its matches and the league's classification for it. Started
 * with "idusuarioJornada" = Usuario{iduser} and "nomligaJornada" = Liga{idliga, nombre}; it asks
 * for the league's competition by its name, as JugadoresActivity does, then for the current
 * matchday, where it opens; the buttons go back to the earlier ones. A match opens MatchActivity,
 * a manager his line-up's points in the matchday.
 */
public class JornadaActivity extends AppCompatActivity {

    private static final String TAG = "JornadaActivity";
    private String iduser, idliga, nombreliga;
    /**
     * tipoliga comes from the first reply and feeds the matches adapter, jornadaActual caps the
     * next button, and idjornada is the matchday on screen; all three stay 0 until the replies
     * arrive.
     */
    private int tipoliga, idjornada, jornadaActual;
    private TextView textViewJornada;
    private Button buttonAnterior, buttonSiguiente;
    private NestedGridView gridPartidos;
    private NestedListView listClasificacion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jornada);

        // Both extras are required: a start without them fails on the getter calls below.
        Usuario user = getIntent().getExtras().getParcelable("idusuarioJornada");
        Liga liga = getIntent().getExtras().getParcelable("nomligaJornada");
        iduser = user.getIduser();
        idliga = liga.getIdliga();
        nombreliga = liga.getNombre();

        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up only finishes this screen, returning to whichever screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(nombreliga);

        textViewJornada = (TextView) findViewById(R.id.textViewJornada);
        buttonAnterior = (Button) findViewById(R.id.buttonJornadaAnterior);
        buttonSiguiente = (Button) findViewById(R.id.buttonJornadaSiguiente);
        gridPartidos = (NestedGridView) findViewById(R.id.gridView_partidos_jornada);
        listClasificacion = (NestedListView) findViewById(R.id.listView_clasificacion_jornada);

        buttonAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back from the matchday on screen, e.g. from 6 to 5.
                MostrarJornada(idjornada - 1);
            }
        });
        buttonSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward from the matchday on screen; MostrarJornada disables this button
                // once idjornada reaches jornadaActual.
                MostrarJornada(idjornada + 1);
            }
        });

        // A match opens MatchActivity, read from the cell's hidden ids
        gridPartidos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The match ids are read from hidden TextViews in the tapped cell, built by
                // AdapterPartidosIdjornada; the matchday comes from idjornada, not from the cell.
                MatchesWeek partido = new MatchesWeek();
                partido.setIdpartido(((TextView) view.findViewById(R.id.idpart_jornada)).getText().toString());
                partido.setIdequipolocal(((TextView) view.findViewById(R.id.idequipolocal_partido)).getText().toString());
                partido.setIdequipoVisitante(((TextView) view.findViewById(R.id.idequipovisitante_partido)).getText().toString());
                partido.setIdWeekMatch(String.valueOf(idjornada));
                // MatchActivity gets only the user id and this league's id, the latter in the
                // primeraliga field.
                Usuario usuario = new Usuario();
                usuario.setIduser(iduser);
                usuario.setPrimeraliga(idliga);
                Intent intent = new Intent(JornadaActivity.this, MatchActivity.class);
                intent.putExtra("iduserjornada", usuario);
                intent.putExtra("idpartidoJornada", partido);
                startActivity(intent);
            }
        });

        // A manager shows his line-up's points in the matchday
        listClasificacion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The manager's id is read from a hidden view in the row; the dialog lists his
                // players for idjornada in this league.
                String idusuario = ((TextView) view.findViewById(R.id.iduser_jorn_clas)).getText().toString();
                try {
                    // The adapter constructor declares JSONException; if it throws, only the trace
                    // is printed and no dialog opens. The null listener means a tap on a player
                    // starts nothing from this code.
                    new AlertDialog.Builder(JornadaActivity.this)
                            .setTitle(((TextView) view.findViewById(R.id.nomequip_jorn_clas)).getText())
                            .setAdapter(new AdapterPlayersUsersWeekMatch(JornadaActivity.this, idliga, idusuario, String.valueOf(idjornada)), null)
                            .show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // CargarJornada only queues the first request; the views fill in later from its
            // callbacks.
            CargarJornada();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Shows a matchday's matches and classification; the buttons stay between 1 and the current one. */
    private void MostrarJornada(int jornada) {
        // Stored first so that later button, match and manager taps use the matchday now shown.
        idjornada = jornada;
        textViewJornada.setText(getResources().getString(R.string.Jornada) + " " + jornada);
        // With jornadaActual 6: on matchday 1 only next is enabled, on 6 only previous, on 3 both.
        // With 0, from a missing key, both are disabled.
        buttonAnterior.setEnabled(jornada > 1);
        buttonSiguiente.setEnabled(jornada < jornadaActual);
        try {
            // Matches are fetched by competition (tipoliga), the classification by this league
            // (idliga) and iduser. If either constructor throws, the trace is printed and that
            // view keeps its previous adapter.
            gridPartidos.setAdapter(new AdapterPartidosIdjornada(this, tipoliga, String.valueOf(jornada)));
            listClasificacion.setAdapter(new AdapterClasificacionIdjornada(this, idliga, String.valueOf(jornada), iduser));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Asks for the league's competition ("ligas_idliga"), then for the current matchday ({"idjornada":"6"}). */
    public void CargarJornada() throws JSONException {
        JSONObject jobject = new JSONObject();
        // The league is looked up by its name, not by its id.
        jobject.put("nombre", nombreliga);
        Peticion(Request.Method.POST, "https://game.example/api/v1/liga/obtenerliga", jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt gives 0 when the key is missing or not numeric, so tipoliga becomes 0
                // instead of failing.
                tipoliga = response.optInt("ligas_idliga");
                // Queued only inside the first reply, so tipoliga is set before any matches
                // adapter is built.
                Peticion(Request.Method.GET, "https://game.example/api/v1/Jornada/obtenerJornadaActual", null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // {"idjornada":"6"} gives 6, because optInt converts numeric strings, and
                        // MostrarJornada(6) then opens on the last enabled matchday.
                        jornadaActual = response.optInt("idjornada");
                        MostrarJornada(jornadaActual);
                    }
                });
            }
        });
    }

    private void Peticion(int method, String url, JSONObject jobject, Response.Listener<JSONObject> listener) {
        // Errors are only logged. A failed step stops the chain, and the screen stays unfilled,
        // with no message to the user.
        JsonObjectRequest request = new JsonObjectRequest(method, url, jobject, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Volley:" + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Credentials from two string resources are joined as "user:password", Base64
                // encoded without line breaks and sent as HTTP Basic authorization.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Volley delivers the listener callbacks on the main thread, which is why they may update
        // views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
