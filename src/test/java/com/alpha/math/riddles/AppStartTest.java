/*
 * Robolectric test that starts the app the way the launcher would and checks that its first screen
 * is the menu. It resolves the launch intent from the package manager, drives that activity
 * through setup, walks the window's view tree for visible text, and draws the decor view into a
 * PNG before asserting.
 */
package com.alpha.math.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: launches the activity that the manifest's MAIN/LAUNCHER intent names,
 * prints the texts on screen and saves a screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Before
    public void resetRatePrompt() {
        // Clears the shared rate-prompt object so prompt state left by another test does not reach
        // this launch.
        AppRate.singleton = null;
    }

    @Test
    public void launcherShowsTheMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the decor view is laid out at the configured
        // 360x640 dp, which xhdpi doubles to 720x1280 pixels.
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();

        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("On screen: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The asserts come after the screenshot is written, so the image exists even when they
        // fail.
        assertEquals(PlayActivity.class, launcher);
        assertTrue(texts.containsAll(List.of("Play", "Levels", "Rate", "Sound")));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Views that are not TextViews count through their content description, so a labelled
        // image button can supply one of the expected words.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.length() > 0) {
            texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
