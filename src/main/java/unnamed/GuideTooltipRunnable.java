/*
 * Shows one step of the first-run guide as a tooltip balloon over anchorView in
 * PW_BusinessCardMainActivity. Step 0 builds the calendar tooltip shown above the anchor; every
 * other step value builds the create-new tooltip shown below it. Both branches share the same
 * layout, sizing, arrow and dismiss settings. They differ in preference name, texts, placement,
 * the GuideStep value given to the dismiss listener and the value given to the close button's
 * ClickDismissListener. The shown balloon is stored in the shared AppUtils2.helper field. Any
 * Throwable in either branch is printed and swallowed, so a failed tooltip does not reach the
 * caller.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.balloontooltip.radius.RadiusLayout;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;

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
        // Only 0 is matched; any other step, negatives included, takes the default branch.
        switch (this.step) {
            case 0:
                try {
                    Balloon.Builder tooltipOptions = new Balloon.Builder(this.activity);
                    tooltipOptions.setLayout(R.layout.ballon_guide_dialog);
                    tooltipOptions.setWidth(BalloonSizeSpec.WRAP);
                    tooltipOptions.setHeight(BalloonSizeSpec.WRAP);
                    tooltipOptions.setMarginLeft(5);
                    tooltipOptions.setMarginRight(5);
                    tooltipOptions.setMarginTop(5);
                    tooltipOptions.setArrowSize(10);
                    tooltipOptions.setMaxWidth(350);
                    // The preference name together with setShowCounts(1) limits this tooltip to
                    // one showing under that name. The default branch uses a different name, so
                    // each tooltip keeps its own count.
                    tooltipOptions.setPreferenceName("showNewToolTipPopUpForYourCalendar");
                    tooltipOptions.setShowCounts(1);
                    tooltipOptions.setIsVisibleArrow(true);
                    tooltipOptions.setArrowOrientation(ArrowOrientation.BOTTOM);
                    tooltipOptions.setBackgroundColorResource(R.color.tooltip_bg_color);
                    tooltipOptions.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    tooltipOptions.setIsVisibleOverlay(true);
                    tooltipOptions.setText("View Your Calendar");
                    // Touching outside, clicking the balloon or showing it again each dismiss it,
                    // in addition to the close icon wired below.
                    tooltipOptions.setDismissWhenTouchOutside(true);
                    tooltipOptions.setDismissWhenClicked(true);
                    tooltipOptions.setDismissWhenShowAgain(true);
                    tooltipOptions.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon dialog = tooltipOptions.build();
                    // The content view is taken from the built balloon so the custom layout's
                    // views can be filled in after it is shown.
                    ViewGroup balloon = dialog.getContentView();
                    dialog.showAlignTop(this.anchorView);
                    // Each run of this runnable overwrites AppUtils2.helper with the balloon it
                    // just showed.
                    AppUtils2.helper = dialog;
                    // GuideStep is built with 15 for this calendar tooltip and with 16 for the
                    // create-new one.
                    dialog.setOnBalloonDismissListener(new GuideStep(15));
                    ImageView imageView = (ImageView) balloon.findViewById(R.id.imageViewUserGuideClose);
                    TextView textView = (TextView) balloon.findViewById(R.id.textViewUserGuideText);
                    TextView showCaseText = (TextView) balloon.findViewById(R.id.textViewShowCaseText);
                    // Each findViewById result is null-checked, so a layout lacking one of these
                    // views still shows the balloon with the remaining text.
                    if (textView != null) {
                        textView.setText("View Your Calendar");
                    }
                    if (showCaseText != null) {
                        showCaseText.setText("Tap here to manage your reminders.");
                    }
                    if (imageView != null) {
                        // Both the try and the catch return, so case 0 cannot fall through into
                        // the default branch.
                        imageView.setOnClickListener(new ClickDismissListener(dialog, 1));
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                try {
                    Balloon.Builder tooltipOptions = new Balloon.Builder(this.activity);
                    tooltipOptions.setLayout(R.layout.ballon_guide_dialog);
                    tooltipOptions.setWidth(BalloonSizeSpec.WRAP);
                    tooltipOptions.setHeight(BalloonSizeSpec.WRAP);
                    tooltipOptions.setMarginLeft(5);
                    tooltipOptions.setMarginRight(5);
                    tooltipOptions.setMarginTop(5);
                    tooltipOptions.setArrowSize(10);
                    tooltipOptions.setMaxWidth(350);
                    tooltipOptions.setPreferenceName("showNewToolTipPopUpForCreateNew");
                    tooltipOptions.setShowCounts(1);
                    tooltipOptions.setIsVisibleArrow(true);
                    tooltipOptions.setArrowOrientation(ArrowOrientation.BOTTOM);
                    tooltipOptions.setBackgroundColorResource(R.color.tooltip_bg_color);
                    tooltipOptions.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    tooltipOptions.setIsVisibleOverlay(true);
                    tooltipOptions.setText("Start Your Planning Here");
                    tooltipOptions.setDismissWhenTouchOutside(true);
                    tooltipOptions.setDismissWhenClicked(true);
                    tooltipOptions.setDismissWhenShowAgain(true);
                    tooltipOptions.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon dialog = tooltipOptions.build();
                    ViewGroup balloon = dialog.getContentView();
                    // Placed below the anchor, unlike step 0, which uses showAlignTop.
                    dialog.showAlignBottom(this.anchorView);
                    // The anchor is the new-planner card of home's list. Its show runs in a later
                    // message; a list reload landing before it (PlannerListFragment.applyFilter's
                    // notifyDataSetChanged) would be laid out inside PopupWindow's fit step (its
                    // requestRectangleOnScreen scrolls the list), re-attaching the card before the
                    // popup is added, and PopupWindow.alignToAnchor then throws. The list holds its
                    // layout until that show has run (this release is posted after it).
                    if (this.anchorView.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                        // The layout hold applies only when the anchor's direct parent is a
                        // RecyclerView; with any other parent, the balloon is shown without it.
                        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) this.anchorView.getParent();
                        list.suppressLayout(true);
                        // Re-enabling layout through suppressLayout(false) also lets RecyclerView
                        // run any layout that was requested while suppressed.
                        list.post(() -> list.suppressLayout(false));
                    }
                    AppUtils2.helper = dialog;
                    dialog.setOnBalloonDismissListener(new GuideStep(16));
                    ImageView imageView = (ImageView) balloon.findViewById(R.id.imageViewUserGuideClose);
                    TextView textView = (TextView) balloon.findViewById(R.id.textViewUserGuideText);
                    TextView showCaseText = (TextView) balloon.findViewById(R.id.textViewShowCaseText);
                    if (textView != null) {
                        textView.setText("Start Your Planning Here");
                    }
                    if (showCaseText != null) {
                        showCaseText.setText("Begin with a blank page or ready-to-use layout.");
                    }
                    if (imageView != null) {
                        imageView.setOnClickListener(new ClickDismissListener(dialog, 2));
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
