/*
 * Backs a grid of formation choices with the static AlineacionClass.ITEMS array. Count, item
 * lookup and id all read that array, so the grid shows exactly its entries in array order, and
 * each cell displays the entry's getTipoAlineacion text.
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
import com.obnotia.fannatix.game.classes.AlineacionClass;

import java.util.List;

public class AdapterAlineacionGrid extends BaseAdapter
{
    List<AlineacionClass> items;
    JsonObjectRequest jsArrayRequest;
    private RequestQueue requestQueue;

    private Context context;

    private List<AlineacionClass> listData;
    private List<AlineacionClass> filterData;

    private final static String TAG = "PostAdapterAlineacion";


    public AdapterAlineacionGrid(Context c) {
        context = c;
    }

    public int getCount() {
        return AlineacionClass.ITEMS.length;
    }

    public AlineacionClass getItem(int position) {
        return AlineacionClass.ITEMS[position];
    }

    /**
     * The id is the entry's own getId value rather than its position, so a click listener that
     * receives the id gets that value.
     */
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView = convertView;
        // Recycled cells from the grid are reused; only a missing one is inflated, and it is not
        // attached to the parent here.
        if (gridView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.grid_item_alineacion, parent, false);
        }
        ViewHolder holder = new ViewHolder();
        holder.tipoalineacion = (TextView) gridView.findViewById(R.id.tipoalineacion);
        AlineacionClass item = getItem(position);
        holder.tipoalineacion.setText(item.getTipoAlineacion());
        return gridView;
    }


    static class ViewHolder {
        TextView  tipoalineacion;
    }

}
