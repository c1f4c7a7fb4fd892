/*
 * Lists players with their clause values for a league type. The constructor posts tipoliga as JSON
 * to the URL the caller supplies, using the shared Volley queue and the headers from getHeaders.
 * The Gson-parsed reply replaces items, and notifyDataSetChanged redraws the list. getCount stays
 * zero until then, so rows are only built from received data, and an error is only logged. Each
 * row shows the team crest, the player's name and id, the clause formatted with English grouping,
 * and a position badge whose label and background come from the position code.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.ClausesPlayersPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.ClausesPlayersClass;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterClausulas extends ArrayAdapter implements Filterable{

    /**Datos de el Post Gson **/
    ClausesPlayersPost items;
    JsonObjectRequest jsArrayRequest;
    private RequestQueue requestQueue;

    /** Url de las imagenes**/
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    /**
     * Crest paths returned per player are appended to this base to form the image URL.
     */
    String NEW_URL_BASE = "https://game.example/api/v1/equipos";

    private List<ClausesPlayersClass> listData;
    private List<ClausesPlayersClass> filterData;

    private final static String TAG = "PostAdapterJugadores";

    /**
     * URL_POST is the endpoint to call, so the caller decides which service answers. A
     * JSONException from building the body reaches the caller.
     */
    public AdapterClausulas(Context context, String URL_POST, int tipoliga) throws JSONException {
        super(context, 0);
        JSONObject jobject = new JSONObject();
        jobject.put("tipoliga",tipoliga);

        //call volley handler
        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new AGsonRequest<>(
                    URL_POST,
                    jobject,
                    ClausesPlayersPost .class,
                    getHeaders(),
                    new Response.Listener<ClausesPlayersPost>() {
                        @Override
                        public void onResponse(ClausesPlayersPost response) {
                            // A later reply replaces the earlier list wholesale before the redraw.
                            items = response;
                            notifyDataSetChanged();
                        }

                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, "Error Volley:" + error.getMessage());
                        }
                    })
        );
    }

    @Override
    public int getCount() {
        // Zero until the first reply, which keeps getView from touching the null items.
        return (items != null)? items.getItems().size(): 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

         LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItemView = convertView;

        // Recycled rows are reused; only a missing one is inflated.
        if(convertView==null) {
            listItemView = layoutInflater.inflate( R.layout.list_clausulas_altasybajas, parent, false);
        }

        ClausesPlayersClass item = items.getItems().get(position);

        if (imageLoader == null)
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

        ViewHolder holder;
        // Since listItemView is set by now, a new holder is built and stored as the row tag on
        // every call.
        if(listItemView!=null) {
            holder = new ViewHolder();
            holder.imageEscudo = listItemView.findViewById(R.id.escudo_subidaybajadas);
            holder.posicion =  listItemView.findViewById(R.id.posicion_subidaybajadas);
            holder.nombre =listItemView.findViewById(R.id.nombrejug_subidasybajadas);
            holder.idjugador=listItemView.findViewById(R.id.idjugador_bajasysubidas);
            holder.Clausulas = listItemView.findViewById(R.id.valoractualjugador_bajassubidas);
            listItemView.setTag(holder);
        } else{
            holder = (ViewHolder)listItemView.getTag();
        }

        // Twelve position codes map to a localized label and a badge background, grouped into four
        // backgrounds: PT alone; LI, LD and DFC together; MCD, MC, MI, MD and MCO together; EI, ED
        // and DC together. A code that matches no case sets neither label nor background.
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

            // Adding a code means a new case with its own string resource and one of the four
            // background drawables.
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

        holder.nombre.setText(item.getNombre());
        // English grouping uses commas, so a clause of 1500000 is shown as 1,500,000.
        holder.Clausulas.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getClausula())));
        // The crest URL is the base plus the item's image path, and the shared image loader
        // fetches it.
        holder.imageEscudo.setImageUrl(NEW_URL_BASE + item.getImg_equipo(), imageLoader);
        holder.idjugador.setText(item.getIdjugador());
        return listItemView;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than a player entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type","application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        // The second Content-Type entry overwrites the first, so the header sent is
        // application/json.
        headers.put("Content-Type", "application/json");

        // The Basic auth value joins the user and password from string resources as user:pass and
        // Base64-encodes it with NO_WRAP, so no line break ends up in the header.
        String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), android.util.Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }


    /**
     * Holds the row's views; getView builds it and sets it as the row tag each time.
     */
    static class ViewHolder {
        NetworkImageView imageEscudo;
        TextView nombre, posicion, Clausulas, idjugador;

    }
}
