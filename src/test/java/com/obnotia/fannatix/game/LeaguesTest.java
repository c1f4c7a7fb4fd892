/*
 * Takes pedro, user 4, who is in no league, from his home through the add-league screens: joining
 * a public league from the list, creating a private league, joining with a code, and being refused
 * with a wrong one. Each screen is reached by taking the intent the previous one started and
 * building it with Robolectric, so the activities are chained as the app chains them. Wizard pages
 * are found among the attached fragments by their exact class, then filled by typing a name or
 * picking a grid item. Every successful flow ends on the home with the new league's title, and the
 * results are checked in GameServer's ligas and liga_has_user rows.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.obnotia.fannatix.game.Activities.AddOrJoinComunityActivity;
import com.obnotia.fannatix.game.Activities.Comunity_public_registerActivity;
import com.obnotia.fannatix.game.Activities.CreateComunityActivity;
import com.obnotia.fannatix.game.Activities.JoinComunityActivity;
import com.obnotia.fannatix.game.Activities.PrincipalActivity;
import com.obnotia.fannatix.game.FragmentComunPrivate.FragmentPrivateCode;
import com.obnotia.fannatix.game.FragmentComunPrivate.FragmentRegisterAddTeamPrivate;
import com.obnotia.fannatix.game.FragmentComunPrivate.FragmentRegisterNameTeamPrivate;
import com.obnotia.fannatix.game.FragmentComunPublics.FragmentRegisterAddTeamPublic;
import com.obnotia.fannatix.game.FragmentComunPublics.FragmentRegisterNameTeamPublic;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentCreateComunityAddTeam;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentPublicOrPrivate;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentRegisterComunityNameTeam;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentRegisterNameLeague;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentSelectCompetition;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentSelectTypeTeams;
import com.obnotia.fannatix.game.classes.Usuario;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.GameServer;

public class LeaguesTest extends StandinTest {

    /** The home of pedro, who is in no league, opens the add-league screen by itself: that screen. */
    private static AddOrJoinComunityActivity addLeague() {
        Usuario pedro = new Usuario();
        pedro.setIduser("4");
        pedro.setNombreUser("pedro");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrincipalActivity.class);
        PrincipalActivity home = Robolectric.buildActivity(PrincipalActivity.class, intent.putExtra("myObjectPassed", pedro)).setup().get();
        // peekNextStartedActivity leaves the intent in place, so started() can still take it once
        // the home has launched the add screen.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return started(home, AddOrJoinComunityActivity.class);
    }

    /**
     * Removes the next started intent, checks that it targets the expected class, and returns that
     * activity after setup.
     */
    private static <T extends FragmentActivity> T started(FragmentActivity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** After the wizard's call the home opens again, with that league (pedro's only one) active. */
    private static void home(FragmentActivity wizard, String nombreliga) {
        // The wizard starts the home only after its server call answers, so the wait comes before
        // started() removes the intent.
        waitUntil(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        PrincipalActivity home = started(wizard, PrincipalActivity.class);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        // The title shows the league name only after the new home has loaded pedro's league.
        waitUntil(() -> nombreliga.equals(String.valueOf(toolbar.getTitle())));
    }

    /** Starts the activity that the card with this id opens. */
    private static <T extends FragmentActivity> T open(AddOrJoinComunityActivity from, Class<T> expected, int card) {
        from.findViewById(card).performClick();
        return started(from, expected);
    }

    /** The view of the wizard's page of exactly that class. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The comparison is exact, not instanceof, so a page of a subclass does not match; a
            // page that is not attached ends in the AssertionError below.
            if (f.getClass() == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Types the name of the page and taps its button. */
    private static void name(FragmentActivity activity, Class<? extends Fragment> type, String name) {
        View page = page(activity, type);
        ((EditText) page.findViewById(R.id.editText_name_register)).setText(name);
        View next = page.findViewById(R.id.siguiente_paso_primero);
        // performClick runs the listener even on a disabled view, so the check keeps a refused
        // name such as "ab" from going forward.
        if (next.isEnabled()) { // as a real tap
            next.performClick();
        }
    }

    /** Taps the item of the page's list or grid once its rows are laid out, then the page's button. */
    private static void pick(FragmentActivity activity, Class<? extends Fragment> type, int position) {
        View page = page(activity, type);
        AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.gridView_teams_jornada);
        // Items only exist once laid out, so the wait needs more children than the position being
        // tapped.
        waitUntil(() -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, 0);
        page.findViewById(R.id.siguiente_paso_primero).performClick();
    }

    private static int currentPage(FragmentActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.containerNoSwipe)).getCurrentItem();
    }

    private static Map<String, String> membership(String idliga) {
        // Returns null when pedro has no row in that league, so a failed join shows up as a
        // NullPointerException in the callers.
        return GameServer.db.one("liga_has_user", "user_iduser", "4", "liga_idliga", idliga);
    }

    @Test
    public void joinsAPublicLeagueFromTheList() {
        AddOrJoinComunityActivity add = addLeague();
        add.findViewById(R.id.linearlayout_coms_publics).performClick();
        // The public-leagues card switches the pager from page 0 to page 1.
        assertEquals(1, ((ViewPager) add.findViewById(R.id.pager)).getCurrentItem());
        ListView list = (ListView) add.findViewById(R.id.listview_ligas_publicas);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The row view is built through the adapter because the list may not have laid out any
        // children yet.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Comunity_public_registerActivity join = started(add, Comunity_public_registerActivity.class);
        name(join, FragmentRegisterNameTeamPublic.class, "Tigres");
        // Team item 1 is the one stored as /rsu.png.
        pick(join, FragmentRegisterAddTeamPublic.class, 1);
        home(join, "Liga Abierta Norte");
        Map<String, String> row = membership("11");
        assertEquals("Tigres", row.get("nombre_equipo"));
        assertEquals("/rsu.png", row.get("img_equipo"));
        // 100000000 is the money a new member starts with in the seeded league 11.
        assertEquals("100000000", row.get("dinero"));
    }

    @Test
    public void createsAPrivateLeagueWithACode() {
        CreateComunityActivity create = open(addLeague(), CreateComunityActivity.class, R.id.linearlayout_coms_create);
        pick(create, FragmentSelectCompetition.class, 0);
        // A two-letter league name is refused, so the pager stays on page 1, the name page.
        name(create, FragmentRegisterNameLeague.class, "ab");
        assertEquals(1, currentPage(create));
        name(create, FragmentRegisterNameLeague.class, "Liga de Pedro");
        ((RadioGroup) page(create, FragmentPublicOrPrivate.class).findViewById(R.id.opciones_metodoLiga)).getChildAt(1).performClick();
        page(create, FragmentPublicOrPrivate.class).findViewById(R.id.btn_cambiar_nombreEquipo).performClick();
        page(create, FragmentSelectTypeTeams.class).findViewById(R.id.radio_paypal).performClick();
        page(create, FragmentSelectTypeTeams.class).findViewById(R.id.siguiente_paso_primero).performClick();
        name(create, FragmentRegisterComunityNameTeam.class, "Halcones");
        pick(create, FragmentCreateComunityAddTeam.class, 0);
        home(create, "Liga de Pedro");
        Map<String, String> liga = GameServer.db.one("ligas", "nombreliga", "Liga de Pedro");
        assertEquals("1", liga.get("ligas_idligas"));
        assertEquals("0", liga.get("publica"));
        assertEquals("14jugadores", liga.get("metodo"));
        Map<String, String> row = membership(liga.get("idliga"));
        assertEquals("Halcones", row.get("nombre_equipo"));
        assertEquals("/atn.png", row.get("img_equipo"));
        // The created private league gets a six-character code, the same length as the seed's
        // AMIGO1.
        assertEquals(6, liga.get("contrasena").length());
    }

    @Test
    public void onlyTheLastTappedCompetitionIsHighlighted() {
        CreateComunityActivity create = open(addLeague(), CreateComunityActivity.class, R.id.linearlayout_coms_create);
        AdapterView<?> list = page(create, FragmentSelectCompetition.class).findViewById(R.id.gridView_teams_jornada);
        waitUntil(() -> list.getChildCount() == 2);
        // Item 1 is tapped first and item 0 last, so only item 0 should keep the highlighted
        // background.
        list.performItemClick(list.getChildAt(1), 1, 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(R.drawable.background_linear, shadowOf(list.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_drawable_register_enabled, shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void joinsAPrivateLeagueWithItsCode() {
        JoinComunityActivity join = open(addLeague(), JoinComunityActivity.class, R.id.linearlayout_coms_join);
        name(join, FragmentPrivateCode.class, "AMIGO1");
        // The code is checked on the server, so the wizard advances to page 1 only when the answer
        // arrives.
        waitUntil(() -> currentPage(join) == 1);
        name(join, FragmentRegisterNameTeamPrivate.class, "Pumas");
        // Team item 3 is the one stored as /uoe.png.
        pick(join, FragmentRegisterAddTeamPrivate.class, 3);
        home(join, "Liga de Amigos");
        assertEquals("/uoe.png", membership("10").get("img_equipo"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        JoinComunityActivity join = open(addLeague(), JoinComunityActivity.class, R.id.linearlayout_coms_join);
        name(join, FragmentPrivateCode.class, "NOPE12");
        // The toast text is the message the server sends back for an unknown code.
        waitUntil(() -> "El código no corresponde a ninguna liga".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the wizard on page 0.
        assertEquals(0, currentPage(join));
    }
}
