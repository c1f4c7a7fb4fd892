/*
 * Covers the way into the app against GameServer: splash routing, log-in, sign-up, the tutorial
 * and the home screen. Each test builds its activity with Robolectric and acts on its views. next
 * checks the Intent the activity starts: it waits until some activity is started, then reads the
 * Usuario from the "myObjectPassed" extra. SessionManager and PrefManager values are written and
 * read through the application context, so the order of steps within a test matters. The splash
 * test, for one, saves a session and then clears the first-launch flag between launches to walk
 * through each route.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Activities.MainActivity;
import com.obnotia.fannatix.game.Activities.PrincipalActivity;
import com.obnotia.fannatix.game.Activities.RegistroActivity;
import com.obnotia.fannatix.game.Activities.SplashActivity;
import com.obnotia.fannatix.game.SharedPreferences.SessionManager;
import com.obnotia.fannatix.game.Welcome.PrefManager;
import com.obnotia.fannatix.game.Welcome.WelcomeActivity;
import com.obnotia.fannatix.game.classes.Usuario;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.GameServer;

public class StartTest extends StandinTest {
    /**
     * The application context whose shared preferences both the screens and these checks use.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SessionManager session = new SessionManager();

    /** The next screen the activity starts, checked for its class and for the Usuario it carries. */
    private static Usuario next(Activity a, Class<?> screen) {
        // peekNextStartedActivity leaves the Intent queued, so the get below takes that same
        // Intent. Polling is needed because a screen may start the next one only after a server
        // answer.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i.getParcelableExtra("myObjectPassed");
    }

    /**
     * Starts the screen directly with a Usuario that carries only an id and a name.
     */
    private static <T extends AppCompatActivity> T start(Class<T> screen, String iduser, String nombre) {
        Usuario u = new Usuario();
        u.setIduser(iduser);
        u.setNombreUser(nombre);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("myObjectPassed", u);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static void write(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void splashRoutesANewInstallASessionAndAFirstLaunch() {
        // With no session saved, the splash goes to log-in.
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
        // A session saved from log-in, with the first-launch flag not yet cleared, leads to the
        // tutorial.
        session.setPreferences(app, "1", "ana", "LOGINACTIVITY", "");
        assertEquals("1", next(Robolectric.buildActivity(SplashActivity.class).setup().get(), WelcomeActivity.class).getIduser());
        new PrefManager(app).setFirstTimeLaunch(false);
        // Once first launch is cleared, the same session leads home, and the Usuario gets its name
        // from the session.
        Usuario u = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), PrincipalActivity.class);
        assertEquals("ana", u.getNombreUser());
    }

    @Test
    public void logInSavesTheSessionAndOpensTheTutorial() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        write(a, R.id.editText_email_login, "ana@example.com");
        write(a, R.id.editText_password_login, "secreto1");
        a.findViewById(R.id.button_login).performClick();
        assertEquals("ana", next(a, WelcomeActivity.class).getNombreUser());
        // A successful log-in stores the user id and the LOGINACTIVITY origin under those keys.
        assertEquals("1", session.getPreferencesIDUSER(app, "IDUSER"));
        assertEquals("LOGINACTIVITY", session.getPreferencesPROCEDENCIA(app, "PROCEDENCIA"));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefused() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        write(a, R.id.editText_email_login, "ana@example.com");
        a.findViewById(R.id.button_login).performClick();
        // The empty password is refused on the device: the toast shows, and the server log stays
        // empty, so no request was sent.
        assertEquals(a.getString(R.string.RellenaLosCampos), ShadowToast.getTextOfLatestToast());
        assertTrue(GameServer.log.isEmpty());
        write(a, R.id.editText_password_login, "otra");
        a.findViewById(R.id.button_login).performClick();
        // A wrong password is refused by the server, so the toast is awaited, and no screen is
        // started.
        waitUntil(() -> "Correo o contraseña incorrectos".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Types into the sign-up page and presses its next button. */
    private static void type(RegistroActivity a, int page, String s) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the page is found by that tag. The same field and button ids are used on every page.
        View v = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.containerNoSwipe + ":" + page).getView();
        ((EditText) v.findViewById(R.id.editText_email_register)).setText(s);
        v.findViewById(R.id.siguiente_paso_primero).performClick();
        // Idling lets the pager move to its next page before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpAsksEmailNameAndPasswordThenLogsIn() {
        RegistroActivity a = Robolectric.buildActivity(RegistroActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.containerNoSwipe);
        type(a, 0, "nuevo@example");
        // The address without a dotted domain is refused, and the pager stays on page 0.
        assertEquals(0, pager.getCurrentItem());
        type(a, 0, "nuevo@example.com");
        assertEquals(1, pager.getCurrentItem());
        type(a, 1, "nuevo");
        assertEquals(2, pager.getCurrentItem());
        type(a, 2, "clave1");
        Usuario u = next(a, WelcomeActivity.class);
        assertEquals("nuevo", u.getNombreUser());
        // The id handed on must be the one the server stored for the new email.
        assertEquals(u.getIduser(), GameServer.db.one("usuarios", "email", "nuevo@example.com").get("iduser"));
        assertEquals(u.getIduser(), session.getPreferencesIDUSER(app, "IDUSER"));
    }

    @Test
    public void theTutorialShowsItsPicturesAndIsSeenOnce() {
        WelcomeActivity a = start(WelcomeActivity.class, "1", "ana");
        ListView ligas = a.findViewById(R.id.list_welcome_ligas);
        // The tutorial shows six league rows and four market rows.
        assertEquals(6, ligas.getCount());
        assertEquals(4, ((ListView) a.findViewById(R.id.list_welcome_mercado)).getCount());
        // Positions are shown one-based: row index 3 reads "4. ".
        assertEquals("4. ", text(ligas.getChildAt(3), R.id.textViewposition));
        NetworkImageView imagen = ligas.getChildAt(3).findViewById(R.id.imageView);
        // NetworkImageView loads the picture asynchronously, so its drawable is awaited.
        waitUntil(() -> imagen.getDrawable() != null);
        a.findViewById(R.id.button_empezar).performClick();
        assertEquals("1", next(a, PrincipalActivity.class).getIduser());
        // Pressing start clears the first-launch flag, so the splash will then go home.
        assertFalse(new PrefManager(app).isFirstTimeLaunch());
    }

    @Test
    public void homeListsMyLeaguesAndKeepsTheOneChosen() {
        PrincipalActivity a = start(PrincipalActivity.class, "2", "luis");
        ListView ligas = a.findViewById(R.id.list_navigation_ligas);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The toolbar title turns to the active league's name only after the leagues load for user
        // 2.
        waitUntil(() -> "Liga de Amigos".equals(String.valueOf(toolbar.getTitle())));
        assertEquals("131 puntos", text(ligas.getAdapter().getView(0, null, ligas), R.id.pos_nav_list));
        assertEquals("100,000,000", text(ligas.getAdapter().getView(1, null, ligas), R.id.dinero_nav_list));
        // the other league, drawn into the active one's row view, is not shown active
        View otra = reused(ligas, 0, 1);
        // The reused row must reset the active styling: the divider is hidden and every text goes
        // back to the grey 0xFFB0BEC5.
        assertEquals(View.GONE, otra.findViewById(R.id.divider).getVisibility());
        for (int id : new int[]{R.id.list_myleague, R.id.pos_nav_list, R.id.dinero_nav_list}) {
            assertEquals(0xFFB0BEC5, ((TextView) otra.findViewById(id)).getCurrentTextColor());
        }
        ligas.performItemClick(null, 1, 1);
        // Tapping the second league stores its id 11 and its position 1.
        assertEquals("11", session.getPreferencesIDLIGA(app, "IDLIGA"));
        assertEquals("1", session.getPreferencesPOSICION(app, "POSITION"));
        // A fresh home screen then opens on the stored league rather than the first.
        PrincipalActivity b = start(PrincipalActivity.class, "2", "luis");
        Toolbar toolbarB = b.findViewById(R.id.toolbar);
        waitUntil(() -> "Liga Abierta Norte".equals(String.valueOf(toolbarB.getTitle())));
    }

    @Test
    public void homeInvitesToTheLeagueAndLogsOut() {
        PrincipalActivity a = start(PrincipalActivity.class, "1", "ana");
        // The league id in the session is set only after the home screen's request answers.
        waitUntil(() -> session.getPreferencesIDLIGA(app, "IDLIGA").equals("10"));
        ListView items = a.findViewById(R.id.list_items_principal);
        items.performItemClick(null, 0, 0);
        // The invite is started through a chooser, which carries the real share Intent under
        // EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The double space inside the expected text matches the text the app writes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("*AMIGO1* de la liga  *Liga de Amigos*"));
        ListView otros = a.findViewById(R.id.list_setts_others);
        // The second row of the other settings logs out: it goes back to log-in and empties the
        // saved user and league ids.
        otros.performItemClick(null, 1, 1);
        next(a, MainActivity.class);
        assertEquals("", session.getPreferencesIDUSER(app, "IDUSER"));
        assertEquals("", session.getPreferencesIDLIGA(app, "IDLIGA"));
    }
}
