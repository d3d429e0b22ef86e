/*
 * Runs the line-spacing panel as a fragment whose value lives in the static
 * EditorState.lineSpacing, not in the fragment itself. onCreate seeds that value from the
 * arguments, updateValueDisplay maps it onto the seek bar and label, and onProgressChanged maps
 * positions back and applies them to the editor's selected text sticker. Arrow presses step the
 * bar and post a repeat task to a main-thread Handler. On release, the press either commits
 * through commitChanges or closes the panel. The destroy and detach callbacks remove listeners and
 * pending repeats.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.planner.journal.R;
import com.ui.view.sticker.PW_StickerView;

/**
 * Line-spacing control panel for text stickers: the arrow buttons nudge the seek bar by one step
 * and keep repeating while held, and every change is written to EditorState.lineSpacing and to the
 * selected text sticker.
 */
public class ProgressHolder extends ProgressFragment implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, View.OnTouchListener {
    /**
     * Right-arrow presses set pressedType to this value and left-arrow presses to 0; -1 means no
     * press has happened yet.
     */
    public final int TYPE_RIGHT = 1;
    public MaterialButton btnLeftArrow;
    public MaterialButton btnRightArrow;
    public AppCompatSeekBar sbControl;
    public TextView txtValue;
    public EditorFragment callback;
    public int pressedType = -1;
    /**
     * Seek bar position captured at ACTION_DOWN before the step; release compares against it to
     * tell whether the press moved the bar.
     */
    private int pressStartProgress = -1;
    public Handler refreshHandler;
    /**
     * Created once and reused, so the exact instance posted to refreshHandler can later be removed
     * from it.
     */
    public DeferredTask repeatUpdateRunnable;
    /**
     * Delay in milliseconds between a press and the first run of the repeat task.
     */
    public final int REFRESH_INTERVAL = 200;

    public ProgressHolder() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The argument sets the shared EditorState.lineSpacing, so it takes effect before the
            // view reads it in updateValueDisplay.
            EditorState.lineSpacing = bundle.getFloat("line_spacing");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_sticker_control_fragment, container, false);
        // Any failure while binding views is logged and the inflated view is still returned,
        // leaving unbound fields null for the null checks elsewhere.
        try {
            btnLeftArrow = view.findViewById(R.id.btnControlLeft);
            btnRightArrow = view.findViewById(R.id.btnControlRight);
            txtValue = view.findViewById(R.id.txtValue);
            sbControl = view.findViewById(R.id.sbControl);
            updateValueDisplay();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the panel becomes visible it re-reads the shared line spacing, picking up
        // changes made while it was hidden.
        if (isVisibleToUser) {
            updateValueDisplay();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arrows are wired only when both were found, but the seek bar listener is attached
        // unconditionally, so the layout must contain sbControl.
        if (btnLeftArrow != null && btnRightArrow != null) {
            btnLeftArrow.setOnTouchListener(this);
            btnRightArrow.setOnTouchListener(this);
        }
        sbControl.setOnSeekBarChangeListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnCancel:
                try {
                    FragmentManager mFragmentManager = getFragmentManager();
                    // Cancel pops this fragment's back stack only when it has entries; otherwise
                    // nothing is popped.
                    if (mFragmentManager != null && mFragmentManager.getBackStackEntryCount() > 0) {
                        mFragmentManager.popBackStack();
                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
        }
    }

    // Seek bar position 15 stands for a line spacing of zero.
    public final void updateValueDisplay() {
        float progressValue = EditorState.lineSpacing;
        try {
            if (sbControl != null) {
                // Spacing is capped at 85 so the position never exceeds 100. Examples: 20 maps to
                // 35, 90 is capped to 100, -5 maps to 10, and 2.7 truncates to 17; values below
                // -15 give a negative position, which SeekBar clamps to its minimum.
                if (progressValue > 85) {
                    progressValue = 85;
                }
                if (progressValue > 0) {
                    sbControl.setProgress((int) (15 + progressValue));
                } else {
                    sbControl.setProgress((int) (15 - Math.abs(progressValue)));
                }
            }
            if (txtValue != null) {
                // The cap is repeated because the first one runs only when the seek bar exists;
                // the label shows the seek bar position, not the spacing.
                if (progressValue > 85) {
                    progressValue = 85;
                }
                if (progressValue > 0) {
                    txtValue.setText(String.valueOf((int) (15 + progressValue)));
                } else {
                    txtValue.setText(String.valueOf((int) (15 - Math.abs(progressValue))));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        // Listeners are cleared and references dropped so the fragment does not keep the destroyed
        // view hierarchy alive; pending repeats are removed later, in onDetach and onDestroy.
        super.onDestroyView();
        if (sbControl != null) {
            sbControl.setOnSeekBarChangeListener(null);
            sbControl = null;
        }
        if (btnLeftArrow != null) {
            btnLeftArrow.setOnTouchListener(null);
            btnLeftArrow = null;
        }
        if (btnRightArrow != null) {
            btnRightArrow.setOnTouchListener(null);
            btnRightArrow = null;
        }
        if (txtValue != null) {
            txtValue = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float progressValue = 0;
        if (txtValue != null) {
            // fromUser is not checked, so arrow steps, and updateValueDisplay once the listener is
            // attached, also write the spacing and mark the editor as having unsaved changes.
            txtValue.setText(String.valueOf(seekBar.getProgress()));
        }

        if (callback != null) {
            // Both branches compute progress minus 15: position 35 gives spacing 20, and position
            // 10 gives -5.
            if (seekBar.getProgress() > 15) {
                progressValue = seekBar.getProgress() - 15;
            } else {
                progressValue = 0 - (15 - seekBar.getProgress());
            }
            if (callback.isEditorHostAvailable()) {
                // The host is assumed to be an EditorActivity; the cast fails for any other host.
                EditorActivity editor = (EditorActivity) callback.getEditorHost();
                EditorState.lineSpacing = progressValue;
                editor.hasUnsavedChanges = true;
                PW_StickerView stickerView = editor.stickerView;
                if (stickerView != null) {
                    StickerView currentSticker = stickerView.getCurrentSticker();
                    // Only a selected TextStickerView is changed; with no sticker or another
                    // sticker type, the spacing is stored in EditorState alone.
                    if (currentSticker instanceof TextStickerView) {
                        TextStickerView textSticker = (TextStickerView) currentSticker;
                        textSticker.setLineSpacing(progressValue, 1.0F);
                        textSticker.resizeText();
                        editor.updateTextSticker(textSticker);
                        // postInvalidate asks for a redraw on the UI thread after the sticker has
                        // been resized and handed to the editor.
                        editor.stickerView.postInvalidate();
                    }
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Commits once per drag; arrow release also calls this, so each press counts as one edit.
        if (callback != null) {
            callback.commitChanges();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Recorded before the step so that release can tell a press that moved nothing at
                // an edge from one that reached the edge.
                pressStartProgress = sbControl != null ? sbControl.getProgress() : -1;
                int id = v.getId();
                switch (id) {
                    case R.id.btnControlLeft: {
                        pressedType = 0;
                        // Steps stop at 0 and at the seek bar maximum; a press already at the edge
                        // changes nothing.
                        if (sbControl != null && sbControl.getProgress() != 0) {
                            sbControl.setProgress(sbControl.getProgress() - 1);
                        }
                    }
                    break;
                    case R.id.btnControlRight: {
                        pressedType = TYPE_RIGHT;
                        if (sbControl != null && sbControl.getProgress() != sbControl.getMax()) {
                            sbControl.setProgress(sbControl.getProgress() + 1);
                        }
                    }
                    break;
                }
                v.setPressed(true);
                // The handler and repeat task are created on the first press and kept for later
                // presses until onDetach or onDestroy clears them.
                if (refreshHandler == null) {
                    refreshHandler = new Handler(Looper.getMainLooper());
                }
                final Handler handler = refreshHandler;
                if (repeatUpdateRunnable == null) {
                    repeatUpdateRunnable = new DeferredTask(ProgressHolder.this, 17);
                }

                handler.postDelayed(repeatUpdateRunnable, REFRESH_INTERVAL);

                // Returning true consumes ACTION_DOWN, which is needed to receive the later UP or
                // CANCEL for this button.
                return true;
            }

            // The empty CANCEL case has no break, so a cancelled press runs the same release code
            // as ACTION_UP.
            case MotionEvent.ACTION_CANCEL: {
            }
            case MotionEvent.ACTION_UP: {
                if (AppUtils2.isActivityValid(activity) && this.isAdded()) {
                    int id = v.getId();
                    switch (id) {
                        case R.id.btnControlLeft: {
                            if (AppUtils2.isActivityValid(activity) && this.isAdded()) {
                                // Releasing the left arrow at position 0, with no step left and
                                // none taken in this press, closes the panel instead of committing.
                                if (sbControl == null || (sbControl.getProgress() == 0 && sbControl.getProgress() == pressStartProgress)) {
                                    if (callback != null) {
                                        callback.onPanelClosed();
                                    }
                                } else {
                                    onStopTrackingTouch(sbControl);
                                }
                            }
                        }
                        break;
                        case R.id.btnControlRight: {
                            if (AppUtils2.isActivityValid(activity) && this.isAdded()) {
                                // For the right arrow at maximum 100: a press that started at 100
                                // closes the panel on release, while one that started at 99
                                // stepped to 100 and commits instead.
                                if (sbControl == null || (sbControl.getProgress() == sbControl.getMax() && sbControl.getProgress() == pressStartProgress)) {
                                    if (callback != null) {
                                        callback.onPanelClosed();
                                    }
                                } else {
                                    onStopTrackingTouch(sbControl);
                                }
                            }
                        }
                        break;
                    }
                }
                // Removing the posted task stops the repeat when the finger lifts, whether or not
                // the activity check passed.
                if (refreshHandler != null && repeatUpdateRunnable != null) {
                    refreshHandler.removeCallbacks(repeatUpdateRunnable);
                }
                v.setPressed(false);
            }
        }
        // Other actions, such as ACTION_MOVE, are consumed with no effect.
        return true;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Both references are cleared together, and only when both exist; the next press then
        // creates fresh ones.
        if (refreshHandler != null && repeatUpdateRunnable != null) {
            refreshHandler.removeCallbacks(repeatUpdateRunnable);
            refreshHandler = null;
            repeatUpdateRunnable = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Repeats the onDetach cleanup; whichever of the two runs first removes the task, and the
        // other finds the fields null.
        if (refreshHandler != null && repeatUpdateRunnable != null) {
            refreshHandler.removeCallbacks(repeatUpdateRunnable);
            refreshHandler = null;
            repeatUpdateRunnable = null;
        }
    }

}
