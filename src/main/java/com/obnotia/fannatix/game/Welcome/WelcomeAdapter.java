/*
 * Builds the numbered rows of a list view and pairs each text from the list with a network image
 * for positions 0 to 5. getView inflates a new row on every call, writes the 1-based number and
 * the text, then chooses the image URL by position. That URL goes to a NetworkImageView with the
 * shared Volley ImageLoader; later positions show no image.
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

public class WelcomeAdapter extends ArrayAdapter<String> {

    /**
     * Last image URL set by getView; each call for positions 0 to 5 replaces it, so it reflects
     * only the most recent row.
     */
    private String URL_BASE = " ";

    private Context context;
    private ArrayList<String> lista;

    /**
     * Resource 0 goes to ArrayAdapter because getView inflates list_items_adapter_welcome itself.
     */
    public WelcomeAdapter(Context context, ArrayList<String> lista) {
        super(context, 0,lista);
        this.lista = lista;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with false applies its layout parameters without attaching the row; the
        // list attaches the returned view.
        View rowView = inflater.inflate(R.layout.list_items_adapter_welcome,
                parent, false);
        TextView txtview = (TextView) rowView.findViewById(R.id.textView);
        TextView txtviewposition = (TextView) rowView.findViewById(R.id.textViewposition);

        NetworkImageView networkImageView = (NetworkImageView) rowView.findViewById(R.id.imageView);
        // For position 4 this shows "5. ".
        txtviewposition.setText(String.valueOf(position+1)+ ". ");


        //Obtenemos el recurso y lo asignamos al componente
        txtview.setText(lista.get(position));


        ImageLoader imageLoader = ImagesSingleton.getInstance(getContext()).getImageLoader();

        // Elegimos el recurso (Imagen) a pedir del servidor
        switch (position) {
            case 0:
                URL_BASE = "https://game-host.example/api/welcome/menu_abrirmenu.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                break;
            case 1:
                URL_BASE = "https://game-host.example/api/welcome/menuanadirliga.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                break;
            case 2:
                URL_BASE = "https://game-host.example/api/welcome/menu_toolbar_coms.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                break;
            case 3:
                URL_BASE = "https://game-host.example/api/welcome/menu_unirliga.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                // Cases 3 to 5 also set the view visible; a freshly inflated row otherwise keeps
                // the visibility its layout gives it.
                networkImageView.setVisibility(View.VISIBLE);
                break;
            case 4:
                URL_BASE = "https://game-host.example/api/welcome/menu_join.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                networkImageView.setVisibility(View.VISIBLE);
                break;
            case 5:
                URL_BASE = "https://game-host.example/api/welcome/menu_liga_anadida.png";
                networkImageView.setImageUrl(URL_BASE, imageLoader);
                networkImageView.setVisibility(View.VISIBLE);
                break;
            // Positions from 6 on hide the image view, so the row shows text only.
            default:
                networkImageView.setVisibility(View.GONE);
                break;
        }

        return rowView;
    }

}
