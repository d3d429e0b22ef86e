package unnamed;

import android.view.View;

/**
 * Hands the sticker zoom picker's calls to the running editor: ZoomPickerFragment talks to an
 * EditorCallbacks2 presenter, while the sticker options panel hands it the PlannerEditorFragment,
 * whose FontSelectionListener members (isLocked, setZoomValue, finishZoom) do the same work for
 * the twin StickerZoomFragment. The picker uses no other hook.
 */
public final class EditorZoomPresenter implements EditorCallbacks2 {
    public final PlannerEditorFragment editor;

    public EditorZoomPresenter(PlannerEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public boolean isLocked() {
        return editor.isLocked();
    }

    @Override
    public void setZoomLevel(int zoom) {
        editor.setZoomValue(zoom);
    }

    @Override
    public void endTouch() {
        editor.finishZoom();
    }

    @Override
    public void bindHolder(View holder, TextStickerView data) {
    }

    @Override
    public void bindView(View view, TextStickerView data) {
    }

    @Override
    public void setVisibilityFlags(boolean isVisible, boolean ignoreParentHidden) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public boolean shouldIntercept() {
        return false;
    }
}
