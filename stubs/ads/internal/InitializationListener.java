package ads.internal;

import java.util.ArrayList;

import ads.OnInitializationCompleteListener;

/**
 * Stand-in for the ads SDK's initialization listener: completes the callbacks queued in the
 * settings manager.
 */
public final class InitializationListener {

    public final MobileAdsSettingManager settings;

    public InitializationListener(MobileAdsSettingManager settings) {
        this.settings = settings;
    }

    public void onInitializationComplete() {
        ArrayList<OnInitializationCompleteListener> callbacks;
        synchronized (settings.stateLock) {
            settings.isInitializing = false;
            settings.isInitialized = true;
            callbacks = new ArrayList<>(settings.pendingListeners);
            settings.pendingListeners.clear();
        }
        for (OnInitializationCompleteListener callback : callbacks) {
            callback.onInitializationComplete();
        }
    }
}
