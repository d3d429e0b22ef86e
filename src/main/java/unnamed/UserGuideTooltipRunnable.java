/*
 * Builds and shows a one-time guide balloon near a view of the business-card main activity,
 * picking one of two nearly identical setups by the variant number. run hands off to a private
 * method that configures a Balloon builder, shows the result against the anchor and stores it in
 * the static ContextUtils.popupController slot. That method then fills in the texts and the close
 * button of the inflated guide layout. Both private methods catch every Throwable and print it, so
 * run never throws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;

/**
 * Shows a user-guide balloon tooltip anchored to a view of {@code PW_BusinessCardMainActivity}.
 *
 * <ul>
 *   <li>{@code variant = 0}: tag "showNewToolTipPopUpForYourCalendar", text "View Your
 *       Calendar", description "Tap here to manage your reminders.".</li>
 *   <li>any other {@code variant}: tag "showNewToolTipPopUpForCreateNew", text "Start Your
 *       Planning Here", description "Begin with a blank page or ready-to-use layout.".</li>
 * </ul>
 */
public final class UserGuideTooltipRunnable implements Runnable {

    /**
     * The activity is the Context given to the Balloon builder, and the anchor view decides where
     * the balloon appears.
     */
    public final PW_BusinessCardMainActivity activity;
    public final View anchorView;
    /** 0 = YourCalendar variant, otherwise CreateNew variant. */
    public final int variant;

    /**
     * @param activity  the host Activity
     * @param anchor    the anchor View for the popup
     * @param variant   0 = YourCalendar variant, otherwise CreateNew variant
     */
    public UserGuideTooltipRunnable(
            final PW_BusinessCardMainActivity activity,
            final View anchor,
            final int variant
    ) {
        this.activity = activity;
        this.anchorView = anchor;
        this.variant = variant;
    }

    @Override
    public void run() {
        // Only 0 picks the calendar guide, and every other value, negative ones included, picks
        // the create-new guide.
        if (variant == 0) {
            runYourCalendar();
        } else {
            runCreateNew();
        }
    }

    // -------------------------------------------------------------------------

    private void runYourCalendar() {
        try {
            final Balloon.Builder config = new Balloon.Builder(activity);
            config.setLayout(R.layout.ballon_guide_dialog);
            config.setArrowColorResource(R.color.tooltip_bg_color);
            config.setHeight(BalloonSizeSpec.WRAP);
            config.setPadding(5);
            config.setMarginBottom(5);
            config.setMarginTop(5);
            config.setMarginHorizontal(10);
            config.setMaxWidth(350);
            // With the Balloon library, a preference name together with setShowCounts(1) limits
            // this guide to one showing under this name. Later runs still build the balloon, but
            // showing it again has no effect.
            config.setPreferenceName("showNewToolTipPopUpForYourCalendar");
            config.setShowCounts(1);
            config.setWidth(BalloonSizeSpec.WRAP);
            config.setBackgroundColorResource(R.color.tooltip_bg_color);
            config.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
            config.setArrowSize(10);
            config.setText("View Your Calendar");
            config.setIsVisibleArrow(true);
            config.setDismissWhenClicked(true);
            config.setDismissWhenTouchOutside(true);
            config.setBalloonAnimation(BalloonAnimation.OVERSHOOT);

            // The content view is taken from the built balloon so that its child views can be
            // filled in after the balloon has been shown.
            final Balloon con = config.build();
            final ViewGroup bind = con.getContentView();
            con.showAlignBottom(anchorView);
            // The static slot holds only the latest balloon, so it is overwritten by whichever
            // variant ran last.
            ContextUtils.popupController = con;
            // Dismissal clears the shared tooltip slot, as in the create-new variant.
            con.setOnBalloonDismissListener(new LockFactory(28));

            // Each lookup result is null-checked, so a layout lacking one of these ids simply
            // skips that step instead of throwing.
            final ImageView imageClose =
                    (ImageView) bind.findViewById(R.id.imageViewUserGuideClose);
            final TextView textUserGuide =
                    (TextView) bind.findViewById(R.id.textViewUserGuideText);
            final TextView textViewShowCaseText =
                    (TextView) bind.findViewById(R.id.textViewShowCaseText);
            if (textUserGuide != null) {
                textUserGuide.setText("View Your Calendar");
            }
            if (textViewShowCaseText != null) {
                textViewShowCaseText.setText("Tap here to manage your reminders.");
            }
            if (imageClose != null) {
                imageClose.setOnClickListener(new ClickDismissListener(con, 1));
            }
        } catch (final Throwable e) {
            // Because Throwable is caught, a failure at any step, even after the balloon is shown,
            // keeps whatever was already done and only prints the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * This mirrors runYourCalendar. It differs only in the tag, the texts, placement above the
     * anchor, and close variant 2.
     */
    private void runCreateNew() {
        try {
            final Balloon.Builder config = new Balloon.Builder(activity);
            config.setLayout(R.layout.ballon_guide_dialog);
            config.setArrowColorResource(R.color.tooltip_bg_color);
            config.setHeight(BalloonSizeSpec.WRAP);
            config.setPadding(5);
            config.setMarginBottom(5);
            config.setMarginTop(5);
            config.setMarginHorizontal(10);
            config.setMaxWidth(350);
            // A preference name of its own keeps this guide's one-time count apart from the
            // calendar guide's count.
            config.setPreferenceName("showNewToolTipPopUpForCreateNew");
            config.setShowCounts(1);
            config.setWidth(BalloonSizeSpec.WRAP);
            config.setBackgroundColorResource(R.color.tooltip_bg_color);
            config.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
            config.setArrowSize(10);
            config.setText("Start Your Planning Here");
            config.setIsVisibleArrow(true);
            config.setDismissWhenClicked(true);
            config.setDismissWhenTouchOutside(true);
            config.setBalloonAnimation(BalloonAnimation.OVERSHOOT);

            final Balloon con = config.build();
            final ViewGroup bind = con.getContentView();
            con.showAlignTop(anchorView);
            ContextUtils.popupController = con;
            con.setOnBalloonDismissListener(new LockFactory(28));

            final ImageView imageClose =
                    (ImageView) bind.findViewById(R.id.imageViewUserGuideClose);
            final TextView textUserGuide =
                    (TextView) bind.findViewById(R.id.textViewUserGuideText);
            final TextView textViewShowCaseText =
                    (TextView) bind.findViewById(R.id.textViewShowCaseText);
            if (textUserGuide != null) {
                textUserGuide.setText("Start Your Planning Here");
            }
            if (textViewShowCaseText != null) {
                textViewShowCaseText.setText("Begin with a blank page or ready-to-use layout.");
            }
            if (imageClose != null) {
                imageClose.setOnClickListener(new ClickDismissListener(con, 2));
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }
}
