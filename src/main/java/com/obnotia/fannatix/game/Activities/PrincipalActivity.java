/*
 * Home screen for the active league. It builds the section grid, the drawer lists and three
 * settings lists from static item tables, and sends every tap through onItemClick to abrir.
 * Loading starts with cargarLigas, whose adapter notifies a DataSetObserver. ligasCargadas then
 * shows the content, stores a first league if none is saved, reads the active league into the
 * fields and asks for the league's row to learn admin and tipoliga. The session preferences hold
 * the active league: elegirLiga writes them, and each cargarLigas, also from onRestart, reads them
 * back. abrir turns a string resource into an Intent with the extras its screen expects, or first
 * sends a request.
 */
package com.obnotia.fannatix.game.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.obnotia.fannatix.game.Adapter.AdapterListNavigation;
import com.obnotia.fannatix.game.Adapter.AdapterMyTeam;
import com.obnotia.fannatix.game.Adapter.AdapterSettsLeague;
import com.obnotia.fannatix.game.Billing.TiendaUser;
import com.obnotia.fannatix.game.Gson.AGsonRequest;
import com.obnotia.fannatix.game.Gson.classes.ComunityPost;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.SharedPreferences.SessionManager;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Comunity;
import com.obnotia.fannatix.game.classes.ItemsPrincipalClass;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Principal;
import com.obnotia.fannatix.game.classes.SettsLeague;
import com.obnotia.fannatix.game.classes.SettsOthers;
import com.obnotia.fannatix.game.classes.SettsUser;
import com.obnotia.fannatix.game.classes.ShopClass;
import com.obnotia.fannatix.game.classes.Threadprogress;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NumberTextWatcherForThousand;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen, for the active league: a drawer with my leagues (AdapterListNavigation) and
 * the extra items (ItemsPrincipalClass), the grid of sections (Principal) and the settings lists.
 * Every tile, item and settings entry opens through abrir(int).
 */
public class PrincipalActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final String URL_API = "https://game.example/api/v1/";
    private SessionManager session = new SessionManager();
    /** The user, as given ("myObjectPassed": iduser, nombreUser), with the active league's id and his money in it. */
    private Usuario usuario;
    /** The active league: id, name, code ("null" when it has none) and competition. */
    private String iduser, idliga, nombreliga, codigoliga, tipoliga;
    /** 1 when the user is the active league's admin. */
    private int admin;
    /**
     * Rebuilt on every cargarLigas; its rows hold the hidden league ids, names, codes and money
     * that elegirLiga and ligasCargadas read back.
     */
    private AdapterListNavigation adapterLigas;
    private ListView list_navigation_ligas, list_setts_league;
    private DrawerLayout drawer_layout;
    private Toolbar toolbar;
    private ScrollView scroll_principal;
    private ProgressBar progressBar_principal;
    /**
     * Runs on its own thread while the leagues load; stopped in ligasCargadas and in onDestroy.
     */
    private Threadprogress threadprogress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        // Required extra: its iduser is the key for the leagues list and the admin check.
        usuario = getIntent().getExtras().getParcelable("myObjectPassed");
        iduser = usuario.getIduser();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle adds the drawer icon to the toolbar; syncState draws it in the drawer's
        // current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.abrir_menu, R.string.cerrar_menu);
        drawer_layout.addDrawerListener(toggle);
        toggle.syncState();
        ((TextView) findViewById(R.id.nombre_usuario_nav)).setText(usuario.getNombreUser());

        progressBar_principal = (ProgressBar) findViewById(R.id.progressBar_principal);
        scroll_principal = (ScrollView) findViewById(R.id.scroll_principal);
        // The bar stays up until ligasCargadas hides it and shows the scroll view.
        threadprogress = new Threadprogress(progressBar_principal, scroll_principal);
        new Thread(threadprogress).start();

        // Tiles and drawer items need one map per row for SimpleAdapter, in the same order as
        // their static tables; the settings lists need only their text.
        List<Map<String, Object>> tiles = new ArrayList<>();
        for (Principal item : Principal.ITEMS) {
            tiles.add(fila(item.getNombre(), item.getIdDrawable()));
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (ItemsPrincipalClass item : ItemsPrincipalClass.ITEMS) {
            items.add(fila(item.getNombre(), item.getIdDrawable()));
        }
        List<String> ajustesUser = new ArrayList<>();
        for (SettsUser item : SettsUser.ITEMS) {
            ajustesUser.add(getString(item.getNombre()));
        }
        List<String> ajustesOthers = new ArrayList<>();
        for (SettsOthers item : SettsOthers.ITEMS) {
            ajustesOthers.add(getString(item.getNombre()));
        }
        // Keys and view ids pair by position: "icono" goes to the image and "nombre" to the text,
        // the same keys fila fills.
        String[] de = {"icono", "nombre"};
        int[] a = {R.id.imagen_principal, R.id.nombre_principal};
        list_navigation_ligas = (ListView) findViewById(R.id.list_navigation_ligas);
        list_setts_league = (ListView) findViewById(R.id.list_setts_league);
        ((AdapterView) findViewById(R.id.grid_principal)).setAdapter(new SimpleAdapter(this, tiles, R.layout.item_principal, de, a));
        ((ListView) findViewById(R.id.list_items_principal)).setAdapter(new SimpleAdapter(this, items, R.layout.list_items_principal, de, a));
        // Greyed until the league's row says whether the user is its admin
        list_setts_league.setAdapter(new AdapterSettsLeague(this, 0));
        ((ListView) findViewById(R.id.list_setts_user)).setAdapter(new ArrayAdapter<>(this, R.layout.list_items_settings_league, R.id.texto_a_mostrar, ajustesUser));
        ((ListView) findViewById(R.id.list_setts_others)).setAdapter(new ArrayAdapter<>(this, R.layout.list_items_settings_league, R.id.texto_a_mostrar, ajustesOthers));
        // One listener for all six views; onItemClick tells them apart by the parent's id, and a
        // view without a case there does nothing on a tap.
        for (int id : new int[]{R.id.list_navigation_ligas, R.id.grid_principal, R.id.list_items_principal, R.id.list_setts_league, R.id.list_setts_user, R.id.list_setts_others}) {
            ((AdapterView) findViewById(id)).setOnItemClickListener(this);
        }
        cargarLigas();
    }

    private Map<String, Object> fila(int nombre, int icono) {
        // The icon is kept as a drawable resource id, which SimpleAdapter sets on the image view;
        // the name is resolved to text here.
        Map<String, Object> fila = new HashMap<>();
        fila.put("icono", icono);
        fila.put("nombre", getString(nombre));
        return fila;
    }

    /** Asks for my leagues; the active one is at the saved POSITION ("0" at first). */
    private void cargarLigas() {
        // An empty saved position means no league was chosen yet, so row "0" is marked as the
        // active one.
        String posicion = session.getPreferencesPOSICION(this, "POSITION");
        adapterLigas = new AdapterListNavigation(this, iduser, posicion.length() == 0 ? "0" : posicion);
        // Every data change this adapter reports, such as its leagues arriving, runs
        // ligasCargadas; each cargarLigas makes a new adapter with a new observer.
        adapterLigas.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                ligasCargadas();
            }
        });
        list_navigation_ligas.setAdapter(adapterLigas);
    }

    private void ligasCargadas() {
        // May run more than once, once per notification, so these steps must stand being repeated.
        threadprogress.terminate();
        progressBar_principal.setVisibility(View.GONE);
        scroll_principal.setVisibility(View.VISIBLE);
        if (adapterLigas.getCount() == 0) {
            // The user is in no league yet: sent to add one
            abrir(R.string.addleague);
            return;
        }
        // With no saved league, the first row is made active and saved, so the reads below find
        // one.
        if (session.getPreferencesIDLIGA(this, "IDLIGA").length() == 0) {
            elegirLiga(0);
        }
        idliga = session.getPreferencesIDLIGA(this, "IDLIGA");
        nombreliga = session.getPreferencesNombreliga(this, "NOMBRELIGA");
        codigoliga = session.getPreferencesCodigoLiga(this, "CODIGOLIGA");
        toolbar.setTitle(nombreliga);
        // The active row is built again from the saved POSITION only to read its money text.
        View activa = adapterLigas.getView(Integer.parseInt(session.getPreferencesPOSICION(this, "POSITION")), null, list_navigation_ligas);
        // usuario now carries the active league and its money; every screen opened with it sees
        // both.
        usuario.setTieneliga(idliga);
        usuario.setDinero(NumberTextWatcherForThousand.deletecomaOfString(texto(activa, R.id.dinero_nav_list)));
        // The league's row: its admin and its competition
        VolleySingleton.getInstance(this).addToRequestQueue(new AGsonRequest<>(URL_API + "AjustesLiga/ObtenerLiga/" + idliga,
                JsonObject.class, cabeceras(), new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject liga) {
                // admin is 1 only when the row's admin id equals this user's id, and the settings
                // list is rebuilt with it. Only a successful reply changes admin and tipoliga;
                // until then the greyed list stays.
                admin = liga.get("admin").getAsString().equals(iduser) ? 1 : 0;
                tipoliga = liga.get("ligas_idligas").getAsString();
                list_setts_league.setAdapter(new AdapterSettsLeague(PrincipalActivity.this, admin));
            }
        }, null));
    }

    /** Back from another screen: the money may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A new adapter and, through its observer, a new read of the active league and its money.
        cargarLigas();
    }

    /** Makes the league at that row the active one, read from the row's hidden values. */
    private void elegirLiga(int position) {
        // A new row for that position is built to read its hidden id, name and code; the position
        // is saved with them, so cargarLigas marks the same row as active.
        View fila = adapterLigas.getView(position, null, list_navigation_ligas);
        session.setPreferences2(this, texto(fila, R.id.idliga_expans), texto(fila, R.id.list_myleague),
                texto(fila, R.id.contrasenaligas_list), String.valueOf(position));
    }

    private static String texto(View fila, int id) {
        // The id must name a TextView inside the row; if there is none, the cast or getText call
        // throws.
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.list_navigation_ligas:
                // Saving is not enough by itself: cargarLigas rebuilds the adapter, and its
                // observer puts the new league into the fields and title.
                elegirLiga(position);
                drawer_layout.closeDrawers();
                cargarLigas();
                break;
            case R.id.grid_principal:
                // The grid and drawer rows follow their tables' order, so the position indexes the
                // table directly.
                abrir(Principal.ITEMS[position].getNombre());
                break;
            case R.id.list_items_principal:
                drawer_layout.closeDrawers();
                abrir(ItemsPrincipalClass.ITEMS[position].getNombre());
                break;
            case R.id.list_setts_league:
                // The row id, not the position, picks the SettsLeague entry from this list's
                // AdapterSettsLeague.
                abrir(SettsLeague.getItem((int) id).getNombre());
                break;
            case R.id.list_setts_user:
                abrir(SettsUser.ITEMS[position].getNombre());
                break;
            case R.id.list_setts_others:
                abrir(SettsOthers.ITEMS[position].getNombre());
                break;
        }
    }

    /**
     * Opens what a home tile, a drawer item or a settings entry stands for, named by its string
     * (Principal, ItemsPrincipalClass, SettsLeague, SettsUser, SettsOthers), for the active league.
     * Each area joins its screen with one case here that builds the Intent with the extras its
     * screen reads. An entry without a case does nothing.
     */
    private void abrir(final int nombre) {
        // Cases that open a screen set i. The shop service and member cases send a request instead
        // and leave i null, so only their callback opens anything.
        Intent i = null;
        switch (nombre) {
            case R.string.mylComunityGrid:
                // The Liga's fourth value, the competition, is null for these screens; only the
                // team badge screen below gets tipoliga.
                i = new Intent(this, ComunidadActivity.class).putExtra("nombreligaParsed", new Liga(idliga, nombreliga, codigoliga, null, iduser, null));
                break;
            case R.string.invitar_usuario:
                // The share ComunidadActivity builds: with the league's code when it has one
                i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // With code "ABC" and league "Amigos", the text has the link, then the code part
                // with "*ABC*", then "*Amigos*"; when codigoliga is the text "null", the code part
                // is left out.
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.UneteAlaMejorLiga) + "  http://game-site.example "
                        + (codigoliga.equals("null") ? "" : getString(R.string.MedianteElCodigo) + " *" + codigoliga + "* ")
                        + getString(R.string.DeLaLiga) + "  *" + nombreliga + "* ");
                // The chooser lets the user pick which app shares the text.
                i = Intent.createChooser(i, getString(R.string.CompartirCon));
                break;
            case R.string.Twitter:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_twitter)));
                break;
            case R.string.Facebook:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_facebook)));
                break;
            case R.string.addleague:
                i = new Intent(this, AddOrJoinComunityActivity.class);
                i.putExtra("myObjectPassed", usuario);
                break;
            case R.string.JornadaGrid:
                i = new Intent(this, JornadaActivity.class);
                i.putExtra("idusuarioJornada", usuario);
                i.putExtra("nomligaJornada", new Liga(idliga, nombreliga, codigoliga, null, iduser, null));
                break;
            case R.string.AlineacionGrid:
            case R.string.Mercado:
                // Market and line-up read the same extras; only the target class, picked by
                // nombre, differs.
                i = new Intent(this, nombre == R.string.Mercado ? MercadoActivity.class : MiEquipoActivity.class);
                i.putExtra("idusuarioMercado", usuario);
                i.putExtra("nomligaLigaMercado", new Liga(idliga, nombreliga, codigoliga, null, iduser, null));
                break;
            case R.string.PlayersGrid:
                i = new Intent(this, JugadoresActivity.class);
                // This screen reads the user and league under its own extra keys.
                i.putExtra("userligaparsed", usuario);
                i.putExtra("nombreligaParsed", new Liga(idliga, nombreliga, codigoliga, null, iduser, null));
                break;
            case R.string.Tienda:
                ShopClass tienda = new ShopClass();
                tienda.setIduser(iduser);
                tienda.setIdcomunidad(idliga);
                i = new Intent(this, TiendaUser.class).putExtra("myObjectPassed", tienda);
                break;
            case R.string.EstadisticasGrid:
                // Statistics gets a bare Liga holding only the league name and the user id.
                Liga liga = new Liga();
                liga.setNombre(nombreliga);
                liga.setUsuarios(iduser);
                i = new Intent(this, Estadisticas.class).putExtra("NomLigaJornada", liga);
                break;
            case R.string.cambiarNombreEquipo:
            case R.string.cambiarEscudoEquipo:
                // A shop service: its game-money price is asked for, then its screen opens
                VolleySingleton.getInstance(this).addToRequestQueue(new AGsonRequest<>(URL_API + "Tienda/ObtenerServicio/" + getResources().getResourceEntryName(nombre),
                        ShopClass.class, cabeceras(), new Response.Listener<ShopClass>() {
                    @Override
                    public void onResponse(ShopClass servicio) {
                        // nombre is final, so this later callback still knows which service was
                        // asked for; the two screens read the service under different extra keys.
                        startActivity(nombre == R.string.cambiarNombreEquipo
                                ? new Intent(PrincipalActivity.this, ChangeNameTeamActivity.class).putExtra("userhasliga", usuario).putExtra("tiendaChange", servicio)
                                : new Intent(PrincipalActivity.this, AddOrChangeTeamActivity.class).putExtra("userhasliga", usuario).putExtra("ligahasuserTienda", servicio)
                                        .putExtra("ligahasuser", new Liga(idliga, nombreliga, codigoliga, tipoliga, iduser, null)));
                    }
                }, null));
                break;
            case R.string.CambiarContraseña:
                i = new Intent(this, ChangePasswordActivity.class).putExtra("userhasliga", usuario);
                break;
            case R.string.AjustesUser:
                // The admin's: he picks a member, then discards players from his squad
                if (admin == 1) {
                    VolleySingleton.getInstance(this).addToRequestQueue(new AGsonRequest<>(URL_API + "AjustesLiga/ObtenerUsuarios/" + idliga,
                            ComunityPost.class, cabeceras(), new Response.Listener<ComunityPost>() {
                        @Override
                        public void onResponse(ComunityPost miembros) {
                            elegirMiembro(miembros.getItems());
                        }
                    }, null));
                }
                break;
            case R.string.cerrar_sesion:
                // The session is cleared before the login screen opens; the flags drop every
                // screen of the task, so back cannot return here.
                session.BorrarInfo(this);
                i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
        }
        if (i != null) {
            startActivity(i);
        }
    }

    /** The member's squad, in AdapterMyTeam's "AjusteUser" mode: a discard button a player. */
    private void elegirMiembro(final List<Comunity> miembros) {
        // Team names are kept in the members' order, so the tapped index k picks the same member.
        final String[] equipos = new String[miembros.size()];
        for (int k = 0; k < equipos.length; k++) {
            equipos[k] = miembros.get(k).getNombre_equipo();
        }
        new AlertDialog.Builder(this).setTitle(R.string.AjustesUser).setItems(equipos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int k) {
                ListView plantilla = new ListView(PrincipalActivity.this);
                try {
                    // Built with the picked member's id, so the squad shown is that member's, not
                    // this user's.
                    plantilla.setAdapter(new AdapterMyTeam(PrincipalActivity.this, URL_API + "jugador_has_user/ObtenerjugadoresUser",
                            idliga, miembros.get(k).getIduser(), nombreliga, "AjusteUser"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Opens over the members dialog, which closes itself once an item is tapped.
                new AlertDialog.Builder(PrincipalActivity.this).setTitle(equipos[k]).setView(plantilla).show();
            }
        }).show();
    }

    /**
     * Built anew for each request: JSON headers plus Basic authorization from the two string
     * resources, the same headers the other screens send.
     */
    private Map<String, String> cabeceras() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        String creds = String.format("%s:%s", getString(R.string.username_api), getString(R.string.pass_api));
        headers.put("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected void onDestroy() {
        // Stops the progress thread even when the screen closes before the leagues have loaded.
        threadprogress.terminate();
        super.onDestroy();
    }
}
