/*
 * Settings-dialog button handler that turns the torch off, shows rainbow mode, closes the dialog
 * and saves settings so the chosen mode persists.
 */
package app.ui.handlers;

import android.view.View;

import com.obrolia.smartlight.MainActivity;

public final class RainbowModeListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment owner;
    public RainbowModeListener(MainActivity.SettingsDialogFragment owner) { this.owner = owner; }
    @Override
    public final void onClick(View v) {
        owner.mainActivity.setTorch(false);
        owner.mainActivity.showRainbowMode();
        owner.dismissDialog();
        MainActivity.saveSettings(owner.mainActivity);
    }
}
