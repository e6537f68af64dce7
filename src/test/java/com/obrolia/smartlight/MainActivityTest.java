/*
 * Robolectric tests that drive MainActivity through its real views, dialogs and timer, with a
 * shadowed camera "0" that reports a flash so the torch state can be read back. Each test calls
 * start() for a fresh activity; settings written to the "saveData" preferences carry over to later
 * starts within the same test. Timer-driven behaviour is checked in two ways: live, by idling the
 * main looper until a condition holds, and deterministically, by running FlashPatternStep ticks by
 * hand and measuring the lengths of lit and dark runs.
 */
package com.obrolia.smartlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.ui.handlers.FlashPatternStep;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCameraShadow.class)
public class MainActivityTest {
    /**
     * The controller of the activity now under test. start() and leave() both tear it down, so
     * only one activity is alive at a time.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The shadowed CameraManager, which records each torch mode the activity sets.
     */
    private TorchCameraShadow camera;

    @Before
    public void addCamera() {
        // Camera "0" must exist and report a flash before any activity starts, because the first
        // test expects cameraId to be "0".
        Context context = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        camera = Shadow.extract(context.getSystemService(CameraManager.class));
        camera.addCamera("0", characteristics);
    }

    @After
    public void leave() {
        // The null check covers the test that destroys its activity itself and clears the field.
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainActivity start() {
        // Tearing the previous activity down first stops its torch and timer, and lets the new one
        // read what it saved.
        if (controller != null) controller.pause().stop().destroy();
        // setup() runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs whatever the activity posted while starting, such as showing the consent form.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while the timer thread runs, until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        // Polls every 5 ms for at most 5 seconds. The assertion fails the test once the deadline
        // has passed with the condition still false.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(5);
            idle();
        }
    }

    private boolean torch() {
        // Reads the torch mode that the activity last set on camera "0" through the shadow.
        return camera.torchMode("0");
    }

    /** Opens the side menu and, unless row is 0, taps that row; returns the latest dialog. */
    private static Dialog menu(MainActivity activity, int row) {
        // row is a view id inside the menu dialog. The dialog returned is whichever one is newest
        // after the tap: the dialog that the row opened, or the menu itself if the row only closed
        // it.
        activity.findViewById(R.id.menu).performClick();
        idle();
        if (row != 0) {
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static SharedPreferences saved(MainActivity activity) {
        // The preference file MainActivity saves to. The tests read its keys "modeMenu", "set",
        // "textSize" and "persAd".
        return activity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
    }

    private static int color(View view) {
        // Works only when the background is a ColorDrawable, which is why the rainbow test waits
        // for a background first.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void storeConsent(ConsentStatus status) {
        // Written before start(), so the next activity sees this status. UNKNOWN makes the consent
        // form appear again.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(status, "test");
    }

    /**
     * A fresh start is in mode 0 with the torch already lit and autoTurn false. The main switch
     * then turns the torch off and on.
     */
    @Test
    public void startsInSimpleModeAndTheSwitchDrivesTheTorch() {
        MainActivity activity = start();
        assertEquals(0, activity.mode);
        assertEquals("＞ " + activity.getString(R.string.simple), ((TextView) activity.findViewById(R.id.title2)).getText().toString());
        assertEquals("0", activity.cameraId);
        assertTrue(torch());
        assertFalse(activity.autoTurn);
        Switch light = activity.findViewById(R.id.switch1);
        light.setChecked(false);
        assertFalse(torch());
        light.setChecked(true);
        assertTrue(torch());
    }

    @Test
    public void touchModeLightsOnlyWhileThePadIsHeld() {
        MainActivity activity = start();
        menu(activity, R.id.lay2);
        assertEquals(1, activity.mode);
        assertFalse(torch());
        View pad = activity.findViewById(R.id.imageView);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(torch());
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(torch());
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        controller.pause();
        assertFalse(torch());
        // Resumes so the teardown in leave() starts from a resumed activity.
        controller.resume();
    }

    @Test
    public void strobeFlashesWhileOnAndStopsDark() {
        MainActivity activity = start();
        menu(activity, R.id.lay3);
        assertEquals(2, activity.mode);
        assertEquals("10", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(14);
        assertEquals(1, activity.strobeInterval);
        assertEquals("14", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        Set<Boolean> seen = new HashSet<>();
        waitUntil(() -> {
            seen.add(torch());
            return seen.size() == 2;
        });
        ((Switch) activity.findViewById(R.id.switch1)).setChecked(false);
        assertNull(activity.mTimer);
        // Gives any tick already in flight time to run; FlashPatternStep returns early once mTimer
        // is null, so the torch stays dark.
        SystemClock.sleep(50);
        idle();
        assertFalse(torch());
    }

    /** Runs the timer's steps on the main thread, one per tick, and returns what is read after each. */
    private static <T> List<T> ticks(MainActivity activity, int count, Supplier<T> read) {
        // Stops the live timer first so only this loop steps the state. The new Timer only makes
        // mTimer non-null so run() does not return early; nothing is scheduled on it. A fresh
        // FlashPatternTask per call holds the colour and pattern state.
        activity.stopFlashing();
        activity.mTimer = new Timer();
        MainActivity.FlashPatternTask task = activity.new FlashPatternTask();
        List<T> states = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            new FlashPatternStep(task).run();
            states.add(read.get());
        }
        activity.stopFlashing();
        return states;
    }

    /** The lengths of the complete runs of value, in ticks. */
    private static List<Integer> runs(List<Boolean> states, boolean value) {
        // The first run is skipped because it may have begun before recording, and the last
        // because no change ends it. Example: false, true, true, true, false sets start to 1 at
        // index 1, then at index 4 adds 4 − 1 = 3 for true.
        List<Integer> runs = new ArrayList<>();
        int start = -1;
        for (int i = 1; i < states.size(); i++) {
            if (!states.get(i).equals(states.get(i - 1))) {
                if (start >= 0 && states.get(i - 1) == value) runs.add(i - start);
                start = i;
            }
        }
        return runs;
    }

    @Test
    public void strobeTimingFollowsTheInterval() {
        MainActivity activity = start();
        menu(activity, R.id.lay3);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(12);
        // Starting from 0 puts the run edges at fixed ticks.
        activity.tickCount = 0;
        List<Boolean> states = ticks(activity, 40, this::torch);
        assertEquals(List.of(3, 3, 3, 3, 3, 3), runs(states, true).subList(0, 6));
        assertEquals(List.of(3, 3, 3, 3, 3, 3), runs(states, false).subList(0, 6));
    }

    @Test
    public void sosFollowsThePatternAndStopsDark() {
        MainActivity activity = start();
        menu(activity, R.id.lay4);
        assertEquals(3, activity.mode);
        waitUntil(this::torch);
        waitUntil(() -> !torch());
        waitUntil(this::torch);
        ((Switch) activity.findViewById(R.id.switch1)).setChecked(false);
        assertNull(activity.mTimer);
        assertFalse(torch());
    }

    @Test
    public void sosTimingSpellsSosAndRepeats() {
        MainActivity activity = start();
        menu(activity, R.id.lay4);
        // Both the torch and torchLit must start dark; otherwise the first even step would skip
        // lighting and sosIndex would never advance.
        activity.setTorch(false);
        activity.tickCount = 0;
        activity.sosIndex = 0;
        activity.flashLimit = 10;
        activity.torchLit = false;
        List<Boolean> states = ticks(activity, 700, this::torch);
        assertEquals(List.of(10, 10, 10, 40, 40, 40, 10, 10, 10, 10, 10, 10, 40, 40, 40, 10, 10, 10),
                runs(states, true).subList(0, 18));
        assertEquals(List.of(10, 10, 25, 10, 10, 20, 10, 10, 40, 10, 10, 25),
                runs(states, false).subList(0, 12));
    }

    @Test
    public void screenLightMixesTheColourShowsTheWallAndSavesTheColour() {
        MainActivity activity = start();
        menu(activity, R.id.lay8);
        assertEquals(4, activity.mode);
        int[] bars = {R.id.seekR, R.id.seekG, R.id.seekB};
        for (int bar : bars) ((SeekBar) activity.findViewById(bar)).setProgress(127);
        assertEquals(Color.rgb(127, 127, 127), color(activity.findViewById(R.id.colorLay)));
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.red2)).getCurrentTextColor());
        assertEquals("127", ((TextView) activity.findViewById(R.id.blue2)).getText().toString());
        SeekBar green = activity.findViewById(R.id.seekG);
        green.setProgress(129);
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.textView)).getCurrentTextColor());
        // setProgress fires only onProgressChanged, so the stop-tracking callback is invoked by
        // hand, as a finished drag would do.
        shadowOf(green).getOnSeekBarChangeListener().onStopTrackingTouch(green);

        View wall = activity.findViewById(R.id.wallLay);
        ((Switch) activity.findViewById(R.id.switch1)).setChecked(true);
        assertEquals(View.VISIBLE, wall.getVisibility());
        assertEquals(Color.rgb(127, 129, 127), color(wall));
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        wall.performClick();
        assertEquals(View.GONE, wall.getVisibility());
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertFalse(((Switch) activity.findViewById(R.id.switch1)).isChecked());

        // The next start comes back with the saved colour 127, 129, 127.
        MainActivity next = start();
        assertEquals(127, next.r);
        assertEquals(129, next.g);
        assertEquals(127, next.b);
    }

    @Test
    public void rainbowCyclesTheWallUntilTapped() {
        MainActivity activity = start();
        menu(activity, R.id.lay9);
        assertEquals(5, activity.mode);
        View wall = activity.findViewById(R.id.wall1);
        ((Switch) activity.findViewById(R.id.switch1)).setChecked(true);
        assertEquals(View.VISIBLE, wall.getVisibility());
        waitUntil(() -> wall.getBackground() != null);
        int first = color(wall);
        waitUntil(() -> color(wall) != first);
        wall.performClick();
        assertEquals(View.GONE, wall.getVisibility());
        assertNull(activity.mTimer);
    }

    @Test
    public void rainbowStepsThroughItsColours() {
        MainActivity activity = start();
        menu(activity, R.id.lay9);
        activity.tickCount = 0;
        List<Integer> shown = ticks(activity, 699, () -> color(activity.findViewById(R.id.wall1)));
        int[][] colours = {{255, 165, 0}, {255, 255, 0}, {0, 128, 0}, {0, 255, 255}, {0, 0, 255}, {128, 0, 128}, {255, 0, 0}};
        for (int step = 0; step < colours.length; step++) {
            int colour = shown.get(98 + 100 * step);
            assertEquals(colours[step][0], Color.red(colour), 3);
            assertEquals(colours[step][1], Color.green(colour), 3);
            assertEquals(colours[step][2], Color.blue(colour), 3);
        }
    }

    @Test
    public void sideMenuVibratesSwitchesModesAndCloses() {
        MainActivity activity = start();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        activity.set[0] = false;
        Dialog dialog = menu(activity, 0);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8), params.width);
        assertEquals(android.view.Gravity.END | android.view.Gravity.TOP, params.gravity);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());

        activity.set[0] = true;
        assertTrue(torch());
        int[] rows = {R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay8, R.id.lay9, R.id.lay1};
        int[] modes = {1, 2, 3, 4, 5, 0};
        for (int i = 0; i < rows.length; i++) {
            dialog = menu(activity, rows[i]);
            assertEquals(20, shadowOf(vibrator).getMilliseconds());
            assertFalse(dialog.isShowing());
            assertEquals(modes[i], activity.mode);
            assertEquals(modes[i], saved(activity).getInt("modeMenu", -1));
            if (i == 0) assertFalse(torch());
        }
    }

    @Test
    public void settingsSwitchesAndRowsSaveTheirFlags() {
        MainActivity activity = start();
        Dialog dialog = menu(activity, R.id.lay5);
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.lay2).getVisibility());
        ((Switch) dialog.findViewById(R.id.switch4)).setChecked(false);
        dialog.findViewById(R.id.switch1).performClick();
        dialog.findViewById(R.id.lay3).performClick();
        boolean[] expected = {false, true, true, false};
        assertTrue(java.util.Arrays.equals(expected, activity.set));
        assertTrue(java.util.Arrays.equals(expected, new Gson().fromJson(saved(activity).getString("set", null), boolean[].class)));

        assertTrue(activity.showPolicyItem);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lay5).getVisibility());
        dialog.findViewById(R.id.lay5).performClick();
        idle();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, activity.adPersonalization);
    }

    @Test
    public void policyDialogShowsThePolicyAndCloses() {
        MainActivity activity = start();
        Dialog dialog = menu(activity, R.id.lay6);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.policy_text), ((TextView) dialog.findViewById(R.id.tex2)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textSizeRescalesAtOnceYesSavesNoRestores() {
        MainActivity activity = start();
        float base = ((TextView) activity.findViewById(R.id.title)).getTextSize();
        Dialog dialog = menu(activity, R.id.lay7);
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(150);
        assertEquals("150 %", ((TextView) dialog.findViewById(R.id.tex2)).getText().toString());
        assertEquals(base * 1.5f, ((TextView) activity.findViewById(R.id.title)).getTextSize(), 0.01f);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(150, saved(activity).getInt("textSize", -1));

        dialog = menu(activity, R.id.lay7);
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(50);
        assertEquals(50, activity.textSize);
        dialog.findViewById(R.id.no).performClick();
        assertEquals(150, activity.textSize);
        assertEquals(base * 1.5f, ((TextView) activity.findViewById(R.id.title)).getTextSize(), 0.01f);
    }

    @Test
    public void savedSettingsComeBackAtTheNextStart() {
        MainActivity activity = start();
        float base = ((TextView) activity.findViewById(R.id.title)).getTextSize();
        menu(activity, R.id.lay8);
        activity.set[2] = true;
        activity.set[3] = false;
        activity.textSize = 150;
        activity.r = 10;
        activity.g = 20;
        activity.b = 30;
        MainActivity.saveSettings(activity);

        activity = start();
        assertEquals(4, activity.mode);
        assertEquals(Color.rgb(10, 20, 30), color(activity.findViewById(R.id.colorLay)));
        assertEquals(base * 1.5f, ((TextView) activity.findViewById(R.id.title)).getTextSize(), 0.01f);
        assertEquals(((TextView) activity.findViewById(R.id.red2)).getTextSize(),
                ((TextView) activity.findViewById(R.id.red)).getTextSize(), 0.01f);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        activity.set[2] = false;
        activity.set[3] = true;
        MainActivity.saveSettings(activity);
        activity = start();
        assertEquals(0, activity.mode);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void consentFormSetsAndSavesAdPersonalization() {
        MainActivity activity = start();
        assertEquals(0, activity.adPersonalization);
        assertEquals(View.GONE, activity.adView.getVisibility());
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, activity.adPersonalization);
        assertEquals(1, saved(activity).getInt("persAd", -1));
        assertEquals(View.VISIBLE, activity.adView.getVisibility());

        storeConsent(ConsentStatus.UNKNOWN);
        activity = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, activity.adPersonalization);
        assertEquals(2, saved(activity).getInt("persAd", -1));

        Dialog shown = ShadowDialog.getLatestDialog();
        activity = start();
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertEquals(2, activity.adPersonalization);

        storeConsent(ConsentStatus.UNKNOWN);
        activity = start();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideTheEeaAdsArePlainWithNoForm() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).inEeaOrUnknown = false;
        MainActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, activity.adPersonalization);
        assertFalse(activity.showPolicyItem);
        Dialog settings = menu(activity, R.id.lay5);
        assertEquals(View.GONE, settings.findViewById(R.id.lay5).getVisibility());
    }

    private AdView banner(MainActivity activity) {
        // The banner is the first child of the ad container, which must be visible.
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        return (AdView) activity.adView.getChildAt(0);
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void bannerTakesTheAdaptiveSizeAndNpaOnlyForNonPersonalized() {
        storeConsent(ConsentStatus.PERSONALIZED);
        AdView ad = banner(start());
        assertEquals(411, ad.adSize.width);
        assertEquals(64, ad.adSize.height);
        assertEquals("ca-app-pub-0000000000000000/0000000000", ad.adUnitId);
        assertTrue(ad.request.extras.isEmpty());

        storeConsent(ConsentStatus.NON_PERSONALIZED);
        ad = banner(start());
        assertEquals("1", ad.request.extras.get(AdMobAdapter.class).getString("npa"));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void bannerHeightIsCappedAt90Dp() {
        storeConsent(ConsentStatus.PERSONALIZED);
        assertEquals(90, banner(start()).adSize.height);
    }

    @Test
    @Config(qualifiers = "w480dp-h300dp")
    public void bannerHeightKeepsAFloorOf50Dp() {
        storeConsent(ConsentStatus.PERSONALIZED);
        assertEquals(50, banner(start()).adSize.height);
    }

    @Test
    public void leavingTurnsTheTorchOffAndStopsTheTimer() {
        MainActivity activity = start();
        menu(activity, R.id.lay3);
        waitUntil(this::torch);
        controller.pause().stop().destroy();
        controller = null;
        assertFalse(torch());
        assertNull(activity.mTimer);
        idle();
        activity.autoTurn = true;
        start();
        assertTrue(activity.autoTurn);
    }
}
