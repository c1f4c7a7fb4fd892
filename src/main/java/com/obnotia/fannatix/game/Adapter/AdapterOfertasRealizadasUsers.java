/*
 * Lists the offers users have made for one player in one league, and lets the selling user accept
 * or reject each one. The constructor posts the player and league ids, and the response fills the
 * row list that getView draws, comparing each offer with the player's sale value. Accepting starts
 * a chain of POST requests in which each response handler starts the next only when its estado is
 * "1": charge the buyer, credit the seller, clear lineups, move the player, delete its offers,
 * delete its sales, then close the dialog. The buyer id and sale value are stored in fields at
 * click time for the later steps to read.
 */
package com.obnotia.fannatix.game.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.ImagesSingleton;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.OfertasRealizadasUsers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the raw ArrayAdapter but overrides getCount, getView, getItem and getItemId, so rows
 * come from the items field; ArrayAdapter's own storage is not used for rows.
 */
public class AdapterOfertasRealizadasUsers extends ArrayAdapter implements Filterable {

    /**
     * Log tag for the listing request's errors and per-element parse failures.
     */
    private final static String TAG = "PostAdapterJugadores";
    /**
     * Rows shown by the adapter. This is null until the listing response arrives, which getCount
     * treats as zero rows, and each response replaces it as a whole.
     */
    List<OfertasRealizadasUsers> items;
    private List<OfertasRealizadasUsers> listData;
    private List<OfertasRealizadasUsers> filterData;
    /**
     * League id sent in the body of every request made here.
     */
    private String idliga;
    /**
     * Queue created per adapter for the listing request only; the accept and reject requests go
     * through the shared VolleySingleton queue instead.
     */
    private RequestQueue requestQueue;
    JsonObjectRequest jsArrayRequest;
    private String idjugador;
    /**
     * Accepted offer amount, set by the accept click and sent as val_venta when the player is
     * moved. It is held as a long although the offers are ints.
     */
    private long Valor_ventajugador;
    /**
     * Id of the selling user, passed in by the caller; credited by the seller money step and sent
     * as iduservendedor.
     */
    private String iduserPropietario;
    /**
     * Buyer id of the last accepted row. The accept click writes it, and the buyer charge and
     * player move requests later in the chain read it.
     */
    private String iduserComprador;
    /**
     * Dialog that hosts the list; dismissed only when the last step of the accept chain reports
     * success.
     */
    private AlertDialog alertDialog;

    /**
     * Sends the listing request at once, so building the adapter is enough to load it; the
     * JSONException can come only from filling the request body. Nothing is shown until the
     * response arrives on the main thread and replaces items.
     */
    public AdapterOfertasRealizadasUsers(Context context, String IDjugador, String idligas, String userid, AlertDialog alert) throws JSONException {
        // Resource 0 is passed because getView inflates its own layout and never asks ArrayAdapter
        // for a view.
        super(context, 0);

        idliga = idligas;
        iduserPropietario=userid;
        idjugador=IDjugador;
        alertDialog=alert;


        final String URL_BASE = "https://api.fanleague.example/api/api.peopleapp.com/v1/mercado/OfertasRealizadasUsuarios";

        // Body naming the player and league whose offers are listed.
        final JSONObject jobject = new JSONObject();
        jobject.put("idjugador", IDjugador);
        jobject.put("idliga", idligas);

        requestQueue = Volley.newRequestQueue(context);

        jsArrayRequest = new JsonObjectRequest
                (Request.Method.POST, URL_BASE, jobject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // parseJson never returns null, so after any response items becomes a
                        // list, possibly empty, and the notify call redraws the list with the new
                        // count.
                        items=parseJson(response);
                        AdapterOfertasRealizadasUsers.this.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only a log line is written. Items stays null, so the list
                        // shows no rows, and no retry is made here.
                        Log.d(TAG, "Error Respuesta en JSON: " + error.getMessage());
                    }
                }) {

            @Override
            public Map getHeaders() throws AuthFailureError {
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                // Putting Content-Type a second time replaces the first value under the same map
                // key, so only the plain application/json value is kept in this map.
                headers.put("Content-Type", "application/json");

                // Basic credentials are built from two string resources as user:password. NO_WRAP
                // keeps the Base64 text on one line, as a header value needs.
                String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);

                return headers;
            }


            @Override
            public String getBodyContentType() {
                // getParamsEncoding is UTF-8 unless overridden, so the body is declared as UTF-8
                // JSON; every request below repeats this override.
                return "application/json; charset=" + getParamsEncoding();
            }

        };

        requestQueue.add(jsArrayRequest);

    }

    @Override
    public int getCount() {
        // Returns zero until the first response, which keeps the ListView from calling getView
        // against a null list.
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItemView;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // A recycled row is reused as is. Otherwise the row layout is inflated, using the parent
        // only for its layout params and not attaching it, since the ListView adds the row itself.
        if (convertView == null) {
            //rellena con el layout
            listItemView = layoutInflater.inflate(
                    R.layout.list_ofertas_realizadas_user,
                    parent,
                    false);
        } else {
            listItemView = convertView;
        }

        //recupera el registro de la posicion
        final OfertasRealizadasUsers item = items.get(position);



        // The holder gathers the row's child views so the price text, buttons and click listeners
        // below can reach them by field.
        ViewHolder holder;
        //Obtenemos el holder de nuestro convertView.
        if (listItemView!=null) {
            holder = new ViewHolder();

            //Referenciamos los views desde nuestro layout personalizado requerido.
            holder.img_equipo = (NetworkImageView) listItemView.findViewById(R.id.img_equipo_ofertauser);
            holder.user_iduser = (TextView) listItemView.findViewById(R.id.iduser_oferta_realizadauser);
            holder.nombre_equipo = (TextView) listItemView.findViewById(R.id.nombre_equipo_ofertauser);
            holder.precio_oferta = (TextView) listItemView.findViewById(R.id.precio_oferta_user_venta);
            holder.aceptarOferta = (Button) listItemView.findViewById(R.id.butt_aceptar_ofertasUser);
            holder.RechazarOferta = (Button) listItemView.findViewById(R.id.butt_rechazar_ofertasUser);
            holder.ProgresAceptar = (ProgressBar) listItemView.findViewById(R.id.progressBar_aceptar_ofertasuser);
            holder.ProgresRechazar = (ProgressBar) listItemView.findViewById(R.id.progressBar_rechazarOfertas);
            holder.OfertasRechazadas = (TextView) listItemView.findViewById(R.id.textView_ofertasRechazadas);

            //Seteamos el holder con la vista.
            listItemView.setTag(holder);
        }else{
            holder = (ViewHolder) listItemView.getTag();
        }



        // Resources supply the three format strings that describe the offer against the sale
        // value.
        Resources res = getContext().getResources();

        // Exactly one of the three branches runs, since the two ints are either equal, or the sale
        // value is lower, or it is higher. Amounts are grouped with Locale.ENGLISH, so 1200000
        // prints as 1,200,000 whatever the device locale.
        if(item.getPrecio_oferta()==item.getValorVenta()){


          String mismaCantidad = String.format(res.getString(R.string.UserOfreceMismaCantidad), String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getPrecio_oferta())));
            holder.precio_oferta.setText(mismaCantidad);
        }else if(item.getValorVenta()<item.getPrecio_oferta()){
            // The difference is positive here. For example, a sale value of 1,000,000 and an offer
            // of 1,200,000 give 200,000, which is passed as the second format argument next to the
            // offer itself.
            int RestaOferta = item.getPrecio_oferta()-item.getValorVenta();
            String mayorCantidad = String.format(res.getString(R.string.OfreceMasQuetuventa), String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getPrecio_oferta())), String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(RestaOferta)));
            holder.precio_oferta.setText(mayorCantidad);
        }else if(item.getValorVenta()>item.getPrecio_oferta()){
            // Mirror case: a sale value of 1,000,000 and an offer of 800,000 give 200,000, the
            // amount the offer falls short by.
            int RestaOferta = item.getValorVenta()-item.getPrecio_oferta();
            String menorCantidad = String.format(res.getString(R.string.OfreceMenosquetuventa), String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getPrecio_oferta())), String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(RestaOferta)));
            holder.precio_oferta.setText(menorCantidad);
        }


        // Copied into a final local because holder is assigned in two branches, and the anonymous
        // listeners can capture only final or effectively final locals.
        final ViewHolder holder1 = holder;
        // Listeners are set again on every getView call and capture this call's item, so a
        // recycled row view always acts on the offer it now shows.
        holder.aceptarOferta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The text view was filled from item.getUser_iduser further down, so at click
                    // time this is the row's buyer id.
                    iduserComprador=holder1.user_iduser.getText().toString();
                    // the sale value sent later must be the accepted offer, not the last row drawn
                    Valor_ventajugador=item.getPrecio_oferta();
                // Both buttons are locked and the spinner is shown before the first request. No
                // step of the chain enables the buttons again.
                try {
                    holder1.RechazarOferta.setEnabled(false);
                    holder1.aceptarOferta.setText("");
                    holder1.aceptarOferta.setEnabled(false);
                    holder1.ProgresAceptar.setVisibility(View.VISIBLE);
                    // Starts the chain with the offer price as the amount; the same amount is
                    // later passed on to the seller step.
                    actualizarDineroUserCOMPRA(item.getPrecio_oferta(),iduserComprador,alertDialog,holder1.ProgresAceptar);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Reject locks both buttons before its request, so this row cannot be rejected twice or
        // accepted while the rejection is pending.
        holder.RechazarOferta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder1.RechazarOferta.setEnabled(false);
                holder1.aceptarOferta.setEnabled(false);
                holder1.RechazarOferta.setText("");
                // not iduserComprador: an accepted offer's transfer may still be about to read it
                String iduserRechazado=holder1.user_iduser.getText().toString();

                try {
                    // The adapter's idjugador is passed as the player whose offer from this buyer
                    // is deleted.
                    RechazarOfertaUser(holder1.aceptarOferta,holder1.RechazarOferta,holder1.OfertasRechazadas,iduserRechazado, idjugador,holder1.ProgresRechazar);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });




        //Seteamos desde el model nuestros views, para propagar la lista!.
        holder.user_iduser.setText(item.getUser_iduser());
        holder.nombre_equipo.setText(item.getNombre_equipo());
        // Images go through the shared ImageLoader from ImagesSingleton, which NetworkImageView
        // uses to fetch the team image.
        ImageLoader imageLoader = ImagesSingleton.getInstance(getContext()).getImageLoader();
        final String NEW_URL_BASE = "https://api.fanleague.example/api/api.peopleapp.com/v1/equipos";
        // The server's img_equipo value is appended to the base path as is, with no separator
        // added between them.
        holder.img_equipo.setImageUrl(NEW_URL_BASE + item.getImg_equipo(), imageLoader);

        return listItemView;
    }


    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the offer at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id names a row slot, not a particular offer, across reloads
        // of items.
        return position;
    }




    // Genreamos el metodo parseJson para el JSONObject Request.
    public List<OfertasRealizadasUsers> parseJson(JSONObject jsonObject){

        // A new list is built and returned every time, empty if nothing parses, so callers never
        // receive null.
        List<OfertasRealizadasUsers> posts = new ArrayList<>();

        try {
            // If the response has no datos array, the outer catch prints the error and the empty
            // list is returned.
            JSONArray jsonArray = jsonObject.getJSONArray("datos");

            for(int i=0; i<jsonArray.length(); i++){
                // Each element has its own catch: an element with a missing or non-numeric field
                // is logged and skipped while the rest are kept. For example, three elements where
                // the second lacks valorVenta yield two offers.
                try {
                    JSONObject objeto = jsonArray.getJSONObject(i);

                    String user_iduser = objeto.getString("user_iduser");
                    String nombre_equipo = objeto.getString("nombre_equipo");
                    String img_equipo = objeto.getString("img_equipo");
                    // getInt also accepts numbers sent as strings, such as "500", because org.json
                    // coerces them.
                    int precio_oferta = objeto.getInt("precio_oferta");
                    int ValorVenta = objeto.getInt("valorVenta");


                    OfertasRealizadasUsers post = new OfertasRealizadasUsers(nombre_equipo,user_iduser,img_equipo,precio_oferta,ValorVenta);
                    posts.add(post);


                } catch (JSONException e) {
                    Log.e(TAG, "Error de parsing: " + e.getMessage());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return posts;
    }

    /**
     * First step of the accept chain. It posts the buyer id, league and amount, and its success
     * handler runs the seller step with the same amount. Unlike the listing request, no
     * Authorization header is set here.
     */
    private void actualizarDineroUserCOMPRA(final int cantidad, final String userid, final AlertDialog alertDialog, final ProgressBar progressBar) throws JSONException {

        final String URL = "https://api.fanleague.example/api/api.peopleapp.com/v1/mercado/actualizarDineroUserCOMPRA";

        final JSONObject jobject = new JSONObject();
        jobject.put("user_id", userid);
        jobject.put("idliga", idliga);
        jobject.put("cantidad", cantidad);


        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                URL,
                jobject,
                new Response.Listener<JSONObject>()
                {


                    @Override
                    public void onResponse(JSONObject response) {

                        RespuestaDineroUserCOMPRA(response,cantidad,alertDialog,progressBar);

                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        NetworkResponse response = error.networkResponse;
                        // networkResponse is null when no HTTP reply arrived, such as on a timeout
                        // or with no connection; in that case this handler changes nothing and the
                        // spinner stays visible.
                        if(response != null && response.data != null){
                            switch(response.statusCode){
                                // For 400 the spinner is hidden only if the body is JSON with a
                                // mensaje key. trimMessage returns null otherwise, and the spinner
                                // is left visible.
                                case 400:
                                    String json = new String(response.data);
                                    String msgError =  trimMessage(json, "mensaje");

                                    if (msgError!=null){
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    break;
                                // Any other status hides the spinner. The chain stops at this step
                                // in both cases, since nothing in this handler starts the next
                                // request.
                                default:
                                    progressBar.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                }

        ){
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");


                return headers;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }

        };


        // Uses the app-wide VolleySingleton queue rather than the adapter's own queue, as every
        // accept and reject request does.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsObjRequest);
    }

    /**
     * Second step: credits the selling user with the same amount charged to the buyer, and its
     * success handler then clears the player from lineups. Error handling matches the buyer step.
     */
    private void actualizarDineroUserVENDE(final int cantidad,  final AlertDialog alertDialog, final ProgressBar progressBar) throws JSONException {

        final String URL = "https://api.fanleague.example/api/api.peopleapp.com/v1/mercado/actualizarDineroUserVENDE";

        final JSONObject jobject = new JSONObject();
        jobject.put("user_id", iduserPropietario);
        jobject.put("idliga", idliga);
        jobject.put("cantidad", cantidad);


        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                URL,
                jobject,
                new Response.Listener<JSONObject>()
                {


                    @Override
                    public void onResponse(JSONObject response) {

                        RespuestaDineroUserVENDE(response,alertDialog,progressBar);

                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        NetworkResponse response = error.networkResponse;
                        if(response != null && response.data != null){
                            switch(response.statusCode){
                                case 400:
                                    String json = new String(response.data);
                                    String msgError =  trimMessage(json, "mensaje");

                                    if (msgError!=null){
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    progressBar.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                }

        ){
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");


                return headers;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }

        };


        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsObjRequest);
    }
    /**
     * Third step: removes the player from lineups in the league. Besides the success path, an
     * error whose mensaje matches the text checked below also goes on to the player move.
     */
    private void BorrarjugadorAlineaciones(final AlertDialog alertDialog, final ProgressBar progressBar) throws JSONException {

        final String URL = "https://api.fanleague.example/api/api.peopleapp.com/v1/mercado/BorrarjugadorAlineaciones";

        final JSONObject jobject = new JSONObject();
        jobject.put("idliga", idliga);
        jobject.put("idjugador", idjugador);
        // The two keys are put twice; the later puts overwrite the same keys, so the body still
        // holds only idliga and idjugador.
        jobject.put("idliga", idliga);
        jobject.put("idjugador", idjugador);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                URL,
                jobject,
                new Response.Listener<JSONObject>()
                {


                    @Override
                    public void onResponse(JSONObject response) {

                        RespuestaBorrarjugadorAlineaciones(response,alertDialog,progressBar);

                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        NetworkResponse response = error.networkResponse;
                        if(response != null && response.data != null){
                            switch(response.statusCode){
                                // For 400 the spinner is hidden when mensaje exists, then break
                                // leaves the switch and control reaches the message check below.
                                case 400:
                                    String json = new String(response.data);
                                    String msgError =  trimMessage(json, "mensaje");

                                    if (msgError!=null){
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    break;
                                // 404 leaves the spinner as it is and goes on to the same message
                                // check.
                                case 404:
                                    break;
                                // Any other status hides the spinner and returns, skipping the
                                // message check, so the chain ends here.
                                default:
                                    progressBar.setVisibility(View.GONE);
                                    return;
                            }

                            // for 400 and 404: a missing lineup entry still lets the transfer go on
                            String json1 = new String(response.data);

                            // The body is parsed a second time. trimMessage yields null for a body
                            // that is not JSON, and the null check below guards against that.
                            json1 = trimMessage(json1, "mensaje");

                            // Only this exact text goes on to move the player. Any other message,
                            // or a null one, ends the chain.
                            if (json1 != null && json1.equals("El contacto al que intentas acceder no existe")) {
                                //MENSAJE DE Usuario no encontrado
                                try {
                                    actualizarJugadorUser(alertDialog,progressBar);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

        ){
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");


                return headers;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }

        };


        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsObjRequest);
    }


    /**
     * Fourth step: moves the player to the buyer. It reads iduserComprador and Valor_ventajugador
     * from the fields set by the accept click, so it must run only after that click. Each id is
     * sent under two key names, and mventa is always 0.
     */
    private void actualizarJugadorUser(final AlertDialog alertDialog, final ProgressBar progressBar) throws JSONException {

        final String URL = "https://api.fanleague.example/api/api.peopleapp.com/v1/mercado/actualizarJugadorUser";

        final JSONObject jobject = new JSONObject();
        jobject.put("userid",iduserComprador);
        jobject.put("idjugador", idjugador);
        jobject.put("idliga", idliga);
        jobject.put("iduservendedor", iduserPropietario);
        jobject.put("user_id",iduserComprador);
        jobject.put("liga_id", idliga);
        jobject.put("mventa", 0);
        jobject.put("val_venta", Valor_ventajugador);
        jobject.put("id_jugador", idjugador);


        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                URL,
                jobject,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {

                        RespuestaJugadorUser(response,alertDialog,progressBar);

                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        NetworkResponse response = error.networkResponse;
                        if(response != null && response.data != null){
                            switch(response.statusCode){
                                case 400:
                                    String json = new String(response.data);
                                    String msgError =  trimMessage(json, "mensaje");

                                    if (msgError!=null){
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    progressBar.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                }

        ){
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");


                return headers;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }

        };


        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsObjRequest);
    }

    /**
     * Fifth step: deletes the offers made for this player in the league; on success it goes on to
     * delete the player's sales.
     */
    private void borrarOfertasJugador(final AlertDialog alertDialog,final ProgressBar progressBar) throws JSONException {

        final String URL = "https://api.fanleague.example/api/api.peopleapp.com/v1/mercado/borrarOfertasJugador";

        final JSONObject jobject = new JSONObject();
        jobject.put("idjugador", idjugador);
        jobject.put("idliga", idliga);


        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                URL,
                jobject,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {

                        RespuestaborrarOfertasJugador(response,alertDialog,progressBar);

                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        NetworkResponse response = error.networkResponse;
                        if(response != null && response.data != null){
                            switch(response.statusCode){
                                case 400:
                                    String json = new String(response.data);
                                    String msgError =  trimMessage(json, "mensaje");

                                    if (msgError!=null){
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    progressBar.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                }

        ){
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");


                return headers;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }

        };


        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsObjRequest);
    }

    /**
     * Sixth and last request: deletes the player's sales; its success handler closes the dialog.
     */
    private void borrarVentasJugador( final AlertDialog alertDialog,final ProgressBar progressBar) throws JSONException {

        final String URL = "https://api.fanleague.example/api/api.peopleapp.com/v1/mercado/borrarVentasJugador";

        final JSONObject jobject = new JSONObject();
        jobject.put("idjugador", idjugador);
        jobject.put("idliga", idliga);


        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                URL,
                jobject,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response) {

                        RespuestaborrarVentasJugador(response,alertDialog,progressBar);

                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        NetworkResponse response = error.networkResponse;
                        if(response != null && response.data != null){
                            switch(response.statusCode){
                                case 400:
                                    String json = new String(response.data);
                                    String msgError =  trimMessage(json, "mensaje");

                                    if (msgError!=null){
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    progressBar.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                }

        ){
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");


                return headers;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }

        };


        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsObjRequest);
    }





    /**
     * Every response handler reads estado as a string. "1" starts the next step; "2" or any other
     * value ends the chain silently with the spinner still visible; a missing estado is printed
     * and also ends it.
     */
    private void RespuestaDineroUserCOMPRA(JSONObject response, final int Cantidad, final AlertDialog alertDialog, final ProgressBar progressBar) {


        try {

            String estado = response.getString("estado");

            switch (estado) {
                case "1":
                    // Passes Cantidad on so the seller is credited with exactly the amount the
                    // buyer was charged.
                    actualizarDineroUserVENDE(Cantidad,alertDialog,progressBar);
                    break;

                case "2":
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void RespuestaDineroUserVENDE(JSONObject response, final AlertDialog alertDialog,final ProgressBar progressBar) {

        try {

            String estado = response.getString("estado");

            switch (estado) {
                case "1":
                    BorrarjugadorAlineaciones(alertDialog,progressBar);
                    break;

                case "2":
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void RespuestaBorrarjugadorAlineaciones(JSONObject response, final AlertDialog alertDialog, final ProgressBar progressBar) {


        try {

            String estado = response.getString("estado");

            switch (estado) {
                case "1":
                    // Reached when the lineup removal succeeds. The error path with the matching
                    // message calls the same method.
                    actualizarJugadorUser(alertDialog,progressBar);
                    break;

                case "2":
                    break;


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void RespuestaJugadorUser(JSONObject response, AlertDialog alertDialog, ProgressBar progressBar) {

        try {

            String estado = response.getString("estado");

            switch (estado) {
                case "1":
                    // On success the player move continues to deleting the player's offers.
                    borrarOfertasJugador(alertDialog,progressBar);
                    break;

                case "2":
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void RespuestaborrarOfertasJugador(JSONObject response, AlertDialog alertDialog,ProgressBar progressBar) {
        try {

            String estado = response.getString("estado");

            switch (estado) {
                case "1":
                    // On success the offer deletion continues to deleting the player's sales.
                    borrarVentasJugador(alertDialog,progressBar);
                    break;

                case "2":
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void RespuestaborrarVentasJugador(JSONObject response, AlertDialog alertDialog, ProgressBar progressBar) {

        try {

            String estado = response.getString("estado");

            switch (estado) {
                case "1":
                    // Success of the last step hides the spinner, closes the dialog given to the
                    // constructor and shows a short toast. The list itself is not reloaded.
                    progressBar.setVisibility(View.GONE);
                    alertDialog.dismiss();
                    Toast.makeText(getContext(), "TOMA", Toast.LENGTH_SHORT).show();
                    break;

                case "2":
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one buyer's offer for the player. The idjugador parameter shadows the field, and the
     * click passes the field, so both hold the same value. The buttons and text view are passed
     * along only so the response handler can change this row.
     */
    private void RechazarOfertaUser(final Button aceptar, final Button rechazar, final TextView rechazado, final String userid, String idjugador, final ProgressBar progressBar) throws JSONException {

        final String URL = "https://api.fanleague.example/api/api.peopleapp.com/v1/mercado/BorrarOfertaUser";

        final JSONObject jobject = new JSONObject();
        jobject.put("user_id", userid);
        jobject.put("idliga", idliga);
        jobject.put("idjugador",idjugador);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                URL,
                jobject,
                new Response.Listener<JSONObject>()
                {


                    @Override
                    public void onResponse(JSONObject response) {

                        RespuestaRechazarOfertaUser(response,progressBar,aceptar,rechazar,rechazado);

                    }
                },
                new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        NetworkResponse response = error.networkResponse;
                        // Same error handling as the accept steps: only a reply with a body can
                        // hide the spinner.
                        if(response != null && response.data != null){
                            switch(response.statusCode){
                                case 400:
                                    String json = new String(response.data);
                                    String msgError =  trimMessage(json, "mensaje");

                                    if (msgError!=null){
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    progressBar.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                }

        ){
            @Override
            public Map getHeaders() throws AuthFailureError {
                Map headers = new HashMap();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");


                return headers;
            }


            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }

        };


        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsObjRequest);
    }

    /**
     * On "1" the row replaces its two buttons with the rejected label, using a resource text. The
     * click has already disabled the buttons, so any other estado leaves them disabled but
     * visible.
     */
    private void RespuestaRechazarOfertaUser(JSONObject response, ProgressBar progressBar,Button aceptar, Button rechazar,TextView rechazado) {


        try {

            String estado = response.getString("estado");

            switch (estado) {
                case "1":
                    aceptar.setVisibility(View.GONE);
                    rechazar.setVisibility(View.GONE);
                    rechazado.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    rechazado.setText(getContext().getResources().getString(R.string.rechazado));
                    break;

                case "2":
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



















    /**
     * Returns the value under key from a JSON object text, or null when the text is not a JSON
     * object or has no such key. For example, {"mensaje":"x"} gives x, while an HTML error page
     * gives null. Non-string values are returned as their text.
     */
    public String trimMessage(String json, String key){
        String trimmedString = null;

        try{
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);

            return trimmedString;
        }catch(JSONException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static so it holds no reference to the adapter; it only groups the child views of one row.
     */
    static class ViewHolder {
        TextView user_iduser;
        TextView nombre_equipo;
        NetworkImageView img_equipo;
        TextView precio_oferta;
        Button aceptarOferta;
        Button RechazarOferta;
        ProgressBar ProgresAceptar;
        ProgressBar ProgresRechazar;
        TextView OfertasRechazadas;

    }

}
