/*
 * A fragment that edits the drawing brush offset with a seek bar, a value label and two step
 * buttons. The starting value comes from the AnalyticsHelper2 singleton in onCreate and is pushed
 * into the views in onCreateView. onViewCreated attaches the listeners and onDestroyView clears
 * them. Dragging only updates the label. Finishing a drag or releasing a button commits the
 * clamped progress to the active page, its drawing view, shared preferences and the singleton.
 * Holding a button steps once at once and schedules a repeat runnable, which is cancelled on
 * release.
 */
package unnamed;

import android.content.SharedPreferences;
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

public class StickerControlFragment extends ProgressFragment implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public MaterialButton leftButton, rightButton;

    public SeekBar seekBar;
    public TextView valueText;
    /**
     * The offset used to fill the views when they are created. It is set only in the constructor
     * and onCreate, and seek changes do not write it.
     */
    public int value;
    /**
     * Created lazily on the main looper at the first button press, then reused for every later
     * press.
     */
    public Handler handler;
    /**
     * Built once with this fragment and 4, then reposted on each press and removed on each
     * release.
     */
    public DispatchRunnable4 repeatRunnable;
    public final int delayMillis = 200;
    /**
     * Stays -1 until the first press. A left press sets it to 0 and a right press sets it to step
     * (1).
     */
    public int direction = -1;
    public EditorFragment panel;

    public final int step = 1;

    public StickerControlFragment() {
        int color = BrushColorHolder.color;
        value = 0;
    }

    /**
     * The seek-bar listener is detached while progress is set, so this programmatic change does
     * not re-enter onProgressChanged. The seek bar is only updated when the value label is bound
     * as well.
     */
    public final void syncViews() {
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(null);
                seekBar.setProgress(value);
                seekBar.setOnSeekBarChangeListener(this);
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper2 analyticsHelper = AnalyticsHelper2.getInstance();
        analyticsHelper.getClass();
        // The singleton is the same one onStopTrackingTouch writes to, so a recreated fragment
        // reopens at the last committed offset.
        value = AnalyticsHelper2.getInstance().brushOffset;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_sticker_control_fragment, container, false);
        valueText = view.findViewById(R.id.txtValue);
        rightButton = view.findViewById(R.id.btnControlRight);
        leftButton = view.findViewById(R.id.btnControlLeft);
        seekBar = view.findViewById(R.id.sbControl);
        if (seekBar != null) {
            // This class has not attached its listener yet, so this setProgress does not reach
            // onProgressChanged.
            seekBar.setProgress(value);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
        }
        // Besides refreshing the views, syncViews attaches this fragment as the seek-bar listener
        // before onViewCreated does.
        syncViews();
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Clears the seek-bar listener and every view field, so the fragment holds nothing from
        // the destroyed view; the next onCreateView binds them again.
        super.onDestroyView();
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (valueText != null) {
            valueText = null;
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != null) {
            // Progress can only be raised here. If clampProgress returns more than the current
            // progress, the bar is moved up to that value; a smaller result leaves the bar where
            // it is.
            if (seekBar.getProgress() < GsonProvider.clampProgress(seekBar.getProgress()))
                seekBar.setProgress(GsonProvider.clampProgress(seekBar.getProgress()));
        }
        // The label shows the clamped value, not the raw progress.
        if (valueText != null)
            valueText.setText(String.valueOf(GsonProvider.clampProgress(progress)));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            if (seekBar.getProgress() < GsonProvider.clampProgress(seekBar.getProgress()))
                seekBar.setProgress(GsonProvider.clampProgress(seekBar.getProgress()));
        }
        // The editor set by the host may be null, and then the value is not committed anywhere.
        PlannerEditorFragment panel = this.callback;
        if (panel != null && seekBar != null) {
            int offset = GsonProvider.clampProgress(seekBar.getProgress());
            // Nothing is stored unless the editor has an active panel with a drawing view. The
            // cast assumes that panel is a PageFragment.
            if (panel.hasActivePanel()) {
                PageFragment drawingPanel = (PageFragment) panel.getActivePanel();
                if (drawingPanel.drawingView != null) {
                    // Steps in order: the page field is set, the value is saved under
                    // drawing_brush_offset with an asynchronous apply, the drawing view is
                    // updated, and the value is mirrored in the singleton for the next onCreate.
                    drawingPanel.brushOffset = offset;
                    AppPreferences preferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) preferences.editor).putInt("drawing_brush_offset", offset);
                    ((SharedPreferences.Editor) preferences.editor).apply();
                    drawingPanel.drawingView.setBrushOffset(offset);
                    AnalyticsHelper2.getInstance().brushOffset = offset;
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Every event returns true, so the button consumes the whole touch and its own touch
        // handling never runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press moves the bar by one unit right away. SeekBar keeps progress within its
                // range at either end, and the listener refreshes the label.
                switch (v.getId()) {
                    case R.id.btnControlLeft:
                        direction = 0;
                        if (seekBar != null) {
                            seekBar.setProgress(seekBar.getProgress() - 1);
                        }
                        break;
                    case R.id.btnControlRight:
                        direction = step;
                        if (seekBar != null) {
                            seekBar.setProgress(seekBar.getProgress() + 1);
                        }
                        break;
                }
                v.setPressed(true);
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                Handler localHandler = handler;
                if (repeatRunnable == null) {
                    repeatRunnable = new DispatchRunnable4(this, 4);
                }
                // The first repeat waits 200 ms, so a tap released sooner moves the bar by exactly
                // one step.
                localHandler.postDelayed(repeatRunnable, delayMillis);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If the activity check fails or the fragment is detached, the repeat is cancelled
                // and nothing is committed.
                if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                    if (handler != null && repeatRunnable != null) {
                        handler.removeCallbacks(repeatRunnable);
                    }
                    v.setPressed(false);
                    return true;
                }
                switch (v.getId()) {
                    case R.id.btnControlLeft:
                        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                            if (handler != null && repeatRunnable != null) {
                                handler.removeCallbacks(repeatRunnable);
                            }
                            v.setPressed(false);
                            return true;
                        }
                        // Releasing either button commits the current progress through the same
                        // path as the end of a drag.
                        onStopTrackingTouch(seekBar);
                        break;
                    case R.id.btnControlRight:
                        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
                            if (handler != null && repeatRunnable != null) {
                                handler.removeCallbacks(repeatRunnable);
                            }
                            v.setPressed(false);
                            return true;
                        }
                        onStopTrackingTouch(seekBar);
                        break;
                }
                // Pending repeats are removed on every normal release, so holding a button stops
                // advancing the moment it is let go.
                if (handler != null && repeatRunnable != null) {
                    handler.removeCallbacks(repeatRunnable);
                }
                v.setPressed(false);
                return true;
        }
        // Other actions, such as ACTION_MOVE, are consumed without any effect.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If either button is missing, neither button gets the touch listener.
        if (rightButton != null && leftButton != null) {
            rightButton.setOnTouchListener(this);
            leftButton.setOnTouchListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    /** The running editor whose page's drawing takes the offset (set by DrawingToolsFragment). */
    public PlannerEditorFragment callback;
}
