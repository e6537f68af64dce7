/* Stand-in for the support library's dialog fragment, kept under the obfuscated name the app uses. */
package b.m.b;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

public class l extends DialogFragment {
    /** Dismissed, and shown by this fragment's own call. */
    public boolean q0;
    public boolean r0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return x0(savedInstanceState);
    }

    public Dialog x0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public Activity g() {
        return getActivity();
    }

    public Context k() {
        return getContext();
    }

    public Resources y() {
        return getResources();
    }
}
