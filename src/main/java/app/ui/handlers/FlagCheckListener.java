/*
 * Checked-change listener for one settings switch: it writes the new state into the activity's set
 * array at a fixed index, then refreshes the simple-mode view.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.obrolia.smartlight.MainActivity;

public class FlagCheckListener
implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity.SettingsDialogFragment owner;
    public final int index;

    public FlagCheckListener(MainActivity.SettingsDialogFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.owner.mainActivity.set[this.index] = isChecked;
        this.owner.mainActivity.showSimpleMode();
        // Saving after the refresh persists the updated flag.
        MainActivity.saveSettings(this.owner.mainActivity);
    }
}
