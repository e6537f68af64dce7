/*
 * Seek bar listener for the text-size dialog. Each progress change shows the value as a percentage
 * in the label and applies it to the activity immediately through reopenMode; saving or restoring
 * is left to the dialog's buttons.
 */
package app.ui.handlers;

import android.widget.SeekBar;
import android.widget.TextView;

import com.obrolia.smartlight.MainActivity;

import java.util.Locale;

public class TextSizeSeekListener
implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity.SettingsDialogFragment owner;
    public final TextView label;

    public TextSizeSeekListener(MainActivity.SettingsDialogFragment owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Locale.US keeps the digits ASCII, giving text such as "40 %".
        String text = String.format(Locale.US, "%d %%", progress);
        this.label.setText(text);
        // Runs on every change, whether from the user or not. The value is applied at once but not
        // saved here.
        this.owner.mainActivity.textSize = progress;
        this.owner.reopenMode();
    }
}
