/*
 * Click handler that puts back a text size captured at construction. It writes the size into the
 * activity, rebuilds the mode view through reopenMode and closes the dialog.
 */
package app.ui.handlers;

import android.view.View;

import com.obrolia.smartlight.MainActivity;

public final class TextSizeRestoreListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment owner;
    /**
     * Fixed when the listener is built, so a click restores it whatever the seek bar did since.
     */
    public final int value;
    public TextSizeRestoreListener(MainActivity.SettingsDialogFragment owner, int value) { this.owner = owner; this.value = value; }
    @Override
    public final void onClick(View v) {
        // Reopening the mode applies the earlier size at once. It is not saved here.
        owner.mainActivity.textSize = value;
        owner.reopenMode();
        owner.dismissDialog();
    }
}
