/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.h.a;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public final class je0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
