/*
 * Loads the payment rows of one league and match day and shows each row's name and its points with
 * digit grouping. The constructor posts the two ids with the headers from getHeaders. The response
 * replaces items and notifies the list, after which getView binds each row through the holder type
 * nested in AdapterPlayersUsersWeekMatch.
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.PlayerWMOtherUsersPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.ImagesSingleton;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Players_wm_class;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterUsersPayOutWeek extends ArrayAdapter implements Filterable {
    private static final String TAG = "PostAdapterJugadores";
    /**
     * Null until the first successful response; getCount reports zero rows while it is null.
     */
    PlayerWMOtherUsersPost items;
    int cantity = 0;
    ImageLoader imageLoader = ImagesSingleton.getInstance(getContext()).getImageLoader();


    //URLs
    private String URL_POST = "https://gamehost.example/api/backend.example/v1/comentario/GetPayments";
    //volley
    private RequestQueue requestQueue;
    JsonObjectRequest jsArrayRequest;

    /**
     * Sends {"id_liga": idliga, "idjornada": idJornada}, both as strings. The request is
     * asynchronous, so the list starts empty. getHeaders reads string resources through the
     * context that super(context, 0) has set.
     */
    public AdapterUsersPayOutWeek(Context context,String idliga,String idJornada) throws JSONException {
        super(context, 0);

        JSONObject jobject = new JSONObject();
        jobject.put("id_liga", idliga);
        jobject.put("idjornada", idJornada);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new AGsonRequest<PlayerWMOtherUsersPost>(URL_POST
                        , jobject
                        , PlayerWMOtherUsersPost.class
                        , getHeaders()
                        , new Response.Listener<PlayerWMOtherUsersPost>() {
                    @Override
                    public void onResponse(PlayerWMOtherUsersPost response) {
                        // Replaces the whole payload and asks the attached list to recount and
                        // redraw.
                        items = response;
                        notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged, and items keeps its previous value.
                        Log.d(TAG, "Error Volley:" + error.getMessage());
                    }
                }));
    }

    @Override
    public int getCount() {

        // Zero while nothing has loaded, so getView, which indexes items directly, is not called
        // before data exists.
        if (items != null) {
            return items.getItems().size();
        } else {
            return 0;
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Players_wm_class item;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View listItemView = convertView;

        if (listItemView == null) {
            listItemView = inflater.inflate(R.layout.list_payments_week, parent, false);
        }


        item = items.getItems().get(position);

        // The holder's puntos and nombre fields are filled here from ids in list_payments_week.
        // listItemView cannot be null at this point, so a new holder is built and tagged on every
        // call.
        AdapterPlayersUsersWeekMatch.ViewHolder holder ;
        //retrieve the reference of the provider view
        if (listItemView != null) {
            holder = new AdapterPlayersUsersWeekMatch.ViewHolder();
            holder.puntos = (TextView) listItemView.findViewById(R.id.puntos_jugadores_alin);
            holder.nombre = (TextView) listItemView.findViewById(R.id.nombre_jugadores_alin);
            listItemView.setTag(holder);
        } else {
            holder = (AdapterPlayersUsersWeekMatch.ViewHolder) listItemView.getTag();
        }



        // puntos must be an integer string. A null, empty or decimal value makes parseInt throw
        // NumberFormatException, and the row is not drawn: a blank row stands in its place. cantity
        // is a field, so after binding it holds the last bound row's value.
        try {
            cantity = Integer.parseInt(item.getPuntos());
        } catch (NumberFormatException e) {
            return inflater.inflate(R.layout.list_payments_week, parent, false);
        }


        holder.nombre.setText(item.getNombre());
        // The parsed count is formatted with English grouping, so a puntos of "1500" shows as
        // 1,500.
        holder.puntos.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(cantity)));

        return listItemView;
    }

    /**
     * Returns the position itself rather than the row object; getItemId does the same.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Content-Type ends as application/json because the second put replaces the first.
     * Authorization is "Basic " plus the NO_WRAP Base64 of the username_api and pass_api resources
     * joined by a colon, encoded with the platform default charset.
     */
    public Map<String, String> getHeaders() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/json; charset=utf-8");
        params.put("Accept", "application/json");
        params.put("Content-Type", "application/json");
        String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);

        return params;
    }

    static class ViewHolder {
        TextView    puntos;
        TextView    nombre;
    }
}
