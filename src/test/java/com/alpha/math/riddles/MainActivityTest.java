/*
 * Robolectric tests for the riddle screen, MainActivity: typing digits, checking answers, saving
 * progress, the correct-answer overlay, interstitials every fourth level, and navigation out. The
 * static helpers, also used by HintTest, open a riddle as the menu's Play button would with chosen
 * progress, press digit buttons by resource name, and advance the main looper so posted work runs
 * before the asserts.
 */
package com.alpha.math.riddles;

import static com.alpha.math.riddles.PlayActivityTest.click;
import static com.alpha.math.riddles.PlayActivityTest.openMenu;
import static com.alpha.math.riddles.PlayActivityTest.prefs;
import static com.alpha.math.riddles.PlayActivityTest.shownImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import core.CorrectAnswerFragment;

import interstitial.InterstitialAd;

import java.time.Duration;
import java.util.Arrays;

import rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetRatePrompt() {
        AppRate.singleton = null;
    }

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due, so
     * delays in the activity pass without real waiting.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MainActivity open(Intent intent) {
        MainActivity riddle = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs tasks posted during setup before the riddle is handed back.
        idleFor(0);
        return riddle;
    }

    /** Opens the riddle that the menu's Play button opens with this progress saved. */
    static MainActivity play(String progress) {
        // A null progress removes the key, as putString with null does in SharedPreferences, so
        // Play starts at level 1.
        prefs("PREFS_FILE").edit().putString("value", progress).commit();
        return open(click(openMenu(), R.id.play));
    }

    static void answer(MainActivity riddle, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit is pressed on the view whose id name is number_ followed by that digit,
            // and then check submits the whole answer.
            riddle.findViewById(riddle.getResources().getIdentifier("number_" + digit, "id", riddle.getPackageName()))
                    .performClick();
        }
        riddle.checkButton.performClick();
    }

    @Test
    public void openingALevelShowsItsTitleUpArrowRiddleAndLoadsAnAd() {
        MainActivity riddle = play(null);
        assertEquals("Level 1", riddle.toolbar.getTitle().toString());
        assertNotNull(riddle.toolbar.getNavigationIcon());
        assertEquals(R.drawable.question_1, shownImage(riddle.questionImage));
        assertNotNull(riddle.interstitialAd);
    }

    @Test
    public void digitsAppendAndTheClearIconEmptiesTheField() {
        MainActivity riddle = play(null);
        riddle.digit8Button.performClick();
        riddle.digit1Button.performClick();
        assertEquals("81", riddle.answerInput.getText().toString());
        int right = riddle.answerInput.getRight();
        // A touch released mid-field keeps the text; one two pixels from the right edge, where the
        // clear icon sits, empties it.
        riddle.answerInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right / 2f, 5, 0));
        assertEquals("81", riddle.answerInput.getText().toString());
        riddle.answerInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right - 2, 5, 0));
        assertEquals("", riddle.answerInput.getText().toString());
    }

    @Test
    public void rightAnswerShowsTheOverlaySavesProgressAndMovesOn() {
        // Level 1 is solved, so Play opens level 2, whose answer is 8; the solved level is put
        // before the old entries, giving [2,1], and the screen moves on to level 3.
        MainActivity riddle = play("[1]");
        answer(riddle, "8");
        assertTrue(shadowOf(riddle.soundPool).wasResourcePlayed(R.raw.sucess_sound));
        // Lets delayed steps within 400 ms run, by which point the overlay must be added.
        idleFor(400);
        Fragment overlay = riddle.getSupportFragmentManager().findFragmentByTag("loaded");
        assertTrue(overlay instanceof CorrectAnswerFragment);
        assertEquals(R.id.fragment_container, overlay.getId());
        // With no sound state saved, sound counts as on and the overlay gets 1.
        assertEquals(1, overlay.requireArguments().getInt("soundState"));
        assertEquals("[2,1]", prefs("PREFS_FILE").getString("value", null));
        assertEquals("", riddle.answerInput.getText().toString());
        assertEquals("Level 3", riddle.toolbar.getTitle().toString());
        assertEquals(R.drawable.question_3, shownImage(riddle.questionImage));
    }

    @Test
    public void progressIsMergedWithWhatWasStoredWithoutRepeats() {
        prefs("PREFS_FILE").edit().putString("value", "[5,2]").commit();
        // Built directly, so the list reads the seeded [5,2] and shows levels 1 to 6, and child 3
        // opens level 4.
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        ((ViewGroup) levels.findViewById(R.id.levels)).getChildAt(3).performClick();
        MainActivity riddle = open(shadowOf(levels).getNextStartedActivity());
        answer(riddle, "2");
        // Solving level 4 with 2 puts 4 in front, [4,5,2]; the screen then moves to level 5, whose
        // answer is 4.
        assertEquals("[4,5,2]", prefs("PREFS_FILE").getString("value", null));
        answer(riddle, "4");
        // Level 5 was already stored, so the list stays as it was.
        assertEquals("[4,5,2]", prefs("PREFS_FILE").getString("value", null));
    }

    @Test
    public void theLoadedAdShowsAfterEveryFourthLevel() {
        MainActivity riddle = play("[2]");
        InterstitialAd loaded = riddle.interstitialAd;
        // Level 3 is solved with no ad yet, so the same object remains.
        answer(riddle, "9");
        idleFor(500);
        assertSame(loaded, riddle.interstitialAd);
        // Level 4 is solved, and the fourth level shows the ad.
        answer(riddle, "2");
        idleFor(500);
        // Shown and dismissed: the next one was requested in its place.
        assertNotNull(riddle.interstitialAd);
        assertNotSame(loaded, riddle.interstitialAd);
    }

    @Test
    public void wrongAnswerShowsAMessageForASecondAndKeepsProgress() {
        MainActivity riddle = play(null);
        // An empty answer already raises a toast.
        riddle.checkButton.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // 18 is wrong for level 1, whose answer is 81.
        answer(riddle, "18");
        assertTrue(shadowOf(riddle.soundPool).wasResourcePlayed(R.raw.check_sound));
        Toast toast = ShadowToast.getLatestToast();
        String message = ((TextView) toast.getView().findViewById(R.id.custom_toast)).getText().toString();
        assertTrue(Arrays.asList(riddle.getResources().getStringArray(R.array.Wrong)).contains(message));
        assertEquals("", riddle.answerInput.getText().toString());
        idleFor(1000);
        assertTrue(shadowOf(toast).isCancelled());
        assertNull(prefs("PREFS_FILE").getString("value", null));
        assertEquals("Level 1", riddle.toolbar.getTitle().toString());
    }

    @Test
    public void solvingTheLastLevelOpensTheFinishScreenWhoseBackOpensTheMenu() {
        // Saving 104 makes Play open level 105; solving it with 40 ends the game instead of moving
        // on.
        MainActivity riddle = play("[104]");
        answer(riddle, "40");
        Intent finish = shadowOf(riddle).getNextStartedActivity();
        assertEquals(GameFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertTrue(riddle.isFinishing());
        GameFinishActivity done = Robolectric.buildActivity(GameFinishActivity.class, finish).setup().get();
        done.onBackPressed();
        assertEquals(PlayActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void backAndTheUpArrowOpenTheLevelList() {
        MainActivity back = play(null);
        back.onBackPressed();
        assertEquals(LevelActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
        MainActivity up = play(null);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertEquals(LevelActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        assertTrue(up.isFinishing());
    }

    @Test
    public void theOverlayClosesWithTheButtonSoundMutedWhenSoundIsOff() {
        // Sound off makes the overlay receive soundState 0, so its button plays at zero volume.
        prefs("SOUND").edit().putInt("change_sound_state", 0).commit();
        MainActivity riddle = play(null);
        answer(riddle, "81");
        idleFor(400);
        CorrectAnswerFragment overlay =
                (CorrectAnswerFragment) riddle.getSupportFragmentManager().findFragmentByTag("loaded");
        overlay.requireView().findViewById(R.id.next).performClick();
        // Runs the back-stack pop the button requested before the tag is looked up again.
        idleFor(0);
        assertEquals(0f, shadowOf(overlay.soundPool).getResourcePlaybacks(R.raw.button_sound).get(0).leftVolume, 0f);
        assertNull(riddle.getSupportFragmentManager().findFragmentByTag("loaded"));
    }
}
