package unnamed;

import android.widget.EditText;

/**
 * Posted by the page's editor tooltip step to the empty planner field it picked, once the field
 * is laid out: the "Begin Your Planning" guide balloon (TooltipGuideRunnable stage 1, "Tap to
 * start writing in your planner.") opens over that field. The zoom the field was picked at is
 * kept with it. Kind 0 is the only kind constructed.
 */
public final class TextPositionRunnable implements Runnable {
    public final PageFragment page;
    public final EditText field;
    public final float zoom;
    public final int kind;

    public TextPositionRunnable(PageFragment page, EditText field, float zoom, int kind) {
        this.page = page;
        this.field = field;
        this.zoom = zoom;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (AppUtils2.isContextAlive(page.activity) && field.isAttachedToWindow()) {
            new TooltipGuideRunnable(page.activity, field, 1).run();
        }
    }
}
