/*
 * Fetches the comments of one match from a web API and shows them in a list, each row with the
 * author name, the comment text and a rough age in seconds, minutes, hours or days. The
 * constructor posts the match id in a JSON body with Basic auth headers. When the reply arrives,
 * parseJson turns its "datos" array into ComentariosPartidos objects, stores them in items and
 * tells the list to redraw. Until that reply, or after a failed one, items is null and getCount
 * reports no rows. getView splits each comment's timestamp at fixed character positions and
 * compares it with the current clock to pick the age label.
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.ComentariosPartidos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are served from items, not from ArrayAdapter's own list, which super(context, 0) leaves
 * empty; getCount and getView both read items.
 */
public class AdapterComentariosPartidos extends ArrayAdapter implements Filterable {

    private static final String TAG = "PostAdapterJugadores";
    /**
     * Current hour, minute and second, overwritten in each getView call before they are used.
     */
    private int hora, minutos, segundos;
    private String iduser;
    private String nombreliga;
    /**
     * Parsed comments: null until the first successful response, then replaced as a whole by
     * onResponse.
     */
    List<ComentariosPartidos> items;
    private List<ComentariosPartidos> listData;
    private List<ComentariosPartidos> filterData;
    private RequestQueue requestQueue;
    JsonObjectRequest jsArrayRequest;
    SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMM dd, yyyy HH:mm:ss a");
    /**
     * 86,400,000 ms, used to turn a millisecond gap into whole days.
     */
    final long MILLSECS_PER_DAY = 24 * 60 * 60 * 1000;
    Calendar calendario;
    /**
     * Set once when the adapter is built, so every row's day count is measured against that
     * moment. Hour and minute are read fresh in each getView.
     */
    Date hoy = new Date();
    /**
     * Hour, minute and second parsed from the comment timestamp, overwritten for each row.
     */
    int hora_bd, mn_bd, ss_bd;

    public AdapterComentariosPartidos(Context context, String idpartido) throws JSONException {
        super(context, 0);


        final String URL_BASE = "https://sportsleague.example/api/api.peopleapp.com/v1/comentariosPartidos/obtenercomentariospartidos";


        JSONObject jobject = new JSONObject();

        // The request body is {"idpartido": <id>}; the JSONException the constructor declares
        // comes from this put.
        jobject.put("idpartido", idpartido);


        // Each adapter instance creates its own Volley queue here and adds its single request to
        // it.
        requestQueue = Volley.newRequestQueue(context);

        jsArrayRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                URL_BASE, jobject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley calls this on the main thread, so replacing items and notifying
                        // here keeps list reads and writes on one thread.
                        items = parseJson(response);

                        notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure items keeps its value, null on first load, so the list simply stays
            // empty.
            Log.d(TAG, "Error Respuesta en JSON: " + error.getMessage());
        }
    }) {


        @Override
        public Map<String, String> getHeaders() {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/json; charset=utf-8");
            headers.put("Accept", "application/json");
            // A HashMap keeps one value per key, so this put replaces the one two lines up, and
            // the header sent is plain application/json.
            headers.put("Content-Type", "application/json");
            //basic auth
            String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
            // The username and password come from string resources, joined as user:pass and
            // Base64-encoded without line wrapping, which is the HTTP Basic auth format.
            String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
            headers.put("Authorization", auth);
            return headers;
        }


        @Override
        public String getBodyContentType() {

            // Volley sends this as the body's Content-Type; getParamsEncoding gives UTF-8 unless
            // overridden.
            return "application/json; charset=" + getParamsEncoding();


        }

    };

        // Queuing starts the request asynchronously, so the constructor returns before any data
        // exists.
        requestQueue.add(jsArrayRequest);

    }


    @Override
    public int getCount() {

        // Reports zero rows while no response has been parsed, so getView is not asked for a row
        // before items is set.
        return items != null ? items.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        // Returns the index boxed as an Integer, not the comment, so a caller that wants the
        // ComentariosPartidos has to read items at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        View listItemView = convertView;

        if (listItemView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the ListView attaches the row itself.
            listItemView = layoutInflater.inflate(R.layout.list_comentarios_partidos, parent, false);


        }


        //Objeto de la clase post
        final ComentariosPartidos item = items.get(position);
        ViewHolder holder;


        // After the inflate above listItemView is non-null here, so a new holder and its four
        // lookups are built on each call.
        if (listItemView != null) {
            // Configuramos un ViewHolder para optimizar nuestra vista.
            holder = new ViewHolder();
            holder.nombreuser = (TextView) listItemView.findViewById(R.id.nombreuser_comentario_partido);
            holder.fecha = (TextView) listItemView.findViewById(R.id.fecha_comentario_partido);
            holder.iduser = (TextView) listItemView.findViewById(R.id.iduser_comentario_partido);
            holder.comentario = (TextView) listItemView.findViewById(R.id.coment_comentario_partido);

            listItemView.setTag(holder);
        } else {
            holder = (ViewHolder) listItemView.getTag();
        }
        holder.nombreuser.setText(item.getNombre_user());


        // Stored text carries Java-style escapes; unescapeJava turns a backslash-n pair into a
        // real newline before display.
        holder.comentario.setText(StringEscapeUtils.unescapeJava(item.getComentario_partido()));

        holder.iduser.setText(item.getIduser());

        // The timestamp is read by fixed offsets: year 0-3, month 5-6, day 8-9, hour 11-12, minute
        // 14-15, second 17-18. It must be at least 19 characters with two-digit fields, or
        // substring or parseInt throws and the row is not drawn.
        String fecha_coment = item.getFecha();
        int año = Integer.parseInt(fecha_coment.substring(0, 4));
        String fecha_mes = fecha_coment.substring(5, 7);
        String fecha_dia = fecha_coment.substring(8, 10);
        String fecha_hora = fecha_coment.substring(11, 13);
        String fecha_min = fecha_coment.substring(14, 16);
        String fecha_seg = fecha_coment.substring(17, 19);


        /*Pasar texto fecha a entero para calcular fecha*/

        int mes;
        // A leading zero is cut before parsing, so "07" becomes "7" and then 7, while "12" is
        // parsed whole.
        if (fecha_mes.startsWith("0")) {
            // mes con cero. quitarlo
            mes = Integer.parseInt(fecha_mes.substring(1, fecha_mes.length()));
        } else {
            // mes sin cero
            mes = Integer.parseInt(fecha_mes.substring(0, 2));
        }


        int dia;
        if (fecha_dia.startsWith("0")) {
            // dia con cero
            dia = Integer.parseInt(fecha_dia.substring(1, fecha_dia.length()));
        } else {
            //dia sin cero
            dia = Integer.parseInt(fecha_dia.substring(0, 2));
        }

        // GregorianCalendar months count from 0, hence mes - 1. The time of day stays at midnight
        // in the device's time zone.
        Calendar calendar = new GregorianCalendar(año, mes - 1, dia);
        java.sql.Date fecha = new java.sql.Date(calendar.getTimeInMillis());

        /*Calcule días*/
        long diferencia = (hoy.getTime() - fecha.getTime()) / MILLSECS_PER_DAY;


        /*Calcule horas*/
        calendario = new GregorianCalendar();

        // The wall-clock time is read here for each row, not taken from hoy.
        hora = calendario.get(Calendar.HOUR_OF_DAY);

        minutos = calendario.get(Calendar.MINUTE);

        segundos = calendario.get(Calendar.SECOND);


        if (fecha_hora.startsWith("0")) {
            hora_bd = Integer.parseInt(fecha_hora.substring(1, fecha_hora.length()));
        } else {
            hora_bd = Integer.parseInt(fecha_hora.substring(0, 2));
        }


        if (fecha_min.startsWith("0")) {
            mn_bd = Integer.parseInt(fecha_min.substring(1, fecha_min.length()));
        } else {
            mn_bd = Integer.parseInt(fecha_min.substring(0, 2));

        }

        if (fecha_seg.startsWith("0")) {
            ss_bd = Integer.parseInt(fecha_seg.substring(1, fecha_seg.length()));
        } else {
            ss_bd = Integer.parseInt(fecha_seg.substring(0, 2));
        }

        int totalsegundos;

        // Only the seconds fields are compared, as an absolute gap: 45 now against 10 stored gives
        // 35, and 10 against 45 also gives 35.
        if (segundos > ss_bd) {
            totalsegundos = segundos - ss_bd;

        } else {
            totalsegundos = ss_bd - segundos;
        }

        int pasarHorasamin = hora * 60;

        int horabdamin = hora_bd * 60;

        int sumhoramin = pasarHorasamin + minutos;

        int sumbdmins = horabdamin + mn_bd;

        // Minutes since midnight now, minus minutes since midnight stored: at 14:20 against 12:05
        // this is 860 - 725 = 135.
        int restamins = sumhoramin - sumbdmins;

        // Day labels are checked first: two or more days use the plural string and exactly one the
        // singular. Only zero or a negative day count falls through to the clock-based labels.
        if (diferencia >= 2) {
            holder.fecha.setText(String.valueOf(diferencia) + " " + getContext().getResources().getString(R.string.Dias));
        } else if (diferencia == 1) {
            holder.fecha.setText(String.valueOf(diferencia) + " " + getContext().getResources().getString(R.string.dia));
        } else {

            // Any count up to 59 is shown as minutes, including a negative one when the stored
            // clock time is later than now.
            if (restamins <= 59) {

                holder.fecha.setText(String.valueOf(restamins) + " " + getContext().getResources().getString(R.string.Minutos));

            } else if (restamins >= 60 && restamins <= 120) {
                // From here each band spans 60 minutes and shows a fixed hour count: 60-120 is 1,
                // 121-180 is 2, and so on up to 1381-1440 as 23. The 135 from the example above
                // lands on 2.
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


            } else {

                // Reached only when restamins exceeds 1440. The label then falls back to the
                // seconds gap, shown as 0 when the two second fields match.
                if (totalsegundos != 0) {
                    holder.fecha.setText(String.valueOf(totalsegundos) + " " + getContext().getResources().getString(R.string.Segundos));

                } else {
                    holder.fecha.setText(String.valueOf(0) + " " + getContext().getResources().getString(R.string.Segundos));

                }
                ; //dif segundos


            }


        }
        ;



        return listItemView;
    }


    /**
     * Reads the "datos" array from the reply. An element missing any of the five string keys is
     * logged and skipped while the rest are kept, and a reply without "datos" yields an empty
     * list, not null.
     */
    public List<ComentariosPartidos> parseJson(JSONObject jsonObject) {
        List<ComentariosPartidos> posts = new ArrayList<>();

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datos");
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject objeto = jsonArray.getJSONObject(i);


                    String Comentario_partido = objeto.getString("Comentario_partido");
                    String fecha = objeto.getString("fecha");
                    String nombre_user = objeto.getString("nombre_user");
                    String IdComentarios_partidos = objeto.getString("IdComentarios_partidos");
                    String iduser = objeto.getString("iduser");


                    // The constructor arguments go in this order: comment, date, user name,
                    // comment id, user id.
                    ComentariosPartidos post = new ComentariosPartidos(Comentario_partido, fecha, nombre_user, IdComentarios_partidos, iduser);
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
     * Groups the four row TextViews and is stored as the row view's tag.
     */
    static class ViewHolder {
        TextView nombreuser;
        TextView fecha;
        TextView iduser;
        TextView comentario;


    }


}
