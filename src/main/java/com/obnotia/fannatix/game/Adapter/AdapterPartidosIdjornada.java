/*
 * Fills a list with the matches of one round. The constructor posts the league and round ids to a
 * web service, using the Basic authentication headers built by getHeaders, and the parsed reply
 * becomes the adapter's data before the list is told to redraw. getView binds each match row: team
 * names, scores, ids and crest images loaded through the shared Volley image loader. It also sets
 * a status area whose text, colours and icon depend on the match state code. For live matches
 * iniciarTimerTask starts a blinking timer stored as the icon's tag, and each rebinding clears
 * that tag so the old timer stops itself.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.ListMatchesPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.ListMatchesClass;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterPartidosIdjornada extends ArrayAdapter implements Filterable {

    /**
     * Shared Volley loader for the crest images; getView fetches it again if it is null.
     */
    ImageLoader imageLoader;
    /**
     * Prefix that each crest path from the reply is appended to, with no separator added.
     */
    String URL_BASE;
    private static final String TAG="ADAPTER JORNADA PARTIDO";

    /**
     * Stays null until the reply arrives, so getCount reports 0 and getView is not asked for rows
     * before then.
     */
    ListMatchesPost items;


    private long SPLASH_DELAY = 1250;

    /**
     * Only queues the request, so the adapter starts empty. JSONException comes from building the
     * request body.
     */
    public AdapterPartidosIdjornada(Context context, int Tipoliga, String idjornada) throws JSONException {
        // Resource 0 is passed because getView inflates its own row layout.
        super(context, 0);

        this.imageLoader= VolleySingleton.getInstance(getContext()).getImageLoader();
        this.URL_BASE="https://api.sports-app.example/v1/equipos";

        final String URL_POST="https://api.sports-app.example/v1/Jornada/obtenerPartidosJornada";
        JSONObject jobject = new JSONObject();
        // The body becomes {"id_liga": Tipoliga, "idjornada": idjornada}.
        jobject.put("id_liga",Tipoliga);
        jobject.put("idjornada",idjornada);



            VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new AGsonRequest<ListMatchesPost>(URL_POST, jobject,ListMatchesPost.class, getHeaders(),
                        new Response.Listener<ListMatchesPost>() {
                            @Override
                            public void onResponse(ListMatchesPost response) {
                                // Each reply replaces the whole list.
                                items=response;
                                notifyDataSetChanged();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only a log line is written, and the list keeps what it had:
                        // empty if no reply came before.
                        Log.d(TAG,"Error Volley:"+error.getMessage());
                    }
                }
                ));




    }

    @Override
    public int getCount() {
        // Counts the parsed matches, or 0 while no reply has arrived.
        return items!=null? items.getItems().size():0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItemView = convertView;

        if (listItemView == null) {
            // A row handed back by the list for reuse is not inflated again.
            listItemView = layoutInflater.inflate(R.layout.grid_part_jornada, parent, false);
        }


        ListMatchesClass item=items.getItems().get(position);


            if(imageLoader==null) {
                imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
            }

            if (listItemView!=null) {
                // Because listItemView is never null at this point, every call builds a new holder
                // and looks up all twelve views again.
                holder= new ViewHolder();

                holder.imglocal=(NetworkImageView)listItemView.findViewById(R.id.img_eqloc_jornada);
                holder.resultado_local=(TextView)listItemView.findViewById(R.id.res_eq_loc);
                holder.resultado_vis=(TextView)listItemView.findViewById(R.id.res_eq_vis);
                holder.imgvis=(NetworkImageView)listItemView.findViewById(R.id.img_eqvis_jornada);
                holder.fecha_partido=(TextView)listItemView.findViewById(R.id.fecha_part_jornada);
                holder.partido_idpartido=(TextView)listItemView.findViewById(R.id.idpart_jornada);
                holder.idequipolocal=(TextView)listItemView.findViewById(R.id.idequipolocal_partido);
                holder.idequipoVisitante=(TextView)listItemView.findViewById(R.id.idequipovisitante_partido);
                holder.nombreequipoLocal=(TextView)listItemView.findViewById(R.id.nombreequipoLocal);
                holder.nombreequipoVisitante=(TextView)listItemView.findViewById(R.id.nombreequipoVisitante);
                holder.image_direct=(ImageView)listItemView.findViewById(R.id.image_direct);
                holder.linear_status_match=(LinearLayout)listItemView.findViewById(R.id.linear_status_match);

                listItemView.setTag(holder);
            }else{
                holder=(ViewHolder)listItemView.getTag();
            }


            holder.nombreequipoLocal.setText(item.getNomlocal());
            holder.nombreequipoVisitante.setText(item.getNomvis());
            holder.resultado_local.setText(item.getResultado_local());
            holder.resultado_vis.setText(item.getResultado_vis());

        String numhora = item.getHora_partido();
        String diaPartido = item.getFecha_partido();
        String hora_partido;

        // A reused row first drops the status look of the match it showed: its blinking timer
        // stops at its next tick, and icon, background and text colour are those of a new row
        holder.image_direct.setTag(null);
        holder.image_direct.setVisibility(View.GONE);
        holder.linear_status_match.setBackgroundResource(0);
        // Copies the team-name colours to restore the default text colour that states 1, 2, 3 and
        // 4 replace.
        holder.fecha_partido.setTextColor(holder.nombreequipoLocal.getTextColors());

        // The state arrives as a string code. States "0" to "4" each get their own look, and any
        // other code keeps only the reset above.
        if(item.getEstado().equals("0")){
            // The server sends the literal text "null" for a missing value. A missing time becomes
            // a single space, so the row shows the day followed by two spaces.
            if(numhora.equals("null")){
                hora_partido=" ";
            } else{
                hora_partido=item.getHora_partido();
            }
            if(diaPartido.equals("null")){
                holder.fecha_partido.setText(getContext().getResources().getString(R.string.PorDeterminar));
            } else{
                // Worked example: day "Martes" and time "18:00" show the localized Martes string,
                // then " 18:00". A day not in the list shows the not-yet-decided text.
                switch(diaPartido){
                    case "Lunes":
                        holder.fecha_partido.setText(getContext().getResources().getString(R.string.Lunes)+" "+hora_partido);
                        break;
                    case "Martes":
                        holder.fecha_partido.setText(getContext().getResources().getString(R.string.Martes)+" "+hora_partido);
                        break;
                    case "Miercoles":
                        holder.fecha_partido.setText(getContext().getResources().getString(R.string.Mieroles)+" "+hora_partido);
                        break;
                    case "Jueves":
                        holder.fecha_partido.setText(getContext().getResources().getString(R.string.Jueves)+" "+hora_partido);
                        break;
                    case "Viernes":
                        holder.fecha_partido.setText(getContext().getResources().getString(R.string.Viernes)+" "+hora_partido);
                        break;
                    case "Sabado":
                        holder.fecha_partido.setText(getContext().getResources().getString(R.string.Sabado)+" "+hora_partido);
                        break;
                    case "Domingo":
                        holder.fecha_partido.setText(getContext().getResources().getString(R.string.Domingo)+" "+hora_partido);
                        break;
                    default:
                        holder.fecha_partido.setText(getContext().getResources().getString(R.string.PorDeterminar));
                        break;
                }
            }
        } else if(item.getEstado().equals("1")){
            holder.fecha_partido.setVisibility(View.VISIBLE);
            holder.fecha_partido.setText(getContext().getResources().getString(R.string.Direct_status));
            holder.image_direct.setImageResource(R.drawable.circle);
            // The icon was just set GONE. The first tick shows it, the next hides it as INVISIBLE,
            // and so on every 1200 ms.
            iniciarTimerTask(holder.image_direct);
            holder.fecha_partido.setTextColor(Color.WHITE);
            holder.linear_status_match.setBackgroundResource(R.drawable.background_linear);
        } else if(item.getEstado().equals("2")){
            holder.fecha_partido.setVisibility(View.VISIBLE);
            holder.linear_status_match.setBackgroundResource(R.drawable.backg_with_radius_orange);
            // A pause icon is shown steadily with no timer. Any earlier timer of this row already
            // lost its tag and stops at its next tick.
            holder.image_direct.setImageResource(R.drawable.ic_pause_white_24px);
            holder.image_direct.setVisibility(View.VISIBLE);
            holder.fecha_partido.setText(getContext().getResources().getString(R.string.BreakTime_status));
            holder.fecha_partido.setTextColor(Color.WHITE);
        } else if(item.getEstado().equals("3")){
            holder.fecha_partido.setVisibility(View.VISIBLE);
            holder.fecha_partido.setText(getContext().getResources().getString(R.string.Finished_status));
            // States "3" and "4" share this grey text and keep the default background and hidden
            // icon.
            holder.fecha_partido.setTextColor(Color.parseColor("#FF7A7979"));
        } else if(item.getEstado().equals("4")){
            holder.fecha_partido.setVisibility(View.VISIBLE);
            holder.fecha_partido.setText(getContext().getResources().getString(R.string.Deferred_status));
            holder.fecha_partido.setTextColor(Color.parseColor("#FF7A7979"));
        }

            holder.partido_idpartido.setText(item.getPartido_idpartido());
            holder.idequipolocal.setText(item.getIdequipolocal());
            holder.idequipoVisitante.setText(item.getIdequipovisitante());
            holder.imglocal.setImageUrl(URL_BASE+item.getImglocal(),imageLoader);
            holder.imgvis.setImageUrl(URL_BASE+item.getImgvis(),imageLoader);

        return listItemView;

    }


    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId return the position itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the twelve row views that getView fills.
     */
    static class ViewHolder{
        NetworkImageView imglocal;
        TextView resultado_local;
        TextView resultado_vis;
        NetworkImageView imgvis;
        TextView fecha_partido;
        TextView partido_idpartido;
        TextView idequipolocal;
        TextView idequipoVisitante;
        TextView nombreequipoLocal;
        TextView nombreequipoVisitante;
        ImageView image_direct;
        LinearLayout linear_status_match;

    }




    // Makes the live indicator blink, restarting the timer whenever it runs out
    private void iniciarTimerTask(final ImageView imagestatus){
        // The total length is 900000000 ms, about 250 hours, and the image toggles every 1200 ms.
        // Because onFinish calls start() again, the timer runs until its image is bound again (the
        // image keeps only its latest timer as its tag) or is in no window (a row only measured, or
        // one of a closed screen).
        CountDownTimer cdt = new CountDownTimer(900000000, 1200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This check comes before any toggling, so a timer left over from an earlier
                // binding never blinks a row that now shows another match.
                if(imagestatus.getTag()!=this || imagestatus.getWindowToken()==null){
                    cancel();
                    return;
                }
                // INVISIBLE is used for the hidden phase, not GONE, so the row's layout keeps its
                // size while blinking.
                if(imagestatus.getVisibility()!= View.INVISIBLE &&
                        imagestatus.getVisibility()!=View.GONE){
                    imagestatus.setVisibility(View.INVISIBLE);
                }
                else {
                    imagestatus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                start();
            }
        };
        // The tag is set before start so the first tick already finds its own timer as the tag and
        // keeps running.
        imagestatus.setTag(cdt);
        cdt.start();
    }

    public Map<String, String> getHeaders(){
        HashMap<String, String> headers=new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept","application/json");
        // HashMap keeps one value per key, so this replaces the earlier Content-Type and
        // "application/json" is sent.
        headers.put("Content-Type", "application/json");
        String creds=String.format("%s:%s",getContext().getResources().getString(R.string.username_api),getContext().getResources().getString(R.string.pass_api));
        // NO_WRAP keeps the encoded credentials on one line, since a line break would end the
        // header value.
        String auth="Basic "+ Base64.encodeToString(creds.getBytes(),Base64.NO_WRAP);
        headers.put("Authorization",auth);

        return headers;
    }

}
