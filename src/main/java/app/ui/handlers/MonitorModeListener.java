/*
 * Settings-dialog button handler that turns the torch off, switches the activity to monitor mode,
 * closes the dialog and saves settings so the mode persists.
 */
package app.ui.handlers;

import android.view.View;

import com.obrolia.smartlight.MainActivity;

public final class MonitorModeListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment owner;
    public MonitorModeListener(MainActivity.SettingsDialogFragment owner) { this.owner = owner; }
    @Override
    public final void onClick(View v) {
        owner.mainActivity.setTorch(false);
        owner.mainActivity.showMonitorMode();
        owner.dismissDialog();
        MainActivity.saveSettings(owner.mainActivity);
    }
}
