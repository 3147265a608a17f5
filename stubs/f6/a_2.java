package f6;

import android.content.Context;

import java.util.Date;

import w6.m_2;

/**
 * Stand-in for the rate-prompt library that PlayActivity inlines (outside code that no registry
 * serves): the shared settings of the prompt. Its preferences are kept in "android_rate_pref_file".
 */
public final class a_2 {

    public static volatile a_2 f;

    public final Context a;

    public final m_2 b = new m_2();

    /** Days after install before the prompt may show. */
    public int c;

    /** Launches before the prompt may show. */
    public int d;

    /** Days after "later" before the prompt may show again. */
    public int e;

    public a_2(Context context) {
        a = context.getApplicationContext();
    }

    /** Whether at least the given number of days have passed since the date, in milliseconds. */
    public static boolean a(long date, int days) {
        return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
    }
}
