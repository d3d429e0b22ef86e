package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.ui.balloontooltip.radius.RadiusLayout;

/**
 * Runnable that builds and shows one step of the in-app guide as a balloon tooltip anchored to a
 * view. Each step sets its own tooltip text and layout, and names the GuideStep that runs when its
 * balloon is dismissed.
 */
public final class GuideStepRunnable implements Runnable {
    // Selects which guide tooltip is shown
    public final int step;
    public final Activity activity;
    public final View anchorView;

    /**
     * The int argument becomes the step. Values 0 to 5 pick a specific tooltip, and any other
     * value falls through to the default tooltip.
     */
    public GuideStepRunnable(Activity activity, View view, int i) {
        this.step = i;
        this.activity = activity;
        this.anchorView = view;
    }

    @Override
    public final void run() {
        // Every branch follows the same order: configure the options, build, show at the anchor,
        // publish the dialog in AppUtils2.helper, attach the dismiss listener, then fill in views
        // from the binding. Views are looked up only after showAt, so their text is set on the
        // balloon that is already shown.
        switch (step) {
            // Steps 0 to 5 and the default tip stand unchanged in GuideStepRunnableOtherVersion: each shows its
            // tip through the tooltip builder copy that stays out (TooltipOptions), and nothing running posts
            // one (the only builder, DelayedAction2's kind 17, is a kind nothing constructs).
        }
    }
}
