/*
 * Drives the line-up page of MiEquipoActivity for ana (user 1) in league 10 and checks what the
 * pitch shows against GameServer's alineaciones and formaciones rows. lineup() opens the page and
 * waits until as many slots show a player as there are starters in the database. slot(), pick()
 * and formation() then use the same taps and dialogs a user would. Most tests change the seed rows
 * first and read them again after the activity has saved, so each assertion covers both what is
 * drawn and what the server stored.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.obnotia.fannatix.game.Activities.JugadoresActivity;
import com.obnotia.fannatix.game.Activities.MercadoActivity;
import com.obnotia.fannatix.game.Activities.MiEquipoActivity;
import com.obnotia.fannatix.game.classes.AlineacionClass;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.fragments.FragmentAlingment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import standin.server.GameServer;

/** The line-up page of MiEquipoActivity (user 1, league 10, 4-4-2 in the seed). */
public class LineupTest extends StandinTest {
    /** The slot codes each formation uses. */
    private static final String[][] FORMACIONES = {
        {"5-3-2", "PT LI DFCI DFC DFCD LD MCI MC MCder DCI DCD"},
        {"4-1-2-1-2", "PT LI DFCI DFCD LD MCD MCI MCder MCO DCI DCD"},
        {"4-3-3", "PT LI DFCI DFCD LD MCI MC MCder EI DC ED"},
        {"4-4-1-1", "PT LI DFCI DFCD LD MI MCI MCder MD MCO DC"},
        {"4-1-4-1", "PT LI DFCI DFCD LD MCD MI MCI MCder MD DC"},
        {"4-2-1-3", "PT LI DFCI DFCD LD MCDI MCDD MCO DCI DC DCD"},
        {"4-5-1", "PT LI DFCI DFCD LD MI MCI MC MCder MD DC"},
        {"4-4-2", "PT LI DFCI DFCD LD MI MCI MCder MD DCI DCD"},
        {"3-5-2", "PT DFCI DFC DFCD MI MCI MC MCder MD DCI DCD"},
        {"3-4-3", "PT DFCI DFC DFCD MI MCI MCder MD EI DC ED"},
        {"3-4-2-1", "PT DFCI DFC DFCD MI MCI MCder MD DC MCOI MCOD"},
        {"3-4-1-2", "PT DFCI DFC DFCD MI MCI MCder MD MCO DCI DCD"},
    };

    /** MiEquipoActivity on its line-up page, once the formation and the starters are drawn. */
    private static MiEquipoActivity lineup() {
        // setCurrentItem(1, false) switches to the line-up page without animation, so the pitch
        // can be checked straight away.
        MiEquipoActivity activity = MyTeamTest.start();
        activity.setCurrentItem(1, false);
        // Counted from the database before waiting, so the pitch must show exactly the stored
        // starters, no fewer.
        int starters = GameServer.db.where("alineaciones", "user_iduser", "1", "liga_idliga", "10").size();
        waitUntil(() -> activity.findViewById(R.id.ScrollViewAlineacion).getVisibility() == View.VISIBLE
                && shown(activity) == starters);
        return activity;
    }

    /** How many slots show a player. */
    private static int shown(MiEquipoActivity activity) {
        int n = 0;
        // The sixteen "_added" views are the filled versions of the pitch slots; each one VISIBLE
        // adds one to the count.
        for (int id : new int[]{R.id.L_PT_added, R.id.L_li_added, R.id.L_dfci_added, R.id.L_dfc_added, R.id.L_dfcd_added,
            R.id.L_ld_added, R.id.L_mi_added, R.id.L_mci_added, R.id.L_mc_added, R.id.L_mcder_added, R.id.L_md_added,
            R.id.L_ei_added, R.id.L_dci_added, R.id.L_dc_added, R.id.L_dcd_added, R.id.L_ed_added}) {
            n += activity.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    /** Taps a slot and returns its dialog once my players for it have loaded. */
    private static AlertDialog slot(MiEquipoActivity activity, int slot, int players) {
        activity.findViewById(slot).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.findViewById(R.id.listView_alineacion_dialog);
        // With players > 0, the wait needs exactly that many list rows; with 0, it needs the
        // empty-position layout shown instead.
        waitUntil(() -> players > 0 ? list.getAdapter().getCount() == players
                : dialog.findViewById(R.id.LinearLayout_empty).getVisibility() == View.VISIBLE);
        return dialog;
    }

    /** Picks the first player of the slot's dialog. */
    private static void pick(AlertDialog dialog) {
        ListView list = dialog.findViewById(R.id.listView_alineacion_dialog);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /** Picks that formation in the formation dialog. */
    private static void formation(MiEquipoActivity activity, String formacion) {
        activity.findViewById(R.id.button_alineacion_miequipo).performClick();
        AdapterView<?> grid = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.grid_alineacion);
        int i = 0;
        // Finds the index of the formation in AlineacionClass.ITEMS; a name that is not there runs
        // past the end and throws ArrayIndexOutOfBoundsException.
        while (!AlineacionClass.ITEMS[i].getTipoAlineacion().equals(formacion)) {
            i++;
        }
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    private static String starter(String code) {
        // Returns the player id stored for that slot code; with no row, get() is called on null
        // and throws NullPointerException.
        return GameServer.db.one("alineaciones", "user_iduser", "1", "liga_idliga", "10", "ImgName", code).get("jugador_idjugador");
    }

    @Test
    public void seesTheFormationAndStartersPutsInAPlayerAndRemovesOne() {
        MiEquipoActivity activity = lineup();
        View pitch = activity.findViewById(R.id.ScrollViewAlineacion);
        assertEquals("4-4-2", text(pitch, R.id.button_alineacion_miequipo));
        assertEquals("Hugo Navarro", text(pitch, R.id.pt_txt));
        assertEquals("10", text(pitch, R.id.points_player_pt));
        // The MCder slot starts empty in the seed, so its "add" view is shown.
        assertEquals(View.VISIBLE, pitch.findViewById(R.id.L_mcder_add).getVisibility());

        // Exactly one of ana's players fits MCder; picking him stores player 10 under MCder and
        // shows Gonzalo Vázquez.
        pick(slot(activity, R.id.L_mcder, 1));
        waitUntil(() -> text(pitch, R.id.mcder_txt).equals("Gonzalo Vázquez"));
        assertEquals(View.VISIBLE, pitch.findViewById(R.id.L_mcder_added).getVisibility());
        assertEquals("10", starter("MCder"));

        // The LI dialog has no other player to list, but its remove button still clears the
        // starter, so the slot reverts to "add" and the row disappears.
        slot(activity, R.id.L_li, 0).findViewById(R.id.borrarJugador_alin).performClick();
        waitUntil(() -> pitch.findViewById(R.id.L_li_add).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pitch.findViewById(R.id.L_li_added).getVisibility());
        assertNull(GameServer.db.one("alineaciones", "user_iduser", "1", "ImgName", "LI"));
    }

    @Test
    public void aDoubtfulPlayerShowsTheDoubtfulIconInTheSlotsPicker() {
        // Setting estado to "1" on player 10 must make the picker show the doubtful icon in his
        // row.
        GameServer.db.one("jugadores", "idjugador", "10").put("estado", "1");
        ListView list = slot(lineup(), R.id.L_mcder, 1).findViewById(R.id.listView_alineacion_dialog);
        ImageView icono = list.getAdapter().getView(0, null, list).findViewById(R.id.img_estado_alin_dialog);
        assertEquals(View.VISIBLE, icono.getVisibility());
        assertEquals(R.drawable.doubtful, shadowOf(icono.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withNoPlayerForThePositionGoesToTheMarketOrThePlayersList() {
        MiEquipoActivity activity = lineup();
        // No squad player fits DCD; the message names the position DC.
        AlertDialog dialog = slot(activity, R.id.L_dcd, 0);
        assertEquals("No tienes ningún jugador para la posición DC", text(dialog.getWindow().getDecorView(), R.id.textviewAlineacionposicion));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.LinearLayout_empty).getVisibility());
        dialog.findViewById(R.id.butt_go_market).performClick();
        Intent mercado = shadowOf(activity).getNextStartedActivity();
        assertEquals(MercadoActivity.class.getName(), mercado.getComponent().getClassName());
        assertEquals("1", ((Usuario) mercado.getParcelableExtra("idusuarioMercado")).getIduser());
        Liga liga = mercado.getParcelableExtra("nomligaLigaMercado");
        assertEquals("10", liga.getIdliga());
        assertEquals("Liga de Amigos", liga.getNombre());
        // Both buttons sit in the same dialog; the market intent was already removed above, so
        // this call returns the players list.
        dialog.findViewById(R.id.butt_go_players).performClick();
        Intent jugadores = shadowOf(activity).getNextStartedActivity();
        assertEquals(JugadoresActivity.class.getName(), jugadores.getComponent().getClassName());
        assertEquals("1", ((Usuario) jugadores.getParcelableExtra("userligaparsed")).getIduser());
        assertEquals("10", ((Liga) jugadores.getParcelableExtra("nombreligaParsed")).getIdliga());
    }

    @Test
    public void replacingAStarterMarksTheNewOneOnTheSquadPageAndUnmarksTheOldOne() {
        MiEquipoActivity activity = lineup();
        // The squad page is loaded first so that its divider marks can be checked after the
        // goalkeeper change.
        ListView squad = MyTeamTest.squad(activity, 14);
        pick(slot(activity, R.id.L_PT, 1));
        waitUntil(() -> text(activity.findViewById(R.id.ScrollViewAlineacion), R.id.pt_txt).equals("Óscar Ortega"));
        // The picked goalkeeper, Óscar Ortega, is player 2; the squad then marks him and unmarks
        // Hugo Navarro.
        assertEquals("2", starter("PT"));
        assertEquals(View.VISIBLE, MyTeamTest.row(squad, "Óscar Ortega").findViewById(R.id.divider).getVisibility());
        assertEquals(View.INVISIBLE, MyTeamTest.row(squad, "Hugo Navarro").findViewById(R.id.divider).getVisibility());
    }

    @Test
    public void aFormationChangeClearsExactlyTheSlotsTheNewFormationDoesNotUse() {
        // Every slot code used by any formation, so each formation change starts with codes it
        // does not use.
        TreeSet<String> todos = new TreeSet<>();
        for (String[] f : FORMACIONES) {
            todos.addAll(Arrays.asList(f[1].split(" ")));
        }
        // 4-4-2 is the seed's formation: it is chosen from another one
        for (String inicial : new String[]{"4-4-2", "5-3-2"}) {
            GameServer.db.one("formaciones", "user_iduser", "1", "liga_idliga", "10").put("Tipo_alineacion", inicial);
            MiEquipoActivity activity = lineup();
            for (String[] f : FORMACIONES) {
                // From 4-4-2 every other formation is tried; from 5-3-2 only 4-4-2 is. E.g.
                // inicial 5-3-2 and f 4-3-3 gives true != false, so it is skipped; f 4-4-2 gives
                // true != true, so it runs.
                if (f[0].equals(inicial) || inicial.equals("5-3-2") != f[0].equals("4-4-2")) {
                    continue;
                }
                // Every code gets a starter (player 1) again before each change, so any code the
                // new formation does not use must be removed by that change.
                GameServer.db.delete("alineaciones", "user_iduser", "1", "liga_idliga", "10");
                for (String code : todos) {
                    GameServer.db.insert("alineaciones", "user_iduser", "1", "liga_idliga", "10", "jugador_idjugador", "1", "ImgName", code);
                }
                // Cleared so that the "Guardado" wait cannot be met by the toast of the previous
                // change.
                ShadowToast.reset();
                formation(activity, f[0]);
                waitUntil(() -> "Guardado".equals(ShadowToast.getTextOfLatestToast()));
                List<String> quedan = new ArrayList<>();
                GameServer.db.where("alineaciones", "user_iduser", "1").forEach(a -> quedan.add(a.get("ImgName")));
                // The codes left must equal the new formation's codes exactly, with no code
                // missing and none left over.
                assertEquals(f[0], new TreeSet<>(Arrays.asList(f[1].split(" "))), new TreeSet<>(quedan));
                assertEquals(f[0], GameServer.db.one("formaciones", "user_iduser", "1", "liga_idliga", "10").get("Tipo_alineacion"));
            }
        }
    }

    /** My team opened for a league I'm not in: the line-up is refused; leaving then ends its loading loop. */
    @Test
    public void leavingAfterTheLineupIsRefusedEndsItsLoadingLoop() {
        Set<Thread> before = loops(FragmentAlingment.class);
        Usuario ana = new Usuario();
        ana.setIduser("1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MiEquipoActivity.class).putExtra("idusuarioMercado", ana)
                .putExtra("nomligaLigaMercado", new Liga("11", "Liga Abierta Norte", "null", null, "1", null));
        ActivityController<MiEquipoActivity> controller = Robolectric.buildActivity(MiEquipoActivity.class, i).setup();
        // The line-up's refusal, and my team's two (as it opens and once its empty squad has come)
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        // Going through pause, stop and destroy leaves the screen the way the system does, before
        // loopsEnd checks the loading threads.
        controller.pause().stop().destroy();
        loopsEnd(FragmentAlingment.class, before);
    }

    @Test
    public void afterA4213ThePlacesOfTheCentralMidfieldersTakeThemAgainAndTheLoadedFormationCanBeChosenBack() {
        MiEquipoActivity activity = lineup();
        formation(activity, "4-2-1-3");
        waitUntil(() -> "Guardado".equals(ShadowToast.getTextOfLatestToast()));
        formation(activity, "4-4-2");
        // The wait is on the stored formation, since a toast could still be the one from the
        // 4-2-1-3 save.
        waitUntil(() -> GameServer.db.one("formaciones", "user_iduser", "1", "liga_idliga", "10").get("Tipo_alineacion").equals("4-4-2"));
        // the MCI starter left with 4-2-1-3: the place lists both central midfielders and takes one
        pick(slot(activity, R.id.L_mci, 2));
        waitUntil(() -> GameServer.db.one("alineaciones", "user_iduser", "1", "ImgName", "MCI") != null);
    }

    @Test
    public void aSaveAnsweredAfterLeavingTheLineupCrashesNothing() throws InterruptedException {
        MiEquipoActivity activity = lineup();
        pick(slot(activity, R.id.L_PT, 1));
        MyTeamTest.leave(activity, "alineacion/actualizarAlineacion");
        long t = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() > t + 1000);
        // The save still reaches the server: player 2 is stored under PT.
        assertEquals("2", starter("PT"));
    }

    @Test
    public void placesSharedByTwoSlotCodesShowTheirPlayer() {
        // Each case is a formation, one slot code and a player id; the code must show up in the
        // first view of vistas and not in the second.
        String[][] casos = {{"3-4-2-1", "MCOD", "12"}, {"4-1-4-1", "MCD", "7"}};
        int[][] vistas = {{R.id.dcd_txt, R.id.mcder_txt}, {R.id.dfcc_txt, R.id.mc_txt}};
        for (int c = 0; c < casos.length; c++) {
            GameServer.db.one("formaciones", "user_iduser", "1", "liga_idliga", "10").put("Tipo_alineacion", casos[c][0]);
            // Removes all of ana's starters, in every league, so the single inserted row is the
            // only one the pitch can show.
            GameServer.db.delete("alineaciones", "user_iduser", "1");
            GameServer.db.insert("alineaciones", "user_iduser", "1", "liga_idliga", "10", "jugador_idjugador", casos[c][2], "ImgName", casos[c][1]);
            View pitch = lineup().findViewById(R.id.ScrollViewAlineacion);
            String nombre = GameServer.db.one("jugadores", "idjugador", casos[c][2]).get("nombre");
            assertEquals(nombre, text(pitch, vistas[c][0]));
            assertEquals(View.VISIBLE, pitch.findViewById(vistas[c][0]).getVisibility());
            assertNotEquals(nombre, text(pitch, vistas[c][1]));
        }
    }
}
