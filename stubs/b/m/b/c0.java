/* Stand-in for the support library's fragment manager, kept under the obfuscated name the app uses. */
package b.m.b;

import android.app.FragmentManager;

public class c0 {
    public final FragmentManager a;

    public c0(FragmentManager manager) {
        a = manager;
    }
}
