package h4;

import android.content.Context;

/** Stand-in for the ads SDK's flag registry; A8 allows initialization off the calling thread. */
public final class gr {

    public static final qs A8 = new qs(false);

    /** The stand-in's flags are fixed, so there is nothing to load. */
    public static void c(Context context) {
    }
}
