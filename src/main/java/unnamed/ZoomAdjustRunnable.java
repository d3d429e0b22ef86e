package unnamed;

/**
 * Posted on the editor's floating view when the page's zoom or pan changes (onZoomChanged): once
 * the view's pending layout is done, the floating view takes the clamped position and size
 * (setFloatingViewBounds).
 */
public final class ZoomAdjustRunnable implements Runnable {
    public final PlannerEditorFragment editor;
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public ZoomAdjustRunnable(PlannerEditorFragment editor, float x, float y, float width, float height) {
        this.editor = editor;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        editor.setFloatingViewBounds(x, y, width, height);
    }
}
