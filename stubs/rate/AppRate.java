package rate;

import android.content.Context;

import java.util.Date;

/**
 * Stand-in for the rate-prompt library that PlayActivity inlines (the published library keeps these
 * members private): the shared settings of the prompt. Its preferences are kept in
 * "android_rate_pref_file".
 */
public final class AppRate {

    public static volatile AppRate singleton;

    public final Context context;

    public final DialogOptions options = new DialogOptions();

    /** Days after install before the prompt may show. */
    public int installDate;

    /** Launches before the prompt may show. */
    public int launchTimes;

    /** Days after "later" before the prompt may show again. */
    public int remindInterval;

    public AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether at least the given number of days have passed since the date, in milliseconds. */
    public static boolean isOverDate(long date, int days) {
        return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
    }
}
