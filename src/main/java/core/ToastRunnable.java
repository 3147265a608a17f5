package core;

import android.widget.Toast;

/** Cancels the toast it is given when run. */
public final class ToastRunnable implements Runnable {

    public final Toast toast;

    public ToastRunnable(Toast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        // A delayed post of this ends the toast before its own duration.
        toast.cancel();
    }
}
