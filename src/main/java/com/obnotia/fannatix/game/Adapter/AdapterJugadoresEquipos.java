/*
 * Fills a list with a team's players fetched from a server and draws one row per player. The
 * constructor posts the team id with the JSON and Basic-auth headers built by getHeaders. When the
 * reply arrives, it is stored in items and notifyDataSetChanged runs, so getCount changes from 0
 * to the list size. getView then fills in each row: name, clause, points, images, colour-banded
 * points for one, two and three weeks back, home and away points, a position badge, and a status
 * or card icon. After each row it recomputes the total of all players' points with getSum and
 * passes it to the hosting PerfilEquipoActivity, which must be the adapter's context.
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
import com.obnotia.fannatix.game.Activities.PerfilEquipoActivity;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.PlayersPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.PlayersClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the raw ArrayAdapter with an empty backing list. Rows come from items instead, which is
 * why getCount, getItem and getItemId are overridden.
 */
public class AdapterJugadoresEquipos extends ArrayAdapter implements Filterable {
    private static final String TAG = "PostAdapterJugadores";

    /**
     * Null until the network reply arrives; getCount treats null as an empty list.
     */
    PlayersPost items;
    private double sumadepuntos = 0;
    /**
     * Points of the row currently being bound in getView, overwritten for every row.
     */
    private double puntosJ;
    private double puntosEnviar;
    /**
     * Field initialisers run after super(context, 0), so getContext already returns the passed
     * context here.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    /**
     * Prefixes for player and team image paths; getView appends each item's image path to them to
     * build the URL it loads.
     */
    String URL_BASE = "https://game.example/api/v1/jugadores";
    String NEW_URL_BASE ="https://game.example/api/v1/equipos";
    /**
     * pointsLastWeek holds the parsed value for the one-week column and then the three-week column
     * of the current row; pointsLastWeek1 holds the two-week one.
     */
    private int pointsLastWeek = 0;
    private int pointsLastWeek1 = 0;
    /**
     * Away points of the current row, derived in getView from total and home points.
     */
    private int ptsAway = 0;

    /**
     * Sends one POST to URL_POST with body {"idequipo": idequipo} and the headers from getHeaders,
     * through the shared Volley queue. The request is asynchronous, so the list shows nothing
     * until the success listener fires. The declared JSONException can only come from building
     * that body.
     */
    public AdapterJugadoresEquipos(Context context, String URL_POST, String idequipo) throws JSONException {
        super(context, 0);
        JSONObject jobject = new JSONObject();
        jobject.put("idequipo", idequipo);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new AGsonRequest<>(URL_POST, jobject, PlayersPost.class, getHeaders(), new Response.Listener<PlayersPost>() {
            @Override
            public void onResponse(PlayersPost response) {
                // Replacing items and notifying makes the list ask getCount again and rebind every
                // visible row.
                items = response;
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a debug log line is written; items stays null, so the list stays
                // empty.
                Log.d(TAG, "Error Volley:" + error.getMessage());
            }
        }));
    }


    /**
     * Adds the points strings of all players, each parsed as a double. For example "12.5", "3" and
     * "0" give 15.5, and an empty list gives 0. It reads items directly, so it expects the reply
     * to have arrived; getView, its caller here, runs only when getCount is above 0, which needs
     * items set.
     */
    public double getSum() {
        double suma = 0;
        double sumaject = 0;
        List<PlayersClass> jugadors;
        jugadors = items.getItems();
        for (PlayersClass item : jugadors) {
            double puntos_after = Double.parseDouble(item.getPuntos());
            // sumaject carries the running total out of the loop and is the value returned.
            sumaject = suma + puntos_after;
            suma = sumaject;
        }
        return sumaject;
    }

    @Override
    public int getCount() {
        return items != null ? items.getItems().size() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one; otherwise it inflates list_players
        // without attaching it, leaving attachment to the list.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View reusedView = convertView;
        if (reusedView == null)
            reusedView = inflater.inflate(R.layout.list_players, parent, false);

        // Reads the player by position; positions run from 0 to getCount minus 1, matching items'
        // list size.
        final PlayersClass item = items.getItems().get(position);
        ViewHolder holder;

        // Re-fetches the loader from the Volley singleton if the field is null.
        if (imageLoader == null)
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

        if (reusedView != null) {
            // A new holder is filled by looking up every view by id, then stored as the row's tag
            // on each bind.
            holder = new ViewHolder();
            holder.imageJugador = (NetworkImageView) reusedView.findViewById(R.id.image_jugadores);
            holder.imageEscudo = (NetworkImageView) reusedView.findViewById(R.id.escudo_jugadores);
            holder.posicion = (TextView) reusedView.findViewById(R.id.posicion_jugadores);
            holder.clausula = (TextView) reusedView.findViewById(R.id.clausula_jugadores);
            holder.puntos = (TextView) reusedView.findViewById(R.id.puntos_jugadores);
            holder.nombre = (TextView) reusedView.findViewById(R.id.nombre_jugadores);
            holder.idjugador = (TextView) reusedView.findViewById(R.id.jugadorid_jugador);
            holder.TipoTarjEstJugadores = (CircleImageView)reusedView.findViewById(R.id.TipoTarjEstJugadores);
            holder.textViewLastWeek = (TextView)reusedView.findViewById(R.id.textViewLastWeek);
            holder.textViewTwoWeek = (TextView)reusedView.findViewById(R.id.textViewTwoWeek);
            holder.textViewThreeWeek=(TextView)reusedView.findViewById((R.id.textViewThreeWeek));
            holder.textViewHalfHouse = (TextView)reusedView.findViewById(R.id.textViewHalfHouse);
            holder.textViewHalfAway = (TextView)reusedView.findViewById(R.id.textViewHalfAway);
            reusedView.setTag(holder);
        } else
            holder = (ViewHolder) reusedView.getTag();



        // Clause and points use English number grouping, so a clause of 1500000 shows as
        // 1,500,000.
        holder.clausula.setText(getContext().getResources().getString(R.string.ClausulaJugador) + " " + NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getClausula()));

        // Parsed as a double so decimal point values display; a non-numeric string throws
        // NumberFormatException and stops the bind.
        puntosJ = Double.parseDouble(item.getPuntos());
        holder.puntos.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntosJ) + " " + getContext().getResources().getString(R.string.puntos_comunidad));
        holder.nombre.setText(item.getNombre());
        holder.idjugador.setText(item.getIdjugador());
        holder.imageJugador.setImageUrl(URL_BASE + item.getImg(), imageLoader);
        holder.imageEscudo.setImageUrl(NEW_URL_BASE + item.getImg_equipo(), imageLoader);
        // A "-" marks no value and gets the grey background without being parsed. Any other value
        // must be an integer and is banded: 0 is grey, 1 to 5 uses pt_backg, 6 to 9 uses
        // mcd_mc_mi_md_mco_backg, 10 and up uses backg_morepoinss_than, and below 0 uses
        // ei_ed_dc_backg. For example, "7" falls in the 6 to 9 band.
        if(item.getWeekAgoPoints().equals("-")){
            holder.textViewLastWeek.setText(item.getWeekAgoPoints());
            holder.textViewLastWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        }else{
            pointsLastWeek = Integer.parseInt(item.getWeekAgoPoints());
            if (pointsLastWeek == 0) {

                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            } else if (pointsLastWeek >= 1 && pointsLastWeek <= 5) {
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.pt_backg);
            } else if (pointsLastWeek >= 6 && pointsLastWeek <= 9) {
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            } else if (pointsLastWeek >= 10) {
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            } else if (pointsLastWeek < 0) {
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }
        // Same banding as the one-week column, applied to the value from two weeks back and held
        // in pointsLastWeek1.
        if(item.getTwoWeekAgoPoints().equals("-")){
            holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
            holder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        }else {
            pointsLastWeek1 = Integer.parseInt(item.getTwoWeekAgoPoints());
            if (pointsLastWeek1 == 0) {
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            } else if (pointsLastWeek1 >= 1 && pointsLastWeek1 <= 5) {
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.pt_backg);
            } else if (pointsLastWeek1 >= 6 && pointsLastWeek1 <= 9) {
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            } else if (pointsLastWeek1 >= 10) {
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            } else if (pointsLastWeek1 < 0) {
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }
        // Same banding again for three weeks back. It reuses pointsLastWeek, which the one-week
        // column has finished using by this point.
        if(item.getThreeWeekAgoPoints().equals("-")){
            holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
            holder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        }else{
            pointsLastWeek = Integer.parseInt(item.getThreeWeekAgoPoints());
            if (pointsLastWeek == 0) {

                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            } else if (pointsLastWeek >= 1 && pointsLastWeek <= 5) {
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.pt_backg);
            } else if (pointsLastWeek >= 6 && pointsLastWeek <= 9) {
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            } else if (pointsLastWeek >= 10) {
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            } else if (pointsLastWeek < 0) {
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }


        // Away points are total points minus home points, both parsed as integers. For example,
        // puntos "20" and ptsHouse "12" show 12 at home and 8 away.
        ptsAway = Integer.parseInt(item.getPuntos()) - Integer.parseInt(item.getPtsHouse());
        holder.textViewHalfHouse.setText(item.getPtsHouse());
        holder.textViewHalfAway.setText(String.valueOf(ptsAway));

        //SHAPES PUESTOS

        switch (item.getPosicion()) {
            // Each position code picks its localized label and one of four backgrounds: PT alone;
            // LI, LD and DFC; MCD, MC, MI, MD and MCO; EI, ED and DC. A code not listed leaves the
            // view's current text and background.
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
        // The literal string "null" hides the icon, while "1" and "2" show the doubtful and injury
        // images. Any other value leaves the icon's image and visibility as they were.
        switch (item.getEstado()) {
            case "null":
                holder.TipoTarjEstJugadores.setVisibility(View.INVISIBLE);
                break;
            case "1":
                holder.TipoTarjEstJugadores.setImageResource(R.drawable.doubtful);
                holder.TipoTarjEstJugadores.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.TipoTarjEstJugadores.setImageResource(R.drawable.injury);
                holder.TipoTarjEstJugadores.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the status switch, so a card value of 1, 2 or 3 replaces any status image.
        // For example, estado "2" with disponible 3 ends up showing the red-card image. Other
        // values keep whatever the status switch set.
        switch (item.getDisponible()){
            case 1:
                holder.TipoTarjEstJugadores.setImageResource(R.drawable.tarjeta_amarilla);
                holder.TipoTarjEstJugadores.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.TipoTarjEstJugadores.setImageResource(R.drawable.tarjeta_doble);
                holder.TipoTarjEstJugadores.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.TipoTarjEstJugadores.setImageResource(R.drawable.tarjeta_roja);
                holder.TipoTarjEstJugadores.setVisibility(View.VISIBLE);
                break;
        }

        ((PerfilEquipoActivity) getContext()).setPuntosTotales(getSum());
        // Just before this return, the total of all players is recomputed and sent to the activity
        // on every row bind. The context must be a PerfilEquipoActivity, or that cast throws
        // ClassCastException.
        return reusedView;
    }

    /**
     * Returns the position itself, boxed as an Integer; row data is read from items by position
     * inside getView.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Row ids are simply the positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of one row, found by id in getView and stored as that row's tag.
     */
    static class ViewHolder { //The row_item items
        NetworkImageView imageJugador;
        NetworkImageView imageEscudo;
        TextView posicion;
        TextView clausula;
        TextView puntos;
        TextView nombre;
        TextView idjugador;
        CircleImageView TipoTarjEstJugadores;
        TextView textViewLastWeek;
        TextView textViewTwoWeek;
        TextView textViewThreeWeek;
        TextView textViewHalfHouse;
        TextView textViewHalfAway;
    }

    /**
     * Builds the headers for the constructor's request as a fresh map on each call.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json; charset=utf-8");

        params.put("Accept", "application/json");
        // Putting the same key again replaces the earlier value, so the map ends with Content-Type
        // set to application/json without a charset.
        params.put("Content-Type", "application/json");

        // The Authorization value follows the standard HTTP Basic form: the username and password
        // string resources joined by a colon, then Base64-encoded with NO_WRAP so no line break is
        // added.
        final String credentials = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

}
