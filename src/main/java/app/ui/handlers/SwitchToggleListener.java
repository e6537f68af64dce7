/*
 * Click handler that flips the switch at its index in a shared array; setChecked then fires that
 * switch's checked-change listener whenever the state changes.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Switch;

/** Toggles a switch by index. */
public final class SwitchToggleListener implements View.OnClickListener {
    public final Switch[] switches;
    public final int index;
    public SwitchToggleListener(Switch[] switches, int index) { this.switches = switches; this.index = index; }
    @Override
    public final void onClick(View v) {
        switches[index].setChecked(!switches[index].isChecked());
    }
}
