/*
 * Robolectric tests for the rate prompt that opening the menu may show: it first appears on the
 * third launch, keeps appearing until answered, and Rate, Later and No each change when it comes
 * back. Each launch builds a new menu activity, and the shared prompt object is reset before each
 * test.
 */
package com.alpha.math.riddles;

import static com.alpha.math.riddles.PlayActivityTest.openMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;

import rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    @Before
    public void resetRatePrompt() {
        AppRate.singleton = null;
    }

    private static boolean launchShowsPrompt() {
        // Comparing with the dialog that was latest before the launch keeps an earlier prompt from
        // counting as a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        openMenu();
        Dialog after = ShadowDialog.getLatestDialog();
        return after != before && after.isShowing();
    }

    /** Launches until the prompt shows, and presses one of its buttons. */
    private static PlayActivity answerPrompt(int button) {
        // Two launches pass without a prompt, so the menu built next is the third and shows it.
        launchShowsPrompt();
        launchShowsPrompt();
        PlayActivity menu = openMenu();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs whatever the click posted to the main looper before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void promptShowsFromTheThirdLaunch() {
        assertFalse(launchShowsPrompt());
        assertFalse(launchShowsPrompt());
        assertTrue(launchShowsPrompt());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this app", shadowOf(prompt).getTitle().toString());
        assertEquals("Rate it now", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertTrue(launchShowsPrompt());
    }

    @Test
    public void rateOpensTheStorePageAndEndsThePrompt() {
        PlayActivity menu = answerPrompt(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.alpha.math.riddles",
                shadowOf(menu).getNextStartedActivity().getDataString());
        assertFalse(launchShowsPrompt());
    }

    @Test
    public void laterWaitsForTheRemindInterval() {
        answerPrompt(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(launchShowsPrompt());
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
        // (24 * 60 + 1) * 60 * 1000 is 86,460,000 ms; subtracting it moves the stored value back
        // by a day and a minute, after which the next launch shows the prompt again.
        long oneDayAndAMinute = (24 * 60 + 1) * 60 * 1000L;
        rate.edit().putLong("android_rate_remind_interval",
                rate.getLong("android_rate_remind_interval", 0) - oneDayAndAMinute).commit();
        assertTrue(launchShowsPrompt());
    }

    @Test
    public void noEndsThePrompt() {
        answerPrompt(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(launchShowsPrompt());
    }
}
