package ads.internal;

import android.content.Context;

/**
 * Stand-in for the ads SDK's second background initialization task; it does what
 * InitializationTask does.
 */
public final class SerialInitializationTask extends InitializationTask {

    public SerialInitializationTask(MobileAdsSettingManager settings, Context context) {
        super(settings, context);
    }
}
