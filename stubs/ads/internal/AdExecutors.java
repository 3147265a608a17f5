package ads.internal;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's background executors. */
public final class AdExecutors {

    public static final Executor THREAD_POOL = AsyncTask.THREAD_POOL_EXECUTOR;

    public static final Executor SERIAL = AsyncTask.SERIAL_EXECUTOR;
}
