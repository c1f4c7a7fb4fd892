/*
 * Shows one matchday's standings for a league in a list. The constructor posts idjornada and
 * id_liga as JSON to the classification endpoint through the shared Volley queue, with the headers
 * from getHeaders. The Gson-parsed reply replaces items, and notifyDataSetChanged redraws the
 * list. Until a reply arrives, items is null and getCount reports zero, so no rows are built; a
 * failed request is only logged and the list stays empty. Each row shows rank, points, team name,
 * players played and team crest, and the row of the manager whose id was passed in is drawn in
 * white on the app color.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.ClassificationPostWM;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.ClassificationWeekMatchClass;
import com.obnotia.fannatix.game.classes.User_has_liga;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterClasificacionIdjornada extends ArrayAdapter implements Filterable{

    /**Datos de el Post Gson **/
    ClassificationPostWM items;
    /**
     * Id of the current manager, compared as text with each row's user id to pick the highlighted
     * row.
     */
    private String iduser;
    JsonObjectRequest jsArrayRequest;
    private RequestQueue requestQueue;

    /** Url de las imagenes**/
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    /**
     * Crest paths from the server are appended to this base to form the full image URL.
     */
    String NEW_URL_BASE = "https://game.example/api/v1/equipos";

    private List<User_has_liga> listData;
    private List<User_has_liga> filterData;
    String URL_POST = "https://game.example/api/v1/Jornada/ObtenerClasificacion";

    private final static String TAG = "PostAdapterClasJornada";

    /**
     * Building the JSON body can throw JSONException, which is passed to the caller; the request
     * is queued before the constructor returns.
     */
    public AdapterClasificacionIdjornada(Context context, String idliga, String idjornada, String iduser) throws JSONException  {
        super(context, 0);
        this.iduser=iduser;
        JSONObject jobject = new JSONObject();
        jobject.put("idjornada",idjornada);
        jobject.put("id_liga",idliga);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new AGsonRequest<>(
                    URL_POST,
                    jobject,
                    ClassificationPostWM .class,
                    getHeaders(),
                    new Response.Listener<ClassificationPostWM>() {
                        @Override
                        public void onResponse(ClassificationPostWM response) {
                            // The whole reply replaces any earlier one, and rows are then read
                            // from items.getItems() by position.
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
        // Zero while no reply has arrived, which keeps getView from reading the null items.
        return (items != null)? items.getItems().size(): 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A reused row would keep another manager's highlight: each row is drawn anew
        View listItemView = layoutInflater.inflate( R.layout.list_clasificacion_jornada, parent, false);

        ClassificationWeekMatchClass item = items.getItems().get(position);

        if (imageLoader == null)
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

        ViewHolder holder;
        if(listItemView!=null) {
            holder = new ViewHolder();
            holder.posicion = listItemView.findViewById(R.id.posicion_jornada_clas);
            holder.imgEquipo = listItemView.findViewById(R.id.Img_equ_jorn_clas);
            holder.Iduser = listItemView.findViewById(R.id.iduser_jorn_clas);
            holder.nombre_equipo = listItemView.findViewById(R.id.nomequip_jorn_clas);
            holder.puntosJornada = listItemView.findViewById(R.id.puntos_jorn_clas);
            holder.JugadoresJugados = listItemView.findViewById(R.id.jug_jugados_jorn_clas);
            holder.Linear_class = listItemView.findViewById(R.id.Linear_class);
            listItemView.setTag(holder);
        } else{
            holder = (ViewHolder)listItemView.getTag();
        }

        // Rank is the list position plus one, so position 0 shows as 1º.
        holder.posicion.setText(position+1+"º");
        // German grouping uses dots, so 12345 points appear as 12.345 followed by the localized
        // points label.
        holder.puntosJornada.setText(NumberFormat.getNumberInstance(Locale.GERMAN).format(item.getPuntos()) + " " +getContext().getResources().getString(R.string.puntos_comunidad));
        holder.nombre_equipo.setText(item.getNombre_equipo());
        holder.JugadoresJugados.setText(getContext().getResources().getString(R.string.JugadoresJugados) + " " +  item.getJugadores_jugados());
        holder.imgEquipo.setImageUrl(NEW_URL_BASE + item.getImg_equipo(), imageLoader);
        holder.Iduser.setText(String.valueOf(item.getUser_iduser()));
        // The row's numeric user id is turned into text so it can be compared with the iduser
        // string. A match paints the texts white and the row background in the app color.
        if( iduser.equals(String.valueOf(item.getUser_iduser()))) {

            holder.nombre_equipo.setTextColor(Color.WHITE);
            holder.puntosJornada.setTextColor(Color.WHITE );
            holder.JugadoresJugados.setTextColor(Color.WHITE);
            holder.posicion.setTextColor(Color.WHITE);
            // From API level 23 the color is resolved against the current theme; older levels use
            // the one-argument getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.Linear_class.setBackgroundColor(getContext().getResources().getColor(R.color.color_fannatix , getContext().getTheme()));
            else
                holder.Linear_class.setBackgroundColor(getContext().getResources().getColor(R.color.color_fannatix ));

        }

        return listItemView;
    }

    /**
     * Returns the position itself, not the standings entry; the entry is reached through items
     * instead.
     */
    @Override
    public Object getItem(int position) {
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
        // This second Content-Type put replaces the first in the map, so the request carries
        // application/json without the charset.
        headers.put("Content-Type", "application/json");

        // Credentials come from string resources as user:pass and are Base64-encoded for Basic
        // auth. NO_WRAP keeps line breaks out of the value so it stays a single header line.
        String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + android.util.Base64.encodeToString(creds.getBytes(), android.util.Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    static class ViewHolder {
        TextView posicion, Iduser, nombre_equipo, puntosJornada, JugadoresJugados;
        LinearLayout Linear_class;
        NetworkImageView imgEquipo;
    }
}
