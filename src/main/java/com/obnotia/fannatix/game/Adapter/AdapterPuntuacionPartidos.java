/*
 * Fills a list with one row per player of one team in one match, using data loaded once from a
 * scoring web service. The constructor posts the match and team ids through the shared Volley
 * queue, and the success callback stores the parsed list in items and calls notifyDataSetChanged,
 * which makes the list call getCount and getView again. Until that callback runs, or if the
 * request fails, items stays null and the list shows no rows. getView turns each player's numeric
 * counters for cards, substitutions, goals, assists, penalty goals and own goals into visible
 * icons, and writes the position label, name, id and points. getHeaders supplies the JSON and
 * Basic authentication headers that the constructor attaches to the request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.ListPointsPlayersMatchPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.PointsMatchesPlayersClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row reads from items by index, so rows follow the order of the server's list. Rows 10 and
 * 11 mark the boundary between the first eleven entries and the ones after them.
 */
public class AdapterPuntuacionPartidos extends ArrayAdapter implements Filterable {
    /**
     * Parsed server response. It is null until the first successful reply, and each reply replaces
     * it as a whole. getCount and getView both read it.
     */
    ListPointsPlayersMatchPost items;
    /**
     * Log tag used by the error listener in the constructor.
     */
    private static final String TAG = "POSTADAPTERPUNTUACION";
    private  int posSustituto =0;

    /**
     * Sends exactly one POST when the adapter is created and does not retry, so a failed request
     * leaves the list empty. JSONException can come from JSONObject.put while the body is built.
     * Rows do not use the resource id 0 passed to super, because getView inflates its own layout.
     */
    public AdapterPuntuacionPartidos(Context context, String idequipo, String idpartido) throws JSONException {
        super(context, 0);

        // The body carries the match id and the team id twice, under plain keys and under keys
        // ending in D, with the same values in both.
        JSONObject jobject = new JSONObject();
        jobject.put("idpartido", idpartido);
        jobject.put("idequipo", idequipo);
        jobject.put("idpartidoD", idpartido);
        jobject.put("idequipoD", idequipo);
        String URL_POST = "https://scores.example/api/v1/partidos/obtenerpuntuaciones";
        // The request goes on the app-wide queue held by VolleySingleton. The headers are built at
        // this point, so the credentials are read from resources when the adapter is constructed.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(new AGsonRequest<ListPointsPlayersMatchPost>(
                URL_POST,
                jobject,
                ListPointsPlayersMatchPost.class,
                getHeaders(),
                new Response.Listener<ListPointsPlayersMatchPost>() {
                    @Override
                    public void onResponse(ListPointsPlayersMatchPost response) {
                        // Replaces the whole list and tells the attached list to redraw. Without
                        // notifyDataSetChanged the list keeps the count of 0 it saw before the
                        // reply arrived.
                        items=response;
                        notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs the error. items keeps its earlier value, which is null after the
                // first and only request, so getCount stays 0.
                Log.d(TAG, "Error Volley:" + error.getMessage());
            }
        }

        ));
    }

    @Override
    public int getCount() {
        // A null items means no reply has arrived yet. The list then has no rows and never asks
        // getView for one.
        return items !=null?items.getItems().size():0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they identify a player only while the list keeps the same
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;

        // Inflates with the parent's context so the row gets the same theme as the list.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // A recycled row view is reused. Otherwise the row layout is inflated without attaching
        // it, because the list adds the row itself.
        if (listItemView == null) {
            listItemView = layoutInflater.inflate(
                    R.layout.list_jugadores_partidopuntos, parent, false);
        }
        // Reading by position relies on items being set. That holds here because getCount returns
        // 0 while items is null.
        PointsMatchesPlayersClass item = items.getItems().get(position);
        ViewHolder viewHolder;

        // Each call looks up every child view again and stores a new holder as the row's tag.
        if (listItemView != null) {
            viewHolder = new ViewHolder();
            viewHolder.idjugadorpnts = (TextView) listItemView.findViewById(R.id.idjugadorpnts);
            viewHolder.puntosloc = (TextView) listItemView.findViewById(R.id.puntos_jugadorlocal_partido);
            viewHolder.posicionloc = (TextView) listItemView.findViewById(R.id.posicion_jugadorlocal_partido);
            viewHolder.nombreloc = (TextView) listItemView.findViewById(R.id.nombre_jugadorlocal_partido);

            viewHolder.golpropiau = (CircleImageView) listItemView.findViewById(R.id.golpropiau);
            viewHolder.golpropiad = (CircleImageView) listItemView.findViewById(R.id.golpropiad);
            viewHolder.golpropiat = (CircleImageView) listItemView.findViewById(R.id.golpropiat);

            viewHolder.img1 = (CircleImageView) listItemView.findViewById(R.id.imguloc);
            viewHolder.img2 = (CircleImageView) listItemView.findViewById(R.id.imgdloc);
            viewHolder.img3 = (CircleImageView) listItemView.findViewById(R.id.imgtloc);
            viewHolder.img4 = (CircleImageView) listItemView.findViewById(R.id.imgcloc);
            viewHolder.img5 = (CircleImageView) listItemView.findViewById(R.id.imgciloc);
            viewHolder.img6 = (CircleImageView) listItemView.findViewById(R.id.imgsloc);
            viewHolder.img7 = (CircleImageView) listItemView.findViewById(R.id.imgsiloc);
            viewHolder.img8 = (CircleImageView) listItemView.findViewById(R.id.imgoloc);
            viewHolder.img9 = (CircleImageView) listItemView.findViewById(R.id.imgnloc);
            viewHolder.img10 = (CircleImageView) listItemView.findViewById(R.id.imgdiloc);

            viewHolder.golpenu = (CircleImageView) listItemView.findViewById(R.id.golpenu);
            viewHolder.golpend = (CircleImageView) listItemView.findViewById(R.id.golpend);
            viewHolder.golpent = (CircleImageView) listItemView.findViewById(R.id.golpent);
            viewHolder.golpenuc = (CircleImageView) listItemView.findViewById(R.id.golpenuc);

            viewHolder.golibreu = (CircleImageView) listItemView.findViewById(R.id.golibreu);
            viewHolder.golibred = (CircleImageView) listItemView.findViewById(R.id.golibred);
            viewHolder.golibret = (CircleImageView) listItemView.findViewById(R.id.golibret);

            viewHolder.img11 = (ImageView) listItemView.findViewById(R.id.imgonloc);
            viewHolder.img12 = (ImageView) listItemView.findViewById(R.id.imgdoloc);
            viewHolder.img13 = (ImageView) listItemView.findViewById(R.id.imgexloc);

            viewHolder.linear_separator = (LinearLayout) listItemView.findViewById(R.id.linear_separator);
            viewHolder.Linear_separatorSusti = (LinearLayout) listItemView.findViewById(R.id.Linear_separatorSusti);
            listItemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) listItemView.getTag();
        }
        // Card types 1, 2 and 3 put the yellow, double and red card drawables on img11. Any other
        // value hides img11.
        switch (item.getTipotarjeta()) {
            case 1: viewHolder.img11.setImageResource(R.drawable.tarjeta_amarilla);
                viewHolder.img11.setVisibility(View.VISIBLE);
                break;
            case 2: viewHolder.img11.setImageResource(R.drawable.tarjeta_doble);
                viewHolder.img11.setVisibility(View.VISIBLE);
                break;
            case 3: viewHolder.img11.setImageResource(R.drawable.tarjeta_roja);
                viewHolder.img11.setVisibility(View.VISIBLE);
                break;
            default: viewHolder.img11.setVisibility(View.GONE);
                break;
        }

        // Substitution codes are 1 for leaving, 2 for entering and 3 for entering and then
        // leaving. Code 1 uses img13, codes 2 and 3 use img12, each hiding the other. Any other
        // value hides both icons.
        switch (item.getSustitucion()) {
            case 1: viewHolder.img13.setImageResource(R.drawable.jugador_sale);
                viewHolder.img13.setVisibility(View.VISIBLE);
                viewHolder.img12.setVisibility(View.GONE);
                break;
            case 2: viewHolder.img12.setImageResource(R.drawable.jugador_entra);
                viewHolder.img12.setVisibility(View.VISIBLE);
                viewHolder.img13.setVisibility(View.GONE);
                break;
            case 3: viewHolder.img12.setImageResource(R.drawable.jugador_entra_sale);
                viewHolder.img12.setVisibility(View.VISIBLE);
                viewHolder.img13.setVisibility(View.GONE);
                break;
            default:
                viewHolder.img12.setVisibility(View.GONE);
                viewHolder.img13.setVisibility(View.GONE);
                break;
        }
        // Separator between starters and substitutes
        switch (position) {
            // Row 10 is the eleventh entry. With more than 11 rows it hides both separators. With
            // 11 or fewer it changes neither, so both stay as the row view last had them.
            case 10:
                if(getCount()>11) {
                    viewHolder.Linear_separatorSusti.setVisibility(View.GONE);
                    viewHolder.linear_separator.setVisibility(View.GONE);
                }
                break;
            // Row 11, the twelfth entry, shows both separators and so marks where the entries
            // after the first eleven begin. Example: with 14 rows, row 10 shows no separator, row
            // 11 shows both, and rows 12 and 13 show only linear_separator.
            case 11:
                viewHolder.Linear_separatorSusti.setVisibility(View.VISIBLE);
                viewHolder.linear_separator.setVisibility(View.VISIBLE);
                break;
            // Every other row, including rows 0 to 9, shows linear_separator and hides
            // Linear_separatorSusti.
            default:
                viewHolder.Linear_separatorSusti.setVisibility(View.GONE);
                viewHolder.linear_separator.setVisibility(View.VISIBLE);
                break;
        }
        // Each known position code sets its localized label, the player's name and a background
        // shared by its group: PT alone; LI, LD and DFC; MCD, MC, MI, MD and MCO; EI, ED and DC.
        // Matching is exact and case-sensitive. Any other code sets none of the three, so the name
        // is written only for these twelve codes. A switch on a null string throws
        // NullPointerException.
        switch (item.getPosicion()) {
            case "PT":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.PT));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.pt_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "LI":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.LI));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "LD":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.LD));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "DFC":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.DFC));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "MCD":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.MCD));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "MC":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.MC));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "MI":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.MI));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "MD":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.MD));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "MCO":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.MCO));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "EI":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.EI));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "ED":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.ED));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            case "DC":
                viewHolder.posicionloc.setText(getContext().getResources().getString(R.string.DC));
                viewHolder.posicionloc.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                viewHolder.nombreloc.setText(item.getNombre());
                break;
            default:
                break;
        }

        // Own goals from 1 to 3 show that many of golpropiau, golpropiad and golpropiat, in that
        // order, and hide the rest. Any other value, including 0 and anything above 3, hides all
        // three. Example: 2 shows the first two icons and hides the third.
        switch (item.getGoles_enpropia()) {
            case 1:
                viewHolder.golpropiau.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiau.setVisibility(View.VISIBLE);
                viewHolder.golpropiad.setVisibility(View.GONE);
                viewHolder.golpropiat.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.golpropiau.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiad.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiau.setVisibility(View.VISIBLE);
                viewHolder.golpropiad.setVisibility(View.VISIBLE);
                viewHolder.golpropiat.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.golpropiau.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiad.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiat.setImageResource(R.drawable.gol_propiapuerta);
                viewHolder.golpropiau.setVisibility(View.VISIBLE);
                viewHolder.golpropiad.setVisibility(View.VISIBLE);
                viewHolder.golpropiat.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.golpropiau.setVisibility(View.GONE);
                viewHolder.golpropiad.setVisibility(View.GONE);
                viewHolder.golpropiat.setVisibility(View.GONE);
                break;
        }

        // Goals from 1 to 6 show the first N of img1 to img6 with the goal drawable and hide the
        // rest. A count of 0, a negative count or anything above 6 hides all six, so 7 goals show
        // no icon at all. Example: 3 shows img1, img2 and img3 and hides img4 to img6. The
        // drawable is set only on the icons that are shown.
        switch (item.getGol()) {
            case 1:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.GONE);
                viewHolder.img3.setVisibility(View.GONE);
                viewHolder.img4.setVisibility(View.GONE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.GONE);
                viewHolder.img4.setVisibility(View.GONE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img3.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.img4.setVisibility(View.GONE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img3.setImageResource(R.drawable.gol);
                viewHolder.img4.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.img4.setVisibility(View.VISIBLE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 5:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img3.setImageResource(R.drawable.gol);
                viewHolder.img4.setImageResource(R.drawable.gol);
                viewHolder.img5.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.img4.setVisibility(View.VISIBLE);
                viewHolder.img5.setVisibility(View.VISIBLE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
            case 6:
                viewHolder.img1.setImageResource(R.drawable.gol);
                viewHolder.img2.setImageResource(R.drawable.gol);
                viewHolder.img3.setImageResource(R.drawable.gol);
                viewHolder.img4.setImageResource(R.drawable.gol);
                viewHolder.img5.setImageResource(R.drawable.gol);
                viewHolder.img6.setImageResource(R.drawable.gol);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.img4.setVisibility(View.VISIBLE);
                viewHolder.img5.setVisibility(View.VISIBLE);
                viewHolder.img6.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.img1.setVisibility(View.GONE);
                viewHolder.img2.setVisibility(View.GONE);
                viewHolder.img3.setVisibility(View.GONE);
                viewHolder.img4.setVisibility(View.GONE);
                viewHolder.img5.setVisibility(View.GONE);
                viewHolder.img6.setVisibility(View.GONE);
                break;
        }

        // Assists use img7 to img10 the same way, up to 4. Example: 2 shows img7 and img8 and
        // hides img9 and img10. A value of 0 or above 4 hides all four.
        switch (item.getAsistencia()) {
            case 1:
                viewHolder.img7.setImageResource(R.drawable.asistencia);
                viewHolder.img7.setVisibility(View.VISIBLE);
                viewHolder.img8.setVisibility(View.GONE);
                viewHolder.img9.setVisibility(View.GONE);
                viewHolder.img10.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.img7.setImageResource(R.drawable.asistencia);
                viewHolder.img8.setImageResource(R.drawable.asistencia);
                viewHolder.img7.setVisibility(View.VISIBLE);
                viewHolder.img8.setVisibility(View.VISIBLE);
                viewHolder.img9.setVisibility(View.GONE);
                viewHolder.img10.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.img7.setImageResource(R.drawable.asistencia);
                viewHolder.img8.setImageResource(R.drawable.asistencia);
                viewHolder.img9.setImageResource(R.drawable.asistencia);
                viewHolder.img7.setVisibility(View.VISIBLE);
                viewHolder.img8.setVisibility(View.VISIBLE);
                viewHolder.img9.setVisibility(View.VISIBLE);
                viewHolder.img10.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.img7.setImageResource(R.drawable.asistencia);
                viewHolder.img8.setImageResource(R.drawable.asistencia);
                viewHolder.img9.setImageResource(R.drawable.asistencia);
                viewHolder.img10.setImageResource(R.drawable.asistencia);
                viewHolder.img7.setVisibility(View.VISIBLE);
                viewHolder.img8.setVisibility(View.VISIBLE);
                viewHolder.img9.setVisibility(View.VISIBLE);
                viewHolder.img10.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.img7.setVisibility(View.GONE);
                viewHolder.img8.setVisibility(View.GONE);
                viewHolder.img9.setVisibility(View.GONE);
                viewHolder.img10.setVisibility(View.GONE);
                break;
        }

        // Penalty goals from 1 to 4 fill golpenu, golpend, golpent and golpenuc in that order. Any
        // other value hides all four. Example: 3 shows the first three and hides golpenuc.
        switch (item.getGoles_penalti()) {
            case 1:
                viewHolder.golpenu.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenu.setVisibility(View.VISIBLE);
                viewHolder.golpend.setVisibility(View.GONE);
                viewHolder.golpent.setVisibility(View.GONE);
                viewHolder.golpenuc.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.golpenu.setImageResource(R.drawable.golpenalti);
                viewHolder.golpend.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenu.setVisibility(View.VISIBLE);
                viewHolder.golpend.setVisibility(View.VISIBLE);
                viewHolder.golpent.setVisibility(View.GONE);
                viewHolder.golpenuc.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.golpenu.setImageResource(R.drawable.golpenalti);
                viewHolder.golpend.setImageResource(R.drawable.golpenalti);
                viewHolder.golpent.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenu.setVisibility(View.VISIBLE);
                viewHolder.golpend.setVisibility(View.VISIBLE);
                viewHolder.golpent.setVisibility(View.VISIBLE);
                viewHolder.golpenuc.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.golpenu.setImageResource(R.drawable.golpenalti);
                viewHolder.golpend.setImageResource(R.drawable.golpenalti);
                viewHolder.golpent.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenuc.setImageResource(R.drawable.golpenalti);
                viewHolder.golpenu.setVisibility(View.VISIBLE);
                viewHolder.golpend.setVisibility(View.VISIBLE);
                viewHolder.golpent.setVisibility(View.VISIBLE);
                viewHolder.golpenuc.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.golpenu.setVisibility(View.GONE);
                viewHolder.golpend.setVisibility(View.GONE);
                viewHolder.golpent.setVisibility(View.GONE);
                viewHolder.golpenuc.setVisibility(View.GONE);
                break;
        }
        // Points arrive as a string, and the literal text null is shown as a question mark.
        // Example: "12" shows 12 and "null" shows ?. A null reference instead of that text would
        // throw NullPointerException on equals.
        if(item.getPuntos().equals("null")){
            viewHolder.puntosloc.setText("?");
        } else viewHolder.puntosloc.setText(item.getPuntos());
        // The circle background is applied on every bind, whatever the points value.
        viewHolder.puntosloc.setBackgroundResource(R.drawable.circle);
        // The player id is written as text on every row, whatever its position code.
        viewHolder.idjugadorpnts.setText(item.getIdjugador());

        return listItemView;
    }

    /**
     * Builds a new map on each call from string resources, so it needs the adapter's context. The
     * constructor calls it once per request.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        // HashMap keeps one value per key, so this put replaces the earlier Content-Type and the
        // map holds application/json without the charset part.
        headers.put("Content-Type", "application/json");
        // The username and the password come from two string resources, and the format call joins
        // them with a colon.
        String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
        // The value is "Basic " followed by the Base64 form of "user:password". The encoding uses
        // Base64.NO_WRAP.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        // This header is the only one that carries the credentials. The server reply is parsed
        // into ListPointsPlayersMatchPost by AGsonRequest.
        headers.put("Authorization", auth);
        return headers;
    }

    /**
     * Holds a row's child views so that every binding in getView works on views looked up once per
     * call. img1 to img6 are goal icons, img7 to img10 assist icons, img11 the card icon, and
     * img12 and img13 the substitution icons. The golpropia fields hold own-goal icons and the
     * golpen fields penalty-goal icons.
     */
    static class ViewHolder {
        CircleImageView golpropiau;
        CircleImageView golpropiad;
        CircleImageView golpropiat;
        CircleImageView golpenu;
        CircleImageView golpend;
        CircleImageView golpent;
        CircleImageView golpenuc;
        CircleImageView golibreu;
        CircleImageView golibred;
        CircleImageView golibret;
        CircleImageView img1;
        CircleImageView img2;
        CircleImageView img3;
        CircleImageView img4;
        CircleImageView img5;
        CircleImageView img6;
        CircleImageView img7;
        CircleImageView img8;
        CircleImageView img9;
        CircleImageView img10;

        ImageView img11;
        ImageView img12;
        ImageView img13;

        TextView idjugadorpnts;
        TextView puntosloc;
        TextView posicionloc;
        TextView nombreloc;
        /**
         * linear_separator and Linear_separatorSusti are the two separators whose visibility
         * depends on the row position in getView.
         */
        LinearLayout linear_separator;
        LinearLayout Linear_separatorSusti;
    }

}
