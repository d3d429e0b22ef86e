package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * The drawing tools' eraser tab (DrawingToolsFragment, slot 4): the drawing size stepper of
 * SizeFragment over the eraser size. It starts at eraserSize and hands a new size to the open
 * page and its drawing view, keeping it in the preferences ("drawing_eraser_size", which the page
 * reads back) and the shared brush settings. eraserEnabled is the object-wise eraser setting the
 * tools hand in (AnalyticsHelper2.objectWiseRemove); the stepper's layout has no switch for it.
 */
public class EraserFragment extends SizeFragment {
    public int eraserSize;
    public boolean eraserEnabled;

    @Override
    public boolean isDrawingSize() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sizeValue = eraserSize;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void applyDrawingSize(int size) {
        PlannerEditorFragment editor = this.callback;
        if (editor == null || !editor.isEditorActive()) {
            return;
        }
        PageFragment page = (PageFragment) editor.getEditorHost();
        eraserSize = size;
        page.eraserSize = size;
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putFloat("drawing_eraser_size", size);
        ((SharedPreferences.Editor) preferences.editor).apply();
        AnalyticsHelper2.getInstance().eraserSize = size;
        if (page.drawingView != null) {
            page.drawingView.setEraserBrushSize(size);
        }
    }
}
