/*
 * Loads a league's transfer-market players from the server and shows them as list rows that the
 * user can bid on. The constructor posts the user and league ids, and the parsed marketPost
 * replaces `items`. notifyDataSetChanged then makes getView bind each row: colored weekly points,
 * position badge, price, seller, images and status icon. Tapping a row's bid area copies that
 * row's name, id and price text into adapter fields and opens alertdialog. The dialog checks the
 * amount against the row price and a budget cap before registerOfert posts it. On success the
 * hosting MercadoActivity is refreshed and the row is removed.
 */
package com.obnotia.fannatix.game.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Activities.MercadoActivity;
import com.obnotia.fannatix.game.Activities.PerfilEquipoActivity;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.marketPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Teams;
import com.obnotia.fannatix.game.classes.marketClass;
import com.obnotia.fannatix.game.util.NumberTextWatcherForThousand;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Un adaptadopara montar los datos de los Jugadores para poder hacer ofertas sobre ellos
 */
public class AdapterMarket extends ArrayAdapter implements Filterable {
    private static final String TAG = "PostAdapterJugadores";
    /**
     * Row data copied from the displayed views by the bid click handler and read by alertdialog
     * and registerOfert; each click overwrites them, so they always describe the last row tapped.
     */
    private String idjugador;
    private String nombrejugador;
    private String preciojugador;
    /**
     * Numeric form of preciojugador, parsed in alertdialog; it is the minimum bid the dialog
     * accepts.
     */
    private long precioJugador;
    /**
     * Bid amount accepted by the dialog, kept so procesarRespuestaRegistroOferta can subtract it
     * from the activity's maximum bid once the server confirms.
     */
    private String apuesta;
    /**
     * Amount already committed in offers; subtracted from the bid cap in alertdialog.
     */
    private long ofertado;
    private String iduser;
    private String idliga;
    /**
     * Null until the constructor's request succeeds; getCount reports 0 meanwhile, so getView is
     * not asked for rows.
     */
    marketPost items;
    /**
     * Base URLs onto which the relative image paths from each item are appended: NEW_URL_BASE for
     * team crests, URL_BASE for player pictures.
     */
    String NEW_URL_BASE = "https://game.example/api/api.peopleapp.com/v1/equipos";
    String URL_BASE = "https://game.example/api/api.peopleapp.com/v1/jugadores";
    String URL_POST = "https://game.example/api/api.peopleapp.com/v1/mercado/obtenerMercado";
    /**
     * Shared Volley image loader from the singleton; getView fetches it again if it is null.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    /**
     * Scratch values for the weekly point coloring and away points; pointsLastWeek is reused for
     * both the one- and three-weeks-ago values.
     */
    private int pointsLastWeek = 0;
    private int pointsLastWeek1 = 0;
    private int ptsAway = 0;
    /**
     * valor_equipo and dinero are the inputs to the bid cap computed in alertdialog.
     */
    private long valor_equipo;
    private long dinero;
    private String nombreliga;

    /**
     * Stores the league and budget values and queues the market request. It returns before any
     * data arrives, so the list starts empty. JSONException comes from building the request body.
     */
    public AdapterMarket(Context context, String idliga, String iduser, long valor_equipo, long dinero, String nombreliga, long ofertado) throws JSONException {
        super(context, 0);
        this.valor_equipo = valor_equipo;
        this.dinero = dinero;
        this.iduser = iduser;
        this.idliga = idliga;
        this.ofertado = ofertado;
        this.nombreliga  = nombreliga;
        // Body carries the user id and league id under several keys. A JSONObject holds one value
        // per key, so the repeated puts leave a single entry each.
        JSONObject jobject = new JSONObject();
        jobject.put("ofertaiduser", iduser);
        jobject.put("mercadoid",idliga);
        jobject.put("mercadoid",idliga);
        jobject.put("ofertaiduser", iduser);
        jobject.put("idusernotoferta", iduser);
        jobject.put("idusernotventa", iduser);
        jobject.put("user_liga", idliga);

        // AGsonRequest parses the reply into marketPost and sends the Basic-auth headers from
        // getHeaders. On failure only a log line is written and `items` stays as it was.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new AGsonRequest<>(
                URL_POST,
                jobject,
                marketPost.class,
                getHeaders(),
                new Response.Listener<marketPost>() {
                    @Override
                    public void onResponse(marketPost response) {
                        // Replaces the whole list; notifyDataSetChanged makes the ListView call
                        // getCount and getView again.
                        items = response;
                        notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error Volley:" + error.getMessage());
                    }
                }
        ));
    }


    @Override
    public int getCount() {
        return items != null ? items.getItems().size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the marketClass; row data is read from
        // `items` directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one market row. Parsing of the points strings throws NumberFormatException if a value
     * is neither "-" nor an integer.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItemView = convertView;

        // Inflates only when the ListView offers no recycled view.
        if (listItemView == null) {
            listItemView = layoutInflater.inflate(R.layout.list_players_market, parent, false);
        }


        // `items` is non-null here because getCount returns 0 while it is null.
        final marketClass item = items.getItems().get(position);

        if(imageLoader== null){

            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

        }

        ViewHolder itemHolder;

        // Looks up each row view once and stores the holder as the view's tag.
        if (listItemView != null) {
            itemHolder = new ViewHolder();
            itemHolder.imageEscudo = (NetworkImageView) listItemView.findViewById(R.id.escudo_jugadores_mercado);
            itemHolder.imageJugador  = (NetworkImageView) listItemView.findViewById(R.id.image_jugadores_mercado);
            itemHolder.posicion = (TextView) listItemView.findViewById(R.id.posicion_jugadores_mercado);
            itemHolder.puntos = (TextView) listItemView.findViewById(R.id.puntos_jugadores_mercado);
            itemHolder.nombre = (TextView) listItemView.findViewById(R.id.nombre_jugadores_mercado);
            itemHolder.nombreVende = (TextView) listItemView.findViewById(R.id.nombre_vende_mercado);
            itemHolder.idjugador = (TextView) listItemView.findViewById(R.id.idjugador_mercado);
            itemHolder.vender = (TextView) listItemView.findViewById(R.id.precio_jugadores_mercado);
            itemHolder.idEquipoText = (TextView) listItemView.findViewById(R.id.idEquipoMerc);
            itemHolder.estadoJugadorMercado = (CircleImageView) listItemView.findViewById(R.id.estadoJugadorMercado);
            itemHolder.realizarPuja = (LinearLayout) listItemView.findViewById(R.id.realizarPujaJugador);
            itemHolder.textViewLastWeek = (TextView) listItemView.findViewById(R.id.textViewLastWeek);
            itemHolder.textViewTwoWeek = (TextView) listItemView.findViewById(R.id.textViewTwoWeek);
            itemHolder.textViewThreeWeek = (TextView) listItemView.findViewById(R.id.textViewThreeWeek);
            itemHolder.textViewHalfHouse = (TextView) listItemView.findViewById(R.id.textViewHalfHouse);
            itemHolder.textViewHalfAway = (TextView) listItemView.findViewById(R.id.textViewHalfAway);

            listItemView.setTag(itemHolder);

        } else {

            itemHolder = (ViewHolder) listItemView.getTag();

        }

        //Creo el holder para el resto de metodos de nuestra clase
        final ViewHolder holder = itemHolder;

        // A new listener is set on every bind so a recycled view bids for the row it now shows.
        // The price is read from the displayed text, which carries the comma grouping applied
        // further down.
        itemHolder.realizarPuja.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("posicion",String.valueOf(position));
                nombrejugador = holder.nombre.getText().toString();
                idjugador = holder.idjugador.getText().toString();
                preciojugador = holder.vender.getText().toString();

                alertdialog(position);


            }
        });


        // Color scale for a weekly score. "-" and 0 get the grey background, 1–5, 6–9 and 10 or
        // more each get their own background, and negatives get another. For example, "7" falls in
        // the 6–9 branch.
        if(item.getWeekAgoPoints().equals("-")){
            holder.textViewLastWeek.setText(item.getWeekAgoPoints());
            holder.textViewLastWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        }else{
            pointsLastWeek =  Integer.parseInt(item.getWeekAgoPoints());
            if(pointsLastWeek == 0){
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            }else if(pointsLastWeek >= 1  && pointsLastWeek <= 5){
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.pt_backg);
            }else if(pointsLastWeek >= 6  && pointsLastWeek <= 9){
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            }else if(pointsLastWeek >= 10){
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            }else if(pointsLastWeek <  0){
                holder.textViewLastWeek.setText(item.getWeekAgoPoints());
                holder.textViewLastWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }
        // Same scale for the score two weeks ago.
        if(item.getTwoWeekAgoPoints().equals("-")){
            holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
            holder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        }else{
            pointsLastWeek1 =  Integer.parseInt(item.getTwoWeekAgoPoints());
            if(pointsLastWeek1 == 0){
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            }else if(pointsLastWeek1 >= 1  && pointsLastWeek1 <= 5){
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.pt_backg);
            }else if(pointsLastWeek1 >= 6  && pointsLastWeek1 <= 9){
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            }else if(pointsLastWeek1 >= 10){
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            }else if(pointsLastWeek1 <  0){
                holder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                holder.textViewTwoWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }
        // Same scale for three weeks ago, reusing pointsLastWeek as scratch.
        if(item.getThreeWeekAgoPoints().equals("-")){
            holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
            holder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        }else{
            pointsLastWeek = Integer.parseInt(item.getThreeWeekAgoPoints());
            if(pointsLastWeek == 0){
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            }else if(pointsLastWeek >= 1  && pointsLastWeek <= 5){
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.pt_backg);
            }else if(pointsLastWeek >= 6  && pointsLastWeek <= 9){
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            }else if(pointsLastWeek >= 10){
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            }else if(pointsLastWeek <  0){
                holder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                holder.textViewThreeWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }

        // Away points are derived as total minus home points, e.g. puntos "25" and ptsHouse "10"
        // give 15.
        ptsAway = Integer.parseInt(item.getPuntos()) - Integer.parseInt(item.getPtsHouse());

        holder.textViewHalfHouse.setText(item.getPtsHouse());
        holder.textViewHalfAway.setText(String.valueOf(ptsAway));



        // Maps the position code to its localized label and a background shared by a group: PT
        // alone; LI, LD and DFC; MCD, MC, MI, MD and MCO; EI, ED and DC. A code outside these
        // leaves whatever a recycled view showed.
        switch(item.getPosicion()){
            case "PT":       holder.posicion.setText(getContext().getResources().getString(R.string.PT));  holder.posicion.setBackgroundResource(R.drawable.pt_backg); ;break;
            case "LI":      holder.posicion.setText(getContext().getResources().getString(R.string.LI));  holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg); ;break;
            case "LD":      holder.posicion.setText(getContext().getResources().getString(R.string.LD));  holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg); ;break;
            case "DFC":   holder.posicion.setText(getContext().getResources().getString(R.string.DFC));  holder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg); ;break;
            case "MCD":  holder.posicion.setText(getContext().getResources().getString(R.string.MCD)); holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg); ;break;
            case "MC":   holder.posicion.setText(getContext().getResources().getString(R.string.MC)); holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg); ;break;
            case "MI":   holder.posicion.setText(getContext().getResources().getString(R.string.MI)); holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg); ;break;
            case "MD":   holder.posicion.setText(getContext().getResources().getString(R.string.MD)); holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg); ;break;
            case "MCO":  holder.posicion.setText(getContext().getResources().getString(R.string.MCO)); holder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg); ;break;
            case "EI":    holder.posicion.setText(getContext().getResources().getString(R.string.EI)); holder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg); ;break;
            case "ED":   holder.posicion.setText(getContext().getResources().getString(R.string.ED));  holder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg); ;break;
            case "DC":   holder.posicion.setText(getContext().getResources().getString(R.string.DC));  holder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg); ;break;
        }

        // Parsed as a double so the English-locale NumberFormat adds comma grouping, e.g. 1234
        // becomes "1,234".
        double puntosJugador = Double.parseDouble(item.getPuntos());

        holder.idjugador.setText(item.getIdjugador());
        holder.puntos.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntosJugador) + " "+getContext().getResources().getString(R.string.puntos_comunidad));
        // Price shown with comma grouping, e.g. 1500000 becomes "1,500,000". The click handler
        // reads this text back, and alertdialog strips the separators before comparing.
        holder.vender.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getPrecio_valor())));
        holder.nombre.setText(item.getNombre());
        holder.idEquipoText.setText(item.getIdequipo());

        // A seller value of "mercado" is shown with the localized Libre string instead of a name.
        if (item.getNombreVende().equals("mercado")){
            holder.nombreVende.setText(getContext().getResources().getString(R.string.Libre));
        }else{
            holder.nombreVende.setText(item.getNombreVende());
        }


        holder.imageEscudo.setImageUrl((NEW_URL_BASE + item.getImg_equipo()), imageLoader);
        holder.imageJugador.setImageUrl((URL_BASE + item.getImg()), imageLoader);

        // Opens the team profile, passing a Teams built from the current user, league and this
        // row's team id under the key "userligaparsed".
        holder.imageEscudo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Abre el perfil del equipo del jugador
                Intent i = new Intent(getContext(), PerfilEquipoActivity.class);
                Teams equipos = new Teams();
                equipos.setUserid(iduser);
                equipos.setIdliga(idliga);
                equipos.setIdequipo(holder.idEquipoText.getText().toString());
                i.putExtra("userligaparsed", equipos);
                getContext().startActivity(i);
            }
        });

        // The status icon is hidden first so recycled rows do not keep an old icon. The disponible
        // switch runs second, so its card image replaces an estado image: estado 2 with disponible
        // 3 ends showing the red card.
        holder.estadoJugadorMercado.setVisibility(View.GONE);
        switch (item.getEstado()){
            case 1: holder.estadoJugadorMercado.setImageResource(R.drawable.doubtful); holder.estadoJugadorMercado.setVisibility(View.VISIBLE);;break;
            case 2 : holder.estadoJugadorMercado.setImageResource(R.drawable.injury); holder.estadoJugadorMercado.setVisibility(View.VISIBLE); break;
        }

        switch (item.getDisponible()){
            case 1: holder.estadoJugadorMercado.setImageResource(R.drawable.tarjeta_amarilla); holder.estadoJugadorMercado.setVisibility(View.VISIBLE);;break;
            case 2 : holder.estadoJugadorMercado.setImageResource(R.drawable.tarjeta_doble); holder.estadoJugadorMercado.setVisibility(View.VISIBLE); break;
            case 3 : holder.estadoJugadorMercado.setImageResource(R.drawable.tarjeta_roja); holder.estadoJugadorMercado.setVisibility(View.VISIBLE); break;
        }


        return listItemView;
    }



    /**
     * Caches a row's child views so the binding code reaches them through one object.
     */
    static class ViewHolder {
        TextView posicion;
        TextView puntos;
        TextView nombre;
        NetworkImageView imageEscudo;
        TextView idEquipoText;
        TextView clausula;
        TextView vender;
        TextView nombreVende;
        TextView idjugador;
        NetworkImageView imageJugador;
        CircleImageView estadoJugadorMercado;
        LinearLayout realizarPuja;
        TextView textViewLastWeek;
        TextView textViewTwoWeek;
        TextView textViewThreeWeek;
        TextView textViewHalfHouse;
        TextView textViewHalfAway;


    }

    /**
     * Shows the bid dialog for the row last tapped, prefilled with its price. Accept posts the bid
     * only if it lies between that price and the budget cap.
     */
    private void alertdialog(final int posicion) {

        View subView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_mercado_layout, null);

        final EditText subEditText = (EditText) subView.findViewById(R.id.dialogEditText_mercado);
        final TextView TextoTitulo = (TextView) subView.findViewById(R.id.NombreJugador_mercado_dialog);
        final Button cancelar = (Button) subView.findViewById(R.id.btn_cancel_mercado);
        final Button aceptar = (Button) subView.findViewById(R.id.btn_accept_mercado);

        TextoTitulo.setText(nombrejugador);


        // Cap = valor_equipo/4 + dinero − ofertado, using integer division. For example,
        // 20,000,000 team value, 3,000,000 money and 1,000,000 offered give 5,000,000 + 3,000,000
        // − 1,000,000 = 7,000,000.
        long cuartaparte = valor_equipo / 4;
        final long VmasC = cuartaparte + dinero;
        final long totalpuja = VmasC - ofertado;

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();

        NumberTextWatcherForThousand.trimCommaOfString(subEditText.getText().toString());

        // The prefill is set before the thousands watcher is attached, so the watcher only formats
        // what the user types afterwards.
        subEditText.setText(NumberTextWatcherForThousand.trimCommaOfString(preciojugador));

        subEditText.addTextChangedListener(new NumberTextWatcherForThousand(subEditText));

        // Minimum bid comes from the row's price text after deletecomaOfString. Long.parseLong
        // needs that result to be plain digits, or it throws before the dialog is shown.
        precioJugador = Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(preciojugador));

        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling blocks repeated taps while a bid is handled. Each rejection path
                // re-enables the button, and success dismisses the dialog.
                aceptar.setEnabled(false);
                try {
                    try {
                        apuesta = NumberTextWatcherForThousand.deletecomaOfString(subEditText.getText().toString().trim());

                        long total = Long.parseLong(apuesta);

                        // Accepted only when precioJugador ≤ total ≤ totalpuja. With a 1,500,000
                        // price and a 7,000,000 cap, 8,000,000 gets the PujamaximaMenor error and
                        // 1,000,000 gets the OfertaMayor error.
                        if (total >= precioJugador) {
                            if (total <= totalpuja) {
                                // `apuesta` was set just above and must stay unchanged until the
                                // response, because procesarRespuestaRegistroOferta reads it.
                                registerOfert(apuesta,iduser, idjugador, idliga, posicion);
                                alertDialog.dismiss();
                            } else {
                                subEditText.setError(getContext().getResources().getString(R.string.PujamaximaMenor));
                                aceptar.setEnabled(true);
                            }
                        } else {
                            subEditText.setError(getContext().getResources().getString(R.string.OfertaMayor));
                            aceptar.setEnabled(true);
                        }

                    } catch (NumberFormatException e) {
                        // Non-numeric input re-enables the button without showing an error.
                        aceptar.setEnabled(true);
                    }
                } catch (JSONException e) {
                    // JSONException can only come from registerOfert building its body.
                    e.printStackTrace();
                }

            }
        });

        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Posts the bid amount, user, league and player ids as JSON with Basic auth. A reply goes to
     * procesarRespuestaRegistroOferta with the row position. Of the error statuses, only a 400
     * with a body is reported, as a toast of its "mensaje" field.
     */
    private void registerOfert(String cantidad, String userid, String jugadorid, String idliga, final int posicion) throws JSONException {
        String URL = "https://game.example/api/api.peopleapp.com/v1/ofertas/registro";

        JSONObject jobject = new JSONObject();
        jobject.put("cantidad",cantidad);
        jobject.put("userid",userid);
        jobject.put("idliga",idliga);
        jobject.put("jugadorid",jugadorid);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (com.android.volley.Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        procesarRespuestaRegistroOferta(response,posicion);
                    }
                }, new Response.ErrorListener() {


                    @Override
                    public void onErrorResponse(
                            VolleyError error) {
                        // Volley leaves networkResponse null when no HTTP response arrived, such
                        // as on a timeout or with no connection; those errors show nothing.
                        NetworkResponse response = error.networkResponse;
                        if(response != null && response.data != null){
                            switch(response.statusCode){
                                case 400:
                                    // Body bytes are decoded with the platform default charset
                                    // before being parsed as JSON.
                                    String json = new String(response.data);
                                    json = trimMessage(json, "mensaje");
                                    if(json != null) Toast.makeText(getContext(), json, Toast.LENGTH_LONG).show();
                                    break;

                            }
                        }
                    }
                }) {

            // Same header set as getHeaders below, rebuilt for this request.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
                // Basic auth value: "user:pass" from string resources, Base64-encoded with NO_WRAP
                // so the header holds no line break.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);

                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Declares the JSON body with Volley's params encoding as charset.
                return "application/json; charset=" + getParamsEncoding();
            }

        };
        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsObjRequest);
    }

    /**
     * Handles the bid reply by its "estado" field. "1" makes the hosting activity reload its
     * offers and lower its maximum bid by the amount, then removes the row. "2" shows a server
     * error toast. Any other value does nothing, and a missing field is only printed. The casts
     * require the adapter's context to be a MercadoActivity.
     */
    private void procesarRespuestaRegistroOferta(JSONObject response, int posicion) {
        try {

            String estado = response.getString("estado");

            switch (estado){
                //Pujar
                case "1":
                    ((MercadoActivity) getContext()).CargarlistviewOfertas();
                    ((MercadoActivity) getContext()).setPujaMaxima(0 - Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(apuesta)));
                    // Removes the row at the position captured when its bid area was tapped.
                    items.deleteItems(posicion);
                    notifyDataSetChanged();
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
     * Returns the string under `key` in a JSON body, or null when the body is not JSON or lacks
     * that key.
     */
    public String trimMessage(String json, String key){
        String trimmedString = null;

        try{
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);
        } catch(JSONException e){
            e.printStackTrace();
            return null;
        }

        return trimmedString;
    }

    /**
     * Headers for the market request sent by the constructor: JSON content type and accept, plus
     * Basic auth built as in registerOfert.
     */
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }
}
