package com.obnotia.fannatix.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.PrincipalActivity;
import com.obnotia.fannatix.game.classes.Usuario;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.server.GameServer;

/**
 * Base of the tests that run the app against the stand-in server: the server runs, its data is
 * the seed's at the start of each test.
 */
@RunWith(StandinRunner.class)
public abstract class StandinTest {
    @BeforeClass
    public static void startServer() throws Exception {
        GameServer.start();
    }

    @Before
    public void resetData() throws Exception {
        GameServer.reset();
    }

    /**
     * Runs what is still due on the main looper, so that no delayed task of this test (such as the
     * ImageLoader's batched delivery) is dropped half done when the looper is reset for the next.
     */
    @After
    public void runDelayedTasks() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Runs the main looper until the condition holds: the server answers on Volley's threads and
     * the answer is delivered on the main looper, whose clock follows the time waited. Fails after
     * thirty seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The threads now in a run method of a class declared in the screen's class, such as its loading loop. */
    public static Set<Thread> loops(Class<?> screen) {
        Set<Thread> loops = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, frames) -> {
            for (StackTraceElement frame : frames) {
                if (frame.getClassName().startsWith(screen.getName() + "$") && frame.getMethodName().equals("run")) {
                    loops.add(thread);
                }
            }
        });
        return loops;
    }

    /** Fails unless every such thread of the screen, but those in before, has ended within a second. */
    public static void loopsEnd(Class<?> screen, Set<Thread> before) {
        long end = System.currentTimeMillis() + 1000;
        while (!before.containsAll(loops(screen))) {
            if (System.currentTimeMillis() > end) {
                fail(screen.getSimpleName() + "'s loop still runs");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Opens the user's home screen, waits for the active league (league 10 for ana, user 1) and
     * taps the home tile at that position of Principal.ITEMS: the Intent it starts.
     */
    public static Intent homeTile(String iduser, int tile) {
        Usuario user = new Usuario();
        user.setIduser(iduser);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrincipalActivity.class).putExtra("myObjectPassed", user);
        PrincipalActivity home = Robolectric.buildActivity(PrincipalActivity.class, intent).setup().get();
        waitUntil(() -> home.findViewById(R.id.scroll_principal).getVisibility() == View.VISIBLE);
        ((GridView) home.findViewById(R.id.grid_principal)).performItemClick(null, tile, tile);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The row at position to, drawn into the row view that showed position from, as a list hands row views on. */
    public static View reused(AdapterView<?> list, int from, int to) {
        Adapter adapter = list.getAdapter();
        return adapter.getView(to, adapter.getView(from, null, list), list);
    }

    /** The position of the row whose TextView with that id shows that text. */
    public static int position(AdapterView<?> list, int id, String shown) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list), id).equals(shown)) {
                return i;
            }
        }
        throw new AssertionError(shown);
    }

    /** The text of the TextView with that id under the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
