/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.a.v.b;

import android.util.Log;

/** The SDK's log. */
public final class g1 {
    public static void f(String message) {
        Log.i("Ads", message);
    }

    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
