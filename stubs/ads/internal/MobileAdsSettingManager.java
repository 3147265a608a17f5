package ads.internal;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import ads.OnInitializationCompleteListener;
import ads.RequestConfiguration;

/**
 * Stand-in for the mobile ads SDK's settings manager (an ad service, not rebuilt): it holds the
 * initialization state, the queued callbacks and the request configuration that PlayActivity
 * reads and writes under its locks.
 */
public final class MobileAdsSettingManager {

    private static MobileAdsSettingManager instance;

    /** Guards pendingListeners, isInitializing and isInitialized. */
    public final Object stateLock = new Object();

    /** Callbacks waiting for initialization to complete. */
    public final ArrayList<OnInitializationCompleteListener> pendingListeners = new ArrayList<>();

    public boolean isInitializing;

    public boolean isInitialized;

    /** Guards client and requestConfiguration. */
    public final Object settingManagerLock = new Object();

    public Client client;

    public RequestConfiguration requestConfiguration = new RequestConfiguration(new ArrayList<>());

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** The initialization status: whether it has completed. */
    public boolean getInitializationStatus() {
        return isInitialized;
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new Client();
        }
    }

    /** Initializes: the listener registered with the client completes the queued callbacks. */
    public void initializeClient(Context context) {
        // Completes at once on the calling thread, whereas the SDK reports completion only later.
        client.listener.onInitializationComplete();
    }

    /** The SDK's client, which is told of the initialization listener and the adapter creator. */
    public static final class Client {

        private InitializationListener listener;

        public void setInitializationListener(InitializationListener listener) throws RemoteException {
            this.listener = listener;
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        }
    }
}
