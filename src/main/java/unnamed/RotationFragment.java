/*
 * Fragment that edits a rotation angle with a seek bar and left and right step buttons. refreshUi
 * maps EditorState.rotation onto the bar and label; onProgressChanged maps progress back to an
 * angle from -180 to 180 and passes it to rotationListener.applyRotation. A button press steps the
 * bar by one and posts repeatRunnable after repeatDelay; release removes that callback and either
 * commits through onStopTrackingTouch or reports onRotationLimit. Views are bound in onCreateView,
 * listeners in onViewCreated, both are dropped in onDestroyView, and onDestroy and onDetach remove
 * the pending callback.
 */
package unnamed;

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

public class RotationFragment extends ProgressFragment implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    public AppCompatSeekBar seekBar;
    public TextView valueText;
    public EditorFragment rotationListener;
    public MaterialButton leftButton;
    public MaterialButton rightButton;
    /**
     * Milliseconds between a press and the first run of repeatRunnable.
     */
    public final int repeatDelay = 200;
    /**
     * Button being held: 0 for left, directionRight for right, -1 before any press.
     */
    public int direction = -1;
    /**
     * Progress at ACTION_DOWN, or -1 without a seek bar; release compares against it to tell
     * whether the press moved the bar.
     */
    private int pressStartProgress = -1;
    public final int directionRight = 1;
    /**
     * Main-looper handler and repeat task, both created on first press and set to null by
     * onDestroy or onDetach.
     */
    public Handler handler;
    public DispatchRunnable4 repeatRunnable;

    public final void refreshUi() {
        try {
            if (AppUtils2.isContextAlive(this.activity)) {

                if (seekBar != null) {
                    // Angles above 180 are folded once onto the negative side. Example: 270
                    // becomes -90, giving progress 90; 90 stays and gives progress 270.
                    float rotation = EditorState.rotation;
                    if (rotation > 180) {
                        rotation -= 360;
                    }
                    // Shift the angle from -180..180 into the seek bar's 0..360 range
                    int progress = Math.round(rotation + 180);
                    seekBar.setProgress(progress);
                }
                if (valueText != null) {
                    float angle = EditorState.rotation;
                    angle = angle > 180 ? angle - 360 : angle;
                    valueText.setText(String.valueOf(Math.round(angle)));
                }
                // The touch listener installed depends on isPro() and replaces any earlier one on
                // each refresh.
                if (rotationListener != null) {
                    if (!rotationListener.isPro()) {
                        if (seekBar != null) {
                            seekBar.setOnTouchListener(new ConsumeTouchListener(14));
                        }
                    } else {
                        seekBar.setOnTouchListener(new TouchDispatcher(this, 8));
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while updating views is printed and swallowed, so a refresh never
            // throws.
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnControlLeft: {
                break;
            }
            case R.id.btnControlRight: {
                break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up here but wired to listeners only in onViewCreated.
        View layout = inflater.inflate(R.layout.pw_sticker_rotation_fragment, container, false);
        try {
            leftButton = layout.findViewById(R.id.btnControlLeft);
            rightButton = layout.findViewById(R.id.btnControlRight);
            valueText = layout.findViewById(R.id.txtValue);
            seekBar = layout.findViewById(R.id.sbControl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return layout;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the queued repeat task so it cannot run after the fragment is destroyed; skipped
        // when either field is already null.
        if (this.handler != null && this.repeatRunnable != null) {
            this.handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unhooking listeners and nulling references keeps the fragment from holding destroyed
        // views; refreshUi and the seek bar paths in onTouch null-check these fields afterwards.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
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

    @Override
    public final void onDetach() {
        super.onDetach();
        // Same cleanup as onDestroy for whichever runs first; the nulled fields make the later one
        // a no-op.
        if (this.handler != null && this.repeatRunnable != null) {
            this.handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With pro enabled, bar changes are not applied here.
        if (rotationListener != null && rotationListener.isPro()) return;
        // fromUser is not checked, so setProgress calls from refreshUi and from the step buttons
        // also reach applyRotation.
        if (rotationListener != null && valueText != null) {
            float rotation = 0;
            float progress2 = seekBar.getProgress();
            // Both branches compute progress minus 180, and 180 itself gives 0. Example: 90 gives
            // -90, 300 gives 120.
            if (progress2 > 180) {
                rotation = 180 - (360 - progress2);
            } else if (progress2 < 180) {
                rotation = 0 - (180 - progress2);
            }
            rotationListener.applyRotation(rotation);
            valueText.setText(String.valueOf(Math.round(rotation)));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Commits the edit when a drag ends; button releases call this too.
        if (rotationListener != null) {
            rotationListener.onEditorStateChanged();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Saved before stepping, so release can tell a press that moved the bar from one
                // that did not.
                pressStartProgress = seekBar != null ? seekBar.getProgress() : -1;
                switch (v.getId()) {
                    case R.id.btnControlLeft: {
                        // Steps and sets direction only without pro; at progress 0 no step is
                        // taken.
                        if (!rotationListener.isPro()) {
                            direction = 0;
                            if (seekBar != null) {
                                if (seekBar.getProgress() != 0) {
                                    seekBar.setProgress(seekBar.getProgress() - 1);
                                }
                            }
                        }
                        break;
                    }
                    case R.id.btnControlRight: {
                        if (!rotationListener.isPro()) {
                            direction = directionRight;
                            if (seekBar != null) {
                                SeekBar seekBar2 = seekBar;
                                // At max no step is taken.
                                if (seekBar2.getProgress() != seekBar.getMax()) {
                                    seekBar2.setProgress(seekBar2.getProgress() + 1);
                                }
                            }
                        }
                        break;
                    }
                }
                v.setPressed(true);
                // The handler and repeat task are created once and reused across presses.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                Handler repeatHandler = this.handler;
                if (this.repeatRunnable == null) {
                    this.repeatRunnable = new DispatchRunnable4(this, 24);
                }
                // Keep stepping while the button is held
                repeatHandler.postDelayed(this.repeatRunnable, repeatDelay);
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Release is acted on only while the activity is alive and the fragment is added.
                if (AppUtils2.isContextAlive(activity)) {
                    if (isAdded()) {
                        switch (v.getId()) {
                            case R.id.btnControlLeft: {
                                if (AppUtils2.isContextAlive(activity)) {
                                    if (isAdded()) {
                                        // At either end, unmoved during this press, release reports
                                        // onRotationLimit instead of committing the value.
                                        if (seekBar == null || (seekBar.getProgress() == 0 && seekBar.getProgress() == pressStartProgress)) {
                                            EditorFragment listener = rotationListener;
                                            if (listener != null) {
                                                listener.onRotationLimit();
                                            }
                                        } else {
                                            onStopTrackingTouch(seekBar);
                                        }
                                    }
                                }
                                break;
                            }
                            case R.id.btnControlRight: {
                                if (AppUtils2.isContextAlive(activity)) {
                                    if (isAdded()) {
                                        if (seekBar == null || (seekBar.getProgress() == seekBar.getMax() && seekBar.getProgress() == pressStartProgress)) {
                                            EditorFragment listener = rotationListener;
                                            if (listener != null) {
                                                listener.onRotationLimit();
                                            }
                                        } else {
                                            onStopTrackingTouch(seekBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Removes the pending repeat so stepping stops on release or cancel, whatever the
                // branch above did.
                if (handler != null && repeatRunnable != null) {
                    handler.removeCallbacks(repeatRunnable);
                }
                v.setPressed(false);
            }
        }
        // Consuming every event means the buttons' own touch and click handling does not run.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons get this fragment as touch listener, and only when both were found.
        if (leftButton != null && rightButton != null) {
            leftButton.setOnTouchListener(this);
            rightButton.setOnTouchListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        // Syncs the bar with EditorState.rotation after the seek listener is attached, so this
        // setProgress can also reach onProgressChanged.
        refreshUi();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes whenever the page becomes visible, so the bar shows the current
        // EditorState.rotation.
        if (isVisibleToUser) {
            refreshUi();
        }
    }
}
