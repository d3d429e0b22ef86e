package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The guide tooltip posted to an anchor view under the name the home cards, the sticker tool row
 * and the AI sheet use: stage 2 asks for more detail in the AI input, 3 points to a template, and
 * any other stage (the tool row posts 6) to the sticker categories. It is TooltipGuideRunnable,
 * which builds each of those balloons by the same stage numbers.
 */
public final class ToolTipRunnable extends TooltipGuideRunnable {

    public ToolTipRunnable(Activity activity, View anchorView, int stage) {
        super(activity, anchorView, stage);
    }
}
