/*
 * Robolectric tests of the settings reached from the home screen's two lists: renaming the team,
 * changing the crest or the password, and the admin discarding another member's players. Each test
 * opens home as a user, taps a list entry by position and builds the screen from the Intent it
 * starts. It then presses the screen's button and checks both the screen and the rows in
 * GameServer.db. The helpers wait on toasts, dialogs and started Intents because each screen
 * answers only after the server does. The money checks start from the seeded balances, such as
 * ana's 25,000,000.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.AddOrChangeTeamActivity;
import com.obnotia.fannatix.game.Activities.ChangeNameTeamActivity;
import com.obnotia.fannatix.game.Activities.ChangePasswordActivity;
import com.obnotia.fannatix.game.Activities.MainActivity;
import com.obnotia.fannatix.game.Activities.PrincipalActivity;
import com.obnotia.fannatix.game.Billing.TiendaUser;
import com.obnotia.fannatix.game.classes.ShopClass;
import com.obnotia.fannatix.game.classes.Usuario;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.GameServer;

/** Settings, opened from the home screen's settings lists of league 10: ana (user 1) is its admin. */
public class SettingsTest extends StandinTest {

    /** The user's home, once the active league's row (admin, competition) has come. */
    static PrincipalActivity home(String iduser) {
        // Only create runs at first, so that the league list's first adapter can be kept.
        Usuario user = new Usuario();
        user.setIduser(iduser);
        ActivityController<PrincipalActivity> c = Robolectric.buildActivity(PrincipalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrincipalActivity.class).putExtra("myObjectPassed", user)).create();
        ListView liga = c.get().findViewById(R.id.list_setts_league);
        // The adapter set during create is kept so the wait below can tell when the league row's
        // data replaces it; captured after visible, the swap could already have happened and the
        // wait would never end.
        Adapter antes = liga.getAdapter();
        // Runs the rest of the lifecycle by hand, the same steps setup() takes after create.
        c.start().postCreate(null).resume().visible();
        waitUntil(() -> liga.getAdapter() != antes);
        return c.get();
    }

    /** Taps the entry at that position of a settings list and starts the screen it opens. */
    static <T extends Activity> T open(PrincipalActivity home, int lista, int posicion, Class<T> screen) {
        ListView list = home.findViewById(lista);
        // No row view is passed, and the id is the adapter's own id for that position.
        list.performItemClick(null, posicion, list.getAdapter().getItemId(posicion));
        // The screen may be started later, so peek waits without consuming the Intent; get then
        // removes it, so the next open sees only its own launch.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** Types into the name or password field: whether the button is then enabled. */
    static boolean type(Activity a, String s) {
        ((EditText) a.findViewById(R.id.editText_email_register)).setText(s);
        // Read right after setText, the enabled state shows the screen's verdict on exactly that
        // string.
        return a.findViewById(R.id.siguiente_paso_primero).isEnabled();
    }

    static Map<String, String> miembro(String iduser) {
        // Tests both read and write through the returned map: putting a value before a screen
        // loads sets what the server will then answer.
        return GameServer.db.one("liga_has_user", "user_iduser", iduser, "liga_idliga", "10");
    }

    @Test
    public void renamesMyTeamPayingItsPrice() {
        ChangeNameTeamActivity a = open(home("1"), R.id.list_setts_user, 0, ChangeNameTeamActivity.class);
        assertEquals("Coste: 1,000,000", text(a.findViewById(android.R.id.content), R.id.TextViewPrice));
        assertTrue(type(a, "Tigres"));
        a.findViewById(R.id.siguiente_paso_primero).performClick();
        waitUntil(() -> a.findViewById(R.id.linearSuccesful).getVisibility() == View.VISIBLE);
        assertEquals("Tigres", miembro("1").get("nombre_equipo"));
        // 25,000,000 − the 1,000,000 price = 24,000,000 left.
        assertEquals("24000000", miembro("1").get("dinero"));
    }

    @Test
    public void withoutEnoughMoneyTheRenameLeadsToTheShop() {
        // User 3 lacks the money for the rename.
        ChangeNameTeamActivity a = open(home("3"), R.id.list_setts_user, 0, ChangeNameTeamActivity.class);
        type(a, "Gatas");
        a.findViewById(R.id.siguiente_paso_primero).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No tienes dinero suficiente", ((TextView) dialog.findViewById(R.id.textviewInfoJugNoComp)).getText().toString());
        dialog.findViewById(R.id.btn_accept_compracoins).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(TiendaUser.class.getName(), shop.getComponent().getClassName());
        ShopClass tienda = shop.getParcelableExtra("myObjectPassed");
        assertEquals("3", tienda.getIduser());
        assertEquals("10", tienda.getIdcomunidad());
        // The name is unchanged after the detour to the shop.
        assertEquals("Las Panteras", miembro("3").get("nombre_equipo"));
    }

    @Test
    public void refusesANameOrAPasswordOfTheWrongLengthOrWithASpace() {
        PrincipalActivity home = home("1");
        ChangeNameTeamActivity nombre = open(home, R.id.list_setts_user, 0, ChangeNameTeamActivity.class);
        // "Tig" (3 letters) and "Tigresass" (9) are refused, "Tigresas" (8) is accepted, and a
        // space is refused.
        assertFalse(type(nombre, "Tig"));
        assertTrue(type(nombre, "Tigresas"));
        assertFalse(type(nombre, "Tigresass"));
        assertFalse(type(nombre, "Ti gres"));
        ChangePasswordActivity clave = open(home, R.id.list_setts_user, 3, ChangePasswordActivity.class);
        // "abc" (3) and 13 letters are refused, 12 letters are accepted, and a space is refused.
        assertFalse(type(clave, "abc"));
        assertTrue(type(clave, "abcdefghijkl"));
        assertFalse(type(clave, "abcdefghijklm"));
        assertFalse(type(clave, "ab cd"));
    }

    @Test
    public void changesMyCrestForAClubOfTheCompetition() {
        AddOrChangeTeamActivity a = open(home("1"), R.id.list_setts_user, 1, AddOrChangeTeamActivity.class);
        assertEquals("Coste: 500,000", text(a.findViewById(android.R.id.content), R.id.textViewPrice));
        GridView grid = a.findViewById(R.id.gridView_teams_jornada);
        // The grid fills from the server with the competition's four clubs.
        waitUntil(() -> grid.getChildCount() == 4);
        assertEquals("Deportivo Este", text(grid.getChildAt(2), R.id.nombre_equipo_lv));
        // Index 2 is Deportivo Este, and its position doubles as the id.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        a.findViewById(R.id.siguiente_paso_primero).performClick();
        waitUntil(() -> a.findViewById(R.id.linearSuccesful).getVisibility() == View.VISIBLE);
        assertEquals("/des.png", miembro("1").get("img_equipo"));
        // 25,000,000 − the 500,000 price = 24,500,000.
        assertEquals("24500000", miembro("1").get("dinero"));
    }

    /** Logs ana in with that password: whether the app goes on. */
    static boolean logIn(String password) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editText_email_login)).setText("ana@example.com");
        ((EditText) a.findViewById(R.id.editText_password_login)).setText(password);
        // Clearing the toast record first keeps a toast from an earlier login in the same test
        // from ending the wait at once.
        ShadowToast.reset();
        a.findViewById(R.id.button_login).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        // Either a started screen or a toast ends the wait, but only a started screen counts as
        // logged in.
        return shadowOf(a).getNextStartedActivity() != null;
    }

    @Test
    public void changesMyPassword() {
        ChangePasswordActivity a = open(home("1"), R.id.list_setts_user, 3, ChangePasswordActivity.class);
        type(a, "nueva123");
        a.findViewById(R.id.siguiente_paso_primero).performClick();
        waitUntil(() -> a.findViewById(R.id.linearSuccesful).getVisibility() == View.VISIBLE);
        assertTrue(logIn("nueva123"));
        // The old password, "secreto1", no longer logs in.
        assertFalse(logIn("secreto1"));
    }

    /** Taps the screen's button: the message it shows, with the button back and no spinner. */
    static String refused(Activity a) {
        // Clears earlier toasts so that only this tap's message ends the wait.
        ShadowToast.reset();
        a.findViewById(R.id.siguiente_paso_primero).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Once the tap is refused, the button must be back and the spinner hidden so the user can
        // try again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.siguiente_paso_primero).getVisibility());
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.progressBar_finis_register).getVisibility());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aRefusedOrFailedRenameOrPasswordChangeSaysSoAndGivesTheButtonBack() {
        // Ana's team is renamed Tigres first so that luis's request for the same name clashes.
        miembro("1").put("nombre_equipo", "Tigres");
        PrincipalActivity home = home("2");
        ChangeNameTeamActivity nombre = open(home, R.id.list_setts_user, 0, ChangeNameTeamActivity.class);
        type(nombre, "Tigres");
        assertEquals("Ese nombre ya lo tiene otro equipo", refused(nombre));
        ChangePasswordActivity clave = open(home, R.id.list_setts_user, 3, ChangePasswordActivity.class);
        type(clave, "secreto2");
        // "secreto2" is refused because it is already luis's password.
        assertEquals("Esa ya es tu clave", refused(clave));
        // luis is gone from the league and the game meanwhile: the server answers estado "2"
        GameServer.db.delete("liga_has_user", "user_iduser", "2");
        GameServer.db.delete("usuarios", "iduser", "2");
        // Both screens stay open and are tapped again after the deletion, and this time each shows
        // ErrorServidor instead of its refusal text.
        assertEquals(nombre.getString(R.string.ErrorServidor), refused(nombre));
        assertEquals(clave.getString(R.string.ErrorServidor), refused(clave));
    }

    @Test
    public void aRefusedOrFailedCrestChangeSaysSoAndGivesTheButtonBack() {
        // 300,000 is below the 500,000 price of a crest.
        miembro("3").put("dinero", "300000");
        AddOrChangeTeamActivity a = open(home("3"), R.id.list_setts_user, 1, AddOrChangeTeamActivity.class);
        GridView grid = a.findViewById(R.id.gridView_teams_jornada);
        waitUntil(() -> grid.getChildCount() == 4);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("No tienes dinero suficiente", refused(a));
        // With the membership row gone, the same tap now gets a server error.
        GameServer.db.delete("liga_has_user", "user_iduser", "3", "liga_idliga", "10");
        assertEquals(a.getString(R.string.ErrorServidor), refused(a));
    }

    /** Discards that player of the squad with that option of the dialog (none, his value, his clause refunded). */
    static View descartar(ListView plantilla, String nombre, int opcion) {
        // Each row is built fresh with no view to reuse, so the name read is that row's own.
        for (int i = 0; i < plantilla.getAdapter().getCount(); i++) {
            View fila = plantilla.getAdapter().getView(i, null, plantilla);
            if (text(fila, R.id.nombre_jugadores_miequipo).equals(nombre)) {
                TextView boton = fila.findViewById(R.id.button_vender_miequipo);
                boton.performClick();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.opciones_descartarjugador)).getChildAt(opcion)).setChecked(true);
                // The option is chosen by its child index in the radio group, then confirmed.
                dialog.findViewById(R.id.btn_descartarjguador).performClick();
                // The discard is done once the button reads "Descartado"; the row view is returned
                // so a test can hand it back to getView as a used view.
                waitUntil(() -> boton.getText().toString().equals("Descartado"));
                return fila;
            }
        }
        // The error carries the player's name, showing which player the squad lacked.
        throw new AssertionError(nombre);
    }

    /** The admin's adjustment entry, then Furia Roja (user 2): his squad, once loaded. */
    static ListView squadOfFuriaRoja(PrincipalActivity home) {
        ListView ajustes = home.findViewById(R.id.list_setts_league);
        // Entry 4 of the league list is the admin's adjustment entry.
        ajustes.performItemClick(null, 4, ajustes.getAdapter().getItemId(4));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog miembros = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Furia Roja", miembros.getItems()[1].toString());
        miembros.clickOnItem(1);
        // The member's squad comes in a second dialog whose view is the ListView itself.
        ListView plantilla = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The squad has 14 players before any discard, and theAdminDiscards expects 11 after
        // three.
        waitUntil(() -> plantilla.getAdapter().getCount() == 14);
        return plantilla;
    }

    @Test
    public void eachSquadRowTellsItsOwnPlayersDiscardAsRowViewsAreHandedOn() {
        ListView plantilla = squadOfFuriaRoja(home("1"));
        View fila = descartar(plantilla, "Yeray Nuñez", 0);
        // Yeray's discarded row view is handed to row 1, whose player's button must be enabled and
        // read "Descartar" again.
        TextView otro = plantilla.getAdapter().getView(1, fila, plantilla).findViewById(R.id.button_vender_miequipo);
        assertTrue(otro.isEnabled());
        assertEquals("Descartar", otro.getText().toString());
        // The other way round, Yeray drawn into row 1's view keeps his disabled "Descartado"
        // state.
        TextView yeray = reused(plantilla, 1, 0).findViewById(R.id.button_vender_miequipo);
        assertFalse(yeray.isEnabled());
        assertEquals("Descartado", yeray.getText().toString());
    }

    /**
     * NATIVE graphics measure text for real, and the screen qualifiers fix the width at which club
     * names wrap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theCrestGridShowsItsLastRowWhole() {
        AddOrChangeTeamActivity a = open(home("1"), R.id.list_setts_user, 1, AddOrChangeTeamActivity.class);
        GridView grid = a.findViewById(R.id.gridView_teams_jornada);
        waitUntil(() -> grid.getChildCount() == 4);
        // Deportivo Este wraps to two lines, so its row is taller than the first cell
        assertTrue(grid.getChildAt(2).getHeight() > grid.getChildAt(0).getHeight());
        // The fourth cell's bottom must lie within the grid's height less its bottom padding.
        assertTrue(grid.getChildAt(3).getBottom() <= grid.getHeight() - grid.getPaddingBottom());
    }

    @Test
    public void theAdminDiscardsPlayersFromAMembersSquad() {
        PrincipalActivity home = home("1");
        ListView ajustes = home.findViewById(R.id.list_setts_league);
        View fila = ajustes.getAdapter().getView(4, null, ajustes);
        // For the admin, the entry's text is not grey.
        assertNotEquals(Color.GRAY, ((TextView) fila.findViewById(R.id.texto_a_mostrar)).getCurrentTextColor());
        ListView plantilla = squadOfFuriaRoja(home);
        descartar(plantilla, "Yeray Nuñez", 0);
        // Option 0 refunds nothing, so luis keeps his 12,000,000.
        assertEquals("12000000", miembro("2").get("dinero"));
        descartar(plantilla, "Fran Moreno", 1);
        // Option 1 refunds Fran Moreno's value: 27,300,000 − 12,000,000 = 15,300,000.
        assertEquals("27300000", miembro("2").get("dinero"));
        descartar(plantilla, "Fede Molina", 2);
        // Option 2 refunds Fede Molina's clause: 39,000,000 − 27,300,000 = 11,700,000.
        assertEquals("39000000", miembro("2").get("dinero"));
        // 14 − 3 = 11 rows are left for user 2 in league 10.
        assertEquals(11, GameServer.db.where("jugador_has_user", "user_iduser", "2", "liga_idliga", "10").size());
    }

    @Test
    public void aDiscardTheServerRefusesShowsItsMessage() {
        ListView plantilla = squadOfFuriaRoja(home("1"));
        // meanwhile Yeray has left Furia Roja's squad
        GameServer.db.delete("jugador_has_user", "jugador_idjugador", "17", "liga_idliga", "10");
        // The squad loaded before the deletion, so Yeray's row is still there to find.
        int yeray = position(plantilla, R.id.nombre_jugadores_miequipo, "Yeray Nuñez");
        plantilla.getAdapter().getView(yeray, null, plantilla).findViewById(R.id.button_vender_miequipo).performClick();
        // The confirm is pressed with whatever option the dialog has by default.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_descartarjguador).performClick();
        // The wait ends only on the server's own message.
        waitUntil(() -> "El jugador ya no está en el equipo".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMemberWhoIsNotTheAdminSeesTheAdminEntryGreyedAndItDoesNothing() throws InterruptedException {
        PrincipalActivity home = home("2");
        assertEquals(View.VISIBLE, home.findViewById(R.id.list_setts_user).getVisibility());
        ListView ajustes = home.findViewById(R.id.list_setts_league);
        View fila = ajustes.getAdapter().getView(4, null, ajustes);
        // For a member who is not the admin, the entry's text is grey.
        assertEquals(Color.GRAY, ((TextView) fila.findViewById(R.id.texto_a_mostrar)).getCurrentTextColor());
        ajustes.performItemClick(null, 4, ajustes.getAdapter().getItemId(4));
        // The sleep gives any work started by the click time to post; idling the main looper then
        // runs what it posted, so a dialog shown late would still be caught.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
