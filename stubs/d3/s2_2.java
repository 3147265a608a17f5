package d3;

import android.content.Context;

/** Stand-in for the ads SDK's second background initialization task; it does what r2_2 does. */
public final class s2_2 extends r2_2 {

    public s2_2(u2_2 settings, Context context) {
        super(settings, context);
    }
}
