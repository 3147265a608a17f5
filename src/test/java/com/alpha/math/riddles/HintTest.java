/*
 * Robolectric tests for the hint flow in a riddle: the hint button opens a prompt dialog, and its
 * watch-ad button either shows the loaded interstitial, after which a dialog with the level's
 * answer image appears, or, with no ad loaded, shows a notice and requests one. Each test reaches
 * the riddle through the menu's Play button and reads dialogs back as the latest one shown.
 */
package com.alpha.math.riddles;

import static com.alpha.math.riddles.MainActivityTest.idleFor;
import static com.alpha.math.riddles.MainActivityTest.play;
import static com.alpha.math.riddles.PlayActivityTest.shownImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import ads.LoadAdError;
import interstitial.InterstitialAd;

import rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class HintTest {

    @Before
    public void resetRatePrompt() {
        AppRate.singleton = null;
    }

    /**
     * Relies on the click showing the prompt at once, since the latest dialog is read straight
     * afterwards.
     */
    private static Dialog askForHint(MainActivity riddle) {
        riddle.hintButton.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void watchingTheLoadedAdShowsTheLevelsHint() {
        // With level 2 saved, Play opens level 3, so the hint must show answer_3.
        MainActivity riddle = play("[2]");
        InterstitialAd loaded = riddle.interstitialAd;
        Dialog prompt = askForHint(riddle);
        prompt.findViewById(R.id.watch_ad).performClick();
        assertFalse(prompt.isShowing());
        // Runs main-looper tasks due within two seconds, which must cover showing and dismissing
        // the ad and opening the hint.
        idleFor(2000);
        // Shown and dismissed: the next one was requested in its place.
        assertNotNull(riddle.interstitialAd);
        assertNotSame(loaded, riddle.interstitialAd);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(R.drawable.answer_3, shownImage((ImageView) hint.findViewById(R.id.hint_image)));
        ShadowSoundPool sounds = shadowOf(riddle.soundPool);
        // Earlier clicks may already have played sounds, so only what the close button plays is
        // counted.
        sounds.clearPlayed();
        hint.findViewById(R.id.hint_close).performClick();
        assertFalse(hint.isShowing());
        assertTrue(sounds.wasResourcePlayed(R.raw.check_sound));
    }

    @Test
    public void anAdThatFailsToShowIsReplacedByANewOne() {
        MainActivity riddle = play(null);
        InterstitialAd failed = riddle.interstitialAd;
        // The ads service reports that the loaded ad could not be shown.
        new FullScreenAdListener(riddle.new InterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
            }
        }).onAdFailedToShowFullScreenContent();
        // Runs the tasks already posted, with no clock advance.
        idleFor(0);
        assertNotNull(riddle.interstitialAd);
        assertNotSame(failed, riddle.interstitialAd);
    }

    @Test
    public void withNoAdLoadedANoticeShowsForFourSecondsAndAnAdIsRequested() {
        MainActivity riddle = play(null);
        // Drops the ad loaded on opening to act as one that never arrived.
        riddle.interstitialAd = null;
        Dialog prompt = askForHint(riddle);
        View notice = prompt.findViewById(R.id.ads_not_loaded);
        prompt.findViewById(R.id.watch_ad).performClick();
        assertTrue(prompt.isShowing());
        assertEquals(View.VISIBLE, notice.getVisibility());
        idleFor(4000);
        assertEquals(View.GONE, notice.getVisibility());
        assertNotNull(riddle.interstitialAd);
    }

    @Test
    public void closePlaysTheCheckSoundAndShowsNoAd() {
        MainActivity riddle = play(null);
        InterstitialAd loaded = riddle.interstitialAd;
        Dialog prompt = askForHint(riddle);
        prompt.findViewById(R.id.ask_hint_close).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(shadowOf(riddle.soundPool).wasResourcePlayed(R.raw.check_sound));
        // The same object means no ad was shown, since a shown ad is replaced.
        assertSame(loaded, riddle.interstitialAd);
    }
}
