/*
 * Shows a league's injured players in a list and opens a player's profile when a row is tapped.
 * onCreate reads the league and user extras, starts a looping progress bar, and hands the league
 * type to AdapterJugadoresEstado, which loads the rows from a URL. A DataSetObserver hides the
 * loading layout and shows scrollViewStatics once the adapter has rows. The progress thread shares
 * pStatus with the main thread and polls that view's visibility to decide when to stop.
 */
package com.obnotia.fannatix.game.Activities;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnotia.fannatix.game.Adapter.AdapterJugadoresEstado;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NestedListView;

import org.json.JSONException;

public class EstadoJugadoresActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ProgressBar progressBar;
    /**
     * Progress value written by the background thread and read by Runnables posted to the main
     * thread.
     */
    private int pStatus = 0;
    private NestedListView ListaEstadoLesionados;
    private LinearLayout LinearLoading;
    private int tipoliga;
    private Usuario user;
    private String iduser, idliga;
    private Liga liga;
    private ScrollView scrollViewStatics;
    LinearLayout LinearEstados;
    ScrollView ScrollViewEstados;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estado_jugadores);
        setToolbar();

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.progress_linear_comunidad);
        ListaEstadoLesionados = (NestedListView)findViewById(R.id.listView_estadojugadores);
        LinearLoading = (LinearLayout)findViewById(R.id.LinearComunidad);
        scrollViewStatics = (ScrollView)findViewById(R.id.scrollViewStatics);

        // Start the bar before loading so it animates while the adapter fetches. It keeps cycling
        // until scrollViewStatics becomes visible or the activity is finishing.
        startProgressBar();
        // If the league extra is missing, nothing is loaded and the loading layout stays visible.
        liga = getIntent().getExtras().getParcelable("userligaparsedLiga");
        if (liga != null){
            idliga = liga.getIdliga();
            // The adapter constructor takes the league type as an int, so it is parsed before
            // EstadoJugadores runs.
            tipoliga = Integer.parseInt(liga.getTipoliga());
            try {
                EstadoJugadores();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Read after loading has started, but iduser is only used inside the click listener, so it
        // is set before any tap.
        user = getIntent().getExtras().getParcelable("userligaparsed");
        if (user != null){
            iduser = user.getIduser();
        }

    }

    private void setToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        // Hides the default title so the custom toolbar_title TextView holds the only visible
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              EstadoJugadoresActivity.this.finish();
            }
        });

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.Lesionados));
    }

    /**
     * Builds the adapter from the endpoint and league type, binds it to the list, and wires the
     * empty-to-loaded view swap and the row taps.
     */
    private void EstadoJugadores() throws JSONException {
        String url = "https://api.example/api/api.service.example/v1/Estadisticas/ObtenerTodosLesionados";
        final ArrayAdapter adapterLesionados = new AdapterJugadoresEstado(EstadoJugadoresActivity.this,url,tipoliga);
        ListaEstadoLesionados.setAdapter(adapterLesionados);

        adapterLesionados.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // A change that leaves the adapter empty keeps the loading layout, so the progress
                // loop keeps cycling.
                if (adapterLesionados.getCount() != 0 ){
                    LinearLoading.setVisibility(View.GONE);
                    scrollViewStatics.setVisibility(View.VISIBLE);
                }
            }
        });

        ListaEstadoLesionados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The player id is read from the row's TextView rather than from the adapter item
                // at position i.
                String idjugador = (String) ((TextView)view.findViewById(R.id.idjugador_bajasysubidas)).getText();
                Intent intent = new Intent(EstadoJugadoresActivity.this,PerfilJugadorActivity.class);
                // Fresh objects carry only ids: the player id for the profile, and the user id
                // with the league id stored as tieneliga.
                Jugadores jugadores = new Jugadores();
                Usuario user = new Usuario();

                jugadores.setIdjugador(idjugador);
                intent.putExtra("idjugadorperfil", jugadores);

                user.setIduser(iduser);
                user.setTieneliga(idliga);

                intent.putExtra("userligaparsed", user);
                startActivity(intent);
            }
        });
    }


    private void startProgressBar(){
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // pStatus is reset at 99 and otherwise only set to 102, so it never reaches 100 or
                // 101 by counting. The loop ends only when the scroll view is shown or the
                // activity finishes.
                while (pStatus < 101 && !isFinishing()){
                    pStatus += 1;
                    // The posted Runnable reads pStatus when it runs on the main thread, so it may
                    // show a later value than the one just counted.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(pStatus);
                        }
                    });
                    if (scrollViewStatics.getVisibility() == View.VISIBLE){
                        // Jumping to 102 ends the loop.
                        pStatus = 102;
                    }else if (pStatus == 99){
                        pStatus = 0;
                    }
                    try {
                        // One step every 8 ms, so a sweep from 1 to 99 takes about 99 × 8 ≈ 0.8 s.
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }




}
