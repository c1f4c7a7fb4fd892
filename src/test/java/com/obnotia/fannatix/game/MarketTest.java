/*
 * Drives MercadoActivity under Robolectric and checks both the screen and GameServer's db and log
 * after each action. Every test calls open first, which starts the screen from the home tile and
 * blocks until the market, bids and sales lists hold 4, 1 and 2 drawn rows. row finds a drawn row
 * by the player id it shows, and dialog fills and presses a button on whichever AlertDialog opened
 * last. Each action is followed by another wait on row counts, labels or dialog state before the
 * db is read, so the assertions see the server's reply already applied.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.obnotia.fannatix.game.Activities.MercadoActivity;
import com.obnotia.fannatix.game.Activities.PerfilEquipoActivity;
import com.obnotia.fannatix.game.classes.Teams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.GameServer;

/** The market of league 10 as ana (user 1) sees it: 4 players on sale, her bid on 61, her 9 and 12 on sale. */
public class MarketTest extends StandinTest {
    /**
     * Set anew by open in each test; every helper below reads views from it.
     */
    private MercadoActivity activity;

    /** Started from the home screen's Mercado tile; waits for the three lists. */
    private void open() {
        activity = Robolectric.buildActivity(MercadoActivity.class, homeTile("1", 3)).setup().get();
        // Waiting on all three counts together keeps later lookups from running against a list
        // that is still empty.
        waitUntil(() -> rows(R.id.listView_mercado) == 4 && rows(R.id.listView_ofertas) == 1 && rows(R.id.listView_venta) == 2);
    }

    private int rows(int list) {
        // Counts laid-out child views rather than adapter items, so it tracks what is drawn.
        return ((ListView) activity.findViewById(list)).getChildCount();
    }

    /** The shown row of that list for the player. */
    private View row(int list, String idjugador) {
        ListView lista = activity.findViewById(list);
        for (int i = 0; i < lista.getChildCount(); i++) {
            View row = lista.getChildAt(i);
            // Market rows hold the player id in idjugador_mercado, while bid and sale rows use
            // jugador_idjugador_mercado, so the list id picks which view to read.
            String id = text(row, list == R.id.listView_mercado ? R.id.idjugador_mercado : R.id.jugador_idjugador_mercado);
            if (id.equals(idjugador)) {
                return row;
            }
        }
        // Null when no drawn row shows that id; the bid tests assert this after a player moves to
        // another list.
        return null;
    }

    private String pujaMaxima() {
        // The ceiling label sits outside the lists, so it is read from the whole window.
        return text(activity.getWindow().getDecorView(), R.id.textView_pujaMaxima);
    }

    private static String dinero(String user) {
        return GameServer.db.one("liga_has_user", "user_iduser", user, "liga_idliga", "10").get("dinero");
    }

    private static Map<String, String> oferta(String user, String idjugador) {
        // The bid row for league 10, player and user; the tests treat null as no bid stored.
        return GameServer.db.one("ofertas", "liga_idliga", "10", "jugador_idjugador", idjugador, "user_iduser", user);
    }

    /** Types the amount in the latest dialog's field and presses one of its buttons. */
    private static void dialog(int field, String amount, int button) {
        // Always the most recent dialog, so a call must follow the click that opened it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(field)).setText(amount);
        // performClick runs the button's listener at once; the server work it starts is awaited by
        // the caller.
        dialog.findViewById(button).performClick();
    }

    @Test
    public void browseTheMarket() {
        open();
        // The ceiling starts at 60,275,000; the bid tests below add and subtract from it.
        assertEquals("Puja máxima: 60,275,000", pujaMaxima());
        View row = row(R.id.listView_mercado, "25");
        assertEquals("12,000,000", text(row, R.id.precio_jugadores_mercado));
        assertEquals("Furia Roja", text(row, R.id.nombre_vende_mercado));
        String puntos = GameServer.db.one("jugadores", "idjugador", "25").get("puntos");
        assertEquals(puntos + " puntos", text(row, R.id.puntos_jugadores_mercado));
        // Matchday 5 feeds the last-week column and matchday 3 the three-week column, both read
        // from puntos_jornada so the test does not fix those numbers.
        assertEquals(GameServer.db.one("puntos_jornada", "jugador_idjugador", "25", "jornada", "5").get("puntos"), text(row, R.id.textViewLastWeek));
        assertEquals(GameServer.db.one("puntos_jornada", "jugador_idjugador", "25", "jornada", "3").get("puntos"), text(row, R.id.textViewThreeWeek));
        assertEquals("Libre", text(row(R.id.listView_mercado, "58"), R.id.nombre_vende_mercado));
    }

    @Test
    public void aFitPlayerShowsNoStatusIconInARowViewThatShowedAnInjury() {
        // Changed before open so that the first draw of player 58's row carries the status icon.
        GameServer.db.one("jugadores", "idjugador", "58").put("estado", "2");
        open();
        ListView mercado = activity.findViewById(R.id.listView_mercado);
        // Draws position 25's player into the view first built for 58; the next assertion checks
        // it now really shows 25.
        View fila = reused(mercado, position(mercado, R.id.idjugador_mercado, "58"), position(mercado, R.id.idjugador_mercado, "25"));
        assertEquals("25", text(fila, R.id.idjugador_mercado));
        assertEquals(View.GONE, fila.findViewById(R.id.estadoJugadorMercado).getVisibility());
    }

    @Test
    public void bidOnAPlayer() {
        open();
        row(R.id.listView_mercado, "58").findViewById(R.id.realizarPujaJugador).performClick();
        // Typed with separators; the stored cantidad of 10000000 shows the screen strips them
        // before sending.
        dialog(R.id.dialogEditText_mercado, "10,000,000", R.id.btn_accept_mercado);
        // A placed bid moves 58 from the market list, 4 to 3, into the bids list, 1 to 2.
        waitUntil(() -> rows(R.id.listView_mercado) == 3 && rows(R.id.listView_ofertas) == 2);
        assertNull(row(R.id.listView_mercado, "58"));
        assertEquals("10,000,000", text(row(R.id.listView_ofertas, "58"), R.id.clausula_jugadores));
        assertEquals("10000000", oferta("1", "58").get("cantidad"));
        // 60,275,000 less the 10,000,000 bid gives 50,275,000, so open bids count against the
        // ceiling.
        assertEquals("Puja máxima: 50,275,000", pujaMaxima());
    }

    @Test
    public void aBidBelowThePriceOrAboveTheMaximumIsRefused() {
        open();
        row(R.id.listView_mercado, "58").findViewById(R.id.realizarPujaJugador).performClick();
        // Captured once: the dialog stays open after each refusal, so both errors land on this
        // field.
        EditText campo = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogEditText_mercado);
        // 9,000,000 is below 58's price, as 10,000,000 is accepted in bidOnAPlayer.
        dialog(R.id.dialogEditText_mercado, "9,000,000", R.id.btn_accept_mercado);
        assertEquals(activity.getString(R.string.OfertaMayor), campo.getError().toString());
        // One more than the 60,275,000 ceiling.
        dialog(R.id.dialogEditText_mercado, "60,275,001", R.id.btn_accept_mercado);
        assertEquals(activity.getString(R.string.PujamaximaMenor), campo.getError().toString());
        assertNull(oferta("1", "58"));
        // No ofertas/registro request in the log means both amounts were refused before any call.
        assertFalse(GameServer.log.toString().contains("ofertas/registro"));
    }

    @Test
    public void changeABidThenWithdrawIt() {
        open();
        row(R.id.listView_ofertas, "61").findViewById(R.id.linearlayout_all).performClick();
        dialog(R.id.dialogEditText_mercado, "17,000,000", R.id.btn_accept_mercado);
        // The ceiling falls from 60,275,000 to 59,275,000, so the earlier bid on 61 was 16,000,000
        // and only the 1,000,000 raise is taken.
        waitUntil(() -> pujaMaxima().equals("Puja máxima: 59,275,000") && row(R.id.listView_ofertas, "61") != null
                && text(row(R.id.listView_ofertas, "61"), R.id.clausula_jugadores).equals("17,000,000"));
        assertEquals("17000000", oferta("1", "61").get("cantidad"));

        row(R.id.listView_ofertas, "61").findViewById(R.id.linearlayout_all).performClick();
        // Cancel in this dialog withdraws the bid.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel_mercado).performClick();
        // The withdrawn player returns to the market list, 4 plus 1 making 5.
        waitUntil(() -> rows(R.id.listView_ofertas) == 0 && rows(R.id.listView_mercado) == 5);
        assertNull(oferta("1", "61"));
        // 59,275,000 plus the released 17,000,000 gives 76,275,000.
        assertEquals("Puja máxima: 76,275,000", pujaMaxima());
    }

    @Test
    public void changeTheAskingPriceThenTakeThePlayerOffTheMarket() {
        open();
        // Sale rows answer a long click with the price dialog, whose field id differs from the bid
        // dialog's.
        row(R.id.listView_venta, "12").findViewById(R.id.linearlayout_all).performLongClick();
        dialog(R.id.dialogEditText_mercado_venta, "5,000,000", R.id.btn_accept_mercado);
        waitUntil(() -> row(R.id.listView_venta, "12") != null && text(row(R.id.listView_venta, "12"), R.id.clausula_jugadores).equals("5,000,000"));
        assertEquals("5000000", GameServer.db.one("ventas", "liga_idliga", "10", "jugador_idjugador", "12").get("precio_venta"));

        row(R.id.listView_venta, "12").findViewById(R.id.linearlayout_all).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_cancel_mercado).performClick();
        // The row count going from 2 to 1 and the dialog closing together mark the withdrawal
        // done.
        waitUntil(() -> rows(R.id.listView_venta) == 1 && !dialog.isShowing());
        assertNull(GameServer.db.one("ventas", "liga_idliga", "10", "jugador_idjugador", "12"));
    }

    @Test
    public void aFailedWithdrawalOffersToRetryTheWithdrawal() {
        open();
        row(R.id.listView_venta, "12").findViewById(R.id.linearlayout_all).performLongClick();
        // The sale row is deleted after the dialog opens and before cancel is pressed, so the
        // withdrawal reaches a server that no longer has it.
        GameServer.db.delete("ventas", "liga_idliga", "10", "jugador_idjugador", "12");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_cancel_mercado).performClick();
        // The dialog stays up in a retry state, with accept hidden and cancel relabelled.
        waitUntil(() -> dialog.findViewById(R.id.btn_accept_mercado).getVisibility() == View.GONE);
        assertEquals("Volver a intentar", text(dialog.getWindow().getDecorView(), R.id.btn_cancel_mercado));
    }

    @Test
    public void offersReceivedAreComparedWithMyPriceAndOneIsRejectedAndOneAccepted() {
        open();
        // A plain click on sale row 9 opens the offers received, unlike the long click used for
        // the price.
        row(R.id.listView_venta, "9").findViewById(R.id.linearlayout_all).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView lista = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // The offers arrive after the dialog opens, so the adapter count is awaited.
        waitUntil(() -> lista.getAdapter().getCount() == 2);
        // Rows built straight from getView are not laid out in the list; clicks below go to these
        // views.
        View luis = lista.getAdapter().getView(0, null, lista);
        View marta = lista.getAdapter().getView(1, null, lista);
        // 26,000,000 against a sale price of 25,000,000 is 1,000,000 more; 24,000,000 is 1,000,000
        // less.
        assertEquals("Ofrece 26,000,000, 1,000,000 más que tu precio de venta", text(luis, R.id.precio_oferta_user_venta));
        assertEquals("Ofrece 24,000,000, 1,000,000 menos que tu precio de venta", text(marta, R.id.precio_oferta_user_venta));

        luis.findViewById(R.id.butt_aceptar_ofertasUser).performClick();
        // while the transfer goes on, the list redraws and the other offer is rejected
        lista.getAdapter().getView(1, null, lista);
        marta.findViewById(R.id.butt_rechazar_ofertasUser).performClick();
        waitUntil(() -> marta.findViewById(R.id.textView_ofertasRechazadas).getVisibility() == View.VISIBLE);
        assertEquals("Rechazado", text(marta, R.id.textView_ofertasRechazadas));
        // Rejecting deletes user 3's bid on player 9.
        assertNull(oferta("3", "9"));

        waitUntil(() -> !dialog.isShowing() && rows(R.id.listView_venta) == 1);
        assertEquals("TOMA", ShadowToast.getTextOfLatestToast());
        Map<String, String> fichado = GameServer.db.one("jugador_has_user", "liga_idliga", "10", "jugador_idjugador", "9");
        // The buyer, user 2, gets player 9 with the clause set to the 26,000,000 paid.
        assertEquals("2 26000000", fichado.get("user_iduser") + " " + fichado.get("clausula"));
        assertEquals("51000000", dinero("1"));
        // User 2 is charged the 26,000,000 and ends at -14,000,000, so a buyer's balance can go
        // below zero.
        assertEquals("-14000000", dinero("2"));
        // The sold player leaves every line-up, the sale list and the buyer's own offer.
        assertNull(GameServer.db.one("alineaciones", "liga_idliga", "10", "jugador_idjugador", "9"));
        assertNull(GameServer.db.one("ventas", "liga_idliga", "10", "jugador_idjugador", "9"));
        assertNull(oferta("2", "9"));
        // the list of offers was asked for once, not again on every row drawn
        assertEquals(1, GameServer.log.stream().filter(l -> l.contains("OfertasRealizadasUsuarios")).count());
    }

    @Test
    public void aMarketRowOpensItsClubInTheLeague() {
        open();
        row(R.id.listView_mercado, "25").findViewById(R.id.escudo_jugadores_mercado).performClick();
        // Robolectric records the intent rather than starting the screen, and this pops it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfilEquipoActivity.class.getName(), started.getComponent().getClassName());
        Teams equipo = started.getParcelableExtra("userligaparsed");
        // Team 2 is the club of row 25's seller; the viewer, user 1, and league 10 travel with it.
        assertEquals("2", equipo.getIdequipo());
        assertEquals("10", equipo.getIdliga());
        assertEquals("1", equipo.getUserid());
    }
}
