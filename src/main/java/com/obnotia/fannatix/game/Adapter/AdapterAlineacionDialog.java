/*
 * Lists the players a user can choose for one lineup position in a league, for display in a
 * dialog. The constructor posts a JSON body built from the league, user and position to the
 * alignment endpoint on the shared Volley queue, and the parsed reply replaces items and refreshes
 * the list. getView maps each player's position code to a label and a background, picks a status
 * badge from the injury state and card availability, formats the points, and loads the player
 * photo and team crest from two base URLs. parseJson is a separate path that turns a raw
 * JSONObject holding a "datos" array into Jugadores objects.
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
import com.obnotia.fannatix.game.Gson.classes.ListPlayersToAlignmentPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.PlayersSelectToAlignmentClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterAlineacionDialog extends ArrayAdapter implements Filterable {

    private static final String TAG = "PostAdapterJugadores";
    String URL_POST ="https://api.example/api/api.service.example/v1/alineacion/ObtenerjugadoresUserAlin";
    ListPlayersToAlignmentPost items;
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

    /**
     * Holds a row's looked-up views and is stored as that row's tag.
     */
    static class ViewHolder {

        NetworkImageView imageEscudo;
        NetworkImageView imageJugador;
        TextView puntos;
        TextView posicion;
        TextView idjugador;
        TextView nombre;
        TextView urlImg;
        /**
         * The single badge view that both the estado switch and the disponible switch write to.
         */
        CircleImageView estado;
        TextView estadoJ;
    }

    /**
     * Base for player photos; each player's img value is appended directly. NEW_URL_BASE is the
     * base for team crests, with img_equipo appended.
     */
    String URL_BASE ="https://api.example/api/api.service.example/v1/jugadores";
    String NEW_URL_BASE ="https://api.example/api/api.service.example/v1/equipos";

    /**
     * The same iduser and idliga values go in under three pairs of keys (id_user/id_liga,
     * iduser/idligaD, iduserSupl/idligaSupl), plus posicion. A JSONException thrown by put is
     * passed to the caller. The request is asynchronous, so the adapter starts empty and errors
     * are only logged.
     */
    public AdapterAlineacionDialog(Context context, String idliga, String iduser, String posicion) throws JSONException {
        super(context, 0);

        JSONObject jobject = new JSONObject();
        jobject.put("id_user", iduser);
        jobject.put("id_liga",idliga);
        jobject.put("iduser", iduser);
        jobject.put("idligaD", idliga);
        jobject.put("iduserSupl",iduser);
        jobject.put("idligaSupl", idliga);
        jobject.put("posicion", posicion);

        AGsonRequest<ListPlayersToAlignmentPost> objectRequest = new AGsonRequest<>(URL_POST, jobject , ListPlayersToAlignmentPost.class,this.getHeaders(), new Response.Listener<ListPlayersToAlignmentPost>() {
            @Override
            public void onResponse(ListPlayersToAlignmentPost response) {
                items = response;
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d(TAG, "Error Volley:" + error.getMessage());
            }
        });
        VolleySingleton.getInstance(getContext()).addToRequestQueue(objectRequest);

    }

    @Override
    public int getCount() {

        // Zero until a reply has been stored.
        return items != null ? items.getItems().size() : 0;
    }
    /**
     * Returns the position boxed as an Integer rather than the player. Callers that need a row's
     * data read it from items or from the row's views, such as the idjugador text.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row indexes, so they change whenever the list order changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItemView;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewHolder holder;

        if (convertView == null) {
            listItemView = layoutInflater.inflate(R.layout.listjugadores_alineacion_dialog, parent, false);

        } else {
            listItemView = convertView;
        }

        PlayersSelectToAlignmentClass item = items.getItems().get(position);
        if (imageLoader == null) {
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
        }

        if (listItemView != null) {
            holder = new ViewHolder();
            holder.imageEscudo = (NetworkImageView) listItemView.findViewById(R.id.escudo_jugadores_alin);
            holder.imageJugador = (NetworkImageView) listItemView.findViewById(R.id.image_jugadores_alin);
            holder.puntos = (TextView) listItemView.findViewById(R.id.puntos_jugadores_alin);
            holder.posicion = (TextView) listItemView.findViewById(R.id.posicion_jugadores_alin);
            holder.idjugador = (TextView) listItemView.findViewById(R.id.idjugador_alin);
            holder.nombre = (TextView) listItemView.findViewById(R.id.nombre_jugadores_alin);
            holder.urlImg = (TextView) listItemView.findViewById(R.id.url_img_alin);
            holder.estado = (CircleImageView) listItemView.findViewById(R.id.img_estado_alin_dialog);
            holder.estadoJ = (TextView) listItemView.findViewById(R.id.estadoJugador_alin);
            listItemView.setTag(holder);
        } else {
            holder = (ViewHolder) listItemView.getTag();
        }

        // Each known code gets its string resource and one of four backgrounds: PT alone; LI, LD
        // and DFC; MCD, MC, MI, MD and MCO; EI, ED and DC. An unknown code leaves the text and
        // background the view already had, which on a recycled row belong to the previous player.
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

            default:
                break;
        }
        // estado arrives as a string. "1" shows the doubtful icon and "2" the injury icon, while
        // "null" or any other value hides the badge.
        switch (item.getEstado()) {

            case "null":
                holder.estado.setVisibility(View.INVISIBLE);
                break;
            case "1":
                holder.estado.setImageResource(R.drawable.doubtful);
                holder.estado.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.estado.setImageResource(R.drawable.injury);
                holder.estado.setVisibility(View.VISIBLE);
                break;

            default:
                holder.estado.setVisibility(View.INVISIBLE);
                break;
        }
        // This switch runs after the estado switch and can overwrite its result. A disponible of
        // 1, 2 or 3 shows the yellow, double or red card icon, and any other value keeps what
        // estado chose. For example, estado "2" with disponible 3 ends with the red card visible,
        // while estado "2" with disponible 0 keeps the injury icon.
        switch (item.getDisponible()) {

            case 1:
                holder.estado.setImageResource(R.drawable.tarjeta_amarilla);
                holder.estado.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.estado.setImageResource(R.drawable.tarjeta_doble);
                holder.estado.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.estado.setImageResource(R.drawable.tarjeta_roja);
                holder.estado.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // puntos arrives as text, is parsed to a double and is formatted with English grouping and
        // at most three decimals. So "1234.5" shows as "1,234.5", "7.0" as "7" and "2.3456" as
        // "2.346". Text that is not a number makes parseDouble throw NumberFormatException.
        double puntosJ = Double.parseDouble(item.getPuntos());
        holder.idjugador.setText(item.getIdjugador());
        holder.nombre.setText(item.getNombre());
        holder.puntos.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntosJ)));
        holder.urlImg.setText(item.getImg());
        // estadoJ shows the raw estado string alongside the icon.
        holder.estadoJ.setText(item.getEstado());
        holder.imageJugador.setImageUrl(URL_BASE+item.getImg(), imageLoader);
        holder.imageEscudo.setImageUrl(NEW_URL_BASE+item.getImg_equipo(), imageLoader);
        return listItemView;
    }

    /**
     * Reads the "datos" array and turns each entry into a Jugadores. An entry missing any of the
     * eight fields is logged and skipped, while a missing or non-array "datos" yields an empty
     * list. The constructor takes the values in the order nombre, posicion, puntos, img, estado,
     * img_equipo, idjugador, disponible, which differs from the order in which they are read.
     */
    public List<Jugadores> parseJson(JSONObject jsonObject) {
        List<Jugadores> posts = new ArrayList<>();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datos");
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                    JSONObject objeto = jsonArray.getJSONObject(i);
                    String nombre = objeto.getString("nombre");
                    String posicion = objeto.getString("posicion");
                    String idjugador = objeto.getString("idjugador");
                    String puntos = objeto.getString("puntos");
                    String img = objeto.getString("img");
                    String estado = objeto.getString("estado");
                    String escudo = objeto.getString("img_equipo");
                    int disponible = objeto.getInt("disponible");
                    Jugadores post = new Jugadores(nombre, posicion, puntos, img,estado, escudo,idjugador,disponible);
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
     * Same headers as the teams adapter: JSON content headers plus Basic auth built from the
     * username and password string resources. Only the last Content-Type put, "application/json",
     * remains in the map.
     */
    public Map<String, String> getHeaders(){
        Map<String, String>  params = new HashMap<>();
        params.put("Content-Type","application/json; charset=utf-8");
        params.put("Accept","application/json");
        params.put("Content-Type", "application/json");
        String creds = String.format("%s:%s",
                getContext().getResources().getString(R.string.username_api),
                getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(),Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }
}
