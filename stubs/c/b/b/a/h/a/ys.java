/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.h.a;

import c.b.b.a.a.u.b_2;

/** The initialization status. */
public final class ys implements b_2 {
    public final at settings;

    public ys(at settings) {
        this.settings = settings;
    }
}
