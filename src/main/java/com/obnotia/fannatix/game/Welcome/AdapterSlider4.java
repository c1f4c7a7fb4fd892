/*
 * Feeds a list view with numbered text rows and shows a network image beside the first four of
 * them. Each getView call inflates a fresh row, numbers it from 1 and sets the text from the list.
 * It then picks an image URL by position and hands it to Volley's NetworkImageView with the shared
 * ImageLoader.
 */
package com.obnotia.fannatix.game.Welcome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.ImagesSingleton;

import java.util.ArrayList;

public class AdapterSlider4 extends ArrayAdapter<String> {

    /**
     * Holds the last image URL assigned in getView; it is overwritten for each row from 0 to 3.
     */
    private String URL_BASE = " ";

    private Context context;
    private ArrayList<String> lista;

    /**
     * Layout resource 0 is passed because getView inflates its own row layout.
     */
    public AdapterSlider4(Context context, ArrayList<String> lista) {
        super(context, 0,lista);
        this.lista = lista;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_items_adapter_welcome,
                parent, false);
        TextView txtview = (TextView) rowView.findViewById(R.id.textView);
        TextView txtviewposition = (TextView) rowView.findViewById(R.id.textViewposition);

        NetworkImageView networkImageView = (NetworkImageView) rowView.findViewById(R.id.imageView);
        // Position is zero-based, so position 0 shows "1. ".
        txtviewposition.setText(String.valueOf(position+1)+ ". ");


        //Obtenemos el recurso y lo asignamos al componente
        txtview.setText(lista.get(position));


        // Obtained for each row from ImagesSingleton; NetworkImageView uses it to fetch the image
        // asynchronously.
        ImageLoader imageLoader = ImagesSingleton.getInstance(getContext()).getImageLoader();

        // Elegimos el recurso (Imagen) a pedir del servidor
        switch (position) {
            case 0:
                URL_BASE = "https://game-host.example/api/welcome/menu_mercado.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                break;
            case 1:
                URL_BASE = "https://game-host.example/api/welcome/menu_acepta_oferta.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                break;
            case 2:
                URL_BASE = "https://game-host.example/api/welcome/menu_retirar_mercado.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                break;
            case 3:
                URL_BASE = "https://game-host.example/api/welcome/menu_apuesta_jugador.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                break;
            // Rows past the fourth hide the image; each row is newly inflated, so this GONE does
            // not reach rows 0 to 3.
            default:
                networkImageView.setVisibility(View.GONE);
                break;
        }

        return rowView;
    }

}
