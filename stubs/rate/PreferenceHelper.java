package rate;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the rate-prompt library's preferences. */
public final class PreferenceHelper {

    public static SharedPreferences.Editor getPreferencesEditor(Context context) {
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
    }
}
