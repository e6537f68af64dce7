/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.h.a;

import android.content.Context;
import android.os.RemoteException;

import c.b.b.a.a.u.b_2;
import c.b.b.a.a.u.c_2;

import java.util.ArrayList;
import java.util.List;

/** The SDK's settings singleton. */
public final class at {
    private static at instance;

    /** Listeners waiting for initialization to complete. */
    public final List<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public Manager c_4;
    /** Initializing, initialized. */
    public boolean d;
    public boolean e;
    public b_2 g;

    public static synchronized at a() {
        if (instance == null) instance = new at();
        return instance;
    }

    public String b() {
        return "20.0.0";
    }

    public b_2 c() {
        return g != null ? g : new ys(this);
    }

    public void d(Context context) {
        if (c_4 == null) c_4 = new Manager();
    }

    /** Hands the status to each waiting listener once. */
    void complete() {
        synchronized (b) {
            d = false;
            e = true;
            for (c_2 listener : a) listener.a(c());
            a.clear();
        }
    }

    public static final class Manager {
        private zs initListener;

        public void u0(zs listener) throws RemoteException {
            initListener = listener;
        }

        public void L0(v40 adapterCreator) throws RemoteException {
        }

        /** Initializes; there is nothing to start, so it completes at once. */
        public void b() throws RemoteException {
            if (initListener != null) initListener.run();
        }

        public void P1(String appId, c.b.b.a.f.b_2<?> context) throws RemoteException {
        }
    }
}
