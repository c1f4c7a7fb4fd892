/*
 * Shows the standings of one league. The constructor sends the league id to the web API through
 * the shared VolleySingleton queue, and the reply, parsed into a ComunityPost, becomes items. Each
 * row shows a rank taken from its list index, the team's crest, name, points and weekly wins, and
 * the team and user ids. The row whose user id equals iduserapp is drawn in white text on the
 * brand color. Tapping a crest opens PerfilEquipoActivity for that row's team, passing the team
 * id, the league id and the app user id.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Activities.PerfilEquipoActivity;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.ComunityPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Comunity;
import com.obnotia.fannatix.game.classes.Teams;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterComunidad extends ArrayAdapter {

    private static final String TAG = "POSTADAPTERCOMUNITY";
    ImageLoader imageLoader;
    /**
     * League id, kept for the team profile opened from a row.
     */
    String idliga;
    /**
     * Id of the current app user: rows whose user id equals it are highlighted, and it travels
     * with the profile intent.
     */
    String iduserapp;

    ComunityPost items;


    // Url para la clases
    String URL_BASE = "https://sportsleague.example/api/api.peopleapp.com/v1/equipos";
    String URL_POST = "https://sportsleague.example/api/api.peopleapp.com/v1/Miliga/obtenerclasificacion";

    public AdapterComunidad(Context context, String idliga, String iduserapp) throws JSONException {

        super(context, 0);


        this.imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();


        this.iduserapp = iduserapp;

        this.idliga = idliga;

        JSONObject jobject = new JSONObject();

        // The body sent is {"liga_id": <id>}; the constructor's JSONException comes from this put.
        jobject.put("liga_id", idliga);


        VolleySingleton.getInstance(getContext()).
                addToRequestQueue(
                        new AGsonRequest<ComunityPost>(
                                URL_POST,
                                jobject,
                                ComunityPost.class,
                                getHeaders(),
                                new Response.Listener<ComunityPost>() {
                                    @Override
                                    public void onResponse(ComunityPost response) {
                                        // On success the whole reply replaces items; on failure
                                        // items keeps its value, null on first load, so no rows
                                        // appear.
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
                        )
                );


    }

    @Override
    public int getCount() {
        // Zero rows until a reply is parsed, so getView never reads a null items.
        return items != null ? items.getItems().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the Comunity entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A reused row would keep another manager's highlight: each row is drawn anew
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItemView = layoutInflater.inflate(
                R.layout.list_clasificacion_comunidad, parent, false);

        //Objeto de la clase post
        Comunity item = items.getItems().get(position);

        if (imageLoader == null) {

            imageLoader = VolleySingleton.getInstance(getContext()).
                    getImageLoader();
        }
        ViewHolder holder;
        // Lookup view for data population


        if (listItemView != null) {
            // Configuramos un ViewHolder para optimizar nuestra vista.
            holder = new ViewHolder();
            holder.imagenPost = (NetworkImageView) listItemView.findViewById(R.id.escudo_miliga);
            holder.nombreEquipo = (TextView) listItemView.findViewById(R.id.equipo_miliga);
            holder.puntos = (TextView) listItemView.findViewById(R.id.puntos_miliga);
            holder.veceprimero = (TextView) listItemView.findViewById(R.id.vecesprimero_miliga);
            holder.posicion = (TextView) listItemView.findViewById(R.id.posicion_miliga);
            holder.idequipo = (TextView) listItemView.findViewById(R.id.idequipoMiliga);
            holder.iduser_equipo = (TextView) listItemView.findViewById(R.id.iduser_equipo);
            holder.Linear_class = (LinearLayout) listItemView.findViewById(R.id.Linear_class);
            listItemView.setTag(holder);
        } else {
            holder = (ViewHolder) listItemView.getTag();
        }

        // The rank is the list index plus one, so the reply's order is the displayed standing:
        // index 0 shows 1º.
        holder.posicion.setText(String.valueOf(position + 1) + "º");
        holder.imagenPost.setImageUrl(URL_BASE + item.getImagen(), imageLoader);
        holder.nombreEquipo.setText(item.getNombre_equipo());

        /*Agregar formato de punteo*/
        holder.puntos.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getPuntos()) + " " + getContext().getResources().getString(R.string.puntos_comunidad));
        // The points above use English grouping, which turns 12345 into 12,345, while weekly wins
        // are printed as plain digits.
        holder.veceprimero.setText(String.valueOf(item.getVeces_primero()) + " " + getContext().getResources().getString(R.string.Weekly_wins));

        //guardo id equipo
        holder.idequipo.setText(item.getIdequipo());

        // The user id is stored on the row, then read back from this TextView for the highlight
        // check below.
        holder.iduser_equipo.setText(item.getIduser());

        // A plain string match; when iduserapp is null equals returns false, so no row is
        // highlighted.
        if (holder.iduser_equipo.getText().toString().equals(iduserapp)) {

            holder.nombreEquipo.setTextColor(Color.WHITE);

            holder.puntos.setTextColor(Color.WHITE);

            holder.veceprimero.setTextColor(Color.WHITE);

            holder.posicion.setTextColor(Color.WHITE);

            // Validamos la version de android para derminar el uso del metodo getColor
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android 6.0 (API 23) getColor takes the theme; older releases have only the
                // single-argument form.
                holder.Linear_class.setBackgroundColor(getContext().getResources().getColor(R.color.color_fannatix, getContext().getTheme()));
            } else {
                holder.Linear_class.setBackgroundColor(getContext().getResources().getColor(R.color.color_fannatix));
            }
        }//if

        // Gives the anonymous listener a final local to capture; because this row view is freshly
        // inflated, the holder belongs to this row alone.
        final ViewHolder holderCopy = holder;
        holder.imagenPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The team id is read from the row's TextView at click time and the league and
                // user ids from the adapter's fields, then all three are packed into a Teams under
                // the extra key userligaparsed.
                Intent intent = new Intent(getContext(), PerfilEquipoActivity.class);
                Teams equipos = new Teams();
                equipos.setIdequipo(holderCopy.idequipo.getText().toString());
                equipos.setIdliga(idliga);
                equipos.setUserid(iduserapp);
                intent.putExtra("userligaparsed", equipos);
                getContext().startActivity(intent);

            }
        });

        return listItemView;
    }

    /**
     * Builds the same header set as the request needs: JSON Accept, Content-Type left as plain
     * application/json by the second put on that key, and Basic auth from the user:pass resource
     * strings encoded as Base64 without line wrapping.
     */
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        //basic auth
        String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    /**
     * Row views found by id and stored as the row tag; Linear_class is the container whose
     * background marks the user's own team.
     */
    static class ViewHolder {
        TextView nombreEquipo;
        NetworkImageView imagenPost;
        TextView puntos;
        TextView posicion;
        TextView veceprimero;
        TextView idequipo;
        TextView iduser_equipo;
        LinearLayout Linear_class;

    }


}
