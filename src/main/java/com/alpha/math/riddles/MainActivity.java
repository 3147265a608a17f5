/*
 * Runs one math riddle level at a time. The level number arrives as an Intent extra and becomes an
 * index into parallel arrays of question images and answer strings. A digit keypad builds the
 * answer text, and the check button compares it with the stored answer. A correct answer shows a
 * CorrectAnswerFragment, may show an interstitial ad, saves the solved indices as JSON in
 * SharedPreferences and moves to the next question. The last level opens GameFinishActivity
 * instead. Every sound is played through one SoundPool, and a preference in a separate file
 * chooses between full and zero volume.
 */
package com.alpha.math.riddles;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import core.CorrectAnswerFragment;
import core.StringListType;
import core.ToastRunnable;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import ads.AdRequest;
import ads.LoadAdError;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

/**
 * The activity owns all game state in public fields: the current index, the level, the
 * solved-index lists and the SoundPool ids. The click listeners set up in onCreate read and change
 * these fields directly.
 */
public class MainActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public ImageView questionImage;
    public EditText answerInput;
    public SoundPool soundPool;
    public int buttonSoundId;
    public int checkSoundId;
    public int successSoundId;
    public Toolbar toolbar;
    public Button digit1Button, digit2Button, digit3Button, digit4Button, digit5Button,
            digit6Button, digit7Button, digit8Button, digit9Button, digit0Button, checkButton, hintButton;
    /**
     * Indices recorded as solved during this screen's lifetime, later merged with storedIndices
     * before saving. It is a raw list, so Gson serializes whatever Integer values it holds.
     */
    public ArrayList solvedIndices = new ArrayList<>();
    /**
     * Solved indices as read back from the "value" preference, as strings. onCreate replaces this
     * list, and each entry must parse as an int.
     */
    public ArrayList<String> storedValues = new ArrayList<>();
    /**
     * The integer form of storedValues, built once in onCreate and never refreshed afterwards.
     * Each save therefore merges against the set loaded at startup.
     */
    public ArrayList storedIndices = new ArrayList<>();
    /**
     * Question drawables in level order: position i holds the question for level i+1. totalLevels
     * is taken from this array's length.
     */
    public int[] questionImages = {
            R.drawable.question_1,
            R.drawable.question_2,
            R.drawable.question_3,
            R.drawable.question_4,
            R.drawable.question_5,
            R.drawable.question_6,
            R.drawable.question_7,
            R.drawable.question_8,
            R.drawable.question_9,
            R.drawable.question_10,
            R.drawable.question_11,
            R.drawable.question_12,
            R.drawable.question_13,
            R.drawable.question_14,
            R.drawable.question_15,
            R.drawable.question_16,
            R.drawable.question_17,
            R.drawable.question_18,
            R.drawable.question_19,
            R.drawable.question_20,
            R.drawable.question_21,
            R.drawable.question_22,
            R.drawable.question_23,
            R.drawable.question_24,
            R.drawable.question_25,
            R.drawable.question_26,
            R.drawable.question_27,
            R.drawable.question_28,
            R.drawable.question_29,
            R.drawable.question_30,
            R.drawable.question_31,
            R.drawable.question_32,
            R.drawable.question_33,
            R.drawable.question_34,
            R.drawable.question_35,
            R.drawable.question_36,
            R.drawable.question_37,
            R.drawable.question_38,
            R.drawable.question_39,
            R.drawable.question_40,
            R.drawable.question_41,
            R.drawable.question_42,
            R.drawable.question_43,
            R.drawable.question_44,
            R.drawable.question_45,
            R.drawable.question_46,
            R.drawable.question_47,
            R.drawable.question_48,
            R.drawable.question_49,
            R.drawable.question_50,
            R.drawable.question_51,
            R.drawable.question_52,
            R.drawable.question_53,
            R.drawable.question_54,
            R.drawable.question_55,
            R.drawable.question_56,
            R.drawable.question_57,
            R.drawable.question_58,
            R.drawable.question_59,
            R.drawable.question_60,
            R.drawable.question_61,
            R.drawable.question_62,
            R.drawable.question_63,
            R.drawable.question_64,
            R.drawable.question_65,
            R.drawable.question_66,
            R.drawable.question_67,
            R.drawable.question_68,
            R.drawable.question_69,
            R.drawable.question_70,
            R.drawable.question_71,
            R.drawable.question_72,
            R.drawable.question_73,
            R.drawable.question_74,
            R.drawable.question_75,
            R.drawable.question_76,
            R.drawable.question_77,
            R.drawable.question_78,
            R.drawable.question_79,
            R.drawable.question_80,
            R.drawable.question_81,
            R.drawable.question_82,
            R.drawable.question_83,
            R.drawable.question_84,
            R.drawable.question_85,
            R.drawable.question_86,
            R.drawable.question_87,
            R.drawable.question_88,
            R.drawable.question_89,
            R.drawable.question_90,
            R.drawable.question_91,
            R.drawable.question_92,
            R.drawable.question_93,
            R.drawable.question_94,
            R.drawable.question_95,
            R.drawable.question_96,
            R.drawable.question_97,
            R.drawable.question_98,
            R.drawable.question_99,
            R.drawable.question_100,
            R.drawable.question_101,
            R.drawable.question_102,
            R.drawable.question_103,
            R.drawable.question_104,
            R.drawable.question_105,

    };
    /**
     * Expected answers as exact strings, indexed in step with questionImages. A typed "081" does
     * not match "81", because the check is a plain String.equals.
     */
    public String[] answers = {"81", "8", "9", "2", "4",
            "8", "9", "20", "43", "25", "1080", "18",
            "18", "32", "2", "76", "35", "31",
            "9", "4", "888", "0", "32", "4",
            "27", "7", "27", "2", "56", "4",
            "11", "12", "18", "7", "157","52",
            "157", "4", "8", "9", "2", "47",
            "4", "6", "32", "5", "1", "83",
            "9", "35", "13", "5", "17", "10",
            "46", "125", "127", "15", "137","29",
            "36", "7", "15", "6", "29", "27",
            "1", "21", "81", "11", "22", "3",
            "5", "38", "99", "80", "63", "1661",
            "13", "10", "10", "4", "33","34",
            "84", "15", "14", "12", "30", "5",
            "39", "36", "29", "45", "10", "14",
            "13", "42", "12", "2109", "2", "315","22","5107","40"};

    public int[] answerImages = {
            R.drawable.answer_1,
            R.drawable.answer_2,
            R.drawable.answer_3,
            R.drawable.answer_4,
            R.drawable.answer_5,
            R.drawable.answer_6,
            R.drawable.answer_7,
            R.drawable.answer_8,
            R.drawable.answer_9,
            R.drawable.answer_10,
            R.drawable.answer_11,
            R.drawable.answer_12,
            R.drawable.answer_13,
            R.drawable.answer_14,
            R.drawable.answer_15,
            R.drawable.answer_16,
            R.drawable.answer_17,
            R.drawable.answer_18,
            R.drawable.answer_19,
            R.drawable.answer_20,
            R.drawable.answer_21,
            R.drawable.answer_22,
            R.drawable.answer_23,
            R.drawable.answer_24,
            R.drawable.answer_25,
            R.drawable.answer_26,
            R.drawable.answer_27,
            R.drawable.answer_28,
            R.drawable.answer_29,
            R.drawable.answer_30,
            R.drawable.answer_31,
            R.drawable.answer_32,
            R.drawable.answer_33,
            R.drawable.answer_34,
            R.drawable.answer_35,
            R.drawable.answer_36,
            R.drawable.answer_37,
            R.drawable.answer_38,
            R.drawable.answer_39,
            R.drawable.answer_40,
            R.drawable.answer_41,
            R.drawable.answer_42,
            R.drawable.answer_43,
            R.drawable.answer_44,
            R.drawable.answer_45,
            R.drawable.answer_46,
            R.drawable.answer_47,
            R.drawable.answer_48,
            R.drawable.answer_49,
            R.drawable.answer_50,
            R.drawable.answer_51,
            R.drawable.answer_52,
            R.drawable.answer_53,
            R.drawable.answer_54,
            R.drawable.answer_55,
            R.drawable.answer_56,
            R.drawable.answer_57,
            R.drawable.answer_58,
            R.drawable.answer_59,
            R.drawable.answer_60,
            R.drawable.answer_61,
            R.drawable.answer_62,
            R.drawable.answer_63,
            R.drawable.answer_64,
            R.drawable.answer_65,
            R.drawable.answer_66,
            R.drawable.answer_67,
            R.drawable.answer_68,
            R.drawable.answer_69,
            R.drawable.answer_70,
            R.drawable.answer_71,
            R.drawable.answer_72,
            R.drawable.answer_73,
            R.drawable.answer_74,
            R.drawable.answer_75,
            R.drawable.answer_76,
            R.drawable.answer_77,
            R.drawable.answer_78,
            R.drawable.answer_79,
            R.drawable.answer_80,
            R.drawable.answer_81,
            R.drawable.answer_82,
            R.drawable.answer_83,
            R.drawable.answer_84,
            R.drawable.answer_85,
            R.drawable.answer_86,
            R.drawable.answer_87,
            R.drawable.answer_88,
            R.drawable.answer_89,
            R.drawable.answer_90,
            R.drawable.answer_91,
            R.drawable.answer_92,
            R.drawable.answer_93,
            R.drawable.answer_94,
            R.drawable.answer_95,
            R.drawable.answer_96,
            R.drawable.answer_97,
            R.drawable.answer_98,
            R.drawable.answer_99,
            R.drawable.answer_100,
            R.drawable.answer_101,
            R.drawable.answer_102,
            R.drawable.answer_103,
            R.drawable.answer_104,
            R.drawable.answer_105,

    };
    /**
     * Starts at -1 so that adding the 1-based level gives a 0-based index. For example, level 3
     * gives index 2, which points to question_3.
     */
    public int currentIndex = -1;
    public int level;
    /**
     * Evaluated at construction from the array above. Levels below this value advance to the next
     * question; reaching it ends the game.
     */
    public int totalLevels = questionImages.length;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A null result means nothing has been saved yet. Gson's fromJson returns null for null
        // input, and the check below turns that into an empty list.
        SharedPreferences sp = getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.PREFS_FILE", MODE_PRIVATE);
        String valuesJson = sp.getString("value", null);
        Gson gson = new Gson();
        storedValues = gson.fromJson(valuesJson, new StringListType().getType());
        if (storedValues == null) {
            storedValues = new ArrayList<>();
        }

        // Converts each saved string to an Integer, so a non-numeric entry throws
        // NumberFormatException here. The conversion is needed so that removeAll and addAll on
        // solvedIndices compare Integers with Integers.
        ArrayList<Integer> convertedIndices = new ArrayList<>();
        for (String value : storedValues) {
            convertedIndices.add(Integer.parseInt(value));
        }

        storedIndices = convertedIndices;

        String intentValue = getIntent().getStringExtra("index");

        // The caller must supply a numeric "index" extra, the 1-based level. A missing or
        // non-numeric extra throws NumberFormatException.
        level = Integer.parseInt(intentValue);
        currentIndex += level;
        toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        // The toolbar's own title below shows "Level N"; with the action bar's title off, the
        // activity's label does not replace it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title is built from the level string resource and the current level number, and is
        // refreshed after each correct answer.
        toolbar.setTitle(getString(R.string.level, level));
        toolbar.setTitleTextAppearance(this, R.style.custom_font);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        // The first ad request is made at startup, so an ad can be ready when the fourth level is
        // solved.
        loadInterstitialAd();

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // With one stream, a new play call takes the only slot, so only one sound plays at a time.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(audioAttributes)
                .build();
        // The load call returns sound ids immediately, and each click handler later plays them by
        // id.
        buttonSoundId = soundPool.load(getApplicationContext(), R.raw.button_sound, 1);
        checkSoundId = soundPool.load(getApplicationContext(), R.raw.check_sound, 1);
        successSoundId = soundPool.load(getApplicationContext(), R.raw.sucess_sound, 1);
        digit1Button = findViewById(R.id.number_1);
        digit2Button = findViewById(R.id.number_2);
        digit3Button = findViewById(R.id.number_3);
        digit4Button = findViewById(R.id.number_4);
        digit5Button = findViewById(R.id.number_5);
        digit6Button = findViewById(R.id.number_6);
        digit7Button = findViewById(R.id.number_7);
        digit8Button = findViewById(R.id.number_8);
        digit9Button = findViewById(R.id.number_9);
        digit0Button = findViewById(R.id.number_0);

        checkButton = findViewById(R.id.check);
        answerInput = findViewById(R.id.answer);
        hintButton = findViewById(R.id.hint);

        questionImage = findViewById(R.id.question_image);
        // The first question is shown from currentIndex, which onCreate derived from the level
        // extra.
        questionImage.setImageResource(questionImages[currentIndex]);
        // Each digit button plays the click sound, then rebuilds the field's text from its current
        // text and the digit through the add_number format resource. The other nine buttons do the
        // same with their own digit.
        digit1Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "1"));
        });

        digit2Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "2"));
        });

        digit3Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "3"));
        });

        digit4Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "4"));
        });

        digit5Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "5"));
        });

        digit6Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "6"));
        });

        digit7Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "7"));
        });

        digit8Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "8"));
        });

        digit9Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "9"));
        });

        digit0Button.setOnClickListener(v -> {
            playButtonSound();
            answerInput.setText(getString(R.string.add_number, answerInput.getText(), "0"));
        });

        // A tap that ends on the right compound drawable clears the answer. Index 2 of
        // getCompoundDrawables is the right drawable, so the layout must give the field one, or
        // getBounds fails on null.
        answerInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() >= (answerInput.getRight() -
                        answerInput.getCompoundDrawables()[2].getBounds().width())) {
                    answerInput.getText().clear();
                    playCheckSound(this);
                    // Returning true consumes the touch, so the clearing tap does not also move
                    // the cursor. Any other touch returns false and reaches the EditText as usual.
                    return true;
                }
            }
            return false;
        });
        checkButton.setOnClickListener(v -> {
            String user_answer = answerInput.getText().toString();
            // The typed text is compared exactly with the answer for the current index, with no
            // trimming or number parsing.
            if (user_answer.equals(answers[currentIndex])) {
                // Handle correct answer
                SharedPreferences prefs = getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.SOUND", MODE_PRIVATE);
                // A sound state of 1, also the default when unset, plays at full volume. Any other
                // value still plays the sound, but at zero volume.
                int soundState = prefs.getInt("change_sound_state", 1);
                if (soundState == 1) {
                    soundPool.play(successSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                } else {
                    soundPool.play(successSoundId, 0.0f, 0.0f, 0, 0, 1.0f);
                }


                // The check uses the level before it is incremented. For example, with 105
                // questions, solving level 104 moves to index 104, the last valid position, while
                // solving level 105 falls to the finish branch.
                if (level < totalLevels) {
                    // A failed or used-up ad leaves the field null. A new request is made here, so
                    // a later multiple-of-four level may have one ready.
                    if (interstitialAd == null) {
                        loadInterstitialAd();
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                    Fragment fragment = new CorrectAnswerFragment();

                    transaction.setCustomAnimations(R.anim.zoom_in,
                            R.anim.slide_bottom,
                            R.anim.fade_in,
                            R.anim.fade_out_fragment);

                    // The fragment is added on top of the question under the tag "loaded" and
                    // placed on the back stack. The check just before this line throws
                    // IllegalStateException when the transaction forbids the back stack.
                    transaction.add(R.id.fragment_container, fragment, "loaded");
                    if (!transaction.isAddToBackStackAllowed()) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    transaction.addToBackStack(null);
                    transaction.commit();
                    SharedPreferences prefs2 = getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.SOUND", MODE_PRIVATE);
                    // The sound preference is read again and passed to the fragment as the
                    // "soundState" argument. This lets the fragment follow the same full-or-muted
                    // rule.
                    int soundState2 = prefs2.getInt("change_sound_state", 1);


                    Bundle args = new Bundle();
                    args.putInt("soundState", soundState2);

                    // Set the arguments of the Fragment
                    fragment.setArguments(args);
                    // This uses the level that was just solved, before the increment below. So the
                    // ad is attempted after levels 4, 8, 12 and so on, 500 ms later. If no ad has
                    // loaded, only a log line is written.
                    if (level % 4 == 0) {
                        new Handler().postDelayed(() -> {
                            if (interstitialAd != null) {
                                interstitialAd.show(MainActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }, 500);  // Delay of 500 milliseconds
                    }


                    // Both counters advance together, keeping currentIndex equal to level minus
                    // one.
                    currentIndex++;
                    level++;



                    answerInput.getText().clear();

                    // The value added is the new index, which equals the number of the level just
                    // solved. For example, solving level 3 records 3.
                    solvedIndices.add(currentIndex);

                    // Remove previously solved indices to avoid duplicates
                    solvedIndices.removeAll(storedIndices);
                    solvedIndices.addAll(storedIndices);

                    // Save the solved indices to SharedPreferences
                    SharedPreferences.Editor editor = getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.PREFS_FILE", MODE_PRIVATE).edit();
                    Gson gson2 = new Gson();
                    String json;
                    if (solvedIndices == null) {
                        StringWriter writer = new StringWriter();
                        try {
                            gson2.toJson(JsonNull.INSTANCE, gson2.newJsonWriter(writer));
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                        json = writer.toString();
                    } else {
                        // The list is serialized using its runtime class, producing a JSON number
                        // array such as [3,1,2]. It is stored under the same "value" key that
                        // onCreate reads back as strings.
                        Class<?> listClass = solvedIndices.getClass();
                        StringWriter writer = new StringWriter();
                        try {
                            gson2.toJson(solvedIndices, listClass, gson2.newJsonWriter(writer));
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                        json = writer.toString();
                    }
                    editor.putString("value", json);
                    // apply writes the preference asynchronously, so the new progress reaches
                    // storage without blocking the click handler.
                    editor.apply();
                    // The question image and title switch 400 ms after the fragment is committed,
                    // using the already incremented fields.
                    new Handler().postDelayed(() -> {
                        // Set question image and title here
                        questionImage.setImageResource(questionImages[currentIndex]);
                        toolbar.setTitle(getString(R.string.level, level));
                    }, 400);


                } else {

                    // Solving the last level opens the finish screen with a fade and closes this
                    // activity. No progress is saved on this path.
                    Intent i = new Intent(MainActivity.this, GameFinishActivity.class);
                    startActivity(i);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            } else {
                playCheckSound(this);
                LayoutInflater toastInflater = getLayoutInflater();
                @SuppressLint("InflateParams") View toastView = toastInflater.inflate(R.layout.custom_toast, null);
                Resources r = getApplicationContext().getResources();
                float dpHeight = 190;
                // The toast's bottom offset is 190 dp converted to pixels. For example, a density
                // of 2.0 gives round(380.0) = 380 px.
                int px = Math.round(dpHeight * r.getDisplayMetrics().density);
                TextView textView = toastView.findViewById(R.id.custom_toast);
                String[] wrong_text_string;
                wrong_text_string = getApplicationContext().getResources().getStringArray(R.array.Wrong);
                // One message is picked at random from the Wrong string array. The array must not
                // be empty, or nextInt(0) throws IllegalArgumentException.
                int idx = new Random().nextInt(wrong_text_string.length);
                textView.setText(wrong_text_string[idx]);
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.BOTTOM, 0, px);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(toastView);
                toast.show();
                // The toast is passed to ToastRunnable, which runs 1000 ms later on the main
                // thread. The wrong input is then cleared right away.
                new Handler().postDelayed(new ToastRunnable(toast), 1000);
                answerInput.getText().clear();
            }
        });
        hintButton.setOnClickListener(v -> {
            playButtonSound();
            // The controller carries the activity reference to the dialog's two click listeners,
            // which receive it together with the dialog.
            HintAdController controller = new HintAdController();

            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can't be dismissed by back or an outside tap; only its own buttons close
            // it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.activity_ask_for_hint);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final Button cancel_btn = dialog.findViewById(R.id.ask_hint_close);
            final Button take_hint_btn = dialog.findViewById(R.id.watch_ad);
            final TextView ad_error = dialog.findViewById(R.id.ads_not_loaded);
            final TextView ad_loaded = dialog.findViewById(R.id.ads_loaded);


            // The watch-ad button also receives the error TextView, so its listener can report an
            // ad that is not available inside the dialog.
            take_hint_btn.setOnClickListener(new HintAdClickListener(controller, dialog, ad_error));
            cancel_btn.setOnClickListener(new CancelClickListener(controller, dialog));

            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // The window is made non-focusable before show, and given the activity's system UI
            // visibility flags once shown. Only after that is it made focusable again, so the
            // system UI flags are set before the dialog takes focus.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        });


    }

    /**
     * An inner class that only captures the enclosing activity in its activity field.
     */
    public final class EmptyPlaceholder {
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * Holds the enclosing activity for the hint dialog's listeners, which are created with it in
     * the hint handler.
     */
    public final class HintAdController {
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * Base for the load callback in loadInterstitialAd, giving the anonymous subclass access to
     * the activity through its activity field.
     */
    public abstract class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * Requests one interstitial ad using the id from the interstitial_id string resource. The
     * result arrives later through the callback, which sets or clears the interstitialAd field
     * that the check handler tests.
     */
    public final void loadInterstitialAd() {
        // Request a new interstitial ad
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                // Clearing the field lets the next correct answer see null and request a new ad.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The ad was loaded successfully
                MainActivity.this.interstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                // The listener receives the load callback itself, whose activity field gives it
                // the activity.
                MainActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenAdListener(this));
            }
        });
    }

    /** The hint dialog's close button plays the check sound, like the prompt's close button. */
    public final void onHintClosed() {
        playCheckSound(this);
    }

    /**
     * Static and taking the activity explicitly; the lambdas pass this, which inside a lambda is
     * the activity. The sound preference is read on every call, so a change takes effect on the
     * next sound.
     */
    public static void playCheckSound(MainActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.SOUND", MODE_PRIVATE);
        int soundState = prefs.getInt("change_sound_state", 1);
        if (soundState == 1) {
            activity.soundPool.play(activity.checkSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        } else {
            activity.soundPool.play(activity.checkSoundId, 0.0f, 0.0f, 0, 0, 1.0f);
        }
    }

    /**
     * Back always returns to LevelActivity and finishes this screen. Because super is not called,
     * back does not pop the CorrectAnswerFragment entry from the back stack.
     */
    @Override
    public final void onBackPressed() {

            Intent intent = new Intent(MainActivity.this, LevelActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here because the pool holds loaded sound data. Any play call after this point
        // has no loaded sounds to use.
        soundPool.release();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, behaves like back: it plays the click
        // sound, opens LevelActivity and finishes.
        if (itemId == android.R.id.home) {
                playButtonSound();
                Intent intent = new Intent(getApplicationContext(), LevelActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                finish();

        }

        // The superclass result is returned for every item, including home after this activity has
        // finished.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same rule as playCheckSound: state 1 or unset plays at full volume, and any other
     * value plays at zero volume.
     */
    public final void playButtonSound() {
        SharedPreferences prefs = getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.SOUND", MODE_PRIVATE);
        int soundState = prefs.getInt("change_sound_state", 1);
        if (soundState == 1) {
            soundPool.play(buttonSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        } else {
            soundPool.play(buttonSoundId, 0.0f, 0.0f, 0, 0, 1.0f);
        }
    }
}
