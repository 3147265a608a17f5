/*
 * Handles the click on the offer to watch an ad for a hint. If an interstitial is loaded, it shows
 * the ad, dismisses the offer dialog at once and, 2000 ms later, builds and shows the hint dialog.
 * That hint dialog is closed by an ExitClickListener. If no ad is loaded, it asks the activity to
 * load one and shows an error text for 4000 ms, leaving the offer dialog open so the user can try
 * again.
 */
package com.alpha.math.riddles;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

public final class HintAdClickListener implements View.OnClickListener {

    /**
     * Gives access to the activity, which holds the loaded interstitial, the answer images and the
     * current index.
     */
    public final MainActivity.HintAdController host;

    /**
     * The offer dialog; it is dismissed only when an ad is actually shown.
     */
    public final Dialog dialog;

    /**
     * Shown while no ad is ready and hidden again by a delayed task.
     */
    public final TextView adErrorText;

    public HintAdClickListener(MainActivity.HintAdController host, Dialog dialog, TextView adErrorText) {
        this.host = host;
        this.dialog = dialog;
        this.adErrorText = adErrorText;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.playCheckSound(host.activity);
        // A null ad means none has finished loading, or the last one was already shown or failed
        // and was dropped.
        if(host.activity.interstitialAd != null) {
            host.activity.interstitialAd.show(host.activity);
            // A Handler made here uses the looper of the click's thread, so the delayed dialog is
            // built on that same thread.
            final Handler handler = new Handler();
            // After 2 seconds the hint dialog opens behind the ad so it is visible when the ad
            // closes. The hint image is looked up by currentIndex.
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    MainActivity activity = host.activity;
                    MainActivity.EmptyPlaceholder placeholder = activity.new EmptyPlaceholder();
                    Dialog hintDialog = new Dialog(activity);
                    hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so back presses and outside taps do not close it; only the
                    // close button does, which also runs onHintClosed.
                    hintDialog.setCancelable(false);
                    hintDialog.setContentView(R.layout.activity_hint);
                    Window window = hintDialog.getWindow();
                    // Fails fast here if the dialog has no window, before the window is used
                    // below.
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((ImageView) hintDialog.findViewById(R.id.hint_image)).setImageResource(activity.answerImages[activity.currentIndex]);
                    ((Button) hintDialog.findViewById(R.id.hint_close)).setOnClickListener(new ExitClickListener(placeholder, hintDialog));
                    // Show without focus so the dialog can take over the activity's system UI flags
                    hintDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    // The dialog must be shown before its decor view can take the activity's UI
                    // flags.
                    hintDialog.show();
                    hintDialog.getWindow().getDecorView()
                            .setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    // Clearing the flag after the copy makes the dialog focusable again so it
                    // receives key input.
                    hintDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }, 2000L);
            // Runs right away, while the hint dialog is still waiting on its 2000 ms delay.
            dialog.dismiss();
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            // A new load starts on each failed click, and the text explains why nothing happened.
            host.activity.loadInterstitialAd();
            adErrorText.setVisibility(View.VISIBLE);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Hides the text 4000 ms after each click; repeated clicks queue several of
                    // these tasks.
                    adErrorText.setVisibility(View.GONE);
                }
            }, 4000L);
        }
    }
}
