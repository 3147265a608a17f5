package d3;

import java.util.ArrayList;

import b3.b_2;

/** Stand-in for the ads SDK's initialization listener: completes the callbacks queued in u2_2. */
public final class t2_2 {

    public final u2_2 settings;

    public t2_2(u2_2 settings) {
        this.settings = settings;
    }

    public void a() {
        ArrayList<b_2> callbacks;
        synchronized (settings.a) {
            settings.c = false;
            settings.d = true;
            callbacks = new ArrayList<>(settings.b);
            settings.b.clear();
        }
        for (b_2 callback : callbacks) {
            callback.a();
        }
    }
}
