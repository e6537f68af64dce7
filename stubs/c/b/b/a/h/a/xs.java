/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.h.a;

import c.b.b.a.a.u.c_2;

/** Hands the listener the status. */
public final class xs implements Runnable {
    public final at settings;
    public final c_2 listener;

    public xs(at settings, c_2 listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settings.c());
    }
}
