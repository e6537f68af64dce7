/* Stand-in for the mobile ads SDK: shows no ads and uses no network. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

/** The SDK's settings singleton. */
public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    /** Listeners waiting for initialization to complete. */
    public final List<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public Manager manager;
    public boolean initializing;
    public boolean initialized;
    public InitializationStatus status;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) instance = new MobileAdsSettingManager();
        return instance;
    }

    public String getVersionString() {
        return "20.0.0";
    }

    public InitializationStatus getInitializationStatus() {
        return status != null ? status : new AdsInitializationStatus(this);
    }

    public void connect(Context context) {
        if (manager == null) manager = new Manager();
    }

    /** Hands the status to each waiting listener once. */
    void complete() {
        synchronized (lock) {
            initializing = false;
            initialized = true;
            for (OnInitializationCompleteListener listener : listeners) listener.onInitializationComplete(getInitializationStatus());
            listeners.clear();
        }
    }

    public static final class Manager {
        private InitializationCompleteCallback initializationCallback;

        public void setInitializationCallback(InitializationCompleteCallback callback) throws RemoteException {
            initializationCallback = callback;
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        }

        /** Initializes; there is nothing to start, so it completes at once. */
        public void initialize() throws RemoteException {
            if (initializationCallback != null) initializationCallback.run();
        }

        public void loadAppSettings(String appId, ObjectWrapper<?> context) throws RemoteException {
        }
    }
}
