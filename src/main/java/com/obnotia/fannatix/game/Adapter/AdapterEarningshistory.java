/*
 * Loads one user's per-week earnings in one league from the backend and lists them, closed by a
 * Total row. The constructor posts iduser and liga_id with Basic-auth headers. The response
 * listener stores the result, sums every row's puntos_for_dinero into total and, if any rows came
 * back, appends the Total row through addItem. getCount stays 0 until then. getView shows each
 * week under a Jornada label, or the highlighted Total label, beside its amount.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.EarningshistoryPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.EarningshistoryClass;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterEarningshistory extends ArrayAdapter {
    private static final String TAG = "POSTADAPTERCOMUNITY";
    String URL_POST = "https://backend.example/api/api.backend.example/v1/Miliga/loadHistoryEarnings";
    EarningshistoryPost items;
    String iduserapp, idliga;
    private int total = 0;

    public AdapterEarningshistory(Context context,  String idLiga, String userapp) throws JSONException {
        super(context, 0);
        iduserapp = userapp;
        idliga = idLiga;
        JSONObject jobject = new JSONObject();
        jobject.put("iduser", userapp);
        jobject.put("liga_id", idLiga);
        // The request is queued as soon as the adapter is built, so the list starts empty and
        // fills in asynchronously when the response arrives.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new AGsonRequest<EarningshistoryPost>(
                this.URL_POST,
                jobject,
                EarningshistoryPost.class,
                getHeaders(),
                new Response.Listener<EarningshistoryPost>() {
                    @Override
                    public void onResponse(EarningshistoryPost response) {
                        items = response;
                        // The Total row is added once, with the weeks' sum, as they arrive
                        for (EarningshistoryClass item : items.getItems()) total += item.getPuntos_for_dinero();
                        // Skipped for an empty list so that no lone Total row is shown; the
                        // argument is the week count before the Total row is added, e.g. 4 for
                        // four weeks.
                        if (!items.getItems().isEmpty()) addItem(items.getItems().size());
                        notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure items stays null, so getCount keeps returning 0 and the list
                        // stays empty.
                        Log.d(TAG, "Error Volley:" + error.getMessage());
                    }
                }));
    }

    @Override
    public int getCount() {
        return (items != null) ? items.getItems().size() : 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View listItemView = convertView;
// If the listItemView is not being recycled, then inflate the layout
        if (listItemView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            listItemView = layoutInflater
                    .inflate(R.layout.list_earning_history, parent, false);
        }

        // items is non-null here because getView is only asked for positions below getCount, which
        // is 0 until items is set.
        final EarningshistoryClass item = items.getItems().get(position);


        // ViewHolder pattern

        if (listItemView != null) {
            holder = new ViewHolder();
            holder.textView_jornada = (TextView) listItemView.findViewById(R.id.textView_jornada);
            holder.textView_cantity = (TextView) listItemView.findViewById(R.id.textView_cantity);


// El objeto viewHolder se almacena en el tag de la vista
            listItemView.setTag(holder);
        } else {
// Se obtiene el objeto ViewHolder del tag
            holder = (ViewHolder) listItemView.getTag();
        }

        // The Total row is recognised by its jornada text equalling the R.string.Total resource,
        // the same string passed to addItem.
        if (item.getIdjornada().equals(getContext().getResources().getString(R.string.Total))){
            holder.textView_jornada.setText(item.getIdjornada());
            holder.textView_jornada.setTextColor(Color.parseColor("#0a9fdb"));


        } else {
            holder.textView_jornada.setText(getContext().getResources().getString(R.string.Jornada) + " " + item.getIdjornada() );
            // Restoring the default colour from the amount view matters because views are
            // recycled; a view that last showed the blue Total row would otherwise keep that
            // colour.
            holder.textView_jornada.setTextColor(holder.textView_cantity.getTextColors());
        }


        // English grouping gives, for example, 12500 as "12,500" whatever the device locale.
        holder.textView_cantity.setText( getContext().getResources().getString(R.string.ingresos) + " " +  NumberFormat.getNumberInstance(Locale.ENGLISH).format(item.getPuntos_for_dinero()) );



        return listItemView;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row object; row data is reached through items.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public Map<String, String> getHeaders(){
        Map<String,String> headers  = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        // This replaces the charset variant put earlier, since the map keeps one value per key, so
        // the header sent is plain application/json.
        headers.put("Content-Type", "application/json");

        String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        // NO_WRAP keeps the encoded "user:pass" credentials on one line; the default flags would
        // append a newline, which does not belong in a header value.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }

    static class ViewHolder {

        TextView textView_jornada;
        TextView textView_cantity;


    }

    private void addItem(int id) {
        // Se agrega el item
        items.addItem(getContext().getResources().getString(R.string.Total),total, id );
        // Se notifica cambios en el listView
        notifyDataSetChanged();
    }


}
