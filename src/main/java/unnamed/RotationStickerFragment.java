/*
 * Edits a sticker's rotation with a seek bar and left and right step buttons. Seek bar progress p
 * stands for p-180 degrees, so progress 180 means no rotation. syncRotationUi maps the other way,
 * from EdgeToEdgeHelper.rotation. Dragging calls controller.setRotation live and commitRotation
 * when the drag ends, and a locked controller ignores both the seek bar and the buttons. A button
 * press steps progress by one and schedules repeatTask on a main-looper handler, which release
 * cancels. Views are released in onDestroyView, and the handler in onDestroy or onDetach.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.button.MaterialButton;
import com.planner.journal.R;

public class RotationStickerFragment extends BaseFragment3 implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Delay in milliseconds before repeatTask runs after a press, re-posted on every down event.
     */
    public final int repeatDelayMs = 200;
    public AppCompatSeekBar seekBar;
    public MaterialButton leftButton;
    public MaterialButton rightButton;
    public TextView valueText;
    public FontSelectionListener controller;
    /**
     * Starts at -1. onTouch sets it to 0 for a left press and to step for a right press.
     */
    public int pressDirection = -1;
    private int pressStartProgress = -1;
    /**
     * Fixed at 1 by the constructor. It is the value recorded in pressDirection for the right
     * button.
     */
    public final int step;
    public Handler handler;
    /**
     * Created lazily on the first press and reused afterwards. It is cleared only by onDestroy or
     * onDetach.
     */
    public RepeatRunnable repeatTask;


    public RotationStickerFragment() {
        this.step = 1;
    }

    /**
     * Refreshes the seek bar, the value text and the seek bar's touch listener from
     * EdgeToEdgeHelper.rotation. It does nothing when the activity is no longer alive, and any
     * exception is printed.
     */
    public void syncRotationUi() {
        try {
            if (!AppUtils2.isContextAlive(this.baseActivity)) {
                return;
            }
            if (this.seekBar != null) {
                float f = EdgeToEdgeHelper.rotation;
                // Angles above 180 are folded into the negative half. For example, 270 becomes
                // -90, which sets progress 90 and the text "-90". An angle of 90 stays 90 and sets
                // progress 270.
                if (f > 180.0f) {
                    f -= 360.0f;
                }
                this.seekBar.setProgress(Math.round(f + 180.0f));
            }
            if (this.valueText != null) {
                float f2 = EdgeToEdgeHelper.rotation;
                if (f2 > 180.0f) {
                    f2 -= 360.0f;
                }
                valueText.setText(String.valueOf(Math.round(f2)));
            }
            FontSelectionListener fontSelectionListener = this.controller;
            if (fontSelectionListener == null) {
                return;
            }
            // The lock state picks which touch listener the seek bar gets, re-chosen on every
            // sync.
            if (fontSelectionListener.isLocked()) {
                seekBar.setOnTouchListener(new FragmentTouchListener(this, 6));
            } else if (this.seekBar != null) {
                seekBar.setOnTouchListener(new TouchNoOpListener(15));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void onClick(View view) {
        view.getId();
    }

    /**
     * Only inflates the layout and finds the views. Listeners are attached in onViewCreated, after
     * this returns.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pw_sticker_rotation_fragment, viewGroup, false);
        leftButton = (MaterialButton) inflate.findViewById(R.id.btnControlLeft);
        rightButton = (MaterialButton) inflate.findViewById(R.id.btnControlRight);
        valueText = (TextView) inflate.findViewById(R.id.txtValue);
        seekBar = (AppCompatSeekBar) inflate.findViewById(R.id.sbControl);
        return inflate;
    }

    public void onDestroy() {
        super.onDestroy();
        // Removing the pending repeat keeps repeatTask from running after the fragment is
        // destroyed.
        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(repeatTask);
            handler = null;
            repeatTask = null;
        }
    }



    public void onDestroyView() {

        // Listeners are detached and references dropped, so the fragment holds no views once its
        // view is gone. A later syncRotationUi call then skips the seek bar and text.
        super.onDestroyView();
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }

        if (rightButton != null) {
            rightButton.setOnTouchListener(null);
            rightButton = null;
        }
        if (leftButton != null) {
            leftButton.setOnTouchListener(null);
            leftButton = null;
        }
        if (valueText != null) {
            valueText = null;
        }
    }


    public void onDetach() {
        super.onDetach();
        // Same cleanup as onDestroy. Whichever runs second finds both fields null and does
        // nothing.
        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(repeatTask);
            handler = null;
            repeatTask = null;
        }
    }


    public void onProgressChanged(SeekBar seekBar2, int i, boolean z) {
        // The callback's progress and fromUser arguments are ignored, and the bar is read again.
        // Button steps and programmatic setProgress calls from syncRotationUi also reach this
        // code.
        if (this.controller != null && !this.controller.isLocked() && valueText != null) {
            float progress2 = (float) seekBar2.getProgress();
            // Every branch equals progress-180. For example, 200 gives 20, 90 gives -90 and 180
            // gives 0.
            float progress = progress2 > 180.0f ? 180.0f - (360.0f - progress2) : progress2 < 180.0f ? progress2 - 180.0f - 0.0f : 0.0f;
            this.controller.setRotation(progress);
            valueText.setText(String.valueOf(Math.round(progress)));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Commits the rotation when a drag ends. Button releases also call it directly.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        FontSelectionListener fontSelectionListener = this.controller;
        if (fontSelectionListener != null) {
            fontSelectionListener.commitRotation();
        }
    }


    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is MotionEvent.ACTION_DOWN, and 1 and 3 below are ACTION_UP and ACTION_CANCEL.
        if (action == 0) {
            pressStartProgress = seekBar != null ? seekBar.getProgress() : -1;
            switch (view.getId()) {
                // When unlocked, a left press lowers progress by one unless it is already 0. That
                // fires onProgressChanged with the new angle.
                case R.id.btnControlLeft:
                    if (!this.controller.isLocked()) {
                        pressDirection = 0;
                        if (seekBar != null && seekBar.getProgress() != 0) {
                            seekBar.setProgress(seekBar.getProgress() - 1);
                            break;
                        }
                    }
                    break;
                case R.id.btnControlRight:
                    // A right press raises progress by one unless it is already at the bar's
                    // maximum.
                    if (!this.controller.isLocked()) {
                        pressDirection = this.step;
                        if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
                            seekBar.setProgress(seekBar.getProgress() + 1);
                            break;
                        }
                    }
                    break;
            }
            // The pressed state and the repeat scheduling happen even when locked or at a limit.
            view.setPressed(true);
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            if (this.repeatTask == null) {
                this.repeatTask = new RepeatRunnable(this, 22);
            }
            // Each down event posts the same runnable again, so rapid presses can queue it more
            // than once until release removes it.
            this.handler.postDelayed(this.repeatTask, this.repeatDelayMs);
        } else if (action == 1 || action == 3) {
            // On release, the rotation is committed when progress is away from that button's
            // limit or moved during this press, and onRotationUnchanged is reported otherwise. For
            // example, a right press that moved progress from max-1 to max is committed.
            if (AppUtils2.isContextAlive(this.baseActivity) && isAdded()) {
                switch (view.getId()) {
                    case R.id.btnControlRight:
                        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded()) {
                            if (this.seekBar != null && (seekBar.getProgress() != seekBar.getMax() || seekBar.getProgress() != pressStartProgress)) {
                                onStopTrackingTouch(this.seekBar);
                                break;
                            }
                            if (this.controller != null) {
                                controller.onRotationUnchanged();
                            }
                        }
                        break;
                    case R.id.btnControlLeft:
                        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded()) {
                            if (this.seekBar != null && (seekBar.getProgress() != 0 || seekBar.getProgress() != pressStartProgress)) {
                                onStopTrackingTouch(this.seekBar);
                                break;
                            }
                            if (this.controller != null) {
                                controller.onRotationUnchanged();
                            }
                        }
                        break;
                }
            }
            // The repeat is cancelled on every release or cancel, even when the fragment is no
            // longer added.
            Handler handler2 = this.handler;
            if (handler2 != null) {
                Runnable runnable = this.repeatTask;
                if (runnable != null) {
                    handler2.removeCallbacks(runnable);
                }
            }
            view.setPressed(false);
        }
        // Returning true consumes every event, so the buttons' own click handling never sees these
        // touches.
        return true;
    }


    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);
        MaterialButton materialButton = leftButton;
        // The touch listener is attached only when both buttons were found, so a layout missing
        // either leaves both inert.
        if (materialButton != null && rightButton != null) {
            materialButton.setOnTouchListener(this);
            rightButton.setOnTouchListener(this);
        }
        SeekBar seekBar2 = this.seekBar;
        if (seekBar2 != null) {
            seekBar2.setOnSeekBarChangeListener(this);
        }
        // The first sync runs after the listeners are attached, so setting the initial progress
        // already goes through onProgressChanged.
        syncRotationUi();
    }

    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // The UI is resynced only when becoming visible. Hiding leaves it untouched.
        if (z) {
            syncRotationUi();
        }
    }
}
