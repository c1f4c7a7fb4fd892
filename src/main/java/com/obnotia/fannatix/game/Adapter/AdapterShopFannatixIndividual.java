/*
 * Shows a grid of coin packs for sale. The constructor reads the currency symbol of the device
 * locale, then queues a Basic-auth Gson request through the shared Volley queue whose reply
 * becomes the item list. getCount stays at zero until that reply arrives, or if it fails. getView
 * then binds each pack's image, price with the symbol, name, grouped and raw amount, and optional
 * former price into the grid_item_tienda layout.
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
import com.obnotia.fannatix.game.Gson.classes.ShopPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.ShopClass;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class AdapterShopFannatixIndividual extends ArrayAdapter implements Filterable {
    private final static String TAG = "ADAPTER TIENDA PARAMI";
    String simbolomoneda = "";
    String URL_IMAGE = "https://game.example/api/v1/ImgCoins";
    ShopPost items;
    String URL_POST = "https://game.example/api/v1/Tienda/ObtenerTiendaParaMi";
    /**
     * Initialized after super(context, 0) has run, so getContext() is usable; getView fetches it
     * again if it is null.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    public AdapterShopFannatixIndividual(final Context context) throws JSONException {
        super(context, 0);

        Locale locale = Locale.getDefault();
        // Currency.getInstance needs a locale with a supported country and throws
        // IllegalArgumentException otherwise, so a language-only default locale makes construction
        // fail.
        Currency currency = Currency.getInstance(locale);
        // The symbol depends on the device locale, not on anything in the server reply.
        simbolomoneda = String.valueOf(currency.getSymbol());
        // No body is passed, only the URL, the reply class and the headers; the request starts as
        // soon as the adapter is built.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new AGsonRequest<>(URL_POST, ShopPost.class,getHeaders(),
                new Response.Listener<ShopPost>() {
                    @Override
                    public void onResponse(ShopPost response) {
                        // Swapping in the reply and notifying makes the grid query getCount again
                        // and rebind its cells.
                        items = response;
                        notifyDataSetChanged();


                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged, so items stays null or keeps its previous
                        // reply.
                        Log.d(TAG, "Error Volley:" + error.getMessage());
                    }
                }));
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.getItems().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItemView = convertView;
        if (convertView == null) {
            listItemView = layoutInflater.inflate(
                    R.layout.grid_item_tienda, parent, false);
        }

        // Reached only once items is set, since getCount is zero before that; the cast expects
        // each list element to be a ShopClass.
        ShopClass item = (ShopClass) items.getItems().get(position);


        if(imageLoader == null) {
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
        }
        ViewHolder holder;
        if(listItemView != null) {
            holder = new ViewHolder();
            holder.Precio = (TextView) listItemView.findViewById(R.id.Precio);
            holder.Precio_Antes = (TextView) listItemView.findViewById(R.id.Precio_Antes);
            holder.TituloDinero = (TextView) listItemView.findViewById(R.id.TituloDinero);
            holder.CantidadObtener = (TextView) listItemView.findViewById(R.id.CantidadObtener);
            holder.ImagenDinero = (NetworkImageView) listItemView.findViewById(R.id.ImagenDinero);
            holder.item_valor_compra = (TextView) listItemView.findViewById(R.id.item_valor_compra);
            listItemView.setTag(holder);
        }
        else {
            holder = (ViewHolder) listItemView.getTag();
        }
        // The item's image path is appended to URL_IMAGE with no separator added.
        holder.ImagenDinero.setImageUrl(URL_IMAGE+item.getRutaImagenDinero(), imageLoader);
        // The price string is shown as it arrives, followed by a space and the locale symbol:
        // "4.99" with "$" becomes "4.99 $".
        holder.Precio.setText(item.getPrecio() +" "+simbolomoneda);
        holder.TituloDinero.setText(item.getNombre());
        // German grouping uses dots, so 1500 shows as 1.500, while item_valor_compra gets the
        // ungrouped 1500.
        holder.CantidadObtener.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.GERMAN).format(item.getCantidad())));
        holder.item_valor_compra.setText(String.valueOf(item.getCantidad()));

       // A former price shorter than two characters, such as "" or "0", is blanked. Setting empty
       // text clears whatever a recycled cell showed before.
       if (item.getAntes().length() >=2){
           holder.Precio_Antes.setText(item.getAntes());
       } else {
           holder.Precio_Antes.setText("");
       }
        return listItemView;


    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the pack at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cabeceras JSON con autenticación Basic
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        // Only the last value put for a key is kept, so Content-Type ends up as application/json.
        headers.put("Content-Type", "application/json");
        String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        // Base64 of username:password taken from string resources; NO_WRAP keeps a line break out
        // of the header value.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }
    static class ViewHolder {
        private TextView Precio;
        private TextView Precio_Antes;
        private TextView TituloDinero;
        private TextView CantidadObtener;
        private NetworkImageView ImagenDinero;
        private TextView item_valor_compra;


    }




}
