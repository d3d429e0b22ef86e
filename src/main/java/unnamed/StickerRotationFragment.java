/*
 * Drives a sticker's rotation from a seek bar and two step buttons. Seek bar progress is read as
 * progress minus 180 degrees and written to rotationController through setRotationDegrees, while
 * syncRotationState goes the other way, loading EdgeToEdgeHelper.currentRotation into the bar and
 * label when the view is created or the page becomes visible. Pressing a button moves the bar one
 * step and posts repeatRunnable after 200 ms; releasing cancels it and either reports an edge to
 * the controller or ends the change like a finished drag. rotationController must be set before a
 * button is pressed, since the press path reads its isLocked flag without a null check.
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

/**
 * Fragment for Rotation control - writes rotation absolute degrees via setRotationDegrees().
 */
public class StickerRotationFragment
extends BaseFragment3
implements SeekBar.OnSeekBarChangeListener,
View.OnClickListener,
View.OnTouchListener {
    public AppCompatSeekBar rotationSeekBar;
    /**
     * Code stored in pressDirection for the right button; the left button stores 0, and -1 means
     * no press yet.
     */
    public final int directionRight;
    /**
     * Created on the first press and reused; cancelled on release, on destroy and on detach.
     */
    public RepeatRunnable repeatRunnable;
    public int pressDirection;
    public MaterialButton leftButton;
    public MaterialButton rightButton;
    /**
     * Main-looper handler, created on the first press.
     */
    public Handler repeatHandler;
    /**
     * Receives the degrees and the edge and drag-end calls; its isLocked flag gates both the
     * buttons and onProgressChanged.
     */
    public PlannerEditorFragment rotationController;
    /**
     * Delay in milliseconds before repeatRunnable first runs after a press.
     */
    public final int repeatDelayMs;
    public TextView valueText;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.pw_sticker_rotation_fragment, viewGroup, false);
        // Errors while looking up the views are printed and the view is still returned, so the
        // fields may stay null.
        try {
            this.leftButton = (MaterialButton) view.findViewById(R.id.btnControlLeft);
            this.rightButton = (MaterialButton) view.findViewById(R.id.btnControlRight);
            this.valueText = (TextView) view.findViewById(R.id.txtValue);
            this.rotationSeekBar = (AppCompatSeekBar) view.findViewById(R.id.sbControl);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return view;
    }

    /**
     * Stored rotation is taken as 0..360 and values above 180 are shifted down, so 270 becomes
     * -90: the bar is set to 90 and the label to "-90", while 90 gives progress 270. Any error is
     * printed, not thrown.
     */
    public final void syncRotationState() {
        try {
            if (AppUtils2.isContextAlive(this.baseActivity)) {
                if (this.rotationSeekBar != null) {
                    float rotation = EdgeToEdgeHelper.currentRotation;
                    if (rotation > 180.0f) {
                        rotation -= 360.0f;
                    }
                    this.rotationSeekBar.setProgress(Math.round(rotation + 180.0f));
                }
                if (this.valueText != null) {
                    float rotation = EdgeToEdgeHelper.currentRotation;
                    if (rotation > 180.0f) {
                        rotation -= 360.0f;
                    }
                    this.valueText.setText(String.valueOf(Math.round(rotation)));
                }
                // The seek bar's touch listener is swapped by lock state: NoOpTouchListener when
                // unlocked, ControlTouchListener when locked.
                if (this.rotationController != null) {
                    if (!this.rotationController.isLocked) {
                        if (this.rotationSeekBar == null) return;
                        this.rotationSeekBar.setOnTouchListener(new NoOpTouchListener(16));
                    } else {
                        this.rotationSeekBar.setOnTouchListener(new ControlTouchListener(this, 8));
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Buttons use touch listeners so that press and release are handled apart.
        if (this.leftButton != null && this.rightButton != null) {
            this.leftButton.setOnTouchListener(this);
            this.rightButton.setOnTouchListener(this);
        }
        if (this.rotationSeekBar != null) {
            this.rotationSeekBar.setOnSeekBarChangeListener(this);
        }
        // Runs after the seek bar listener is attached, so a changed progress also reaches
        // onProgressChanged.
        this.syncRotationState();
    }

    /**
     * Also called from onTouch on button release, so a step press ends the same way as a drag.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.rotationController == null) return;
        this.rotationController.onPageHidden();
    }

    /**
     * Reloads from the stored rotation each time the page becomes visible, since it may have
     * changed while hidden.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) return;
        this.syncRotationState();
    }

    public StickerRotationFragment() {
        this.repeatDelayMs = 200;
        this.pressDirection = -1;
        this.directionRight = 1;
    }

    @Override
    public final void onClick(View view) {
        // Only reads the id; the buttons are handled in onTouch.
        view.getId();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both must be non-null for the cleanup; onDetach repeats it, and whichever runs second
        // returns early.
        if (this.repeatHandler == null) return;
        if (this.repeatRunnable == null) return;
        this.repeatHandler.removeCallbacks(this.repeatRunnable);
        this.repeatHandler = null;
        this.repeatRunnable = null;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
        int action = motionEvent.getAction();
        if (action == 0) {
            switch (view.getId()) {
                case R.id.btnControlLeft: {
                    // A locked controller skips the step, but the press still shows and the repeat
                    // is still posted below.
                    if (this.rotationController.isLocked) break;
                    this.pressDirection = 0;
                    if (this.rotationSeekBar == null) break;
                    // Steps stop at 0 and at the bar's max, and each setProgress reaches
                    // onProgressChanged, which applies the rotation.
                    if (this.rotationSeekBar.getProgress() == 0) break;
                    this.rotationSeekBar.setProgress(this.rotationSeekBar.getProgress() - 1);
                    break;
                }
                case R.id.btnControlRight: {
                    if (this.rotationController.isLocked) break;
                    this.pressDirection = this.directionRight;
                    if (this.rotationSeekBar == null) break;
                    if (this.rotationSeekBar.getProgress() == this.rotationSeekBar.getMax()) break;
                    this.rotationSeekBar.setProgress(this.rotationSeekBar.getProgress() + 1);
                    break;
                }
            }
            view.setPressed(true);
            if (this.repeatHandler == null) {
                this.repeatHandler = new Handler(Looper.getMainLooper());
            }
            Handler handler = this.repeatHandler;
            if (this.repeatRunnable == null) {
                // One instance is kept so that removeCallbacks on release can find it.
                this.repeatRunnable = new RepeatRunnable(this, 26);
            }
            handler.postDelayed((Runnable) this.repeatRunnable, (long) this.repeatDelayMs);
            return true;
        }
        // Moves and other actions are consumed without changes, so the button keeps its pressed
        // look.
        if (action != 1 && action != 3) {
            return true;
        }
        // On release or cancel, a bar at 0 or max, or a missing bar, is reported to
        // handleEdgeReached; otherwise the press ends through onStopTrackingTouch.
        if (AppUtils2.isContextAlive(this.baseActivity) && this.isAdded()) {
            switch (view.getId()) {
                case R.id.btnControlLeft: {
                    if (AppUtils2.isContextAlive(this.baseActivity)) if (this.isAdded()) {
                        if (this.rotationSeekBar == null || this.rotationSeekBar.getProgress() == 0) {
                            if (this.rotationController == null) break;
                            this.rotationController.handleEdgeReached();
                            break;
                        }
                        this.onStopTrackingTouch(this.rotationSeekBar);
                    }
                    break;
                }
                case R.id.btnControlRight: {
                    if (AppUtils2.isContextAlive(this.baseActivity)) if (this.isAdded()) {
                        if (this.rotationSeekBar == null || this.rotationSeekBar.getProgress() == this.rotationSeekBar.getMax()) {
                            if (this.rotationController == null) break;
                            this.rotationController.handleEdgeReached();
                            break;
                        }
                        this.onStopTrackingTouch(this.rotationSeekBar);
                    }
                    break;
                }
            }
        }
        // The pending runnable is cancelled even when the fragment is no longer added.
        if (this.repeatHandler != null && this.repeatRunnable != null) {
            this.repeatHandler.removeCallbacks(this.repeatRunnable);
        }
        view.setPressed(false);
        return true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.rotationController == null || this.rotationController.isLocked) return;
        // Without the label, the rotation is not written either.
        if (this.valueText == null) {
            return;
        }
        float progressValue = seekBar.getProgress();
        // Seek bar range 0..360 maps to -180..180 degrees.
        float degrees = progressValue > 180.0f ? 180.0f - (360.0f - progressValue) : (progressValue < 180.0f ? 0.0f - (180.0f - progressValue) : 0.0f);
        this.rotationController.setRotationDegrees(degrees);
        this.valueText.setText(String.valueOf(Math.round(degrees)));
    }

    @Override
    public final void onDestroyView() {
        // Listeners are detached before the references are dropped; the repeat runnable is left
        // for onDestroy and onDetach to cancel.
        super.onDestroyView();
        if (this.rotationSeekBar != null) {
            this.rotationSeekBar.setOnSeekBarChangeListener(null);
            this.rotationSeekBar = null;
        }
        if (this.rightButton != null) {
            this.rightButton.setOnTouchListener(null);
            this.rightButton = null;
        }
        if (this.leftButton != null) {
            this.leftButton.setOnTouchListener(null);
            this.leftButton = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onDetach() {
        // Same cleanup as onDestroy, so a pending repeat is cancelled whichever of the two runs
        // first.
        super.onDetach();
        if (this.repeatHandler == null) return;
        if (this.repeatRunnable == null) return;
        this.repeatHandler.removeCallbacks((Runnable) this.repeatRunnable);
        this.repeatHandler = null;
        this.repeatRunnable = null;
    }
}
