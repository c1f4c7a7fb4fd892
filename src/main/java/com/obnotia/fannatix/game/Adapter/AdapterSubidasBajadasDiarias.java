/*
 * Loads a list of players with their current and previous-day values for one league type, and
 * shows each as a list row with a position badge, the change, the current value and a team crest.
 * The constructor posts the league type through the shared Volley queue, using the headers from
 * getHeaders. The response replaces items and notifies the list, so getCount moves from zero to
 * the list size and getView is then called for each row. getView derives the badge label and
 * background, the absolute change and its color, and the crest URL.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.UpsAndDownPricePayerPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.UpsAndDownsPricePlayersClass;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterSubidasBajadasDiarias extends ArrayAdapter implements Filterable {
    private static final String TAG = "PostAdapterJugadores";
    /**
     * Taken from the shared Volley singleton when the adapter is built; getView fetches it again
     * if it is null.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    /**
     * Holds the whole parsed response; it stays null until the first successful response, and
     * getCount relies on that to report zero rows.
     */
    UpsAndDownPricePayerPost items;
    /**
     * Prefix joined directly with each row's image path to form the crest URL; no separator is
     * added between them.
     */
    String NEW_URL_BASE = "https://gamehost.example/api/backend.example/v1/equipos";

    /**
     * Sends the body {"tipoliga": tipoliga} to URL_POST and returns before the reply arrives, so
     * the adapter starts empty. The JSONException comes from JSONObject.put. getHeaders is called
     * here and reads resources through getContext, which super(context, 0) has already set.
     */
    public AdapterSubidasBajadasDiarias(Context context, String URL_POST, int tipoliga) throws JSONException {
        super(context, 0);
        JSONObject jobject = new JSONObject();
        jobject.put("tipoliga", tipoliga);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new AGsonRequest<UpsAndDownPricePayerPost>(URL_POST
                        , jobject
                        , UpsAndDownPricePayerPost.class
                        , getHeaders()
                        , new Response.Listener<UpsAndDownPricePayerPost>() {
                    @Override
                    public void onResponse(UpsAndDownPricePayerPost response) {
                        // The new response replaces the previous data wholesale;
                        // notifyDataSetChanged makes the attached list ask getCount again and
                        // redraw its rows.
                        items = response;
                        notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged: items keeps its previous value, so before any
                        // success the list stays empty.
                        Log.d(TAG, "Error Volley:" + error.getMessage());

                    }
                }));

    }


    @Override
    public int getCount() {

        // Returning zero while items is null keeps the list from calling getView, which indexes
        // items without a null check.
        if (items != null) {
            return items.getItems().size();
        } else {
            return 0;
        }


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = LayoutInflater.from(parent.getContext());



        View listItemView = convertView;

        if (listItemView == null) {

            listItemView = inflater.inflate(R.layout.list_bajadasysubidas, parent, false);
        }


        final UpsAndDownsPricePlayersClass item = items.getItems().get(position);



        if (imageLoader == null) {
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
        }



        final AdapterSubidasBajadasDiarias.ViewHolder holder;
        //retrieve the reference of the provider view
        if (listItemView != null) {

            holder = new AdapterSubidasBajadasDiarias.ViewHolder();
            holder.imageEscudo = (NetworkImageView) listItemView.findViewById(R.id.escudo_subidaybajadas);
            holder.posicion = (TextView) listItemView.findViewById(R.id.posicion_subidaybajadas);
            holder.diferencia = (TextView) listItemView.findViewById(R.id.dif_subidasybajadas);
            holder.nombre = (TextView) listItemView.findViewById(R.id.nombrejug_subidasybajadas);
            holder.idjugador = (TextView) listItemView.findViewById(R.id.idjugador_bajasysubidas);
            holder.ValorActual = (TextView) listItemView.findViewById(R.id.valoractualjugador_bajassubidas);

            listItemView.setTag(holder);
        } else {
            holder = (AdapterSubidasBajadasDiarias.ViewHolder) listItemView.getTag();

        }


        // Maps the position code to its label string and a background drawable shared within a
        // group: LI, LD and DFC share one, MCD through MCO another, and EI, ED and DC a third. A
        // code not listed leaves the badge untouched, which on a reused row keeps the previous
        // player's badge. A null code makes the string switch throw NullPointerException.
        switch (item.getPosicion()){
            case "PT":{
                holder.posicion.setText(getContext().getResources().getString(R.string.PT));
                holder.posicion.setBackgroundResource(R.drawable.pt_backg);
                break;
            }
            case "LI":{
                holder.posicion.setText(getContext().getResources().getString(R.string.LI));
                holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            }
            case "LD":{
                holder.posicion.setText(getContext().getResources().getString(R.string.LD));
                holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            }
            case "DFC":{
                holder.posicion.setText(getContext().getResources().getString(R.string.DFC));
                holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            }
            case "MCD":{
                holder.posicion.setText(getContext().getResources().getString(R.string.MCD));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            }
            case "MC":{
                holder.posicion.setText(getContext().getResources().getString(R.string.MC));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            }
            case "MI":{
                holder.posicion.setText(getContext().getResources().getString(R.string.MI));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            }
            case "MD":{
                holder.posicion.setText(getContext().getResources().getString(R.string.MD));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            }
            case "MCO":{
                holder.posicion.setText(getContext().getResources().getString(R.string.MCO));
                holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            }

            case "EI":{
                holder.posicion.setText(getContext().getResources().getString(R.string.EI));
                holder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            }

            case "ED":{
                holder.posicion.setText(getContext().getResources().getString(R.string.ED));
                holder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            }
            case "DC":{
                holder.posicion.setText(getContext().getResources().getString(R.string.DC));
                holder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            }

        }

        long diferencia;


        // The number shown is never negative; only the color tells the direction. For example,
        // current 1,200,000 and yesterday 1,150,000 give 50,000 in green, while current 900,000
        // and yesterday 1,000,000 give 100,000 in red. Equal values take the else branch and show
        // 0 in red.
        if (item.getValorActual()>item.getValorAyer()){
            diferencia = (item.getValorActual()-item.getValorAyer());
            holder.diferencia.setTextColor(getContext().getResources().getColor(R.color.GreenJornada));
        }else{
            diferencia =  (item.getValorAyer()-item.getValorActual());
            holder.diferencia.setTextColor(Color.RED);
        }



        // The English locale groups digits with commas whatever the device locale, so 50000 is
        // shown as 50,000.
        holder.diferencia.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(diferencia)));


        holder.nombre.setText(item.getNombre());


        holder.ValorActual.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getValorActual())));
        holder.idjugador.setText(item.getIdjugador());
        // NetworkImageView fetches the crest through imageLoader from NEW_URL_BASE followed by the
        // row's image path.
        holder.imageEscudo.setImageUrl(NEW_URL_BASE + item.getImg_equipo(),imageLoader);



        return listItemView;

    }

    /**
     * Returns the position itself, boxed as an Integer, not the player at that position; getItemId
     * likewise returns the position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Groups the six views of one row that getView fills in.
     */
    static class ViewHolder {


        NetworkImageView imageEscudo;
        TextView posicion;
        TextView nombre;
        TextView diferencia;
        TextView ValorActual;
        TextView idjugador;
    }


    /**
     * Because the second Content-Type put replaces the first in the map, the value left is
     * application/json. Authorization uses Basic auth: the username_api and pass_api string
     * resources are joined by a colon, turned into bytes with the platform default charset, and
     * Base64-encoded with NO_WRAP so no line break ends the header value.
     */
    public Map<String, String> getHeaders() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("Accept", "application/json");
        params.put("Content-Type", "application/json");
        String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);

        return params;
    }
}
