/*
 * Shows a list of unavailable players grouped by team. The constructor posts the league type to
 * the given endpoint; when the typed response arrives it replaces items and notifies the list,
 * which reports zero rows until then. getView turns each PlayersInjuryClass into a row with a
 * coloured position badge, a status icon and text, and a team header. The header appears only
 * where the team id differs from the row above, so the server list must arrive ordered by team for
 * the grouping to hold. getHeaders supplies the JSON and Basic-auth headers used by that request.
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
import com.obnotia.fannatix.game.Gson.classes.PlayersInjuryPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.PlayersInjuryClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from items, not from ArrayAdapter's own storage, which is why getCount, getItem and
 * getItemId are overridden.
 */
public class AdapterJugadoresEstado extends ArrayAdapter implements Filterable {
    /*Objetos*/
    private static final String TAG = "PostAdapterJugadores";
    /*Variables*/
    PlayersInjuryPost items;
    /**
     * Scratch fields rewritten on every getView call: the previous row's team id and its
     * difference from the current row's id.
     */
    private int id_equipo=0;
    private int resta_idequipo=0;
    String NEW_URL_BASE ="https://game.example/api/v1/equipos";
    /**
     * Field initializers run after super(context, 0), so getContext() already returns the
     * constructor's context here.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
    /*Constructor de la clase*/
    public  AdapterJugadoresEstado(Context context, String URL_POST, int tipoliga) throws JSONException {
        // Passes 0 as the layout resource because getView inflates its own row layout and never
        // uses ArrayAdapter's default row creation.
        super(context, 0);
        // The request body is a single-key JSON object, for example {"tipoliga":2} when tipoliga
        // is 2.
        JSONObject jobject = new JSONObject();
        //-----------DATOS PREPARADOS-------------------
        jobject.put("tipoliga",tipoliga);
        //-----------------------------------LLAMADA GSON-----------------------------------------
        AGsonRequest<PlayersInjuryPost> gsObjRequest = new AGsonRequest<PlayersInjuryPost>(URL_POST, jobject, PlayersInjuryPost.class, getHeaders(),
            new Response.Listener<PlayersInjuryPost>() {
                @Override
                public void onResponse(PlayersInjuryPost response) {
                    // Replacing items and notifying makes the ListView re-read getCount and redraw
                    // its rows from the new list.
                    items = response;
                    notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged; items keeps its old value, so a failure on the first
                    // load leaves the list empty because getCount returns 0.
                    Log.d(TAG, "Error Volley:" + error.getMessage());
                }
            });
            //!!!!!!!!!!!!!!!!!! -------------------------------------VOLLEY  LIBRERIA---------------------------!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
            VolleySingleton.getInstance(getContext()).addToRequestQueue(gsObjRequest);
            //----------------------------------------------------------------------------------------------------------------
    }

    @Override
    public int getCount() {
        // Zero until the first response arrives, then the size of the response's item list.
        return items!=null ? items.getItems().size(): 0;
    }//nº Elementos

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // El patrón ViewHolder viene a solucionar que los List View sean lentos
        // Contexto actual, para saber que elemento hay implementado
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Inflar la vista, si no existe una (si es nula)
        View listItemView;
        if (convertView==null){
            // Inflates the row layout only when the ListView has no recycled view to pass in.
            listItemView = layoutInflater.inflate(R.layout.list_jugadores_lesionados_group_equipos, parent, false);
        }else{
            listItemView = convertView;
        }

        // Dentro del List View situar la posición actual
        final PlayersInjuryClass item = items.getItems().get(position);

        //******Instancia de volley single para el imagenloader***********

        if (imageLoader == null)
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

        //********************************************************

        //--------------------------------------------------------------------------------------
        // ViewHolder. Si se nos crea una vista o porque ya existe
        ViewHolder viewHolder;
        if (listItemView!=null){
            //Hemos creado una nueva vista
            viewHolder = new ViewHolder();
            viewHolder.ImgEstado = (CircleImageView)listItemView.findViewById(R.id.img_estadoJugador);
            viewHolder.posicion = (TextView)listItemView.findViewById(R.id.posicion_subidaybajadas);
            viewHolder.nombre = (TextView)listItemView.findViewById(R.id.nombrejug_subidasybajadas);
            viewHolder.idjugador = (TextView)listItemView.findViewById(R.id.idjugador_bajasysubidas);
            viewHolder.imgEquipo = (NetworkImageView) listItemView.findViewById(R.id.imgEquipo);
            viewHolder.nombreEquipo =(TextView)listItemView.findViewById(R.id.nombreEquipo);
            viewHolder.Linear_cabecera =(LinearLayout)listItemView.findViewById(R.id.Linear_cabecera);
            viewHolder.view_separator=(LinearLayout)listItemView.findViewById(R.id.view_separator);
            viewHolder.fecha_duracion_lesion=(TextView) listItemView.findViewById(R.id.fecha_duracion_lesion);
            listItemView.setTag(viewHolder);
        }else{
            // Ya existe la vista, recuperar elementos
            viewHolder = (ViewHolder) listItemView.getTag();
        }
        //RELLENAR VISTA CON LA INFORMACIÓN DEL JUGADOR
        String posi=item.getPosicion();
        // Switching on a String throws NullPointerException when posicion is null. The twelve
        // codes share four backgrounds: PT alone, LI/LD/DFC, MCD/MC/MI/MD/MCO and EI/ED/DC. Any
        // other code leaves the badge with whatever text and background the view already had.
        switch (posi){
            case "PT":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.PT));
                viewHolder.posicion.setBackgroundResource(R.drawable.pt_backg);
                break;
            case "LI":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.LI));
                viewHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "LD":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.LD));
                viewHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "DFC":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.DFC));
                viewHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "MCD":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.MCD));
                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MC":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.MC));
                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MI":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.MI));
                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MD":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.MD));
                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCO":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.MCO));
                viewHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "EI":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.EI));
                viewHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "ED":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.ED));
                viewHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "DC":
                viewHolder.posicion.setText(getContext().getResources().getString(R.string.DC));
                viewHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
        }
        //-----------------------------TIPO DE LESION-----------------------------------------
        if(item.getEstado()!=0) {
            // estado takes precedence, and disponible is only checked when estado is 0. For
            // example, estado 2 with disponible 1 shows the injury icon, not the cards icon. When
            // both are 0, neither the icon nor the text is set here.
            switch (item.getEstado()) {
                case 1:
                    viewHolder.ImgEstado.setImageResource(R.drawable.doubtful);
                    viewHolder.fecha_duracion_lesion.setText(getContext().getResources().getString(R.string.DoubteThismatch));
                    break;
                case 2:
                    viewHolder.ImgEstado.setImageResource(R.drawable.injury);
                    //Si no hay fecha de lesion
                    if(item.getFecha_lesion()==null){
                        viewHolder.fecha_duracion_lesion.setText(getContext().getResources().getString(R.string.PorDeterminar));
                    }else{
                        viewHolder.fecha_duracion_lesion.setText(item.getFecha_lesion());
                    }
                    break;
            }
        }else if(item.getDisponible()!=0){
            //Si Disponible es distinto de 0
            switch (item.getDisponible()){
                // disponible codes 1 to 4 each map to one icon and one string resource; other
                // values set nothing.
                case 1:
                    viewHolder.ImgEstado.setImageResource(R.drawable.acum_tarj);
                    viewHolder.fecha_duracion_lesion.setText(getContext().getResources().getString(R.string.AcumulateFiveTarjets));
                    break;
                case 2:
                    viewHolder.ImgEstado.setImageResource(R.drawable.roja_directa);
                    viewHolder.fecha_duracion_lesion.setText(getContext().getResources().getString(R.string.Expelledirectly));
                    break;
                case 3:
                    viewHolder.ImgEstado.setImageResource(R.drawable.nat_select);
                    viewHolder.fecha_duracion_lesion.setText(getContext().getResources().getString(R.string.Natselect));
                    break;
                case 4:
                    viewHolder.ImgEstado.setImageResource(R.drawable.without_aut);
                    viewHolder.fecha_duracion_lesion.setText(getContext().getResources().getString(R.string.WithoutAutPlat));
                    break;

            }
        }
        viewHolder.nombre.setText(item.getNombre());
        viewHolder.idjugador.setText(item.getIdjugador());
        //Nombre Equipo: la cabecera solo se muestra cuando cambia el equipo respecto a la fila anterior
        id_equipo = position == 0 ? 0 : Integer.parseInt(items.getItems().get(position - 1).getIdequipo());
        resta_idequipo=id_equipo- Integer.parseInt(item.getIdequipo());
        // Example: previous idequipo "7" and current "7" give 0, which hides the header and
        // separator. A current "9" gives -2 and shows the header with this row's team name and
        // badge.
        switch (resta_idequipo){
            case 0 :
                viewHolder.Linear_cabecera.setVisibility(View.GONE);
                viewHolder.view_separator.setVisibility(View.GONE);
                break;
            default:
                viewHolder.Linear_cabecera.setVisibility(View.VISIBLE);
                viewHolder.nombreEquipo.setText(item.getNombre_equipo());
                viewHolder.view_separator.setVisibility(View.VISIBLE);
                // The image path is appended to NEW_URL_BASE with no separator added, so
                // img_equipo must start with its own path separator.
                viewHolder.imgEquipo.setImageUrl(NEW_URL_BASE+item.getImg_equipo(),imageLoader);
                break;
        }
        return listItemView;
    }
    /**
     * ViewHolder, contiene cada uno de los elementos individuales de layout
     */
    static class ViewHolder {
        CircleImageView ImgEstado;
        TextView posicion;
        TextView nombre;
        TextView idjugador;
        NetworkImageView imgEquipo;
        TextView nombreEquipo;
        LinearLayout Linear_cabecera,view_separator;
        TextView fecha_duracion_lesion;
    }
    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the row's PlayersInjuryClass; row data is read from
        // items directly.
        return position;
    }
    @Override
    public long getItemId(int position) {
        // The row id equals its position, so ids follow list order rather than player identity.
        return position;
    }
    /*PARA GSON*/

    public Map<String, String> getHeaders() {
        // Called from the constructor while the request is built, before the request is queued.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept","application/json");
        // This second put replaces the first Content-Type, so the map carries "application/json"
        // without a charset.
        headers.put("Content-Type","application/json");
        String credentials = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
        // NO_WRAP keeps the Base64 output on one line with no trailing newline, as a header value
        // needs.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }
}
