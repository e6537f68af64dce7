/*
 * Click handler that asks MainActivity to show dialog number 8 for the owning fragment's activity
 * and then dismisses the current fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.obrolia.smartlight.MainActivity;

public final class SettingsDialogOpener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment owner;
    public SettingsDialogOpener(MainActivity.SettingsDialogFragment owner) { this.owner = owner; }
    @Override
    public final void onClick(View v) {
        // The next dialog is requested before this one is dismissed. Nothing is saved.
        MainActivity.showDialog(owner.mainActivity, 8);
        owner.dismissDialog();
    }
}
