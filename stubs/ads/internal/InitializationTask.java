package ads.internal;

import android.content.Context;

/** Stand-in for the ads SDK's task that initializes the settings manager off the calling thread. */
public class InitializationTask implements Runnable {

    public final MobileAdsSettingManager settings;

    public final Context context;

    public InitializationTask(MobileAdsSettingManager settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.initializeClient(context);
    }
}
