package ads.internal;

import android.content.Context;

/** Stand-in for the ads SDK's flag registry. */
public final class FlagRegistry {

    /** Allows initialization off the calling thread. */
    public static final Flag<Boolean> BACKGROUND_INITIALIZATION_ALLOWED = new Flag<>(false);

    /** The stand-in's flags are fixed, so there is nothing to load. */
    public static void initialize(Context context) {
    }
}
