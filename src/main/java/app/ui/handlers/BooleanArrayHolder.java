package app.ui.handlers;

import com.obrolia.smartlight.MainActivity;

/** Type token for boolean[]. */
public class BooleanArrayHolder extends com.google.gson.reflect.TypeToken<boolean[]> {
    /**
     * Keeps no state, and the activity parameter is not stored.
     */
    public BooleanArrayHolder(MainActivity activity) {}
}
