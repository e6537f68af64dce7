/*
 * Adds torch callbacks to ShadowCameraManager's torch state under Robolectric. Callbacks and their
 * Handlers sit in two parallel lists, where the same index pairs each callback with its handler.
 * Every notification is posted rather than called, so it runs only when that handler's looper
 * runs, after the triggering call has returned.
 */
package com.obrolia.smartlight;

import android.hardware.camera2.CameraManager;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the camera service, as a device does it: a new torch callback hears each
 * camera's torch mode, and every change reaches each registered callback through its own Handler.
 */
@Implements(CameraManager.class)
public class TorchCameraShadow extends ShadowCameraManager {
    private final List<CameraManager.TorchCallback> callbacks = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    @Implementation
    @Override
    protected void registerTorchCallback(CameraManager.TorchCallback callback, Handler handler) {
        callbacks.add(callback);
        handlers.add(handler);
        try {
            for (String id : getCameraIdList()) {
                boolean on = torchMode(id);
                handler.post(() -> callback.onTorchModeChanged(id, on));
            }
        } catch (Exception e) {
            // getCameraIdList can throw a checked exception that this override cannot declare, so
            // it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    @Override
    protected void unregisterTorchCallback(CameraManager.TorchCallback callback) {
        // indexOf takes the first match, so a callback registered twice loses one pair per call. A
        // callback never registered gives -1, and remove then throws.
        int i = callbacks.indexOf(callback);
        callbacks.remove(i);
        handlers.remove(i);
    }

    @Implementation
    @Override
    protected void setTorchMode(String cameraId, boolean enabled) {
        // The mode is recorded before posting, so a callback that reads torchMode sees the new
        // value.
        super.setTorchMode(cameraId, enabled);
        for (int i = 0; i < callbacks.size(); i++) {
            CameraManager.TorchCallback callback = callbacks.get(i);
            handlers.get(i).post(() -> callback.onTorchModeChanged(cameraId, enabled));
        }
    }

    /** The torch's state; off before any change. */
    public boolean torchMode(String cameraId) {
        try {
            return getTorchMode(cameraId);
        } catch (NullPointerException e) {
            return false;
        }
    }
}
