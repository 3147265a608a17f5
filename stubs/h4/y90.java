package h4;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's background executors. */
public final class y90 {

    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;

    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;
}
