/*
 * Settings-dialog button handler that switches the torch off, shows touch mode, dismisses the
 * dialog and then saves settings to keep that mode.
 */
package app.ui.handlers;

import android.view.View;

import com.obrolia.smartlight.MainActivity;

public final class TouchModeListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment owner;
    public TouchModeListener(MainActivity.SettingsDialogFragment owner) { this.owner = owner; }
    @Override
    public final void onClick(View v) {
        owner.mainActivity.setTorch(false);
        owner.mainActivity.showTouchMode();
        owner.dismissDialog();
        MainActivity.saveSettings(owner.mainActivity);
    }
}
