package d3;

import android.content.Context;

/** Stand-in for the ads SDK's task that initializes u2_2 off the calling thread. */
public class r2_2 implements Runnable {

    public final u2_2 settings;

    public final Context context;

    public r2_2(u2_2 settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.e(context);
    }
}
