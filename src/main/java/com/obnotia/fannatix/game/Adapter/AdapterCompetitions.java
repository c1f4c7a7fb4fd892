/*
 * Loads the list of leagues from the web API once, when the adapter is built, and shows each
 * league as a row with its name, its id and an image fetched over the network. The constructor
 * queues an AGsonRequest on the shared VolleySingleton queue with the headers from getHeaders. The
 * reply, parsed into a TeamsPost, becomes items and triggers a redraw. getCount reports no rows
 * until then, and getView reads each Teams entry from items.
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
import com.obnotia.fannatix.game.Gson.classes.TeamsPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Teams;

import java.util.HashMap;
import java.util.Map;

public class AdapterCompetitions extends ArrayAdapter implements Filterable {
    private static final String TAG = "PostAdapterEquipos";
    /**
     * Field initializers run after super(context, 0), so getContext() is already set when the
     * shared image loader is fetched.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

    TeamsPost items;


    // Url para la clases
    String URL_TEAMS = "https://sportsleague.example/api/api.peopleapp.com/v1/";
    String URL_POST = "https://sportsleague.example/api/api.peopleapp.com/v1/CargarLigas";


    public AdapterCompetitions(Context context) {
        super(context, 0);

        // getHeaders is called once here, so the auth header is built at construction and used for
        // this one request.
        VolleySingleton.getInstance(getContext()).
                addToRequestQueue(
                        new AGsonRequest<TeamsPost>(
                                URL_POST,
                                TeamsPost.class,
                                getHeaders(),
                                new Response.Listener<TeamsPost>() {
                                    @Override
                                    public void onResponse(TeamsPost response) {
                                        // The whole TeamsPost replaces any earlier reply; on error
                                        // items stays null and the list stays empty.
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

        // Counts the parsed list inside the reply, zero while no reply has arrived.
        return items != null ? items.getItems().size() : 0;
    }

    //Obtenemos el view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Check if an existing view is being reused, otherwise inflate the view
        View listItemView = convertView;
        if (listItemView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            listItemView = layoutInflater.inflate(
                    R.layout.list_equipos, parent, false);
        }

        //Objeto de la clase post
        Teams item = items.getItems().get(position);
        // The loader is fetched again only when it is null, so a missing one is picked up on the
        // first row drawn.
        if (imageLoader == null) {
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
        }

        ViewHolder holder;


        if (listItemView != null) {
            // Configuramos un ViewHolder para optimizar nuestra vista.
            holder = new ViewHolder();
            holder.textoTitulo = (TextView) listItemView.findViewById(R.id.nombre_equipo_lv);
            holder.ImgLigas = (NetworkImageView) listItemView.findViewById(R.id.imagen_equipo_lv);
            holder.idligas = (TextView) listItemView.findViewById(R.id.urlimagen);
            listItemView.setTag(holder);
        } else {
            holder = (ViewHolder) listItemView.getTag();
        }
        holder.textoTitulo.setText(item.getNombreliga());

        holder.idligas.setText(item.getIdliga());

        // The image address is the API base plus the relative path stored in the entry;
        // NetworkImageView loads it through the shared loader.
        holder.ImgLigas.setImageUrl(URL_TEAMS + item.getImg_tipoliga(), imageLoader);

        return listItemView;
    }

    /**
     * Builds the request headers: JSON Accept, and Content-Type ending as plain application/json
     * because the second put on the same key replaces the first. It also adds a Basic auth value
     * made from the resource username and password, joined by a colon and Base64-encoded without
     * line wrapping.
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
     * Row views, stored as the tag of each inflated row.
     */
    static class ViewHolder {
        TextView textoTitulo;
        TextView idligas;

        NetworkImageView ImgLigas;
    }


}
