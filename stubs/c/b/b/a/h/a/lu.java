/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.h.a;

import android.content.Context;

/** The SDK's flags. */
public final class lu {
    /** Initialization available. */
    public static final lu i3 = new lu(true);

    public final boolean value;

    lu(boolean value) {
        this.value = value;
    }

    public static void a(Context context) {
    }
}
