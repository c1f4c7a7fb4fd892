/*
 * Backs the grid of a clause-value picker with the static ClausulasJugadoresClass.ITEMS array.
 * Count, item and id all read that array, and each cell shows the entry's clause value text.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.ClausulasJugadoresClass;

import java.util.List;

public class AdapterClausulasJugadoresDialog extends BaseAdapter
{
    List<ClausulasJugadoresClass> items;
    JsonObjectRequest jsArrayRequest;
    private RequestQueue requestQueue;

    private Context context;

    private List<ClausulasJugadoresClass> listData;
    private List<ClausulasJugadoresClass> filterData;

    private final static String TAG = "ADAPTER POSICIONES";

    public AdapterClausulasJugadoresDialog(Context c) {
        context = c;
    }

    public int getCount() {
        return ClausulasJugadoresClass.ITEMS.length;
    }

    public ClausulasJugadoresClass getItem(int position) {
        return ClausulasJugadoresClass.ITEMS[position];
    }

    public long getItemId(int position) {
        // The id is the entry's getId value, not its position.
        return getItem(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView = convertView;
        // Only a missing cell is inflated; recycled cells are reused and their text is set again
        // below.
        if (gridView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            gridView = inflater.inflate(R.layout.grid_item_clausulas_jug, parent, false);
        }

        // A new holder is made on each call and is not kept as a tag, so the view lookup runs
        // every time.
        ViewHolder holder = new ViewHolder();
        holder.TexviewPosicionJugador = gridView.findViewById(R.id.TexviewPosicionJugador);
        ClausulasJugadoresClass item = getItem(position);
        // The entry whose value is exactly All Values is shown through the localized AllValues
        // string; any other value is shown as stored text.
        if (item.getValorclausula().equals("All Values"))
            holder.TexviewPosicionJugador.setText(context.getResources().getString(R.string.AllValues));
        else
            holder.TexviewPosicionJugador.setText(item.getValorclausula());
        return gridView;
    }


    static class ViewHolder {
        TextView  TexviewPosicionJugador;
    }
}
