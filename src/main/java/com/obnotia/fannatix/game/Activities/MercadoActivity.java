/*
 * Market screen for one league: players on sale, the user's own offers and the user's players up
 * for sale, with the maximum bid shown at the top. CargarInfoUser fetches money, team value and
 * the amount already offered. Its reply calls setPujaMaxima(0), which draws the bid and rebuilds
 * the market and offers lists, and then loads the sale list. The three long fields are the shared
 * state: each adapter gets their values, or the bid derived from them, only when it is built, so a
 * change reaches the lists only through setPujaMaxima or a new CargarInfoUser. Closing the
 * received-offers dialog reloads everything.
 */
package com.obnotia.fannatix.game.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Adapter.AdapterMarket;
import com.obnotia.fannatix.game.Adapter.AdapterOfertaJugadores;
import com.obnotia.fannatix.game.Adapter.AdapterOfertasRealizadasUsers;
import com.obnotia.fannatix.game.Adapter.AdapterVentaJugadores;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * El mercado de la liga: los jugadores en venta, mis ofertas y mis jugadores en venta (con las
 * ofertas recibidas). La puja maxima es valor_equipo/4 + dinero - ofertado.
 */
public class MercadoActivity extends AppCompatActivity {
    private static final String TAG = "MercadoActivity";
    private String iduser, idliga, nombreliga;
    /**
     * Filled by CargarInfoUser's reply; all three are 0 until then.
     */
    private long dinero, valor_equipo, ofertado;
    private ListView listViewMercado, listViewOfertas, listViewVenta;
    private TextView textPujaMaxima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mercado);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_mercado);
        toolbar.setTitle(R.string.Mercado);
        setSupportActionBar(toolbar);

        // Both extras are required: a start without them fails on the getter calls below.
        Usuario user = getIntent().getExtras().getParcelable("idusuarioMercado");
        Liga liga = getIntent().getExtras().getParcelable("nomligaLigaMercado");
        iduser = user.getIduser();
        idliga = liga.getIdliga();
        nombreliga = liga.getNombre();

        textPujaMaxima = (TextView) findViewById(R.id.textView_pujaMaxima);
        listViewMercado = (ListView) findViewById(R.id.listView_mercado);
        listViewOfertas = (ListView) findViewById(R.id.listView_ofertas);
        listViewVenta = (ListView) findViewById(R.id.listView_venta);
        // Every list and the bid wait for this request's reply.
        CargarInfoUser();
    }

    /** Dinero, valor del equipo y lo ofertado; despues carga las tres listas. */
    private void CargarInfoUser() {
        String URL = "https://game.example/api/api.peopleapp.com/v1/Perfiljugador/obtenerInfoUser";
        JSONObject jobject = new JSONObject();
        try {
            jobject.put("ligaid", idliga);
            jobject.put("iduser", iduser);
            jobject.put("idjugador", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleySingleton.getInstance(this).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getLong throws when a key is missing or not a number; then nothing
                            // below runs and the screen stays empty, with only the trace printed.
                            dinero = response.getLong("dinero");
                            valor_equipo = response.getLong("valor_equipo");
                            ofertado = response.getLong("ofertado");
                            // A delta of 0 keeps ofertado as fetched and only draws the bid and
                            // the market and offers lists; the sale list is loaded after them.
                            setPujaMaxima(0);
                            CargarlistviewVentaJugadores();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, so a failed request leaves the screen empty.
                        Log.d(TAG, "Error Volley:" + error.getMessage());
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                        headers.put("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP));
                        return headers;
                    }
                });
    }

    public void CargarListviewMercado() {
        try {
            // The market adapter gets the raw figures, not the computed bid.
            listViewMercado.setAdapter(new AdapterMarket(this, idliga, iduser, valor_equipo, dinero, nombreliga, ofertado));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void CargarlistviewOfertas() {
        try {
            // The same bid as the header, as one value: valor_equipo 10,000,000, dinero 500,000
            // and ofertado 1,200,000 give 2,500,000 + 500,000 − 1,200,000 = 1,800,000. The integer
            // division drops any remainder of valor_equipo / 4.
            listViewOfertas.setAdapter(new AdapterOfertaJugadores(this, iduser, idliga, valor_equipo / 4 + dinero - ofertado));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Mis jugadores en venta; un toque en uno abre las ofertas recibidas por el. */
    public void CargarlistviewVentaJugadores() {
        try {
            // An anonymous subclass lets each row built by AdapterVentaJugadores open this
            // activity's dialog; the superclass still builds the row.
            listViewVenta.setAdapter(new AdapterVentaJugadores(this, iduser, idliga) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    final View row = super.getView(position, convertView, parent);
                    // Set on every getView, recycled rows included, and the player id is read from
                    // the row when it is tapped, so it matches what the row shows.
                    row.findViewById(R.id.linearlayout_all).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogOfertasRecibidas(((TextView) row.findViewById(R.id.jugador_idjugador_mercado)).getText().toString());
                        }
                    });
                    return row;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** La puja maxima cambia en delta (lo ofertado en -delta): se muestra y se recargan las listas que la usan. */
    public void setPujaMaxima(long delta) {
        // Subtracting delta from ofertado raises the bid by delta: with the figures above, a delta
        // of 300,000 takes ofertado from 1,200,000 to 900,000 and the bid from 1,800,000 to
        // 2,100,000. A negative delta lowers it, and 0 only redraws.
        ofertado -= delta;
        // English grouping gives e.g. "2,100,000", which is put into the PujaMaximaMercado format
        // string.
        textPujaMaxima.setText(String.format(getResources().getString(R.string.PujaMaximaMercado),
                NumberFormat.getNumberInstance(Locale.ENGLISH).format(valor_equipo / 4 + dinero - ofertado)));
        // Both lists get new adapters built from the updated fields; the sale list is left as it
        // is.
        CargarListviewMercado();
        CargarlistviewOfertas();
    }

    private void DialogOfertasRecibidas(String idjugador) {
        ListView lista = new ListView(this);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.OfertasRecibidas).setView(lista).create();
        // Any dismissal reloads the figures and all three lists, so they reflect whatever was done
        // inside the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                CargarInfoUser();
            }
        });
        try {
            // The adapter receives the dialog itself. If its constructor throws, the dialog still
            // opens, with no adapter on the list.
            lista.setAdapter(new AdapterOfertasRealizadasUsers(this, idjugador, idliga, iduser, dialog));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.show();
    }
}
