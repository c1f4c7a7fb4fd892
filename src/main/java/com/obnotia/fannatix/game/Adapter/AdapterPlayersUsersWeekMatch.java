/*
 * Fetches one user's starting lineup for a given league and match week from a server and shows
 * each player as a list row with a photo, a position badge, a points total and icon groups for
 * match events. The constructor builds a JSON body from the user, league and week ids and posts it
 * through the shared Volley queue with the headers from getHeaders. The success callback stores
 * the parsed reply in items and triggers a redraw. Until then items is null and getCount reports
 * zero, so getView only runs once data exists. Each getView call turns one Players_wm_class
 * entry's counters (cards, substitutions, own goals, goals, assists, penalties) into visible or
 * hidden icons in the row layout.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.PlayerWMOtherUsersPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.ImagesSingleton;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Players_wm_class;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterPlayersUsersWeekMatch extends ArrayAdapter implements Filterable {
    /**
     * Parsed server reply, null until the first successful response and replaced whole on each
     * success; getCount and getView both read it.
     */
    PlayerWMOtherUsersPost items;
    /**
     * Tag used for the Volley error line written to the log.
     */
    private static final String TAG="PostAdapterJugadores";
    //JsonObjectRequest
    JsonObjectRequest jsArrayRequest;
    //cola de peticiones
    private RequestQueue requestQueue;
    //loader image
    ImageLoader imageLoader;
    //base url
    String URL_BASE="https://fantasy-app.example/api/api.app-server.example/v1/jugadores";

    /**
     * Endpoint that receives the lineup request built in the constructor.
     */
    private String URL_POST="https://fantasy-app.example/api/api.app-server.example/v1/Jornada/obtenerAlineacionTitulares";

    /**
     * The request is sent at construction time, so the adapter starts empty and fills itself when
     * the reply arrives; JSONException can only come from the JSONObject.put calls.
     */
    public AdapterPlayersUsersWeekMatch(Context context, String idliga,String iduser,String idJornada) throws JSONException {
        // Passing 0 as the layout id is possible because getView inflates its own layout; the base
        // ArrayAdapter list stays empty, so the row count comes from the getCount override
        // instead.
        super(context,0);

        // Shared image loader, handed to each NetworkImageView in getView so player photos are
        // fetched and cached in one place.
        imageLoader = ImagesSingleton.getInstance(getContext()).getImageLoader();

        // Request body: the three ids go in under the keys the endpoint reads, passed through as
        // given strings.
        JSONObject jobject = new JSONObject();
        jobject.put("iduser",iduser);
        jobject.put("id_liga",idliga);
        jobject.put("idjornada",idJornada);

        // The request runs asynchronously; AGsonRequest is given the target class so the reply
        // arrives already parsed as PlayerWMOtherUsersPost, and the request carries the headers
        // built by getHeaders.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new AGsonRequest<PlayerWMOtherUsersPost>(URL_POST,
                jobject,
                PlayerWMOtherUsersPost.class,getHeaders(),
                new Response.Listener<PlayerWMOtherUsersPost>() {
                    @Override
                    public void onResponse(PlayerWMOtherUsersPost response) {

                        // Overwrites whatever an earlier reply left here.
                        items=response;

                        // Makes the list ask getCount again and redraw its rows now that items
                        // holds data.
                        notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a log line is written; items keeps its previous value, which on
                // the first load is null, so the list stays empty.
                Log.d(TAG, "Error Volley:" + error.getMessage());
            }
        })

        );
    }

    /**
     * Row count for the list; it is the only thing that keeps getView from running before any data
     * exists.
     */
    @Override
    public int getCount() {

        // Null means no reply yet or the request failed; once items is set, items.getItems() is
        // dereferenced with no further check.
        if (items != null) {
            return items.getItems().size();
        } else {
            return 0;
        }
    }


    /**
     * Builds one row. It binds the photo URL, then the position badge, then one switch per event
     * counter, and finally the name and points text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View listItemView = convertView;
         // A fresh row is inflated only when the list supplies no recycled view to reuse.
         if(listItemView==null){

            listItemView = layoutInflater.inflate(R.layout.list_player_otherusers_points,parent,false);
          }


       // getView only gets positions below getCount, which is zero while items is null, so items
       // is already set when this line runs.
       Players_wm_class item = items.getItems().get(position);

        ViewHolder viewHolder = null;

        // listItemView is non-null on every path that reaches this point, so the holder is rebuilt
        // with fresh lookups on each call and then stored as the view's tag.
        if(listItemView!=null){
            viewHolder= new ViewHolder();
            viewHolder.imageJugador = (NetworkImageView) listItemView.findViewById(R.id.image_jugadores_alin);
            viewHolder.puntos = (TextView) listItemView.findViewById(R.id.puntos_jugadores_alin);
            viewHolder.posicion = (TextView) listItemView.findViewById(R.id.posicion_jugadores_alin);
            viewHolder.nombre = (TextView) listItemView.findViewById(R.id.nombre_jugadores_alin);

            // Three slots for own-goal icons, filled by the own-goal switch further down.
            viewHolder.golpropiau = (CircleImageView) listItemView.findViewById(R.id.golpropiau);
            viewHolder.golpropiad = (CircleImageView) listItemView.findViewById(R.id.golpropiad);
            viewHolder.golpropiat = (CircleImageView) listItemView.findViewById(R.id.golpropiat);

            // img1 to img6 show goal icons and img7 to img10 show assist icons; the switches below
            // decide how many of each are visible.
            viewHolder.img1 = (CircleImageView) listItemView.findViewById(R.id.imguloc);
            viewHolder.img2 = (CircleImageView) listItemView.findViewById(R.id.imgdloc);
            viewHolder.img3 = (CircleImageView) listItemView.findViewById(R.id.imgtloc);
            viewHolder.img4 = (CircleImageView) listItemView.findViewById(R.id.imgcloc);
            viewHolder.img5 = (CircleImageView) listItemView.findViewById(R.id.imgciloc);
            viewHolder.img6 = (CircleImageView) listItemView.findViewById(R.id.imgsloc);
            viewHolder.img7 = (CircleImageView) listItemView.findViewById(R.id.imgsiloc);
            viewHolder.img8 = (CircleImageView) listItemView.findViewById(R.id.imgoloc);
            viewHolder.img9 = (CircleImageView) listItemView.findViewById(R.id.imgnloc);
            viewHolder.img10 = (CircleImageView) listItemView.findViewById(R.id.imgdiloc);

            // Four slots for penalty-goal icons.
            viewHolder.golpenu = (CircleImageView) listItemView.findViewById(R.id.golpenu);
            viewHolder.golpend = (CircleImageView) listItemView.findViewById(R.id.golpend);
            viewHolder.golpent = (CircleImageView) listItemView.findViewById(R.id.golpent);
            viewHolder.golpenuc = (CircleImageView) listItemView.findViewById(R.id.golpenuc);

            viewHolder.golibreu = (CircleImageView) listItemView.findViewById(R.id.golibreu);
            viewHolder.golibred = (CircleImageView) listItemView.findViewById(R.id.golibred);
            viewHolder.golibret = (CircleImageView) listItemView.findViewById(R.id.golibret);

            viewHolder.img11 = (ImageView) listItemView.findViewById(R.id.imgonloc);//tarjetas
            viewHolder.img12 = (ImageView) listItemView.findViewById(R.id.imgdoloc);//sustitucion
            viewHolder.img13 = (ImageView) listItemView.findViewById(R.id.imgexloc);//sustitucion
            listItemView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder) listItemView.getTag();
        }


        //obtenemos url_base de la imagen y le añadimos el nombre de la imagen
        String url_image = URL_BASE + item.getImg();
        // The URL is the base prefix plus the player's image name; NetworkImageView loads it
        // through the shared loader and replaces any image the recycled row was showing.
        viewHolder.imageJugador.setImageUrl(url_image,imageLoader);


        //asignar la posicion del jugador
        switch (item.getImgName()){
            // The switch keys on getImgName, which holds a position code. Several codes share one
            // label and background: for example DFCI, DFCD and DFC all show the DFC string on the
            // same background that LI and LD use.
            case "PT":viewHolder.posicion.setText(getContext().getResources().getString(R.string.PT));

                viewHolder.posicion.setBackgroundResource(R.drawable.pt_backg);
                break;
            case "LI":viewHolder.posicion.setText(getContext().getResources().getString(R.string.LI));

                viewHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);//LI COMPARTE STYLE CON LD
                break;
            case "LD":viewHolder.posicion.setText(getContext().getResources().getString(R.string.LD));

                viewHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            //cuando varias posiciones tienen la misma grafica cambiara el nombre de esta por el que sale al principio y el principio sera el que se repita

            case "DFCI":viewHolder.posicion.setText(getContext().getResources().getString(R.string.DFC));

                viewHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "DFCD":viewHolder.posicion.setText(getContext().getResources().getString(R.string.DFC));

                viewHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "DFC":viewHolder.posicion.setText(getContext().getResources().getString(R.string.DFC));

                viewHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "MCD":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MCD));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCDI":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MCD));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCDD":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MCD));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MC":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MC));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCI":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MC));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCder":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MC));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MI":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MI));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MD":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MD));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCO":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MCO));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCOI":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MCO));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCOD":viewHolder.posicion.setText(getContext().getResources().getString(R.string.MCO));

                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "EI":viewHolder.posicion.setText(getContext().getResources().getString(R.string.EI));

                viewHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "ED":viewHolder.posicion.setText(getContext().getResources().getString(R.string.ED));
                viewHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "DC":viewHolder.posicion.setText(getContext().getResources().getString(R.string.DC));
                viewHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            //cuando varias posiciones tienen la misma grafica cambiara el nombre de esta por el que sale al principio y el principio sera el que se repita

            case "DCI":viewHolder.posicion.setText(getContext().getResources().getString(R.string.DC));
                viewHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "DCD":viewHolder.posicion.setText(getContext().getResources().getString(R.string.DC));
                viewHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            // For a code not listed above, the badge's text and background are left untouched, so
            // a recycled row keeps what it showed before.
            default:

                break;
        }

        // Card type: 1, 2 and 3 select three different card drawables and show the slot, and any
        // other value hides it. Every case sets visibility explicitly because a recycled row may
        // still be showing the previous player's icon.
        switch (item.getTipotarjeta()){
            case 1: viewHolder.img11.setImageResource(R.drawable.tarjeta_amarilla);
                viewHolder.img11.setVisibility(View.VISIBLE);
                break;
            case 2: viewHolder.img11.setImageResource(R.drawable.tarjeta_doble);
                viewHolder.img11.setVisibility(View.VISIBLE);
                break;
            case 3: viewHolder.img11.setImageResource(R.drawable.tarjeta_roja);
                viewHolder.img11.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.img11.setVisibility(View.GONE);
                break;
        }

        // Substitution: 1 shows its icon in img13, while 2 and 3 show theirs in img12. Each case
        // hides the other slot, so at most one substitution icon appears, and any other value
        // hides both.
        switch (item.getSustitucion()){

            case 1: viewHolder.img13.setImageResource(R.drawable.jugador_sale);
                viewHolder.img13.setVisibility(View.VISIBLE);
                viewHolder.img12.setVisibility(View.GONE);
                break;
            case 2: viewHolder.img12.setImageResource(R.drawable.jugador_entra);
                viewHolder.img12.setVisibility(View.VISIBLE);
                viewHolder.img13.setVisibility(View.GONE);
                break;
            case 3: viewHolder.img12.setImageResource(R.drawable.jugador_entra_sale);
                viewHolder.img12.setVisibility(View.VISIBLE);
                viewHolder.img13.setVisibility(View.GONE);
                break;
            default:
                viewHolder.img12.setVisibility(View.GONE);
                viewHolder.img13.setVisibility(View.GONE);
                break;
        }

        // Own goals: a count n from 1 to 3 shows the first n slots and hides the rest. For
        // example, 2 shows golpropiau and golpropiad and hides golpropiat, while 0 or anything
        // above 3 falls to default and hides all three.
        switch (item.getGoles_enpropia()){
            case 1:
                viewHolder.golpropiau.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiau.setVisibility(View.VISIBLE);
                viewHolder.golpropiad.setVisibility(View.GONE);
                viewHolder.golpropiat.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.golpropiau.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiad.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiau.setVisibility(View.VISIBLE);
                viewHolder.golpropiad.setVisibility(View.VISIBLE);
                viewHolder.golpropiat.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.golpropiau.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiad.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiat.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiau.setVisibility(View.VISIBLE);
                viewHolder.golpropiad.setVisibility(View.VISIBLE);
                viewHolder.golpropiat.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.golpropiau.setVisibility(View.GONE);
                viewHolder.golpropiad.setVisibility(View.GONE);
                viewHolder.golpropiat.setVisibility(View.GONE);
                break;
        }


        // Goals use the same pattern over img1 to img6, allowing up to six icons. A count of 7 or
        // more is not listed, so it falls to default and shows no goal icons at all.
        switch (item.getGol()){
            case 1:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.GONE);
                viewHolder.img3.setVisibility(View.GONE);
                viewHolder.img4.setVisibility(View.GONE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.GONE);
                viewHolder.img4.setVisibility(View.GONE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img3.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.img4.setVisibility(View.GONE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img3.setImageResource(R.drawable.gol);
                viewHolder.img4.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.img4.setVisibility(View.VISIBLE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 5:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img3.setImageResource(R.drawable.gol);
                viewHolder.img4.setImageResource(R.drawable.gol);
                viewHolder.img5.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.img4.setVisibility(View.VISIBLE);
                viewHolder.img5.setVisibility(View.VISIBLE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 6:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img3.setImageResource(R.drawable.gol);
                viewHolder.img4.setImageResource(R.drawable.gol);
                viewHolder.img5.setImageResource(R.drawable.gol);
                viewHolder.img6.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.img4.setVisibility(View.VISIBLE);
                viewHolder.img5.setVisibility(View.VISIBLE);
                viewHolder.img6.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.img1.setVisibility(View.GONE);
                viewHolder.img2.setVisibility(View.GONE);
                viewHolder.img3.setVisibility(View.GONE);
                viewHolder.img4.setVisibility(View.GONE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
        }

        // Assists use the same pattern over img7 to img10, allowing up to four. A count of 5 or
        // more hides every assist icon.
        switch (item.getAsistencia()){
            case 1:
                viewHolder.img7.setImageResource(R.drawable.asistencia);
                viewHolder.img7.setVisibility(View.VISIBLE);
                viewHolder.img8.setVisibility(View.GONE);
                viewHolder.img9.setVisibility(View.GONE);
                viewHolder.img10.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.img7.setImageResource(R.drawable.asistencia);
                viewHolder.img8.setImageResource(R.drawable.asistencia);
                viewHolder.img7.setVisibility(View.VISIBLE);
                viewHolder.img8.setVisibility(View.VISIBLE);
                viewHolder.img9.setVisibility(View.GONE);
                viewHolder.img10.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.img7.setImageResource(R.drawable.asistencia);
                viewHolder.img8.setImageResource(R.drawable.asistencia);
                viewHolder.img9.setImageResource(R.drawable.asistencia);
                viewHolder.img7.setVisibility(View.VISIBLE);
                viewHolder.img8.setVisibility(View.VISIBLE);
                viewHolder.img9.setVisibility(View.VISIBLE);
                viewHolder.img10.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.img7.setImageResource(R.drawable.asistencia);
                viewHolder.img8.setImageResource(R.drawable.asistencia);
                viewHolder.img9.setImageResource(R.drawable.asistencia);
                viewHolder.img10.setImageResource(R.drawable.asistencia);
                viewHolder.img7.setVisibility(View.VISIBLE);
                viewHolder.img8.setVisibility(View.VISIBLE);
                viewHolder.img9.setVisibility(View.VISIBLE);
                viewHolder.img10.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.img7.setVisibility(View.GONE);
                viewHolder.img8.setVisibility(View.GONE);
                viewHolder.img9.setVisibility(View.GONE);
                viewHolder.img10.setVisibility(View.GONE);

                break;

        }

        //goles de penalti
        switch (item.getGoles_penalti()){
            // Penalty goals use the same pattern over golpenu, golpend, golpent and golpenuc,
            // allowing up to four. Any other count hides all four slots.
            case 1:
                viewHolder.golpenu.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenu.setVisibility(View.VISIBLE);
                viewHolder.golpend.setVisibility(View.GONE);
                viewHolder.golpent.setVisibility(View.GONE);
                viewHolder.golpenuc.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.golpenu.setImageResource(R.drawable.golpenalti);
                viewHolder.golpend.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenu.setVisibility(View.VISIBLE);
                viewHolder.golpend.setVisibility(View.VISIBLE);
                viewHolder.golpent.setVisibility(View.GONE);
                viewHolder.golpenuc.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.golpenu.setImageResource(R.drawable.golpenalti);
                viewHolder.golpend.setImageResource(R.drawable.golpenalti);
                viewHolder.golpent.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenu.setVisibility(View.VISIBLE);
                viewHolder.golpend.setVisibility(View.VISIBLE);
                viewHolder.golpent.setVisibility(View.VISIBLE);
                viewHolder.golpenuc.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.golpenu.setImageResource(R.drawable.golpenalti);
                viewHolder.golpend.setImageResource(R.drawable.golpenalti);
                viewHolder.golpent.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenuc.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenu.setVisibility(View.VISIBLE);
                viewHolder.golpend.setVisibility(View.VISIBLE);
                viewHolder.golpent.setVisibility(View.VISIBLE);
                viewHolder.golpenuc.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.golpenu.setVisibility(View.GONE);
                viewHolder.golpend.setVisibility(View.GONE);
                viewHolder.golpent.setVisibility(View.GONE);
                viewHolder.golpenuc.setVisibility(View.GONE);
                break;
        }



        // Points arrive as a string. A non-numeric value makes parseDouble throw
        // NumberFormatException, and a null value makes it throw NullPointerException; either way
        // the exception leaves getView.
        double puntosJ = Double.parseDouble(item.getPuntos());


        //asignamos nombre y puntos del jugador a los textview
        viewHolder.nombre.setText(item.getNombre());
        // The English locale fixes the separators whatever the device language is: 1234.5 shows as
        // "1,234.5" and 7.0 as "7", and at most three decimals are kept, so 2.3456 shows as
        // "2.346". The localized points word is then appended after a space.
        viewHolder.puntos.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntosJ)+" "+getContext().getResources().getString(R.string.puntos_comunidad));

        return listItemView;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the player entry, so any
        // caller of getItem gets the index back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Row id is simply the position.
        return position;
    }


    //cabeceras de la peticion con autenticacion basica
    public Map<String, String> getHeaders() {
        // Headers attached to the lineup request. getHeaders is called once, in the constructor,
        // when the request is built.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("Accept", "application/json");
        params.put("Content-Type", "application/json");
        // The user and password come from string resources and are joined as "user:password" for
        // Basic authentication.
        String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
        // NO_WRAP keeps the Base64 output on a single line, since a line break inside a header
        // value would split the Authorization header; getBytes uses the platform default charset.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }


    //view holder para mejorar eficiencia del adapter
    static class ViewHolder {

        /**
         * Cached child views of one row, filled in getView before any switch writes to them.
         */
        NetworkImageView imageJugador;
        TextView posicion;
        TextView puntos;
        TextView nombre;
        CircleImageView img1;
        CircleImageView img2;
        CircleImageView img3;
        CircleImageView img4;
        CircleImageView img5;
        CircleImageView img6;
        CircleImageView img7;
        CircleImageView img8;
        CircleImageView img9;
        CircleImageView img10;
        ImageView img11;
        ImageView img12;
        ImageView img13;

        CircleImageView golpenu;
        CircleImageView golpend;
        CircleImageView golpent;
        CircleImageView golpenuc;

        CircleImageView golibreu;
        CircleImageView golibred;
        CircleImageView golibret;

        CircleImageView golpropiau;
        CircleImageView golpropiad;
        CircleImageView golpropiat;

    }



}
