/*
 * Shows a league's players in a list and lets the user narrow it by position, by clause range or
 * by typed search. onCreate reads the user and league from the intent extras and posts the league
 * name to the service. The reply's league type is stored in tipoliga, and every later list adapter
 * is built with that value. The two dialogs write a shared filter code that
 * CargarlistaJugadoresFilter maps to an endpoint, while search text swaps in a search adapter. A
 * background thread animates the progress bar until the list's scroll view is made visible.
 */
package com.obnotia.fannatix.game.Activities;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Adapter.AdapterClausulasJugadoresDialog;
import com.obnotia.fannatix.game.Adapter.AdapterPlayers;
import com.obnotia.fannatix.game.Adapter.AdapterPosicionesJugadores;
import com.obnotia.fannatix.game.Adapter.AdapterSearchView;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by the network callbacks, the dialogs, the search listener
 * and the progress thread, all of which run after onCreate returns.
 */
public class JugadoresActivity extends AppCompatActivity {

    //Variables globales
    private String nombreliga;
    /**
     * Copied from the user extra in onCreate and written back into that user before a profile is
     * opened; stays null when the extra is missing.
     */
    private String iduser;
    private Toolbar toolbar;
    private Usuario user;
    private TextView TextViewPositions;
    private TextView textviewAllValues;
    private ListView listView;
    /**
     * Stays 0 until the league reply arrives, and each AdapterPlayers or AdapterSearchView built
     * afterwards receives whatever value it holds at that moment.
     */
    private int tipoliga;
    /**
     * Holds the current player adapter; the observer in Cargarlistview reads this field when it
     * fires, so it counts whichever adapter is stored then rather than the one it was registered
     * on.
     */
    private ArrayAdapter adapter;
    protected ArrayAdapter<CharSequence> arrayAdapter;
    private SearchView searchView;
    /**
     * League id from the league extra, stored into the user as its league before a profile is
     * opened.
     */
    private String idligacomunidad;
    private Liga liga;
    private LinearLayout LinearJugadores;
    private ScrollView ScrollViewJugadores;
    private MenuItem uno;
    private ProgressBar progressBar;

    /**
     * Filter code: 0 is all players, 1 to 12 are positions set by ComprobarPosicion, 13 to 17 are
     * clause ranges set by DialogClausulas; a search resets it to 0.
     */
    int posicionFilter = 0;
    private boolean canRun = false;
    /**
     * Progress counter shared between the background thread, which advances it, and the runnables
     * it posts to the UI thread, which display it; 102 is the value that ends the loop.
     */
    private int pStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jugadores);
        //Toolbar
        setToolbar();

        if (getSupportActionBar() != null){
            // Shows the up arrow; its click is handled by the navigation listener set in
            // setToolbar, which finishes the activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //Cargamos datos auxiliares
        user = getIntent().getExtras().getParcelable("userligaparsed");
        if(user != null){
            iduser = user.getIduser();
        }
        ScrollViewJugadores = (ScrollView)findViewById(R.id.ScrollViewJugadores);
        LinearJugadores = (LinearLayout)findViewById(R.id.LinearJugadores);
        // The views must be looked up before startProgressBar, because its thread reads
        // ScrollViewJugadores on every step.
        progressBar = (ProgressBar) findViewById(R.id.progress_linear_comunidad);
        startProgressBar();

        TextViewPositions = (TextView) findViewById(R.id.textviewAllPositions);
        listView = (ListView) findViewById(R.id.listView_jugadores);
        textviewAllValues = (TextView) findViewById(R.id.textviewAllValues);

        // Without the league extra no request is sent, tipoliga stays 0 and the list is never
        // filled.
        liga =  getIntent().getExtras().getParcelable("nombreligaParsed");
        if(liga != null){
            nombreliga = liga.getNombre();
            idligacomunidad = liga.getIdliga();
            try {
                // Only sends the request; the list is built later, in the response callback.
                cargarDatosIDliga();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        TextViewPositions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so a quick second tap cannot start another dialog; DialogPosiciones
                // enables it again just before showing its dialog.
                TextViewPositions.setEnabled(false);
                DialogPosiciones();
            }
        });
        textviewAllValues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the position label, enabled again inside DialogClausulas.
                textviewAllValues.setEnabled(false);
                DialogClausulas();
            }
        });
    }
    //Setear el Toolbar al Activity
    private void setToolbar(){
        // This local variable shadows the toolbar field, which is left null.
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        //Ocultar titulo por defecto de Toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //Boton de volver atras en Toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Setear titulo
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The custom title TextView inside the toolbar shows the text, since the default title is
        // hidden above.
        mTitle.setText(getResources().getString(R.string.Players));
    }

    /**
     * Posts {"nombre": league name} and passes a successful reply to procesarRespuestaGet; only a
     * 400 status produces user feedback, as a toast of the body's message.
     */
    private void cargarDatosIDliga() throws JSONException {
        //Request JSON
        JSONObject jobject = new JSONObject();

        jobject.put("nombre", nombreliga);

        //Peticion volley
        final JsonObjectRequest jsonobj = new JsonObjectRequest(Request.Method.POST, " https://game.example/api/api.service.example/v1/liga/obtenerliga", jobject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                procesarRespuestaGet(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // networkResponse is null for errors without an HTTP reply, such as timeouts or no
                // connection, so those fail silently.
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    switch (response.statusCode) {
                        case 400:
                            // Decodes the body with the platform default charset.
                            String json = new String(response.data);
                            // trimMessage returns null when the body is not JSON or has no
                            // "mensaje" key, and then no toast is shown.
                            json = trimMessage(json, "mensaje");
                            if (json != null) Toast.makeText(JugadoresActivity.this, json, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // A HashMap keeps one value per key, so the later Content-Type put replaces the
                // earlier one.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");

                // Credentials come from string resources in the form user:password; NO_WRAP keeps
                // the Base64 text on one line so the header holds no line break.
                String creds = String.format("%s:%s",getResources().getString(R.string.username_api),getResources().getString(R.string.pass_api));
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), android.util.Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Volley's default params encoding is UTF-8, so this yields application/json;
                // charset=UTF-8.
                return "application/json; charset=" + getParamsEncoding();
            }

        };

        // Volley delivers the listener callbacks on the main thread, so they may touch views
        // directly.
        VolleySingleton.getInstance(JugadoresActivity.this).addToRequestQueue(jsonobj);
    }
    //Comprobar todos los datos correctos
    private void procesarRespuestaGet(JSONObject response) {
        try {
            //Obtenemos el tipo de liga
            tipoliga = response.getInt("ligas_idliga");
            Cargarlistview();
        }catch (JSONException e){
            e.printStackTrace();
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns the string under key, or null when the text is not a JSON object or lacks the key;
     * for example {"mensaje":"x"} with key "mensaje" gives "x", and "<html>" gives null.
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
    //getting the search view
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);

        //Obtenemos el ítem
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search widget lives in the menu, so searchView is set only once the options menu has
        // been created.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Ties the widget to this activity's searchable configuration in the manifest.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener ( new SearchView.OnQueryTextListener () {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling; results
                // come only from the text-change path.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Queries of three or more characters run a search 3 seconds later, and each
                // keystroke posts its own runnable: typing "mes" then "mess" runs two searches,
                // each 3 s after its keystroke, the later one replacing the list; lengths 1 and 2
                // do nothing.
                if(newText.length()>=3){
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                cargarListviewSearch(newText);

                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }, 3000);
                }else if(newText.length() ==0){
                    // Clearing the field rebuilds the full list after 5 seconds, with a fresh
                    // observer and click listener.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                Cargarlistview();
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }, 5000);
                }

                System.out.println("on text chnge text: "+newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    //Cargamos el listview principal de jugadores
    private void Cargarlistview() throws JSONException {
        String URL_BASE = "https://game.example/api/api.service.example/v1/Players/obtenertodosjugadores";
        adapter = new AdapterPlayers(this, URL_BASE, tipoliga);
        listView.setAdapter(adapter);
        adapter.registerDataSetObserver( new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The observer swaps the placeholder layout for the scroll view once the adapter
                // has rows; nothing in the shown code hides the scroll view again, and its
                // visibility is what ends the progress thread.
                if(JugadoresActivity.this.adapter.getCount() != 0){
                    ScrollViewJugadores.setVisibility(View.VISIBLE);
                    LinearJugadores.setVisibility(View.GONE);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The player id is read from the row's jugadorid_jugador TextView, so the
                // adapter's row layout must contain that view with the id as its text.
                String idjugador = (String) ((TextView) view.findViewById(R.id.jugadorid_jugador))
                        .getText();
                Intent intent = new Intent(JugadoresActivity.this,PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                jugadores.setIdjugador(idjugador);
                intent.putExtra("idjugadorperfil",jugadores);
                // The user from the extras is updated in place before being passed on, so this
                // path depends on that extra having been present.
                user.setIduser(iduser);
                user.setTieneliga(idligacomunidad);
                intent.putExtra("userligaparsed",user);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows search results; it first clears both filter labels and the filter code so they do not
     * advertise a filter the results no longer apply.
     */
    private void cargarListviewSearch(String newText) throws JSONException {
        posicionFilter = 0;
        TextviewDefault();
        textviewAllValues.setText(getResources().getString(R.string.AllValues));
        // No data-set observer is registered on this adapter, so it alone does not reveal the
        // scroll view.
        ArrayAdapter adapterSearch = new AdapterSearchView(this, tipoliga, newText);
        listView.setAdapter(adapterSearch);
        // Same profile navigation as the main list, repeated because replacing the adapter does
        // not carry over the row data.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String idjugador = (String) ((TextView) view.findViewById(R.id.jugadorid_jugador))
                        .getText();
                Intent intent = new Intent(JugadoresActivity.this,PerfilJugadorActivity.class);
                Jugadores jugadores = new Jugadores();
                jugadores.setIdjugador(idjugador);
                intent.putExtra("idjugadorperfil",jugadores);
                user.setIduser(iduser);
                user.setTieneliga(idligacomunidad);
                intent.putExtra("userligaparsed",user);
                startActivity(intent);
            }
        });
    }

    //Dialog posiciones
    private void DialogPosiciones(){
        // Inflated with no parent because the view's owner is the dialog, which is built below.
        View subView = LayoutInflater.from(this).inflate(R.layout.dialog_posiciones_jugadores, null);
        final GridView gridView = (GridView) subView.findViewById(R.id.grid_alineacion);
        AdapterPosicionesJugadores adapter = new AdapterPosicionesJugadores(this);
        gridView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen filter is the visible text of the tapped cell.
                String posicionEscogida = (String)((TextView) view.findViewById(R.id.TexviewPosicionJugador))
                        .getText();
                // Tapping the label already shown closes the dialog without reloading.
                if(!TextViewPositions.getText().equals(posicionEscogida)){
                    // ComprobarPosicion reloads first and, for codes 0 to 12, resets the clause
                    // label to the all-values text; the position label is set afterwards so it
                    // keeps the new choice.
                    ComprobarPosicion(posicionEscogida);
                    TextViewPositions.setText(posicionEscogida);
                }
                alertDialog.dismiss();
            }
        });
        // Enabled again here, before the dialog is shown, which ends the guard set in the click
        // listener.
        TextViewPositions.setEnabled(true);
        alertDialog.show();
    }
    //Dialog clausulas
    private void DialogClausulas(){
        View subView = LayoutInflater.from(this).inflate(R.layout.dialog_clausulas_jugadores, null);
        // The clause layout reuses the grid and cell ids of the position dialog, so both item
        // handlers read the same view ids.
        GridView gridView = (GridView) subView.findViewById(R.id.grid_alineacion);
        AdapterClausulasJugadoresDialog adapter = new AdapterClausulasJugadoresDialog(this);
        gridView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String posicionEscogida = (String)((TextView) view.findViewById(R.id.TexviewPosicionJugador))
                        .getText();
                // Compared with the clause label, so picking the range already shown does nothing.
                if(!textviewAllValues.getText().equals(posicionEscogida)){
                    // Labels map to codes 13 to 17; for example "25-49Ml" sets 15, which
                    // CargarlistaJugadoresFilter maps to the 25 to 49 million endpoint, and
                    // unmatched text falls to 0, the full list.
                    switch (posicionEscogida) {
                        case "1-9Ml":
                            posicionFilter = 13;
                            break;
                        case "10-24Ml":
                            posicionFilter = 14;
                            break;
                        case "25-49Ml":
                            posicionFilter = 15;
                            break;
                        case "50-99Ml":
                            posicionFilter = 16;
                            break;
                        case "+100Ml":
                            posicionFilter = 17;
                            break;
                        default:
                            posicionFilter = 0;
                            break;
                    }
                    // Reloads before setting the label, because code 0 would otherwise overwrite
                    // the chosen text with the all-values text.
                    CargarlistaJugadoresFilter();
                    textviewAllValues.setText(posicionEscogida);
                    // A clause filter replaces any position filter, so the position label returns
                    // to its default.
                    TextviewDefault();
                }

                alertDialog.dismiss();
            }
        });
        textviewAllValues.setEnabled(true);
        alertDialog.show();
    }
    //Comprobar posicion
    private void ComprobarPosicion(String posicion){
        // Matches against localized string resources, so the dialog cells must show exactly these
        // texts; text matching none keeps the previous code and reloads that filter again.
        if (posicion.equals(getResources().getString(R.string.AllPosition))){
            posicionFilter = 0;
        }else if (posicion.equals(getResources().getString(R.string.PT))){
            posicionFilter = 1;
        }else if (posicion.equals(getResources().getString(R.string.LI))){
            posicionFilter = 2;
        }else if (posicion.equals(getResources().getString(R.string.DFC))){
            posicionFilter = 3;
        }else if (posicion.equals(getResources().getString(R.string.LD))){
            posicionFilter = 4;
        }else if (posicion.equals(getResources().getString(R.string.MCD))){
            posicionFilter = 5;
        }else if (posicion.equals(getResources().getString(R.string.MI))){
            posicionFilter = 6;
        }else if (posicion.equals(getResources().getString(R.string.MC))){
            posicionFilter = 7;
        }else if (posicion.equals(getResources().getString(R.string.MD))){
            posicionFilter = 8;
        }else if (posicion.equals(getResources().getString(R.string.MCO))){
            posicionFilter = 9;
        }else if (posicion.equals(getResources().getString(R.string.EI))){
            posicionFilter = 10;
        }else if (posicion.equals(getResources().getString(R.string.DC))){
            posicionFilter = 11;
        }else if (posicion.equals(getResources().getString(R.string.ED))){
            posicionFilter = 12;
        }
        CargarlistaJugadoresFilter();
    }
    /**
     * Restores the position label's background and all-positions text, used whenever the position
     * filter stops applying.
     */
    private void TextviewDefault(){
        TextViewPositions.setBackgroundResource(R.drawable.background_listview);
        TextViewPositions.setText(getResources().getString(R.string.AllPosition));
    }
    //Cargamos el listview depende del filtro escogido
    private void CargarlistaJugadoresFilter(){
        switch (posicionFilter){
            case 0:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE = "https://game.example/api/api.service.example/v1/Players/obtenertodosjugadores";
                try {
                    // The try is needed because the AdapterPlayers constructor declares
                    // JSONException; a failure leaves the previous adapter on screen.
                    adapter = new AdapterPlayers(this, URL_BASE, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 1:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE0 = "https://game.example/api/api.service.example/v1/Players/obtenerportero";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE0, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 2:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE1 = " https://game.example/api/api.service.example/v1/Players/obtenerLI";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE1, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 3:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE2 = "https://game.example/api/api.service.example/v1/Players/obtenerDefensas";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE2, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 4:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE3 = "https://game.example/api/api.service.example/v1/Players/obtenerLD";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE3, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 5:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE4 = " https://game.example/api/api.service.example/v1/Players/obtenerMCD";
                try{
                    adapter = new AdapterPlayers(this, URL_BASE4, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 6:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE5 = " https://game.example/api/api.service.example/v1/Players/obtenerMI";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE5, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 7:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE6 = " https://game.example/api/api.service.example/v1/Players/obtenerMC";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE6, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 8:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE7 = " https://game.example/api/api.service.example/v1/Players/obtenerMD";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE7, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 9:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE8 = " https://game.example/api/api.service.example/v1/Players/obtenerMCO";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE8, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 10:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_BASE9 = " https://game.example/api/api.service.example/v1/Players/obtenerEI";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE9, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 11:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_10 = " https://game.example/api/api.service.example/v1/Players/obtenerDC";
                try {
                    adapter = new AdapterPlayers(this, URL_10, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 12:
                textviewAllValues.setText(getResources().getString(R.string.AllValues));
                String URL_11 = " https://game.example/api/api.service.example/v1/Players/obtenerED";
                try {
                    adapter = new AdapterPlayers(this, URL_11, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 13:
                //Clausulas 1 -9 Millones
                String URL_BASE10 = " https://game.example/api/api.service.example/v1/Players/obtenerUnoyNueve";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE10, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 14:
                //Clausulas 10 -24 Millones
                String URL_BASE11 = " https://game.example/api/api.service.example/v1/Players/obtenerDiezycuatro";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE11, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 15:
                //Clausulas 25 -49 Millones
                String URL_BASE12 = " https://game.example/api/api.service.example/v1/Players/obtenerVcincoyCnueve";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE12, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 16:
                //Clausulas 50 -99 Millones
                String URL_BASE13 = " https://game.example/api/api.service.example/v1/Players/obtenerCincoyNN";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE13, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            case 17:
                //Clausulas +de Cien millones
                String URL_BASE14 = " https://game.example/api/api.service.example/v1/Players/obtenermasCien";
                try {
                    adapter = new AdapterPlayers(this, URL_BASE14, tipoliga);
                    listView.setAdapter(adapter);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                break;
            default:break;

        }
    }
    /**
     * Runs a worker thread that advances pStatus by 1 about every 8 ms and posts each value to the
     * bar through a Handler created on the UI thread.
     */
    private void startProgressBar(){
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops once pStatus exceeds 101 or the activity is finishing, so the thread does
                // not outlive a closed screen.
                while (pStatus < 101 && !isFinishing()) {
                    pStatus += 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted runnable reads pStatus when it runs, not when it was
                            // posted, so the shown value can lag or skip steps.
                            progressBar.setProgress(pStatus);
                        }
                    });
                    // Once the observer has revealed the list, 102 is set to break the loop on its
                    // next check.
                    if (ScrollViewJugadores.getVisibility()== View.VISIBLE){
                        pStatus = 102;
                    }else if (pStatus == 99){
                        pStatus = 0;
                    }
                    try {
                        // The sleep sets the animation speed; an interrupt is only logged, and the
                        // loop carries on.
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
