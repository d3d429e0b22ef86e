package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.balloontooltip.radius.RadiusLayout;

/**
 * Shows one of two guide tooltips on the business card screen. Step 0 points to the calendar above
 * its anchor; any other step points to "create new" below it.
 */
public final class GuideTooltipRunnable implements Runnable {
    public final int step;
    public final PW_BusinessCardMainActivity activity;
    public final View anchorView;

    public GuideTooltipRunnable(PW_BusinessCardMainActivity activity, View anchorView, int step) {
        this.step = step;
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.step) {
            case 0:
                try {
                    TooltipOptions tooltipOptions = new TooltipOptions(this.activity);
                    tooltipOptions.layoutRes = R.layout.ballon_guide_dialog;
                    tooltipOptions.wrapContentWidth();
                    tooltipOptions.wrapContentHeight();
                    tooltipOptions.setMarginLeft(5);
                    tooltipOptions.setMarginRight(5);
                    tooltipOptions.setMarginTop(5);
                    tooltipOptions.setArrowSize(10);
                    tooltipOptions.setMaxWidth(350);
                    // The preference name together with showTimes 1 limits this tooltip to a
                    // single appearance; each tooltip uses its own key, so they are counted
                    // separately.
                    tooltipOptions.preferenceName = "showNewToolTipPopUpForYourCalendar";
                    tooltipOptions.showTimes = 1;
                    tooltipOptions.enableArrow();
                    tooltipOptions.setArrowBottom();
                    tooltipOptions.applyBackground();
                    tooltipOptions.setArrowPositionRule(ArrowAlignment.ALIGN_ANCHOR);
                    tooltipOptions.enableOverlay();
                    tooltipOptions.text = "View Your Calendar";
                    tooltipOptions.dismissWhenTouchOutside = true;
                    tooltipOptions.dismissWhenClicked = true;
                    tooltipOptions.dismissWhenShowAgain = true;
                    tooltipOptions.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog dialog = tooltipOptions.build();
                    Balloon balloon = dialog.binding;
                    // Shown above the anchor, matching the arrow set on the bottom edge.
                    dialog.showAlignTop(this.anchorView);
                    // Stores the dialog in a shared field so other code can reach the open
                    // tooltip.
                    AppUtils2.helper = dialog;
                    dialog.setOnDismissListener(new GuideStep(15));
                    // The content views are looked up after showing; each may be absent from the
                    // layout, so each is null-checked.
                    ImageView imageView = (ImageView) ((RadiusLayout) balloon.contentLayout).findViewById(R.id.imageViewUserGuideClose);
                    TextView textView = (TextView) ((RadiusLayout) balloon.contentLayout).findViewById(R.id.textViewUserGuideText);
                    TextView showCaseText = (TextView) ((RadiusLayout) balloon.contentLayout).findViewById(R.id.textViewShowCaseText);
                    if (textView != null) {
                        textView.setText("View Your Calendar");
                    }
                    if (showCaseText != null) {
                        showCaseText.setText("Tap here to manage your reminders.");
                    }
                    if (imageView != null) {
                        imageView.setOnClickListener(new ActionClickListener(dialog, 1));
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                try {
                    TooltipOptions tooltipOptions = new TooltipOptions(this.activity);
                    tooltipOptions.layoutRes = R.layout.ballon_guide_dialog;
                    tooltipOptions.wrapContentWidth();
                    tooltipOptions.wrapContentHeight();
                    tooltipOptions.setMarginLeft(5);
                    tooltipOptions.setMarginRight(5);
                    tooltipOptions.setMarginTop(5);
                    tooltipOptions.setArrowSize(10);
                    tooltipOptions.setMaxWidth(350);
                    tooltipOptions.preferenceName = "showNewToolTipPopUpForCreateNew";
                    tooltipOptions.showTimes = 1;
                    tooltipOptions.enableArrow();
                    tooltipOptions.setArrowBottom();
                    tooltipOptions.applyBackground();
                    tooltipOptions.setArrowPositionRule(ArrowAlignment.ALIGN_ANCHOR);
                    tooltipOptions.enableOverlay();
                    tooltipOptions.text = "Start Your Planning Here";
                    tooltipOptions.dismissWhenTouchOutside = true;
                    tooltipOptions.dismissWhenClicked = true;
                    tooltipOptions.dismissWhenShowAgain = true;
                    tooltipOptions.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog dialog = tooltipOptions.build();
                    Balloon balloon = dialog.binding;
                    // Unlike step 0, this tooltip is shown below its anchor.
                    dialog.showAlignBottom(this.anchorView);
                    AppUtils2.helper = dialog;
                    // Each step has its own dismiss handler code, 15 or 16, so the close can be
                    // routed.
                    dialog.setOnDismissListener(new GuideStep(16));
                    ImageView imageView = (ImageView) ((RadiusLayout) balloon.contentLayout).findViewById(R.id.imageViewUserGuideClose);
                    TextView textView = (TextView) ((RadiusLayout) balloon.contentLayout).findViewById(R.id.textViewUserGuideText);
                    TextView showCaseText = (TextView) ((RadiusLayout) balloon.contentLayout).findViewById(R.id.textViewShowCaseText);
                    if (textView != null) {
                        textView.setText("Start Your Planning Here");
                    }
                    if (showCaseText != null) {
                        showCaseText.setText("Begin with a blank page or ready-to-use layout.");
                    }
                    if (imageView != null) {
                        imageView.setOnClickListener(new ActionClickListener(dialog, 2));
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
        }
    }
}
