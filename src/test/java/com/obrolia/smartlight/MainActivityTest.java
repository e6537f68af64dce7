package com.obrolia.smartlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private TorchCameraShadow camera;

    @Before
    public void addCamera() {
        Context context = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        camera = Shadow.extract(context.getSystemService(CameraManager.class));
        camera.addCamera("0", characteristics);
    }

    @After
    public void leave() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void startsInSimpleModeAndTheSwitchDrivesTheTorch() {
        MainActivity activity = start();
        assertEquals(0, activity.mode);
        assertEquals("＞ " + activity.getString(R.string.simple), ((TextView) activity.findViewById(R.id.title2)).getText().toString());
        assertEquals("0", activity.cameraId);
        assertTrue(camera.torchMode("0"));
        Switch light = activity.findViewById(R.id.switch1);
        light.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!camera.torchMode("0"));
    }
}
