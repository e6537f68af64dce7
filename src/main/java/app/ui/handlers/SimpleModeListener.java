/*
 * Click handler that switches the owning fragment's activity to simple mode and persists it.
 * Saving last means the stored settings already hold the new mode.
 */
package app.ui.handlers;

import android.view.View;

import com.obrolia.smartlight.MainActivity;

public final class SimpleModeListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment owner;
    public SimpleModeListener(MainActivity.SettingsDialogFragment owner) { this.owner = owner; }
    @Override
    public final void onClick(View v) {
        // Simple mode is shown first, then the dialog closes, then settings are saved with the new
        // mode.
        owner.mainActivity.showSimpleMode();
        owner.dismissDialog();
        MainActivity.saveSettings(owner.mainActivity);
    }
}
