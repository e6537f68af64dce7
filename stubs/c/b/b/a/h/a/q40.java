/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.h.a;

import android.content.Context;

/** The SDK's one-time setup. */
public final class q40 {
    public static q40 b;

    public void a(Context context, String appId) {
    }
}
