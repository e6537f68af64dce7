/* Stand-in for the support library's fragment transaction, kept under the obfuscated name the app uses. */
package b.m.b;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(c0 manager) {
        transaction = manager.a.beginTransaction();
    }

    /** Records an operation; 1 adds the fragment. */
    public void e(int containerViewId, Fragment fragment, String tag, int op) {
        if (op == 1) transaction.add(containerViewId, fragment, tag);
    }

    /** Commits asynchronously, as commit() does. */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
