/*
 * Click handler that only dismisses the SettingsDialogFragment it was built with, using the
 * fragment's own dismissDialog.
 */
package app.ui.handlers;

import android.view.View;

import com.obrolia.smartlight.MainActivity;

public final class PolicyCloseListener implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment owner;
    public PolicyCloseListener(MainActivity.SettingsDialogFragment owner) { this.owner = owner; }
    @Override
    public final void onClick(View v) {
        // Only closes the dialog. No setting changes and nothing is saved.
        owner.dismissDialog();
    }
}
