package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The paywall's intro tooltip, posted to its anchor view by MediaUtils.postFirstAction (kind 0)
 * and postSecondAction (kind 1): once the anchor is laid out, a guide balloon with the title and
 * subtitle opens below it (the balloon MediaUtils.showTooltip builds). Both kinds show the same
 * balloon; nothing tells the second apart.
 */
public final class ToolTipTextRunnable implements Runnable {
    public final Activity activity;
    public final String title;
    public final View anchor;
    public final String subtitle;
    public final int kind;

    public ToolTipTextRunnable(Activity activity, String title, View anchor, String subtitle, int kind) {
        this.activity = activity;
        this.title = title;
        this.anchor = anchor;
        this.subtitle = subtitle;
        this.kind = kind;
    }

    @Override
    public void run() {
        com.skydoves.balloon.Balloon.Builder config = new com.skydoves.balloon.Balloon.Builder(activity);
        config.setLayout(com.planner.journal.R.layout.ballon_guide_dialog);
        config.setArrowColorResource(com.planner.journal.R.color.tooltip_bg_color);
        config.setHeight(com.skydoves.balloon.BalloonSizeSpec.WRAP);
        config.setWidth(com.skydoves.balloon.BalloonSizeSpec.WRAP);
        config.setBackgroundColorResource(com.planner.journal.R.color.tooltip_bg_color);
        config.setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR);
        config.setIsVisibleArrow(true);
        config.setDismissWhenClicked(true);
        config.setDismissWhenTouchOutside(true);
        com.skydoves.balloon.Balloon balloon = config.build();
        android.view.ViewGroup content = balloon.getContentView();
        balloon.showAlignBottom(anchor);
        android.widget.TextView titleView = (android.widget.TextView) content.findViewById(com.planner.journal.R.id.textViewUserGuideText);
        android.widget.TextView subtitleView = (android.widget.TextView) content.findViewById(com.planner.journal.R.id.textViewShowCaseText);
        android.widget.ImageView closeView = (android.widget.ImageView) content.findViewById(com.planner.journal.R.id.imageViewUserGuideClose);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
        if (closeView != null) {
            closeView.setOnClickListener(v -> balloon.dismiss());
        }
    }
}
