/*
 * Fragment with a seek bar, a value label and left/right buttons for adjusting a drawing brush
 * setting; controlType picks the mode, 1 for brush spacing and 3 for brush size. Dragging updates
 * the label live. Releasing the bar or a button pushes the value into the editor's draw view
 * through onStopTrackingTouch, which in size mode also saves it to preferences and
 * AnalyticsHelper2. Holding a button steps the bar by one and posts repeatRunnable on a
 * main-looper Handler; lifecycle callbacks remove that callback and drop view references.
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
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;

public class StickerControlFragment4 extends ProgressFragment implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public SeekBar seekBar;
    public MaterialButton leftButton;
    public MaterialButton rightButton;
    public TextView valueText;
    /**
     * Starts at -1, which matches neither mode, so the label and editor are left untouched until
     * it is set to 1 or 3.
     */
    public int controlType;
    /**
     * Delay in milliseconds before repeatRunnable runs after a button press.
     */
    public final int repeatDelay;
    /**
     * Must be set for onStopTrackingTouch to do anything; it is null-checked there.
     */
    public EditorFragment editorFragment;
    public Handler handler;
    public DispatchRunnable4 repeatRunnable;
    public int currentValue;
    /**
     * Which button is held: 0 for left, incrementDirection (1) for right, -1 before any press.
     */
    public int direction;
    public final int incrementDirection;

    public StickerControlFragment4() {
        int color = BrushColorHolder.color;
        // The default of 15 is replaced in onCreate by the size stored in AnalyticsHelper2.
        this.currentValue = 15;
        this.controlType = -1;
        this.repeatDelay = 200;
        this.direction = -1;
        this.incrementDirection = 1;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper2.getInstance().getClass();
        // Reuses the last committed brush size, which onStopTrackingTouch writes to the same
        // singleton field.
        this.currentValue = AnalyticsHelper2.getInstance().brushSize;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.pw_sticker_control_fragment, container, false);
        this.leftButton = (MaterialButton) inflate.findViewById(R.id.btnControlLeft);
        this.rightButton = (MaterialButton) inflate.findViewById(R.id.btnControlRight);
        SeekBar bar = (SeekBar) inflate.findViewById(R.id.sbControl);
        this.seekBar = bar;
        // Each view is used only if the layout provided it.
        if (bar != null) {
            bar.setProgress(this.currentValue);
        }
        TextView textView = (TextView) inflate.findViewById(R.id.txtValue);
        this.valueText = textView;
        if (textView != null) {
            textView.setText(String.valueOf(this.currentValue));
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Removes the pending repeat callback so it does not run after destruction; the fields are
        // cleared only when both the handler and the runnable exist.
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            DispatchRunnable4 runnable = this.repeatRunnable;
            if (runnable != null) {
                currentHandler.removeCallbacks(runnable);
                this.handler = null;
                this.repeatRunnable = null;
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        SeekBar bar = this.seekBar;
        if (bar != null) {
            // Detaches the listener and drops view references so the fragment does not keep views
            // after its view is destroyed.
            bar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
        MaterialButton right = this.rightButton;
        if (right != null) {
            right.setOnClickListener(null);
            this.rightButton = null;
        }
        MaterialButton left = this.leftButton;
        if (left != null) {
            left.setOnClickListener(null);
            this.leftButton = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        // Same cleanup as onDestroy; whichever runs first clears the fields, and the other then
        // finds them null.
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            DispatchRunnable4 runnable = this.repeatRunnable;
            if (runnable != null) {
                currentHandler.removeCallbacks(runnable);
                this.handler = null;
                this.repeatRunnable = null;
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Snaps progress up to GsonProvider.roundUpScaled of itself when it falls below that
        // value; setProgress fires this listener again with the corrected value.
        if (seekBar != null && seekBar.getProgress() < GsonProvider.roundUpScaled(seekBar.getProgress())) {
            seekBar.setProgress(GsonProvider.roundUpScaled(seekBar.getProgress()));
        }
        TextView textView = this.valueText;
        if (textView != null) {
            int type = this.controlType;
            // Spacing mode shows the raw progress; size mode shows the rounded value that will be
            // committed.
            if (type == 1) {
                textView.setText(String.valueOf(progress));
            } else if (type == 3) {
                textView.setText(String.valueOf(GsonProvider.roundUpScaled(progress)));
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EditorFragment editor = this.editorFragment;
        if (editor == null || seekBar == null) {
            return;
        }
        int type = this.controlType;
        // Spacing mode sends the raw progress to the draw view.
        if (type == 1) {
            int progress = seekBar.getProgress();
            if (editor.hasDrawingHost()) {
                PW_ObDrawingDrawView drawView = ((DrawingHost) editor.requireDrawingHost()).drawView;
                if (drawView != null) {
                    drawView.setCurrentBrushSpacing(progress);
                }
            }
        } else if (type == 3) {
            // Size mode applies the same upward rounding. It then stores the size on the host,
            // saves it as a float under drawing_brush_size, records it in AnalyticsHelper2 for the
            // next onCreate, and sets it on the draw view.
            if (seekBar.getProgress() < GsonProvider.roundUpScaled(seekBar.getProgress())) {
                seekBar.setProgress(GsonProvider.roundUpScaled(seekBar.getProgress()));
            }
            EditorFragment currentEditor = this.editorFragment;
            int size = GsonProvider.roundUpScaled(seekBar.getProgress());
            if (currentEditor.hasDrawingHost()) {
                DrawingHost host = (DrawingHost) currentEditor.requireDrawingHost();
                host.brushSize = size;
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putFloat("drawing_brush_size", size);
                ((SharedPreferences.Editor) preferences.editor).apply();
                AnalyticsHelper2.getInstance().brushSize = size;
                PW_ObDrawingDrawView drawView = host.drawView;
                if (drawView != null) {
                    drawView.setCurrentBrushSize(size);
                }
            }
        }
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN: step the bar one unit toward the pressed button, then schedule
        // repeatRunnable after repeatDelay. The Handler and the runnable are each created once and
        // reused.
        if (action == 0) {
            if (id != R.id.btnControlLeft) {
                if (id == R.id.btnControlRight) {
                    this.direction = this.incrementDirection;
                    SeekBar bar = this.seekBar;
                    if (bar != null) {
                        bar.setProgress(bar.getProgress() + 1);
                    }
                }
            } else {
                this.direction = 0;
                SeekBar bar = this.seekBar;
                if (bar != null) {
                    bar.setProgress(bar.getProgress() - 1);
                }
            }
            view.setPressed(true);
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            Handler currentHandler = this.handler;
            if (this.repeatRunnable == null) {
                this.repeatRunnable = new DispatchRunnable4(this, 6);
            }
            currentHandler.postDelayed(this.repeatRunnable, this.repeatDelay);
        } else if (action == 1 || action == 3) {
            if (AppUtils2.isContextAlive(this.activity) && isAdded() && (id == R.id.btnControlLeft || id == R.id.btnControlRight)) {
                onStopTrackingTouch(this.seekBar);
            }
            Handler currentHandler = this.handler;
            if (currentHandler != null) {
                DispatchRunnable4 runnable = this.repeatRunnable;
                if (runnable != null) {
                    currentHandler.removeCallbacks(runnable);
                }
            }
            view.setPressed(false);
        }
        // Returning true consumes every event, so the buttons' own click handling does not see
        // these touches.
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MaterialButton left = this.leftButton;
        // Touch listeners are attached only when both buttons were found.
        if (left != null && this.rightButton != null) {
            left.setOnTouchListener(this);
            this.rightButton.setOnTouchListener(this);
        }
        SeekBar bar = this.seekBar;
        if (bar != null) {
            bar.setOnSeekBarChangeListener(this);
        }
    }
}
