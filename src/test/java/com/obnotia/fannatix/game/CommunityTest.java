/*
 * Drives ComunidadActivity under Robolectric against the GameServer seed for league 10: its
 * classification, its news feed with comments, transfers and paid weeks, the earnings history and
 * the invite share. The two open helpers build the activity from a Liga parcelable and store it in
 * the shared activity field, which news(), share() and the assertions then read, so every test
 * calls open before them. Taps are made through the real views, and the results are checked three
 * ways: in the texts and colours drawn, in the intents the activity started (read through next),
 * and in the rows or request log that GameServer kept.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.ComunidadActivity;
import com.obnotia.fannatix.game.Activities.PerfilEquipoActivity;
import com.obnotia.fannatix.game.Activities.PerfilJugadorActivity;
import com.obnotia.fannatix.game.Activities.PerfilUsuarioEquipos;
import com.obnotia.fannatix.game.Activities.PrincipalActivity;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Teams;
import com.obnotia.fannatix.game.classes.Usuario;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import standin.server.GameServer;

/** The league screen of league 10 (Liga de Amigos, code AMIGO1) as ana (user 1) sees it. */
public class CommunityTest extends StandinTest {
    /**
     * Replaced by every call to open, so after a second open the tests only see the latest screen.
     */
    private ComunidadActivity activity;

    /** Started as the home's Comunidad tile starts it; waits for the classification. */
    private ListView open(String iduser, String idliga, String nombre, String codigo) {
        // The viewing user's id goes fifth in the Liga; that id decides which classification row
        // is drawn as the viewer's own, as the highlight tests show with users 1 and 3.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ComunidadActivity.class)
                .putExtra("nombreligaParsed", new Liga(idliga, nombre, codigo, null, iduser, null));
        return open(i);
    }

    private ListView open(Intent i) {
        // setup() takes the activity through create, start and resume before the classification is
        // read.
        activity = Robolectric.buildActivity(ComunidadActivity.class, i).setup().get();
        ListView clasificacion = activity.findViewById(R.id.miliga_clasificacion);
        // The classification arrives asynchronously, so a single laid-out row is enough to know
        // the list has been filled.
        waitUntil(() -> clasificacion.getChildCount() > 0);
        return clasificacion;
    }

    private ListView news() {
        ListView news = activity.findViewById(R.id.listView_frame_comentarios);
        // Nine is the seeded news count for league 10; the tests that add an item wait for ten
        // themselves instead of calling this.
        waitUntil(() -> news.getChildCount() == 9);
        return news;
    }

    /** The screen the activity started last, after checking its class. */
    private static Intent next(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call sees only a later
        // start, or null if there is none.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Leaving while the classification loads (of a league that no longer exists) ends the loading loop. */
    @Test
    public void leavingWhileTheClassificationLoadsEndsTheLoadingLoop() {
        // Taken before the activity exists, so loopsEnd gets the threads that were already running
        // to compare against.
        Set<Thread> before = loops(ComunidadActivity.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ComunidadActivity.class)
                .putExtra("nombreligaParsed", new Liga("99", "Liga cerrada", "null", null, "1", null));
        // finish() right after setup leaves the screen while the load is still in progress.
        Robolectric.buildActivity(ComunidadActivity.class, i).setup().get().finish();
        loopsEnd(ComunidadActivity.class, before);
    }

    @Test
    public void homeTileShowsTheClassificationWithMyTeamHighlighted() {
        Usuario ana = new Usuario();
        ana.setIduser("1");
        PrincipalActivity home = Robolectric.buildActivity(PrincipalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrincipalActivity.class).putExtra("myObjectPassed", ana)).setup().get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The title becomes ana's league name only once the home has loaded it, and only then does
        // tile 0 open the Comunidad screen.
        waitUntil(() -> "Liga de Amigos".equals(String.valueOf(toolbar.getTitle())));
        ((AdapterView) home.findViewById(R.id.grid_principal)).performItemClick(null, 0, 0);
        // Opens the intent the home started, so the extras are exactly what the home passed and
        // not ones built by the test.
        ListView clasificacion = open(next(home, ComunidadActivity.class));
        assertEquals("Código de la liga: AMIGO1", text(activity.findViewById(android.R.id.content), R.id.textviewIDcomunity));
        assertEquals(3, clasificacion.getChildCount());
        View first = clasificacion.getChildAt(0), second = clasificacion.getChildAt(1);
        // The four fields of row 0 are joined with spaces, so a single comparison checks position,
        // team, points and times first together.
        assertEquals("1º Los Ases 152 puntos 2 veces primero", text(first, R.id.posicion_miliga) + " " + text(first, R.id.equipo_miliga)
                + " " + text(first, R.id.puntos_miliga) + " " + text(first, R.id.vecesprimero_miliga));
        assertEquals("2º Furia Roja", text(second, R.id.posicion_miliga) + " " + text(second, R.id.equipo_miliga));
        // Ana's Los Ases is row 0; the colour is read from its Linear_class child, while for row 1
        // the assertion only checks the row's own background.
        int mine = activity.getResources().getColor(R.color.color_fannatix);
        assertEquals(mine, ((ColorDrawable) first.findViewById(R.id.Linear_class).getBackground()).getColor());
        assertFalse(second.getBackground() instanceof ColorDrawable);
        second.findViewById(R.id.escudo_miliga).performClick();
        Teams club = next(activity, PerfilEquipoActivity.class).getParcelableExtra("userligaparsed");
        // The Teams parcel carries team 2, league 10 and user 1, the viewer, not the owner of the
        // tapped team.
        assertEquals("2 10 1", club.getIdequipo() + " " + club.getIdliga() + " " + club.getUserid());
    }

    @Test
    public void aRivalsRowIsPlainInARowViewThatShowedMyOwn() {
        // Viewer is user 3, whose team is row 2; row 0, Los Ases, is a rival.
        ListView clasificacion = open("3", "10", "Liga de Amigos", "AMIGO1");
        // Row 2's view was drawn highlighted for user 3; once it shows position 0, it must lose
        // both the ColorDrawable background and the highlight text colour.
        View fila = reused(clasificacion, 2, 0);
        assertEquals("Los Ases", text(fila, R.id.equipo_miliga));
        assertFalse(fila.getBackground() instanceof ColorDrawable);
        assertEquals(0xFF212121, ((TextView) fila.findViewById(R.id.equipo_miliga)).getCurrentTextColor());
    }

    @Test
    public void aRowOpensThatManagersTeamAndHisPlayers() {
        ListView clasificacion = open("1", "10", "Liga de Amigos", "AMIGO1");
        // Row 1 is Furia Roja; the started PerfilUsuarioEquipos is then built from that intent so
        // its extras are the ones this screen passed.
        clasificacion.performItemClick(clasificacion.getChildAt(1), 1, 1);
        PerfilUsuarioEquipos perfil = Robolectric.buildActivity(PerfilUsuarioEquipos.class, next(activity, PerfilUsuarioEquipos.class)).setup().get();
        View v = perfil.findViewById(android.R.id.content);
        ListView plantilla = perfil.findViewById(R.id.listView_jugadores_user);
        // The squad rows and the average field load separately, so the wait needs all 14 rows and
        // a non-empty average before the header can be compared.
        waitUntil(() -> plantilla.getChildCount() == 14 && !text(v, R.id.mediaJugadoresUser).isEmpty());
        assertEquals("Furia Roja", text(v, R.id.toolbar_title));
        assertEquals("131 puntos 192,100,000 14 288,150,000 9.357", text(v, R.id.PuntosTotales) + " " + text(v, R.id.valorEquipoUsuario)
                + " " + text(v, R.id.numeroJugadoresUser) + " " + text(v, R.id.ValorClausEquipo) + " " + text(v, R.id.mediaJugadoresUser));
        View portero = plantilla.getChildAt(0);
        assertEquals("Yeray Nuñez Cláusula: 43,500,000", text(portero, R.id.nombre_jugadores) + " " + text(portero, R.id.clausula_jugadores));
        plantilla.performItemClick(portero, 0, 0);
        Intent jugador = next(perfil, PerfilJugadorActivity.class);
        // Goalkeeper row 0 is player 17, and the user passed on is still ana (1) in league 10.
        assertEquals("17", ((Jugadores) jugador.getParcelableExtra("idjugadorperfil")).getIdjugador());
        Usuario yo = jugador.getParcelableExtra("userligaparsed");
        assertEquals("1 10", yo.getIduser() + " " + yo.getTieneliga());
    }

    @Test
    public void newsShowCommentsTransfersAndPaidWeeks() {
        // the server sends "null" for a team not paid for the week
        GameServer.db.one("pagos_jornada", "idjornada", "3", "user_iduser", "2").put("dinero", "null");
        open("1", "10", "Liga de Amigos", "AMIGO1");
        ListView news = news();
        assertEquals("Gran jornada \uD83D\uDE00", text(news.getChildAt(0), R.id.coment_comentario));
        // Row 0 is ana's own comment, so it keeps the delete button; row 4, written by Furia Roja,
        // has it GONE.
        assertEquals(View.VISIBLE, news.getChildAt(0).findViewById(R.id.button_delComentario).getVisibility());
        assertEquals("Furia Roja Esta jornada es mía", text(news.getChildAt(4), R.id.user_comentario) + " " + text(news.getChildAt(4), R.id.coment_comentario));
        assertEquals(View.GONE, news.getChildAt(4).findViewById(R.id.button_delComentario).getVisibility());
        String[] fichajes = {"Libre Los Ases ha vendido al mercado a Javi Ruiz 20,800,000",
            "Las Panteras ha pagado la cláusula de Zaid Sanz 40,050,000", "Furia Roja ha comprado del mercado a Pablo Suárez 8,100,000"};
        for (int i = 0; i < 3; i++) {
            View row = news.getChildAt(6 + i);
            // Only the first transfer, a sale to the market, has a seller name, so it alone
            // inserts nombre_equipo_vende after the first field; the other two use "" so there is
            // one space between fields.
            String nombreVende = i == 0 ? text(row, R.id.nombre_equipo_vende) + " " : "";
            assertEquals(fichajes[i], text(row, R.id.nombre_fichaje_jugador) + " " + nombreVende + text(row, R.id.texto_miliga_fichaje) + " "
                    + text(row, R.id.textView_miliga_nombrequipo) + " " + text(row, R.id.precioefectuado_miliga));
        }
        // Row 8 is the purchase of Pablo Suárez, whose profile opens with player id 25.
        news.performItemClick(news.getChildAt(8), 8, 8);
        assertEquals("25", ((Jugadores) next(activity, PerfilJugadorActivity.class).getParcelableExtra("idjugadorperfil")).getIdjugador());
        news.performItemClick(news.getChildAt(4), 4, 4);
        // The earlier next() already removed the profile intent, so null here means the tap on
        // comment row 4 started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("3", text(news.getChildAt(1), R.id.textViewmsg));
        news.getChildAt(1).findViewById(R.id.LinearWeekMatchesPayed).performClick();
        ListView pagos = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView_alineacion_dialog);
        // The payments dialog fills its list asynchronously; three rows are expected for week 3.
        waitUntil(() -> pagos.getChildCount() == 3);
        assertEquals("Las Panteras 3,000,000", text(pagos.getChildAt(2), R.id.nombre_jugadores_alin) + " " + text(pagos.getChildAt(2), R.id.puntos_jugadores_alin));
        assertEquals("", text(pagos.getChildAt(1), R.id.puntos_jugadores_alin));
    }

    @Test
    public void anotherManagersCommentOffersNoDeleteInARowViewThatShowedMyOwn() {
        open("3", "10", "Liga de Amigos", "AMIGO1");
        ListView news = news();
        // The row drawn for another manager's comment, "Ya os pillaré", is reused for position 0,
        // ana's own comment; seen by user 3, that comment must show no delete button.
        View fila = reused(news, position(news, R.id.coment_comentario, "Ya os pillaré"), 0);
        assertEquals("Gran jornada \uD83D\uDE00", text(fila, R.id.coment_comentario));
        assertEquals(View.GONE, fila.findViewById(R.id.button_delComentario).getVisibility());
    }

    @Test
    public void aClausePaidInThePlayersProfileIsInTheNews() {
        Jugadores jugador = new Jugadores();
        jugador.setIdjugador("52");
        Usuario ana = new Usuario();
        ana.setIduser("1");
        ana.setTieneliga("10");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PerfilJugadorActivity.class)
                .putExtra("idjugadorperfil", jugador).putExtra("userligaparsed", ana);
        PerfilJugadorActivity perfil = Robolectric.buildActivity(PerfilJugadorActivity.class, i).setup().get();
        // Paying needs the header (clause, owner) and my money (totalpuja) loaded
        waitUntil(() -> (long) ReflectionHelpers.getField(perfil, "totalpuja") > 0
                && !text(perfil.findViewById(android.R.id.content), R.id.clausula_jug_perfil).isEmpty());
        perfil.findViewById(R.id.button_pay_clause).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_accept_payclause).performClick();
        // The ownership row for player 52 and user 1 marks that the server has processed the
        // payment, so the news read afterwards must include it.
        waitUntil(() -> GameServer.db.one("jugador_has_user", "jugador_idjugador", "52", "user_iduser", "1") != null);
        open("1", "10", "Liga de Amigos", "AMIGO1");
        ListView news = activity.findViewById(R.id.listView_frame_comentarios);
        // Ten rows are the nine seeded ones plus the new clause payment, which comes first at
        // index 0.
        waitUntil(() -> news.getChildCount() == 10);
        View row = news.getChildAt(0);
        assertEquals("Los Ases ha pagado la cláusula de Mario García 5,700,000", text(row, R.id.nombre_fichaje_jugador) + " "
                + text(row, R.id.texto_miliga_fichaje) + " " + text(row, R.id.textView_miliga_nombrequipo) + " " + text(row, R.id.precioefectuado_miliga));
    }

    @Test
    public void aCommentTravelsEscapedAndMyOwnIsDeleted() {
        open("1", "10", "Liga de Amigos", "AMIGO1");
        news();
        activity.findViewById(R.id.linear_addComment).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText_addComent)).setText("Hola \uD83D\uDE00");
        dialog.findViewById(R.id.btn_accept_addcoment).performClick();
        ListView news = activity.findViewById(R.id.listView_frame_comentarios);
        // Ten rows means the new comment has been stored and the feed reloaded with it.
        waitUntil(() -> news.getChildCount() == 10);
        assertFalse(dialog.isShowing());
        assertTrue(GameServer.log.toString().contains("\"comentario\":\"Hola \\\\uD83D\\\\uDE00\""));
        View row = news.getChildAt(0);
        assertEquals("Hola \uD83D\uDE00", text(row, R.id.coment_comentario));
        row.findViewById(R.id.button_delComentario).performClick();
        waitUntil(() -> row.findViewById(R.id.comentBorrado).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.button_delComentario).getVisibility());
        assertEquals("Hecho", ShadowToast.getTextOfLatestToast());
        // The trailing space keeps a delete of comment 100 or 101 from matching; the new comment
        // is expected to have id 10.
        assertTrue(GameServer.log.contains("DELETE comentario/10 "));
        assertEquals(null, GameServer.db.one("noticias", "idcomentario", "10"));
    }

    @Test
    public void myEarningsPerWeekEndWithTheirTotal() {
        open("1", "10", "Liga de Amigos", "AMIGO1");
        ListView ganancias = activity.findViewById(R.id.miliga_historialGanancias);
        // Three week rows plus one Total row: 5,500,000 + 4,800,000 + 4,900,000 = 15,200,000.
        waitUntil(() -> ganancias.getChildCount() == 4);
        String[] filas = {"Jornada 3 Ingresos: 5,500,000", "Jornada 4 Ingresos: 4,800,000", "Jornada 5 Ingresos: 4,900,000", "Total Ingresos: 15,200,000"};
        for (int i = 0; i < 4; i++) {
            assertEquals(filas[i], text(ganancias.getChildAt(i), R.id.textView_jornada) + " " + text(ganancias.getChildAt(i), R.id.textView_cantity));
        }
        // A week's row is not coloured as the Total, even in a row view the Total was drawn in
        assertEquals(0xFF212121, ((TextView) ganancias.getChildAt(0).findViewById(R.id.textView_jornada)).getCurrentTextColor());
    }

    private String share() {
        activity.findViewById(R.id.button_invita_usuarios).performClick();
        // The button starts a chooser, whose Intent.EXTRA_INTENT holds the send intent carrying
        // the shared text in EXTRA_TEXT.
        return ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void inviteSharesTheCodeAndALeagueWithoutOneNeverSendsABlankCode() {
        open("1", "10", "Liga de Amigos", "AMIGO1");
        assertTrue(share().contains("mediante el código *AMIGO1* de la liga  *Liga de Amigos*"));
        // League 11 has the literal string "null" as its code, so the code label is hidden and the
        // shared text must not mention any code.
        open("2", "11", "Liga Abierta Norte", "null");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textviewIDcomunity).getVisibility());
        String first = share();
        assertFalse(first.contains("código"));
        // Sharing twice gives the same text, so nothing builds up from one share to the next.
        assertEquals(first, share());
    }
}
