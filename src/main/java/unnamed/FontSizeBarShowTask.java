package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Posted on the editor's font size bar while it is laid out but INVISIBLE: once the bar has its
 * width it is centred on the size label's x (centreX, in the bar parent's coordinates) and shown.
 */
public final class FontSizeBarShowTask implements Runnable {
    public final PlannerEditorFragment fragment;
    public final int centreX;

    public FontSizeBarShowTask(PlannerEditorFragment fragment, int centreX) {
        this.fragment = fragment;
        this.centreX = centreX;
    }

    @Override
    public void run() {
        LinearLayout bar = this.fragment.fontSizeBar;
        if (bar != null) {
            bar.setX(this.centreX - bar.getWidth() / 2f);
            bar.setVisibility(View.VISIBLE);
        }
    }
}
