/*
 * Shows the finish layout; back replaces the default return with a faded start of the menu and
 * finishes this screen, so it leaves the back stack.
 */
package com.alpha.math.riddles;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Says that every riddle is solved. Back returns to the menu. */
public class GameFinishActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_finish);
    }

    @Override
    public final void onBackPressed() {
        startActivity(new Intent(GameFinishActivity.this, PlayActivity.class));
        // Called after startActivity so the fade applies to that transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
