/*
 * Loads one player's per-round points over HTTP and shows one list row per round. Each row has
 * icons for cards, substitutions, goals, assists, penalty goals and own goals, plus a points bar.
 * The constructor sends a JSON POST through the shared Volley queue. When the reply arrives it
 * replaces the items field and calls notifyDataSetChanged, so the list calls getCount and getView
 * again; until then getCount reports zero and no row is drawn. Each getView call also totals
 * matches, goals, penalty goals, own goals and points across all rows and passes them to the
 * hosting activity, so the adapter must be built with that activity as its Context.
 */
package com.obnotia.fannatix.game.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obnotia.fannatix.game.Activities.PerfilJugadorActivity;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.PointsProfilePlayerPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.ProfilePlayerPoints;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from the items response object rather than from ArrayAdapter's own list, which stays
 * empty after super(context, 0); that is why getCount and getView are overridden to read items
 * directly.
 */
public class AdapterPerfilJugador extends ArrayAdapter implements Filterable {

    /**
     * Used only as the tag of the Volley error log line.
     */
    private static final String TAG = "PostAdapterJugadores";
    /**
     * Null until the first successful response. Of the methods that read it, only getCount checks
     * for null; getView and the totals helpers rely on getCount having returned a non-zero size
     * first.
     */
    PointsProfilePlayerPost items;

    /**
     * Endpoint that receives the POST carrying the team id and player id built in the constructor.
     */
    final String URL_POST = "https://game.example/api/api.service.example/v1/Perfiljugador/obtenerlistajornadajugador";

    /**
     * Field initializers run after super(context, 0), so getContext() already returns the
     * constructor's context when this line runs.
     */
    ImageLoader imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

    /**
     * Adds the points of each row below 999 and skips rows at 999 or above, the same filter
     * getCountmatchesPlayed uses, so the total and the match count cover the same rows. For rows
     * with points 5, -2 and 1000 it returns 3.0.
     */
    private double getSumPointsplayers(){
        double sumapuntosjugador = 0;
        for (ProfilePlayerPoints jugadores : items.getItems()) {
            if(jugadores.getPuntos()<999) {
                sumapuntosjugador += jugadores.getPuntos();
            }
        }
        return sumapuntosjugador;
    }
    /**
     * Counts the rows whose points are below 999. For rows with points 5, -2 and 1000 the result
     * is 2.
     */
    private int getCountmatchesPlayed(){
        int partidosjpu = 0;
        for (ProfilePlayerPoints jugadores : items.getItems()) {
            if(jugadores.getPuntos()<999) {
                partidosjpu +=1;
            }
        }
        return partidosjpu;
    }

    /**
     * Adds goals from every row with no points filter, so a round left out of the match count
     * still adds its goals here.
     */
    private int getSumGoalsPlayer(){
        int goles = 0;
        for (ProfilePlayerPoints jugadores : items.getItems()) {
            goles +=jugadores.getGol();
        }
        return goles;
    }

    /**
     * Adds penalty goals from every row, again without the 999 points filter.
     */
    private int getSumGoalsPenaltyPlayer(){
        int golespenalti = 0;
        for (ProfilePlayerPoints jugadores : items.getItems()) {
            golespenalti +=jugadores.getGol_penalti();
        }
        return golespenalti;
    }

    /**
     * Adds own goals from every row, without the points filter; the same per-row field also picks
     * how many own-goal icons getView shows.
     */
    private int getSumAutoGolPlayer(){
        int autogol = 0;
        for (ProfilePlayerPoints jugadores : items.getItems()) {
            autogol += jugadores.getGol_en_propia();
        }
        return autogol;
    }

    /**
     * Only queues the request and returns at once; the list stays empty until onResponse runs,
     * which Volley delivers on the main thread. JSONException is declared because JSONObject.put
     * declares it.
     */
    public AdapterPerfilJugador(Context context,String idjugador,String Idequipo) throws JSONException {
        super(context,0);

        // The request body is a JSON object with the string keys idequipo and idjugador holding
        // the two ids exactly as passed in.
        JSONObject jobject = new JSONObject();
        jobject.put("idequipo", Idequipo);
        jobject.put("idjugador", idjugador);

        // getHeaders() is called here, while the request is being built, so the header map,
        // including the Authorization value, is made once per adapter.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(
                new AGsonRequest<PointsProfilePlayerPost>(
                        URL_POST,
                        jobject,
                        PointsProfilePlayerPost.class,
                        getHeaders(),
                        new Response.Listener<PointsProfilePlayerPost>() {
                            @Override
                            public void onResponse(PointsProfilePlayerPost response) {
                                // The whole response replaces any earlier data; nothing is merged
                                // with rows from a previous reply.
                                items = response;
                                // Makes the attached list call getCount and getView again so the
                                // new rows, and the totals sent from getView, appear.
                                notifyDataSetChanged();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure items is left as it was, null if no reply has arrived
                                // yet, so getCount keeps reporting zero rows and this log line is
                                // the only trace of the error.
                                Log.d(TAG, "Error Volley:" + error.getMessage());
                            }
                        }
                )
        );
    }

    /**
     * Guards the null items field so the list can be drawn before the response arrives. With items
     * null it returns 0, and the list then asks getView for no position.
     */
    @Override
    public int getCount() {
        int count;
        if (items != null) {
            count = items.getItems().size();
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Returns the position itself, boxed as an Integer, not the row object; code that needs a
     * round's data reads items.getItems() instead.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Row ids are positions, so an id names a slot in the list, not a particular round.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one round's row. Before returning it recomputes the five totals over all rows and
     * pushes them to the activity through setPartidosJugados, so this happens on every row bind
     * and the activity receives the totals repeatedly.
     */
    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the list is reused when one is given; otherwise the row layout is
        // inflated with attachToRoot false, since the list attaches the view itself.
        View listItemView = convertView;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (listItemView == null) {
            listItemView = layoutInflater.inflate(R.layout.list_jug_punts_perfil, parent, false);
        }

        // Dereferences items without a null check; this works because getView is only reached for
        // positions below getCount, which needs items to be set.
        ProfilePlayerPoints item = items.getItems().get(position);

        // Fetches the shared image loader again if the field has been set to null.
        if (imageLoader == null) {
            imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
        }

        // listItemView is non-null by this point, so the first branch runs on each call: every
        // view is looked up afresh and the new holder is stored as the row's tag.
        final ViewHolder holder;
        if (listItemView != null) {
            holder = new ViewHolder();

            holder.jornada = (TextView)listItemView.findViewById(R.id.idjornada_pnts);
            holder.pntnegativos = (TextView)listItemView.findViewById(R.id.pnts_negativos);
            holder.pntspositivos = (TextView)listItemView.findViewById(R.id.pnts_positivos);
            holder.golpropiau = (CircleImageView)listItemView.findViewById(R.id.golpropiau);
            holder.golpropiad = (CircleImageView)listItemView.findViewById(R.id.golpropiad);
            holder.golpropiat = (CircleImageView)listItemView.findViewById(R.id.golpropiat);
            holder.img1 = (CircleImageView)listItemView.findViewById(R.id.imguloc);
            holder.img2 = (CircleImageView)listItemView.findViewById(R.id.imgdloc);
            holder.img3 = (CircleImageView)listItemView.findViewById(R.id.imgtloc);
            holder.img4 = (CircleImageView)listItemView.findViewById(R.id.imgcloc);
            holder.img5 = (CircleImageView)listItemView.findViewById(R.id.imgciloc);
            holder.img6 = (CircleImageView)listItemView.findViewById(R.id.imgsloc);
            holder.img7 = (CircleImageView)listItemView.findViewById(R.id.imgsiloc);
            holder.img8 = (CircleImageView)listItemView.findViewById(R.id.imgoloc);
            holder.img9 = (CircleImageView)listItemView.findViewById(R.id.imgnloc);
            holder.img10 = (CircleImageView)listItemView.findViewById(R.id.imgdiloc);
            holder.golpenu = (CircleImageView)listItemView.findViewById(R.id.golpenu);
            holder.golpend = (CircleImageView)listItemView.findViewById(R.id.golpend);
            holder.golpent = (CircleImageView)listItemView.findViewById(R.id.golpent);
            holder.golpenuc = (CircleImageView)listItemView.findViewById(R.id.golpenuc);
            holder.golibreu = (CircleImageView)listItemView.findViewById(R.id.golibreu);
            holder.golibred = (CircleImageView)listItemView.findViewById(R.id.golibred);
            holder.golibret = (CircleImageView)listItemView.findViewById(R.id.golibret);
            holder.img11 = (ImageView)listItemView.findViewById(R.id.imgonloc);
            holder.img12 = (ImageView)listItemView.findViewById(R.id.imgdoloc);
            holder.img13 = (ImageView)listItemView.findViewById(R.id.imgexloc);

            // Storing the holder as the tag lets a recycled view carry its view references along
            // with it.
            listItemView.setTag(holder);
        } else {
            holder = (ViewHolder) listItemView.getTag();
        }

        // The round label is set first. Each icon switch that follows sets the image and
        // visibility of every view in its group, because a recycled row may still show icons from
        // another round.
        holder.jornada.setText(item.getIdjornada());

        // Card type 1 is yellow, 2 is double and 3 is red. Any other value hides img11.
        switch(item.getTipotarjeta()){
            case 1: holder.img11.setImageResource(R.drawable.tarjeta_amarilla);
                holder.img11.setVisibility(View.VISIBLE);
                break;
            case 2: holder.img11.setImageResource(R.drawable.tarjeta_doble);
                holder.img11.setVisibility(View.VISIBLE);
                break;
            case 3: holder.img11.setImageResource(R.drawable.tarjeta_roja);
                holder.img11.setVisibility(View.VISIBLE);
                break;
            default: holder.img11.setVisibility(View.GONE);
                break;
        }

        // Type 1 shows the leaving icon in img13. Types 2 and 3 share img12, with the entering
        // icon for 2 and the entering-and-leaving icon for 3. Each hides the other icon.
        switch(item.getSustitucion()){
            case 1: holder.img13.setImageResource(R.drawable.jugador_sale);
                holder.img13.setVisibility(View.VISIBLE);
                holder.img12.setVisibility(View.GONE);
                break;
            case 2: holder.img12.setImageResource(R.drawable.jugador_entra);
                holder.img12.setVisibility(View.VISIBLE);
                holder.img13.setVisibility(View.GONE);
                break;
            case 3: holder.img12.setImageResource(R.drawable.jugador_entra_sale);
                holder.img12.setVisibility(View.VISIBLE);
                holder.img13.setVisibility(View.GONE);
                break;
            // Any substitution value outside 1 to 3 hides both substitution icons.
            default: holder.img12.setVisibility(View.GONE);
                holder.img13.setVisibility(View.GONE);
                break;
        }

        // Own goals: a count from 1 to 3 fills golpropiau, golpropiad and golpropiat in that order
        // and hides the rest; for example, 2 shows the first two and hides golpropiat. 0 or any
        // other value hides all three.
        switch(item.getGol_en_propia()){
            case 1: holder.golpropiau.setImageResource(R.drawable.gol_propiapuerta);
                holder.golpropiau.setVisibility(View.VISIBLE);
                holder.golpropiad.setVisibility(View.GONE);
                holder.golpropiat.setVisibility(View.GONE);
                break;
            case 2: holder.golpropiau.setImageResource(R.drawable.gol_propiapuerta);
                holder.golpropiad.setImageResource(R.drawable.gol_propiapuerta);

                holder.golpropiau.setVisibility(View.VISIBLE);
                holder.golpropiad.setVisibility(View.VISIBLE);
                holder.golpropiat.setVisibility(View.GONE);
                break;
            case 3: holder.golpropiau.setImageResource(R.drawable.gol_propiapuerta);
                holder.golpropiad.setImageResource(R.drawable.gol_propiapuerta);
                holder.golpropiat.setImageResource(R.drawable.gol_propiapuerta);

                holder.golpropiau.setVisibility(View.VISIBLE);
                holder.golpropiad.setVisibility(View.VISIBLE);
                holder.golpropiat.setVisibility(View.VISIBLE);
                break;
            default: holder.golpropiau.setVisibility(View.GONE);
                holder.golpropiad.setVisibility(View.GONE);
                holder.golpropiat.setVisibility(View.GONE);
                break;
        }

        // Goals: a count n from 1 to 6 shows img1 through the nth icon and hides the rest. For
        // example, 4 shows img1 to img4 and hides img5 and img6; 0, negative values or counts
        // above 6 hide all six.
        switch(item.getGol()){
            case 1: holder.img1.setImageResource(R.drawable.gol);
                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
                holder.img4.setVisibility(View.GONE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                break;
            case 2: holder.img1.setImageResource(R.drawable.gol);
                holder.img2.setImageResource(R.drawable.gol);

                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.GONE);
                holder.img4.setVisibility(View.GONE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                break;
            case 3: holder.img1.setImageResource(R.drawable.gol);
                holder.img2.setImageResource(R.drawable.gol);
                holder.img3.setImageResource(R.drawable.gol);

                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.GONE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                break;
            case 4: holder.img1.setImageResource(R.drawable.gol);
                holder.img2.setImageResource(R.drawable.gol);
                holder.img3.setImageResource(R.drawable.gol);
                holder.img4.setImageResource(R.drawable.gol);

                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                break;
            case 5: holder.img1.setImageResource(R.drawable.gol);
                holder.img2.setImageResource(R.drawable.gol);
                holder.img3.setImageResource(R.drawable.gol);
                holder.img4.setImageResource(R.drawable.gol);
                holder.img5.setImageResource(R.drawable.gol);

                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                holder.img5.setVisibility(View.VISIBLE);
                holder.img6.setVisibility(View.GONE);
                break;
            case 6: holder.img1.setImageResource(R.drawable.gol);
                holder.img2.setImageResource(R.drawable.gol);
                holder.img3.setImageResource(R.drawable.gol);
                holder.img4.setImageResource(R.drawable.gol);
                holder.img5.setImageResource(R.drawable.gol);
                holder.img6.setImageResource(R.drawable.gol);

                holder.img1.setVisibility(View.VISIBLE);
                holder.img2.setVisibility(View.VISIBLE);
                holder.img3.setVisibility(View.VISIBLE);
                holder.img4.setVisibility(View.VISIBLE);
                holder.img5.setVisibility(View.VISIBLE);
                holder.img6.setVisibility(View.VISIBLE);
                break;
            default: holder.img1.setVisibility(View.GONE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
                holder.img4.setVisibility(View.GONE);
                holder.img5.setVisibility(View.GONE);
                holder.img6.setVisibility(View.GONE);
                break;
        }

        // Shows up to four assist icons, filled in order img7 to img10. Other counts hide all four.
        switch(item.getAsistencias()){
            case 1: holder.img7.setImageResource(R.drawable.asistencia);
                holder.img7.setVisibility(View.VISIBLE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                holder.img10.setVisibility(View.GONE);
                break;
            case 2: holder.img7.setImageResource(R.drawable.asistencia);
                holder.img8.setImageResource(R.drawable.asistencia);

                holder.img7.setVisibility(View.VISIBLE);
                holder.img8.setVisibility(View.VISIBLE);
                holder.img9.setVisibility(View.GONE);
                holder.img10.setVisibility(View.GONE);
                break;
            case 3: holder.img7.setImageResource(R.drawable.asistencia);
                holder.img8.setImageResource(R.drawable.asistencia);
                holder.img9.setImageResource(R.drawable.asistencia);

                holder.img7.setVisibility(View.VISIBLE);
                holder.img8.setVisibility(View.VISIBLE);
                holder.img9.setVisibility(View.VISIBLE);
                holder.img10.setVisibility(View.GONE);
                break;
            case 4: holder.img7.setImageResource(R.drawable.asistencia);
                holder.img8.setImageResource(R.drawable.asistencia);
                holder.img9.setImageResource(R.drawable.asistencia);
                holder.img10.setImageResource(R.drawable.asistencia);

                holder.img7.setVisibility(View.VISIBLE);
                holder.img8.setVisibility(View.VISIBLE);
                holder.img9.setVisibility(View.VISIBLE);
                holder.img10.setVisibility(View.VISIBLE);
                break;
            default: holder.img7.setVisibility(View.GONE);
                holder.img8.setVisibility(View.GONE);
                holder.img9.setVisibility(View.GONE);
                holder.img10.setVisibility(View.GONE);
                break;
        }

        // Penalty goals: a count from 1 to 4 fills golpenu, golpend, golpent and golpenuc in that
        // order. For example, 3 shows the first three and hides golpenuc; any other value hides
        // all four.
        switch(item.getGol_penalti()){
            case 1: holder.golpenu.setImageResource(R.drawable.golpenalti);
                holder.golpenu.setVisibility(View.VISIBLE);
                holder.golpend.setVisibility(View.GONE);
                holder.golpent.setVisibility(View.GONE);
                holder.golpenuc.setVisibility(View.GONE);
                break;
            case 2: holder.golpenu.setImageResource(R.drawable.golpenalti);
                holder.golpend.setImageResource(R.drawable.golpenalti);

                holder.golpenu.setVisibility(View.VISIBLE);
                holder.golpend.setVisibility(View.VISIBLE);
                holder.golpent.setVisibility(View.GONE);
                holder.golpenuc.setVisibility(View.GONE);
                break;
            case 3: holder.golpenu.setImageResource(R.drawable.golpenalti);
                holder.golpend.setImageResource(R.drawable.golpenalti);
                holder.golpent.setImageResource(R.drawable.golpenalti);

                holder.golpenu.setVisibility(View.VISIBLE);
                holder.golpend.setVisibility(View.VISIBLE);
                holder.golpent.setVisibility(View.VISIBLE);
                holder.golpenuc.setVisibility(View.GONE);
                break;
            case 4: holder.golpenu.setImageResource(R.drawable.golpenalti);
                holder.golpend.setImageResource(R.drawable.golpenalti);
                holder.golpent.setImageResource(R.drawable.golpenalti);
                holder.golpenuc.setImageResource(R.drawable.golpenalti);

                holder.golpenu.setVisibility(View.VISIBLE);
                holder.golpend.setVisibility(View.VISIBLE);
                holder.golpent.setVisibility(View.VISIBLE);
                holder.golpenuc.setVisibility(View.VISIBLE);
                break;
            default: holder.golpenu.setVisibility(View.GONE);
                holder.golpend.setVisibility(View.GONE);
                holder.golpent.setVisibility(View.GONE);
                holder.golpenuc.setVisibility(View.GONE);
                break;
        }

        // The bar width grows with the points scored; 1000 or more hides the bars
        if(item.getPuntos()<0) {
            // Negative points only go to the negative label; the positive one is hidden.
            holder.pntnegativos.setText(String.valueOf(item.getPuntos()));
            // INVISIBLE rather than GONE keeps the hidden label's space, so the row layout does
            // not shift between negative and positive rounds. This branch sets no width, so the
            // negative label keeps its layout width.
            holder.pntnegativos.setVisibility(View.VISIBLE);
            holder.pntspositivos.setVisibility(View.INVISIBLE);
        }

        else if (item.getPuntos()==0){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntnegativos.setVisibility(View.INVISIBLE);
            // The width is written straight into the label's existing layout params, in pixels.
            // The table maps points to width, for example 0 to 40, 1 to 60 and 5 to 150.
            holder.pntspositivos.getLayoutParams().width = 40;
        }
        else if(item.getPuntos()==1){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 60;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==2){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 70;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==3){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 100;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==4){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 110;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==5){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 150;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==6){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            // The width rises by 120 between 5 and 6 points, the largest single step, then by 20
            // or 30 per point up to 420 at 12 points.
            holder.pntspositivos.getLayoutParams().width = 270;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==7){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 300;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==8){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 320;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==9){
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 350;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==10) {
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 380;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==11) {
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 400;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()==12) {
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 420;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()>=11 && item.getPuntos()<=16) {
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 450;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()>=17 && item.getPuntos()<=20) {
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 500;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()>=21 && item.getPuntos()<=100) {
            holder.pntspositivos.setText(String.valueOf(item.getPuntos()));
            holder.pntspositivos.setVisibility(View.VISIBLE);
            holder.pntspositivos.getLayoutParams().width = 600;
            holder.pntnegativos.setVisibility(View.INVISIBLE);
        }
        else if(item.getPuntos()>=1000){
            holder.pntspositivos.setVisibility(View.GONE);
            holder.pntnegativos.setVisibility(View.GONE);
        }

        ((PerfilJugadorActivity)getContext()).setPartidosJugados(getCountmatchesPlayed(),getSumGoalsPlayer(),getSumGoalsPenaltyPlayer(),getSumAutoGolPlayer(),getSumPointsplayers());
        // The totals call just above casts the context to PerfilJugadorActivity, so an adapter
        // built with any other Context throws ClassCastException on the first row it binds.
        return listItemView;
    }

    /**
     * Holds the views of one row so they can be kept as the row's tag. img1 to img6 are the goal
     * icons, img7 to img10 the assist icons, img11 the card icon, and img12 and img13 the
     * substitution icons.
     */
    static class ViewHolder {
        TextView jornada;
        TextView pntnegativos;
        TextView pntspositivos;
        CircleImageView golpropiau;
        CircleImageView golpropiad;
        CircleImageView golpropiat;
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
        CircleImageView golpenu;
        CircleImageView golpend;
        CircleImageView golpent;
        CircleImageView golpenuc;
        CircleImageView golibreu;
        CircleImageView golibred;
        CircleImageView golibret;
        ImageView img11;
        ImageView img12;
        ImageView img13;
    }

    /**
     * Builds the request headers: JSON content type, JSON accept, and HTTP Basic authorization
     * made from two string resources joined as user:password.
     */
    public Map<String, String> getHeaders() {

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept","application/json");
        headers.put("Content-Type","application/json");
        // The user name and password come from string resources through the adapter's context.
        String creds = String.format("%s:%s",getContext().getResources().getString(R.string.username_api),
                getContext().getResources().getString(R.string.pass_api));
        // NO_WRAP keeps the encoded value on one line, because a line break inside a header value
        // would break the request. getBytes() uses the platform default charset, which is UTF-8 on
        // Android.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

        headers.put("Authorization", auth);

        return headers;
    }
}
