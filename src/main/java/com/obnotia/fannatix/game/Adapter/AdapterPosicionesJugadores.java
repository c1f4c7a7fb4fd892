/*
 * Fills a grid with a fixed set of player positions taken from the static
 * PosicionesJugadoresClass.ITEMS array, one text cell per entry. Count, items and ids all come
 * from that array, so the constructor only keeps the context and nothing is loaded over the
 * network. Each cell's background is chosen by its index, reusing the badge backgrounds of the
 * lineup adapter.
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
import com.obnotia.fannatix.game.classes.PosicionesJugadoresClass;

import java.util.List;

public class AdapterPosicionesJugadores extends BaseAdapter {
   /**
    * Used only to obtain the LayoutInflater when a cell has to be created.
    */
   private Context context;
   List<PosicionesJugadoresClass> items;
    private List<PosicionesJugadoresClass> listData;
    private List<PosicionesJugadoresClass> filterData;

    //cola de peticiones
    private RequestQueue requestQueue;
    JsonObjectRequest jsArrayRequest;

    private static final String TAG="ADAPTER POSICIONES";


    public AdapterPosicionesJugadores(Context context) {

        this.context=context;

    }

    @Override
    public int getCount() {
        // Cell count is the length of the static array, so changing ITEMS changes the grid size.
        return PosicionesJugadoresClass.ITEMS.length;
    }

    @Override
    public PosicionesJugadoresClass getItem(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException.
        return PosicionesJugadoresClass.ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the entry itself, not from its index.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;

        // A new cell is inflated only when no recycled view is passed in.
        if (view==null){
            LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=layoutInflater.inflate(R.layout.grid_items_posiciones_jug,parent,false);//creamos fila


        }
        // The holder is recreated on every call and never stored on the view.
        viewHolder = new ViewHolder();
        //asignamos id del layout a las diferentes clases
        viewHolder.TexviewPosicionJugador = (TextView) view.findViewById(R.id.TexviewPosicionJugador);

        //obtenemos item con la posicion
        PosicionesJugadoresClass item = getItem(position);
        //le indicamos que la posicion del item actual sera el nombre de la posicion y el color una imagen u otra dependiendo de la posicion
        viewHolder.TexviewPosicionJugador.setText(item.getPosicion());

        //asignamos uno u otro estilo depende de la posicion en la que se encuentre
        switch (position){
            // Backgrounds follow array order: index 1 uses the background the lineup adapter gives
            // PT, 2 to 4 the one for LI, LD and DFC, 5 to 9 the one for the MC group, and 10 to 12
            // the one for EI, ED and DC. An index above 12 gets no call here, so a recycled cell
            // keeps its old background.
            case 0:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.backg_blanco_bordes_negro);
                break;
            case 1:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.pt_backg);
                break;
            case 2:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case 3:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case 4:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case 5:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case 6:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case 7:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case 8:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case 9:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case 10:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case 11:
                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case 12:

                viewHolder.TexviewPosicionJugador.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
        }

        return view;
    }


    static class ViewHolder {
        /**
         * Single text view showing the position name.
         */
        TextView TexviewPosicionJugador;

    }
}
