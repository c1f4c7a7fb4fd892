/*
 * Shows the store grid for one user and league, whose ids come from the ShopClass extra
 * "myObjectPassed". A tap charges the tapped pack's amount through Billing.servicio.comprar, and
 * only when that returns true does AbonarCompra POST iduser, idliga and the same amount text to
 * the server. A reply with estado "1" shows the new balance in a Toast, any other estado shows the
 * generic server error, and a Volley failure is only logged. AbonarCompra reads the ids that
 * onCreate stores, so a purchase can only run after onCreate.
 */
package com.obnotia.fannatix.game.Billing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Adapter.AdapterShopFannatixIndividual;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.ShopClass;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import standin.billing.Billing;

/**
 * La tienda: los paquetes de dinero del usuario en una liga. El pago lo hace el servicio de
 * facturacion de la tienda de apps; solo un pago hecho abona el dinero en la liga.
 */
public class TiendaUser extends AppCompatActivity {
    private static final String TAG = "TiendaUser";
    /**
     * Set once in onCreate from the ShopClass extra and sent in every credit request.
     */
    private String iduser, idliga;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tienda_user);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_tienda);
        toolbar.setTitle(R.string.Tienda);
        setSupportActionBar(toolbar);

        // Precondition: the starting Intent must carry extras with the parcelable under
        // "myObjectPassed"; if it has no extras, getExtras() is null and this line throws.
        ShopClass tienda = getIntent().getExtras().getParcelable("myObjectPassed");
        iduser = tienda.getIduser();
        idliga = tienda.getIdcomunidad();

        GridView grid = (GridView) findViewById(R.id.gridView_tienda);
        try {
            // The adapter's constructor declares JSONException; if it throws, the grid gets no
            // adapter and shows no packs.
            grid.setAdapter(new AdapterShopFannatixIndividual(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The amount is the text of the tapped cell, so the value charged and the value
                // credited are exactly the label the adapter put in item_valor_compra.
                String cantidad = ((TextView) view.findViewById(R.id.item_valor_compra)).getText().toString();
                // Only a true return leads to the server credit; on false the user sees
                // CompraNoRealizada and nothing is sent.
                if (Billing.servicio.comprar(cantidad)) {
                    AbonarCompra(cantidad);
                } else {
                    Toast.makeText(TiendaUser.this, getResources().getString(R.string.CompraNoRealizada), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** Suma al dinero del usuario en la liga la cantidad del paquete pagado. */
    private void AbonarCompra(String cantidad) {
        String URL = "https://game.example/api/v1/Tienda/comprar";
        JSONObject jobject = new JSONObject();
        try {
            jobject.put("iduser", iduser);
            jobject.put("idliga", idliga);
            // The amount goes to the server as the label text, not as a parsed number.
            jobject.put("cantidad", cantidad);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleySingleton.getInstance(this).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws JSONException when estado is missing; the catch
                            // below prints it and the user gets no Toast.
                            if (response.getString("estado").equals("1")) {
                                // Locale.GERMAN groups thousands with dots, so dinero 2500000
                                // becomes "2.500.000" before String.format puts it into
                                // CompraRealizada.
                                String saldo = NumberFormat.getNumberInstance(Locale.GERMAN).format(response.getLong("dinero"));
                                Toast.makeText(TiendaUser.this, String.format(getResources().getString(R.string.CompraRealizada), saldo), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(TiendaUser.this, getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure is only written to the log; the user is not
                        // told, even though the payment already succeeded.
                        Log.d(TAG, "Error Volley:" + error.getMessage());
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        // Basic auth: the two string resources are joined with a colon and
                        // Base64-encoded; NO_WRAP keeps the value on one line, because a line
                        // break inside a header value would split the header.
                        String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                        headers.put("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP));
                        return headers;
                    }
                });
    }
}
