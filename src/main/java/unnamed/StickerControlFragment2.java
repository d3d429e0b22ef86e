/*
 * Shows the drawing brush opacity as a seek bar, a number and two step buttons, starting from the
 * opacity kept in AnalyticsHelper2. Dragging only changes the displayed number. The value is
 * applied when a drag ends or a button is released: the clamped progress goes to the active page's
 * drawing view, is saved under drawing_brush_opacity, and is written back to AnalyticsHelper2.
 * Pressing a button steps the bar by one and posts a delayed runnable on the main looper.
 * Releasing the button removes that runnable, and so do onDestroy and onDetach.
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

public class StickerControlFragment2 extends ProgressFragment implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public SeekBar seekBar;

    public TextView valueText;

    public MaterialButton rightButton, leftButton;

    // Fields for Repeat Press
    public Handler handler;
    /**
     * Built on the first button press and reused after that; it is posted once on each
     * ACTION_DOWN.
     */
    public DispatchRunnable4 repeatRunnable;
    public final int repeatDelay = 200; // Initial delay before repeating (ms)
    public final int step = 1;
    /**
     * This default is used until onCreate replaces it with the stored opacity.
     */
    public int value = 100;
    public int pressDirection = -1; // 0 = left, 1 = right, -1 = none

    public EditorFragment stickerEditor;

    public StickerControlFragment2() {
        int defaultColor = BrushColorHolder.defaultColor;
    }

    // Method to update both text and seek bar safely
    public final void updateValueDisplay() {
        // The text and the seek bar are both synced only when the text view exists.
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(null); // Prevent listener feedback loop
                seekBar.setProgress(value);
                seekBar.setOnSeekBarChangeListener(this);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view exists, so onCreateView can show the value at once.
        value = AnalyticsHelper2.getInstance().brushOpacity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_sticker_control_fragment, container, false);

        valueText = view.findViewById(R.id.txtValue);
        rightButton = view.findViewById(R.id.btnControlRight);
        leftButton = view.findViewById(R.id.btnControlLeft);
        seekBar = view.findViewById(R.id.sbControl);

        if (seekBar != null) {
            seekBar.setProgress(value);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(value));
        }

        // This also attaches the fragment as the seek bar listener before onViewCreated does.
        updateValueDisplay();
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Listeners are cleared and references dropped, so the destroyed views are not held
        // between onDestroyView and the next onCreateView.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (valueText != null) valueText = null;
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
    public final void onDestroy() {
        super.onDestroy();
        // Drops any pending repeat post so it cannot run after the fragment is gone. Nulling both
        // means the next press builds new ones. onDetach does the same, so whichever comes first
        // does the work.
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    // --- SeekBar Listener Methods ---
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // If the bar sits below its clamped value, it is raised. That setProgress call then runs
        // this method again with the raised value.
        if (seekBar != null && seekBar.getProgress() < GsonProvider.clampProgress(seekBar.getProgress())) {
            seekBar.setProgress(GsonProvider.clampProgress(seekBar.getProgress()));
        }
        // Update the UI only
        if (valueText != null) {
            // The text shows the clamped value, so a raw progress below the clamp never appears.
            int clampedProgress = GsonProvider.clampProgress(progress);
            valueText.setText(String.valueOf(clampedProgress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No action needed when tracking starts
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Raises the bar to its clamped value first, as onProgressChanged does. This method also
        // runs directly when a button is released.
        if (seekBar != null && seekBar.getProgress() < GsonProvider.clampProgress(seekBar.getProgress())) {
            seekBar.setProgress(GsonProvider.clampProgress(seekBar.getProgress()));
        }

        // Apply the new opacity to the drawing view and save it
        PlannerEditorFragment stickerEditor = this.callback;
        // Without an editor set through callback, nothing is applied or saved.
        if (stickerEditor == null) return;
        if (seekBar != null) {
            int newProgress = GsonProvider.clampProgress(seekBar.getProgress());
            // Only an active editor whose host page has a drawing view receives the value.
            // Otherwise the change stays on this bar alone.
            if (stickerEditor.isEditorActive()) {
                PageFragment host = (PageFragment) stickerEditor.getEditorHost();
                if (host.drawingView != null) {
                    host.brushOpacity = newProgress;
                    // The value is saved with apply, which writes asynchronously and does not
                    // block the touch handling.
                    AppPreferences preferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) preferences.editor).putInt("drawing_brush_opacity", newProgress);
                    ((SharedPreferences.Editor) preferences.editor).apply();
                    host.drawingView.setBrushOpacity(newProgress);
                    // Stored back in the shared holder so that the next onCreate starts from this
                    // opacity.
                    AnalyticsHelper2.getInstance().brushOpacity = newProgress;
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Both buttons share this handler and are told apart by view id.
        int id = v.getId();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Determine direction and update progress
                if (id == R.id.btnControlRight) {
                    // step is 1, so pressDirection becomes 1 for the right button.
                    pressDirection = step; // Set direction to increase
                    // The seek bar listener is attached, so this change also updates the number
                    // through onProgressChanged. SeekBar keeps progress within its range, so a
                    // press at the maximum leaves it unchanged.
                    if (seekBar != null) seekBar.setProgress(seekBar.getProgress() + 1); // Use seekBar's progress
                } else if (id == R.id.btnControlLeft) {
                    pressDirection = 0; // Set direction to decrease
                    if (seekBar != null) seekBar.setProgress(seekBar.getProgress() - 1); // Use seekBar's progress
                }
                // Needed because returning true consumes the event, so the button does not set its
                // own pressed state.
                v.setPressed(true); // Visually indicate press

                // Start repeating
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                if (repeatRunnable == null) {
                    repeatRunnable = new DispatchRunnable4(this, 5);
                }
                // The runnable runs 200 ms after the press unless ACTION_UP or ACTION_CANCEL
                // removes it first.
                handler.postDelayed(repeatRunnable, repeatDelay);

                return true; // Consume the touch event

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Apply the final value once the button is released
                if (id == R.id.btnControlRight) {
                    // The value is applied only while the activity is alive and the fragment is
                    // attached.
                    if (AppUtils2.isContextAlive(activity) && isAdded()) onStopTrackingTouch(seekBar);
                } else if (id == R.id.btnControlLeft) {
                    if (AppUtils2.isContextAlive(activity) && isAdded()) onStopTrackingTouch(seekBar);
                }

                // Stop repeating
                if (handler != null && repeatRunnable != null) {
                    // Removes pending posts of the runnable but keeps the object, so the next
                    // press reuses it.
                    handler.removeCallbacks(repeatRunnable);
                }

                v.setPressed(false); // Reset visual state
                return true; // Consume the touch event
        }
        // Moves and all other actions are consumed too, so the buttons never receive their own
        // touch handling.
        return true; // Other actions are consumed without changes
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touch listeners are set only when both buttons were found.
        if (rightButton != null && leftButton != null) {
            rightButton.setOnTouchListener(this);
            leftButton.setOnTouchListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    /** The running editor whose page's drawing takes the opacity (set by DrawingToolsFragment). */
    public PlannerEditorFragment callback;
}
