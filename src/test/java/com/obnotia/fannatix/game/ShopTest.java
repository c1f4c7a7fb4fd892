/*
 * Drives the Tienda screen, opened from home tile 7 for user 1, and reads that user's league 10
 * balance straight from GameServer's data. open waits for the grid's three packs, buy taps one
 * pack by its position, and dinero reads the balance row. The @After hook restores a plain Billing
 * service, since a test may swap in one whose comprar approves the purchase. The tests cover how
 * packs are drawn, a refused purchase that charges and sends nothing, and a paid purchase that
 * adds the pack to the league money.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.GridView;

import com.obnotia.fannatix.game.Billing.TiendaUser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.billing.Billing;
import standin.server.GameServer;

/** The shop of ana (user 1, 25,000,000 in league 10), opened from the home screen's Tienda tile. */
public class ShopTest extends StandinTest {
    private GridView grid;

    private void open() {
        grid = Robolectric.buildActivity(TiendaUser.class, homeTile("1", 7)).setup().get().findViewById(R.id.gridView_tienda);
        // The grid fills after the server answers, so its child views exist only once all three
        // packs have arrived.
        waitUntil(() -> grid.getChildCount() == 3);
    }

    private void buy(int pack) {
        // The pack index is passed as the clicked view's index, the position and the id alike.
        grid.performItemClick(grid.getChildAt(pack), pack, pack);
    }

    private static String dinero() {
        return GameServer.db.one("liga_has_user", "user_iduser", "1", "liga_idliga", "10").get("dinero");
    }

    @After
    public void unpaidAgain() {
        Billing.servicio = new Billing();
    }

    @Test
    public void browseTheMoneyPacks() {
        open();
        View cofre = grid.getChildAt(1);
        assertEquals("Cofre de monedas", text(cofre, R.id.TituloDinero));
        assertEquals("6.000.000", text(cofre, R.id.CantidadObtener));
        assertEquals("6,99", text(cofre, R.id.Precio_Antes));
        assertEquals("4,99 ", text(cofre, R.id.Precio).substring(0, 5));
        assertEquals("", text(grid.getChildAt(0), R.id.Precio_Antes));
        // Row view 1, reused for row 0, must clear the old-price text instead of keeping pack 1's.
        assertEquals("", text(reused(grid, 1, 0), R.id.Precio_Antes));
    }

    @Test
    public void aPurchaseTheStoreDoesNotPayCreditsNothing() {
        open();
        buy(0);
        assertEquals("La compra no se ha realizado: no se te ha cobrado nada", ShadowToast.getTextOfLatestToast());
        assertEquals("25000000", dinero());
        assertFalse(GameServer.log.toString().contains("Tienda/comprar"));
    }

    @Test
    public void aPaidPurchaseAddsThePackToTheMoneyInTheLeague() {
        Billing.servicio = new Billing() {
            @Override
            public boolean comprar(String producto) {
                return true;
            }
        };
        open();
        buy(1);
        // The balance of 25,000,000 plus the 6,000,000 of pack 1 gives 31000000; the toast is
        // awaited too, because it may come after the data changes.
        waitUntil(() -> dinero().equals("31000000") && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Compra realizada. Tu dinero en la liga: 31.000.000", ShadowToast.getTextOfLatestToast());
    }
}
