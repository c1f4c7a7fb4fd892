/*
 * Shows a two-sided match statistics screen by fetching one match's stats and drawing each
 * statistic as a pair of numbers and bars. Each statistic arrives as comma-separated values: index
 * 0 is drawn on the left and index 1 on the right. onCreateView binds the views. onActivityCreated
 * then reads the match id, starts a progress animation on a background thread and queues a Volley
 * GET request. The reply goes through Respuestagetinfostats into the string fields, then to
 * GetInfoInStats, which parses them, fills the text views and sizes each bar against the measured
 * width of linearlayoutReference. The shared pStatus counter links the two threads: the animation
 * stops once ScrollStats becomes visible or the fragment is no longer added.
 */
package com.obnotia.fannatix.game.fragmentMatches;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentStatsMatch extends Fragment {

    /**
     * Argument keys that onCreate reads back into mParam1 and mParam2; the match id uses a
     * separate key, idpartido, which is read in onActivityCreated.
     */
    private static  final  String ARG_PARAM1 = "param1";
    private static  final  String ARG_PARAM2 = "param2";

    private  String mParam1;
    private  String mParam2;

    private TextView textViewstatright;
    private TextView textViewstatright1;
    private TextView textViewstatright2;
    private TextView textViewstatright3;
    private TextView textViewstatright4;
    private TextView textViewstatright5;
    private TextView textViewstatright6;
    private TextView textViewstatright7;
    private TextView textViewstatright8;
    private TextView textViewstatright9;

    private TextView textViewstatleft;
    private TextView textViewstatleft1;
    private TextView textViewstatleft2;
    private TextView textViewstatleft3;
    private TextView textViewstatleft4;
    private TextView textViewstatleft5;
    private TextView textViewstatleft6;
    private TextView textViewstatleft7;
    private TextView textViewstatleft8;
    private TextView textViewstatleft9;

    private LinearLayout LinearStatProgressleft;
    private LinearLayout LinearStatProgressleft1;
    private LinearLayout LinearStatProgressleft2;
    private LinearLayout LinearStatProgressleft3;
    private LinearLayout LinearStatProgressleft4;
    private LinearLayout LinearStatProgressleft5;
    private LinearLayout LinearStatProgressleft6;
    private LinearLayout LinearStatProgressleft7;
    private LinearLayout LinearStatProgressleft8;
    private LinearLayout LinearStatProgressleft9;

    private LinearLayout LinearStatProgressright;
    private LinearLayout LinearStatProgressright1;
    private LinearLayout LinearStatProgressright2;
    private LinearLayout LinearStatProgressright3;
    private LinearLayout LinearStatProgressright4;
    private LinearLayout LinearStatProgressright5;
    private LinearLayout LinearStatProgressright6;
    private LinearLayout LinearStatProgressright7;
    private LinearLayout LinearStatProgressright8;
    private LinearLayout LinearStatProgressright9;

    private LinearLayout linearlayoutReference;
    private ScrollView ScrollStats;
    private LinearLayout LinearLoad;
    private LinearLayout LinearNoStats;

    /**
     * Match id appended to the request URL; it is taken from the idpartido argument in
     * onActivityCreated before getinfostats runs.
     */
    private String idpartido;

    /**
     * Shared by the progress thread, which advances and resets it, and the main-thread runnables
     * that copy it into progressBar; any value of 101 or more ends the loop.
     */
    private  int pStatus = 0;
    private  ProgressBar progressBar;


    /**
     * Raw pairs from the first datos entry, written by Respuestagetinfostats and split by
     * GetInfoInStats; each needs at least two integers once possession is non-zero.
     */
    String shots_on_target;
    String shots_off_target;
    String fouls_total;
    String offsides_total;
    String corners_total;
    String yellowcards;
    String redcards;
    String saves;
    String possesion;

    /**
     * Split forms of the strings above: element 0 feeds the left column and element 1 the right.
     */
    String[] arraypossesion;
    String[] arrayshots_on_target;
    String[] arrayshots_off_target;
    String[] arrayfouls_total;
    String[] arrayoffsides_total;
    String[] arraysaves;
    String[] arraycorners_total;
    String[] arrayellowcards;
    String[] arrayredcards;


    private OnFragmentInteractionListener mListener;

    public FragmentStatsMatch() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2 only, so a caller that wants stats
     * must also put idpartido into the arguments.
     */
    public static FragmentStatsMatch newInstance(String param1, String param2) {
        FragmentStatsMatch fragment = new FragmentStatsMatch();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Creates the fragment without arguments, so onActivityCreated finds no bundle and leaves
     * idpartido unset.
     */
    public static FragmentStatsMatch newInstance() {
        return new FragmentStatsMatch();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_fragment_stats_match,container, false);

        // Each row has a left and right text view and a bar per side: the unsuffixed ids hold
        // possession, then 1 total shots, 2 off target, 3 on target, 4 corners, 5 fouls, 6 saves,
        // 7 yellow cards, 8 red cards, 9 offsides.
        textViewstatright = v.findViewById(R.id.textViewstatright);
        textViewstatright1 = v.findViewById(R.id.textViewstatright1);
        textViewstatright2 = v.findViewById(R.id.textViewstatright2);
        textViewstatright3 = v.findViewById(R.id.textViewstatright3);
        textViewstatright4 = v.findViewById(R.id.textViewstatright4);
        textViewstatright5 = v.findViewById(R.id.textViewstatright5);
        textViewstatright6 = v.findViewById(R.id.textViewstatright6);
        textViewstatright7 = v.findViewById(R.id.textViewstatright7);
        textViewstatright8 = v.findViewById(R.id.textViewstatright8);
        textViewstatright9 = v.findViewById(R.id.textViewstatright9);

        textViewstatleft = v.findViewById(R.id.textViewstatleft);
        textViewstatleft1 = v.findViewById(R.id.textViewstatleft1);
        textViewstatleft2 = v.findViewById(R.id.textViewstatleft2);
        textViewstatleft3 = v.findViewById(R.id.textViewstatleft3);
        textViewstatleft4 = v.findViewById(R.id.textViewstatleft4);
        textViewstatleft5 = v.findViewById(R.id.textViewstatleft5);
        textViewstatleft6 = v.findViewById(R.id.textViewstatleft6);
        textViewstatleft7 = v.findViewById(R.id.textViewstatleft7);
        textViewstatleft8 = v.findViewById(R.id.textViewstatleft8);
        textViewstatleft9 = v.findViewById(R.id.textViewstatleft9);

        LinearStatProgressleft = v.findViewById(R.id.LinearStatProgressleft);
        LinearStatProgressleft1 = v.findViewById(R.id.LinearStatProgressleft1);
        LinearStatProgressleft2 = v.findViewById(R.id.LinearStatProgressleft2);
        LinearStatProgressleft3 = v.findViewById(R.id.LinearStatProgressleft3);
        LinearStatProgressleft4 = v.findViewById(R.id.LinearStatProgressleft4);
        LinearStatProgressleft5 = v.findViewById(R.id.LinearStatProgressleft5);
        LinearStatProgressleft6 = v.findViewById(R.id.LinearStatProgressleft6);
        LinearStatProgressleft7 = v.findViewById(R.id.LinearStatProgressleft7);
        LinearStatProgressleft8 = v.findViewById(R.id.LinearStatProgressleft8);
        LinearStatProgressleft9 = v.findViewById(R.id.LinearStatProgressleft9);

        LinearStatProgressright = v.findViewById(R.id.LinearStatProgressright);
        LinearStatProgressright1= v.findViewById(R.id.LinearStatProgressright1);
        LinearStatProgressright2= v.findViewById(R.id.LinearStatProgressright2);
        LinearStatProgressright3= v.findViewById(R.id.LinearStatProgressright3);
        LinearStatProgressright4= v.findViewById(R.id.LinearStatProgressright4);
        LinearStatProgressright5= v.findViewById(R.id.LinearStatProgressright5);
        LinearStatProgressright6= v.findViewById(R.id.LinearStatProgressright6);
        LinearStatProgressright7= v.findViewById(R.id.LinearStatProgressright7);
        LinearStatProgressright8= v.findViewById(R.id.LinearStatProgressright8);
        LinearStatProgressright9= v.findViewById(R.id.LinearStatProgressright9);

        // Its measured width is the full length a bar may reach; GetLinearPosesion and
        // GetLinearShots scale every bar against it.
        linearlayoutReference = v.findViewById(R.id.linearlayoutReference);
        // ScrollStats, LinearLoad and LinearNoStats are toggled as alternatives: stats, loading,
        // or no stats, with the progress thread watching ScrollStats.
        ScrollStats = v.findViewById(R.id.ScrollStats);
        LinearLoad = v.findViewById(R.id.LinearLoad);
        LinearNoStats = v.findViewById(R.id.LinearNoStats);

        progressBar =  v.findViewById(R.id.progress_linear_load);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            // The id is read under the key idpartido, not ARG_PARAM1, so newInstance(param1,
            // param2) alone does not supply it.
            idpartido = this.getArguments().getString("idpartido");
        }

        try {
            // Views are already bound by onCreateView at this point, so the response callbacks can
            // write to them.
            getinfostats();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the uri only while a listener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to its listener.
        mListener = null;
    }


    private void getinfostats() throws JSONException {

        // The match id is appended as the last path segment.
        String URL = "https://stats-service.example/api/v1/StatsMatches/"+idpartido;

        // Started before queuing so the bar animates while the request is pending.
        startProgressBar();

        // Volley delivers both callbacks on the main thread, so they can change view visibility
        // and text directly.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new JsonObjectRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Parsing and every view update happen in Respuestagetinfostats.
                        Respuestagetinfostats(response);
                        Log.e("hasdasdasdasd",idpartido + " a");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;

                // Only replies that carry a body are handled; a timeout or lost connection has no
                // networkResponse, so the panels stay as they are and the progress loop keeps
                // cycling.
                if (networkResponse != null && networkResponse.data != null) {
                    switch (networkResponse.statusCode) {

                        case 400:

                            String json = new String(networkResponse.data);

                            if (trimMessage(json, "mensaje") != null) {

                            }

                            break;

                        default:

                            // Any status other than 400 swaps the loading panel for the no-stats
                            // panel.
                            LinearNoStats.setVisibility(View.VISIBLE);
                            LinearLoad.setVisibility(View.GONE);

                            break;
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                // This put replaces the earlier Content-Type entry, because a HashMap keeps one
                // value per key.
                headers.put("Content-Type", "application/json");

                // Basic credentials are built as user:password from two string resources and
                // Base64-encoded; NO_WRAP keeps the result on one line, since a line break would
                // break the header.
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);

                return headers;
            }

            @Override
            public String getBodyContentType() {
                // The charset follows Volley's parameter encoding, which defaults to UTF-8.
                return "application/json; charset=" + getParamsEncoding();
            }

        });
    }


    private void Respuestagetinfostats(JSONObject response) {

        try {

            // estado chooses the path: "1" means datos holds the stats, and any other value shows
            // the no-stats panel.
            String estado = response.getString("estado");

            switch (estado) {

                case "1":

                    JSONArray jsoninfoTeams = response.getJSONArray("datos");
                    // Only the first datos entry is read; an empty array throws JSONException
                    // here, which the catch below logs, leaving the loading panel in place.
                    JSONObject estadisticas = jsoninfoTeams.getJSONObject(0);

                    // getString throws on a missing key, so one absent statistic skips the whole
                    // update rather than drawing a partial screen.
                    shots_off_target = estadisticas.getString("shots_off_target");
                    shots_on_target = estadisticas.getString("shots_on_target");
                    fouls_total = estadisticas.getString("fouls_total");
                    offsides_total = estadisticas.getString("offsides_total");
                    possesion = estadisticas.getString("possesion");
                    saves = estadisticas.getString("saves");
                    corners_total = estadisticas.getString("corners_total");
                    yellowcards = estadisticas.getString("yellowcards");
                    redcards = estadisticas.getString("redcards");

                    // Runs only after all nine fields are assigned, because GetInfoInStats splits
                    // every one of them.
                    GetInfoInStats();

                    break;
                default:

                    LinearNoStats.setVisibility(View.VISIBLE);
                    LinearLoad.setVisibility(View.GONE);

                    break;
            }
        } catch (JSONException e) {
            // Errors are only logged; no panel changes, so the progress animation keeps running.
            e.printStackTrace();
            Log.e("error: ", e.getMessage());
        }
    }


    public void GetInfoInStats() {

        // Each split gives the left value at index 0 and the right at index 1; for example "55,45"
        // becomes ["55", "45"].
        arraypossesion= possesion.split(",");
        arrayshots_on_target= shots_on_target.split(",");
        arrayshots_off_target= shots_off_target.split(",");
        arrayfouls_total= fouls_total.split(",");
        arrayoffsides_total= offsides_total.split(",");
        arraysaves= saves.split(",");
        arraycorners_total= corners_total.split(",");
        arrayellowcards= yellowcards.split(",");
        arrayredcards= redcards.split(",");

        // A local possession of 0 is taken to mean the match has no stats yet. ScrollStats stays
        // hidden, so the progress loop keeps cycling while the fragment is added.
        if (Integer.parseInt(arraypossesion[0]) == 0) {

            LinearNoStats.setVisibility(View.VISIBLE);
            LinearLoad.setVisibility(View.VISIBLE);
            ScrollStats.setVisibility(View.GONE);
        } else {

            LinearNoStats.setVisibility(View.GONE);
            LinearLoad.setVisibility(View.GONE);
            ScrollStats.setVisibility(View.VISIBLE);

            // Total shots per side add off-target and on-target counts; for example, off "3,5" and
            // on "4,2" give 7 and 7, with 14 in total.
            int sumShotsLocal = Integer.parseInt(arrayshots_off_target[0].trim()) + Integer.parseInt(arrayshots_on_target[0].trim());
            int sumShotsVis= Integer.parseInt(arrayshots_off_target[1].trim()) + Integer.parseInt(arrayshots_on_target[1].trim());
            int shotstotal = sumShotsLocal + sumShotsVis;

            // These totals are the denominators for the bars, so the two bars in a row share one
            // scale and together fill the reference width.
            int shotsTotalOut = Integer.parseInt(arrayshots_off_target[0]) + Integer.parseInt(arrayshots_off_target[1]);
            int shotsTotalOn = Integer.parseInt(arrayshots_on_target[0]) + Integer.parseInt(arrayshots_on_target[1]);
            int cornersTotal = Integer.parseInt(arraycorners_total[0]) + Integer.parseInt(arraycorners_total[1]);
            int foulsTotal = Integer.parseInt(arrayfouls_total[0]) + Integer.parseInt(arrayfouls_total[1]);
            int savesTotal = Integer.parseInt(arraysaves[0]) + Integer.parseInt(arraysaves[1]);
            int yellowcardsTotal = Integer.parseInt(arrayellowcards[0]) + Integer.parseInt(arrayellowcards[1]);
            int redcardsTotal = Integer.parseInt(arrayredcards[0]) + Integer.parseInt(arrayredcards[1]);
            int offsidesTotal = Integer.parseInt(arrayoffsides_total[0]) + Integer.parseInt(arrayoffsides_total[1]);

            // Possession is shown as a percentage, and its bars use the values themselves rather
            // than a computed total.
            textViewstatleft.setText(arraypossesion[0] + "%");
            textViewstatright.setText(arraypossesion[1] + "%");

            GetLinearPosesion(LinearStatProgressleft, Integer.parseInt(arraypossesion[0]), LinearStatProgressright, Integer.parseInt(arraypossesion[1]));

            // Row 1 shows the sums computed above instead of a raw field, scaled against
            // shotstotal.
            textViewstatleft1.setText(String.valueOf(sumShotsLocal));
            textViewstatright1.setText(String.valueOf(sumShotsVis));
            GetLinearShots(LinearStatProgressleft1,sumShotsLocal,shotstotal,LinearStatProgressright1,sumShotsVis);

            textViewstatleft2.setText(arrayshots_off_target[0]);
            textViewstatright2.setText(arrayshots_off_target[1]);
            GetLinearShots(LinearStatProgressleft2,Integer.parseInt(arrayshots_off_target[0]),shotsTotalOut,LinearStatProgressright2,Integer.parseInt(arrayshots_off_target[1]));

            textViewstatleft3.setText(arrayshots_on_target[0]);
            textViewstatright3.setText(arrayshots_on_target[1]);
            GetLinearShots(LinearStatProgressleft3,Integer.parseInt(arrayshots_on_target[0]),shotsTotalOn,LinearStatProgressright3,Integer.parseInt(arrayshots_on_target[1]));

            textViewstatleft4.setText(arraycorners_total[0]);
            textViewstatright4.setText(arraycorners_total[1]);
            GetLinearShots(LinearStatProgressleft4,Integer.parseInt(arraycorners_total[0]),cornersTotal,LinearStatProgressright4,Integer.parseInt(arraycorners_total[1]));

            textViewstatleft5.setText(arrayfouls_total[0]);
            textViewstatright5.setText(arrayfouls_total[1]);
            GetLinearShots(LinearStatProgressleft5,Integer.parseInt(arrayfouls_total[0]),foulsTotal,LinearStatProgressright5,Integer.parseInt(arrayfouls_total[1]));

            textViewstatleft6.setText(arraysaves[0]);
            textViewstatright6.setText(arraysaves[1]);
            GetLinearShots(LinearStatProgressleft6,Integer.parseInt(arraysaves[0]),savesTotal,LinearStatProgressright6,Integer.parseInt(arraysaves[1]));

            // Card texts are set before their bars; the order has no effect, because each row
            // touches only its own views.
            textViewstatleft7.setText(arrayellowcards[0]);
            textViewstatright7.setText(arrayellowcards[1]);

            textViewstatleft8.setText(arrayredcards[0]);
            textViewstatright8.setText(arrayredcards[1]);

            GetLinearShots(LinearStatProgressleft7,Integer.parseInt(arrayellowcards[0]),yellowcardsTotal,LinearStatProgressright7,Integer.parseInt(arrayellowcards[1]));
            GetLinearShots(LinearStatProgressleft8,Integer.parseInt(arrayredcards[0]),redcardsTotal,LinearStatProgressright8,Integer.parseInt(arrayredcards[1]));

            textViewstatleft9.setText(arrayoffsides_total[0]);
            textViewstatright9.setText(arrayoffsides_total[1]);
            GetLinearShots(LinearStatProgressleft9,Integer.parseInt(arrayoffsides_total[0]),offsidesTotal,LinearStatProgressright9,Integer.parseInt(arrayoffsides_total[1]));

        }
    }

    /**
     * Returns the string stored under key in a JSON text, or null when the text does not parse or
     * the key is absent.
     */
    public String trimMessage(String json, String key){

        String trimmedString = null;

        try{
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);

        } catch(JSONException e){
            e.printStackTrace();
            return null;
        }

        return trimmedString;
    }

    /**
     * Sets each bar to that side's percentage of the reference width; for example, width 600 and
     * 55 give 600 * 55 / 100 = 330 pixels. Multiplying before dividing keeps integer precision. A
     * zero value skips the branch and leaves the width set by the layout. getMeasuredWidth returns
     * 0 until the reference has been measured.
     */
    public void GetLinearPosesion(LinearLayout linearLayoutLocal, int posesionLocal,LinearLayout linearLayoutVisitant, int posesionVisitant) {

        // VALORES LLENADO LOCAL
        if (posesionLocal != 0 ) {
            int valuemostrarLocal = (linearlayoutReference.getMeasuredWidth() * posesionLocal / 100);
            linearLayoutLocal.getLayoutParams().width = valuemostrarLocal;
            linearLayoutLocal.requestLayout();
        }


        //VALORES LLENADO VISITANTE
        if (posesionVisitant != 0 ) {
            int valuemostrarVisitant = (linearlayoutReference.getMeasuredWidth() * posesionVisitant / 100);
            linearLayoutVisitant.getLayoutParams().width = valuemostrarVisitant;
            linearLayoutVisitant.requestLayout();
        }
    }

    /**
     * Sizes each bar as its share of shotstotal times the reference width; for example, width 600
     * and 7 of 14 gives 600 * 7 / 14 = 300 pixels. A side with zero skips its branch and keeps its
     * layout width, and when both sides are zero no division takes place.
     */
    public void GetLinearShots(LinearLayout linearLayoutLocal, int shotsLocal,int shotstotal,LinearLayout linearLayoutVis,int shotVis){

        if (shotsLocal != 0) {
            int valuemostrar = (linearlayoutReference.getMeasuredWidth() * shotsLocal) / shotstotal;
            linearLayoutLocal.getLayoutParams().width = valuemostrar;
            linearLayoutLocal.requestLayout();
        }

        if (shotVis != 0 ) {
            int valuemostrar = (linearlayoutReference.getMeasuredWidth() * shotVis) / shotstotal;
            linearLayoutVis.getLayoutParams().width = valuemostrar;
            linearLayoutVis.requestLayout();
        }

    }


    private void startProgressBar(){

        // The Handler binds to the calling thread's looper, the main thread here since this runs
        // from onActivityCreated, so runnables posted to it may touch progressBar.
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The counter climbs by one every 8 ms and wraps to 0 at 98, so counting alone
                // never reaches 101. The loop ends when ScrollStats is seen as VISIBLE, which
                // sets pStatus to 102, or once the fragment is no longer added. One sweep takes
                // about 98 × 8 = 784 ms.
                while(pStatus <101 && isAdded()){

                    pStatus = pStatus +1 ;

                    // The runnable reads pStatus when it runs, not when it is posted, so it may
                    // show a later value; setProgress clamps anything above the bar's maximum.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            progressBar.setProgress(pStatus);

                        }
                    });

                    // Visibility is polled on every step; GetInfoInStats makes ScrollStats visible
                    // on the main thread once non-zero possession arrives.
                    if (ScrollStats.getVisibility() == View.VISIBLE){

                        pStatus = 102;
                    } else if(pStatus == 98){
                        pStatus = 0;
                    }

                    try {

                        // The 8 ms pause sets the animation speed and keeps the loop from spinning
                        // without a break.
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Callback for the host, reached only through onButtonPressed and only while mListener is set.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
