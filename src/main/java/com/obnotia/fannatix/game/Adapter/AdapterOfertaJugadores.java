/*
 * Lists the offers the current user has made on market players in one league and lets the user
 * change or withdraw each one through a dialog. The constructor posts the user and league ids to
 * the offers endpoint, then stores the Gson-parsed reply in items and refreshes the list. getView
 * binds each offer row and makes a tap copy that row's texts into shared fields before opening
 * AlertDialogOfertas. In the dialog, the accept button runs UpdateApuesta and the borrar button
 * runs DeleteOferta. Both post JSON with Basic auth headers, and their replies go to the two
 * procesarRespuesta methods, which reload lists in the hosting MercadoActivity and pass it a new
 * maximum bid.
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
import com.obnotia.fannatix.game.Gson.classes.OffersUsersPlayerPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.OffersUserPlayerClass;
import com.obnotia.fannatix.game.util.NumberTextWatcherForThousand;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from items, not from the ArrayAdapter's own list. The context must be a
 * MercadoActivity, because both response handlers cast getContext() to it.
 */
public class AdapterOfertaJugadores extends ArrayAdapter implements Filterable {
    /**
     * Taken from the shared Volley singleton when the adapter is built; getView asks for it again
     * if it is null.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

    private static final String TAG = "PostAdapterJugadores";
    private EditText subEditText;
    /**
     * Filled from the tapped row's TextViews in the click handler, so they always describe the
     * last row tapped. ofertarealizada keeps the comma-grouped offer text and is parsed again
     * after a successful update or delete.
     */
    String nombrejugador, ofertarealizada, idjugador, valorminimo_oferta;
    String iduser,idliga;
    OffersUsersPlayerPost items;
    /**
     * Endpoint that returns the user's offers. URL_BASE and NEW_URL_BASE are prefixes for the
     * player and team image paths of each item.
     */
    String URL_POST = "https://game-server.example/api/api.service.example/v1/VentaJugadores/ofertasRealizadas";
    String URL_BASE = "https://game-server.example/api/api.service.example/v1/jugadores";
    String NEW_URL_BASE = "https://game-server.example/api/api.service.example/v1/equipos";

    /**
     * totalApuesta holds the last amount accepted from the dialog, and totalpuja is the upper
     * limit for it given to the constructor. restaosuma is the old offer minus the new one:
     * raising 1,000,000 to 1,300,000 gives -300,000, which goes to setPujaMaxima after the update
     * succeeds.
     */
    long totalApuesta;
    long totalpuja;
    long restaosuma=0;
    /**
     * Queues the list request at once with the body {"numero": iduser, "id_liga": idliga}. A
     * JSONException from building that body reaches the caller.
     */
    public AdapterOfertaJugadores(Context context, String iduser, String idliga,long totalpuja) throws JSONException {
        super(context, 0);
        this.iduser=iduser;
        this.idliga=idliga;
        this.totalpuja=totalpuja;
        JSONObject jobject = new JSONObject();
        jobject.put("numero", iduser);
        jobject.put("id_liga", idliga);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new AGsonRequest<OffersUsersPlayerPost>(URL_POST, jobject, OffersUsersPlayerPost.class, getHeaders(),
                        new Response.Listener<OffersUsersPlayerPost>() {
                            @Override
                            public void onResponse(OffersUsersPlayerPost response) {
                                // Replaces the whole list with the reply; notifyDataSetChanged
                                // makes the ListView call getCount and getView again.
                                AdapterOfertaJugadores.this.items=response;
                                notifyDataSetChanged();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure items stays null, so the list shows no rows.
                                Log.d(TAG, "Error Volley:" + error.getMessage());
                            }
                        }
                )
        );
    }

    @Override
    public int getCount() {
        // Stays zero until the first reply arrives, so getView is never asked for a row while
        // items is null.
        return items!=null?items.getItems().size():0;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself; getView reads the offer from items by that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItemView = convertView;
        if (null == convertView) {
            // Inflates a new row only when the ListView offers no recycled view.
            listItemView = layoutInflater.inflate(R.layout.list_jug_mercado_vent_ofert, parent, false);
        }

        // The offer for this row, read straight from the parsed reply.
        OffersUserPlayerClass item = items.getItems().get(position);
        if (imageLoader == null)
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

        // Holder pattern
        final ViewHolder holder;
        if (null != listItemView) {
            holder = new ViewHolder();
            holder.imageEscudo = (NetworkImageView) listItemView.findViewById(R.id.escudo_jugadores);
            holder.imageJugador = (NetworkImageView) listItemView.findViewById(R.id.image_jugadores);
            holder.posicion = (TextView) listItemView.findViewById(R.id.posicion_jugadores);
            holder.clausula = (TextView) listItemView.findViewById(R.id.clausula_jugadores);
            holder.puntos = (TextView) listItemView.findViewById(R.id.puntos_jugadores);
            holder.nombre = (TextView) listItemView.findViewById(R.id.nombre_jugadores);
            holder.linearlayout_all=(LinearLayout) listItemView.findViewById(R.id.linearlayout_all);
            holder.idjugador=(TextView) listItemView.findViewById(R.id.jugador_idjugador_mercado);
            holder.valor=(TextView) listItemView.findViewById(R.id.valorjugador_oferta_mercado);
            // The holder is stored as the view's tag so the views it found go with the row.
            listItemView.setTag(holder);
        } else {
            holder = (ViewHolder) listItemView.getTag();
        }

        // Codes that share a drawable share a background: PT alone; LI, LD and DFC; MCD, MC, MI,
        // MD and MCO; EI, ED and DC. An unlisted code sets neither label nor background, so a
        // recycled row keeps its previous ones.
        switch (item.getPosicion()) {

            case "PT":
                holder.posicion.setText(getContext().getResources().getString(R.string.PT));
                holder.posicion.setBackgroundResource(R.drawable.pt_backg);
                break;
            case "LI":
                holder.posicion.setText(getContext().getResources().getString(R.string.LI));
                holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "LD":
                holder.posicion.setText(getContext().getResources().getString(R.string.LD));
                holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "DFC":
                holder.posicion.setText(getContext().getResources().getString(R.string.DFC));
                holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "MCD":
                holder.posicion.setText(getContext().getResources().getString(R.string.MCD));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MC":
                holder.posicion.setText(getContext().getResources().getString(R.string.MC));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MI":
                holder.posicion.setText(getContext().getResources().getString(R.string.MI));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MD":
                holder.posicion.setText(getContext().getResources().getString(R.string.MD));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCO":
                holder.posicion.setText(getContext().getResources().getString(R.string.MCO));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "EI":
                holder.posicion.setText(getContext().getResources().getString(R.string.EI));
                holder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "ED":
                holder.posicion.setText(getContext().getResources().getString(R.string.ED));
                holder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "DC":
                holder.posicion.setText(getContext().getResources().getString(R.string.DC));
                holder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
        }
        // Points arrive as a string and are parsed here; a non-numeric value throws
        // NumberFormatException, which getView does not catch. The English format groups thousands
        // with commas, so 1234.5 becomes "1,234.5".
        double puntosJ = Double.parseDouble(item.getPuntos());
        holder.puntos.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntosJ)));
        // clausula shows the offer price and valor the player value, both comma-grouped. The click
        // handler reads these texts back and strips the separators with
        // NumberTextWatcherForThousand, so this format and that helper must agree.
        holder.clausula.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getPrecio_oferta())));
        holder.nombre.setText(item.getNombre());
        holder.idjugador.setText(item.getIdjugador());
        holder.valor.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getPrecio_valor())));
        // Each image URL is the base prefix joined directly to the item's path; no separator is
        // added.
        holder.imageJugador.setImageUrl(URL_BASE + item.getImg(), imageLoader);
        holder.imageEscudo.setImageUrl(NEW_URL_BASE + item.getImg_equipo(), imageLoader);


        // The listener captures this row's holder and position. A tap overwrites the adapter
        // fields left by any earlier tap and then opens the dialog.
        holder.linearlayout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nombrejugador=holder.nombre.getText().toString();
                ofertarealizada=holder.clausula.getText().toString();
                idjugador=holder.idjugador.getText().toString();
                valorminimo_oferta=holder.valor.getText().toString();

                // Passes the adapter's own iduser and idliga, together with the texts just read
                // from the row.
                AlertDialogOfertas(iduser,idjugador,idliga,valorminimo_oferta,position);
            }
        });

        return listItemView;
    }
    /**
     * Holds the views found in one row layout.
     */
    static class ViewHolder {
        NetworkImageView imageEscudo,imageJugador;
        TextView posicion,clausula,puntos,nombre,idjugador,valor;
        LinearLayout linearlayout_all;
    }
    /**
     * Headers for the list request. The second Content-Type put replaces the first in the map, so
     * "application/json" is sent. The credentials from string resources are joined as "user:pass"
     * and Base64-encoded with no line breaks.
     */
    public Map<String, String> getHeaders() {
        Map<String, String>  headers = new HashMap<String,String >();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept","application/json");
        headers.put("Content-Type", "application/json");
        String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }



    /**
     * Builds and shows the offer dialog for one row. valorminimo sets the lowest accepted amount
     * and totalpuja the highest. posicion is kept so that a successful delete removes the right
     * row.
     */
    private void AlertDialogOfertas(final String iduser_oferta, final String idjugador_oferta, final String idliga_oferta, final String valorminimo, final int posicion){
        android.view.LayoutInflater layoutInflater = android.view.LayoutInflater.from(getContext());
        View formulario = layoutInflater.inflate(R.layout.dialog_ofertas_mercado, null);

        subEditText = (EditText) formulario.findViewById(R.id.dialogEditText_mercado);

         final Button borrar = (Button) formulario.findViewById(R.id.btn_cancel_mercado);
        final Button actualizar = (Button) formulario.findViewById(R.id.btn_accept_mercado);

        android.app.AlertDialog.Builder mostrarDialogo = new android.app.AlertDialog.Builder(getContext());
        mostrarDialogo.setView(formulario);
        final android.app.AlertDialog alertDialog = mostrarDialogo.create();
        NumberTextWatcherForThousand.trimCommaOfString(subEditText.getText().toString());
        // Prefills the field with the row's current offer. This happens before the thousands
        // watcher is added, so the watcher does not react to the first text.
        subEditText.setText(NumberTextWatcherForThousand.trimCommaOfString(ofertarealizada));
        subEditText.addTextChangedListener(new NumberTextWatcherForThousand(subEditText));

        // Parsed when the dialog opens and outside any try block, so a non-numeric value text
        // throws here before the dialog is shown.
        final long precioJugador = Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(valorminimo));

        actualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled so a second tap cannot queue a duplicate request. Each
                // rejection path below turns them back on.
                borrar.setEnabled(false);
                actualizar.setEnabled(false);

                try {
                    String Apuesta = NumberTextWatcherForThousand.deletecomaOfString(subEditText.getText().toString().trim());
                    // Separators are removed before parsing, so a typed "1,500,000" becomes
                    // 1500000.
                    totalApuesta = Long.parseLong(Apuesta);

                    // La oferta no puede ser menor que el valor del jugador
                    if (totalApuesta < precioJugador) {
                        subEditText.setError(getContext().getResources().getString(R.string.OfertaMayor));
                        borrar.setEnabled(true);
                        actualizar.setEnabled(true);
                    } else {
                        // Checked after the lower bound. With a value of 500,000 and a maximum bid
                        // of 2,000,000, an offer of 400,000 is rejected as too low, 2,500,000 as
                        // above the maximum, and 1,500,000 is sent.
                        if (totalApuesta > totalpuja) {
                            subEditText.setError(getContext().getResources().getString(R.string.PujamaximaMenor));
                            borrar.setEnabled(true);
                            actualizar.setEnabled(true);

                        } else {

                            // Computed before the request so the success handler can use it. It is
                            // negative when the offer is raised and positive when it is lowered.
                            restaosuma = Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(ofertarealizada))- totalApuesta;
                            UpdateApuesta(String.valueOf(totalApuesta), iduser, idjugador, idliga, alertDialog, actualizar, borrar);

                          }
                    }

                } catch (NumberFormatException e1) {
                    // Empty or non-numeric input ends up here. The buttons come back so the user
                    // can correct the amount.
                    Log.e("error 1 ", e1.getMessage());
                    borrar.setEnabled(true);
                    actualizar.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("error", e.getMessage());
                }
            }
        });
        borrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                // Endpoint that withdraws an offer; the dialog's own parameters identify which
                // one.
                String URL = "https://game-server.example/api/api.service.example/v1/ofertas/borrarOferta";

                    // DeleteOferta disables both buttons itself before queuing the request.
                    DeleteOferta(iduser_oferta,idjugador_oferta,idliga_oferta, URL, alertDialog, borrar, actualizar,posicion);
                } catch (JSONException e) {
                    borrar.setEnabled(true);
                    e.printStackTrace();
                }
            }
        });

          alertDialog.show();


       }

    /**
     * Posts {"user_id", "jugadorid", "id_liga"}. pos is the list index to drop once the server
     * confirms.
     */
    private void DeleteOferta(String userid,String jugadorid,String idliga,String URL,
                                final android.app.AlertDialog alertDialog,final Button borrar,final Button actualizar,final int pos) throws JSONException {
        borrar.setEnabled(false);
        actualizar.setEnabled(false);

        JSONObject jobject = new JSONObject();
        jobject.put("user_id",userid);
        jobject.put("jugadorid", jugadorid);
        jobject.put("id_liga", idliga);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>()
                        {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The reply is handled on the main thread, where the handler may
                                // touch the dialog and the list.
                                procesarRespuestaDeleteApuesta(response,alertDialog,borrar,actualizar,pos);

                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // Only a reply that carries data changes the dialog. With no
                                // network response, such as on a timeout, the buttons keep the
                                // disabled state set above.
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {

                                    borrar.setEnabled(true);
                                    // The delete button becomes a retry button, and the accept
                                    // button is hidden so only the delete can be repeated.
                                    actualizar.setVisibility(View.GONE);
                                    borrar.setText(getContext().getResources().getString(R.string.VolverAIntentar));



                                }

                                }
                        })


                {
                    // Same headers as the adapter's getHeaders, set here on the anonymous request.
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept","application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        // getParamsEncoding is Volley's default parameter encoding, UTF-8.
                        return "application/json; charset=" + getParamsEncoding();
                    }


                });


    }
    /**
     * Posts {"cantidad", "user_id", "jugadorid", "idliga"}. This body uses the key idliga, while
     * the list and delete bodies use id_liga.
     */
    private void UpdateApuesta(String cantidad,String userid,String jugadorid,String idliga,
                               final android.app.AlertDialog alertDialog,final Button actualizar,final Button borrar) throws JSONException {
        String URL = "https://game-server.example/api/api.service.example/v1/ofertas/actualizarOferta";
        JSONObject jobject = new JSONObject();
        jobject.put("cantidad", cantidad);
        jobject.put("user_id", userid);
        jobject.put("jugadorid", jugadorid);
        jobject.put("idliga",idliga);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>()
                        {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The reply handler turns the buttons back on and acts on the
                                // estado field.
                                procesarRespuestaUpdateApuesta(response, alertDialog,actualizar,borrar);

                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                NetworkResponse response = error.networkResponse;
                                // With a server reply, the accept button becomes a retry button
                                // and the delete button is hidden.
                                if (response != null && response.data != null) {
                                    actualizar.setEnabled(true);
                                    actualizar.setText(getContext().getResources().getString(R.string.VolverAIntentar));
                                    borrar.setVisibility(View.GONE);

                                }

                            }
                        })


                {
                    // Same headers as the adapter's getHeaders, set here on the anonymous request.
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept","application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        // Declares JSON with Volley's default parameter encoding as the body type.
                        return "application/json; charset=" + getParamsEncoding();
                    }


                });


    }
    /**
     * Turns the buttons back on first, whatever the reply says. Then estado is mapped to an
     * outcome.
     */
    private void procesarRespuestaUpdateApuesta(JSONObject response, android.app.AlertDialog alertDialog,Button actualizar,Button borrar) {

        int resultado = 0;
        actualizar.setEnabled(true);
        borrar.setEnabled(true);
        /*
Resultados posibles de la respuesta del servidor.
 */
        try {


            // A reply without estado throws JSONException, which is caught below.
            String estado = response.getString("estado");

            // "1" maps to 0, which is success; "2" maps to 1, which shows a server-error toast.
            // Any other value maps to -1, which no case handles, so the dialog stays open.
            switch (estado) {
                case "1":
                    resultado = 0;
                    break;
                case "2":
                    resultado = 1;
                    break;
                default:
                    resultado = -1;
                    break;
            }


            // On success the activity reloads its offers list, the dialog closes, and the activity
            // receives restaosuma from the last accepted amount.
            switch (resultado) {
                case 0:
                    ((MercadoActivity) getContext()).CargarlistviewOfertas();
           alertDialog.dismiss();
                    ((MercadoActivity) getContext()).setPujaMaxima(restaosuma);


                    break;
                case 1:
                    // The dialog stays open, with its buttons on, so the user can try again.
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();

                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns the buttons back on first and reads estado the same way as the update handler. Only
     * "1" removes the row.
     */
    private void procesarRespuestaDeleteApuesta(JSONObject response, android.app.AlertDialog alertDialog,Button actualizar,Button borrar,int pos) {

        int resultado = 0;
        actualizar.setEnabled(true);
        borrar.setEnabled(true);
        /*
Resultados posibles de la respuesta del servidor.
 */
        try {


            // A reply without estado throws JSONException, which is caught below.
            String estado = response.getString("estado");

            switch (estado) {
                case "1":
                    resultado = 0;
                    break;
                case "2":
                    resultado = 1;
                    break;
                default:
                    resultado = -1;
                    break;
            }


            // On success the activity reloads the market list and receives the full withdrawn
            // offer amount. The row is then dropped locally so the user does not have to wait for
            // the next list request.
            switch (resultado) {
                case 0:
                    ((MercadoActivity) getContext()).CargarListviewMercado();
                    ((MercadoActivity) getContext()).setPujaMaxima(Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(ofertarealizada)));
                    alertDialog.dismiss();
                    // Removes the row captured when the dialog opened. notifyDataSetChanged must
                    // follow so getCount and getView see the shorter list.
                    items.deleteItems(pos);
                    notifyDataSetChanged();


                    break;
                case 1:
                    // The dialog stays open, with its buttons on, so the user can try again.
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();

                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
