/*
 * Robolectric tests of the player screens: the catalogue with its position, value and name
 * filters, a player's profile with its matchday rows and clause payment, and a club's profile with
 * its squad. Each test starts a screen from an Intent that carries parcelable records. It waits
 * with waitUntil until the lists the server fills reach a known size, then reads views and follows
 * the Intent the screen starts next. Tests that pay a clause or change fixtures write to
 * GameServer.db and read it back, so the expected balances and counts depend on the seeded league
 * 10 data.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.JugadoresActivity;
import com.obnotia.fannatix.game.Activities.MiEquipoActivity;
import com.obnotia.fannatix.game.Activities.PerfilEquipoActivity;
import com.obnotia.fannatix.game.Activities.PerfilJugadorActivity;
import com.obnotia.fannatix.game.Billing.TiendaUser;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.ShopClass;
import com.obnotia.fannatix.game.classes.Teams;
import com.obnotia.fannatix.game.classes.Usuario;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Set;

import standin.server.GameServer;

public class PlayersTest extends StandinTest {
    /**
     * Sets the component on the given Intent from the app's package and the screen's class name,
     * so callers can pass a bare Intent holding only extras; setup() then runs the lifecycle up to
     * visible before the instance is returned.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent.setClassName("com.obnotia.fannatix.game", c.getName())).setup().get();
    }

    /**
     * Builds the user extra the screens read: the id the test chooses and league "10", the league
     * that money() and the database lookups in this class also read.
     */
    private static Usuario user(String iduser) {
        Usuario u = new Usuario();
        u.setIduser(iduser);
        u.setTieneliga("10");
        return u;
    }

    /** The catalogue as the home tile and the line-up's players button open it. */
    private static JugadoresActivity catalogue() {
        return start(JugadoresActivity.class, homeTile("1", 5));
    }

    /**
     * Opens the given player's profile as the given user of league 10.
     */
    private static PerfilJugadorActivity profile(String idjugador, String iduser) {
        Jugadores j = new Jugadores();
        j.setIdjugador(idjugador);
        PerfilJugadorActivity a = start(PerfilJugadorActivity.class,
                new Intent().putExtra("idjugadorperfil", j).putExtra("userligaparsed", user(iduser)));
        ListView puntos = a.findViewById(R.id.list_punts_jornada);
        // The matchday list fills after the screen is up, so this waits for its five rows before
        // returning; the tests that read "5" matches played or draw matchday rows rely on the list
        // being complete.
        waitUntil(() -> puntos.getAdapter() != null && puntos.getAdapter().getCount() == 5);
        return a;
    }

    /** Clicks the row as the list shows it. */
    private static void click(AdapterView<?> list, int position) {
        // Passes the row's own view, built by getView with no view to reuse, and uses the position
        // as the row id, so a click listener that reads views inside the clicked row finds them
        // filled in.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the Intent it returns, so two calls in a row see two
        // different launches; if nothing was started it returns null and the next line throws a
        // NullPointerException instead of an assertion message.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static View latestDialog() {
        // The decor view lets findViewById reach the dialog's own inflated layout, where the
        // dialog ids used by these tests live.
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    @Test
    public void catalogueFiltersByPositionAndClauseAndOpensAPlayer() {
        JugadoresActivity a = catalogue();
        ListView list = a.findViewById(R.id.listView_jugadores);
        // 64 is the whole catalogue of league 10, and César Serrano is first before any filter.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 64);
        assertEquals("César Serrano", text(list.getAdapter().getView(0, null, list), R.id.nombre_jugadores));

        a.findViewById(R.id.textviewAllPositions).performClick();
        // Grid item 1 of the position dialog narrows the list to 8 players, and the last of them
        // shows "PT".
        click((AdapterView<?>) latestDialog().findViewById(R.id.grid_alineacion), 1);
        waitUntil(() -> list.getAdapter().getCount() == 8);
        assertEquals("PT", text(list.getAdapter().getView(7, null, list), R.id.posicion_jugadores));

        a.findViewById(R.id.textviewAllValues).performClick();
        click((AdapterView<?>) latestDialog().findViewById(R.id.grid_alineacion), 3);
        // Value range 3 gives 28 rows, more than the 8 of the position filter, and the position
        // label goes back to AllPosition; choosing a value filter replaces the position filter
        // instead of narrowing it further.
        waitUntil(() -> list.getAdapter().getCount() == 28);
        assertEquals(a.getString(R.string.AllPosition), text(a.getWindow().getDecorView(), R.id.textviewAllPositions));
        assertEquals("Cláusula: 44,700,000", text(list.getAdapter().getView(0, null, list), R.id.clausula_jugadores));

        // After filtering, row 0 is player 45, and the profile Intent must carry him along with a
        // user record for user 1 in league 10.
        click(list, 0);
        Intent i = next(a, PerfilJugadorActivity.class);
        assertEquals("45", ((Jugadores) i.getParcelableExtra("idjugadorperfil")).getIdjugador());
        Usuario u = i.getParcelableExtra("userligaparsed");
        assertEquals("1", u.getIduser());
        assertEquals("10", u.getTieneliga());
    }

    @Test
    public void searchFindsPlayersByTheStartOfTheirName() {
        // Player 41 is given estado "2" before the screen starts, so the list reads that state
        // from its first load.
        GameServer.db.one("jugadores", "idjugador", "41").put("estado", "2");
        JugadoresActivity a = catalogue();
        ListView list = a.findViewById(R.id.listView_jugadores);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 64);
        Toolbar toolbar = a.findViewById(R.id.actionBar);
        SearchView search = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_search));
        // Passing false leaves the query unsubmitted, so the list has to filter as the text
        // changes.
        search.setQuery("gab", false);
        // Advances the main looper's clock by three seconds so that work the query posts with a
        // delay runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Gabri Pérez", text(row, R.id.nombre_jugadores));
        assertEquals("Cláusula: 32,850,000", text(row, R.id.clausula_jugadores));
        // Gabri Ruiz is injured: the fit Gabri Pérez drawn into his row view shows no icon
        assertNotEquals(View.VISIBLE, reused(list, 1, 0).findViewById(R.id.TipoTarjEstJugadores).getVisibility());
    }

    @Test
    public void profileShowsValueHistoryOwnerAndMatchdayTotalsAndOpensTheClub() {
        // User 2 views player 9, who belongs to ana, so the owner line shows her name.
        PerfilJugadorActivity a = profile("9", "2");
        View v = a.getWindow().getDecorView();
        assertEquals("Gabri Pérez", text(v, R.id.playername_perfil));
        assertEquals("MC", text(v, R.id.pos_jug_perfil));
        assertEquals("21,900,000", text(v, R.id.valorM_jug_pefil));
        assertEquals("400,000", text(v, R.id.textView_ultimo_ayer));
        assertEquals("4,000,000", text(v, R.id.textView_ultimo_mes));
        // The clause 32,850,000 is 1.5 times the value 21,900,000; the club totals checked further
        // down keep the same ratio.
        assertEquals("32,850,000", text(v, R.id.clausula_jug_perfil));
        assertEquals("ana", text(v, R.id.propiedad_jug_perfil));
        assertEquals(a.getString(R.string.PerfectState), text(v, R.id.TextWhynotdisponible));
        // The points total is filled only once the matchday data arrives, so it is awaited; the
        // other totals are read after it.
        waitUntil(() -> text(v, R.id.Punt_jug_pefil).equals("44"));
        assertEquals("5", text(v, R.id.PartidosDisputados_jug_perfil));
        assertEquals("2", text(v, R.id.goles_jug_perfil));
        assertEquals("1", text(v, R.id.jug_goles_penalt));
        // Matchday 2 drawn into the row view of matchday 1 (an assist) and back (a card), as the list hands them on
        ListView puntos = a.findViewById(R.id.list_punts_jornada);
        assertNotEquals(View.VISIBLE, reused(puntos, 0, 1).findViewById(R.id.imgsiloc).getVisibility());
        assertNotEquals(View.VISIBLE, reused(puntos, 1, 0).findViewById(R.id.imgonloc).getVisibility());

        // The crest opens the club screen with a Teams record for club 1 in league 10.
        v.findViewById(R.id.img_eqjug_perfil).performClick();
        Teams club = next(a, PerfilEquipoActivity.class).getParcelableExtra("userligaparsed");
        assertEquals("1", club.getIdequipo());
        assertEquals("10", club.getIdliga());
    }

    @Test
    public void payingAClauseBuysThePlayerAndPaysTheOwnerHisShare() {
        // Ana (user 1) pays the clause of player 23, whose owner is user 2.
        PerfilJugadorActivity a = profile("23", "1");
        a.findViewById(R.id.button_pay_clause).performClick();
        View confirm = latestDialog();
        assertEquals("44,550,000", text(confirm, R.id.dinero_clause_perfil_dialog));
        confirm.findViewById(R.id.btn_accept_payclause).performClick();
        // Success is the dialog whose layout holds button_go_team, and it appears only after the
        // server has answered the payment.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_go_team) != null);
        assertEquals("Bruno Garrido", text(latestDialog(), R.id.name_player));
        // The pay button now reads Are_you, the label shown to the player's new owner.
        assertEquals(a.getString(R.string.Are_you), text(a.getWindow().getDecorView(), R.id.button_pay_clause));
        assertEquals("1", GameServer.db.one("jugador_has_user", "jugador_idjugador", "23", "liga_idliga", "10").get("user_iduser"));
        // 25,000,000 − 44,550,000 = −19,550,000: the buyer's balance is expected to go below zero
        // instead of the purchase being refused.
        assertEquals(String.valueOf(25000000 - 44550000), money("1"));
        // The seller receives 31,185,000, which is 70 percent of the 44,550,000 clause, on top of
        // his 12,000,000.
        assertEquals(String.valueOf(12000000 + 31185000), money("2"));

        latestDialog().findViewById(R.id.button_go_team).performClick();
        Intent i = next(a, MiEquipoActivity.class);
        assertEquals("10", ((Liga) i.getParcelableExtra("nomligaLigaMercado")).getIdliga());
        assertEquals("1", ((Usuario) i.getParcelableExtra("idusuarioMercado")).getIduser());
        // Going to the team also finishes the profile.
        assertTrue(a.isFinishing());

        // signed today: luis must wait the twelve days to pay the clause back
        a = profile("23", "2");
        a.findViewById(R.id.button_pay_clause).performClick();
        // The signing date is today, so the message counts the full 12 days and names ana as the
        // new owner.
        assertEquals(a.getString(R.string.FaltaparaEstarDisponibleOther, "ana", "12"), text(latestDialog(), R.id.TextInfo_payclause));
    }

    @Test
    public void aClauseWaitsTwelveDaysAfterASigningAndNeedsMoneyNetOfMyBids() {
        // The signing is backdated by three days, so the days left are 12 − 3 = 9.
        GameServer.db.one("jugador_has_user", "jugador_idjugador", "23", "liga_idliga", "10")
                .put("fecha_fichaje", LocalDate.now().minusDays(3).toString());
        PerfilJugadorActivity a = profile("23", "1");
        a.findViewById(R.id.button_pay_clause).performClick();
        assertEquals(a.getString(R.string.FaltaparaEstarDisponibleOther, "luis", "9"), text(latestDialog(), R.id.TextInfo_payclause));

        // marta: 800,000 + 235,100,000 / 4 would pay 41,550,000, but not after her 33,500,000 of bids
        a = profile("29", "3");
        a.findViewById(R.id.button_pay_clause).performClick();
        View dialog = latestDialog();
        assertEquals(a.getString(R.string.SinDineroSuficiente, "Lucas López"), text(dialog, R.id.textviewInfoJugNoComp));
        // Accepting the no-money dialog opens the shop for user 3 in community "10".
        dialog.findViewById(R.id.btn_accept_compracoins).performClick();
        ShopClass shop = next(a, TiendaUser.class).getParcelableExtra("myObjectPassed");
        assertEquals("3", shop.getIduser());
        assertEquals("10", shop.getIdcomunidad());
    }

    /** Lucas López's matchday 5 (a goal, -1 points) drawn into the row view of his matchday 2 (two goals, 12 points). */
    @Test
    public void aMatchdayRowDrawnIntoAnothersShowsItsOwnGoalsAndPoints() {
        // User 1 views player 29, whose rows 1 and 4 are matchdays 2 and 5.
        ListView puntos = profile("29", "1").findViewById(R.id.list_punts_jornada);
        View fila = reused(puntos, 1, 4);
        // One goal shows imguloc, so the two-goal icon imgdloc left over from matchday 2 must be
        // hidden.
        assertTrue(fila.findViewById(R.id.imguloc).getVisibility() == View.VISIBLE && fila.findViewById(R.id.imgdloc).getVisibility() != View.VISIBLE);
        // With −1 points, the positive-points view left over from the 12 points must not show.
        assertNotEquals(View.VISIBLE, fila.findViewById(R.id.pnts_positivos).getVisibility());
    }

    /** The club's profile as ana of league 10 opens it from a player's profile. */
    private static PerfilEquipoActivity club(String idequipo) {
        // The club screen reads user 1, the club and league 10 from this Teams record.
        Teams club = new Teams();
        club.setUserid("1");
        club.setIdequipo(idequipo);
        club.setIdliga("10");
        return start(PerfilEquipoActivity.class, new Intent().putExtra("userligaparsed", club));
    }

    @Test
    public void clubProfileShowsItsTotalsAndSquadAndOpensAPlayer() {
        PerfilEquipoActivity a = club("2");
        View v = a.getWindow().getDecorView();
        // The title arrives with the server data, so waiting for it also waits for the totals
        // below.
        waitUntil(() -> text(v, R.id.toolbar_title).equals("Real Sur"));
        assertEquals("16", text(v, R.id.JugadoresEquipo));
        assertEquals("231,600,000", text(v, R.id.ValorEquipoMercado));
        // 347,400,000 is 1.5 times 231,600,000, the same ratio as one player's clause to his
        // value.
        assertEquals("347,400,000", text(v, R.id.ValorClausEquipo));
        assertEquals("423 puntos", text(v, R.id.PuntosEquipo));

        ListView list = a.findViewById(R.id.list_equipo_jugadores);
        // Row 0 of club 2's squad is player 17, and his profile gets a user record with league 10.
        click(list, 0);
        Intent i = next(a, PerfilJugadorActivity.class);
        assertEquals("17", ((Jugadores) i.getParcelableExtra("idjugadorperfil")).getIdjugador());
        assertEquals("10", ((Usuario) i.getParcelableExtra("userligaparsed")).getTieneliga());
    }

    @Test
    public void aFitPlayersRowShowsNoStatusIconInARowViewThatShowedAnInjury() {
        ListView list = catalogue().findViewById(R.id.listView_jugadores);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 64);
        // position finds Javi Ruiz's row by name; row 0, César Serrano, is drawn into that row's
        // view and must show no status icon.
        View fila = reused(list, position(list, R.id.nombre_jugadores, "Javi Ruiz"), 0);
        assertEquals("César Serrano", text(fila, R.id.nombre_jugadores));
        assertNotEquals(View.VISIBLE, fila.findViewById(R.id.TipoTarjEstJugadores).getVisibility());
    }

    @Test
    public void aClubsFitPlayerShowsNoStatusIconInARowViewThatShowedAnInjury() {
        ListView list = club("4").findViewById(R.id.list_equipo_jugadores);
        // Club 4 has 16 players, and the full list is awaited before it is searched by name.
        waitUntil(() -> list.getAdapter().getCount() == 16);
        // Row 0, Yeray Garrido, is drawn into Fede Suárez's row view, whose index position finds
        // by name.
        View fila = reused(list, position(list, R.id.nombre_jugadores, "Fede Suárez"), 0);
        assertEquals("Yeray Garrido", text(fila, R.id.nombre_jugadores));
        assertNotEquals(View.VISIBLE, fila.findViewById(R.id.TipoTarjEstJugadores).getVisibility());
    }

    /** The totals are set while the matchday list is measured, after the views above it. */
    @Test
    public void theProfilesTotalsAreWideEnoughForTheirValues() {
        View v = profile("9", "2").getWindow().getDecorView();
        waitUntil(() -> text(v, R.id.Punt_jug_pefil).equals("44"));
        // For each of the four totals, the text as the view's own paint measures it must fit in
        // the width left after padding.
        for (int id : new int[]{R.id.PartidosDisputados_jug_perfil, R.id.Punt_jug_pefil, R.id.mediaPts_jug_perfil, R.id.goles_jug_perfil}) {
            TextView total = v.findViewById(id);
            assertTrue(total.getWidth() - total.getTotalPaddingLeft() - total.getTotalPaddingRight()
                    >= total.getPaint().measureText(total.getText().toString()));
        }
    }

    /** Leaving the catalogue while it loads (for a league that no longer exists) ends its loading loop. */
    @Test
    public void leavingTheCatalogueWhileItLoadsEndsItsLoadingLoop() {
        // The thread snapshot is taken before the screen starts and handed to loopsEnd along with
        // the same screen class.
        Set<Thread> before = loops(JugadoresActivity.class);
        // League 99 is absent from the seeded data, and finish() is called right after setup,
        // while loading is still under way.
        start(JugadoresActivity.class, new Intent().putExtra("userligaparsed", user("1"))
                .putExtra("nombreligaParsed", new Liga("99", "Liga cerrada", "null", null, "1", null))).finish();
        loopsEnd(JugadoresActivity.class, before);
    }

    private static String money(String iduser) {
        // Returns the balance as the string stored in liga_has_user for league 10, which the tests
        // compare with String.valueOf of a sum.
        return GameServer.db.one("liga_has_user", "user_iduser", iduser, "liga_idliga", "10").get("dinero");
    }
}
