/*
 * Robolectric tests for the main menu, PlayActivity: ad initialization on opening, the Play,
 * Levels and Rate buttons, and the sound switch saved in preferences. Its static helpers, shared
 * by the other test classes, build the menu, click a button and return the intent it started, read
 * preferences under the app's prefix, and name the resource an ImageView's drawable came from.
 */
package com.alpha.math.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;

import ads.internal.MobileAdsSettingManager;

import java.util.List;

import rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Before
    public void resetRatePrompt() {
        AppRate.singleton = null;
    }

    /**
     * Mode 0 is MODE_PRIVATE; the prefix must match the name the app code uses, or the tests would
     * write a different file.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles." + name, 0);
    }

    static PlayActivity openMenu() {
        return Robolectric.buildActivity(PlayActivity.class).setup().get();
    }

    static Intent click(PlayActivity menu, int id) {
        menu.findViewById(id).performClick();
        // Returns null when the click starts nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    static int shownImage(ImageView view) {
        // Robolectric records the resource id each drawable was loaded from, which lets tests
        // compare images by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openingTheMenuInitializesAdsAndShowsTheSavedSoundState() {
        prefs("SOUND").edit().putInt("change_sound_state", 0).commit();
        PlayActivity menu = openMenu();
        assertTrue(MobileAdsSettingManager.getInstance().isInitialized);
        assertTrue(MobileAdsSettingManager.getInstance().pendingListeners.isEmpty());
        assertEquals(List.of(menu.testDeviceId), MobileAdsSettingManager.getInstance().requestConfiguration.testDeviceIds);
        assertEquals(R.drawable.sound_off, shownImage(menu.soundButton));
    }

    @Test
    public void playOpensTheNextUnsolvedLevel() {
        // With nothing saved Play opens level 1; with [1,4,2] the largest entry 4 plus 1 gives
        // level 5.
        assertEquals("1", click(openMenu(), R.id.play).getStringExtra("index"));
        // The list as MainActivity saves it: numbers, in no order.
        prefs("PREFS_FILE").edit().putString("value", "[1,4,2]").commit();
        Intent play = click(openMenu(), R.id.play);
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("5", play.getStringExtra("index"));
    }

    @Test
    public void levelsOpensTheLevelList() {
        assertEquals(LevelActivity.class.getName(), click(openMenu(), R.id.level).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePageOrElseTheWebPage() {
        // Robolectric starts any intent by default, so the market URI is what the menu tries
        // first.
        assertEquals("market://details?id=com.alpha.math.riddles", click(openMenu(), R.id.rate).getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.alpha.math.riddles"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only the browser resolves the web page, and checkActivities(true) makes starting an
        // unresolved intent throw, so the store intent fails and the menu must fall back to the
        // web address.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), click(openMenu(), R.id.rate).getData());
    }

    @Test
    public void soundSwitchesAndTheButtonsFollowIt() {
        PlayActivity menu = openMenu();
        ShadowSoundPool sounds = shadowOf(menu.soundPool);
        // With no saved state sound is on, so the first press turns it off and saves 0.
        menu.soundButton.performClick();
        assertEquals(0, prefs("SOUND").getInt("change_sound_state", 1));
        assertEquals(R.drawable.sound_off, shownImage(menu.soundButton));
        menu.levelButton.performClick();
        assertEquals(0f, sounds.getResourcePlaybacks(R.raw.button_sound).get(0).leftVolume, 0f);

        // Clears the muted click so the counts below start fresh.
        sounds.clearPlayed();
        menu.soundButton.performClick();
        assertEquals(1, prefs("SOUND").getInt("change_sound_state", 0));
        assertEquals(R.drawable.sound_on, shownImage(menu.soundButton));
        menu.rateButton.performClick();
        List<ShadowSoundPool.Playback> clicks = sounds.getResourcePlaybacks(R.raw.button_sound);
        // The sound press itself plays the button sound, so there are two plays: that one and
        // Rate's, the second at full volume.
        assertEquals(2, clicks.size());
        assertEquals(1f, clicks.get(1).leftVolume, 0f);
    }
}
