/*
 * Shows a league's statistics screen: daily value rises and falls, highest and lowest release
 * clauses, injured players and best point averages. onCreate reads a Liga parcel from the intent
 * and posts its name to the server, which returns the league id and type. Each section then gets
 * an adapter built from an endpoint and that type. The adapters' change callbacks reveal sections,
 * start the second list of a pair (falls after rises, low clauses after high ones) and swap the
 * loading layout for the scroll view. Meanwhile a background thread animates a progress bar until
 * that scroll view is visible.
 */
package com.obnotia.fannatix.game.Activities;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Adapter.AdapterClausulas;
import com.obnotia.fannatix.game.Adapter.AdapterEstadisticasLesionados;
import com.obnotia.fannatix.game.Adapter.AdapterMediasPuntosJugadores;
import com.obnotia.fannatix.game.Adapter.AdapterSubidasBajadasDiarias;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NestedListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled in stages: liga, nombreliga and iduser in onCreate, then idliga and tipodeliga
 * when the server replies. The row and button click listeners read them later to build the intents
 * for the profile and injury screens.
 */
public class Estadisticas extends AppCompatActivity {

    private Toolbar toolbar;
    //Objeto del objeto seleccionad
    private Liga liga;

    /**
     * Taken from liga.getUsuarios() and copied into every Usuario passed to the player profile and
     * injury screens.
     */
    private String iduser;
    /**
     * Set only from the server reply in procesarRespuestaGet, so it stays null until that reply
     * arrives.
     */
    private String idliga;
    private String nombreliga;
    /**
     * Keeps its default 0 unless the reply has an integer under "ligas_idliga"; with 0 no
     * statistics list is loaded.
     */
    private int tipodeliga;

    private NestedListView ListaSubidaValores;
    private NestedListView ListaBajadaValores;

    private NestedListView ListaClausulasMasAltas;
    private NestedListView ListaClausulasMasBajas;

    private NestedListView ListaEstadoLesionados;
    private NestedListView ListaMediaPuntos;

    private Button button_ir_TodosLesionados;

    private LinearLayout linear_subidasbajadasUno;
    private LinearLayout linear_subidasbajadasDos;

    TextView Textview_subidad_valor;
    TextView Textview_bajadas_valor;

    private LinearLayout Linear_ClausulasAltasBajas;
    LinearLayout LinearComunidad;

    private ScrollView ScrollViewStatics;
    private LinearLayout LinearStatics;
    private ProgressBar progressBar;
    /**
     * Shared between the progress thread, which changes it, and the runnables posted to the UI
     * thread, which read it when they run.
     */
    private int pStatus = 0;

    /**
     * Kept as fields so the DataSetObserver callbacks can ask each adapter for its current item
     * count.
     */
    ArrayAdapter adapterSubidas;
    ArrayAdapter adapterBajadas;
    ArrayAdapter adapterCLaltas;
    ArrayAdapter adapterCLbajas;
    ArrayAdapter adapterValtos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estadisticas);
        setToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // These three views must be found before startProgressBar, because the progress thread
        // reads progressBar and ScrollViewStatics from its first step.
        progressBar = (ProgressBar) findViewById(R.id.progress_linear_comunidad);
        ScrollViewStatics = (ScrollView) findViewById(R.id.ScrollViewStatics);
        LinearStatics = (LinearLayout) findViewById(R.id.LinearStatics);
        startProgressBar();

        // The launching intent must carry extras holding a parcelable Liga under "NomLigaJornada";
        // getExtras returns null when the intent has no extras at all.
        Bundle bundle = getIntent().getExtras();
        liga = bundle.getParcelable("NomLigaJornada");

        // Without a Liga no request is sent, so the scroll view never becomes visible and the
        // progress bar keeps cycling.
        if(liga!=null){
            nombreliga=liga.getNombre();
            iduser=liga.getUsuarios();
            try {
                // The request is asynchronous and Volley delivers the reply on the main thread
                // after onCreate returns, so the list and layout fields found below are set before
                // procesarRespuestaGet uses them.
                cargarDatosIDliga();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        ListaSubidaValores= (NestedListView) findViewById(R.id.lv_subidas_valor_stats);
        ListaBajadaValores= (NestedListView) findViewById(R.id.lv_bajadas_valor_stats);

        ListaClausulasMasAltas=(NestedListView) findViewById(R.id.lv_clausulasAltas_valor_stats);
        ListaClausulasMasBajas=(NestedListView) findViewById(R.id.lv_clausulasBajas_valor_stats);

        ListaEstadoLesionados=(NestedListView) findViewById(R.id.lv_estadolesionadosJugadores);
        ListaMediaPuntos=(NestedListView) findViewById(R.id.lv_mediaMejoresJugadores);

        linear_subidasbajadasUno= (LinearLayout) findViewById(R.id.linear_subidasbajadasUno);
        linear_subidasbajadasDos= (LinearLayout) findViewById(R.id.linear_subidasbajadasDos);

        Linear_ClausulasAltasBajas= (LinearLayout) findViewById(R.id.clausulas_altasbajas);

        Textview_subidad_valor= (TextView) findViewById(R.id.Linear_subidad_valor);
        button_ir_TodosLesionados= (Button) findViewById(R.id.button_ir_TodosLesionados);

        Textview_bajadas_valor= (TextView) findViewById(R.id.Linear_bajadas_valor);



    }

    /**
     * The title is drawn by a TextView inside the custom toolbar, so the action bar's own title is
     * turned off.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation closes this screen and returns to the previous one.
                Estadisticas.this.finish();
            }
        });
        TextView mTitle=(TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.Estadisticas));
    }


    // Metodo que conecta con el servidor y obtiene los datos de la liga
    private void cargarDatosIDliga() throws JSONException {
        // Request body is {"nombre": <league name>}, and the server answers with the league's id
        // and type.
        JSONObject jobject = new JSONObject();
        jobject.put("nombre", nombreliga);

        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST, "https://api.server.example/v1/liga/obtenerliga", jobject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            procesarRespuestaGet(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // networkResponse is null for timeouts and lost connections, so those
                        // failures end silently with no message.
                        NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            switch (response.statusCode) {
                                // Only a 400 reply with a body shows a toast, and only when its
                                // JSON has a "mensaje" string; other status codes are ignored.
                                case 400:
                                    String json = new String(response.data);
                                    json = trimMessage(json, "mensaje");
                                    if (json != null) Toast.makeText(Estadisticas.this, json, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }
            @Override
            public String getBodyContentType() {
                // Volley's params encoding defaults to UTF-8, which gives "application/json;
                // charset=UTF-8".
                return "application/json; charset=" + super.getParamsEncoding();
            }
        });

    }

    /**
     * Both reads share one try block. If "idliga" is missing, tipodeliga is never read and stays
     * 0. If only "ligas_idliga" is missing, idliga is set but tipodeliga stays 0. In both cases no
     * list loads.
     */
    private void procesarRespuestaGet(JSONObject response) throws JSONException {
        try {
            idliga = response.getString("idliga");
            tipodeliga= response.getInt("ligas_idliga");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Four loaders start here for any type of 1 or more. The falls and low clause lists are
        // not started here; they start later from the observers of the rises and high clause
        // adapters.
        if(tipodeliga>=1){
            CargaslistSubidas(tipodeliga);
            ClausulaMasAltas(tipodeliga);
            MediaJugadoresMasGrandes(tipodeliga);
            EstadoJugadores(tipodeliga);

        }

    }

    /**
     * Sets up the daily rises list. When the list reports data, it shows the rises header and the
     * second container, and starts the falls list.
     */
    private void CargaslistSubidas(final int tipoliga) throws JSONException {

        String direcByTipoLiga ="https://api.server.example/v1/Estadisticas/ObtenerSubidasDiarias";

        adapterSubidas= new AdapterSubidasBajadasDiarias(Estadisticas.this, direcByTipoLiga,tipoliga);
        ListaSubidaValores.setAdapter(adapterSubidas);
        adapterSubidas.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // onChanged runs on every notifyDataSetChanged of the adapter, so each non-empty
                // notification builds and attaches a new falls adapter.
                if (adapterSubidas.getCount() != 0) {
                    Textview_subidad_valor.setVisibility(View.VISIBLE);
                    linear_subidasbajadasDos.setVisibility(View.VISIBLE);
                   try {
                       CargaslistBajadas(tipoliga);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    }
            }
        });
        ListaSubidaValores.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The player id is read from a TextView inside the tapped row, so the row layout
                // must contain idjugador_bajasysubidas.
                String idjugador= (String) ((TextView) view.findViewById(R.id.idjugador_bajasysubidas)).getText();
                Intent myIntent = new Intent(Estadisticas.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                Usuario user=new Usuario();
                jugadores.setIdjugador(idjugador);
                myIntent.putExtra("idjugadorperfil", jugadores);
                user.setIduser(iduser);
                // idliga is known here, because this list only exists after the league reply has
                // been processed.
                user.setTieneliga(idliga);
                myIntent.putExtra("userligaparsed", user);
                startActivity(myIntent);
            }
        });


    }
    /**
     * Reuses the rises adapter class with the falls endpoint and is only called from the rises
     * observer.
     */
    private void CargaslistBajadas(int tipoliga) throws JSONException {

        String direcByTipoLiga ="https://api.server.example/v1/Estadisticas/ObtenerBajadasDiarias";
        adapterBajadas= new AdapterSubidasBajadasDiarias(Estadisticas.this, direcByTipoLiga,tipoliga);
        ListaBajadaValores.setAdapter(adapterBajadas);
        adapterBajadas.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapterBajadas.getCount() != 0) {
                    Textview_bajadas_valor.setVisibility(View.VISIBLE);
                    // Non-empty falls data reveals linear_subidasbajadasUno and the falls header.
                    // The rises data reveals the other container, Dos.
                    linear_subidasbajadasUno.setVisibility(View.VISIBLE);
                }
            }
        });
        ListaBajadaValores.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String idjugador= (String) ((TextView) view.findViewById(R.id.idjugador_bajasysubidas)).getText();
                Intent myIntent = new Intent(Estadisticas.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                Usuario user=new Usuario();
                jugadores.setIdjugador(idjugador);
                myIntent.putExtra("idjugadorperfil", jugadores);
                user.setIduser(iduser);
               user.setTieneliga(idliga);
                myIntent.putExtra("userligaparsed", user);
                startActivity(myIntent);
            }
        });



    }
    /**
     * Sets up the highest clause list. Its first non-empty notification starts the lowest clause
     * list and ends the loading state.
     */
    private void  ClausulaMasAltas(final int tipodeliga) throws JSONException {
        String direcByTipoLiga ="https://api.server.example/v1/Estadisticas/ObtenerClausulaMasAltas";

        adapterCLaltas= new AdapterClausulas(Estadisticas.this, direcByTipoLiga,tipodeliga);
        ListaClausulasMasAltas.setAdapter(adapterCLaltas);
        adapterCLaltas.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Making ScrollViewStatics visible is what the progress thread checks to stop its
                // loop; LinearStatics, the loading layout, is removed at the same time.
                if (adapterCLaltas.getCount() != 0) {
                    try {
                        ClausulaMasbajas(tipodeliga);
                        Linear_ClausulasAltasBajas.setVisibility(View.VISIBLE);
                        ScrollViewStatics.setVisibility(View.VISIBLE);
                        LinearStatics.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    Linear_ClausulasAltasBajas.setVisibility(View.VISIBLE);

                }
            }
        });
        ListaClausulasMasAltas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String idjugador= (String) ((TextView) view.findViewById(R.id.idjugador_bajasysubidas)).getText();
                Intent myIntent = new Intent(Estadisticas.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                Usuario user=new Usuario();
                jugadores.setIdjugador(idjugador);
                myIntent.putExtra("idjugadorperfil", jugadores);
                user.setIduser(iduser);
                user.setTieneliga(idliga);
                myIntent.putExtra("userligaparsed", user);
                startActivity(myIntent);
            }
        });
    }

    /**
     * Started only from the high clause observer; it uses the same AdapterClausulas class with the
     * lowest clause endpoint.
     */
    private void  ClausulaMasbajas(int tipodeliga) throws JSONException {
        String direcByTipoLiga ="https://api.server.example/v1/Estadisticas/ObtenerClausulaMasBajas";

        adapterCLbajas= new AdapterClausulas(Estadisticas.this, direcByTipoLiga,tipodeliga);
            ListaClausulasMasBajas.setAdapter(adapterCLbajas);
        adapterCLbajas.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapterCLbajas.getCount() != 0) {
                    Linear_ClausulasAltasBajas.setVisibility(View.VISIBLE);

                }
            }
        });
        ListaClausulasMasBajas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String idjugador= (String) ((TextView) view.findViewById(R.id.idjugador_bajasysubidas)).getText();
                Intent myIntent = new Intent(Estadisticas.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                Usuario user=new Usuario();
                jugadores.setIdjugador(idjugador);
                myIntent.putExtra("idjugadorperfil", jugadores);
                user.setIduser(iduser);
                user.setTieneliga(idliga);
                myIntent.putExtra("userligaparsed", user);
                startActivity(myIntent);
            }
        });
    }

    /**
     * Both branches of its observer reveal the scroll view, so the first notification from this
     * adapter ends the loading state whatever the other lists hold.
     */
    private void EstadoJugadores(final int tipodeliga) throws JSONException {

        String direcByTipoLiga ="https://api.server.example/v1/Estadisticas/ObtenerLesionados";
        final ArrayAdapter adapterLesionados= new AdapterEstadisticasLesionados(Estadisticas.this, direcByTipoLiga,tipodeliga);
        ListaEstadoLesionados.setAdapter(adapterLesionados);
        adapterLesionados.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapterLesionados.getCount() != 0) {
                    Linear_ClausulasAltasBajas.setVisibility(View.VISIBLE);
                    ScrollViewStatics.setVisibility(View.VISIBLE);
                    LinearStatics.setVisibility(View.GONE);
                    // The listener is attached only when injured players exist. It passes a
                    // Usuario with the user id and a Liga holding idliga and the league type as a
                    // string, for example 2 becomes "2".
                    button_ir_TodosLesionados.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent myIntent = new Intent(Estadisticas.this, EstadoJugadoresActivity.class);

                                Usuario user=new Usuario();
                                user.setIduser(iduser);
                                Liga liga=new Liga();
                                liga.setIdliga(idliga);
                                liga.setTipoliga(String.valueOf(tipodeliga));

                            myIntent.putExtra("userligaparsed", user);
                            myIntent.putExtra("userligaparsedLiga", liga);
                            startActivity(myIntent);
                        }
                    });
                }else{
                    Linear_ClausulasAltasBajas.setVisibility(View.VISIBLE);
                    ScrollViewStatics.setVisibility(View.VISIBLE);
                    LinearStatics.setVisibility(View.GONE);
                    // With no injured players the button is hidden, so the full injury screen
                    // cannot be opened.
                    button_ir_TodosLesionados.setVisibility(View.GONE);

                }
            }
        });
        ListaEstadoLesionados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String idjugador= (String) ((TextView) view.findViewById(R.id.idjugador_bajasysubidas)).getText();
                Intent myIntent = new Intent(Estadisticas.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                Usuario user=new Usuario();
                jugadores.setIdjugador(idjugador);
                myIntent.putExtra("idjugadorperfil", jugadores);
                user.setIduser(iduser);
                user.setTieneliga(idliga);
                myIntent.putExtra("userligaparsed", user);
                startActivity(myIntent);
            }
        });

    }

    /**
     * Sets up the best average points list with its own adapter class. Rows open the player
     * profile the same way as the other lists.
     */
    private void MediaJugadoresMasGrandes(int tipodeliga) throws JSONException {
        String direcByTipoLiga ="https://api.server.example/v1/Estadisticas/MayoresMediasJugadores";

        final ArrayAdapter adapterMediaPuntos= new AdapterMediasPuntosJugadores(Estadisticas.this, direcByTipoLiga,tipodeliga);
        ListaMediaPuntos.setAdapter(adapterMediaPuntos);
        adapterMediaPuntos.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapterMediaPuntos.getCount() != 0) {



                }
            }
        });
        ListaMediaPuntos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The average rows use the same id view as the rise and fall rows, so the average
                // row layout must contain idjugador_bajasysubidas too.
                String idjugador= (String) ((TextView) view.findViewById(R.id.idjugador_bajasysubidas)).getText();
                Intent myIntent = new Intent(Estadisticas.this, PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                Usuario user=new Usuario();
                jugadores.setIdjugador(idjugador);
                myIntent.putExtra("idjugadorperfil", jugadores);
                user.setIduser(iduser);
                user.setTieneliga(idliga);
                myIntent.putExtra("userligaparsed", user);
                startActivity(myIntent);
            }
        });
    }

    /**
     * Returns the string under key from a JSON text, or null when the text is not a JSON object or
     * lacks the key. For example, {"mensaje":"Liga no existe"} with "mensaje" gives "Liga no
     * existe".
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

    // Anima la barra de progreso hasta que se muestra el contenido o la actividad termina
    private void startProgressBar() {
        // Created on the main thread, because startProgressBar is called from onCreate, so the
        // runnables posted through it update progressBar on the UI thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each step adds 1 and sleeps 8 ms. Values run 1..99 and then wrap to 0, so the
                // bar sweeps about every 0.8 s. The loop ends when the activity is finishing or
                // when pStatus is forced to 102.
                while (pStatus < 101 && !isFinishing()) {
                    pStatus += 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(pStatus);
                        }
                    });
                    // Once any observer has shown the scroll view, pStatus jumps to 102, which
                    // fails the pStatus < 101 test and ends the thread.
                    if(ScrollViewStatics.getVisibility()==View.VISIBLE){
                        pStatus=102;
                    }else{
                        // Example: at 98 the step makes 99 and posts an update, then pStatus
                        // resets to 0, so the next step shows 1. The bar never sits at 100 while
                        // loading.
                        if(pStatus==99){
                            pStatus=0;
                        }
                    }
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
