package app.ui.handlers;

import android.graphics.Color;
import android.widget.TextView;

import com.obrolia.smartlight.MainActivity;
import com.obrolia.smartlight.R;

/** Timer tick: flashes the torch in modes 2 and 3 and cycles the wall1 background color in mode 5. */
public final class FlashPatternStep implements Runnable {
    public final MainActivity.FlashPatternTask state;

    public FlashPatternStep(MainActivity.FlashPatternTask state) {
        this.state = state;
    }

    @Override
    public final void run() {
        // A tick that arrives after the timer has been cleared does nothing.
        if (state.activity.mTimer == null) {
            return;
        }
        if (state.activity.mode == 2) {
            state.activity.sosCounter++;
            // The torch is lit while this is 0. With strobeInterval 3, counts 0–2 and 6–8 light
            // it, and 3–5 leave it dark.
            int interval = (state.activity.sosCounter / state.activity.strobeInterval) % 2;
            if (interval == 0) {
                // sosPhase holds the last torch state, so setTorch runs only when the state
                // changes.
                if (!state.activity.sosPhase) {
                    state.activity.setTorch(true);
                    state.activity.sosPhase = true;
                }
            } else if (state.activity.sosPhase) {
                state.activity.setTorch(false);
                state.activity.sosPhase = false;
            }
            // Resets the counter long before it could overflow an int.
            if (state.activity.sosCounter > 5000000) {
                state.activity.sosCounter = 0;
            }
        } else if (state.activity.mode == 3) {
            state.activity.sosCounter++;
            // flashLimit is an absolute tick count. Each step adds the next pattern entry to it.
            if (state.activity.sosCounter > state.activity.flashLimit) {
                // An even sosIndex lights the torch and adds pattern[odd] as the lit time. An odd
                // one darkens it and adds pattern[even] as the gap, so pattern needs at least 19
                // entries.
                if (state.activity.sosIndex % 2 == 0) {
                    if (!state.activity.sosPhase) {
                        state.activity.setTorch(true);
                        state.activity.sosPhase = true;
                        if (state.activity.sosIndex >= 18) {
                            // Restarts as if the first lit step had just begun, so the next off
                            // comes after pattern[1] ticks.
                            state.activity.flashLimit = state.pattern[1] + state.pattern[0];
                            state.activity.sosIndex = 1;
                            state.activity.sosCounter = state.pattern[0] + 1;
                        } else {
                            state.activity.sosIndex = state.activity.sosIndex + 1;
                            state.activity.flashLimit = state.pattern[state.activity.sosIndex] + state.activity.flashLimit;
                        }
                    }
                } else if (state.activity.sosPhase) {
                    state.activity.setTorch(false);
                    state.activity.sosPhase = false;
                    state.activity.sosIndex = state.activity.sosIndex + 1;
                    state.activity.flashLimit = state.pattern[state.activity.sosIndex] + state.activity.flashLimit;
                }
            }
        } else if (state.activity.mode == 5) {
            state.activity.sosCounter++;
            // lastStep moves through 0–6, advancing once every pauseMillis ticks.
            if (state.activity.sosCounter > state.pauseMillis - 1) {
                state.activity.sosCounter = 0;
                state.lastStep++;
                if (state.lastStep > 6) {
                    state.lastStep = 0;
                }
            }
            int half;
            // Channels are kept ×100 so small per-tick steps add up, and pauseMillis must be
            // nonzero. With pauseMillis 50, case 0 adds 2×165 = 330 per tick, which is 165 in
            // color over one step.
            switch (state.lastStep) {
                case 0:
                    half = state.step;
                    int inc = 100 / state.pauseMillis;
                    state.step = (inc * 165) + half;
                    break;
                case 1:
                    half = state.step;
                    int inc2 = 100 / state.pauseMillis;
                    state.step = (inc2 * 90) + half;
                    break;
                case 2:
                    half = state.cycleMillis;
                    state.cycleMillis = half - ((100 / state.pauseMillis) * 255);
                    state.step -= (100 / state.pauseMillis) * 127;
                    break;
                case 3:
                    half = state.step;
                    int inc3 = 100 / state.pauseMillis;
                    state.step = (inc3 * 127) + half;
                    state.stepCount += (100 / state.pauseMillis) * 255;
                    break;
                case 4:
                    half = state.step;
                    int inc4 = 100 / state.pauseMillis;
                    state.step = half - (255 * inc4);
                    break;
                case 5:
                case 6:
                    state.cycleMillis = state.cycleMillis + ((100 / state.pauseMillis) * 127);
                    state.stepCount -= (100 / state.pauseMillis) * 128;
                    break;
            }
            // Values are clamped only at zero.
            if (state.cycleMillis < 0) {
                state.cycleMillis = 0;
            }
            if (state.step < 0) {
                state.step = 0;
            }
            if (state.stepCount < 0) {
                state.stepCount = 0;
            }
            ((TextView) state.activity.findViewById(R.id.wall1)).setBackgroundColor(Color.rgb(state.cycleMillis / 100, state.step / 100, state.stepCount / 100));
        }
    }
}
