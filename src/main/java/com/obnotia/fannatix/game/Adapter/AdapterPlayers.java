/*
 * Fills a list with one row per player, fetched from the server for a single league. The
 * constructor posts the league number as JSON through the shared Volley queue, with headers from
 * getHeaders. When the reply arrives it is stored in items and the list is told to redraw. Until
 * then getCount reports zero, so getView only runs once items is set. For each row, getView shows
 * the player and team images, the release clause and total points, colours the last three weeks'
 * points by band, splits home and away points, and sets a position badge and at most one status
 * icon.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.obnotia.fannatix.game.Gson.classes.PlayersPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.PlayersClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Array adapter whose data lives in the PlayersPost reply rather than in the ArrayAdapter's own
 * list, which is why getCount, getItem and getItemId are overridden.
 */
public class AdapterPlayers extends ArrayAdapter implements Filterable{



    /**
     * Null until the request made in the constructor succeeds; it stays null if the request fails.
     */
    PlayersPost items;
    private static final String TAG = "AdapterJugadores";
    /**
     * Field initializers run after the super constructor call, so getContext already returns the
     * context here.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    String URL_BASE = "https://game-server.example/api/v1/jugadores";
    String NEW_URL_BASE = "https://game-server.example/api/v1/equipos";
    /**
     * Scratch values shared by every getView call and overwritten on each row. They carry nothing
     * from one row to the next; pointsLastWeek is reused for both the one-week and three-week
     * figures.
     */
    private int pointsLastWeek = 0 ;
    private int pointsLastWeek1= 0;
    private int ptsAway = 0;


    /**
     * Starts the download at once, so the adapter can be attached to a list before any data
     * exists. For example, idliga 4 sends the body {"numero":4} to URL_POST.
     */
    public AdapterPlayers (Context context, String URL_POST, int idliga) throws JSONException {

        // Layout resource 0 is never inflated by the base class because getView is overridden and
        // inflates list_players itself.
        super(context, 0);

        JSONObject jobject = new JSONObject();
        jobject.put("numero",idliga);

        AGsonRequest<PlayersPost> request = new AGsonRequest<PlayersPost>(URL_POST, jobject,
                                                                        PlayersPost.class,
                getHeaders(),new Response.Listener<PlayersPost>() {
            @Override
            public void onResponse(PlayersPost response) {
                // Volley calls this listener on the main thread, so replacing items and calling
                // notifyDataSetChanged here is allowed to touch the list.
                items = response;
                notifyDataSetChanged();


            } }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the error is only logged; items stays null and the list stays empty.
                Log.d(TAG, "Error Volley:" + error.getMessage());
            }
        }
        );


        // Nothing is sent until the request is added to the shared queue.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);

    }

    @Override
    public int getCount() {
        // Zero while no reply has arrived, so the list never asks getView for a row before items
        // is set.
        return  (items != null ) ? items.getItems().size() : 0;

    }



    /**
     * Builds one row from items at the given position. Convert views are reused, so every view
     * whose look varies between players is set again below.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

        View listItemView = convertView;



        // Inflates a new row only when there is no recycled one to reuse.
        if (listItemView == null) {
            listItemView = mInflater.inflate(
                    R.layout.list_players, parent, false);


        }

        // Safe here only because getCount returns a positive count solely after items has been
        // set.
        PlayersClass item = items.getItems().get(position);

        // Fallback lookup in case the field initializer left the loader null.
        if (imageLoader == null )
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();



        // Looks up each child view of the row and keeps the references in a holder stored as the
        // view's tag.
        if (listItemView != null){

            holder = new ViewHolder();

            holder.imageEscudo = (NetworkImageView) listItemView.findViewById(R.id.escudo_jugadores);
            holder.imageJugador = (NetworkImageView) listItemView.findViewById(R.id.image_jugadores);
            holder.posicion = (TextView) listItemView.findViewById(R.id.posicion_jugadores);
            holder.puntos = (TextView) listItemView.findViewById(R.id.puntos_jugadores);
            holder.nombre = (TextView) listItemView.findViewById(R.id.nombre_jugadores);
            holder.estadoJugadores = (CircleImageView) listItemView.findViewById(R.id.TipoTarjEstJugadores);
            holder.idjugador = (TextView) listItemView.findViewById(R.id.jugadorid_jugador);
            holder.clausula = (TextView) listItemView.findViewById(R.id.clausula_jugadores);
            holder.textViewLastWeek = (TextView) listItemView.findViewById(R.id.textViewLastWeek);
            holder.textViewTwoWeek = (TextView) listItemView.findViewById(R.id.textViewTwoWeek);
            holder.textViewThreeWeek = (TextView) listItemView.findViewById(R.id.textViewThreeWeek);
            holder.textViewHalfHouse = (TextView) listItemView.findViewById(R.id.textViewHalfHouse);
            holder.textViewHalfAway = (TextView) listItemView.findViewById(R.id.textViewHalfAway);

            listItemView.setTag(holder);


        }
        else
        {
            holder = (ViewHolder) listItemView.getTag();
        }


        // Configuro cada elemento de la fila
        holder.imageEscudo.setVisibility(View.VISIBLE);
        // The status icon is hidden first, so on a reused row it stays hidden unless one of the
        // switches further down shows it for this player.
        holder.estadoJugadores.setVisibility(View.GONE);

        // Both image paths from the player record are appended to fixed base addresses;
        // NetworkImageView then loads and caches them through the shared ImageLoader.
        holder.imageJugador.setImageUrl(URL_BASE + item.getImg() , imageLoader);
        holder.imageEscudo.setImageUrl(NEW_URL_BASE + item.getImg_equipo() , imageLoader);

        //Clausula de cada jugador
        holder.clausula.setText(getContext().getResources().getString(R.string.ClausulaJugador) +" "+
                NumberFormat.getNumberInstance(Locale.ENGLISH).
                        format(item.getClausula()));

        // ULTIMAS SEMANAS
        if (item.getWeekAgoPoints().equals("-")){
            // A dash means no figure for that week and gets the grey background; any other text
            // must be an integer, or parseInt throws NumberFormatException.
            holder.textViewLastWeek.setText(item.getWeekAgoPoints());
            holder.textViewLastWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        }
        else{
            // Bands: 0 grey, 1 to 5, 6 to 9, 10 and above, and below zero each get their own
            // drawable. For example "7" falls in 6 to 9 and "-2" takes the negative background;
            // the text always shows the raw string.
            pointsLastWeek = Integer.parseInt(item.getWeekAgoPoints());
            if (pointsLastWeek == 0){
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            }else if(pointsLastWeek >= 1 && pointsLastWeek <=5){

                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.pt_backg);
            }else if(pointsLastWeek >= 6  && pointsLastWeek <=9 ){
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            }else if( pointsLastWeek >= 10){
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            }
            else if(pointsLastWeek < 0 ){
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }


        // Same dash check and bands as the last-week figure, applied to two weeks ago.
        if (item.getTwoWeekAgoPoints().equals("-")){
            holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
            holder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        }else {
            pointsLastWeek1 = Integer.parseInt(item.getTwoWeekAgoPoints());

            if (pointsLastWeek1 == 0){
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            }else if(pointsLastWeek1 >= 1 && pointsLastWeek1 <=5){

                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.pt_backg);
            }else if(pointsLastWeek1 >= 6  && pointsLastWeek1 <=9 ){
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            }else if( pointsLastWeek1 >= 10){
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            }
            else if(pointsLastWeek1 < 0 ){
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }


        // Same dash check and bands again, for three weeks ago.
        if (item.getThreeWeekAgoPoints().equals("-")){
            holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
            holder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        }else {
            // Reuses pointsLastWeek; its earlier value is already applied to the last-week view,
            // so overwriting it is harmless.
            pointsLastWeek = Integer.parseInt(item.getThreeWeekAgoPoints());

            if (pointsLastWeek == 0){
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            }else if(pointsLastWeek >= 1 && pointsLastWeek <=5){

                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.pt_backg);
            }else if(pointsLastWeek >= 6  && pointsLastWeek <=9 ){
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            }else if( pointsLastWeek >= 10){
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            }
            else if(pointsLastWeek < 0 ){
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }

        // Puntos fuera de casa = total - puntos en casa
        ptsAway = Integer.parseInt(item.getPuntos()) - Integer.parseInt(item.getPtsHouse());

        // Away points come from total minus home points, both parsed as integers: a total of "12"
        // with "5" at home shows 5 home and 7 away.
        holder.textViewHalfHouse.setText(item.getPtsHouse());
        holder.textViewHalfAway.setText(String.valueOf(ptsAway));




        // Maps each of the twelve position codes to its localized label and one of four background
        // groups: goalkeeper, defenders, midfielders and forwards. A code outside these leaves the
        // position view as it was.
        switch (item.getPosicion()){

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

        // Parsed as a double so English grouping can be applied: "1234" shows as "1,234" followed
        // by the points label.
        double puntosJ = Double.parseDouble(item.getPuntos());
        holder.puntos.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).
                format(puntosJ) + " " + getContext().getResources().getString(R.string.puntos_comunidad));
        holder.nombre.setText(item.getNombre());

        holder.idjugador.setText(item.getIdjugador());


        // Availability 1, 2 and 3 pick the yellow, double and red card icons; any other value
        // leaves the icon hidden.
        switch (item.getDisponible()){

            case 1:

                holder.estadoJugadores.setImageResource(R.drawable.tarjeta_amarilla);
                holder.estadoJugadores.setVisibility(View.VISIBLE);
                break;

            case 2:
                holder.estadoJugadores.setImageResource(R.drawable.tarjeta_doble);
                holder.estadoJugadores.setVisibility(View.VISIBLE);
                break;

            case 3:
                holder.estadoJugadores.setImageResource(R.drawable.tarjeta_roja);
                holder.estadoJugadores.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the card switch, so a state of "1" (doubtful) or "2" (injury) replaces any
        // card icon already set. Only one icon is ever visible.
        switch (item.getEstado()){

            case "1":
                holder.estadoJugadores.setImageResource(R.drawable.doubtful);
                holder.estadoJugadores.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.estadoJugadores.setImageResource(R.drawable.injury);
                holder.estadoJugadores.setVisibility(View.VISIBLE);
                break;
        }



        return listItemView;
    }



    /**
     * Returns the position itself, boxed as an Integer, so getItem(3) yields 3 rather than a
     * player.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * The row id is simply its position in the current reply.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called once from the constructor to build the request headers. The Authorization value is
     * Basic auth built from two string resources joined by a colon.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();



        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        // Same key as two lines up, so this value replaces the one with the charset and the map
        // keeps three entries.
        headers.put("Content-Type", "application/json");

        // Autenticacion Basic con las credenciales de la API
        final String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        // NO_WRAP keeps the Base64 output free of line breaks, which a single header value cannot
        // contain.
        final String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }




    /**
     * Caches a row's child views so they are looked up once per bind.
     */
    static class ViewHolder{

        com.android.volley.toolbox.NetworkImageView imageJugador;
        com.android.volley.toolbox.NetworkImageView imageEscudo;
        TextView posicion;
        TextView puntos;
        TextView nombre;
        TextView textViewLastWeek;
        TextView textViewTwoWeek;
        TextView textViewThreeWeek;
        TextView textViewHalfHouse;
        TextView textViewHalfAway;
        CircleImageView estadoJugadores;
        TextView idjugador;
        TextView clausula;

    }

}
