/*
 * Lists the teams of one league in a ListView, loading them from a web service when the adapter is
 * built. The constructor queues an authenticated request on the shared Volley queue. When the
 * reply arrives it is stored in items and the list is redrawn, so until then getCount is 0 and no
 * rows exist. getView fills each row with the team name, its image path and a network image
 * fetched from the equipos base plus that path.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.TeamsPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.ImagesSingleton;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Teams;

import java.util.HashMap;
import java.util.Map;

public class AdapterAddChangeTeams extends ArrayAdapter implements Filterable {

    private static final String TAG = "PostAdapterEquipos";
    TeamsPost items;
    /**
     * This loader is taken from VolleySingleton at construction. getView falls back to
     * ImagesSingleton's loader, with no batching delay, only if this one is null.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    /**
     * Holds a row's looked-up views and is stored as that row's tag.
     */
    static class ViewHolder {
        TextView textoTitulo;
        TextView urlimage;
        NetworkImageView ImgEquipo;
        LinearLayout linear_team;
    }
    String NEW_URL_BASE ="https://api.example/api/api.service.example/v1/equipos";

    /**
     * tipoliga is appended to the teams endpoint path, so it selects which league's teams are
     * fetched. The request is asynchronous, and a failure is only logged.
     */
    public AdapterAddChangeTeams(Context context, String tipoliga) {
        super(context, 0);
        String URL_POST ="https://api.example/api/api.service.example/v1/Equipos/"+tipoliga;
        AGsonRequest<TeamsPost> gsonObjectRequest = new AGsonRequest<>(URL_POST, TeamsPost.class,this.getHeaders(), new Response.Listener<TeamsPost>() {
            @Override
            public void onResponse(TeamsPost response) {
                items = response;
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d(TAG, "Error Volley:" + error.getMessage());
            }
        });
        VolleySingleton.getInstance(getContext()).addToRequestQueue(gsonObjectRequest);
    }
    @Override
    public int getCount() {
        // items stays null until the first successful reply, so the list shows no rows before a
        // reply arrives or after an error.
        return items!=null ? items.getItems().size():0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItemView;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewHolder holder;
        if (convertView == null) {

            listItemView = layoutInflater.inflate(R.layout.app_teams, parent, false);

        } else {
            listItemView = convertView;
        }

        if (imageLoader == null) {
            imageLoader = ImagesSingleton.getInstance(getContext()).getImageLoader();
            imageLoader.setBatchedResponseDelay(0);
        }

    Teams item = items.getItems().get(position);
        if (listItemView != null) {

            holder = new ViewHolder();
            holder.textoTitulo = (TextView) listItemView.findViewById(R.id.nombre_equipo_lv);
            holder.ImgEquipo = (NetworkImageView) listItemView.findViewById(R.id.imagen_equipo_lv);
            holder.urlimage = (TextView) listItemView.findViewById(R.id.urlimagen);
            holder.linear_team = (LinearLayout) listItemView.findViewById(R.id.linear_team);
            listItemView.setTag(holder);

        } else {
            holder = (ViewHolder) listItemView.getTag();
        }
        holder.textoTitulo.setText(item.getNombre_equipo());
        holder.urlimage.setText(item.getImg_equipo());
        // The image URL is NEW_URL_BASE followed directly by the team's img_equipo value, so that
        // value must begin with its own separator if one is needed.
        holder.ImgEquipo.setImageUrl(NEW_URL_BASE+item.getImg_equipo(), imageLoader);
        return listItemView;
    }
    /**
     * Builds the JSON headers plus HTTP Basic auth. The username and password string resources are
     * joined as "user:pass", Base64-encoded without line breaks and prefixed with "Basic ". The
     * map keeps only the last Content-Type put, "application/json".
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
