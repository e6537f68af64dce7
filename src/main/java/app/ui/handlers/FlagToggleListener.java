/*
 * Checked-change listener that stores a switch's state in the activity's set array at its fixed
 * index and saves settings, with no view refresh.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.obrolia.smartlight.MainActivity;

public class FlagToggleListener
implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity.SettingsDialogFragment owner;
    public final int index;

    public FlagToggleListener(MainActivity.SettingsDialogFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.owner.mainActivity.set[this.index] = isChecked;
        MainActivity.saveSettings(this.owner.mainActivity);
    }
}
