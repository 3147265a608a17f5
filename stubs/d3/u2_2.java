package d3;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import b3.b_2;
import h4.b10;
import w2.n_2;

/**
 * Stand-in for the mobile ads SDK's settings manager (an ad service, not rebuilt): it holds the
 * initialization state, the queued callbacks and the request configuration that PlayActivity
 * reads and writes under its locks.
 */
public final class u2_2 {

    private static u2_2 instance;

    /** Guards b, c and d. */
    public final Object a = new Object();

    /** Callbacks waiting for initialization to complete. */
    public final ArrayList<b_2> b = new ArrayList<>();

    /** Initialization is running. */
    public boolean c;

    /** Initialization has completed. */
    public boolean d;

    /** Guards f and g. */
    public final Object e = new Object();

    public Client f;

    public n_2 g = new n_2(new ArrayList<>());

    public static synchronized u2_2 c() {
        if (instance == null) {
            instance = new u2_2();
        }
        return instance;
    }

    /** The initialization status: whether it has completed. */
    public boolean b() {
        return d;
    }

    public void a(Context context) {
        if (f == null) {
            f = new Client();
        }
    }

    /** Initializes: the listener registered with the client completes the queued callbacks. */
    public void e(Context context) {
        f.listener.a();
    }

    /** The SDK's client, which is told of the initialization listener and the adapter creator. */
    public static final class Client {

        private t2_2 listener;

        public void s3(t2_2 listener) throws RemoteException {
            this.listener = listener;
        }

        public void T0(b10 adapterCreator) throws RemoteException {
        }
    }
}
