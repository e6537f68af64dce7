package app.ui.handlers;

import android.hardware.camera2.CameraManager;

import com.obrolia.smartlight.MainActivity;

public class TorchStateCallback
extends CameraManager.TorchCallback {
    public final MainActivity activity;

    public TorchStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
        super.onTorchModeChanged(cameraId, enabled);
        // Only camera "0" is tracked. autoTurn is a one-shot request, cleared after the torch is
        // switched on.
        if (cameraId.equals("0")) {
            this.activity.cameraId = cameraId;
            if (this.activity.autoTurn) {
                this.activity.setTorch(true);
                this.activity.autoTurn = false;
            }
        }
    }
}
