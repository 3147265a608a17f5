package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import ads.LoadAdError;
import ads.FullScreenContentCallback;

/**
 * Stand-in for the ads SDK's interstitial ad (an ad service, not rebuilt): a load answers on the
 * main looper, with an ad for a non-empty unit id and an error otherwise, and showing one reports
 * it shown, then dismissed.
 */
public final class InterstitialAd {

    private FullScreenContentCallback contentCallback;

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onAdShowedFullScreenContent();
            // Dismissal follows at once here, whereas the SDK reports it only when the user closes
            // the ad.
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
