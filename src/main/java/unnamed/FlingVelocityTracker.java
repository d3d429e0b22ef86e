/*
 * Turns a stream of motion events into fling requests for one FlingCallback. For each event,
 * trackVelocity looks up the minimum and maximum fling velocity for the event's source, device and
 * axis, and caches them in flingRange until any of the three changes. It then feeds the event to a
 * platform VelocityTracker, reads the velocity of the requested axis, scales it by the callback's
 * scroll factor, stops the current fling on a configuration or direction change, and starts a new
 * clamped fling when the speed reaches the minimum. Below API 34, events from the rotary encoder
 * source also get a velocity computed from a VelocityHistory ring buffer kept in a shared
 * registry.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.util.Map;

public final class FlingVelocityTracker {
    public final FlingCallback callback;
    public final Context context;
    /**
     * Holds [minimum, maximum] fling velocity for the cached source, device and axis; a minimum of
     * Integer.MAX_VALUE means this input cannot fling, and then no tracker is kept.
     */
    public final int[] flingRange;
    public int lastAxis;
    public int lastDeviceId;
    /**
     * Velocity of the last fling the callback accepted, or 0 when it refused; only its sign is
     * read, to detect a change of direction.
     */
    public float lastVelocity;
    public int lastSource;
    public VelocityTracker velocityTracker;

    /**
     * The cache keys start at -1, so a first event with real source, device and axis values
     * computes the fling range.
     */
    public FlingVelocityTracker(Context context, FlingCallback flingCallback) {
        int[] range = new int[2];
        this.flingRange = range;
        this.lastAxis = -1;
        this.lastSource = -1;
        this.lastDeviceId = -1;
        this.context = context;
        this.callback = flingCallback;
        range[0] = Integer.MAX_VALUE;
        range[1] = 0;
    }

    public final void trackVelocity(MotionEvent event, int axis) {
        boolean configChanged;
        int source = event.getSource();
        int deviceId = event.getDeviceId();
        // Same source, device and axis as last time: the cached range is reused and the
        // configuration counts as unchanged.
        if (this.lastSource == source && this.lastDeviceId == deviceId && this.lastAxis == axis) {
            configChanged = false;
        } else {
            Context context = this.context;
            ViewConfiguration viewConfig = ViewConfiguration.get(context);
            int minDeviceId = event.getDeviceId();
            int minSource = event.getSource();
            int sdkInt = Build.VERSION.SDK_INT;
            int minVelocity;
            if (sdkInt >= 34) {
                minVelocity = FlingApi34.getMinimumFlingVelocity(viewConfig, minDeviceId, axis, minSource);
            } else {
                InputDevice device = InputDevice.getDevice(minDeviceId);
                // A device that is gone, or has no motion range for this axis and source, gets
                // Integer.MAX_VALUE, which disables flinging further down.
                if (device != null && device.getMotionRange(axis, minSource) != null) {
                    Resources resources = context.getResources();
                    // Rotary encoder scrolling uses its own system dimension
                    int identifier;
                    if (minSource == 4194304 && axis == 26) {
                        identifier = resources.getIdentifier("config_viewMinRotaryEncoderFlingVelocity", "dimen",
                                "android");
                    } else {
                        identifier = -1;
                    }
                    // identifier -1 marks the non-rotary case, which uses the view configuration's
                    // scaled value; 0 is what getIdentifier returns when the dimension does not
                    // exist and disables flinging, as does a negative dimension.
                    if (identifier == -1) {
                        minVelocity = viewConfig.getScaledMinimumFlingVelocity();
                    } else if (identifier != 0) {
                        minVelocity = resources.getDimensionPixelSize(identifier);
                        if (minVelocity < 0) {
                            minVelocity = Integer.MAX_VALUE;
                        }
                    } else {
                        minVelocity = Integer.MAX_VALUE;
                    }
                } else {
                    minVelocity = Integer.MAX_VALUE;
                }
            }
            this.flingRange[0] = minVelocity;
            int maxDeviceId = event.getDeviceId();
            int maxSource = event.getSource();
            int maxVelocity;
            if (sdkInt >= 34) {
                maxVelocity = FlingApi34.getMaximumFlingVelocity(viewConfig, maxDeviceId, axis, maxSource);
            } else {
                InputDevice device = InputDevice.getDevice(maxDeviceId);
                if (device != null && device.getMotionRange(axis, maxSource) != null) {
                    Resources resources = context.getResources();
                    int identifier;
                    if (maxSource == 4194304 && axis == 26) {
                        identifier = resources.getIdentifier("config_viewMaxRotaryEncoderFlingVelocity", "dimen",
                                "android");
                    } else {
                        identifier = -1;
                    }
                    // Mirrors the minimum lookup, but each failure yields Integer.MIN_VALUE as the
                    // maximum instead of Integer.MAX_VALUE.
                    if (identifier == -1) {
                        maxVelocity = viewConfig.getScaledMaximumFlingVelocity();
                    } else if (identifier != 0) {
                        maxVelocity = resources.getDimensionPixelSize(identifier);
                        if (maxVelocity < 0) {
                            maxVelocity = Integer.MIN_VALUE;
                        }
                    } else {
                        maxVelocity = Integer.MIN_VALUE;
                    }
                } else {
                    maxVelocity = Integer.MIN_VALUE;
                }
            }
            this.flingRange[1] = maxVelocity;
            // The cache keys are stored only after both bounds are computed, and configChanged
            // makes the step below stop any running fling.
            this.lastSource = source;
            this.lastDeviceId = deviceId;
            this.lastAxis = axis;
            configChanged = true;
        }
        // When flinging is disabled the tracker is recycled and dropped, so a later event that can
        // fling obtains a fresh one.
        if (this.flingRange[0] == Integer.MAX_VALUE) {
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
                return;
            }
            return;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        VelocityTracker tracker = this.velocityTracker;
        Map<VelocityTracker, VelocityHistory> registry = VelocityTrackerRegistry.histories;
        tracker.addMovement(event);
        // Only below API 34 and only for the rotary source, each sample is also recorded in a
        // VelocityHistory kept per tracker in the shared registry map; the axis-velocity step
        // further down reads it back for axis 26.
        if (Build.VERSION.SDK_INT < 34 && event.getSource() == 4194304) {
            Map<VelocityTracker, VelocityHistory> histories = VelocityTrackerRegistry.histories;
            if (!histories.containsKey(tracker)) {
                histories.put(tracker, new VelocityHistory());
            }
            VelocityHistory history = histories.get(tracker);
            long[] times = history.times;
            long eventTime = event.getEventTime();
            // A gap of more than 40 ms since the newest stored sample starts a new gesture: the
            // history is emptied before this sample goes in.
            if (history.count != 0 && eventTime - times[history.index] > 40) {
                history.count = 0;
                history.velocity = 0.0f;
            }
            // Ring buffer of 20 slots: index moves to the slot for this sample and count stops at
            // 20, so the 21st sample overwrites the oldest.
            history.index = (history.index + 1) % 20;
            int count = history.count;
            if (count != 20) {
                history.count = count + 1;
            }
            history.values[history.index] = event.getAxisValue(26);
            times[history.index] = eventTime;
        }
        // A unit of 1000 gives the platform tracker's velocities per second, with no upper cap.
        tracker.computeCurrentVelocity(1000, Float.MAX_VALUE);
        // Any history found here is recomputed on every event, even when this event added no
        // sample to it.
        VelocityHistory history = (VelocityHistory) VelocityTrackerRegistry.histories.get(tracker);
        if (history != null) {
            float[] values = history.values;
            long[] times = history.times;
            int count = history.count;
            float velocity;
            if (count >= 2) {
                int last = history.index;
                // Oldest live slot: with index 5 and count 3 this is (5+20-2)%20 = 3, covering
                // slots 3, 4 and 5; with index 1 and count 4 it wraps to 18, covering 18, 19, 0
                // and 1.
                int start = ((last + 20) - (count - 1)) % 20;
                long lastTime = times[last];
                long startTime;
                // Drop samples that are more than 100 ms older than the newest one
                while (true) {
                    startTime = times[start];
                    if (lastTime - startTime <= 100) {
                        break;
                    }
                    // The drop is permanent, because count shrinks in the stored history. The loop
                    // stops at the newest sample at the latest, since its own gap is 0.
                    history.count--;
                    start++;
                    start %= 20;
                }
                int remaining = history.count;
                if (remaining >= 2) {
                    if (remaining == 2) {
                        int next = (start + 1) % 20;
                        long nextTime = times[next];
                        // Each stored value is taken as the movement of its own sample, so two
                        // samples give value divided by elapsed ms; 6 over 4 ms is 1.5, which
                        // becomes 1500 per second below. Equal times give 0 instead of a division
                        // by zero.
                        velocity = startTime == nextTime ? 0.0f : values[next] / (nextTime - startTime);
                    } else {
                        // Accumulate kinetic energy over the samples and convert it back to a velocity
                        float work = 0.0f;
                        int samples = 0;
                        for (int step = 0; step < history.count - 1; step++) {
                            int position = step + start;
                            long time = times[position % 20];
                            int next = (position + 1) % 20;
                            if (times[next] != time) {
                                samples++;
                                // previousVelocity turns the accumulated work back into a signed
                                // speed through sqrt(2·|work|); intervals with equal times are
                                // skipped, and the first counted interval's contribution is
                                // halved.
                                float previousVelocity = (work < 0.0f ? -1.0f : 1.0f)
                                        * (float) Math.sqrt(Math.abs(work) * 2.0f);
                                float currentVelocity = values[next] / (times[next] - time);
                                work += Math.abs(currentVelocity) * (currentVelocity - previousVelocity);
                                if (samples == 1) {
                                    work *= 0.5f;
                                }
                            }
                        }
                        velocity = (work < 0.0f ? -1.0f : 1.0f) * (float) Math.sqrt(Math.abs(work) * 2.0f);
                    }
                } else {
                    velocity = 0.0f;
                }
            } else {
                velocity = 0.0f;
            }
            // Samples give per-millisecond values, so multiplying by 1000 gives per second; the
            // result is then clamped to ±Float.MAX_VALUE.
            history.velocity = velocity * 1000;
            if (history.velocity < -Float.MAX_VALUE) {
                history.velocity = -Float.MAX_VALUE;
            } else if (history.velocity > Float.MAX_VALUE) {
                history.velocity = Float.MAX_VALUE;
            }
        }
        float axisVelocity;
        // From API 34 the platform helper reports any axis; below it, axes 0 and 1 come from the
        // tracker, axis 26 comes from the rotary history, and any other axis reads 0.
        if (Build.VERSION.SDK_INT >= 34) {
            axisVelocity = FlingApi34.getAxisVelocity(tracker, axis);
        } else if (axis == 0) {
            axisVelocity = tracker.getXVelocity();
        } else if (axis == 1) {
            axisVelocity = tracker.getYVelocity();
        } else {
            VelocityHistory axisHistory = (VelocityHistory) VelocityTrackerRegistry.histories.get(tracker);
            axisVelocity = axisHistory != null && axis == 26 ? axisHistory.velocity : 0.0f;
        }
        FlingCallback callback = this.callback;
        float scaledVelocity = callback.getScrollFactor() * axisVelocity;
        float signum = Math.signum(scaledVelocity);
        // A running fling is stopped when source, device or axis changed, or when the new velocity
        // has a nonzero sign that differs from the last accepted fling's, including when none was
        // accepted; a zero velocity alone does not stop it.
        if (configChanged || (signum != Math.signum(this.lastVelocity) && signum != 0.0f)) {
            callback.stopFling();
        }
        // Too slow to fling: return without touching lastVelocity, so the previous fling's sign is
        // kept for the next comparison.
        if (Math.abs(scaledVelocity) < this.flingRange[0]) {
            return;
        }
        int maxVelocity = this.flingRange[1];
        // Clamps to ±maximum; with a maximum of 8000, -9500 becomes -8000 and 3000 stays 3000.
        float finalVelocity = Math.max(-maxVelocity, Math.min(scaledVelocity, maxVelocity));
        this.lastVelocity = callback.startFling(finalVelocity) ? finalVelocity : 0.0f;
    }
}
