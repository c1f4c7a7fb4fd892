/*
 * Shows one match of a league week: onCreate reads a user and a match from the launching intent's
 * extras, titles the toolbar with the week id, and posts the match id to a web service whose JSON
 * reply later fills in team names, crests, score and status. The same ids go into one Bundle that
 * both pages of a two-tab ViewPager receive as arguments. The request is asynchronous, so the
 * header views are filled after onCreate returns, while the tabs are built at once from intent
 * data only. Tapping either crest opens PerfilEquipoActivity for that team.
 */
package com.obnotia.fannatix.game.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.MatchesWeek;
import com.obnotia.fannatix.game.classes.Teams;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.fragmentMatches.FragmentPointsPlayersMatch;
import com.obnotia.fannatix.game.fragmentMatches.FragmentStatsMatch;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchActivity extends AppCompatActivity {

    private String iduser;
    private String hora_part;
    private String idpartido;
    private String idliga;
    /**
     * Set from each response row's idlocal and idvisitante; the crest click handlers use
     * idteamlocal and idteamvisitante, which come from the intent.
     */
    private String idlocal;
    private String idvisitante;
    private String idteamlocal;
    private String idteamvisitante;
    private String idWeekMatch;

    //Instancias
    private Usuario user;
    private MatchesWeek partido;

    private NetworkImageView IMGlocal;
    private TextView reslocal;
    private TextView resvisitante;
    private NetworkImageView IMGvisitante;

    private TextView textViewEstadoPartido;
    /**
     * Match state from the response: 1 live, 2 break, 3 finished, 4 deferred; any other value,
     * including this initial 0, makes the status view show the match date.
     */
    private int estadoPartido = 0;

    private ImageLoader imageLoader;
    private Toolbar toolbar;
    private TextView textViewNameTeamLocal;
    private TextView textViewNameTeamVis;

    /**
     * Built once in onCreate and passed to both fragments as arguments, so both pages see the same
     * ids.
     */
    Bundle bundle;

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    private PagerTabStrip pagerTabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);

        // getExtras() returns null when the intent carries no extras, and this call would then
        // throw; if only this extra is missing, iduser and idliga stay null and reach the
        // fragments as null.
        user = getIntent().getExtras().getParcelable("iduserjornada");
        if (user != null) {
            iduser = user.getIduser();
            idliga = user.getPrimeraliga();
        }

        // Must run before setToolbar, which reads idWeekMatch for the title.
        partido = getIntent().getExtras().getParcelable("idpartidoJornada");
        if (partido != null) {
            idpartido = partido.getIdpartido();
            hora_part = partido.getHora();
            idteamlocal = partido.getIdequipolocal();
            idteamvisitante = partido.getIdequipoVisitante();
            idWeekMatch = partido.getIdWeekMatch();
        }
        // With week id "5" the title becomes the Jornada string, a space, then "5"; without a
        // match extra it ends in "null".
        setToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The loader must be set before any response arrives, since ConmprobarImagenes hands it to
        // both NetworkImageViews.
        imageLoader = VolleySingleton.getInstance(this).getImageLoader();
        IMGlocal = (NetworkImageView) findViewById(R.id.img_eqloc_jornada);
        reslocal = (TextView) findViewById(R.id.res_eq_loc);
        resvisitante = (TextView) findViewById(R.id.res_eq_vis);
        IMGvisitante = (NetworkImageView) findViewById(R.id.img_eqvis_jornada);
        textViewEstadoPartido = (TextView) findViewById(R.id.textViewEstadoPartido);
        textViewNameTeamLocal = (TextView) findViewById(R.id.textViewNameTeamLocal);
        textViewNameTeamVis = (TextView) findViewById(R.id.textViewNameTeamVis);

        // CargarPartido only queues the request; a JSONException here can come only from building
        // the request body, and it leaves the header views empty.
        try {
            CargarPartido();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Cargamos el bundle relleno de datos que utilizaran los fragmentos
        bundle = new Bundle();
        // Both fragments read their ids from these exact keys, including the capitalised "Idliga".
        bundle.putString("iduser", iduser); //Usuario
        bundle.putString("idpartido", idpartido); //partido
        bundle.putString("Idliga", idliga);
        bundle.putString("idequipolocal", idteamlocal);
        bundle.putString("idequipovisitante", idteamvisitante);

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    private void setToolbar() {
        // This local variable, not the toolbar field, holds the bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The navigation (up) arrow closes this activity and returns to the previous screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.Jornada) + " " + idWeekMatch);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Positions 0 and 1 each get a new fragment sharing the same bundle; any other position
         * returns null.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new FragmentPointsPlayersMatch();
                    fragment.setArguments(bundle);
                    return fragment;
                case 1:
                    fragment = new FragmentStatsMatch();
                    fragment.setArguments(bundle);
                    return fragment;
            }
            return fragment;

        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        /**
         * Titles come from string resources for the two pages; other positions get a null title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case 0:
                    title = getResources().getString(R.string.PuntosperfilJug);
                    break;
                case 1:
                    title = getResources().getString(R.string.Stats);
                    break;
                default:
                    break;
            }
            return title;
        }
    }

    /**
     * Requires onCreate to have run, since mViewPager is assigned there.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Posts {"idpartido": id} with Basic auth; with a null idpartido, org.json's put removes the
     * key, so the body is an empty object.
     */
    public void CargarPartido() throws JSONException { //WS para obtener los datos de los equipos


        String URL_BASE = "https://app-server.example/api/api.service.example/v1/partidos/obtenerpartido";


        JSONObject jobject = new JSONObject();
        jobject.put("idpartido", idpartido);


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL_BASE, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                procesarRespuestaPartido(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a 400 with a body produces feedback, a toast of its "mensaje" field; other
                // status codes and failures without a network response are ignored.
                NetworkResponse response = error.networkResponse;
                if (response != null && response.data != null) {
                    switch (response.statusCode) {
                        case 400:
                            // Decoded with the platform default charset.
                            String json = new String(response.data);
                            json = trimMessage(json, "mensaje");
                            if (json != null) {
                                Toast.makeText(MatchActivity.this, json, Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Content-Type is put twice and the second put replaces the first, so the header
                // sent is "application/json".
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                // The credentials come from two string resources joined by a colon; NO_WRAP keeps
                // the Base64 text free of line breaks, which a header value cannot contain.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // With Volley's default params encoding this gives "application/json;
                // charset=UTF-8".
                return "application/json; charset=" + getParamsEncoding();
            }
        };

        // Volley delivers the response on the main thread, so procesarRespuestaPartido may update
        // views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);

    }

    /**
     * Reads the "datos" array and applies each row to the same views, so with several rows the
     * last valid one wins. If "datos" is missing, the outer catch leaves the screen unchanged.
     */
    public void procesarRespuestaPartido(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datos");

            for (int i = 0; i < jsonArray.length(); i++) {

                // A row missing any key fails at that getString and is dropped silently; fields
                // assigned earlier in the row, such as idlocal, keep their new values.
                try {

                    JSONObject objeto = jsonArray.getJSONObject(i);

                    String imglocal = objeto.getString("imglocal");
                    String resultado_local = objeto.getString("resultado_local");
                    String resultado_vis = objeto.getString("resultado_vis");
                    String imgvis = objeto.getString("imgvis");

                    String fecha_partido = objeto.getString("fecha_partido");

                    idlocal = objeto.getString("idlocal");
                    idvisitante = objeto.getString("idvisitante");
                    String nomlocal = objeto.getString("nomlocal");
                    String nomVis = objeto.getString("nomvis");

                    // org.json's getInt also accepts a numeric string, so "2" and 2 both select
                    // the break state.
                    estadoPartido = objeto.getInt("estado");

                    textViewNameTeamLocal.setText(nomlocal);
                    textViewNameTeamVis.setText(nomVis);

                    ConmprobarImagenes(imglocal, resultado_local, resultado_vis, imgvis, fecha_partido);
                    // Only the live and break states set a colour; finished and deferred keep
                    // whatever colour the view already has. Example: estado 1 shows the live text
                    // in green; estado 0 or 7 shows fecha_partido instead.
                    switch (estadoPartido) {
                        case 1: //EN DIRECTO
                            textViewEstadoPartido.setTextColor(Color.parseColor("#00a658"));
                            textViewEstadoPartido.setText(getResources().getString(R.string.Direct_status));
                            break;
                        case 2: //ENTRETIEMPO
                            textViewEstadoPartido.setTextColor(Color.parseColor("#FFA500"));
                            textViewEstadoPartido.setText(getResources().getString(R.string.BreakTime_status));
                            break;
                        case 3: //FINALIZADO
                            textViewEstadoPartido.setText(getResources().getString(R.string.Finished_status));
                            break;
                        case 4: //DIFERIDO
                            textViewEstadoPartido.setText(getResources().getString(R.string.Deferred_status));
                            break;
                        default: //Aun no ha comenzado fecha
                            textViewEstadoPartido.setText(fecha_partido);
                            break;
                    }

                } catch (JSONException e) {

                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets both crests, the two score texts and the crest click handlers; each call replaces the
     * previous listeners.
     */
    public void ConmprobarImagenes(String imglocal, String resultado_local, String resultado_vis, String imgvis, String fecha_part) {


        String URL_BASE = "https://app-server.example/api/api.service.example/v1/equipos";


        // Plain concatenation, so any separator between base and image path must come from the
        // server value.
        IMGlocal.setImageUrl(URL_BASE + imglocal, imageLoader);
        reslocal.setText(resultado_local);
        resvisitante.setText(resultado_vis);
        IMGvisitante.setImageUrl(URL_BASE + imgvis, imageLoader);


        IMGlocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the local team's profile with a Teams parcel under "userligaparsed", built
                // from the user and league of the intent and the local team id it supplied.
                Intent intent = new Intent(MatchActivity.this, PerfilEquipoActivity.class);
                Teams equipos = new Teams();
                equipos.setUserid(iduser);
                equipos.setIdequipo(idteamlocal);
                equipos.setIdliga(idliga);

                intent.putExtra("userligaparsed", equipos);
                MatchActivity.this.startActivity(intent);
            }
        });

        IMGvisitante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the local crest, but with the visiting team id from the intent.
                Intent intent = new Intent(MatchActivity.this, PerfilEquipoActivity.class);
                Teams equipos = new Teams();
                equipos.setUserid(iduser);
                equipos.setIdliga(idliga);
                equipos.setIdequipo(idteamvisitante);

                intent.putExtra("userligaparsed", equipos);
                MatchActivity.this.startActivity(intent);

            }
        });

    }

    /**
     * Returns the string under key, or null when json is not a JSON object or lacks the key; the
     * 400 handler checks for null before showing a toast.
     */
    public String trimMessage(String json, String key) {

        String trimmedString = null;
        try {
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);

        } catch (
                JSONException e
                )

        {
            e.printStackTrace();
        }

        return trimmedString;
    }


}
