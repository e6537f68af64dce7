/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.h.a;

/** Completes the settings' initialization. */
public final class zs implements Runnable {
    public final at settings;

    public zs(at settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        settings.complete();
    }
}
