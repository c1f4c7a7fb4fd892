/*
 * Shows one match: its header, its status, and the players' scores for both teams. onCreate reads
 * a Usuario and a MatchesWeek from the intent, then queues a POST for the match details.
 * procesarRespuestaPartido fills the collapsing toolbar, the score, the team images and the status
 * text from that response. Player scores load in a chain: the visitors' list is only built after
 * the local team's adapter reports rows. A loading panel stays visible until that chain settles.
 * Tapping a team image or a player row opens the matching profile screen, passing the user id and
 * league id.
 */
package com.obnotia.fannatix.game.Activities;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Adapter.AdapterPuntuacionPartidos;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.ImagesSingleton;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.MatchesWeek;
import com.obnotia.fannatix.game.classes.Teams;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NestedListView;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartidosActivity extends AppCompatActivity
{
    private CollapsingToolbarLayout collapser;
    /**
     * idpartido, hora_part and the two idteam values come from the intent. idlocal and idvisitante
     * are filled later from the server response.
     */
    private String idpartido, idliga, partido_idpartido, iduser, hora_part;
    private String idlocal, idvisitante, idteamlocal, idteamvisitante;
    private NetworkImageView IMGlocal, IMGvisitante;
    private TextView resvisitante, reslocal;
    private TextView empytextpunt;
    private NestedListView listViewtitulares, listviewVisitantes;
    private ArrayAdapter adaptercomentarios, adapterTitulares, adapterVisitantes;

    private LinearLayout Linear_carga_puntos, linearPuntosjugadores;
    private EmojiconEditText subEditText;
    private ImageLoader imageLoader;
    private TextView textViewEstadoPartido;
    /**
     * Match state from the response: codes 1 to 4 pick a status string, and any other value shows
     * the match date.
     */
    private int estadoPartido = 0;
    private Toolbar toolbar;
    private MatchesWeek partido;
    private Usuario user;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partidos);
        setToolbar();
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        collapser = (CollapsingToolbarLayout) findViewById(R.id.seffafCollapsingToolbarLayout);

        imageLoader = ImagesSingleton.getInstance(this).getImageLoader();

        // The league used throughout this screen is the user's getPrimeraliga value.
        user = getIntent().getExtras().getParcelable("iduserjornada");
        if (user != null)
        {
            iduser = user.getIduser();
            idliga = user.getPrimeraliga();
        }

        partido = getIntent().getExtras().getParcelable("idpartidoJornada");
        if (partido != null)
        {
            idpartido = partido.getIdpartido();
            hora_part = partido.getHora();
            idteamlocal = partido.getIdequipolocal();
            idteamvisitante = partido.getIdequipoVisitante();
            //se carga el partido
            try
            {
                // The request only goes into the Volley queue here, and its response is delivered
                // after onCreate returns, by which time the views below have been looked up.
                CargarPartido();
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        empytextpunt = (TextView) findViewById(R.id.empytextpuntuacionjugadores);
        IMGlocal = (NetworkImageView) findViewById(R.id.img_eqloc_jornada);
        reslocal = (TextView) findViewById(R.id.res_eq_loc);
        resvisitante = (TextView) findViewById(R.id.res_eq_vis);
        IMGvisitante = (NetworkImageView) findViewById(R.id.img_eqvis_jornada);
        textViewEstadoPartido = (TextView) findViewById(R.id.textViewEstadoPartido);
        listViewtitulares = (NestedListView) findViewById(R.id.list_eqlocal_partido);
        listviewVisitantes = (NestedListView) findViewById(R.id.list_eqvisitante_partido);
        linearPuntosjugadores = (LinearLayout) findViewById(R.id.linearPuntosjugadores);
        Linear_carga_puntos = (LinearLayout) findViewById(R.id.Linear_carga_puntos);
        //cargamos los jugadores local y visitante
        try
        {
            // Starts the score chain. It runs even when the match extra is missing, in which case
            // both ids are null.
            CargarListvieweqLocal(idpartido, idteamlocal);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // This text only becomes visible once it is attached with setEmptyView.
        empytextpunt.setText(getResources().getString(R.string.NoHayInfoPartido));
    }

    private void setToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.haber_toolbar);
        setSupportActionBar(toolbar);
        // The navigation icon simply closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    /**
     * POSTs {"idpartido": id} with Basic authentication. On success the response goes to
     * procesarRespuestaPartido. The only error that reaches the user is a 400 with a body, shown
     * as a toast of its "mensaje" field; other statuses, or failures with no network response, do
     * nothing.
     */
    public void CargarPartido() throws JSONException
    {
        String URL_BASE = "https://app.example/api/v1/partidos/obtenerpartido";
        JSONObject jobject = new JSONObject();

        jobject.put("idpartido", idpartido);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL_BASE, jobject, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                procesarRespuestaPartido(response);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null)
                {
                    switch (response.statusCode)
                    {
                        case 400:
                            // Decoded with the platform's default charset.
                            String json = new String(response.data);
                            json = trimMessage(json, "mensaje");
                            if (json != null)
                            {
                                Toast.makeText(PartidosActivity.this, json, Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            }

        })
        {
            @Override
            public Map<String, String> getHeaders()
            {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                // Replaces the Content-Type put two lines above, since a map keeps one value per
                // key.
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                // Encodes "user:password", both taken from string resources, in Base64. NO_WRAP
                // keeps the header value on a single line.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                headers.put("Authorization", auth);
                return headers;
            }

            @Override
            public String getBodyContentType()
            {
                // getParamsEncoding is Volley's request encoding, UTF-8 unless it is overridden.
                return "application/json; charset=" + getParamsEncoding();
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    public void procesarRespuestaPartido(JSONObject jsonObject)
    {
        try
        {
            // A response without a "datos" array is only logged, and the header stays empty.
            JSONArray jsonArray = jsonObject.getJSONArray("datos");
            /* -- Iniciar la lectura del array de partidos -- */
            for (int i = 0; i < jsonArray.length(); i++)
            {
                // Keys are read in order. If one is missing, the rest of that element is skipped,
                // but fields already assigned, such as idlocal, keep their new values.
                try
                {
                    /* -- se crea el objeto json y se almacena su contenido...-- */
                    JSONObject objeto = jsonArray.getJSONObject(i);
                    String imglocal = objeto.getString("imglocal");
                    String resultado_local = objeto.getString("resultado_local");
                    String resultado_vis = objeto.getString("resultado_vis");
                    String imgvis = objeto.getString("imgvis");
                    String fecha_partido = objeto.getString("fecha_partido");
                    idlocal = objeto.getString("idlocal");
                    idvisitante = objeto.getString("idvisitante");
                    String nomlocal = objeto.getString("nomlocal");
                    String nomVis = objeto.getString("nomvis");
                    // getInt also accepts a numeric string such as "3".
                    estadoPartido = objeto.getInt("estado");
                    collapser.setTitle(nomlocal + " - " + nomVis);
                    ConmprobarImagenes(imglocal, resultado_local, resultado_vis, imgvis, fecha_partido);

                    switch (estadoPartido)
                    {
                        // Only codes 1 and 2 set a color. Codes 3, 4 and the default keep whatever
                        // color the view already has.
                        case 1:
                            textViewEstadoPartido.setTextColor(Color.parseColor("#00a658"));
                            textViewEstadoPartido.setText(getResources().getString(R.string.Direct_status));
                            break;

                        case 2:
                            textViewEstadoPartido.setTextColor(Color.parseColor("#FFA500"));
                            textViewEstadoPartido.setText(getResources().getString(R.string.BreakTime_status));
                            break;

                        case 3:
                            textViewEstadoPartido.setText(getResources().getString(R.string.Finished_status));
                            break;

                        case 4:
                            textViewEstadoPartido.setText(getResources().getString(R.string.Deferred_status));
                            break;

                        default:
                            textViewEstadoPartido.setText(fecha_partido);
                    }
                } catch (JSONException e)
                {
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Appends each image path to the base URL with no separator added, so the server value has to
     * supply its own leading slash. The click listeners are set again on each call, replacing the
     * earlier ones.
     */
    public void ConmprobarImagenes(String imglocal, String resultado_local, String resultado_vis, String imgvis, String fecha_part)
    {
        String URL_BASE = "https://app.example/api/v1/equipos";
        IMGlocal.setImageUrl(URL_BASE + imglocal, imageLoader);
        reslocal.setText(resultado_local);
        resvisitante.setText(resultado_vis);
        IMGvisitante.setImageUrl(URL_BASE + imgvis, imageLoader);

        IMGlocal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(PartidosActivity.this, PerfilEquipoActivity.class);
                Teams equipos = new Teams();
                equipos.setUserid(iduser);
                // Uses the team id from the intent, not the idlocal read from the response.
                equipos.setIdequipo(idteamlocal);
                equipos.setIdliga(idliga);
                intent.putExtra("userligaparsed", equipos);
                startActivity(intent);
            }
        });
        IMGvisitante.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(PartidosActivity.this, PerfilEquipoActivity.class);
                Teams equipos = new Teams();
                equipos.setUserid(iduser);
                equipos.setIdliga(idliga);
                equipos.setIdequipo(idteamvisitante);
                intent.putExtra("userligaparsed", equipos);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the value under key in a JSON object body. It returns null when the body isn't valid
     * JSON or lacks the key.
     */
    public String trimMessage(String json, String key)
    {
        String trimmedString;
        try
        {
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);
        } catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }
        return trimmedString;
    }

    /* -- métodos para cargar puntuación de los jugadores de eq local y visitante -- */
    public void CargarListvieweqLocal(String idpartido, String idequipolocal) throws JSONException
    {
        adapterTitulares = new AdapterPuntuacionPartidos(this, idequipolocal, idpartido);
        listViewtitulares.setAdapter(adapterTitulares);

        adapterTitulares.registerDataSetObserver(new DataSetObserver()
        {
            @Override
            public void onChanged()
            {
                super.onChanged();

                // When there are rows, the visitors' list is built and the loading panel stays up
                // until its adapter reports. Because every notification reaches this branch, each
                // later change builds a new visitors' adapter.
                if (adapterTitulares.getCount() != 0)
                {
                    try
                    {
                        CargarListvieweqVisitante(idpartido, idteamvisitante);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                } else
                {
                    // With no local rows the panel is hidden, the empty text is shown, and the
                    // visitors' list is never loaded.
                    Linear_carga_puntos.setVisibility(View.GONE);
                    linearPuntosjugadores.setVisibility(View.VISIBLE);
                    listViewtitulares.setEmptyView(empytextpunt);

                }
            }
        });

        listViewtitulares.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The player id is read from the row's own text view rather than from the
                // adapter's data.
                String idjugador = (String) ((TextView) view.findViewById(R.id.idjugadorpnts)).getText();
                Intent intent = new Intent(PartidosActivity.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                Usuario user = new Usuario();
                jugadores.setIdjugador(idjugador);
                intent.putExtra("idjugadorperfil", jugadores);
                user.setIduser(iduser);
                // The league id is passed through setTieneliga, under the same extra key that the
                // team clicks use.
                user.setTieneliga(idliga);
                intent.putExtra("userligaparsed", user);
                startActivity(intent);
            }
        });
    }

    /**
     * Second step of the chain, called only from the local adapter's observer.
     */
    public void CargarListvieweqVisitante(String idpartido, String idequivisitante) throws JSONException
    {
        adapterVisitantes = new AdapterPuntuacionPartidos(this, idequivisitante, idpartido);
        listviewVisitantes.setAdapter(adapterVisitantes);

        adapterVisitantes.registerDataSetObserver(new DataSetObserver()
        {
            @Override
            public void onChanged()
            {
                super.onChanged();

                // Both branches end the loading state. The empty branch attaches the empty text to
                // the local list, not to this one.
                if (adapterVisitantes.getCount() != 0)
                {
                    Linear_carga_puntos.setVisibility(View.GONE);
                    linearPuntosjugadores.setVisibility(View.VISIBLE);
                    listviewVisitantes.setVisibility(View.VISIBLE);
                } else
                {
                    Linear_carga_puntos.setVisibility(View.GONE);
                    linearPuntosjugadores.setVisibility(View.VISIBLE);
                    listViewtitulares.setEmptyView(empytextpunt);
                }
            }
        });

        // Same navigation as the local list, opening a player's profile with the current user and
        // league.
        listviewVisitantes.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                String idjugador = (String) ((TextView) view.findViewById(R.id.idjugadorpnts)).getText();
                Intent intent = new Intent(PartidosActivity.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                Usuario user = new Usuario();
                jugadores.setIdjugador(idjugador);
                intent.putExtra("idjugadorperfil", jugadores);
                user.setIduser(iduser);
                user.setTieneliga(idliga);
                intent.putExtra("userligaparsed", user);
                startActivity(intent);
            }
        });
    }
}
