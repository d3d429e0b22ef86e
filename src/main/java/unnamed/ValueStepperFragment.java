/*
 * Fragment with a seek bar and two step buttons that edits a value and reports changes to an
 * editor listener. Dragging reports each user change and then the end of tracking. Pressing a
 * button steps once at once and posts a DispatchRunnable4 on a main-thread handler after 200 ms;
 * release cancels it and sends the finished callback only if the value moved. The displayed value
 * is reset from EdgeToEdgeHelper.opacity when the view is built or becomes visible. The handler
 * and task are dropped in onDetach and onDestroy, and the view references in onDestroyView.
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

import com.google.android.material.button.MaterialButton;
import com.planner.journal.R;

public class ValueStepperFragment extends ProgressFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
    public MaterialButton leftButton;
    /**
     * Set only by newInstance and not stored in the arguments, so a fragment the system recreates
     * has a null listener and reports nothing.
     */
    public PlannerEditorFragment listener;
    public MaterialButton rightButton;
    public SeekBar seekBar;
    public TextView valueText;
    /**
     * Created on the first press and reused; onDetach and onDestroy remove its callbacks and null
     * it.
     */
    public Handler handler = null;
    public DispatchRunnable4 repeatTask = null;
    /**
     * Used only as the direction value for the right button; the steps themselves are always plus
     * or minus 1.
     */
    public final int step = 1;
    public final int repeatDelay = 200;
    /**
     * 0 after a left press and 1 after a right press; -1 until the first press.
     */
    public int direction = -1;
    /**
     * Progress when the current press began, compared at release; -1 when the seek bar was
     * missing.
     */
    private int pressStartProgress = -1;

    public static ValueStepperFragment newInstance(PlannerEditorFragment editorFragment) {
        ValueStepperFragment valueStepperFragment = new ValueStepperFragment();
        valueStepperFragment.setArguments(new Bundle());
        valueStepperFragment.listener = editorFragment;
        return valueStepperFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.pw_sticker_control_fragment, container, false);
        // View lookups and the first refresh are wrapped, so a missing or mistyped view is logged
        // and the inflated layout is still returned.
        try {
            this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
            this.rightButton = (MaterialButton) inflate.findViewById(R.id.btnControlRight);
            this.leftButton = (MaterialButton) inflate.findViewById(R.id.btnControlLeft);
            this.seekBar = (SeekBar) inflate.findViewById(R.id.sbControl);
            refreshProgress();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshProgress();
        MaterialButton materialButton = this.leftButton;
        // Touch listeners are attached only when both buttons were found.
        if (materialButton != null) {
            MaterialButton materialButton2 = this.rightButton;
            if (materialButton2 != null) {
                materialButton2.setOnTouchListener(this);
                materialButton.setOnTouchListener(this);
            }
        }
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        Handler handler = this.handler;
        // Callbacks are removed and the references cleared only when both the handler and the task
        // exist.
        if (handler != null) {
            DispatchRunnable4 dispatchRunnable4 = this.repeatTask;
            if (dispatchRunnable4 != null) {
                handler.removeCallbacks(dispatchRunnable4);
                this.handler = null;
                this.repeatTask = null;
            }
        }
    }

    /**
     * Adds one unless the bar is at max (for example, 100 of 100 does nothing), then updates the
     * label and notifies the listener. Nothing happens when the activity is dead, the fragment is
     * detached or the bar is gone.
     */
    public final void incrementProgress() {
        if (!AppUtils2.isContextAlive(this.activity) || !isAdded()) {
            return;
        }
        SeekBar seekBar = this.seekBar;
        if (seekBar == null || seekBar.getProgress() == this.seekBar.getMax()) {
            return;
        }
        SeekBar seekBar2 = this.seekBar;
        seekBar2.setProgress(seekBar2.getProgress() + 1);
        if (this.valueText != null) {
            this.valueText.setText(String.valueOf(this.seekBar.getProgress()));
        }
        PlannerEditorFragment editorCallbacks2 = this.listener;
        if (editorCallbacks2 != null) {
            editorCallbacks2.onValueChanged(this.seekBar.getProgress());
        }
    }

    public final void decrementProgress() {
        if (!AppUtils2.isContextAlive(this.activity) || !isAdded()) {
            return;
        }
        SeekBar seekBar = this.seekBar;
        // At 0 nothing changes, and the listener is not notified.
        if (seekBar == null || seekBar.getProgress() == 0) {
            return;
        }
        SeekBar seekBar2 = this.seekBar;
        seekBar2.setProgress(seekBar2.getProgress() - 1);
        if (this.valueText != null) {
            this.valueText.setText(String.valueOf(this.seekBar.getProgress()));
        }
        PlannerEditorFragment editorCallbacks2 = this.listener;
        if (editorCallbacks2 != null) {
            editorCallbacks2.onValueChanged(this.seekBar.getProgress());
        }
    }

    /**
     * Does not notify the listener: a setProgress made in code reaches onProgressChanged with
     * fromUser false, which is ignored. The cast truncates, so an opacity of 45.7 shows as 45.
     */
    public final void refreshProgress() {
        try {
            SeekBar seekBar = this.seekBar;
            if (seekBar != null) {
                // Progress and label are reset to the selected sticker's opacity (EdgeToEdgeHelper.opacity,
                // which the page sets when a sticker is selected), not to the listener's value.
                seekBar.setProgress((int) EdgeToEdgeHelper.opacity);
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) EdgeToEdgeHelper.opacity));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        Handler handler = this.handler;
        if (handler != null) {
            DispatchRunnable4 dispatchRunnable4 = this.repeatTask;
            if (dispatchRunnable4 != null) {
                handler.removeCallbacks(dispatchRunnable4);
                this.handler = null;
                this.repeatTask = null;
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Listeners are detached and views nulled, so a step that runs later sees a null seek bar
        // and returns early.
        super.onDestroyView();
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        MaterialButton materialButton = this.rightButton;
        if (materialButton != null) {
            materialButton.setOnTouchListener(null);
            this.rightButton = null;
        }
        MaterialButton materialButton2 = this.leftButton;
        if (materialButton2 != null) {
            materialButton2.setOnTouchListener(null);
            this.leftButton = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user drags are handled here; the step buttons notify the listener themselves, and
        // refreshProgress notifies nobody.
        if (z) {
            try {
                PlannerEditorFragment editorCallbacks2 = this.listener;
                if (editorCallbacks2 != null) {
                    // The listener hears the new value before the label updates; an exception in
                    // either is logged and swallowed.
                    editorCallbacks2.onValueChanged(seekBar.getProgress());
                }
                TextView textView = this.valueText;
                if (textView != null) {
                    textView.setText(String.valueOf(seekBar.getProgress()));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Marks the end of an edit; onTouch also calls this when a button press changed the value.
        PlannerEditorFragment editorCallbacks2 = this.listener;
        if (editorCallbacks2 != null) {
            editorCallbacks2.onValueChangeFinished();
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        int id = view.getId();
        // 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; other actions, such as moves, are
        // consumed with no effect.
        if (action != 0) {
            // Only ACTION_UP and ACTION_CANCEL end the repeating step
            if (action != 1 && action != 3) {
                return true;
            }
            // The finished callback is sent only while attached, but the pending step is cancelled
            // either way.
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                if (id == R.id.btnControlLeft) {
                    if (AppUtils2.isContextAlive(this.activity) && isAdded() && this.seekBar != null) {
                        // The finished callback is skipped when the press did not change the value.
                        if (!(this.seekBar.getProgress() == this.pressStartProgress)) {
                            onStopTrackingTouch(this.seekBar);
                        }
                    }
                }
                if (id == R.id.btnControlRight) {
                    if (AppUtils2.isContextAlive(this.activity) && isAdded() && this.seekBar != null) {
                        if (!(this.seekBar.getProgress() == this.pressStartProgress)) {
                            onStopTrackingTouch(this.seekBar);
                        }
                    }
                }
            }
            // Cancelling the pending task stops further steps; the handler and task objects are
            // kept for the next press.
            Handler handler = this.handler;
            if (handler != null) {
                DispatchRunnable4 dispatchRunnable4 = this.repeatTask;
                if (dispatchRunnable4 != null) {
                    handler.removeCallbacks(dispatchRunnable4);
                }
            }
            view.setPressed(false);
            return true;
        }
        // For example, pressing right at 100 of 100 records 100, finds 100 on release, and sends
        // no finished callback.
        this.pressStartProgress = this.seekBar != null ? this.seekBar.getProgress() : -1;
        int i = this.step;
        // A press steps immediately, before any delayed task runs.
        if (id == R.id.btnControlLeft) {
            this.direction = 0;
            decrementProgress();
        } else if (id == R.id.btnControlRight) {
            this.direction = i;
            incrementProgress();
        }
        view.setPressed(true);
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        Handler handler2 = this.handler;
        if (this.repeatTask == null) {
            // Built once and reused across presses; removeCallbacks on release removes every
            // pending post of it.
            this.repeatTask = new DispatchRunnable4(this, 18);
        }
        handler2.postDelayed(this.repeatTask, this.repeatDelay);
        // Returning true consumes the touch, so the view's own click handling never runs for these
        // buttons.
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    @Deprecated
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, the value is reloaded from the shared opacity; hiding
        // it does nothing.
        if (isVisibleToUser) {
            refreshProgress();
        }
    }
}
