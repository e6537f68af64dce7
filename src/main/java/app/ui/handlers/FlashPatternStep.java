/*
 * Runs one tick of the activity's flashing timer. It reads and writes counters kept on
 * MainActivity (tickCount, torchLit, sosIndex, flashLimit, strobeInterval) and colour state kept
 * on the FlashPatternTask (phase, red, green, blue, ticksPerPhase, pattern). The activity's mode
 * picks the behaviour: 2 strobes the torch in equal lit and dark runs, 3 walks a table of lit and
 * dark durations, and 5 fades the wall1 background through seven colour steps. Clearing the
 * activity's mTimer turns every later tick into a no-op.
 */
package app.ui.handlers;

import android.graphics.Color;

import com.obrolia.smartlight.MainActivity;
import com.obrolia.smartlight.R;

/** Timer tick: flashes the torch in modes 2 and 3 and cycles the wall1 background color in mode 5. */
public final class FlashPatternStep implements Runnable {
    /**
     * All changing state lives on this task and its activity, not on the step, so a new step built
     * for each tick, as the tests do, carries on where the last one stopped.
     */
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
            // The count is raised before it is used, so a run started from 0 first tests tick 1.
            state.activity.tickCount++;
            // The torch is lit while this is 0. With strobeInterval 3, counts 0–2 and 6–8 light
            // it, and 3–5 leave it dark.
            int interval = (state.activity.tickCount / state.activity.strobeInterval) % 2;
            if (interval == 0) {
                // torchLit holds the last torch state, so setTorch runs only when the state
                // changes.
                if (!state.activity.torchLit) {
                    state.activity.setTorch(true);
                    state.activity.torchLit = true;
                }
            } else if (state.activity.torchLit) {
                state.activity.setTorch(false);
                state.activity.torchLit = false;
            }
            // Resets the counter long before it could overflow an int.
            if (state.activity.tickCount > 5000000) {
                // Counting restarts at 0, which is the start of a lit run.
                state.activity.tickCount = 0;
            }
        } else if (state.activity.mode == 3) {
            state.activity.tickCount++;
            // flashLimit is an absolute tick count. Each step adds the next pattern entry to it.
            if (state.activity.tickCount > state.activity.flashLimit) {
                // An even sosIndex lights the torch and adds pattern[odd] as the lit time. An odd
                // one darkens it and adds pattern[even] as the gap, so pattern needs at least 19
                // entries.
                if (state.activity.sosIndex % 2 == 0) {
                    // Lighting happens only while the torch is dark. Example with flashLimit 10
                    // and sosIndex 0: tick 11 lights it, sosIndex becomes 1 and flashLimit becomes
                    // 10 + pattern[1]. Once the count passes that, the odd branch darkens it and
                    // adds pattern[2].
                    if (!state.activity.torchLit) {
                        state.activity.setTorch(true);
                        state.activity.torchLit = true;
                        // Index 18 lights the first flash of the next round, so the gap before it
                        // is the pattern[18] added by the preceding dark step, not pattern[0].
                        if (state.activity.sosIndex >= 18) {
                            // Restarts as if the first lit step had just begun, so the next off
                            // comes after pattern[1] ticks.
                            state.activity.flashLimit = state.pattern[1] + state.pattern[0];
                            state.activity.sosIndex = 1;
                            state.activity.tickCount = state.pattern[0] + 1;
                        } else {
                            state.activity.sosIndex = state.activity.sosIndex + 1;
                            state.activity.flashLimit = state.pattern[state.activity.sosIndex] + state.activity.flashLimit;
                        }
                    }
                } else if (state.activity.torchLit) {
                    state.activity.setTorch(false);
                    state.activity.torchLit = false;
                    state.activity.sosIndex = state.activity.sosIndex + 1;
                    state.activity.flashLimit = state.pattern[state.activity.sosIndex] + state.activity.flashLimit;
                }
            }
        } else if (state.activity.mode == 5) {
            // tickCount is shared with the other modes. A leftover count at or above ticksPerPhase
            // advances phase on the very first tick.
            state.activity.tickCount++;
            // phase moves through 0–6, advancing once every ticksPerPhase ticks.
            if (state.activity.tickCount > state.ticksPerPhase - 1) {
                state.activity.tickCount = 0;
                state.phase++;
                if (state.phase > 6) {
                    state.phase = 0;
                }
            }
            // Channels are kept ×100 so small per-tick steps add up, and ticksPerPhase must be
            // nonzero. With ticksPerPhase 50, case 0 adds 2×165 = 330 per tick, which is 165 in
            // color over one step.
            switch (state.phase) {
                case 0:
                    state.green += (100 / state.ticksPerPhase) * 165;
                    break;
                case 1:
                    state.green += (100 / state.ticksPerPhase) * 90;
                    break;
                case 2:
                    state.red -= (100 / state.ticksPerPhase) * 255;
                    state.green -= (100 / state.ticksPerPhase) * 127;
                    break;
                case 3:
                    state.green += (100 / state.ticksPerPhase) * 127;
                    state.blue += (100 / state.ticksPerPhase) * 255;
                    break;
                case 4:
                    state.green -= (100 / state.ticksPerPhase) * 255;
                    break;
                case 5:
                // Phases 5 and 6 apply the same step, so this fade runs for two phases.
                case 6:
                    state.red += (100 / state.ticksPerPhase) * 127;
                    state.blue -= (100 / state.ticksPerPhase) * 128;
                    break;
            }
            // Values are clamped only at zero.
            if (state.red < 0) {
                state.red = 0;
            }
            if (state.green < 0) {
                state.green = 0;
            }
            if (state.blue < 0) {
                state.blue = 0;
            }
            // Dividing by 100 turns the scaled channels back into colour components. The view is
            // looked up again on every tick.
            state.activity.findViewById(R.id.wall1).setBackgroundColor(Color.rgb(state.red / 100, state.green / 100, state.blue / 100));
        }
    }
}
