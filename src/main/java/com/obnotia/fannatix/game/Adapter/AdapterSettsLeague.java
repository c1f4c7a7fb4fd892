/*
 * Lists the fixed league settings from SettsLeague.ITEMS by name, and draws every row in grey when
 * the adapter is built with admin set to 0.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.SettsLeague;

public class AdapterSettsLeague extends BaseAdapter {
    private Context context;
    private int admin;
    public AdapterSettsLeague(Context context, int _admin) {
        admin = _admin;
        this.context = context;
    }
    @Override
    public int getCount() {
        // Count and contents come from the static array, so the list stays the same for the
        // adapter's whole life.
        return SettsLeague.ITEMS.length;
    }

    @Override
    public SettsLeague getItem(int position) {
        return SettsLeague.ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        // Uses each setting's own id rather than its position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_items_settings_league, viewGroup, false);
        }
        TextView nombreAjuste = (TextView) view.findViewById(R.id.texto_a_mostrar);
        SettsLeague item = getItem(position);
        nombreAjuste.setText(item.getNombre());

        // admin is fixed for the adapter's lifetime, so every row gets the same colour and a
        // recycled view never carries a different one over.
        if (admin == 0){
            nombreAjuste.setTextColor(Color.GRAY);
        }
        return view;
    }
}
