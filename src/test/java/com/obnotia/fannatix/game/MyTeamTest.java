/*
 * Exercises MiEquipoActivity's squad page for user 1 in league 10: balance, value and clause
 * totals, squad rows, selling to the market or to the game, and the links it opens. start launches
 * the screen from the home tile, squad blocks until adapter count and drawn rows both reach the
 * expected number and the page is visible, and row finds a drawn row by player name or fails the
 * test. Actions then go through row buttons and AlertDialogs, with waits on toasts, dialog state
 * or labels before the db is read. leave, run while the test holds GameServer.db, takes the pages
 * away after their first requests go out.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obnotia.fannatix.game.Activities.MercadoActivity;
import com.obnotia.fannatix.game.Activities.MiEquipoActivity;
import com.obnotia.fannatix.game.Activities.PerfilJugadorActivity;
import com.obnotia.fannatix.game.Billing.TiendaUser;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.ShopClass;
import com.obnotia.fannatix.game.classes.Usuario;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.server.GameServer;

/** My team: the squad page of MiEquipoActivity, started as the home's Alineación tile starts it. */
public class MyTeamTest extends StandinTest {

    /** User 1 (ana) in league 10, with the extras the home screen passes. */
    static MiEquipoActivity start() {
        // Tile 2 of user 1's home screen.
        return Robolectric.buildActivity(MiEquipoActivity.class, homeTile("1", 2)).setup().get();
    }

    /** The squad list once loaded. */
    static ListView squad(MiEquipoActivity activity, int players) {
        ListView list = activity.findViewById(R.id.listView_miequipo);
        // Both counts are needed because the adapter can hold the items before the list has laid
        // them out.
        waitUntil(() -> list.getAdapter().getCount() == players && list.getChildCount() == players
                && activity.findViewById(R.id.scrollViewMiEquipo).getVisibility() == View.VISIBLE);
        return list;
    }

    /** The squad row showing that player. */
    static View row(ListView list, String nombre) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.nombre_jugadores_miequipo).equals(nombre)) {
                return list.getChildAt(i);
            }
        }
        // Throws with the name so a missing player fails here rather than later on a null view.
        throw new AssertionError(nombre);
    }

    /**
     * Waits, without running the main looper, until the server has had a request naming that path
     * (any request, for ""), then takes every page off the activity at once, as leaving it does:
     * the replies, delivered when the main looper runs next, reach pages no longer attached.
     */
    static void leave(MiEquipoActivity activity, String request) throws InterruptedException {
        // Caps the wait at 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        // The log is copied before streaming so the scan runs over a snapshot while requests may
        // still be appended.
        while (new ArrayList<>(GameServer.log).stream().noneMatch(l -> l.contains(request))) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // One transaction removes every fragment, and commitNow applies it before returning, so
        // the pages are detached before the main looper runs again.
        FragmentTransaction remove = activity.getSupportFragmentManager().beginTransaction();
        activity.getSupportFragmentManager().getFragments().forEach(remove::remove);
        remove.commitNow();
    }

    @Test
    public void seesBalanceValueClausesCodeAndSquad() {
        // Changed before start so the first draw of the squad reflects it.
        GameServer.db.one("jugadores", "idjugador", "2").put("estado", "1");
        MiEquipoActivity activity = start();
        ListView list = squad(activity, 14);
        View page = activity.findViewById(R.id.scrollViewMiEquipo);
        // The balance arrives separately from the squad, so it is awaited on its own.
        waitUntil(() -> text(page, R.id.textViewSaldo).equals("25,000,000"));
        assertEquals("Fondos suficientes", text(page, R.id.textViewStateMoney));
        // The clause total of 307,650,000 is 1.5 times this value of 205,100,000.
        assertEquals("205,100,000", text(page, R.id.textViewValorEquipo));
        assertEquals("307,650,000", text(page, R.id.textViewClausula));
        assertEquals("Código de la liga: AMIGO1", text(page, R.id.textviewIDcomunity));
        View gabri = row(list, "Gabri Pérez");
        assertEquals("44 puntos", text(gabri, R.id.puntos_jugadores_miequipo));
        // Home 33 plus away 11 gives the 44 points above.
        assertEquals("33", text(gabri, R.id.textViewHalfHouse));
        assertEquals("11", text(gabri, R.id.textViewHalfAway));
        assertEquals("0", text(gabri, R.id.textViewLastWeek));
        assertEquals("11", text(gabri, R.id.textViewTwoWeek));
        assertEquals("10", text(gabri, R.id.textViewThreeWeek));
        assertEquals(View.VISIBLE, gabri.findViewById(R.id.divider).getVisibility());
        View oscar = row(list, "Óscar Ortega");
        assertEquals(View.INVISIBLE, oscar.findViewById(R.id.divider).getVisibility());
        assertEquals(View.VISIBLE, oscar.findViewById(R.id.TipoTarjetaMiEquipo).getVisibility());
        assertEquals("Vender", text(oscar, R.id.button_vender_miequipo));
    }

    @Test
    public void sellsOnTheMarketChangesThePriceWithdrawsAndSellsToTheGame() {
        MiEquipoActivity activity = start();
        ListView list = squad(activity, 14);
        row(list, "Víctor Martín").findViewById(R.id.button_vender_miequipo).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText precio = dialog.findViewById(R.id.dialogEditText_miequipo);
        // The dialog opens with 2900000 already filled in.
        assertEquals("2900000", precio.getText().toString());
        precio.setText("3500000");
        // Typing 3500000 reads back as 3,500,000, so the field formats its own text.
        assertEquals("3,500,000", precio.getText().toString());
        dialog.findViewById(R.id.btn_vm_miequipo).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals("En venta", text(row(list, "Víctor Martín"), R.id.button_vender_miequipo));
        assertEquals("3500000", GameServer.db.one("ventas", "jugador_idjugador", "3").get("precio_venta"));

        // Player 12 is already on sale, so Vender opens the market price dialog with the
        // _mercado_venta field instead.
        row(list, "Unai Gómez").findViewById(R.id.button_vender_miequipo).performClick();
        AlertDialog venta = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) venta.findViewById(R.id.dialogEditText_mercado_venta)).setText("4500000");
        venta.findViewById(R.id.btn_accept_mercado).performClick();
        waitUntil(() -> "Actualizado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4500000", GameServer.db.one("ventas", "jugador_idjugador", "12").get("precio_venta"));
        View unai = row(list, "Unai Gómez");
        unai.findViewById(R.id.button_vender_miequipo).performClick();
        // Cancel in this dialog withdraws the sale and the button goes back to Vender.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel_mercado).performClick();
        waitUntil(() -> text(unai, R.id.button_vender_miequipo).equals("Vender"));
        assertNull(GameServer.db.one("ventas", "jugador_idjugador", "12"));

        row(list, "Hugo Navarro").findViewById(R.id.button_vender_miequipo).performClick();
        // btn_vd_miequipo sells the player to the game outright, leaving 13 in the squad.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_vd_miequipo).performClick();
        waitUntil(() -> "Hugo Navarro vendido".equals(ShadowToast.getTextOfLatestToast()));
        squad(activity, 13);
        // The balance goes from 25,000,000 to 42,000,000, 17,000,000 for the sale.
        waitUntil(() -> text(activity.findViewById(R.id.scrollViewMiEquipo), R.id.textViewSaldo).equals("42,000,000"));
        // Hugo Navarro is player 1; he leaves the team and every line-up.
        assertNull(GameServer.db.one("jugador_has_user", "jugador_idjugador", "1", "liga_idliga", "10"));
        assertNull(GameServer.db.one("alineaciones", "jugador_idjugador", "1"));
    }

    @Test
    public void aSaleWithoutAPriceIsRefusedAndEveryMarketStillLoads() {
        ListView list = squad(start(), 14);
        row(list, "Víctor Martín").findViewById(R.id.button_vender_miequipo).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialogEditText_miequipo)).setText("");
        dialog.findViewById(R.id.btn_vm_miequipo).performClick();
        waitUntil(() -> "El precio de venta no es válido".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the dialog open with sell-to-game still enabled.
        assertTrue(dialog.findViewById(R.id.btn_vd_miequipo).isEnabled());
        // marta's market lists the members' sales
        MercadoActivity mercado = Robolectric.buildActivity(MercadoActivity.class, homeTile("3", 3)).setup().get();
        ListView enVenta = mercado.findViewById(R.id.listView_mercado);
        waitUntil(() -> enVenta.getChildCount() > 0);
        // The refused attempt stored no sale for player 3.
        assertNull(GameServer.db.one("ventas", "jugador_idjugador", "3"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void repliesArrivingAfterLeavingTheScreenCrashNothing() throws InterruptedException {
        Intent intent = homeTile("1", 2);
        // Clearing the log makes leave's empty-string match wait for a request from this screen,
        // not an earlier one.
        GameServer.log.clear();
        // The stand-in, held, answers the pages' first requests once both pages are gone
        synchronized (GameServer.db) {
            leave(Robolectric.buildActivity(MiEquipoActivity.class, intent).setup().get(), "");
        }
        long t = System.currentTimeMillis();
        // Once the lock is released, a second's wait lets the held replies reach the removed
        // pages; the test passes if nothing throws.
        waitUntil(() -> System.currentTimeMillis() > t + 1000);
    }

    @Test
    public void invitesTopsUpOpensTheLineupAndAPlayerProfile() {
        MiEquipoActivity activity = start();
        ListView list = squad(activity, 14);
        // The invite tile gets its listener later than the squad loads, so it is awaited before
        // the click.
        waitUntil(() -> activity.findViewById(R.id.LinearInviteUser).hasOnClickListeners());
        activity.findViewById(R.id.LinearInviteUser).performClick();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String texto = share.getStringExtra(Intent.EXTRA_TEXT);
        // The league code and league name are both wrapped in asterisks.
        assertTrue(texto, texto.contains("*AMIGO1*") && texto.contains("*Liga de Amigos*"));

        activity.findViewById(R.id.RecargarSaldo).performClick();
        Intent tienda = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiendaUser.class.getName(), tienda.getComponent().getClassName());
        ShopClass shop = tienda.getParcelableExtra("myObjectPassed");
        assertEquals("1", shop.getIduser());
        assertEquals("10", shop.getIdcomunidad());

        activity.findViewById(R.id.irAlineacion).performClick();
        // irAlineacion switches the pager to page 1 rather than starting a screen.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());

        View gabri = row(list, "Gabri Pérez");
        // The position comes from the row's index among drawn children; the id is 0.
        list.performItemClick(gabri, list.indexOfChild(gabri), 0);
        Intent perfil = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfilJugadorActivity.class.getName(), perfil.getComponent().getClassName());
        // Gabri Pérez is player 9.
        assertEquals("9", ((Jugadores) perfil.getParcelableExtra("idjugadorperfil")).getIdjugador());
        Usuario user = perfil.getParcelableExtra("userligaparsed");
        assertEquals("1", user.getIduser());
        assertEquals("10", user.getTieneliga());
    }
}
