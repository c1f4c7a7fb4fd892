/*
 * Shows one league's community screen from a Liga parcel passed in the intent. A standings list is
 * filled first through AdapterComunidad. When that adapter reports rows, the scroll content is
 * revealed and the comments and earnings-history lists are loaded. A background thread animates a
 * progress bar until the scroll view becomes visible. New comments are posted as JSON through the
 * Volley queue, and on success the comment list is rebuilt. Tapping a row opens a profile activity
 * with parcels built from that row's hidden text views.
 */
package com.obnotia.fannatix.game.Activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Adapter.AdapterComentariosComunidad;
import com.obnotia.fannatix.game.Adapter.AdapterComunidad;
import com.obnotia.fannatix.game.Adapter.AdapterEarningshistory;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NestedListView;
import com.obnotia.fannatix.game.util.NumberTextWatcherForThousand;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ComunidadActivity extends AppCompatActivity {

    String nombreliga = "";
    TextView textview, textviewIDcomunity;
    Bundle bundle;
    Liga liga;
    LinearLayout LinearComunidad;
    ScrollView ScrollComunidad;
    NestedListView miliga_historialGanancias;

    private ArrayAdapter adapter, adapterComents, adapterEarningshistory;
    /**
     * CodigoLiga starts as a single space rather than the text "null", so if the intent carries no
     * league the code is treated as present.
     */
    private String CodigoLiga = " ", idliga = "", iduser = "";
    private LinearLayout button_invita_usuarios, linear_addComment, linear_cabecera_clasificacion;

    private TextView nombreliga_miliga, textViewSinNoticias, textNewsLeague;
    NestedListView listView;
    private NestedListView listViewComents;

    EmojiconEditText subEditText;

    private ProgressBar progressBar;
    /**
     * pStatus is written by the progress thread and read by the runnables it posts to the UI
     * thread.
     */
    private int pStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comunidad);

        setToolbar();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = (ProgressBar) findViewById(R.id.progress_linear_comunidad);
        ScrollComunidad = (ScrollView) findViewById(R.id.ScrollComunidad);

        // Started before any data loads; the thread only stops once ScrollComunidad is made
        // visible by the standings observer, or the activity finishes.
        startProgressBar();

        //Enviado de la otra activity una liga con el nombre de la liga
        liga = getIntent().getExtras().getParcelable("nombreligaParsed");
        // When the parcel is missing, the field defaults above stay in place and the adapters
        // receive empty ids.
        if (liga != null) {
            nombreliga = liga.getNombre();
            iduser = liga.getUsuarios();
            idliga = liga.getIdliga();
            CodigoLiga = liga.getContrasena();
        }

        bundle = new Bundle();

        textviewIDcomunity = (TextView) findViewById(R.id.textviewIDcomunity);
        nombreliga_miliga = (TextView) findViewById(R.id.nombreliga_miliga);
        linear_addComment = (LinearLayout) findViewById(R.id.linear_addComment);

        listViewComents = (NestedListView) findViewById(R.id.listView_frame_comentarios);
        textNewsLeague = (TextView) findViewById(R.id.textNewsLeague);

        listView = (NestedListView) findViewById(R.id.miliga_clasificacion);
        miliga_historialGanancias = (NestedListView) findViewById(R.id.miliga_historialGanancias);
        LinearComunidad = (LinearLayout) findViewById(R.id.LinearComunidad);
        button_invita_usuarios = (LinearLayout) findViewById(R.id.button_invita_usuarios);
        textViewSinNoticias = (TextView) findViewById(R.id.textViewSinNoticias);
        linear_cabecera_clasificacion = (LinearLayout) findViewById(R.id.linear_cabecera_clasificacion);

        button_invita_usuarios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is with the four-letter text "null", not a null reference; a
                // league whose code arrives as that text gets an invite without the code line.
                if (CodigoLiga.equals("null")) {

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.UneteAlaMejorLiga) + "  http://game-site.example/  " + getResources().getString(R.string.DeLaLiga) + "  *" + nombreliga + "* ");
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.CompartirCon)));
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.UneteAlaMejorLiga) + "  http://game-site.example " + getResources().getString(R.string.MedianteElCodigo) + " *" + CodigoLiga + "* " + getResources().getString(R.string.DeLaLiga) + "  *" + nombreliga + "* ");
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.CompartirCon)));

                }
            }
        });

        // Same "null" text check as the invite button; the label is made invisible rather than
        // gone, so it keeps its layout space.
        if (CodigoLiga.equals("null")) {
            textviewIDcomunity.setVisibility(View.INVISIBLE);
        } else {
            textviewIDcomunity.setText(getResources().getString(R.string.CodigoComunidad) + " " + CodigoLiga);
        }

        // Only the standings adapter is set up here; comments and earnings are loaded later from
        // its data-set observer.
        try {
            CargarListview();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        nombreliga_miliga.setText(nombreliga);

    }

    /**
     * Parses json and returns the string under key, or null when the text is not a JSON object or
     * the key is absent; e.g. {"mensaje":"x"} with key "mensaje" yields "x".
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
     * Inflates the comment dialog and installs its toolbar as the activity's support action bar,
     * so after this call the action bar refers to the dialog toolbar, not the screen's.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dialogComentarios() {

        LayoutInflater inflaterDialog = LayoutInflater.from(this);
        View subView = inflaterDialog.inflate(R.layout.dialog_comentarios, null);

        subEditText = (EmojiconEditText) subView.findViewById(R.id.editText_addComent);
        final Button addComent = (Button) subView.findViewById(R.id.btn_accept_addcoment);

        final Toolbar toolbar = (Toolbar) subView.findViewById(R.id.toolbar_comentarioadd_dialog);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final AlertDialog.Builder subBuilder = new AlertDialog.Builder(this);

        subBuilder.setView(subView);
        final AlertDialog alertDialog = subBuilder.create();

        NumberTextWatcherForThousand.trimCommaOfString(subEditText.getText().toString());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        //Aceptar añadir comentario
        addComent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input is ignored and the dialog stays open; it is dismissed only after a
                // successful server reply or via its toolbar.
                if (subEditText.getText().length() != 0) {
                    try {

                        registerComentario(StringEscapeUtils.escapeJava(subEditText.getText().toString()), alertDialog);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        alertDialog.show();

    }

    /**
     * Sends userid, idliga and comentario as a JSON POST. A reply is handed to
     * RespuestaRegisterComentario. Errors surface only for status 400 with a "mensaje" field;
     * other statuses and network failures show nothing and leave the dialog open.
     */
    private void registerComentario(final String comentario, final AlertDialog alertDialog) throws JSONException {
        String URL = "https://game-site.example/api/api.app.example/v1/comentario/" + "insertarComentario";
        JSONObject jobject = new JSONObject();

        jobject.put("userid", iduser);
        jobject.put("idliga", idliga);
        jobject.put("comentario", comentario);

        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, URL, jobject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        RespuestaRegisterComentario(response, alertDialog);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        final NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            switch (response.statusCode) {
                                case 400:
                                    String json = new String(response.data);
                                    json = trimMessage(json, "mensaje");
                                    if (json != null) {
                                        Toast.makeText(ComunidadActivity.this, json, Toast.LENGTH_LONG).show();
                                    }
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
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // getParamsEncoding is Volley's request encoding, UTF-8 unless overridden, giving
                // "application/json; charset=UTF-8".
                return "application/json; charset=" + getParamsEncoding();
            }

        });
    }

    /**
     * Maps estado "1" to success, which rebuilds the comment list and closes the dialog, and "2"
     * to a server-error toast. Any other value falls to -1, for which nothing happens. A reply
     * without estado is only logged.
     */
    private void RespuestaRegisterComentario(JSONObject response, AlertDialog alertDialog) {

        int resultado = 0;
        String estado;
        try {
            estado = response.getString("estado");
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
                    CargarListviewComentarios();
                    alertDialog.dismiss();

                    break;
                case 1:
                    Toast.makeText(ComunidadActivity.this, getResources().getString(R.string.ErrorServidor), Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh adapter on every call, replacing the previous one. It is called each time
     * the standings adapter reports rows and after every successful post, and each call
     * re-registers the add-comment click listener.
     */
    private void CargarListviewComentarios() throws JSONException {
        adapterComents = new AdapterComentariosComunidad(this, idliga, iduser);
        listViewComents.setAdapter(adapterComents);
        listViewComents.setEmptyView(textViewSinNoticias);
        linear_addComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogComentarios();

            }
        });


        // Reveals the news header once comments exist; nothing here hides it again if the count
        // drops to zero.
        adapterComents.registerDataSetObserver(new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                if (adapterComents.getCount() != 0) {
                    textNewsLeague.setVisibility(View.VISIBLE);
                }
            }


        });

        listViewComents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                String idjugador;

                // The player id comes from a hidden text view in the row; the text "null" means no
                // player is linked, and the tap is ignored.
                idjugador = (String) ((TextView) view.findViewById(R.id.idjugador_fichajes)).getText();

                if (!idjugador.equals("null")) {
                    Intent intent = new Intent(ComunidadActivity.this, PerfilJugadorActivity.class);

                    Jugadores jugadores = new Jugadores();
                    Usuario user = new Usuario();

                    //Enviar jugador y usuario al otro activity
                    jugadores.setIdjugador(idjugador);
                    intent.putExtra("idjugadorperfil", jugadores);

                    user.setIduser(iduser);
                    user.setTieneliga(idliga);

                    intent.putExtra("userligaparsed", user);

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets up the standings list. Its observer drives the rest of the screen: each change with
     * rows hides LinearComunidad, shows the scroll content and reloads comments and earnings.
     */
    public void CargarListview() throws JSONException {

        adapter = new AdapterComunidad(this, idliga, iduser);
        listView.setAdapter(adapter);


        adapter.registerDataSetObserver(new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getCount() != 0) {
                    linear_cabecera_clasificacion.setVisibility(View.VISIBLE);
                    ScrollComunidad.setVisibility(View.VISIBLE);
                    LinearComunidad.setVisibility(View.GONE);
                    try {
                        CargarListviewComentarios();
                        LoadHistoryEarnings();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The invite button appears for 1 to 4 standings rows, e.g. 3 shows it; with 5 or
                // more it is not shown, but once visible nothing hides it.
                if (adapter.getCount() >= 1 && adapter.getCount() <= 4) {
                    button_invita_usuarios.setVisibility(View.VISIBLE);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String iduser_equipo_selected;
                // The selected team's owner id and name are read from the tapped row's views
                // rather than from the adapter.
                iduser_equipo_selected = (String) ((TextView) view.findViewById(R.id.iduser_equipo)).getText();
                String nombreEquipoSelected = (String) ((TextView) view.findViewById(R.id.equipo_miliga)).getText();
                Intent intent = new Intent(ComunidadActivity.this, PerfilUsuarioEquipos.class);

                // The extras keys match the ones this activity reads. Liga.usuarios carries the
                // selected team's user id, while the Usuario parcel carries the viewing user's id.
                Liga liga = new Liga();
                Usuario user = new Usuario();

                //Enviar liga y usuario al otro activity
                user.setIduser(iduser);
                liga.setIdliga(idliga);
                liga.setUsuarios(iduser_equipo_selected);
                liga.setNombre(nombreEquipoSelected);

                intent.putExtra("nombreligaParsedUser", user);
                intent.putExtra("nombreligaParsed", liga);

                startActivity(intent);
            }
        });


    }

    /**
     * Like the comments list, a new adapter replaces the previous one on each standings change.
     */
    private void LoadHistoryEarnings() throws JSONException {
        adapterEarningshistory = new AdapterEarningshistory(this, idliga, iduser);
        miliga_historialGanancias.setAdapter(adapterEarningshistory);
    }


    /**
     * The default title is hidden and a custom title view inside the toolbar is filled instead;
     * the navigation icon finishes the activity.
     */
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.myleague));
    }

    //ProgressBar
    private void startProgressBar() {
        // The Handler is bound to the calling UI thread, so posted progress updates run there
        // while the loop sleeps in the background. pStatus climbs by 2 every 8 ms: 2, 4, … 98,
        // then resets to 0. It cycles until the scroll view is visible, when 102 ends the loop.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (pStatus < 101 && !isFinishing()) {
                    pStatus += 2;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(pStatus);
                        }
                    });
                    if (ScrollComunidad.getVisibility() == View.VISIBLE) {
                        pStatus = 102;
                    } else if (pStatus == 98) {
                        pStatus = 0;
                    }
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
