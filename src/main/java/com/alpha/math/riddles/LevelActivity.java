/*
 * Builds one button per open level from saved progress and opens the chosen level's riddle. The
 * "value" preference, a JSON list of solved level numbers, is read once in onCreate, and its
 * largest entry plus 1 sets how many buttons appear. Each button starts MainActivity with its
 * level as the "index" extra and finishes this list.
 */
package com.alpha.math.riddles;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import core.StringListType;

import java.util.ArrayList;

/**
 * Lists the open levels: level 1 and each level up to the next unsolved one, which is the largest
 * saved "value" plus 1, as PlayActivity's Play button finds it.
 */
public class LevelActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        String json = getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.PREFS_FILE", MODE_PRIVATE)
                .getString("value", null);
        // Gson returns null when no list was ever saved, and the null check below then leaves
        // level 1 as the only button.
        ArrayList<String> savedValues = new Gson().fromJson(json, new StringListType().getType());
        int nextLevel = 1;
        if (savedValues != null) {
            for (String value : savedValues) {
                // Entries arrive as strings and are parsed here; for "[1,4,2]" nextLevel goes 2,
                // 5, 5, giving buttons 1 to 5.
                nextLevel = Math.max(nextLevel, Integer.parseInt(value) + 1);
            }
        }
        LinearLayout levels = findViewById(R.id.levels);
        for (int level = 1; level <= nextLevel; level++) {
            Button button = new Button(this);
            button.setText(String.valueOf(level));
            // A fresh string on each pass, captured by the listener below for its own button.
            String index = String.valueOf(level);
            button.setOnClickListener(v -> {
                Intent intent = new Intent(LevelActivity.this, MainActivity.class);
                intent.putExtra("index", index);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            });
            levels.addView(button);
        }
    }

    @Override
    public final void onBackPressed() {
        startActivity(new Intent(LevelActivity.this, PlayActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
