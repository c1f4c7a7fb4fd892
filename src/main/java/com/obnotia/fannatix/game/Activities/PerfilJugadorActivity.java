/*
 * Shows one player's profile inside a league and lets the viewer pay that player's release clause.
 * onCreate reads the viewer and league ids and the player id from the intent extras, then queues
 * two authenticated JSON POSTs through Volley. One response turns the viewer's money, team value
 * and pending offers into a spending limit; the other fills the player header, wires the
 * pay-clause button and installs the per-round list adapter. Showing the scroll view in that
 * header response also ends the progress-bar thread started in onCreate. Paying goes through a
 * confirmation dialog, then one of two purchase endpoints chosen by whether the player has an
 * owner, then a result dialog with confetti.
 */
package com.obnotia.fannatix.game.Activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Adapter.AdapterPerfilJugador;
import com.obnotia.fannatix.game.Billing.TiendaUser;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.ImagesSingleton;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.ShopClass;
import com.obnotia.fannatix.game.classes.Teams;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NestedListView;
import com.plattysoft.leonids.ParticleSystem;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfilJugadorActivity extends AppCompatActivity {

    private static final String TAG = "PerfilJugadores";
    private Toolbar toolbar;
    private TextView mTitle;
    private String idjugador, iduser;
    private String idliga;
    private Usuario user;
    private Jugadores jugadores;
    private NetworkImageView imgjugador;
    private NetworkImageView imgescudo;
    private TextView playername_perfil;
    private TextView valorjug;
    private TextView posicionjugador;
    private TextView mediaptjug;
    /**
     * Viewer's balance, team value and amount already offered, all filled by Respuestainfouser;
     * they stay 0 until that response arrives.
     */
    private long dinero = 0, valor_equipo = 0, ofertado = 0;
    /**
     * totalpuja is the spending limit dinero + valor_equipo/4 - ofertado, compared against the
     * clause on click; dineroActu is the balance left after paying, sent to the server as
     * "cantidad".
     */
    private long dineroActu = 0, cuartaparte = 0, resutaltado = 0, totalpuja;
    /**
     * Whole days since the current owner acquired the player, or 13 when the header reports no
     * acquisition date; values 0 through 12 block paying the clause.
     */
    private long diasrestantes;
    private NestedListView listViewJornadas;
    private ArrayAdapter adapterJornada;
    private TextView puntsjug;
    private TextView partdisp;
    private TextView juggoles, juggolespentalti;
    private TextView golespropia;
    private TextView clausula;
    private ImageLoader imageLoader;
    private ImageView imgstatplayer;
    private String Img, Idequipo;
    private String nombreJugador, propietario;
    /**
     * Owner's user id from the header response, compared as text with iduser to decide whether the
     * viewer already owns the player.
     */
    private int usuarioPropiedad;
    /**
     * Owner's 70% share of the clause, set each time the pay dialog opens and sent only to the
     * endpoint used when the player has an owner.
     */
    int cantidadParaOtroUser;
    private TextView ValorSemana, ValorAyer, ValorMes, tvPropietario, jug_goles_med, value_num_users;
    private LinearLayout LinearPerfilJugador;
    private TextView textView_ultimo_ayer, textView_ultimo_semana, textView_ultimo_mes;
    /**
     * Averages cut to at most four characters for display; both start as "0", so the views show 0
     * until setPartidosJugados replaces them.
     */
    private String SubMediaPuntos = "0", SubmediaGoals = "0";
    private TextView TextTimeinjury, TextWhynotdisponible;
    private Button button_pay_clause;
    private ProgressBar progressBar;
    /**
     * pStatus is written by the progress thread and read by the runnables it posts to the main
     * thread; clausulajug is the clause price from the header and also the amount paid.
     */
    private int pStatus = 0, clausulajug = 0;
    private ScrollView scrollViewPerfilJugador;
    private ParticleSystem ps, ps2;

    // Variables calculadas
    double puntosTotales = 0;
    /**
     * Totals last received by setPartidosJugados, kept alongside the texts they produce.
     */
    int partidosjugados = 0, goalsMathces = 0, autoGolPlayer = 0, golPenalty = 0, tarjetsPlayer = 0;
    private String mediapuntos = " ", mediaGoals = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil_jugador);
        setToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The image loader must exist before the header response arrives, because
        // procesarRespuestaGet and DialogExitPayclause pass it to setImageUrl.
        imageLoader = ImagesSingleton.getInstance(PerfilJugadorActivity.this).getImageLoader();
        progressBar = (ProgressBar) findViewById(R.id.progress_linear_comunidad);
        scrollViewPerfilJugador = (ScrollView) findViewById(R.id.scrollViewPerfilJugador);
        // Started only after the scroll view is found, since the progress thread polls that view's
        // visibility from its first loop.
        startProgressBar();

        // The viewer extra supplies both the user id and the league id that every request below
        // sends.
        user = getIntent().getExtras().getParcelable("userligaparsed");
        if (user != null) {
            iduser = user.getIduser();
            idliga = user.getTieneliga();
        }

        jugadores = getIntent().getExtras().getParcelable("idjugadorperfil");
        if (jugadores != null) {
            idjugador = jugadores.getIdjugador();
        }

        Log.e("INFO USER :", idjugador + " " + iduser + " " + idliga);

        // Both requests are only queued here; Volley delivers their callbacks on the main thread
        // after onCreate returns, so the views bound below are ready when procesarRespuestaGet and
        // Respuestainfouser use them. The two responses can arrive in either order.
        try {
            CargarDatosUser();
            cargarCabeceraJugador();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        listViewJornadas = (NestedListView) findViewById(R.id.list_punts_jornada);
        // NETWORKIMAGEVIEW jugador
        imgjugador = (NetworkImageView) findViewById(R.id.imgjug_pefil);
        // Golespropia
        golespropia = (TextView) findViewById(R.id.golespropia_jug_perfil);
        // NETWORKIMAGEVIEW equipo
        imgescudo = (NetworkImageView) findViewById(R.id.img_eqjug_perfil);
        // Linear info Perfil jugador
        LinearPerfilJugador = (LinearLayout) findViewById(R.id.LinearPerfilJugador);
        // Nombre Jugador
        playername_perfil = (TextView) findViewById(R.id.playername_perfil);
        // Posicion Jugador
        posicionjugador = (TextView) findViewById(R.id.pos_jug_perfil);
        //Valor Mercado Jugador
        valorjug = (TextView) findViewById(R.id.valorM_jug_pefil);
        // Media Puntos Jugador
        mediaptjug = (TextView) findViewById(R.id.mediaPts_jug_perfil);
        // Puntos Jugador
        puntsjug = (TextView) findViewById(R.id.Punt_jug_pefil);
        // Partidos Disputados
        partdisp = (TextView) findViewById(R.id.PartidosDisputados_jug_perfil);
        // Clausula Jugador
        clausula = (TextView) findViewById(R.id.clausula_jug_perfil);
        // Goles del Jugador
        juggoles = (TextView) findViewById(R.id.goles_jug_perfil);
        // Goles de penalty
        juggolespentalti = (TextView) findViewById(R.id.jug_goles_penalt);
        // Numero de usuarios
        value_num_users = (TextView) findViewById(R.id.value_num_users);
        // media de goles
        jug_goles_med = (TextView) findViewById(R.id.jug_goles_med);
        // Icono Estado Jugador
        imgstatplayer = (ImageView) findViewById(R.id.imgstatplayer);
        // Valor Subida o Bajada Valor Mercado Jugador
        textView_ultimo_ayer = (TextView) findViewById(R.id.textView_ultimo_ayer);
        textView_ultimo_semana = (TextView) findViewById(R.id.textView_ultimo_semana);
        textView_ultimo_mes = (TextView) findViewById(R.id.textView_ultimo_mes);
        // Textview de lesión
        TextTimeinjury = (TextView) findViewById(R.id.TextTimeinjury);
        TextWhynotdisponible = (TextView) findViewById(R.id.TextWhynotdisponible);
        // Valor Historico Jugador
        ValorAyer = (TextView) findViewById(R.id.valor_ayer);
        ValorSemana = (TextView) findViewById(R.id.valor_semana_perf);
        ValorMes = (TextView) findViewById(R.id.valor_mes_perf);
        // Propietario del jugador
        tvPropietario = (TextView) findViewById(R.id.propiedad_jug_perfil);
        button_pay_clause = (Button) findViewById(R.id.button_pay_clause);
        // Two confetti systems are built once here and reused by DialogExitPayclause, one per top
        // corner.
        ps = new ParticleSystem(this, 80, R.drawable.confeti2, 10000);
        ps2 = new ParticleSystem(this, 80, R.drawable.confeti3, 10000);
    }

    /**
     * Replaces the default action bar title with the custom toolbar TextView and its string
     * resource.
     */
    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation arrow finishes this activity instead of navigating to a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.title_activity_perfil));
    }

    /**
     * Posts the league id and player id; a successful JSON reply goes to procesarRespuestaGet,
     * which fills every header view.
     */
    private void cargarCabeceraJugador() throws JSONException {
        String URL = "https://api.game.example/api/api.app.example/v1/ProfilePlayer/ObtenerCabeceraJugador";
        JSONObject jobject = new JSONObject();
        jobject.put("id_liga", idliga);
        jobject.put("idjugador", idjugador);
        // CARGA DEL REQUEST
        VolleySingleton.getInstance(this).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        procesarRespuestaGet(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only a 400 with a body is handled, by toasting the server's "mensaje"
                        // field; any other failure is ignored, so the loading layout stays on
                        // screen.
                        NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            switch (response.statusCode) {
                                case 400:
                                    String json = new String(response.data);
                                    json = trimMessage(json, "mensaje");
                                    if (json != null) {
                                        Toast.makeText(PerfilJugadorActivity.this, json, Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        }
                    }
                }
                ) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // Map.put replaces the first Content-Type, so the header sent is
                        // "application/json"; Authorization is HTTP Basic over "username:password"
                        // taken from string resources, with NO_WRAP keeping the Base64 on one
                        // line.
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        // The body content type carries Volley's params encoding as its charset.
                        return "application/json; charset=" + getParamsEncoding();
                    }
                }
        );
    }


    /**
     * getString and getInt throw on any missing key, which skips the rest of the try block; the
     * shield listener, the layout swap and the list load below run either way.
     */
    private void procesarRespuestaGet(JSONObject response) {
        try {

            nombreJugador = response.getString("nombre");
            Img = response.getString("img");
            String dur_lesion = response.getString("dur_lesion");
            String posicion = response.getString("posicion");
            String imgequipo = response.getString("img_equipo");
            Idequipo = response.getString("idequipo");
            propietario = response.getString("propietario");
            String fechaAdquirido = response.getString("fecha_fichado");
            // "iduser" here is the owner's id, not the viewer's, and "valorano" feeds the month
            // value.
            usuarioPropiedad = response.getInt("iduser");
            int estado = response.getInt("estado");
            clausulajug = response.getInt("clausula");
            int disponible = response.getInt("disponible");
            int valorAyerint = response.getInt("valorayer");
            int valorsemanaint = response.getInt("valorsemana");
            int valormesint = response.getInt("valorano");
            int tipolesion = response.getInt("tipolesion");
            int valorMercadoActual = response.getInt("precio_valor");
            int numusuarios = response.getInt("numusuarios");


            // -------------- SETEADO DE DATOS ------------------
            // url principal Jugador
            String URL_BASE = "https://api.game.example/api/api.app.example/v1/jugadores";
            // Image URLs are a fixed base plus the relative path from the response.
            imgjugador.setImageUrl(URL_BASE + Img, imageLoader);

            // url principal Equipo
            String NEW_URL_BASE = "https://api.game.example/api/api.app.example/v1/equipos";
            imgescudo.setImageUrl(NEW_URL_BASE + imgequipo, imageLoader);

            // Obtener Diferencia de fecha
            if (fechaAdquirido.equals("sinpropiedad")) {
                diasrestantes = 13;
            } else {
                // The date is read at fixed positions as "YYYY-MM-DD" followed by anything; for
                // example a month "03" becomes "3" below and parses to 3.
                String añoAdq = fechaAdquirido.substring(0, 4);
                String mesAdq = fechaAdquirido.substring(5, 7);
                String diaAdq = fechaAdquirido.substring(8, 10);

                int año;
                int mes;
                int dia;

                año = Integer.parseInt(añoAdq);

                // A leading zero is dropped before parsing; either branch yields the plain month
                // or day number.
                if (mesAdq.startsWith("0")) {
                    mes = Integer.parseInt(mesAdq.substring(1));
                } else {
                    mes = Integer.parseInt(mesAdq.substring(0, 2));
                }
                if (diaAdq.startsWith("0")) {
                    dia = Integer.parseInt(diaAdq.substring(1));
                } else {
                    dia = Integer.parseInt(diaAdq.substring(0, 2));
                }
                getDiferenciaFecha(año, mes, dia);
            }
            // POSICION DEL JUGADOR
            ComprobarPosicion(posicion);
            // Estado y disponibilidad del jugador
            ComprobarEstado(estado, disponible, tipolesion, dur_lesion);
            // Clausula del jugador
            clausula.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(clausulajug)));
            // valor mercado jugador
            valorjug.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(valorMercadoActual)));
            //nombre jugador
            playername_perfil.setText(nombreJugador);
            // Valor Ayer
            ValorAyer.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(valorAyerint)));
            //Valor Semana
            ValorSemana.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(valorsemanaint)));
            //Valor Mes
            ValorMes.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(valormesint)));

            // Current value minus past value, so positive means the price rose: current 3,000,000
            // and yesterday 2,750,000 give 250,000 in green, while a week value of 3,200,000 gives
            // -200,000 in red.
            int restaAyer = valorMercadoActual - valorAyerint;
            int restaSem = valorMercadoActual - valorsemanaint;
            int restaMes = valorMercadoActual - valormesint;

            textView_ultimo_ayer.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(restaAyer)));
            textView_ultimo_semana.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(restaSem)));
            textView_ultimo_mes.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(restaMes)));
            //Number of users
            value_num_users.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(numusuarios)));

            ChangeColorTextview(textView_ultimo_ayer, restaAyer);
            ChangeColorTextview(textView_ultimo_semana, restaSem);
            ChangeColorTextview(textView_ultimo_mes, restaMes);

            // This fixed marker string is shown as "-", and the same marker sends a purchase to
            // the no-owner endpoint in InsertarjugadorpayClausula.
            if (propietario.equals("null000X01000")) {
                tvPropietario.setText("-");
            } else {
                tvPropietario.setText(propietario);
            }
            // When the viewer already owns the player, the button stays visible but is disabled,
            // greyed and relabelled; for everyone else it is enabled.
            if (iduser.equals(String.valueOf(usuarioPropiedad))) {
                button_pay_clause.setVisibility(View.VISIBLE);
                button_pay_clause.setEnabled(false);
                button_pay_clause.setBackgroundResource(R.drawable.background_linear_disabled);
                button_pay_clause.setText(getResources().getString(R.string.Are_you));
            } else {
                button_pay_clause.setVisibility(View.VISIBLE);
                button_pay_clause.setEnabled(true);
            }

            // Checks run in order: the waiting window, then the budget, then the confirmation.
            // With diasrestantes 5 the wait dialog shows whatever the money; with 20 days, a limit
            // of 3,000,000 and a clause of 3,500,000 the difference is -500,000, so the funds
            // dialog shows; a 2,000,000 clause opens the pay dialog. A future acquisition date
            // gives negative days and skips the first check. Until the user-info response arrives
            // totalpuja is 0, so any positive clause shows the funds dialog.
            button_pay_clause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (diasrestantes <= 12 && diasrestantes >= 0) {
                        dialogRechazoPayClause();
                    } else if ((totalpuja - clausulajug) < 0) {
                        DialogRechazoPay();
                    } else {
                        dialogPayClause(clausulajug);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The shield opens the team profile, passing a Teams object with viewer, team and league
        // under the same extra key this activity reads.
        imgescudo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PerfilJugadorActivity.this, PerfilEquipoActivity.class);
                Teams equipos = new Teams();
                equipos.setUserid(iduser);
                equipos.setIdequipo(Idequipo);
                equipos.setIdliga(idliga);
                intent.putExtra("userligaparsed", equipos);
                startActivity(intent);
            }
        });
        // Placed after the try, so the loading layout is replaced even when parsing failed; the
        // now visible scroll view also makes the progress thread exit.
        LinearPerfilJugador.setVisibility(View.GONE);
        scrollViewPerfilJugador.setVisibility(View.VISIBLE);

        // Loaded from here rather than onCreate because the adapter needs Idequipo, which only
        // this response provides.
        try {
            Cargarlistview(idjugador);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Positive values turn green, negative ones red; the red string has eight hex digits, which
     * parseColor reads as alpha plus RGB. Zero makes the view INVISIBLE, so it keeps its space in
     * the layout.
     */
    private void ChangeColorTextview(TextView textView, int value) {
        if (value > 0) {
            textView.setTextColor(Color.parseColor("#00a658"));
        } else if (value < 0) {
            textView.setTextColor(Color.parseColor("#dff93324"));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the value under key in the error body, or null when the body is not JSON or lacks
     * the key; callers then skip the toast.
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
     * The twelve position codes map to their own label and share four background drawables; any
     * other code leaves the label as the layout defines it.
     */
    private void ComprobarPosicion(String posicion) {
        switch (posicion) {

            case "PT":
                posicionjugador.setText(getResources().getString(R.string.PT));
                posicionjugador.setBackgroundResource(R.drawable.pt_backg);
                break;
            case "LI":
                posicionjugador.setText(getResources().getString(R.string.LI));
                posicionjugador.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "LD":
                posicionjugador.setText(getResources().getString(R.string.LD));
                posicionjugador.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "DFC":
                posicionjugador.setText(getResources().getString(R.string.DFC));
                posicionjugador.setBackgroundResource(R.drawable.dfc_li_ld_backg);
                break;
            case "MCD":
                posicionjugador.setText(getResources().getString(R.string.MCD));
                posicionjugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MC":
                posicionjugador.setText(getResources().getString(R.string.MC));
                posicionjugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MI":
                posicionjugador.setText(getResources().getString(R.string.MI));
                posicionjugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MD":
                posicionjugador.setText(getResources().getString(R.string.MD));
                posicionjugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "MCO":
                posicionjugador.setText(getResources().getString(R.string.MCO));
                posicionjugador.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
                break;
            case "EI":
                posicionjugador.setText(getResources().getString(R.string.EI));
                posicionjugador.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "ED":
                posicionjugador.setText(getResources().getString(R.string.ED));
                posicionjugador.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
            case "DC":
                posicionjugador.setText(getResources().getString(R.string.DC));
                posicionjugador.setBackgroundResource(R.drawable.ei_ed_dc_backg);
                break;
        }
    }

    /**
     * With estado 0 the icon and text come from disponible, 0 through 4; otherwise only estado 1
     * (doubtful) and 2 (injured) are handled, and those two alone reveal the return-time text. Any
     * other value leaves icon and texts as in the layout.
     */
    private void ComprobarEstado(int estado, int disponible, int tipoLesion, String dur_lesion) {
        if (estado == 0) {
            switch (disponible) {
                case 0:
                    imgstatplayer.setImageResource(R.drawable.ok_state);
                    imgstatplayer.setVisibility(View.VISIBLE);
                    TextWhynotdisponible.setText(getResources().getString(R.string.PerfectState));
                    break;
                case 1:
                    imgstatplayer.setImageResource(R.drawable.acum_tarj);
                    imgstatplayer.setVisibility(View.VISIBLE);
                    TextWhynotdisponible.setText(getResources().getString(R.string.AcumulateFiveTarjets));
                    break;
                case 2:
                    imgstatplayer.setImageResource(R.drawable.roja_directa);
                    imgstatplayer.setVisibility(View.VISIBLE);
                    TextWhynotdisponible.setText(getResources().getString(R.string.Expelledirectly));
                    break;
                case 3:
                    imgstatplayer.setImageResource(R.drawable.nat_select);
                    imgstatplayer.setVisibility(View.VISIBLE);
                    TextWhynotdisponible.setText(getResources().getString(R.string.Natselect));
                    break;
                case 4:
                    imgstatplayer.setImageResource(R.drawable.without_aut);
                    imgstatplayer.setVisibility(View.VISIBLE);
                    TextWhynotdisponible.setText(getResources().getString(R.string.WithoutAutPlat));
                    break;
            }
        } else {
            switch (estado) {
                case 1:
                    imgstatplayer.setImageResource(R.drawable.doubtful);
                    imgstatplayer.setVisibility(View.VISIBLE);
                    TextWhynotdisponible.setText(getResources().getString(R.string.DoubteThismatch));
                    TextTimeinjury.setVisibility(View.VISIBLE);
                    TextTimeinjury.setText(getResources().getString(R.string.Plannedtojoin) + " " + getResources().getString(R.string.PorDeterminar));
                    break;
                case 2:
                    //imagen y texto lesion
                    imgstatplayer.setImageResource(R.drawable.injury);
                    imgstatplayer.setVisibility(View.VISIBLE);
                    // org.json's getString returns the text "null" for a JSON null, so this check
                    // covers an absent duration and shows the undetermined return; otherwise the
                    // server's duration text is appended.
                    if (dur_lesion == null || dur_lesion.equals("null")) {
                        String textoMostrar = TypeInjury(tipoLesion);
                        TextWhynotdisponible.setText(textoMostrar);
                        TextTimeinjury.setText(getResources().getString(R.string.Plannedtojoin) + " " + getResources().getString(R.string.PorDeterminar));
                        TextTimeinjury.setVisibility(View.VISIBLE);
                    } else {
                        String textoMostrar = TypeInjury(tipoLesion);
                        TextWhynotdisponible.setText(textoMostrar);
                        TextTimeinjury.setText(getResources().getString(R.string.Plannedtojoin) + " " + dur_lesion);
                        TextTimeinjury.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @NonNull
    private String TypeInjury(int tipolesion) {
        String textoMostrar;
        switch (tipolesion) {
            case 1:
                textoMostrar = getResources().getString(R.string.Muscular);
                break;
            case 2:
                textoMostrar = getResources().getString(R.string.Esguincetobillo);
                break;
            case 3:
                textoMostrar = getResources().getString(R.string.EsguinceLigamento);
                break;
            case 4:
                textoMostrar = getResources().getString(R.string.LesionLigamentos);
                break;
            case 5:
                textoMostrar = getResources().getString(R.string.ContracturaMuscular);
                break;
            case 6:
                textoMostrar = getResources().getString(R.string.LesionCabeza);
                break;
            case 7:
                textoMostrar = getResources().getString(R.string.LesionRodilla);
                break;
            case 8:
                textoMostrar = getResources().getString(R.string.LesionBrazo);
                break;
            case 9:
                textoMostrar = getResources().getString(R.string.Fractura);
                break;
            case 10:
                textoMostrar = getResources().getString(R.string.LesionPierna);
                break;
            case 11:
                textoMostrar = getResources().getString(R.string.Lesioncadera);
                break;
            case 12:
                textoMostrar = getResources().getString(R.string.LesionEspalda);
                break;
            case 13:
                textoMostrar = getResources().getString(R.string.DistencionMusclo);
                break;
            case 14:
                textoMostrar = getResources().getString(R.string.LesionPantorilla);
                break;
            case 15:
                textoMostrar = getResources().getString(R.string.Enfermo);
                break;
            case 16:
                textoMostrar = getResources().getString(R.string.RupturaLigamentos);
                break;
            case 17:
                textoMostrar = getResources().getString(R.string.LesionHombro);
                break;
            default:
                textoMostrar = getResources().getString(R.string.Muscular);
                break;
        }
        return textoMostrar;
    }

    /**
     * Builds local midnight of the acquisition day (GregorianCalendar months start at 0, hence mes
     * - 1), subtracts it from now and divides by 86,400,000 ms per day, truncating; acquired 3
     * days and 5 hours ago gives 3.
     */
    private void getDiferenciaFecha(int añobd, int mesbd, int diabd) {

        Date hoy = new Date();

        int año;
        int mes;
        int dia;

        año = añobd;
        mes = mesbd;
        dia = diabd;

        Calendar calendar = new GregorianCalendar(año, mes - 1, dia);
        java.sql.Date fecha = new java.sql.Date(calendar.getTimeInMillis());

        long diferencia = (hoy.getTime() - fecha.getTime()) / 86400000;
        diasrestantes = diferencia;

    }

    /**
     * Days left are 12 - diasrestantes: 5 elapsed gives 7 and the plural string, 11 gives 1, and
     * 12 gives 0, which is raised to 1, so the message never says zero days. The text is formatted
     * with the owner's name and the count.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dialogRechazoPayClause() {

        // diasrestantes is between 0 and 12 whenever this runs, so the value fits an int.
        int diasQuedan = (12 - (Integer.parseInt(String.valueOf(diasrestantes))));

        String string = "";

        LayoutInflater inflater = LayoutInflater.from(PerfilJugadorActivity.this);
        final View subView = inflater.inflate(R.layout.dialog_rechazopay_clause, null);
        TextView info = (TextView) subView.findViewById(R.id.TextInfo_payclause);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rechazopay_clause);
        Resources res = getResources();
        if (diasQuedan < 2) {
            diasQuedan = 1;
            string = String.format(res.getString(R.string.FaltaparaEstarDisponibleOne), propietario, String.valueOf(diasQuedan));
        } else if (diasQuedan > 1) {
            string = String.format(res.getString(R.string.FaltaparaEstarDisponibleOther), propietario, String.valueOf(diasQuedan));
        }
        info.setText(string);
        // The dialog actually shown is the AlertDialog built around subView, which is why the
        // message is set on a view found inside subView.
        final AlertDialog.Builder builder = new AlertDialog.Builder(PerfilJugadorActivity.this);
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
    }

    /**
     * Shows the clause price and a message with the player's name and the owner's share; cancel
     * only dismisses, accept starts the purchase with the new balance.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dialogPayClause(final int precioJugador) {
        LayoutInflater inflater = LayoutInflater.from(PerfilJugadorActivity.this);
        final View subView = inflater.inflate(R.layout.dialog_payclausula, null);

        final Dialog dialog = new Dialog(this);
        // 70L makes the product a long, so prices above about 30 million do not overflow int
        // before the division; a 5,000,000 clause gives 3,500,000.
        cantidadParaOtroUser = (int) (precioJugador * 70L / 100);

        dialog.setContentView(R.layout.dialog_payclausula);
        TextView infodinero = (TextView) subView.findViewById(R.id.dinero_clause_perfil_dialog);
        final Button btn_cancel__payclause = (Button) subView.findViewById(R.id.btn_cancel__payclause);
        final TextView TextviewCasePropiety = (TextView) subView.findViewById(R.id.TextviewCasePropiety);

        infodinero.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(precioJugador)));
        final AlertDialog.Builder builder = new AlertDialog.Builder(PerfilJugadorActivity.this);
        final Button aceptarclause = (Button) subView.findViewById(R.id.btn_accept_payclause);
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();
        String mensajeTexto = String.format(getResources().getString(R.string.AddPartToUserClausule), nombreJugador, "%", String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(cantidadParaOtroUser)));
        TextviewCasePropiety.setVisibility(View.VISIBLE);
        TextviewCasePropiety.setText(mensajeTexto);
        btn_cancel__payclause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        aceptarclause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New balance is the current money minus the clause: 4,000,000 - 3,500,000 leaves
                // 500,000. Because the limit also counts a quarter of the team value, this can go
                // negative, e.g. 1,000,000 - 3,000,000 = -2,000,000.
                dineroActu = dinero - precioJugador;
                InsertarjugadorpayClausula(dineroActu, alertDialog, precioJugador);
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
    }

    /**
     * The owner marker from the header picks the endpoint; a failure to build the JSON body is
     * only printed and the dialog stays open.
     */
    private void InsertarjugadorpayClausula(long totalRestar, AlertDialog alertDialog, long value_pay) {
        try {
            if (propietario.equals("null000X01000"))
                restarDineroSinPropietario(totalRestar, alertDialog, value_pay);
            else restarDineroConPropietario(totalRestar, alertDialog, value_pay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the new balance, viewer, league, player and price, plus the owner's id and 70% share;
     * success goes to RespuestaActuadinero with the open confirmation dialog.
     */
    private void restarDineroConPropietario(final long cantidad, final AlertDialog alertDialog, final long value_pay) throws JSONException {
        String URL = "https://api.game.example/api/api.app.example/v1/ProfilePlayer/insertarJugadorConPropietario";
        JSONObject jobject = new JSONObject();
        jobject.put("cantidad", cantidad);
        jobject.put("user_id", iduser);
        jobject.put("idliga", idliga);
        jobject.put("jugadorid", idjugador);
        jobject.put("val_venta", value_pay);
        jobject.put("propietario", usuarioPropiedad);
        jobject.put("cantidadUserpropiedad", cantidadParaOtroUser);
        // Logs the purchase fields at error level for inspection.
        Log.e("INFO USER :", String.valueOf(cantidad + " iduser " + iduser + " idliga " + idliga + " idjugador " + idjugador + " usuarioPropiedad " + usuarioPropiedad + "  cantidadParaOtroUser" +
                cantidadParaOtroUser));

        // CARGA DEL REQUEST
        VolleySingleton.getInstance(this).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RespuestaActuadinero(response, alertDialog, cantidad);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a 400 this path toasts a generic server-error string; the server
                        // message is read only to decide whether to toast.
                        NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            switch (response.statusCode) {
                                case 400:
                                    String json = new String(response.data);
                                    String ResultValue = trimMessage(json, "mensaje");
                                    if (ResultValue != null) {
                                        Toast.makeText(PerfilJugadorActivity.this, getResources().getString(R.string.ErrorServidor), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                            }
                        }
                    }
                }
                ) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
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
     * Same purchase without owner fields; here a 400 toasts the server's own message.
     */
    private void restarDineroSinPropietario(final long cantidad, final AlertDialog alertDialog, long value_pay) throws JSONException {
        String URL = "https://api.game.example/api/api.app.example/v1/ProfilePlayer/insertarJugadorSinpropietario";
        JSONObject jobject = new JSONObject();
        jobject.put("cantidad", cantidad);
        jobject.put("user_id", iduser);
        jobject.put("idliga", idliga);
        jobject.put("jugadorid", idjugador);
        jobject.put("val_venta", value_pay);

        // CARGA DEL REQUEST
        VolleySingleton.getInstance(this).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RespuestaActuadinero(response, alertDialog, cantidad);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            switch (response.statusCode) {
                                case 400:
                                    String json = new String(response.data);
                                    json = trimMessage(json, "mensaje");
                                    if (json != null) {
                                        Toast.makeText(PerfilJugadorActivity.this, json, Toast.LENGTH_LONG).show();
                                    }
                                    break;
                            }
                        }
                    }
                }
                ) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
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
     * Only estado "1" closes the confirmation, opens the result dialog and locks the button as
     * owned; any other value leaves the confirmation open with no feedback, and a missing "estado"
     * is only printed.
     */
    private void RespuestaActuadinero(JSONObject response, AlertDialog alertDialog, long cantidad) {
        try {
            String estado = response.getString("estado");
            switch (estado) {
                case "1":
                    alertDialog.dismiss();
                    DialogExitPayclause();
                    button_pay_clause.setEnabled(false);
                    button_pay_clause.setBackgroundResource(R.drawable.background_linear_disabled);
                    button_pay_clause.setText(getResources().getString(R.string.Are_you));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bought player's image and name; its button opens the viewer's team screen with the
     * league and viewer objects and finishes this activity, so Back does not return to the
     * profile.
     */
    private void DialogExitPayclause() {
        LayoutInflater inflater = LayoutInflater.from(PerfilJugadorActivity.this);
        final View subView = inflater.inflate(R.layout.dialog_result_pay_player, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_result_pay_player);
        TextView namePlayer = (TextView) subView.findViewById(R.id.name_player);
        final Button buton = (Button) subView.findViewById(R.id.button_go_team);
        final NetworkImageView networkImageView = (NetworkImageView) subView.findViewById(R.id.imgjug_pefil_);
        final AlertDialog.Builder builder = new AlertDialog.Builder(PerfilJugadorActivity.this);
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();

        String URL_BASE = "https://api.game.example/api/api.app.example/v1/jugadores";
        networkImageView.setImageUrl(URL_BASE + Img, imageLoader);

        namePlayer.setText(nombreJugador);
        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PerfilJugadorActivity.this, MiEquipoActivity.class);
                Liga liga = new Liga();
                user.setIduser(iduser);
                // dinero is the balance loaded by Respuestainfouser; the payment does not lower it
                // before it is passed on.
                user.setDinero(String.valueOf(dinero));
                liga.setIdliga(idliga);
                intent.putExtra("nomligaLigaMercado", liga);
                intent.putExtra("idusuarioMercado", user);
                startActivity(intent);
                alertDialog.dismiss();
                finish();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
        // After the dialog shows, the top-right emitter throws confetti at angle 180 (leftwards)
        // and the top-left one at angle 0 (rightwards); acceleration at angle 90 pulls both down
        // the screen.
        ps.setSpeedModuleAndAngleRange(0f, 0.1f, 180, 180);
        ps.setRotationSpeed(144);
        ps.setAcceleration(0.000017f, 90);
        ps.emit(findViewById(R.id.emiter_top_right), 8);
        ps2.setSpeedModuleAndAngleRange(0f, 0.1f, 0, 0);
        ps2.setRotationSpeed(144);
        ps2.setAcceleration(0.000017f, 90);
        ps2.emit(findViewById(R.id.emiter_top_left), 8);
    }


    /**
     * Posts league, viewer and player ids; the reply feeds Respuestainfouser, which sets the
     * spending limit used by the clause button.
     */
    private void CargarDatosUser() throws JSONException {
        String URL = "https://api.game.example/api/api.app.example/v1/Perfiljugador/obtenerInfoUser";
        JSONObject jobject = new JSONObject();
        jobject.put("ligaid", idliga);
        jobject.put("iduser", iduser);
        jobject.put("idjugador", idjugador);
        // CARGA DEL REQUEST
        VolleySingleton.getInstance(this).addToRequestQueue(
                new JsonObjectRequest(Request.Method.POST, URL, jobject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Respuestainfouser(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same error handling as the header request: only a 400 with a body toasts
                        // the server message.
                        NetworkResponse response = error.networkResponse;
                        if (response != null && response.data != null) {
                            switch (response.statusCode) {
                                case 400:

                                    String json = new String(response.data);
                                    json = trimMessage(json, "mensaje");
                                    if (json != null) {
                                        Toast.makeText(PerfilJugadorActivity.this, json, Toast.LENGTH_LONG).show();
                                    }
                                    break;
                            }
                        }
                    }
                }
                ) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/json; charset=utf-8");
                        headers.put("Accept", "application/json");
                        headers.put("Content-Type", "application/json");
                        String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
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
     * Spending limit = balance + a quarter of team value - amount already offered. With dinero
     * 1,000,000, valor_equipo 10,000,000 and ofertado 500,000 the limit is 1,000,000 + 2,500,000 -
     * 500,000 = 3,000,000; the integer division turns 10,000,001 into 2,500,000 too. A missing key
     * keeps the fields read so far and leaves totalpuja unchanged.
     */
    private void Respuestainfouser(JSONObject response) {
        try {
            dinero = response.getLong("dinero");
            valor_equipo = response.getLong("valor_equipo");
            ofertado = response.getLong("ofertado");

            cuartaparte = 0;
            if (valor_equipo != 0) {
                cuartaparte = (valor_equipo / 4);
            }
            long VmasC = cuartaparte + dinero;
            totalpuja = (VmasC - ofertado);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the viewer they cannot afford the player; its button opens the store with the viewer
     * and league ids and does not dismiss the dialog.
     */
    private void DialogRechazoPay() {
        LayoutInflater inflater = LayoutInflater.from(PerfilJugadorActivity.this);
        final View subView = inflater.inflate(R.layout.dialog_dinero_insuficiente, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_dinero_insuficiente);
        TextView textviewCompraRealizada = (TextView) subView.findViewById(R.id.textviewInfoJugNoComp);
        final Button buton = (Button) subView.findViewById(R.id.btn_accept_compracoins);

        final AlertDialog.Builder builder = new AlertDialog.Builder(PerfilJugadorActivity.this);
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();

        String mismaCantidad = String.format(getResources().getString(R.string.SinDineroSuficiente), nombreJugador);
        textviewCompraRealizada.setText(mismaCantidad);
        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PerfilJugadorActivity.this, TiendaUser.class);
                ShopClass tienda = new ShopClass();
                tienda.setIduser(iduser);
                tienda.setIdcomunidad(idliga);
                intent.putExtra("myObjectPassed", tienda);
                startActivity(intent);
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
    }

    /**
     * The Handler is created on the main thread because this runs from onCreate, so each posted
     * runnable updates the bar there. The loop adds 1 about every 8 ms and wraps to 0 at 99,
     * roughly one sweep per 0.8 s, and stops when the activity is finishing or the scroll view is
     * visible.
     */
    private void startProgressBar() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (pStatus < 101 && !isFinishing()) {
                    pStatus += 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads pStatus when it runs, which may already be past
                            // the value that was current when it was posted.
                            progressBar.setProgress(pStatus);
                        }
                    });
                    // Read from this background thread; the view becomes visible in
                    // procesarRespuestaGet, and 101 ends the loop on its next check.
                    if (scrollViewPerfilJugador.getVisibility() == View.VISIBLE) {
                        pStatus = 101;
                    } else {
                        if (pStatus == 99) {
                            pStatus = 0;
                        }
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

    /**
     * The adapter gets the player id and the team id from the header response, so it must be built
     * after that response.
     */
    private void Cargarlistview(final String idjugador) throws JSONException {
        adapterJornada = new AdapterPerfilJugador(this, idjugador, Idequipo);
        listViewJornadas.setAdapter(adapterJornada);
        adapterJornada.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapterJornada.getCount() != 0) {
                }
            }
        });
    }

    /**
     * Fills the match statistics from the given totals and derives the two averages shown beside
     * them.
     */
    public void setPartidosJugados(int partidosjugados, int goalsMathces, int golPenalty, int autoGolPlayer, double puntosTotales) {
        this.partidosjugados = partidosjugados;
        this.goalsMathces = goalsMathces;
        this.golPenalty = golPenalty;
        this.autoGolPlayer = autoGolPlayer;
        this.puntosTotales = puntosTotales;

        juggoles.setText(String.valueOf(goalsMathces));
        partdisp.setText(String.valueOf(partidosjugados));
        juggolespentalti.setText(String.valueOf(golPenalty));
        golespropia.setText(String.valueOf(autoGolPlayer));
        // Points are a double formatted with English grouping, so 1234.5 shows as "1,234.5".
        puntsjug.setText(NumberFormat.getNumberInstance(Locale.ENGLISH).format(puntosTotales));
        // The average is cut, not rounded, to four characters: 45 points over 6 matches gives
        // "7.5", 20 over 3 gives "6.66" and 50 over 3 gives "16.6". Points with no matches give
        // "0"; zero points leave the previous text, "0" at first.
        if (puntosTotales != 0 && partidosjugados != 0) {
            mediapuntos = String.valueOf(puntosTotales / partidosjugados);
            if (mediapuntos.length() >= 4) {
                SubMediaPuntos = mediapuntos.substring(0, 4);
            } else SubMediaPuntos = mediapuntos;
        } else if (puntosTotales != 0 && partidosjugados == 0) {
            mediapuntos = "0";
            SubMediaPuntos = mediapuntos;
        }
        mediaptjug.setText(String.valueOf(SubMediaPuntos));
        // The goal average counts penalties as well: 3 goals plus 1 penalty over 8 matches gives
        // "0.5" and 5 over 3 gives "1.66". When goalsMathces is 0 it shows "0" even if penalties
        // were scored.
        if (goalsMathces == 0 || partidosjugados == 0) {
            mediaGoals = "0";
            SubmediaGoals = mediaGoals;

        } else {
            mediaGoals = String.valueOf(((double) goalsMathces + golPenalty) / partidosjugados);
            if (mediaGoals.length() >= 4) {
                SubmediaGoals = mediaGoals.substring(0, 4);
            } else SubmediaGoals = mediaGoals;
        }
        jug_goles_med.setText(SubmediaGoals);
    }
}
