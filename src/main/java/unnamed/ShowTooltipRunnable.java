package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.planner.journal.R;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;

/**
 * Shows the home list's "select planner" guide balloon under the first card's tooltip anchor
 * (posted by MyDesignPlannerAdapter.showSelectPlannerTooltip once the anchor is laid out). It is
 * built like the app's other guide balloons (ballon_guide_dialog), kept in
 * AppUtils2.popupController so AppUtils2.stopPopupController can close it, and the stored
 * "is_show_select_planner_widget_tooltip" flag the adapter reads is cleared so it shows once.
 * insetsHelper and eventDispatcher are the callbacks the adapter hands along (kind 12 of each).
 */
public final class ShowTooltipRunnable implements Runnable {
    public final Activity activity;
    public final ImageView anchor;
    public final InsetsControllerHelper insetsHelper;
    public final EventDispatcher eventDispatcher;

    public ShowTooltipRunnable(Activity activity, ImageView anchor, InsetsControllerHelper insetsHelper, EventDispatcher eventDispatcher) {
        this.activity = activity;
        this.anchor = anchor;
        this.insetsHelper = insetsHelper;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void run() {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        try {
            Balloon.Builder builder = new Balloon.Builder(activity);
            builder.setLayout(R.layout.ballon_guide_dialog);
            builder.setWidth(BalloonSizeSpec.WRAP);
            builder.setHeight(BalloonSizeSpec.WRAP);
            builder.setArrowSize(10);
            builder.setIsVisibleArrow(true);
            builder.setArrowPosition(0.5f);
            builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
            builder.setCornerRadius(5f);
            builder.setDismissWhenClicked(true);
            builder.setDismissWhenTouchOutside(true);
            builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
            Balloon balloon = builder.build();
            AppUtils2.popupController = balloon;
            balloon.showAlignBottom(anchor);
            AppPreferences preferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) preferences.editor).putBoolean("is_show_select_planner_widget_tooltip", false);
            ((SharedPreferences.Editor) preferences.editor).apply();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
