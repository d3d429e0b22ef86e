package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.planner.journal.R;

/**
 * The text sticker panel's size tab (TextStickerFragment): the size stepper of FontSizeFragment,
 * starting at the sticker's size, which the panel keeps in pixels (EdgeToEdgeHelper.textSize).
 * The drawing tools build it too (DrawingToolsFragment, mode 3): it is then the brush size tab,
 * stepping the drawing size as the other brush size control does (StickerControlFragment4 type
 * 3): the bar keeps the layout's range, starts at sizeValue, shows the size clamped to at least
 * 1, and applies it when a drag ends or a step button is pressed.
 */
public class SizeFragment extends FontSizeFragment {
    /** The editor the panel hands in; sizes go to it as in FontSizeFragment. */
    public PlannerEditorFragment editorCallback;

    /** The running editor the drawing tools hand in (mode 3). */
    public PlannerEditorFragment callback;

    /** The drawing size the tab starts at (mode 3). */
    public int sizeValue;

    /** 3 when the drawing tools build it (the brush size); 0, the text size. */
    public int mode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = editorCallback;
    }

    @Override
    public float currentSize() {
        float density = isAdded() ? getResources().getDisplayMetrics().density : 1.0f;
        return EdgeToEdgeHelper.textSize / density;
    }

    /** Whether the tab steps a drawing size rather than the text size. */
    public boolean isDrawingSize() {
        return mode == 3;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isDrawingSize()) {
            return;
        }
        if (seekBar != null) {
            seekBar.setMax(100);
            seekBar.setProgress(sizeValue);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(sizeValue));
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!isDrawingSize()) {
            super.onProgressChanged(bar, progress, fromUser);
            return;
        }
        // Progress below the clamped value is raised to it; setProgress calls this again.
        if (bar != null && bar.getProgress() < GsonProvider.clampProgress(bar.getProgress())) {
            bar.setProgress(GsonProvider.clampProgress(bar.getProgress()));
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(GsonProvider.clampProgress(progress)));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (!isDrawingSize()) {
            super.onStopTrackingTouch(bar);
            return;
        }
        if (bar != null) {
            applyDrawingSize(GsonProvider.clampProgress(bar.getProgress()));
        }
    }

    @Override
    public void onClick(View view) {
        if (!isDrawingSize()) {
            super.onClick(view);
            return;
        }
        if (seekBar == null) {
            return;
        }
        int progress = seekBar.getProgress();
        if (view.getId() == R.id.btnControlLeft && progress > 0) {
            progress--;
        } else if (view.getId() == R.id.btnControlRight && progress < seekBar.getMax()) {
            progress++;
        } else {
            return;
        }
        seekBar.setProgress(progress);
        applyDrawingSize(GsonProvider.clampProgress(seekBar.getProgress()));
    }

    /**
     * The brush size goes to the open page and its drawing view, and is kept in the preferences
     * ("drawing_brush_size") and the shared brush settings, which the page and the tools read
     * back. Nothing is applied unless the editor has an active page.
     */
    public void applyDrawingSize(int size) {
        PlannerEditorFragment editor = this.callback;
        if (editor == null || !editor.isEditorActive()) {
            return;
        }
        PageFragment page = (PageFragment) editor.getEditorHost();
        sizeValue = size;
        page.brushSize = size;
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putFloat("drawing_brush_size", size);
        ((SharedPreferences.Editor) preferences.editor).apply();
        AnalyticsHelper2.getInstance().brushSize = size;
        if (page.drawingView != null) {
            page.drawingView.setCurrentBrushSize(size);
        }
    }
}
