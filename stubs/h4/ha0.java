package h4;

import android.util.Log;

/** Stand-in for the ads SDK's logger. */
public final class ha0 {

    public static void b(String message) {
        Log.i("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
