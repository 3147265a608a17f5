package f6;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the rate-prompt library's preferences. */
public final class e_2 {

    public static SharedPreferences.Editor a(Context context) {
        return context.getSharedPreferences("android_rate_pref_file", 0).edit();
    }
}
