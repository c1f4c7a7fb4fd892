package com.obnotia.fannatix.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obnotia.fannatix.game.Activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): with the stand-in server running, launches SplashActivity as on a
 * new install, follows every screen the app starts in turn and saves a picture of each one in
 * target/screens/ (numbered, named after the screen). Not a test: only the "start" profile runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends StandinTest {

    @Test
    public void start() throws Exception {
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int n = 1; activity != null; n++) {
            save(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            activity = next(activity);
        }
    }

    /** Lets the screen run for up to three seconds; the screen it starts meanwhile, or null. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity activity) throws Exception {
        for (int waited = 0; waited < 3000 && shadowOf(activity).peekNextStartedActivity() == null; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent i = shadowOf(activity).getNextStartedActivity();
        if (i == null || i.getComponent() == null) {
            return null;
        }
        Class<Activity> screen = (Class<Activity>) Class.forName(i.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(screen, i).setup().get();
        for (int waited = 0; waited < 1500; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return started;
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + file);
    }
}
