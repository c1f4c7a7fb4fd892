/*
 * Fetches players with injury or availability issues for a league type from a caller-given URL and
 * renders each one as a list row. The constructor posts {"tipoliga": n} with Basic-auth headers.
 * On response it stores the result in items and refreshes; until then getCount is 0. getView maps
 * the player's position code to a label and coloured background. It picks a status icon and text
 * from estado or, failing that, from disponible, and loads the team crest through Volley's
 * ImageLoader from NEW_URL_BASE plus the image path.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.PlayersInjuryPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.PlayersInjuryClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterEstadisticasLesionados extends ArrayAdapter implements Filterable {

        private static final String TAG = "PostAdapterJugadores";
        /**
         * The crest URL is built by plain concatenation with getImg_equipo(), so any separating
         * slash must come from the image path; e.g. "/e1.png" gives ".../v1/equipos/e1.png".
         */
        String NEW_URL_BASE= "https://backend.example/api/api.backend.example/v1/equipos";

        PlayersInjuryPost items;
        /**
         * Taken from the shared VolleySingleton so that crest images go through its loader and
         * cache; getView fetches it again if it is ever null.
         */
        ImageLoader imageLoader;


    /**
     * URLPOST is supplied by the caller, so the same adapter can serve any endpoint that accepts a
     * tipoliga body and answers in the PlayersInjuryPost shape.
     */
    public AdapterEstadisticasLesionados(Context context, String URLPOST , int tipoliga) throws JSONException {
        super(context, 0);
        imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

        JSONObject jobject = new JSONObject();
        jobject.put("tipoliga",tipoliga);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new AGsonRequest<PlayersInjuryPost>(
                URLPOST,
                jobject,
                PlayersInjuryPost.class,
                getHeaders(),
                new Response.Listener<PlayersInjuryPost>() {
                    @Override
                    public void onResponse(PlayersInjuryPost response) {
                        // Replacing items and notifying is what makes the rows appear; nothing is
                        // merged with earlier data.
                        items = response;
                        notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only a log line is written; items stays null and the list
                        // stays empty.
                        Log.d(TAG, "Error Volley:" + error.getMessage());
                    }
                }
        ));
    }
    @Override
    public int getCount() {
        // Zero until the response arrives, which keeps getView from reading a null items.
        return (items != null) ? items.getItems().size() : 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View listItemView = convertView;
// If the listItemView is not being recycled, then inflate the layout
        if (listItemView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            listItemView = layoutInflater
                    .inflate(R.layout.list_estadisticas_lesionados, parent, false);
        }

        // Positions passed here are below getCount, so items is already set.
        final PlayersInjuryClass item = items.getItems().get(position);

        if (imageLoader == null) imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

// ViewHolder pattern

        if (listItemView != null) {
            // listItemView is never null at this point, so a new holder is built and its views
            // looked up on every call, and the else branch is not reached.
            holder = new ViewHolder();

            holder.imageEscudo = (NetworkImageView) listItemView.findViewById(R.id.escudo_subidaybajadas);
            holder.ImgEstado = (CircleImageView) listItemView.findViewById(R.id.img_estadoJugador);


            holder.posicion = (TextView) listItemView.findViewById(R.id.posicion_subidaybajadas);
            holder.nombre = (TextView) listItemView.findViewById(R.id.nombrejug_subidasybajadas);
            holder.idjugador = (TextView) listItemView.findViewById(R.id.idjugador_bajasysubidas);
            holder.fechaLesion = (TextView) listItemView.findViewById(R.id.fecha_estadolesionadosJugadores);
            // El objeto viewHolder se almacena en el tag de la vista
            listItemView.setTag(holder);
        } else {
// Se obtiene el objeto ViewHolder del tag
            holder = (ViewHolder) listItemView.getTag();
        }
// se setea la posicion
        switch (item.getPosicion()) {
            // Each code maps to its own label string. Backgrounds fall into four groups: PT alone,
            // LI/LD/DFC, MCD/MC/MI/MD/MCO and EI/ED/DC. An unknown code sets nothing, so a
            // recycled view keeps the previous row's label and background. A null code makes the
            // string switch throw NullPointerException.
            case "PT":
                holder.posicion.setText( getContext().getResources().getString(R.string.PT) );
                holder.posicion.setBackgroundResource(R.drawable.pt_backg);
                break;
            case "LI":
                holder.posicion.setText( getContext().getResources().getString(R.string.LI) );
                holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "LD":
                holder.posicion.setText( getContext().getResources().getString(R.string.LD) );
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

            // estado takes precedence, and disponible is only read when estado is 0. If estado is
            // non-zero but neither 1 nor 2, or both are 0, neither the icon nor the text is set,
            // so a recycled view keeps what its previous row showed.
            if (item.getEstado() != 0){

            switch(item.getEstado()){
            case 1:
                //dudoso
                holder.ImgEstado.setImageResource(R.drawable.doubtful);
                holder.fechaLesion.setText(getContext().getResources().getString(R.string.DoubteThismatch));
                break;
            case 2:
                //lesionado
                holder.ImgEstado.setImageResource(R.drawable.injury);
                // A missing injury date shows the R.string.PorDeterminar text instead of an empty
                // field.
                if (item.getFecha_lesion() == null){
                    holder.fechaLesion.setText( getContext().getResources().getString(R.string.PorDeterminar));
                }else {
                    holder.fechaLesion.setText(item.getFecha_lesion());
                }
                break;
            }
        }else if (item.getDisponible() != 0){
            // disponible codes 1 to 4 each pick their own icon and message; any other value sets
            // nothing.
            switch(item.getDisponible()){
                case 1:
                    //Acumulacion de tarjjetas
                    holder.ImgEstado.setImageResource(R.drawable.acum_tarj);
                    holder.fechaLesion.setText(getContext().getResources().getString(R.string.AcumulateFiveTarjets));
                    break;
                case 2:
                    //Expulsado Directo
                    holder.ImgEstado.setImageResource(R.drawable.roja_directa);
                    holder.fechaLesion.setText(getContext().getResources().getString(R.string.Expelledirectly));
                    break;
                case 3:
                    //Nat select
                    holder.ImgEstado.setImageResource(R.drawable.nat_select);
                    holder.fechaLesion.setText(getContext().getResources().getString(R.string.Natselect));
                    break;
                case 4:
                    //No cumple con la autorización del plantel
                    holder.ImgEstado.setImageResource(R.drawable.without_aut);
                    holder.fechaLesion.setText(getContext().getResources().getString(R.string.WithoutAutPlat));
                    break;
            }
        }


        holder.nombre.setText( item.getNombre());
        holder.idjugador.setText( item.getIdjugador());



        // When given a new URL, NetworkImageView cancels any earlier request for the same view, so
        // a reused row does not end up with a previous player's crest.
        holder.imageEscudo.setImageUrl(  NEW_URL_BASE + item.getImg_equipo() , imageLoader);

        return listItemView;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position, not the player; row data is reached through items.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public Map<String, String> getHeaders(){
        Map<String,String> headers  = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        // This replaces the charset variant put earlier, since the map holds one value per key, so
        // the request carries plain application/json.
        headers.put("Content-Type", "application/json");

        String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        // The credentials come from string resources as "user:pass"; NO_WRAP keeps the Base64
        // output on one line, since a newline would break the header value.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }

    /**
     * One instance per row view, kept in that view's tag.
     */
    static class ViewHolder {

        TextView posicion;
        TextView nombre;
        CircleImageView ImgEstado;
        NetworkImageView imageEscudo;
        TextView fechaLesion;
        TextView idjugador;
    }
}
