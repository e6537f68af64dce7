/*
 * Click handler that keeps the text size currently set on the activity by saving settings,
 * rebuilding the mode view and closing the dialog.
 */
package app.ui.handlers;

import android.view.View;

import com.obrolia.smartlight.MainActivity;

public final class TextSizeSaveListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment owner;
    public TextSizeSaveListener(MainActivity.SettingsDialogFragment owner) { this.owner = owner; }
    @Override
    public final void onClick(View v) {
        // Saves first, then reopens the mode with the current textSize and closes the dialog.
        MainActivity.saveSettings(owner.mainActivity);
        owner.reopenMode();
        owner.dismissDialog();
    }
}
