/*
 * Robolectric tests for the level list, opened through the menu's Levels button so the menu's own
 * intent is used. They seed the saved progress, then check the number and labels of the level
 * buttons, the riddle a tap starts and where back leads.
 */
package com.alpha.math.riddles;

import static com.alpha.math.riddles.PlayActivityTest.click;
import static com.alpha.math.riddles.PlayActivityTest.openMenu;
import static com.alpha.math.riddles.PlayActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    @Before
    public void resetRatePrompt() {
        AppRate.singleton = null;
    }

    /** The level list as the menu's Levels button opens it. */
    private static LevelActivity openLevels() {
        // click returns the intent the menu started, which becomes this activity's launch intent.
        return Robolectric.buildActivity(LevelActivity.class, click(openMenu(), R.id.level)).setup().get();
    }

    private static LinearLayout levels(LevelActivity activity) {
        return activity.findViewById(R.id.levels);
    }

    @Test
    public void withNoProgressOnlyLevelOneIsListed() {
        LinearLayout levels = levels(openLevels());
        assertEquals(1, levels.getChildCount());
        assertEquals("1", ((Button) levels.getChildAt(0)).getText().toString());
    }

    @Test
    public void theListReachesTheNextUnsolvedLevel() {
        // The largest solved level is 4, so levels 1 to 5 are listed and the fifth button reads
        // "5".
        prefs("PREFS_FILE").edit().putString("value", "[1,4,2]").commit();
        LinearLayout levels = levels(openLevels());
        assertEquals(5, levels.getChildCount());
        assertEquals("5", ((Button) levels.getChildAt(4)).getText().toString());
    }

    @Test
    public void tappingALevelOpensThatRiddle() {
        prefs("PREFS_FILE").edit().putString("value", "[3]").commit();
        LevelActivity list = openLevels();
        // With 3 solved the list runs 1 to 4, and child 2 is level 3.
        levels(list).getChildAt(2).performClick();
        Intent riddle = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), riddle.getComponent().getClassName());
        assertEquals("3", riddle.getStringExtra("index"));
        // isFinishing shows the list closed itself after starting the riddle.
        assertTrue(list.isFinishing());
    }

    @Test
    public void backOpensTheMenu() {
        LevelActivity list = openLevels();
        list.onBackPressed();
        assertEquals(PlayActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
