package com.alpha.math.riddles;

import android.util.Log;

import ads.FullScreenContentCallback;

public final class FullScreenAdListener extends FullScreenContentCallback {

    public final MainActivity.InterstitialLoadCallback owner;

    public FullScreenAdListener(MainActivity.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");

        // Loading the next ad as soon as this one is dismissed means one is ready for the next
        // hint request.
        owner.activity.loadInterstitialAd();
    }
    @Override
    public final void onAdFailedToShowFullScreenContent() {
        // Called when fullscreen content failed to show.
        Log.d("TAG", "The ad failed to show.");
        // The failed ad can't be shown again, so it is dropped and a new one is requested.
        owner.activity.interstitialAd = null;
        owner.activity.loadInterstitialAd();
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
