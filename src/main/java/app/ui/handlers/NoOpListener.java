/*
 * Completion listener for ads initialization that ignores the result.
 */
package app.ui.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** No-op listener. */
public final class NoOpListener implements OnInitializationCompleteListener {
    /**
     * The class keeps no state, so this one instance serves every caller.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();
    @Override public final void onInitializationComplete(InitializationStatus event) {}
}
