/*
 * Click handler that closes the settings dialog and then builds a new consent form for the owning
 * activity.
 */
package app.ui.handlers;

import android.view.View;

import com.obrolia.smartlight.MainActivity;

public class ConsentFormOpener
implements View.OnClickListener {
    public final MainActivity.SettingsDialogFragment owner;

    public ConsentFormOpener(MainActivity.SettingsDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismissDialog();
        // The form is stored on the activity and loaded right away.
        this.owner.mainActivity.consentForm = MainActivity.createConsentForm(this.owner.mainActivity, this.owner.getActivity());
        this.owner.mainActivity.consentForm.load();
    }
}
