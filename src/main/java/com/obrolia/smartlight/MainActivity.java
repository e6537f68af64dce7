/*
 * Runs a flashlight screen with six modes: steady torch, press-and-hold, strobe, SOS, a colored
 * full-screen monitor and a rainbow screen. Each mode has its own show method, which inflates a
 * layout, scales its text, sets up ads and wires the controls. onCreate reads the settings from
 * the "saveData" preferences: a four-flag array, text size percent, last mode, monitor color and
 * ad personalization. saveSettings writes them back under the same keys. The torch is switched
 * through setTorch and the camera manager, and the timed modes share one Timer whose
 * FlashPatternTask posts a FlashPatternStep to the main-thread handler on every tick. A nested
 * DialogFragment builds the menu, settings, policy or text-size dialog from dialogType, which
 * showDialog sets before showing it.
 */
package com.obrolia.smartlight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;


import app.ui.handlers.AdBannerSetup;
import app.ui.handlers.BooleanArrayHolder;
import app.ui.handlers.ConsentFormOpener;
import app.ui.handlers.ConsentFormResultListener;
import app.ui.handlers.ConsentUpdateListener;
import app.ui.handlers.FlagCheckListener;
import app.ui.handlers.FlagToggleListener;
import app.ui.handlers.FlashPatternStep;
import app.ui.handlers.MenuCloseListener;
import app.ui.handlers.MonitorModeListener;
import app.ui.handlers.NoOpListener;
import app.ui.handlers.PolicyCloseListener;
import app.ui.handlers.PolicyDialogOpener;
import app.ui.handlers.RainbowModeListener;
import app.ui.handlers.SettingsCloseListener;
import app.ui.handlers.SettingsDialogOpener;
import app.ui.handlers.SimpleModeListener;
import app.ui.handlers.SosModeListener;
import app.ui.handlers.StrobeModeListener;
import app.ui.handlers.SwitchToggleListener;
import app.ui.handlers.TextSizeDialogOpener;
import app.ui.handlers.TextSizeRestoreListener;
import app.ui.handlers.TextSizeSaveListener;
import app.ui.handlers.TextSizeSeekListener;
import app.ui.handlers.TorchStateCallback;
import app.ui.handlers.TouchModeListener;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdaptersInitializer;
import com.google.android.gms.internal.ads.AdsInitializationStatus;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ClientSingletons;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.InitializationStatusDelivery;
import com.google.android.gms.internal.ads.MainThread;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Current screen, as assigned by the show methods: 0 simple, 1 touch, 2 strobe, 3 SOS, 4
     * monitor, 5 rainbow. It is saved under "modeMenu".
     */
    public int mode;
    /**
     * Four on/off settings that default to true, true, false, true. Index 0 gates vibrate, index 2
     * makes onCreate reopen the saved mode instead of simple mode, and index 3 keeps the screen
     * on.
     */
    public boolean[] set = new boolean[4];
    /**
     * Text scale in percent: 100 leaves sizes unchanged, and scaleText multiplies each view's
     * pixel size by textSize / 100.
     */
    public int textSize;

    /**
     * Derived from the strobe seek bar as 15 minus its progress, so progress 0..14 gives 15 down
     * to 1.
     */
    public int strobeInterval;

    /**
     * Camera used for the torch; setTorch does nothing while this is null.
     */
    public String cameraId;
    public AdView adRequester;
    public ConsentForm consentForm;

    public FrameLayout adView;

    public int tickCount = 0;

    /**
     * Set to true in onCreate and cleared there for saved modes 1, 4 and 5; showSimpleMode
     * switches the torch on by itself only when this is false.
     */
    public boolean autoTurn;
    public CameraManager mCameraManager;
    public TorchStateCallback torchCallback;

    /**
     * Selects which dialog SettingsDialogFragment builds: 1 menu, 8 settings, 9 policy, 10 text
     * size.
     */
    public int dialogType;
    /**
     * The dialog most recently built by the fragment; building a new one dismisses this one first
     * if it is showing.
     */
    public AlertDialog alertDialog;

    /**
     * Monitor color components, 0..255 each, defaulting to white and saved under "r", "g" and "b".
     */
    public int r;
    public int g;
    public int b;
    /**
     * When false, the settings dialog hides its consent row.
     */
    public boolean showPolicyItem;

    /**
     * Saved under "persAd", default 0.
     */
    public int adPersonalization;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 縦向きに固定
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Defaults are set first, so any key missing from preferences keeps them; the loop makes
        // set {true, true, false, true} by turning off only index 2.
        textSize = 100;
        r = 255;
        g = 255;
        b = 255;
        for (int i = 0; i < 4; i++) {
            set[i] = !(i == 2);
        }
        mode = 0;

        Gson gson = new Gson();
        // The flags are stored as a JSON array string; when the key is absent the defaults from
        // the loop stay in place.
        SharedPreferences settings = getSharedPreferences("saveData", MODE_PRIVATE);
        String data = settings.getString("set", null);
        if (data != null) {
            set = gson.fromJson(data, new BooleanArrayHolder().getType());
        }
        // Each getInt falls back to the same default as above when the key was never saved.
        textSize = settings.getInt("textSize", 100);
        mode = settings.getInt("modeMenu", 0);
        r = settings.getInt("r", 255);
        g = settings.getInt("g", 255);
        b = settings.getInt("b", 255);
        adPersonalization = settings.getInt("persAd", 0);

        autoTurn = true;
        // Flag 3 decides whether the window keeps the screen on for as long as this activity is
        // shown.
        if (set[3]) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Only with flag 2 on is the saved mode reopened; otherwise the app always starts in
        // simple mode.
        if (set[2]) {
            switch (mode) {
                case 0:
                    showSimpleMode();
                    break;
                case 1:
                    autoTurn = false;
                    showTouchMode();
                    break;
                case 2:
                    showStrobeMode();
                    break;
                case 3:
                    showSosMode();
                    break;
                case 4:
                    autoTurn = false;
                    showMonitorMode();
                    break;
                case 5:
                    autoTurn = false;
                    showRainbowMode();
                    break;
            }
        } else showSimpleMode();

        mCameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        torchCallback = new TorchStateCallback(MainActivity.this);
        // The callback is registered on a Handler bound to the calling thread, and onDestroy
        // unregisters it.
        mCameraManager.registerTorchCallback(torchCallback, new Handler());

        // request the consent status update
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        ConsentUpdateListener updateListener = new ConsentUpdateListener(this);
        String message;
        // The logged message depends only on whether this device is already a test device; if not,
        // it prints the hashed id needed to register it.
        if (consentInformation.isTestDevice()) {
            message = "This request is sent from a test device.";
        } else {
            message = "Use ConsentInformation.getInstance(context).addTestDevice(\"" + consentInformation.getHashedDeviceId()
                    + "\") to get test ads on this device.";
        }
        Log.i("ConsentInformation", message);
        // The update task runs with the publisher ids and reports its result to
        // ConsentUpdateListener, which holds this activity.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors",
                consentInformation, Arrays.asList(publisherIds), updateListener).execute();

    }

    /**
     * A CameraAccessException is only printed, so a failed switch leaves the torch as it was and
     * the caller gets no signal.
     */
    public final void setTorch(boolean on) {
        Log.e("id", "cameraId=" + cameraId);
        if (cameraId != null) {
            try {
                mCameraManager.setTorchMode(cameraId, on);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Three seek bars edit one shared rgb array. The array drives the preview color, the number
     * labels and the text color, and it is copied into r, g and b on every change.
     */
    public final void showMonitorMode() {
        setContentView(R.layout.monitor_main);
        mode = 4;

        scaleTexts();
        ((TextView) findViewById(R.id.title2)).setText(String.format("＞ %s", getString(R.string.screen)));

        initAds();

        // Local copy of the saved color; all three seek listeners capture this array and write
        // into it by channel index.
        int[] rgb = {r, g, b};
        updateTextColor(rgb);

        final int[] seekId = {
                R.id.seekR,
                R.id.seekG,
                R.id.seekB
        };
        int[] rgbId = {
                R.id.red,
                R.id.green,
                R.id.blue,
                R.id.red2,
                R.id.green2,
                R.id.blue2
        };

        SeekBar[] seekBar = new SeekBar[3];
        final LinearLayout colorLay = findViewById(R.id.colorLay);
        colorLay.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
        // The number labels are red2, green2 and blue2 (offset 3 in rgbId), and each bar's tag
        // stores its channel index for the shared listener code.
        for (int i = 0; i < 3; i++) {
            TextView textView = findViewById(rgbId[i + 3]);
            textView.setText(String.valueOf(rgb[i]));

            seekBar[i] = findViewById(seekId[i]);
            seekBar[i].setTag(i);
            seekBar[i].setMax(255);
            // The progress is set before the listener is attached, so the initial value neither
            // triggers a save nor rewrites the colors.
            seekBar[i].setProgress(rgb[i]);
            seekBar[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Example: moving green to 128 with red 255 and blue 0 gives {255, 128, 0}.
                    // The preview turns orange, and the luma is (76245 + 75136) / 1000 = 151, so
                    // the text turns black.
                    rgb[(Integer) seekBar.getTag()] = progress;
                    textView.setText(String.valueOf(progress));

                    colorLay.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                    updateTextColor(rgb);
                    r = rgb[0];
                    g = rgb[1];
                    b = rgb[2];
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { /**/ }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Saving waits until the finger lifts, so dragging does not write preferences
                    // on every step.
                    TextView wall = findViewById(R.id.wallLay);
                    wall.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                    r = rgb[0];
                    g = rgb[1];
                    b = rgb[2];
                    saveSettings(MainActivity.this);
                }
            });
        }

        final TextView wall = findViewById(R.id.wallLay);
        wall.setVisibility(View.GONE);

        final Switch switch1 = findViewById(R.id.switch1);
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning the switch on covers the screen with the chosen color at full
                // brightness. Turning it off does nothing here; the wall's tap handler undoes the
                // effect.
                if (isChecked) {
                    wall.setBackgroundColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                    wall.setVisibility(View.VISIBLE);
                    setScreenBrightness(MainActivity.this, 1f);
                }
            }
        });

        wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brightness -1 hands control back to the system setting, and unchecking the
                // switch lets it be turned on again; the listener ignores the false value.
                wall.setVisibility(View.GONE);
                setScreenBrightness(MainActivity.this, -1f);
                switch1.setChecked(false);
            }
        });

        setupMenuButton();
    }

    public int initialMode = 1;
    public Timer mTimer;
    public Handler mHandler = new Handler();

    /**
     * The period is in milliseconds. Any running timer is cancelled first, so only one runs. A new
     * FlashPatternTask is created every time, because a TimerTask can be scheduled only once, and
     * this also gives each run fresh task fields.
     */
    public final void startFlashing(int time) {
        stopFlashing();
        mTimer = new Timer();
        FlashPatternTask timerTask = new FlashPatternTask();
        mTimer.schedule(timerTask, 0, time);
    }

    /**
     * Does nothing when no timer exists. Cancelling stops future ticks, but a step already posted
     * to mHandler can still run.
     */
    public final void stopFlashing() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * While the wall is visible, flashing runs with a 200 ms tick; tapping the wall hides it,
     * restores brightness and stops the timer.
     */
    public final void showRainbowMode() {
        setContentView(R.layout.rainbow_main);
        mode = 5;

        scaleTexts();
        ((TextView) findViewById(R.id.title2)).setText(String.format("＞ %s", getString(R.string.rainbow)));

        initAds();

        final TextView wall = findViewById(R.id.wall1);
        wall.setVisibility(View.GONE);
        final Switch switch1 = findViewById(R.id.switch1);
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    wall.setVisibility(View.VISIBLE);
                    setScreenBrightness(MainActivity.this, 1f);
                    startFlashing(200);
                }
            }
        });

        wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wall.setVisibility(View.GONE);
                setScreenBrightness(MainActivity.this, -1f);
                switch1.setChecked(false);
                stopFlashing();
            }
        });

        setupMenuButton();

    }

    /**
     * Uses the weighted brightness 0.299 R + 0.587 G + 0.114 B in integer form. Example: pure red
     * gives 76245 / 1000 = 76, under 128, so white; pure green gives 149, so black.
     */
    public final void updateTextColor(int[] rgb) {
        // white text on dark colors, black text on light colors
        int textColor = ((rgb[0] * 299) + (rgb[1] * 587) + (rgb[2] * 114)) / 1000 < 128 ? Color.WHITE : Color.BLACK;
        // Every id here is looked up in the current layout, which only the monitor screen
        // provides; updateTextColor is only called from showMonitorMode and its seek listener.
        int[] rgbText = {
                R.id.textView,
                R.id.red,
                R.id.green,
                R.id.blue,
                R.id.red2,
                R.id.green2,
                R.id.blue2
        };
        for (int id : rgbText) {
            TextView t = findViewById(id);
            t.setTextColor(textColor);
        }
    }

    /**
     * Each show method calls this after setContentView, because the menu view is re-inflated with
     * every layout and arrives without a listener.
     */
    public final void setupMenuButton() {
        ImageView menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrate(MainActivity.this);
                showDialog(MainActivity.this, 1);
            }
        });
    }

    /**
     * Scales from the view's current pixel size, so a second call on the same view compounds: at
     * 150 %, a 40 px title becomes 60 px, then 90 px. Each show method inflates fresh views first,
     * which keeps it to one pass per view.
     */
    public final void scaleText(TextView textView) {
        float s = textView.getTextSize() * (textSize / 100f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
    }

    public final void scaleTexts() {
        int[] textId;

        // Each layout has a different set of text views. Modes 0, 1, 3 and 5 scale only the
        // titles, mode 2 adds the strobe label, and every other value falls to the monitor list.
        if (mode == 0 || mode == 1 || mode == 3 || mode == 5) {
            textId = new int[]{
                    R.id.title,
                    R.id.title2
            };
        } else if (mode == 2) {
            textId = new int[]{
                    R.id.title,
                    R.id.title2,
                    R.id.textView
            };
        } else {
            textId = new int[]{
                    R.id.title,
                    R.id.title2,
                    R.id.textView,
                    R.id.red,
                    R.id.red2,
                    R.id.green,
                    R.id.green2,
                    R.id.blue,
                    R.id.blue2
            };
        }

        for (int i = 0; i < textId.length; i++) {
            scaleText(findViewById(textId[i]));
        }
    }

    /**
     * Flashing starts at once with a 25 ms tick. The switch is checked before its listener is
     * attached, so that setChecked call does not start a second run.
     */
    public final void showSosMode() {
        setContentView(R.layout.activity_main);
        mode = 3;

        scaleTexts();
        ((TextView) findViewById(R.id.title2)).setText(String.format("＞ %s", getString(R.string.sos)));

        initAds();

        final Switch switch1 = findViewById(R.id.switch1);
        switch1.setChecked(true);
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning the switch back on resets the same run state as the initial start, so a
                // new run does not carry values left by the previous one.
                if (isChecked) {
                    flashLimit = 10;
                    sosIndex = 0;
                    tickCount = 0;
                    torchLit = false;
                    startFlashing(25);
                } else {
                    // Stopping the timer alone could leave the torch lit, so it is switched off
                    // explicitly.
                    stopFlashing();
                    setTorch(false);
                }
            }
        });


        setupMenuButton();
        torchLit = false;
        tickCount = 0;
        sosIndex = 0;
        flashLimit = 10;
        startFlashing(25);
    }

    /**
     * SOS run state; showSosMode and its switch reset all three before every start.
     */
    public boolean torchLit = false;
    public int sosIndex = 0;
    public int flashLimit = 10;

    /**
     * Flashing starts with a 5 ms tick as soon as the screen is built; the seek bar only changes
     * strobeInterval and its label.
     */
    public final void showStrobeMode() {
        setContentView(R.layout.stolobo_main);
        mode = 2;

        scaleTexts();
        ((TextView) findViewById(R.id.title2)).setText(String.format("＞ %s", getString(R.string.strobe)));

        initAds();

        strobeInterval = 5;
        final Switch switch1 = findViewById(R.id.switch1);
        switch1.setChecked(true);
        final TextView textView = findViewById(R.id.textView);
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) startFlashing(5);
                else {
                    stopFlashing();
                    setTorch(false);
                }
            }
        });

        // Example: the default interval 5 shows progress 10; dragging to 14 gives interval 1, and
        // dragging to 0 gives 15.
        textView.setText(String.valueOf(15 - strobeInterval));
        SeekBar seekBar = findViewById(R.id.seekBar);
        seekBar.setMax(14);
        seekBar.setProgress(15 - strobeInterval);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                strobeInterval = 15 - i;
                textView.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { /**/ }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { /**/ }
        });

        startFlashing(5);
        setupMenuButton();
    }

    public final void showSimpleMode() {
        setContentView(R.layout.activity_main);
        mode = 0;

        scaleTexts();
        initAds();

        ((TextView) findViewById(R.id.title2)).setText(String.format("＞ %s", getString(R.string.simple)));

        final Switch switch1 = findViewById(R.id.switch1);
        // Checked before the listener is attached, so no setTorch call happens here; the torch is
        // switched on below only when autoTurn is false.
        switch1.setChecked(true);
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setTorch(isChecked);
            }
        });

        setupMenuButton();

        if (!autoTurn) setTorch(true);
    }

    public final void showTouchMode() {
        setContentView(R.layout.touch_main);
        mode = 1;

        scaleTexts();
        ((TextView) findViewById(R.id.title2)).setText(String.format("＞ %s", getString(R.string.touch)));

        initAds();

        CustomImageView imageView = findViewById(R.id.imageView);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.e("log", "event=" + motionEvent.getAction());
                // The torch follows the finger: on at ACTION_DOWN, off at ACTION_UP.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    setTorch(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setTorch(false);
                }
                // Returning false leaves the event to the view's own touch handling.
                return false;
            }
        });

        // Registering a click listener marks the view clickable, which on a standard view keeps it
        // receiving the rest of the gesture after ACTION_DOWN.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        imageView.setBackgroundResource(R.drawable.button_color_white);
        setupMenuButton();
    }


    public final void initAds() {
        NoOpListener listener = NoOpListener.INSTANCE;
        MobileAdsSettingManager settings = MobileAdsSettingManager.getInstance();
        // All three branches run under the settings lock. A call made during initialization queues
        // the listener, a call made after it delivers the stored status at once, and only a call
        // made before either starts initialization.
        synchronized (settings.lock) {
            if (settings.initializing) {
                MobileAdsSettingManager.getInstance().listeners.add(listener);
            } else if (settings.initialized) {
                listener.onInitializationComplete(settings.getInitializationStatus());
            } else {
                // The flag is raised before the work starts, so any later call takes the queueing
                // branch.
                settings.initializing = true;
                MobileAdsSettingManager.getInstance().listeners.add(listener);

                try {
                    if (AdaptersInitializer.instance == null) {
                        AdaptersInitializer.instance = new AdaptersInitializer();
                    }
                    AdaptersInitializer.instance.initialize(this, null);
                    settings.connect(this);
                    settings.manager.setInitializationCallback(new InitializationCompleteCallback(settings));
                    settings.manager.setAdapterCreator(new AdapterCreator());
                    settings.manager.initialize();
                    settings.manager.loadAppSettings(null, new ObjectWrapper<>(null));
                    Flag.initialize(this);
                    // When the initialization flag is off and the version string does not end in
                    // "0", the status is built here and delivered to the listener through the
                    // main-thread handler instead of the callback.
                    if (!ClientSingletons.INSTANCE.flags.get(Flag.INITIALIZATION_AVAILABLE).booleanValue() && !settings.getVersionString().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settings.status = new AdsInitializationStatus(settings);
                        MainThread.handler.post(new InitializationStatusDelivery(settings, listener));
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The container is looked up on every call, because each layout has its own adView;
        // AdBannerSetup is posted to run later on the UI thread rather than inside this call.
        adView = findViewById(R.id.adView);
        adView.post(new AdBannerSetup(this));
    }

    @Override
    public void onDestroy() {
        // The torch is switched off, the flash timer stopped and the torch callback unregistered
        // before the activity goes away.
        setTorch(false);
        stopFlashing();
        mCameraManager.unregisterTorchCallback(torchCallback);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // In touch mode the torch is held on only while pressed, so it is switched off when the
        // activity leaves the foreground.
        if (mode == 1) setTorch(false);
        super.onPause();
    }

    /**
     * Each startFlashing call creates one of these, so its pattern and color fields start fresh
     * for every run. run is called on the Timer's thread and only posts a FlashPatternStep to
     * mHandler, which runs it on the main thread.
     */
    public class FlashPatternTask extends TimerTask {
        public int pattern[] = {10, 10, 10, 10, 10, 10, 25, 40, 10, 40, 10, 40, 20, 10, 10, 10, 10, 10, 40, 10};
        public int red = 25500;
        public int phase = 0;
        public int blue = 0;
        public int green = 0;
        public int ticksPerPhase = 100;
        public MainActivity activity = MainActivity.this;

        @Override
        public void run() {
            mHandler.post(new FlashPatternStep(this));
        }
    }

    public static class SettingsDialogFragment extends DialogFragment {
        public MainActivity mainActivity;
        public AlertDialog.Builder builder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (getActivity() != null) {
                mainActivity = (MainActivity) getActivity();

                // Only one dialog is kept open at a time: a dialog still showing is dismissed
                // before the new one is built.
                if (mainActivity.alertDialog != null && mainActivity.alertDialog.isShowing()) {
                    mainActivity.alertDialog.dismiss();
                }
                builder = new AlertDialog.Builder(getActivity(), R.style.custom_alert_dialog);
            }

            // Menu dialog: nine rows, each with an icon and a label whose text is scaled like the
            // main screen.
            if (mainActivity.dialogType == 1) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View dialogView = inflater.inflate(R.layout.dialog_menu1, null);
                dialogView.findViewById(R.id.line).setBackgroundColor(Color.WHITE);

                LinearLayout[] lay = new LinearLayout[9];
                ImageView[] img = new ImageView[9];
                int[] layId = {
                        R.id.lay1,
                        R.id.lay2,
                        R.id.lay3,
                        R.id.lay4,
                        R.id.lay5,
                        R.id.lay6,
                        R.id.lay7,
                        R.id.lay8,
                        R.id.lay9
                };
                int[] imgId = {
                        R.id.imageView1,
                        R.id.imageView2,
                        R.id.imageView3,
                        R.id.imageView4,
                        R.id.imageView5,
                        R.id.imageView6,
                        R.id.imageView7,
                        R.id.imageView8,
                        R.id.imageView9
                };

                int[] textId = {
                        R.id.textView1,
                        R.id.textView2,
                        R.id.textView3,
                        R.id.textView4,
                        R.id.textView5,
                        R.id.textView6,
                        R.id.textView7,
                        R.id.textView8,
                        R.id.textView9
                };

                for (int i = 0; i < 9; i++) {
                    lay[i] = dialogView.findViewById(layId[i]);
                    img[i] = dialogView.findViewById(imgId[i]);
                    mainActivity.scaleText(dialogView.findViewById(textId[i]));
                }

                mainActivity.scaleText(dialogView.findViewById(R.id.title));

                // Row mapping: 0 simple, 1 touch, 2 strobe, 3 SOS, 4 settings, 5 policy, 6 text
                // size, 7 monitor, 8 rainbow.
                lay[8].setOnClickListener(new RainbowModeListener(this));

                lay[6].setOnClickListener(new TextSizeDialogOpener(this));

                lay[0].setOnClickListener(new SimpleModeListener(this));

                lay[1].setOnClickListener(new TouchModeListener(this));

                lay[2].setOnClickListener(new StrobeModeListener(this));
                lay[3].setOnClickListener(new SosModeListener(this));

                lay[7].setOnClickListener(new MonitorModeListener(this));

                lay[4].setOnClickListener(new SettingsDialogOpener(this));

                lay[5].setOnClickListener(new PolicyDialogOpener(this));

                ImageView imageView = dialogView.findViewById(R.id.back);
                imageView.setOnClickListener(new MenuCloseListener(this));
                imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                builder.setView(dialogView);
            } else if (mainActivity.dialogType == 8) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View dialogView = inflater.inflate(R.layout.dialog_setting, null);

                LinearLayout[] lay = new LinearLayout[4];
                TextView[] text = new TextView[4];
                Switch[] switch1 = new Switch[4];
                int[] layId = {
                        R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4
                };
                int[] switchId = {
                        R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4
                };
                int[] textId = {
                        R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4
                };

                mainActivity.scaleText(dialogView.findViewById(R.id.title));

                // Each switch starts from set[i]. Tapping anywhere on the row toggles the switch,
                // and the switch's listener handles the change; index 3 gets its own listener
                // type.
                for (int i = 0; i < 4; i++) {
                    lay[i] = dialogView.findViewById(layId[i]);
                    switch1[i] = dialogView.findViewById(switchId[i]);
                    switch1[i].setChecked(mainActivity.set[i]);
                    text[i] = dialogView.findViewById(textId[i]);
                    mainActivity.scaleText(dialogView.findViewById(textId[i]));
                    lay[i].setOnClickListener(new SwitchToggleListener(switch1, i));
                    if (i == 3)
                        switch1[i].setOnCheckedChangeListener(new FlagCheckListener(this, i));
                    else
                        switch1[i].setOnCheckedChangeListener(new FlagToggleListener(this, i));
                }

                // Row 1 is hidden, so flag 1 keeps its loaded value with no switch the user can
                // reach.
                lay[1].setVisibility(View.GONE);

                LinearLayout lay5 = dialogView.findViewById(R.id.lay5);
                lay5.setOnClickListener(new ConsentFormOpener(this));
                // The consent row is shown only when showPolicyItem is true.
                if (!mainActivity.showPolicyItem) lay5.setVisibility(View.GONE);

                ImageView imageView = dialogView.findViewById(R.id.back);
                imageView.setOnClickListener(new SettingsCloseListener(this));

                builder.setView(dialogView);
            } else if (mainActivity.dialogType == 9) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View dialogView = inflater.inflate(R.layout.diialog_policy, null);

                mainActivity.scaleText(dialogView.findViewById(R.id.text));
                mainActivity.scaleText(dialogView.findViewById(R.id.tex2));

                TextView no = dialogView.findViewById(R.id.yes);
                no.setOnClickListener(new PolicyCloseListener(this));
                mainActivity.scaleText(no);

                builder.setView(dialogView);
            } else if (mainActivity.dialogType == 10) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View dialogView = inflater.inflate(R.layout.diialog_font, null);

                final TextView sizeText = dialogView.findViewById(R.id.tex2);
                // pre keeps the size from before editing, so the cancel button can restore it; the
                // bar covers 0..300 percent.
                int pre = mainActivity.textSize;
                sizeText.setText(String.format(Locale.US, "%d %%", mainActivity.textSize));

                SeekBar seek = dialogView.findViewById(R.id.seekBar);
                seek.setMax(300);
                seek.setProgress(mainActivity.textSize);
                seek.setOnSeekBarChangeListener(new TextSizeSeekListener(this, sizeText));

                TextView yes = dialogView.findViewById(R.id.yes);
                yes.setOnClickListener(new TextSizeSaveListener(this));
                mainActivity.scaleText(yes);

                TextView no = dialogView.findViewById(R.id.no);
                no.setOnClickListener(new TextSizeRestoreListener(this, pre));
                mainActivity.scaleText(no);

                builder.setView(dialogView);
            }

            // The dialog is shown first, and the new size and position are then applied through
            // setAttributes.
            mainActivity.alertDialog = builder.create();

            if (mainActivity.dialogType == 1)
                mainActivity.alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

            mainActivity.alertDialog.show();

            WindowManager.LayoutParams params = mainActivity.alertDialog.getWindow().getAttributes();
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            if (mainActivity.dialogType == 1) {
                // Example: on a 1080 px wide screen the menu is 864 px wide and full height,
                // pinned to the top right; every other dialog takes the full width.
                int displayWidth = (int) (metrics.widthPixels * 0.8);
                mainActivity.alertDialog.getWindow().setGravity(Gravity.END | Gravity.TOP);
                int displayHeight = metrics.heightPixels;
                params.width = displayWidth;
                params.height = displayHeight;
            } else {
                // The text-size dialog sits at the bottom and ignores outside taps, so it closes
                // only through its save or restore button.
                if (mainActivity.dialogType == 10) {
                    mainActivity.alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                    mainActivity.alertDialog.setCanceledOnTouchOutside(false);
                }
                params.width = metrics.widthPixels;
            }
            mainActivity.alertDialog.getWindow().setAttributes(params);

            // Returns true for every key, so the dialog's default key handling never runs; back
            // dismisses every dialog except the text-size one.
            mainActivity.alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // バックキーの無効化
                    if (i == KeyEvent.KEYCODE_BACK) {
                        if (mainActivity.dialogType != 10) {
                            mainActivity.alertDialog.dismiss();
                        }
                    }
                    return true;
                }
            });
            return mainActivity.alertDialog;
        }

        /**
         * Closes the current dialog and gives the tap feedback vibration, which runs only when
         * flag 0 is on.
         */
        public final void dismissDialog() {
            mainActivity.alertDialog.dismiss();
            vibrate(mainActivity);
        }

        /**
         * For mode values 0 through 4, calls the matching show method, which re-inflates the
         * layout and applies the current text scaling again.
         */
        public final void reopenMode() {
            if (mainActivity.mode == 0) mainActivity.showSimpleMode();
            else if (mainActivity.mode == 1) mainActivity.showTouchMode();
            else if (mainActivity.mode == 2) mainActivity.showStrobeMode();
            else if (mainActivity.mode == 3) mainActivity.showSosMode();
            else if (mainActivity.mode == 4) mainActivity.showMonitorMode();
        }
    }

    /**
     * Each call creates a new fragment, whose onCreateDialog dismisses any dialog still showing.
     */
    public static void showDialog(MainActivity activity, int type) {
        // This must be set before the fragment builds its dialog, because onCreateDialog reads it.
        activity.dialogType = type;
        FragmentManager fm = activity.getSupportFragmentManager();
        DialogFragment newFragment = new SettingsDialogFragment();
        newFragment.show(fm, "test alert dialog");
    }


    public static void vibrate(MainActivity activity) {
        // Vibration is skipped entirely when flag 0 is off.
        if (activity.set[0]) {
            try {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) vibrator.vibrate(20); // Vibrate for 20 milliseconds.
            } catch (NullPointerException e) {
                Log.e("exception", "null");
            }
        }
    }

    /**
     * f is the window brightness: 1 forces full brightness, and -1, used to undo it, leaves the
     * system setting in charge.
     */
    public static void setScreenBrightness(MainActivity activity, float f) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = f;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Writes every persisted field under the keys onCreate reads, with the flags as a JSON array.
     * apply commits in memory at once and writes to disk asynchronously.
     */
    public static void saveSettings(MainActivity activity) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = activity.getSharedPreferences("saveData", MODE_PRIVATE).edit();
        editor.putString("set", gson.toJson(activity.set));
        editor.putInt("textSize", activity.textSize);
        editor.putInt("modeMenu", activity.mode);
        editor.putInt("r", activity.r);
        editor.putInt("g", activity.g);
        editor.putInt("b", activity.b);
        editor.putInt("persAd", activity.adPersonalization);
        editor.apply();
    }

    /**
     * If the URL constructor throws, privacyUrl stays null and is passed on as is. The form offers
     * both personalized and non-personalized ads and reports its result to
     * ConsentFormResultListener.
     */
    public static ConsentForm createConsentForm(MainActivity activity, Context context) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policy.example/index.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl);
        builder.withListener(new ConsentFormResultListener(activity, context));
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        return new ConsentForm(builder, null);
    }

}
