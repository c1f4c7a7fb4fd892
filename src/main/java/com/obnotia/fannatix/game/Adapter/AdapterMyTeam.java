/*
 * Shows the user's players in one league as a list, and lets the user sell or discard them from
 * each row. The constructor posts the user and league ids, stores the parsed MyTeamPost in items
 * and refreshes the list. getView then draws one row per entry: photo, crest, position badge,
 * three weekly point chips, home/away split, value, status icon and an action button. The button
 * depends on procedencia: "MiEquipoActivity" opens a sell dialog or an edit/withdraw-sale dialog,
 * "AjusteUser" opens a discard dialog. Each dialog posts JSON with Basic auth headers through the
 * shared Volley queue, and the reply handlers check "estado" to update the row button, the dialog
 * and sometimes items. The click handler first copies the row's price, name, id and clause into
 * fields, which the dialogs and reply handlers read later, so only the last clicked row's values
 * are in play.
 */
package com.obnotia.fannatix.game.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.MyTeamPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.player_has_user;
import com.obnotia.fannatix.game.util.NumberTextWatcherForThousand;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getCount, getItem and getItemId are overridden so that the ArrayAdapter's own store, which stays
 * empty, is never used. Rows come only from items, which is null until the constructor's request
 * gets an answer.
 */
public class AdapterMyTeam extends ArrayAdapter implements Filterable {


    /**
     * Holds the toolbar of whichever sell dialog opened last; both sell dialogs reassign it and
     * put the clicked player's name in its title.
     */
    private Toolbar toolbar;
    private static final String TAG = "PostAdapterJugadores";
    /**
     * The server reply that every row reads. It is null until the first response arrives and is
     * replaced whole, not merged, when a response comes in.
     */
    MyTeamPost items;
    /**
     * Prefix for crest images: getView appends item.getImg_equipo() to it with nothing in between,
     * and URL_PLAYER is used the same way with item.getImg().
     */
    String URL_TEAM = "https://game-api.example/v1/equipos";
    String URL_PLAYER = "https://game-api.example/v1/jugadores";
    /**
     * userid, idliga, nombreliga and procedencia are set once in the constructor. preciojugador,
     * nombrejugador, idjugador and clausula are overwritten on each row-button click, and cantidad
     * and apuesta by dialog buttons. Methods that read these fields later therefore see the values
     * of the row clicked most recently, not of the row a dialog was opened from.
     */
    private String userid, idliga, preciojugador, cantidad, apuesta, procedencia, nombreliga,
            idjugador, nombrejugador, clausula;
    /**
     * The row price as a number, parsed when a sell dialog opens. The direct sale sends this
     * value, not whatever the user has typed into the dialog's amount field.
     */
    private Long precioJugador;
    ImageLoader imageLoader;
    private customButtonListener customListner;
    private RequestQueue requestQueue;
    JsonObjectRequest jsArrayRequest;
    /**
     * Scratch values for getView. pointsLastWeek serves both the one-week and the three-week
     * chips, so after a row is drawn it holds the three-week figure.
     */
    private int pointsLastWeek = 0, pointsLastWeek1 = 0, ptsAway = 0;
    /**
     * Ids of players discarded while this adapter lives. The two discard reply handlers add to it
     * and getView's AjusteUser branch reads it, so the button reflects the player a row currently
     * shows.
     */
    private final Set<String> descartados = new HashSet<>();

    /**
     * The request is only queued here. Until the reply lands, getCount is 0 and no row is drawn,
     * and on a Volley error only a debug log line is written and the list stays empty.
     * super(context, 0) passes no layout resource, which works because getView inflates
     * list_players_myteam itself. URL_POST is used as given, with a body of id_user and id_liga.
     */
    public AdapterMyTeam(Context context, String URL_POST, String idliga, String userid, String nombreliga, String procedencia) throws JSONException {
        super(context, 0);
        this.procedencia = procedencia;
        JSONObject jobject = new JSONObject();
        jobject.put("id_user", userid);
        jobject.put("id_liga", idliga);
        this.idliga = idliga;
        this.userid = userid;
        this.nombreliga = nombreliga;

        // Every row shares the singleton's image loader and its cache; getView fetches it again if
        // this field is ever null.
        imageLoader = VolleySingleton.getInstance(context).getImageLoader();
        AGsonRequest<MyTeamPost> gsonRequest = new AGsonRequest<>(
                URL_POST,
                jobject,
                MyTeamPost.class,
                getHeaders(),
                new Response.Listener<MyTeamPost>() {
                    @Override
                    public void onResponse(MyTeamPost response) {
                        // Replaces the whole data set; notifyDataSetChanged makes the list call
                        // getCount and getView again, so rows appear only from this point on.
                        items = response;
                        notifyDataSetChanged();
                        Log.e("EMitido", "CORRECTO");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error Volley:" + error.getMessage());
                    }
                }
        );
        VolleySingleton.getInstance(context).addToRequestQueue(gsonRequest);
    }

    /**
     * Returning 0 while items is null keeps the list from calling getView, which reads items
     * without a null check.
     */
    @Override
    public int getCount() {
        if (items != null) {

            return items.getItems().size();
        } else {
            return 0;
        }
    }


    /**
     * Returns the position itself, boxed as an Integer, not the player entry; the entry at a
     * position is items.getItems().get(position).
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds row position from items.getItems().get(position). A new click listener is set on every
     * bind, capturing this row's holder and position, so a recycled view never keeps the listener
     * of a player it showed before.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final View listItemView;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A recycled convertView is reused. Otherwise the row layout is inflated with attachToRoot
        // false, because the list attaches the row itself.
        if (convertView == null) {
            listItemView = layoutInflater.inflate(R.layout.list_players_myteam, parent, false);
        } else {
            listItemView = convertView;
        }
        final player_has_user item = items.getItems().get(position);
        if (imageLoader == null)
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
        final ViewHolder finalHolder;
        // Both branches above assign a non-null view, so each call builds a fresh holder by
        // findViewById and re-tags the row with it.
        if (listItemView != null) {
            finalHolder = new ViewHolder();
            finalHolder.imageEscudo = (NetworkImageView) listItemView.findViewById(R.id.escudo_jugadores_miequipo);
            finalHolder.imageJugador = (NetworkImageView) listItemView.findViewById(R.id.image_jugadores_miequipo);
            finalHolder.posicion = (TextView) listItemView.findViewById(R.id.posicion_jugadores_miequipo);
            finalHolder.valor = (TextView) listItemView.findViewById(R.id.valorjugador_miequipo);
            finalHolder.puntos = (TextView) listItemView.findViewById(R.id.puntos_jugadores_miequipo);
            finalHolder.nombre = (TextView) listItemView.findViewById(R.id.nombre_jugadores_miequipo);
            finalHolder.idjugador = (TextView) listItemView.findViewById(R.id.idjugador_miequipo);
            finalHolder.vender = (TextView) listItemView.findViewById(R.id.button_vender_miequipo);
            finalHolder.clausula = (TextView) listItemView.findViewById(R.id.jugadorClausulamiequipo);
            finalHolder.idequipoMiEquipo = (TextView) listItemView.findViewById(R.id.idequipoMiEquipo);
            finalHolder.TipoTarjetaMiEquipo = (CircleImageView) listItemView.findViewById(R.id.TipoTarjetaMiEquipo);
            finalHolder.divider = (LinearLayout) listItemView.findViewById(R.id.divider);
            finalHolder.textViewLastWeek = (TextView) listItemView.findViewById(R.id.textViewLastWeek);
            finalHolder.textViewTwoWeek = (TextView) listItemView.findViewById(R.id.textViewTwoWeek);
            finalHolder.textViewThreeWeek = (TextView) listItemView.findViewById(R.id.textViewThreeWeek);
            finalHolder.textViewHalfHouse = (TextView) listItemView.findViewById(R.id.textViewHalfHouse);
            finalHolder.textViewHalfAway = (TextView) listItemView.findViewById(R.id.textViewHalfAway);
            listItemView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) listItemView.getTag();
        }
        // Photo and crest URLs are the fixed prefixes plus the item's image values;
        // NetworkImageView loads them through the shared loader.
        finalHolder.imageJugador.setImageUrl(URL_PLAYER + item.getImg(), imageLoader);
        finalHolder.imageEscudo.setImageUrl(URL_TEAM + item.getImg_equipo(), imageLoader);
        // Chip colour by band: "-" is grey. Otherwise the text is parsed as an int: 0 is grey, 1
        // to 5 is pt_backg, 6 to 9 is mcd_mc_mi_md_mco_backg, 10 and above is
        // backg_morepoinss_than, and below 0 is ei_ed_dc_backg. Example: "7" parses to 7, fails
        // the 0 and 1–5 tests and lands on mcd_mc_mi_md_mco_backg. Text other than "-" that is not
        // an integer makes parseInt throw NumberFormatException out of getView.
        if (item.getWeekAgoPoints().equals("-")) {
            finalHolder.textViewLastWeek.setText(item.getWeekAgoPoints());
            finalHolder.textViewLastWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        } else {
            pointsLastWeek = Integer.parseInt(item.getWeekAgoPoints());
            if (pointsLastWeek == 0) {
                finalHolder.textViewLastWeek.setText(item.getWeekAgoPoints());
                finalHolder.textViewLastWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            } else if (pointsLastWeek >= 1 && pointsLastWeek <= 5) {
                finalHolder.textViewLastWeek.setText(item.getWeekAgoPoints());
                finalHolder.textViewLastWeek.setBackgroundResource(R.drawable.pt_backg);
            } else if (pointsLastWeek >= 6 && pointsLastWeek <= 9) {
                finalHolder.textViewLastWeek.setText(item.getWeekAgoPoints());
                finalHolder.textViewLastWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            } else if (pointsLastWeek >= 10) {
                finalHolder.textViewLastWeek.setText(item.getWeekAgoPoints());
                finalHolder.textViewLastWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            } else if (pointsLastWeek < 0) {
                finalHolder.textViewLastWeek.setText(item.getWeekAgoPoints());
                finalHolder.textViewLastWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }

        // Same banding for two weeks ago, using its own scratch field; "-12" passes none of the
        // first four tests and gets ei_ed_dc_backg.
        if (item.getTwoWeekAgoPoints().equals("-")) {
            finalHolder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
            finalHolder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        } else {
            pointsLastWeek1 = Integer.parseInt(item.getTwoWeekAgoPoints());
            if (pointsLastWeek1 == 0) {
                finalHolder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                finalHolder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            } else if (pointsLastWeek1 >= 1 && pointsLastWeek1 <= 5) {
                finalHolder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                finalHolder.textViewTwoWeek.setBackgroundResource(R.drawable.pt_backg);
            } else if (pointsLastWeek1 >= 6 && pointsLastWeek1 <= 9) {
                finalHolder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                finalHolder.textViewTwoWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            } else if (pointsLastWeek1 >= 10) {
                finalHolder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                finalHolder.textViewTwoWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            } else if (pointsLastWeek1 < 0) {
                finalHolder.textViewTwoWeek.setText(item.getTwoWeekAgoPoints());
                finalHolder.textViewTwoWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }
        // Same banding for three weeks ago, reusing pointsLastWeek; "10" fails the first three
        // tests and is shown on backg_morepoinss_than.
        if (item.getThreeWeekAgoPoints().equals("-")) {
            finalHolder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
            finalHolder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
        } else {
            pointsLastWeek = Integer.parseInt(item.getThreeWeekAgoPoints());
            if (pointsLastWeek == 0) {
                finalHolder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                finalHolder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_grey_withradius);
            } else if (pointsLastWeek >= 1 && pointsLastWeek <= 5) {
                finalHolder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                finalHolder.textViewThreeWeek.setBackgroundResource(R.drawable.pt_backg);
            } else if (pointsLastWeek >= 6 && pointsLastWeek <= 9) {
                finalHolder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                finalHolder.textViewThreeWeek.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
            } else if (pointsLastWeek >= 10) {
                finalHolder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                finalHolder.textViewThreeWeek.setBackgroundResource(R.drawable.backg_morepoinss_than);
            } else if (pointsLastWeek < 0) {
                finalHolder.textViewThreeWeek.setText(item.getThreeWeekAgoPoints());
                finalHolder.textViewThreeWeek.setBackgroundResource(R.drawable.ei_ed_dc_backg);
            }
        }

        // Away points are derived as total minus home points: getPuntos "12" with getPtsHouse "5"
        // gives 7. parseInt throws on anything that is not an integer string, such as "12.5".
        ptsAway = Integer.parseInt(item.getPuntos()) - Integer.parseInt(item.getPtsHouse());
        finalHolder.textViewHalfHouse.setText(item.getPtsHouse());
        finalHolder.textViewHalfAway.setText(String.valueOf(ptsAway));
        // Maps each position code to its string resource and to a background shared by a group of
        // codes. PT has pt_backg; LI, LD and DFC share dfc_li_ld_backg; MCD, MC, MI, MD and MCO
        // share mcd_mc_mi_md_mco_backg; EI, ED and DC share ei_ed_dc_backg. A code outside these
        // twelve changes neither the badge's text nor its background.
        switch (item.getPosicion()) {
            case "PT":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.PT));
                finalHolder.posicion.setBackgroundResource(R.drawable.pt_backg);
                break;
            case "LI":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.LI));
                finalHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "LD":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.LD));
                finalHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "DFC":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.DFC));
                finalHolder.posicion.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "MCD":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.MCD));
                finalHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MC":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.MC));
                finalHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MI":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.MI));
                finalHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MD":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.MD));
                finalHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCO":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.MCO));
                finalHolder.posicion.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "EI":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.EI));
                finalHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "ED":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.ED));
                finalHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "DC":
                finalHolder.posicion.setText(getContext().getResources().getString(R.string.DC));
                finalHolder.posicion.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
        }

        // Points are parsed as a double only to format them. NumberFormat with Locale.ENGLISH
        // groups thousands with commas, so "1234" is shown as "1,234" followed by the points
        // label.
        double puntosJ = Double.parseDouble(item.getPuntos());
        finalHolder.puntos.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntosJ) + " " + getContext().getResources().getString(R.string.puntos_comunidad));
        // The value is grouped the same way, so 1500000 shows as "1,500,000". The click handler
        // reads this formatted text back and passes it through deletecomaOfString before anything
        // parses or sends it.
        finalHolder.valor.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format((item.getPrecio_valor()))));

        finalHolder.nombre.setText(item.getNombre());
        // The click handler later reads the player id back from this view rather than from the
        // item.
        finalHolder.idjugador.setText(item.getIdjugador());
        finalHolder.idequipoMiEquipo.setText(item.getIdequipo());

        // The clause and the vendiendo flag are written into views too. The vender text set here
        // is overwritten in both procedencia branches below, so only other procedencia values show
        // the raw number.
        finalHolder.clausula.setText(String.valueOf(item.getClausula()));
        finalHolder.vender.setText(String.valueOf(item.getVendiendo()));
        // Under MiEquipoActivity the button shows one of two labels. The click handler compares
        // the button text with these same string resources to pick a dialog, so the two labels
        // need to differ.
        if (procedencia.equals("MiEquipoActivity")) {
            if (item.getVendiendo() == 1) {
                finalHolder.vender.setText(getContext().getResources().getString(R.string.JugadorEnVenta));
                finalHolder.vender.setBackgroundResource(R.drawable.backg_butt_onsale);
                finalHolder.vender.setTextColor(getContext().getResources().getColor(R.color.Onsale));
            } else {
                finalHolder.vender.setText(getContext().getResources().getString(R.string.VenderJugador));
                finalHolder.vender.setBackgroundResource(R.drawable.backg_butt_onsale);
                finalHolder.vender.setTextColor(Color.parseColor("#FF131415"));
            }
            // When getAlineado is 1 the divider is shown. INVISIBLE keeps the divider's space in
            // the layout, so row height does not change with the flag.
            if (item.getAlineado() == 1) {
                finalHolder.divider.setVisibility(View.VISIBLE);
            } else {
                finalHolder.divider.setVisibility(View.INVISIBLE);
            }
        } else if (procedencia.equals("AjusteUser")) {
            // A row view is handed on to other players: the button tells this player's own state
            boolean descartado = descartados.contains(item.getIdjugador());
            finalHolder.vender.setEnabled(!descartado);
            finalHolder.vender.setText(getContext().getResources().getString(descartado ? R.string.Descartado : R.string.Descartar));
        }
        // The listener first copies the row's shown price, name, id and clause into the shared
        // fields. The dialogs and request methods read those fields instead of being given the
        // item.
        finalHolder.vender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preciojugador = finalHolder.valor.getText().toString();
                nombrejugador = finalHolder.nombre.getText().toString();
                idjugador = finalHolder.idjugador.getText().toString();
                clausula = finalHolder.clausula.getText().toString();

                if (procedencia.equals("MiEquipoActivity")) {
                    // The label the button shows at click time decides what opens: the sell label
                    // opens alertdialog, the on-sale label opens AlertdialogVenta, and any other
                    // text does nothing.
                    if (finalHolder.vender.getText().equals(getContext().getResources().getString(R.string.VenderJugador))) {
                        alertdialog(position, finalHolder.vender);
                    } else if (finalHolder.vender.getText().equals(getContext().getResources().getString(R.string.JugadorEnVenta))) {
                        AlertdialogVenta(userid, idjugador, idliga, finalHolder.vender);
                    }
                } else if (procedencia.equals("AjusteUser")) {
                    // The discard dialog gets the price after deletecomaOfString, so it can be
                    // sent as an amount; the clause is passed as shown, because it was written
                    // with String.valueOf and has no grouping.
                    AlertDialogDescartarJugadorYdinero(idjugador, clausula,
                            NumberTextWatcherForThousand.deletecomaOfString(preciojugador),
                            finalHolder.vender);
                }
            }
        });

        // The status icon is decided in two passes. First, estado "1" or "2" picks the doubtful or
        // injury image and shows it, and any other estado hides the icon. Then getDisponible 1, 2
        // or 3 swaps in a card image and shows it, so a card wins over a status. For example,
        // estado "2" with disponible 3 ends on the red card, while disponible 0 leaves the first
        // pass's result in place.
        switch (item.getEstado()) {
            case "1": //duda
                finalHolder.TipoTarjetaMiEquipo.setImageResource(R.drawable.doubtful);
                finalHolder.TipoTarjetaMiEquipo.setVisibility(View.VISIBLE);
                break;
            case "2": //lesion
                finalHolder.TipoTarjetaMiEquipo.setImageResource(R.drawable.injury);
                finalHolder.TipoTarjetaMiEquipo.setVisibility(View.VISIBLE);
                break;
            default:
                finalHolder.TipoTarjetaMiEquipo.setVisibility(View.INVISIBLE);
                break;
        }
        switch (item.getDisponible()) {
            case 1: //Yellow
                finalHolder.TipoTarjetaMiEquipo.setImageResource(R.drawable.tarjeta_amarilla);
                finalHolder.TipoTarjetaMiEquipo.setVisibility(View.VISIBLE);
                break;
            case 2: //Double Yellow
                finalHolder.TipoTarjetaMiEquipo.setImageResource(R.drawable.tarjeta_doble);
                finalHolder.TipoTarjetaMiEquipo.setVisibility(View.VISIBLE);
                break;
            case 3: //red
                finalHolder.TipoTarjetaMiEquipo.setImageResource(R.drawable.tarjeta_roja);
                finalHolder.TipoTarjetaMiEquipo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        return listItemView;
    }

    /**
     * Views found in one row. getView tags the row with the holder and uses it for the rest of the
     * bind; the private fields stay reachable because the enclosing class may access a nested
     * class's private members.
     */
    static class ViewHolder {
        NetworkImageView imageJugador;
        CircleImageView TipoTarjetaMiEquipo;
        NetworkImageView imageEscudo;
        TextView posicion;
        TextView nombre;
        TextView puntos;
        TextView valor;
        TextView idjugador;
        TextView vender;
        TextView clausula;
        TextView idequipoMiEquipo;
        LinearLayout divider;
        private TextView textViewLastWeek, textViewTwoWeek, textViewThreeWeek;
        private TextView textViewHalfHouse, textViewHalfAway;
    }


    /**
     * Callback shape for a row button, given a position and a value; setCustomButtonListner stores
     * one instance.
     */
    interface customButtonListener {
        void onButtonClickListner(int position, String value);
    }

    /**
     * Sell dialog for a row that is not on sale. aceptar lists the player at the typed amount
     * through registerjugador, and VenderDirectamente sells at once through the method of the same
     * name. posicion is the index of the entry to remove from items after a direct sale.
     */
    private void alertdialog(final int posicion, final TextView butDescVenta) {
        final View subView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_miequipo_venderjugador, null);
        final EditText subEditText = (EditText) subView.findViewById(R.id.dialogEditText_miequipo);
        final Button VenderDirectamente = (Button) subView.findViewById(R.id.btn_vd_miequipo);
        final Button aceptar = (Button) subView.findViewById(R.id.btn_vm_miequipo);
        toolbar = (Toolbar) subView.findViewById(R.id.toolbar_miequipo_venta);
        // The title uses nombrejugador, which the click handler set just before calling this
        // dialog.
        toolbar.setTitle(nombrejugador);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();
        NumberTextWatcherForThousand.trimCommaOfString(subEditText.getText().toString());
        subEditText.setText(NumberTextWatcherForThousand.trimCommaOfString(preciojugador));
        // The watcher is added after setText, so the prefilled price is not passed through it; it
        // acts only on the user's later edits.
        subEditText.addTextChangedListener(new NumberTextWatcherForThousand(subEditText));
        // The price is parsed once, when the dialog opens, so both buttons of this dialog see the
        // same precioJugador. If the text is not a whole number after deletecomaOfString,
        // parseLong throws before the dialog is shown.
        precioJugador = Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(preciojugador));
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled so the request cannot be queued twice. aceptar is
                // enabled again right after queuing, and the success handler enables both.
                aceptar.setEnabled(false);
                VenderDirectamente.setEnabled(false);
                try {
                    // The typed amount goes through deletecomaOfString and is sent as a string,
                    // without being parsed to a number here.
                    cantidad = NumberTextWatcherForThousand.deletecomaOfString(subEditText.getText().toString().trim());
                    registerjugador(cantidad, userid, idjugador, idliga, alertDialog, aceptar, VenderDirectamente, butDescVenta);
                    aceptar.setEnabled(true);
                } catch (NumberFormatException e) {
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        VenderDirectamente.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aceptar.setEnabled(false);
                VenderDirectamente.setEnabled(false);
                try {
                    // The amount comes from precioJugador, fixed when the dialog opened, not from
                    // the edit field.
                    VenderDirectamente(userid, idjugador, idliga, alertDialog, aceptar, VenderDirectamente, posicion);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The dialog is shown only after every listener is wired; the requests need it to close it
        // on success.
        alertDialog.show();
    }

    /**
     * Dialog for a player already on sale. actualizar sends a new amount to the update endpoint,
     * and borrar withdraws the sale through DeleteOferta. The parameters carry the ids of the row
     * clicked, and the borrar button uses them.
     */
    private void AlertdialogVenta(final String iduser_venta, final String idjugador_venta, final String idliga_venta, final TextView buttVender) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View subView = inflater.inflate(R.layout.dialog_venta_mercado, null);
        final EditText subEditText = (EditText) subView.findViewById(R.id.dialogEditText_mercado_venta);
        // Reassigns the shared toolbar field, as alertdialog does, and titles it with the clicked
        // player's name.
        toolbar = (Toolbar) subView.findViewById(R.id.toolbar_mercado_venta);
        toolbar.setTitle(nombrejugador);
        final Button borrar = (Button) subView.findViewById(R.id.btn_cancel_mercado);
        final Button actualizar = (Button) subView.findViewById(R.id.btn_accept_mercado);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();
        NumberTextWatcherForThousand.trimCommaOfString(subEditText.getText().toString());
        subEditText.setText(NumberTextWatcherForThousand.trimCommaOfString(preciojugador));
        subEditText.addTextChangedListener(new NumberTextWatcherForThousand(subEditText));
        // Parsed the same way as in alertdialog; this dialog's buttons do not read it, but it
        // updates precioJugador to this row's price.
        precioJugador = Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(preciojugador));
        actualizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actualizar.setEnabled(false);
                borrar.setEnabled(false);
                try {
                    // The typed amount goes through deletecomaOfString and must then parse as a
                    // long. Text that fails raises NumberFormatException and no request is sent.
                    // The parsed number is turned back into a string, so the body carries plain
                    // digits.
                    apuesta = NumberTextWatcherForThousand.deletecomaOfString(subEditText.getText().toString().trim());
                    long total = Long.parseLong(apuesta);
                    String URL = "https://game-api.example/v1/Venta/actualizarVenta";
                    UpdateApuesta(String.valueOf(total), userid, idjugador, idliga, URL, alertDialog, actualizar, borrar);
                } catch (NumberFormatException e) {
                    actualizar.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    actualizar.setEnabled(true);
                }
                // actualizar is enabled again on every path, right after the request is queued or
                // the input is rejected.
                actualizar.setEnabled(true);
            }
        });
        // borrar uses the ids captured when the dialog opened. It stays disabled after queuing,
        // and the reply handlers decide when it is enabled again.
        borrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                borrar.setEnabled(false);
                actualizar.setEnabled(false);
                try {
                    String URL = "https://game-api.example/v1/Venta/borrarVenta";
                    DeleteOferta(iduser_venta, idjugador_venta, idliga_venta, URL, alertDialog, borrar, actualizar, buttVender);
                } catch (JSONException e) {
                    borrar.setEnabled(false);
                    e.printStackTrace();
                }
                borrar.setEnabled(false);
            }
        });
        alertDialog.show();
    }

    /**
     * Lists the player for sale: posts cantidad, userid, idliga and jugadorid, and shows the
     * adding label on aceptar meanwhile. A success reply goes to
     * procesarRespuestaRegistrarJugador. An error that carries no network response, such as a
     * timeout, changes nothing on screen.
     */
    private void registerjugador(String cantidad, String userid, String jugadorid, String idliga, final AlertDialog alertDialog, final Button aceptar, final Button VenderDirectamente, final TextView butDescVenta) throws JSONException {
        String URL = "https://game-api.example/v1/Venta/registrar";
        aceptar.setText(getContext().getResources().getString(R.string.Añadiendo));
        JSONObject jobject = new JSONObject();
        jobject.put("cantidad", cantidad);
        jobject.put("userid", userid);
        jobject.put("idliga", idliga);
        jobject.put("jugadorid", jugadorid);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                procesarRespuestaRegistrarJugador(response, alertDialog, aceptar, VenderDirectamente, butDescVenta);
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A 400 shows the server's mensaje, if the body has one, and
                                // enables the direct-sale button. Any other status offers a retry
                                // on aceptar and hides the direct-sale button.
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    switch (response.statusCode) {
                                        case 400:
                                            // The body is decoded with the platform default
                                            // charset, UTF-8 on Android, before trimMessage looks
                                            // for mensaje.
                                            String json = new String(response.data);
                                            String mensaje = trimMessage(json, "mensaje");
                                            if (mensaje != null) {
                                                Toast.makeText(getContext(), mensaje, Toast.LENGTH_SHORT).show();
                                            }
                                            aceptar.setText(getContext().getResources().getString(R.string.VolverAIntentar));
                                            VenderDirectamente.setEnabled(true);
                                            break;
                                        default:
                                            aceptar.setText(getContext().getResources().getString(R.string.VolverAIntentar));
                                            aceptar.setEnabled(true);
                                            VenderDirectamente.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", AdapterMyTeam.this.getContext().getResources().getString(R.string.username_api), AdapterMyTeam.this.getContext().getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        // getParamsEncoding is Volley's request encoding, UTF-8 unless overridden,
                        // so the body is declared as JSON in that charset.
                        return "application/json; charset=" + getParamsEncoding();
                    }
                }
        );
    }

    /**
     * Sells the player at once at precioJugador. One JSON body carries the same user, league and
     * player ids under several key sets (…Al, …SUP, plain, and underscored), and the price both as
     * a string (cantidad) and as a number (val_venta). A success reply and a 404 both run
     * procesarRespuestaVenderDirectamente.
     */
    private void VenderDirectamente(final String userid,
                                    final String jugadorid,
                                    final String idliga,
                                    final AlertDialog alertDialog,
                                    final Button aceptar,
                                    final Button VenderDirectamente,
                                    final int posicion)
            throws JSONException {
        String URL = "https://game-api.example/v1/jugador_has_user/VenderDirectamente";
        VenderDirectamente.setEnabled(false);
        VenderDirectamente.setText(getContext().getResources().getString(R.string.Vendiendo));
        JSONObject jobject = new JSONObject();
        jobject.put("user_idAl", userid);
        jobject.put("id_ligaAl", idliga);
        jobject.put("jugadoridAl", jugadorid);
        jobject.put("user_idSUP", userid);
        jobject.put("id_ligaSUP", idliga);
        jobject.put("jugadoridSUP", jugadorid);
        jobject.put("user_id", userid);
        jobject.put("id_liga", idliga);
        jobject.put("jugadorid", jugadorid);
        jobject.put("userid", userid);
        jobject.put("idliga", idliga);
        jobject.put("cantidad", String.valueOf(precioJugador));
        jobject.put("userid_", userid);
        jobject.put("liga_id", idliga);
        jobject.put("val_venta", precioJugador);
        jobject.put("id_jugador", jugadorid);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                procesarRespuestaVenderDirectamente(alertDialog, aceptar, VenderDirectamente, posicion);
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    switch (response.statusCode) {
                                        case 404:
                                            // A 404 is handled exactly like success, so the row is
                                            // removed from items in this case too.
                                            procesarRespuestaVenderDirectamente(alertDialog, aceptar, VenderDirectamente, posicion);
                                            break;
                                        default:
                                            // Any other status turns the direct-sale button into a
                                            // retry and hides aceptar, so only the direct sale can
                                            // be tried again.
                                            VenderDirectamente.setText(getContext().getResources().getString(R.string.VolverAIntentar));
                                            VenderDirectamente.setEnabled(true);
                                            aceptar.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", AdapterMyTeam.this.getContext().getResources().getString(R.string.username_api), AdapterMyTeam.this.getContext().getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=" + getParamsEncoding();
                    }
                }
        );
    }


    /**
     * Re-enables the dialog buttons, closes the dialog, removes the entry at posicion from items
     * and redraws. remove(int) shifts later entries down, so removing index 2 from five entries
     * leaves indexes 0 to 3. The toast uses nombrejugador, the name read at the last click.
     */
    public void procesarRespuestaVenderDirectamente(AlertDialog alertDialog,
                                                    Button button,
                                                    Button buttonD,
                                                    int posicion) {
        button.setEnabled(true);
        buttonD.setEnabled(true);
        alertDialog.dismiss();
        items.getItems().remove(posicion);
        notifyDataSetChanged();
        alertDialog.dismiss();
        Toast.makeText(getContext(), nombrejugador + " " + getContext().getResources().getString(R.string.JugadorVendido), Toast.LENGTH_SHORT).show();
    }


    /**
     * Posts the new amount with user_id, jugadorid and idliga to the URL passed in. A 400 leaves
     * the dialog and buttons as they are, apart from actualizar, which the caller has enabled
     * again. Any other status offers a retry on actualizar and hides Borrar.
     */
    private void UpdateApuesta(String cantidad, String userid, String jugadorid, String idliga, final String URL, final AlertDialog alertDialog, final Button actualizar, final Button Borrar) throws JSONException {
        actualizar.setText(getContext().getResources().getString(R.string.Actualizando));
        JSONObject jobject = new JSONObject();
        jobject.put("cantidad", cantidad);
        jobject.put("user_id", userid);
        jobject.put("jugadorid", jugadorid);
        jobject.put("idliga", idliga);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                procesarRespuestaUpdateApuesta(response, alertDialog, actualizar, Borrar);
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    switch (response.statusCode) {
                                        case 400:
                                            String json = new String(response.data);
                                            if (trimMessage(json, "mensaje") != null) {
                                            }
                                            break;
                                        default:
                                            actualizar.setText(getContext().getResources().getString(R.string.VolverAIntentar));
                                            actualizar.setEnabled(true);
                                            Borrar.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", AdapterMyTeam.this.getContext().getResources().getString(R.string.username_api), AdapterMyTeam.this.getContext().getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=" + getParamsEncoding();
                    }
                }
        );
    }

    /**
     * Withdraws the sale with user_id, jugadorid and id_liga. On success
     * procesarRespuestaDeleteOferta restores the row's sell look.
     */
    private void DeleteOferta(String userid, String jugadorid, String idliga, final String URL, final AlertDialog alertDialog, final Button borrar, final Button actualizar, final TextView butVender) throws JSONException {
        // The withdrawing label shows while the request is pending; it is replaced only by a retry
        // label or when the dialog closes.
        borrar.setText(getContext().getResources().getString(R.string.Retirando));
        JSONObject jobject = new JSONObject();
        jobject.put("user_id", userid);
        jobject.put("jugadorid", jugadorid);
        jobject.put("id_liga", idliga);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                procesarRespuestaDeleteOferta(response, alertDialog, borrar, actualizar, butVender);
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    switch (response.statusCode) {
                                        case 400:
                                            String json = new String(response.data);
                                            String mensaje = trimMessage(json, "mensaje");
                                            if (mensaje != null) {
                                                // A 400 with a mensaje, like any other status, turns
                                                // borrar into a retry and hides actualizar; a 400
                                                // whose body has no mensaje changes nothing on
                                                // screen.
                                                borrar.setText(getContext().getResources().getString(R.string.VolverAIntentar));
                                                actualizar.setVisibility(View.GONE);
                                                borrar.setEnabled(true);
                                            }
                                            break;
                                        default:
                                            borrar.setText(getContext().getResources().getString(R.string.VolverAIntentar));
                                            actualizar.setVisibility(View.GONE);
                                            borrar.setEnabled(true);
                                            break;
                                    }
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", AdapterMyTeam.this.getContext().getResources().getString(R.string.username_api), AdapterMyTeam.this.getContext().getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=" + getParamsEncoding();
                    }
                }
        );
    }


    /**
     * estado "1" means the player is listed. The row button switches to the on-sale label,
     * background and colour, so a later click opens AlertdialogVenta, and the dialog closes. "2"
     * or any other value leaves the dialog open with both buttons enabled. A reply without estado
     * has its stack trace printed.
     */
    public void procesarRespuestaRegistrarJugador(JSONObject response,
                                                  AlertDialog alertDialog,
                                                  Button button,
                                                  Button buttonD,
                                                  TextView butDescVenta) {
        button.setEnabled(true);
        buttonD.setEnabled(true);
        try {
            String estado = response.getString("estado");
            switch (estado) {
                case "1":
                    butDescVenta.setText(getContext().getResources().getString(R.string.JugadorEnVenta));
                    butDescVenta.setBackgroundResource(R.drawable.backg_butt_onsale);
                    butDescVenta.setTextColor(getContext().getResources().getColor(R.color.Onsale));
                    alertDialog.dismiss();
                    break;
                case "2":
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * estado "1" puts the row button back to the sell label and dark text, so the next click opens
     * the sell dialog again, and then closes the dialog. Any other value leaves the dialog open,
     * with both buttons enabled.
     */
    public void procesarRespuestaDeleteOferta(JSONObject response, AlertDialog alertDialog, Button button, Button buttonD, TextView butVender) {
        button.setEnabled(true);
        buttonD.setEnabled(true);
        Log.e("ASDFd", "dsfsdfsdf");
        try {
            String estado = response.getString("estado");
            switch (estado) {
                case "1":
                    butVender.setText(getContext().getResources().getString(R.string.VenderJugador));
                    butVender.setBackgroundResource(R.drawable.backg_butt_onsale);
                    butVender.setTextColor(Color.parseColor("#FF131415"));
                    alertDialog.dismiss();
                    break;
                case "2":
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * estado is mapped to resultado 0, 1 or -1, and only 0 (from "1") shows the updated toast.
     * After the switch the list is redrawn and the dialog dismissed whatever estado was, and also
     * when estado is missing and the JSONException is caught. So "2" closes the dialog too,
     * without a message.
     */
    public void procesarRespuestaUpdateApuesta(JSONObject response, AlertDialog alertDialog, Button button, Button buttonD) {
        button.setEnabled(true);
        buttonD.setEnabled(true);
        try {
            int resultado = 0;
            String estado = response.getString("estado");
            switch (estado) {
                case "1":
                    resultado = 0;
                    break;
                case "2":
                    resultado = 1;
                    break;
                default:
                    resultado = -1;
                    break;
            }
            switch (resultado) {
                case 0:
                    alertDialog.dismiss();
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.Actualizado), Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
        alertDialog.dismiss();

    }

    /**
     * Discard dialog. getContext() is cast to AppCompatActivity and the dialog's toolbar becomes
     * the activity's support action bar, so this adapter needs an AppCompatActivity context or the
     * cast throws. The toolbar's navigation click closes the dialog.
     */
    private void AlertDialogDescartarJugadorYdinero(final String idjugador, final String clausula, final String valorjugador, final TextView button) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View subView = inflater.inflate(R.layout.dialog_descartarjugador_user, null);
        final Button DescartarJugador = (Button) subView.findViewById(R.id.btn_descartarjguador);
        final ProgressBar progressBar_actuEscudo = (ProgressBar) subView.findViewById(R.id.progressBar_cambiarNombreEquipo);
        final Toolbar toolbar = (Toolbar) subView.findViewById(R.id.toolbar_descartarjugador_dialog);
        ((AppCompatActivity) getContext()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getContext()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getContext()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        final RadioGroup contenedor = (RadioGroup) subView.findViewById(R.id.opciones_descartarjugador);
        // Options are read by child index: 0 discards only the player, 1 discards with
        // valorjugador as the amount, and 2 with clausula. The layout has to keep the three
        // RadioButtons first in the group, in that order.
        final RadioButton opcionI2 = (RadioButton) contenedor.getChildAt(1);
        final RadioButton opcionI1 = (RadioButton) contenedor.getChildAt(0);
        final RadioButton opcionI3 = (RadioButton) contenedor.getChildAt(2);
        // The first option is preselected, so pressing the button without changing anything
        // discards only the player.
        opcionI1.setChecked(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();
        // Clicks are not blocked while a request is pending, so each press queues another request.
        DescartarJugador.setText(getContext().getResources().getString(R.string.Descartar));
        DescartarJugador.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If no option is checked, nothing is sent. Each request reports through its
                // Respuesta handler, which updates the row button passed in.
                try {
                    if (opcionI1.isChecked()) {
                        DescartarSoloJugador(idjugador, alertDialog, progressBar_actuEscudo, button);
                    } else if (opcionI2.isChecked()) {
                        DescartarJugadorYdinero(idjugador, valorjugador, alertDialog, progressBar_actuEscudo, button);
                    } else if (opcionI3.isChecked()) {
                        DescartarJugadorYdinero(idjugador, clausula, alertDialog, progressBar_actuEscudo, button);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Posts the amount, idjugador and the league, sending userid as both iduser1 and iduser_ and
     * idliga as both idliga and idliga_. A 400 toasts the server's mensaje if present, and any
     * other status shows a generic server-error toast. In both error cases the dialog stays open.
     */
    private void DescartarJugadorYdinero(String jugadorid, String cantidad, final AlertDialog alertDialog, final ProgressBar progressBar, final TextView button) throws JSONException {
        String URL = "https://game-api.example/v1/AjustesLiga/DescartarJugadorYdineroMet1";
        JSONObject jobject = new JSONObject();
        jobject.put("iduser1", userid);
        jobject.put("idliga", idliga);
        jobject.put("cantidad", cantidad);
        jobject.put("idjugador", jugadorid);
        jobject.put("iduser_", userid);
        jobject.put("idliga_", idliga);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                RespuestaDescartarJugadorYdinero(response, alertDialog, progressBar, button);
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    switch (response.statusCode) {
                                        case 400:
                                            String json = new String(response.data);
                                            String mensaje = trimMessage(json, "mensaje");
                                            if (mensaje != null) {
                                                Toast.makeText(getContext(), mensaje, Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        default:
                                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", AdapterMyTeam.this.getContext().getResources().getString(R.string.username_api), AdapterMyTeam.this.getContext().getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=" + getParamsEncoding();
                    }
                }
        );
    }

    /**
     * Only estado "1" counts as success. It hides the progress bar, closes the dialog, adds the
     * player to descartados, and disables the row button with the discarded label. The id added is
     * the idjugador field, set at the last row click, not a parameter; descartados then keeps
     * getView showing that player as discarded when rows are rebound.
     */
    public void RespuestaDescartarJugadorYdinero(JSONObject response, AlertDialog alertDialog, ProgressBar progressBar, TextView button) {
        try {
            int resultado = 0;
            String estado = response.getString("estado");
            switch (estado) {
                case "1":
                    resultado = 0;
                    break;
                case "2":
                    resultado = 1;
                    break;
                default:
                    resultado = -1;
                    break;
            }
            switch (resultado) {
                case 0:
                    progressBar.setVisibility(View.GONE);
                    alertDialog.dismiss();
                    descartados.add(idjugador);
                    button.setEnabled(false);
                    button.setText(getContext().getResources().getString(R.string.Descartado));
                    break;
                case -1:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request pattern as DescartarJugadorYdinero without an amount: only idjugador, iduser_
     * and idliga_ go to the discard endpoint, with the same error toasts.
     */
    private void DescartarSoloJugador(String jugadorid, final AlertDialog alertDialog, final ProgressBar progressBar, final TextView button) throws JSONException {
        String URL = "https://game-api.example/v1/AjustesLiga/DescartarJugador";
        JSONObject jobject = new JSONObject();
        jobject.put("idjugador", jugadorid);
        jobject.put("iduser_", userid);
        jobject.put("idliga_", idliga);

        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                RespuestaDescartarSoloJugador(response, alertDialog, progressBar, button);
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkResponse response = error.networkResponse;
                                if (response != null && response.data != null) {
                                    switch (response.statusCode) {
                                        case 400:
                                            String json = new String(response.data);
                                            String mensaje = trimMessage(json, "mensaje");
                                            if (mensaje != null) {
                                                Toast.makeText(getContext(), mensaje, Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        default:
                                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", AdapterMyTeam.this.getContext().getResources().getString(R.string.username_api), AdapterMyTeam.this.getContext().getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=" + getParamsEncoding();
                    }
                }
        );
    }

    /**
     * Same handling as RespuestaDescartarJugadorYdinero: "1" closes the dialog, adds the idjugador
     * field to descartados and marks the row button discarded, while "2" or another value changes
     * nothing visible.
     */
    private void RespuestaDescartarSoloJugador(JSONObject response, AlertDialog alertDialog, ProgressBar progressBar, TextView button) {
        try {
            int resultado = 0;
            String estado = response.getString("estado");
            switch (estado) {
                case "1":
                    resultado = 0;
                    break;
                case "2":
                    resultado = 1;
                    break;
                default:
                    resultado = -1;
                    break;
            }
            switch (resultado) {
                case 0:
                    progressBar.setVisibility(View.GONE);
                    alertDialog.dismiss();
                    descartados.add(idjugador);
                    button.setEnabled(false);
                    button.setText(getContext().getResources().getString(R.string.Descartado));
                    break;
                case -1:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Headers for the constructor's AGsonRequest. getContext() already works there because
     * super(context, 0) runs first. The map matches the per-request overrides: Content-Type ends
     * as "application/json" after the second put, plus Accept and Basic Authorization.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        String creds = String.format("%s:%s", getContext().getResources().getString(R.string.username_api), getContext().getResources().getString(R.string.pass_api));
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    /**
     * Returns the value under key from JSON object text; for example, {"mensaje":"x"} with key
     * "mensaje" gives "x". Text that is not a JSON object, or that has no such key, gives null
     * after the stack trace is printed. getString returns a non-string value, such as a number, as
     * its string form.
     */
    public String trimMessage(String json, String key) {
        String trimmedString = null;
        try {
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return trimmedString;
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }
}
