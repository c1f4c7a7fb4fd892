/*
 * Shows a league's community feed as a list whose rows are user comments, weekly payout notices or
 * player transfers, with the row type chosen by each item's comment type. The constructor starts
 * one background request for the whole feed, and rows appear only after its listener stores the
 * result and calls notifyDataSetChanged. getView fills one shared row layout, shows only the panel
 * for the item's type and writes a relative age such as days, minutes or hours since the item's
 * timestamp. A delete button on the current user's own comments calls BorrarComentario, whose
 * reply goes through procesarRespuestaGet or, on HTTP 400, through trimMessage. Tapping a payout
 * row opens a dialog that loads its own list adapter.
 */
package com.obnotia.fannatix.game.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.ComentariosPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.ComentsClass;
import com.obnotia.fannatix.game.util.NestedListView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter que Saca los comentarios de una liga Comunity
 */
public class AdapterComentariosComunidad extends ArrayAdapter implements Filterable {


    private static final String TAG = "PostAdapterComentariosComunidad";
    /**
     * Id of the signed-in user; a comment shows its delete button only when its owner id equals
     * this value.
     */
    private String iduser;
    /**
     * Whole feed reply, null until the constructor's request answers; getCount reports 0 while it
     * is null, so getView is not asked for rows before it is set.
     */
    ComentariosPost items;
    Calendar calendario;
    SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMM dd, yyyy HH:mm:ss a");
    /**
     * Current clock fields, written again on every getView call and read within that same call
     * only, so the value left from the previous row never matters.
     */
    private int hora;
    private int minutos;
    private int segundos;
    /**
     * Hour, minute and second parsed from the item's timestamp, overwritten for each row like the
     * clock fields above.
     */
    int hora_bd;
    int mn_bd;
    int ss_bd;

    /**
     * Endpoint that receives the league id and returns the feed parsed into ComentariosPost.
     */
    String URL_POST = "https://game.example/api/v1/comentario/Getfeedback";
    /**
     * Prefixes for player and team image URLs; the item's image path is appended with no separator
     * added, so it has to begin with whatever the server expects after this prefix.
     */
    String URL_JUGADORES = "https://game.example/api/v1/jugadores";
    String URL_EQUIPO = "https://game.example/api/v1/equipos";
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    /**
     * Taken once when the adapter is built, so the day count in getView measures from adapter
     * creation, while the hour and minute count uses the clock at render time.
     */
    Date hoy = new Date();
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    final long MILLSECS_PER_DAY = 24 * 60 * 60 * 1000;
    String idliga;

    /**
     * Builds the body {"id_liga": idliga} and queues the feed request at once; a JSONException
     * from building that body is thrown to the caller before anything is sent.
     */
    public AdapterComentariosComunidad(Context context, String idliga, String iduser) throws JSONException {

        super(context, 0);
        this.iduser = iduser;
        this.idliga = idliga;
        JSONObject jobject = new JSONObject();
        jobject.put("id_liga", idliga);

        Response.Listener<ComentariosPost> listener = new Response.Listener<ComentariosPost>() {
            @Override
            public void onResponse(ComentariosPost response) {
                // Replaces the whole feed in one step and redraws the list; no merging with
                // earlier data.
                items = response;
                notifyDataSetChanged();

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the list stays empty with no message to the user.
                Log.d(TAG, "Error Volley:" + error.getMessage());
            }
        };
        // Sends the body with the Basic authorization headers from getHeaders and parses the reply
        // into ComentariosPost.
        AGsonRequest<ComentariosPost> request = new AGsonRequest<>(URL_POST, jobject, ComentariosPost.class, getHeaders(), listener, errorListener);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);


    }

    @Override
    public int getCount() {
        // Row count is the size of the feed's item list.
        if (items != null) {
            return items.getItems().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vista = convertView;

        LayoutInflater li = LayoutInflater.from(parent.getContext());

        if (vista == null) {
            vista = li.inflate(R.layout.list_comentarioscomunidad, parent, false);
        } else {
            vista = convertView;
        }

        // The item is read straight from the feed list by position, so the position must lie
        // within getCount.
        final ComentsClass item = items.getItems().get(position);

        if (imageLoader == null) {
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
        }

        ViewHolder holder;
        if (vista != null) {
            holder = new ViewHolder();
            holder.usuario = (TextView) vista
                    .findViewById(R.id.user_comentario);
            holder.comentario = (EmojiconTextView) vista
                    .findViewById(R.id.coment_comentario);
            holder.fecha = (TextView) vista.findViewById(R.id.fecha_comentario);
            holder.Borrar = (Button) vista.findViewById(R.id.button_delComentario);
            holder.Borrado = (TextView) vista.findViewById(R.id.comentBorrado);
            holder.Imgjugador = (NetworkImageView) vista.findViewById(R.id.imageButton_miliga_fichajes);
            holder.LinearWeekMatchesPayed = (LinearLayout) vista.findViewById(R.id.LinearWeekMatchesPayed);
            holder.Imgequipo = (NetworkImageView) vista.findViewById(R.id.imagen_miliga_equipo);
            holder.Textjugador = (TextView) vista.findViewById(R.id.nombre_fichaje_jugador);
            holder.Textequipo = (TextView) vista.findViewById(R.id.textView_miliga_nombrequipo);
            holder.texto = (TextView) vista.findViewById(R.id.texto_miliga_fichaje);
            holder.fecha_emitido = (TextView) vista.findViewById(R.id.fecha_fichajes_miliga);
            holder.linearEquipo = (LinearLayout) vista.findViewById(R.id.linear_equipo_miliga);
            holder.dineroEfectuado = (TextView) vista.findViewById(R.id.precioefectuado_miliga);
            holder.idjugador = (TextView) vista.findViewById(R.id.idjugador_fichajes);
            holder.nombre_equipo_vende = (TextView) vista.findViewById(R.id.nombre_equipo_vende);
            holder.textViewmsg = (TextView) vista.findViewById(R.id.textViewmsg);
            holder.linearComents = (LinearLayout) vista.findViewById(R.id.LinearComentarios);
            holder.linearFichajes = (LinearLayout) vista.findViewById(R.id.LinearFichajes);
            vista.setTag(holder);

        } else {
            holder = (ViewHolder) vista.getTag();
        }

        // The type string chooses the panel; for a type other than the three below, no panel's
        // visibility is touched and the row keeps whatever state its recycled view had.
        String tipodeComentario = item.getTipoComent();
        Log.e("tipocomnt: ", String.valueOf(item.getTipo_coment()));
        // User comment: only the comments panel is shown, with the team name as the author and the
        // text run through unescapeJava so escaped sequences from the server become real
        // characters.
        if (tipodeComentario.equals("COMENTUSER")) {

            holder.linearComents.setVisibility(View.VISIBLE);
            holder.linearFichajes.setVisibility(View.GONE);
            holder.LinearWeekMatchesPayed.setVisibility(View.GONE);
            holder.idjugador.setText(item.getIdjugador());
            holder.usuario.setText(item.getNombre_equipo());
            holder.comentario.setText(StringEscapeUtils.unescapeJava(item.getTexto()));

            // Delete button shows only on the current user's own comments; hiding it for others
            // matters because recycled rows may have shown it before.
            if (item.getUser_iduser().equals(iduser)) {
                holder.Borrar.setVisibility(View.VISIBLE);
            } else {
                holder.Borrar.setVisibility(View.GONE);
            }

            // The click listener is attached only when the button's isCursorVisible call returns
            // true; the click deletes by the item's comment id and updates this row's button and
            // "deleted" label.
            if (holder.Borrar.isCursorVisible()) {
                final ViewHolder holder1 = holder;
                holder.Borrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        String idcomentario = item.getIdcomentario();


                        try {
                            BorrarComentario(idcomentario, holder1.Borrar, holder1.Borrado);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (tipodeComentario.equals("COMENTPAYWEEK")) {

            // Weekly payout notice: only the payout panel is shown and its message is the item's
            // text.
            holder.linearComents.setVisibility(View.GONE);
            holder.linearFichajes.setVisibility(View.GONE);
            holder.LinearWeekMatchesPayed.setVisibility(View.VISIBLE);
            holder.textViewmsg.setText(String.valueOf(item.getTexto()));
            holder.idjugador.setText(item.getIdjugador());


            // Tapping the notice opens the users dialog; the item's text is passed as the second
            // argument, which the dialog treats as the round id.
            holder.LinearWeekMatchesPayed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertdialogUsersPlayersPoints(idliga, String.valueOf(item.getTexto()));
                }
            });
        } else if (tipodeComentario.equals("FICHAJES")) {

            // Transfer entry: only the transfers panel is shown, and the sale method picks which
            // images and labels fill it.
            holder.linearFichajes.setVisibility(View.VISIBLE);
            holder.linearComents.setVisibility(View.GONE);
            holder.LinearWeekMatchesPayed.setVisibility(View.GONE);
            holder.idjugador.setText(item.getIdjugador());

            // Method 1 is a sale to the market, 2 a purchase from the market, 3 a paid release
            // clause; any other value sets none of these views, so they keep their previous
            // content.
            switch (item.getMetodoVenta()) {
                case 1:
                    // Market sale: the left image is a fixed market icon and the label is the
                    // "Libre" string; only this case fills the selling team name.
                    holder.Imgjugador.setImageUrl("https://game.example/api/v1/Ligas/market.png", imageLoader);
                    holder.Textjugador.setText(getContext().getResources().getString(R.string.Libre));
                    holder.texto.setText(getContext().getResources().getString(R.string.jugadorvendidoMercado));
                    holder.linearEquipo.setVisibility(View.VISIBLE);
                    holder.Imgequipo.setImageUrl(URL_JUGADORES + item.getImg(), imageLoader);
                    holder.nombre_equipo_vende.setText(item.getNombre_equipo());
                    holder.Textequipo.setText(item.getNombre());
                    // Price is formatted with English digit grouping, so 1500000 is shown as
                    // "1,500,000".
                    holder.dineroEfectuado.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(
                            item.getValorVentaJugador())));
                    break;
                case 2:
                    // Market purchase: the left image and label are the buying team's crest and
                    // name, and the right side shows the player.
                    holder.Imgjugador.setImageUrl(URL_EQUIPO + item.getImg_equipo(), imageLoader);
                    holder.Textjugador.setText(item.getNombre_equipo());
                    holder.texto.setText(getContext().getResources().getString(R.string.jugadorobtenidoMercado));
                    holder.linearEquipo.setVisibility(View.VISIBLE);
                    holder.Imgequipo.setImageUrl(URL_JUGADORES + item.getImg(), imageLoader);
                    holder.Textequipo.setText(item.getNombre());
                    holder.dineroEfectuado.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(
                            item.getValorVentaJugador())));
                    break;
                case 3:
                    // Clause payment fills the same views as a market purchase, differing only in
                    // the description string.
                    holder.Imgjugador.setImageUrl(URL_EQUIPO + item.getImg_equipo(), imageLoader);
                    holder.Textjugador.setText(item.getNombre_equipo());
                    holder.texto.setText(getContext().getResources().getString(R.string.CalusulaPagada));
                    holder.linearEquipo.setVisibility(View.VISIBLE);
                    holder.Imgequipo.setImageUrl(URL_JUGADORES + item.getImg(), imageLoader);
                    holder.Textequipo.setText(item.getNombre());
                    holder.dineroEfectuado.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(
                            item.getValorVentaJugador())));
                    break;
            }

        }


// esta parte sirve para comparar las fechas con la actual

        String fecha_coment = item.getFecha();

        // The timestamp is cut by fixed positions, so it must look like yyyy-MM-dd HH:mm:ss: year
        // at 0-3, month 5-6, day 8-9, hour 11-12, minute 14-15, second 17-18; a shorter string
        // throws here.
        int año = Integer.parseInt(fecha_coment.substring(0, 4));

        String fecha_mes = fecha_coment.substring(5, 7);
        String fecha_dia = fecha_coment.substring(8, 10);

        String fecha_hora = fecha_coment.substring(11, 13);
        String fecha_min = fecha_coment.substring(14, 16);
        String fecha_seg = fecha_coment.substring(17, 19);


        // A leading zero is dropped before parsing, so "08" becomes "8" and parses to 8.
        int mes;
        if (fecha_mes.startsWith("0")) {
            mes = Integer.parseInt(fecha_mes.substring(1));
        } else {
            mes = Integer.parseInt(fecha_mes.substring(0, 2));
        }

        int dia;
        if (fecha_dia.startsWith("0")) {
            dia = Integer.parseInt(fecha_dia.substring(1));
        } else {
            dia = Integer.parseInt(fecha_dia.substring(0, 2));
        }

        // Calendar months start at 0, hence mes - 1; the time of day is left out, so this is
        // midnight at the start of the item's day in the device time zone.
        Calendar calendar = new GregorianCalendar(año, mes - 1, dia);
        java.sql.Date fecha = new java.sql.Date(calendar.getTimeInMillis());
        // Whole days from the item's midnight to adapter creation, rounded down; an item from
        // 23:00 yesterday read at 01:00 today gives 1.
        long diferencia = ((hoy.getTime() - fecha.getTime()) / MILLSECS_PER_DAY);


        int totalsegundos;

        // Fresh calendar with the device's current time, used for the hour and minute comparison
        // below.
        calendario = new GregorianCalendar();
        hora = calendario.get(Calendar.HOUR_OF_DAY);
        minutos = calendario.get(Calendar.MINUTE);
        segundos = calendario.get(Calendar.SECOND);


        if (fecha_hora.startsWith("0")) {
            hora_bd = Integer.parseInt(fecha_hora.substring(1));
        } else {
            hora_bd = Integer.parseInt(fecha_hora.substring(0, 2));
        }

        if (fecha_min.startsWith("0")) {
            mn_bd = Integer.parseInt(fecha_min.substring(1));
        } else {
            mn_bd = Integer.parseInt(fecha_min.substring(0, 2));
        }

        if (fecha_seg.startsWith("0")) {
            ss_bd = Integer.parseInt(fecha_seg.substring(1));
        } else {
            ss_bd = Integer.parseInt(fecha_seg.substring(0, 2));
        }

        // Seconds gap is taken as an absolute difference; a current 10 against a stored 45 gives
        // 35.
        if (segundos > ss_bd) {
            totalsegundos = segundos - ss_bd;
        } else {
            totalsegundos = ss_bd - segundos;
        }


        // Both times become minutes since midnight and are subtracted; 14:30 now against a stored
        // 13:05 gives 870 - 785 = 85 minutes.
        int pasarHorasamin = hora * 60;
        int horabdamin = hora_bd * 60;
        int sumhoramin = pasarHorasamin + minutos;
        int sumbdmins = horabdamin + mn_bd;

        int restamins = sumhoramin - sumbdmins;


        // Checks run from largest to smallest unit: two or more days first, then exactly one day,
        // and only for items under a day old the minute gap.
        if (diferencia >= 2) {
            holder.fecha.setText(String.valueOf(diferencia) + " " + getContext().getResources().getString(R.string.Dias));

        } else if (diferencia == 1) {
            holder.fecha.setText(String.valueOf(diferencia) + " " + getContext().getResources().getString(R.string.dia));

        } else if (restamins <= 59) {
            // Gaps of 59 minutes or less are shown as minutes.
            holder.fecha.setText(String.valueOf(restamins) + " " + getContext().getResources().getString(R.string.Minutos));

        } else if (restamins >= 60 && restamins <= 120) {
            // Each hour bucket spans 60 minutes ending on a whole hour, so 60 through 120 reads
            // "1" hour and 121 reads "2"; the 85 minutes of the example above land here.
            holder.fecha.setText(String.valueOf(1) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 121 && restamins <= 180) {
            holder.fecha.setText(String.valueOf(2) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 181 && restamins <= 240) {
            holder.fecha.setText(String.valueOf(3) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 241 && restamins <= 300) {
            holder.fecha.setText(String.valueOf(4) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 301 && restamins <= 360) {
            holder.fecha.setText(String.valueOf(5) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 361 && restamins <= 420) {
            holder.fecha.setText(String.valueOf(6) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 421 && restamins <= 480) {
            holder.fecha.setText(String.valueOf(7) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 481 && restamins <= 540) {
            holder.fecha.setText(String.valueOf(8) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 541 && restamins <= 600) {
            holder.fecha.setText(String.valueOf(9) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 601 && restamins <= 660) {
            holder.fecha.setText(String.valueOf(10) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 661 && restamins <= 720) {
            holder.fecha.setText(String.valueOf(11) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 721 && restamins <= 780) {
            holder.fecha.setText(String.valueOf(12) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 781 && restamins <= 840) {
            holder.fecha.setText(String.valueOf(13) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 841 && restamins <= 900) {
            holder.fecha.setText(String.valueOf(14) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 901 && restamins <= 960) {
            holder.fecha.setText(String.valueOf(15) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 961 && restamins <= 1020) {
            holder.fecha.setText(String.valueOf(16) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 1021 && restamins <= 1080) {
            holder.fecha.setText(String.valueOf(17) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 1081 && restamins <= 1140) {
            holder.fecha.setText(String.valueOf(18) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 1141 && restamins <= 1200) {
            holder.fecha.setText(String.valueOf(19) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 1201 && restamins <= 1260) {
            holder.fecha.setText(String.valueOf(20) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 1261 && restamins <= 1320) {
            holder.fecha.setText(String.valueOf(21) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 1321 && restamins <= 1380) {
            holder.fecha.setText(String.valueOf(22) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (restamins >= 1381 && restamins <= 1440) {
            holder.fecha.setText(String.valueOf(23) + " " + getContext().getResources().getString(R.string.Horas));

        } else if (totalsegundos != 0) {
            // Fallback that shows the seconds gap when no day or minute bucket matched.
            holder.fecha.setText(String.valueOf(totalsegundos) + " " + getContext().getResources().getString(R.string.Segundos));

        } else {
            holder.fecha.setText(String.valueOf(0) + " " + getContext().getResources().getString(R.string.Segundos));
        }
        //end Tiempo funcion

        return vista;
    }


    //Borra un comentario por su id
    private void BorrarComentario(String idcoment, final Button botonBorrar, final TextView textoBorrado) throws JSONException {
        // The comment id is appended to the comment path and sent as a DELETE with no body.
        String newURL = "https://game.example/api/v1/comentario/" + idcoment;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                procesarRespuestaGet(response, botonBorrar, textoBorrado);

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only an HTTP 400 that carries a body gives feedback; other statuses, or a
                // failure with no network response, end silently.
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    switch (response.statusCode) {
                        case 400:
                            // The error body is decoded with the platform default charset and its
                            // "mensaje" field is shown; if the body is not JSON or lacks that key,
                            // trimMessage returns null and no toast appears.
                            String json = new String(response.data);
                            json = trimMessage(json, "mensaje");
                            if (json != null) {
                                Toast.makeText(getContext(), json, Toast.LENGTH_SHORT).show();

                            }
                            break;

                    }
                }
            }
        };
        // Sends just the two JSON headers; the Basic authorization from getHeaders is not attached
        // to this request.
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.DELETE, newURL, null, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }


        };
        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequest1);
    }


    /**
     * Maps the server's "estado" to an outcome: "1" means deleted, "2" a server-side failure,
     * anything else -1, which shows nothing.
     */
    private void procesarRespuestaGet(JSONObject response, Button botonBorrar, TextView textoBorrado) {

        int nSolicitud = 0;
        try {

            // A reply without "estado" throws here and is only printed, so the row stays
            // unchanged.
            String estado = response.getString("estado");
            switch (estado) {
                case "1":
                    nSolicitud = 0;

                    break;
                case "2":
                    nSolicitud = 1;

                    break;
                default:
                    nSolicitud = -1;
                    break;
            }


            switch (nSolicitud) {
                case 0:
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.exitoso), Toast.LENGTH_SHORT).show();

                    // On success the button is disabled as well as hidden, so a repeat tap cannot
                    // fire a second delete, and the "deleted" label takes its place in the row.
                    botonBorrar.setEnabled(false);
                    botonBorrar.setVisibility(View.GONE);
                    textoBorrado.setVisibility(View.VISIBLE);

                    break;
                case 1:
                    // Failure leaves the button visible so the user can try again.
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    //extrae el valor de una clave del json, o null si no se puede leer
    public String trimMessage(String json, String key) {
        // Returns the value of the given key as text, or null when the input is not a JSON object
        // or has no such key.
        String trimmedString;

        try {
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return trimmedString;
    }


    /**
     * Headers for the feed request: JSON content type and accept, plus HTTP Basic authorization
     * built from two string resources.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        // Same key as two lines above; a map keeps one value per key, so this later value is the
        // one sent.
        headers.put("Content-Type", "application/json");


        // Joins the resource user name and password as "name:password", the form that Basic
        // authentication encodes.
        String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
        // NO_WRAP keeps the Base64 output on one line with no trailing newline, which a header
        // value needs.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }

    //muestra en un dialog la lista de usuarios de la jornada
    private void AlertdialogUsersPlayersPoints(String idliga, String idjornada) {


        // Inflated with no parent, so the dialog layout's root layout parameters are not applied;
        // the dialog supplies the container.
        View subView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_poinst_others, null);
        final TextView emptyText = (TextView) subView.findViewById(R.id.empty_alineacion);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();

        try {

            // The nested adapter loads the users for this league and round on its own; its
            // constructor can throw JSONException, which skips the list setup below.
            final ArrayAdapter adapterList = new AdapterUsersPayOutWeek(getContext(), idliga, idjornada);
            final NestedListView listView_al = (NestedListView) subView.findViewById(R.id.listView_alineacion_dialog);
            listView_al.setAdapter(adapterList);

            // After each data change an empty result installs the placeholder text as the list's
            // empty view, so it appears only once loading has finished with no rows.
            adapterList.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    int size = adapterList.getCount();
                    if (size == 0) {
                        listView_al.setEmptyView(emptyText);
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();

            alertDialog.dismiss();
        }
        alertDialog.show();
    }


    /**
     * Holds every view of the shared row layout for all three row types; getView fills only the
     * group that belongs to the item's type.
     */
    static class ViewHolder {
        TextView usuario, fecha;
        EmojiconTextView comentario;
        Button Borrar;
        TextView Borrado, Textjugador, Textequipo, texto, fecha_emitido, idjugador, dineroEfectuado, nombre_equipo_vende, textViewmsg;
        NetworkImageView Imgequipo, Imgjugador;
        LinearLayout linearEquipo;
        LinearLayout LinearWeekMatchesPayed;
        LinearLayout linearComents, linearFichajes;

    }


}
