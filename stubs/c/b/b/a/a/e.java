/* Stand-in for the mobile ads SDK (obfuscated name kept): shows no ads and uses no network. */
package c.b.b.a.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** An ad request. */
public final class e {
    /** Network extras by adapter class. */
    public final Map<Class<?>, Bundle> extras;

    public e(a_2 builder) {
        extras = new HashMap<>(builder.extras);
    }

    public static final class a_2 {
        final Map<Class<?>, Bundle> extras = new HashMap<>();

        public a_2 a(Class<?> adapter, Bundle networkExtras) {
            extras.put(adapter, networkExtras);
            return this;
        }
    }
}
