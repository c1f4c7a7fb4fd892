/*
 * Shows the user's players currently on sale in one league and lets the user change or withdraw
 * each sale price. The constructor posts the user and league ids, and the reply fills `items`,
 * which getCount and getView then read. A long press on a row copies that row's name, price and
 * player id into fields and opens a dialog. The dialog's accept button posts a new price through
 * UpdateApuesta, and its cancel button posts a withdrawal through DeleteOferta. Both requests send
 * JSON with Basic authentication, and each hands the reply's "estado" to a method that either
 * reloads the activity's list or removes the row locally.
 */
package com.obnotia.fannatix.game.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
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
import com.obnotia.fannatix.game.Activities.MercadoActivity;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.SellingPlayersPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.SellingplayersClass;
import com.obnotia.fannatix.game.util.NumberTextWatcherForThousand;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterVentaJugadores extends ArrayAdapter implements Filterable {

    private static final String TAG = "PostAdapterJugadores";
    ImageLoader imageLoader;
    /**
     * Endpoint for the sale-list request made once, in the constructor.
     */
    String URL_POST = "https://game-host.example/api/api.service.example/v1/VentaJugadores/obtenerventa";
    /**
     * Prefixes for the crest and player image URLs; each item's image path is appended as-is, with
     * no separator added.
     */
    String NEW_URL_BASE = "https://game-host.example/api/api.service.example/v1/equipos";
    String URL_BASE = "https://game-host.example/api/api.service.example/v1/jugadores";
    private String iduser;
    private String idliga;
    /**
     * Stays null until the first sale-list reply arrives; getCount treats null as an empty list.
     */
    SellingPlayersPost items;
    private String nombrejugador;
    /**
     * Sale price of the last long-pressed row, parsed from its displayed text; it seeds the
     * dialog's edit box.
     */
    private long precio_puesto_enventa;
    /**
     * Player id of the last long-pressed row; the accept button sends this field, not the id
     * passed to the dialog.
     */
    private String idjugador;
    /**
     * Replaced by the edit box of each newly opened dialog.
     */
    EditText subEditText;
    /**
     * Digits-only text of the edit box at the moment accept is pressed.
     */
    private String apuesta;
    private long precioJugador;

    /**
     * JSONException can only come from building the request body; the request itself is
     * asynchronous, so the adapter starts with zero rows.
     */
    public AdapterVentaJugadores(Context context, String iduser, String idliga) throws JSONException {
        super(context,0);

        // Taken from the shared Volley singleton so image requests share its queue and cache.
        imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

        this.idliga = idliga;
        this.iduser = iduser;
        JSONObject jobject = new JSONObject();
        jobject.put("numero", iduser);
        jobject.put("id_liga", idliga);

        // The header map is built once here, when the request is created; the reply replaces
        // `items` wholesale and the list redraws.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new AGsonRequest<SellingPlayersPost>(URL_POST, jobject, SellingPlayersPost.class, getHeaders(),
                new Response.Listener<SellingPlayersPost>() {
                    @Override
                    public void onResponse(SellingPlayersPost response) {
                        items = response;
                        notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load only logs, so the list stays empty.
                Log.d(TAG, "Error Volley:" + error.getMessage());
            }
        }));
    }

    @Override
    public int getCount() {

        // The list asks for rows only below this count, so getView never runs while `items` is
        // null.
        return (items != null) ? items.getItems().size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the player; row data is read from `items` instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View listItemView;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());


        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            listItemView = inflater.inflate(R.layout.list_jug_mercado_vent_ofert, parent, false);
        } else {
            listItemView = convertView;
        }

        // Get the data item for this position
        final SellingplayersClass item = this.items.getItems().get(position);

        // Re-fetches the loader in case the field has been cleared since construction.
        if (imageLoader == null) {
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
        }

        // Populate the data into the template view using the data object

        final ViewHolder holder1;

        // A ViewHolder built here caches the row's child views and is stored as the view's tag.
        if (listItemView != null) {
            holder1 = new ViewHolder();
            holder1.imageEscudo = (NetworkImageView) listItemView.findViewById(R.id.escudo_jugadores);
            holder1.imageJugador = (NetworkImageView) listItemView.findViewById(R.id.image_jugadores);
            holder1.posicion = (TextView) listItemView.findViewById(R.id.posicion_jugadores);
            holder1.clausula = (TextView) listItemView.findViewById(R.id.clausula_jugadores);
            holder1.puntos = (TextView) listItemView.findViewById(R.id.puntos_jugadores);
            holder1.nombre = (TextView) listItemView.findViewById(R.id.nombre_jugadores);
            holder1.linearlayout_all = (LinearLayout) listItemView.findViewById(R.id.linearlayout_all);
            holder1.idjugador = (TextView) listItemView.findViewById(R.id.jugador_idjugador_mercado);

            listItemView.setTag(holder1);
        } else {

            holder1 = (ViewHolder) listItemView.getTag();
        }

        // NetworkImageView loads the URL through the shared loader; when a row is recycled,
        // setting a new URL replaces the previous player's image.
        holder1.imageJugador.setImageUrl(URL_BASE + item.getImg(), imageLoader);
        holder1.imageEscudo.setImageUrl(NEW_URL_BASE + item.getImg_equipo(), imageLoader);

        //Pongo los textos
        switch (item.getPosicion()) {
            // Each position code picks a label string and one of four backgrounds shared by
            // related positions. An unmatched code leaves the previous text and background, which
            // on a recycled row belong to another player.
            case "PT":
                holder1.posicion.setText(getContext().getResources().getString(R.string.PT));
                holder1.posicion.setBackgroundResource(R.drawable.pt_backg);
                break;

            case "LI":
                holder1.posicion.setText(getContext().getResources().getString(R.string.LI));
                holder1.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;

            case "LD":
                holder1.posicion.setText(getContext().getResources().getString(R.string.LD));
                holder1.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;

            case "DFC":
                holder1.posicion.setText(getContext().getResources().getString(R.string.DFC));
                holder1.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;

            case "MCD":
                holder1.posicion.setText(getContext().getResources().getString(R.string.MCD));
                holder1.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;


            case "MC":
                holder1.posicion.setText(getContext().getResources().getString(R.string.MC));
                holder1.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;

            case "MI":
                holder1.posicion.setText(getContext().getResources().getString(R.string.MI));
                holder1.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;

            case "MD":
                holder1.posicion.setText(getContext().getResources().getString(R.string.MD));
                holder1.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;

            case "MCO":
                holder1.posicion.setText(getContext().getResources().getString(R.string.MCO));
                holder1.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;

            case "EI":
                holder1.posicion.setText(getContext().getResources().getString(R.string.EI));
                holder1.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;

            case "ED":
                holder1.posicion.setText(getContext().getResources().getString(R.string.ED));
                holder1.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;

            case "DC":
                holder1.posicion.setText(getContext().getResources().getString(R.string.DC));
                holder1.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;

        }

        // Points arrive as a string and are parsed as a double, so non-numeric text throws.
        // Example: "1234" is shown as "1,234" and "12.5" as "12.5".
        double puntosJ = Double.parseDouble(item.getPuntos());
        holder1.puntos.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntosJ)));
        // The price is shown with English thousands separators, e.g. 2500000 becomes "2,500,000".
        // The long-press handler parses this text back into a number.
        holder1.clausula.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getPrecio_venta())));
        holder1.nombre.setText(item.getNombre());
        // The player id is written into a view on the row so the long-press handler can read it
        // back from the holder.
        holder1.idjugador.setText(item.getIdjugador());


        // The listener is set again on every bind so it captures this call's holder and position.
        holder1.linearlayout_all.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // These fields carry the row's data into AlertdialogVenta and its button handlers.
                nombrejugador = holder1.nombre.getText().toString().trim();
                // The price is shown with thousands separators; strip them before parsing
                precio_puesto_enventa = Long.parseLong(holder1.clausula.getText().toString().trim().replace(",", ""));
                idjugador = holder1.idjugador.getText().toString().trim();
                // The position is passed along so a successful withdrawal can remove this row
                // locally.
                AlertdialogVenta(iduser, idjugador, idliga, position);
                // Returning false reports the long click as not consumed.
                return false;
            }
        });


        // Return the completed view to render on screen
        return listItemView;
    }


    /**
     * The second "Content-Type" put replaces the first, because a map holds one value per key.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");

        // The credentials come from string resources and are joined as "user:pass". NO_WRAP keeps
        // the Base64 output on one line, as a header value requires.
        final String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
        final String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }

    /**
     * Holds the row's child views so each bind can reach them without another lookup.
     */
    static class ViewHolder {
        NetworkImageView imageEscudo;
        NetworkImageView imageJugador;
        TextView posicion;
        TextView clausula;
        TextView puntos;
        TextView nombre;
        TextView idjugador;
        LinearLayout linearlayout_all;

    }

    /**
     * Builds the price-edit dialog for one player. Accept sends a new price; cancel withdraws the
     * player from sale.
     */
    private void AlertdialogVenta(final String iduser_venta, final String idjugador_venta, final String idliga_venta, final int posicion) {

        View subView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_venta_mercado, null);
        subEditText = (EditText) subView.findViewById(R.id.dialogEditText_mercado_venta);
        final Button borrar=(Button)subView.findViewById(R.id.btn_cancel_mercado);
        final Button actualizar=(Button)subView.findViewById(R.id.btn_accept_mercado);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();

        NumberTextWatcherForThousand.trimCommaOfString(subEditText.getText().toString());
        // The stored price has no separators, e.g. 2500000. The watcher is added after setText, so
        // this initial text is not reformatted by it.
        subEditText.setText(NumberTextWatcherForThousand.trimCommaOfString(String.valueOf(precio_puesto_enventa)));
        subEditText.addTextChangedListener(new NumberTextWatcherForThousand(subEditText));

        // Stores the opening price as a long, with commas removed.
        precioJugador = Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(String.valueOf(precio_puesto_enventa)));

        actualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while the input is parsed and the request queued, to block repeat taps.
                actualizar.setEnabled(false);
                try {
                    // Separators typed or inserted by the watcher are stripped before parsing.
                    // Empty or non-numeric text throws NumberFormatException, and then no request
                    // is sent.
                    apuesta = NumberTextWatcherForThousand.deletecomaOfString(subEditText.getText().toString().trim());
                    long total=Long.parseLong(apuesta);

                    String URL="https://game-host.example/api/api.service.example/v1/Venta/actualizarVenta";
                    // Uses the adapter's fields for user, player and league rather than this
                    // method's parameters; 1 is passed as the row position.
                    UpdateApuesta(String.valueOf(total), iduser, idjugador, idliga,URL,alertDialog,actualizar,borrar,1);

                } catch (NumberFormatException excep) {
                    actualizar.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    actualizar.setEnabled(true);
                }
                // Runs as soon as the request is queued, before any reply arrives.
                actualizar.setEnabled(true);
            }
        });


        borrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                borrar.setEnabled(false);
                try {
                    String URL="https://game-host.example/api/api.service.example/v1/Venta/borrarVenta";
                    // DeleteOferta disables both buttons itself before queuing its request.
                    DeleteOferta(iduser_venta, idjugador_venta, idliga_venta,URL,alertDialog,borrar,actualizar,posicion);


                } catch (JSONException e) {
                    borrar.setEnabled(false);
                    e.printStackTrace();
                }
                borrar.setEnabled(false);
            }
        });



        // Nothing is sent until the user presses one of the two buttons.
        alertDialog.show();

    }

    /**
     * Posts the new sale price as a string under "cantidad", with the player and league ids. The
     * reply goes to procesarRespuestaUpdateVenta.
     */
    private void UpdateApuesta(final String cantidad, final String userid, final String jugadorid, final String idliga,String URL,final AlertDialog alertDialog,final Button actualizar,final Button borrar,final int pos) throws JSONException {

        JSONObject jobject = new JSONObject();
        jobject.put("cantidad", cantidad);
        jobject.put("user_id", userid);
        jobject.put("jugadorid", jugadorid);
        jobject.put("idliga", idliga);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                procesarRespuestaUpdateVenta(response,alertDialog,actualizar,borrar,pos);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                // Only errors that carry a response body change the dialog; timeouts and
                // connection failures have no networkResponse and leave it as it is.
                if (networkResponse != null && networkResponse.data != null) {
                    switch (networkResponse.statusCode) {

                        // Every status code takes this branch: accept becomes a retry button and
                        // cancel is hidden.
                        default:
                            actualizar.setEnabled(true);
                            actualizar.setText(getContext().getResources().getString(R.string.VolverAIntentar));
                            borrar.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }) {
            // Same headers as the adapter's getHeaders, built each time Volley asks for them.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");

                final String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
                final String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);

                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Declares the JSON body in Volley's params encoding, UTF-8 unless overridden.
                return "application/json; charset=" + getParamsEncoding();
            }

        });

    }

    /**
     * Both buttons are re-enabled first, so the dialog stays usable whatever "estado" holds. A
     * missing "estado" throws and is only printed.
     */
    private void procesarRespuestaUpdateVenta(JSONObject response,AlertDialog alertDialog,Button actualizar,Button borrar,int pos) {
        actualizar.setEnabled(true);
        borrar.setEnabled(true);
        try {
            String estado = response.getString("estado");

            switch (estado) {
                // On success the activity reloads the whole list. This cast requires the adapter
                // to have been built with MercadoActivity as its context.
                case "1":
                    ((MercadoActivity) getContext()).CargarlistviewVentaJugadores();
                    alertDialog.dismiss();
                    break;
                // Any "estado" other than "1" or "2" does nothing and leaves the dialog open.
                case "2":
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the withdrawal reply; unlike the update path, it changes the list locally instead of
     * reloading it.
     */
    private void procesarRespuestaDeleteVenta(JSONObject response,AlertDialog alertDialog,Button actualizar,Button borrar,int pos) {
        actualizar.setEnabled(true);
        borrar.setEnabled(true);
        try {
            String estado = response.getString("estado");

            switch (estado) {
                case "1":
                    // `pos` is the row's index at long-press time; removing it shifts later rows
                    // up by one before the redraw.
                    items.DeleteItem(pos);
                    notifyDataSetChanged();
                    alertDialog.dismiss();
                    break;
                case "2":
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the withdrawal. The league key here is "id_liga", while the update body uses "idliga".
     */
    private void DeleteOferta(final String userid, final String jugadorid, final String idliga,String URL,final AlertDialog alertDialog,final Button borrar,final Button actualizar,final int pos) throws JSONException {

        borrar.setEnabled(false);
        // Both buttons stay disabled until the reply handler or the error listener re-enables one
        // of them.
        actualizar.setEnabled(false);

        JSONObject jobject = new JSONObject();
        jobject.put("user_id", userid);
        jobject.put("jugadorid", jugadorid);
        jobject.put("id_liga", idliga);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                procesarRespuestaDeleteVenta(response,alertDialog,borrar,actualizar,pos);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    switch (networkResponse.statusCode) {

                        // Mirrors the update error path with the roles swapped: cancel becomes the
                        // retry button and accept is hidden.
                        default:
                            borrar.setEnabled(true);
                            actualizar.setVisibility(View.GONE);
                            borrar.setText(getContext().getResources().getString(R.string.VolverAIntentar));
                            break;
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");

                final String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
                final String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);

                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }

        });

    }
}
