package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.balloontooltip.radius.RadiusLayout;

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
        // Only variant 0 selects the calendar tooltip. Every other value, including negative ones,
        // falls through to the create-new tooltip.
        if (variant == 0) {
            runYourCalendar();
        } else {
            runCreateNew();
        }
    }

    // -------------------------------------------------------------------------

    private void runYourCalendar() {
        // Any failure while building or showing the tooltip, such as a ClassCastException from the
        // view casts, is only logged. The tooltip then does not appear and run() returns normally.
        try {
            final TooltipConfig config = new TooltipConfig(activity);
            config.autoDismissMillis = R.layout.ballon_guide_dialog;
            config.resetArrowColor();
            config.resetTextColor();
            config.setPadding(5);
            config.setMarginBottom(5);
            config.setMarginTopPx(5);
            config.setHorizontalMargin(10);
            config.setMaxWidth(350);
            // The tag and the texts are the only configuration that differs between the two
            // variants, so keep the other settings in step with runCreateNew.
            config.tag = "showNewToolTipPopUpForYourCalendar";
            config.maxLines = 1;
            config.resetMinWidth();
            config.resetMaxHeight();
            config.resetBackgroundColor();
            config.setAlignment(BalloonAlignment.ALIGN_ANCHOR);
            config.resetArrowSize();
            config.text = "View Your Calendar";
            config.showArrow = true;
            config.clickable = true;
            config.autoHide = true;
            config.setShowAnimation(BalloonAnimation.OVERSHOOT);

            final BalloonPopup con = config.build();
            final BalloonBinding bind = con.binding;
            // The calendar tooltip is placed below its anchor, while the create-new one goes above
            // it.
            con.showAlignBottom(anchorView);
            // This static field keeps only the most recently shown tooltip. Each run overwrites
            // the previous reference.
            ContextUtils.popupController = con;
            // The calendar variant uses a Registry dismiss listener, where the create-new variant
            // uses a ModeHelper one.
            con.setOnDismissListener(new Registry(28));

            // Each lookup may return null if the card lacks that id. Every use below is guarded,
            // so a missing view only leaves that part unset.
            final ImageView imageClose =
                    (ImageView) ((RadiusLayout) bind.balloonCard).findViewById(R.id.imageViewUserGuideClose);
            final TextView textUserGuide =
                    (TextView) ((RadiusLayout) bind.balloonCard).findViewById(R.id.textViewUserGuideText);
            final TextView textViewShowCaseText =
                    (TextView) ((RadiusLayout) bind.balloonCard).findViewById(R.id.textViewShowCaseText);
            if (textUserGuide != null) {
                textUserGuide.setText("View Your Calendar");
            }
            if (textViewShowCaseText != null) {
                textViewShowCaseText.setText("Tap here to manage your reminders.");
            }
            if (imageClose != null) {
                // Close listener variant 1 belongs to the calendar tooltip; runCreateNew passes 2.
                imageClose.setOnClickListener(new ClickDismissListener(con, 1));
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This mirrors runYourCalendar. It differs only in the tag, the texts, placement above the
     * anchor, the ModeHelper dismiss listener and close variant 2.
     */
    private void runCreateNew() {
        try {
            final TooltipConfig config = new TooltipConfig(activity);
            config.autoDismissMillis = R.layout.ballon_guide_dialog;
            config.resetArrowColor();
            config.resetTextColor();
            config.setPadding(5);
            config.setMarginBottom(5);
            config.setMarginTopPx(5);
            config.setHorizontalMargin(10);
            config.setMaxWidth(350);
            config.tag = "showNewToolTipPopUpForCreateNew";
            config.maxLines = 1;
            config.resetMinWidth();
            config.resetMaxHeight();
            config.resetBackgroundColor();
            config.setAlignment(BalloonAlignment.ALIGN_ANCHOR);
            config.resetArrowSize();
            config.text = "Start Your Planning Here";
            config.showArrow = true;
            config.clickable = true;
            config.autoHide = true;
            config.setShowAnimation(BalloonAnimation.OVERSHOOT);

            final BalloonPopup con = config.build();
            final BalloonBinding bind = con.binding;
            // The tooltip is shown above the anchor here, not below it.
            con.showAlignTop(anchorView);
            ContextUtils.popupController = con;
            con.setOnDismissListener(new ModeHelper(28));

            final ImageView imageClose =
                    (ImageView) ((RadiusLayout) bind.balloonCard).findViewById(R.id.imageViewUserGuideClose);
            final TextView textUserGuide =
                    (TextView) ((RadiusLayout) bind.balloonCard).findViewById(R.id.textViewUserGuideText);
            final TextView textViewShowCaseText =
                    (TextView) ((RadiusLayout) bind.balloonCard).findViewById(R.id.textViewShowCaseText);
            if (textUserGuide != null) {
                textUserGuide.setText("Start Your Planning Here");
            }
            if (textViewShowCaseText != null) {
                textViewShowCaseText.setText("Begin with a blank page or ready-to-use layout.");
            }
            if (imageClose != null) {
                // Variant 2 marks the create-new close button; the calendar tooltip uses 1.
                imageClose.setOnClickListener(new ClickDismissListener(con, 2));
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }
}
