/* Stand-in for the support library's activity base class (AppCompat activity), kept under the obfuscated name the app uses. */
package b.b.c;

import android.app.Activity;

import b.m.b.c0;

public class g extends Activity {
    /** This activity's fragment manager. */
    public c0 n() {
        return new c0(getFragmentManager());
    }
}
