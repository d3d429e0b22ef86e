/*
 * A Runnable with two jobs chosen by kind. Built with the dialog constructor, run cancels the
 * given bottom sheet and clears the activity's isTestimonialShown flag, and kind 0 and every other
 * kind except 5 do the same. Built with the view constructor and kind 5, run builds a guide
 * balloon, shows it above anchorView and calls onDismissed when the balloon closes. Kind 5 is
 * tested before the switch because the view constructor leaves dialog null and the switch branches
 * cancel it.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.PW_BusinessCardMainActivity;

public final class DismissRunnable implements Runnable {
    public final int kind;
    public final BottomSheetDialog dialog;
    public final PW_BusinessCardMainActivity activity;

    public DismissRunnable(PW_BusinessCardMainActivity pW_BusinessCardMainActivity, BottomSheetDialog bottomSheetDialog, int kind) {
        this.kind = kind;
        this.activity = pW_BusinessCardMainActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        PW_BusinessCardMainActivity pW_BusinessCardMainActivity = this.activity;
        if (kind == 5) {
            showPlannersTabTooltip();
            return;
        }
        switch (kind) {
            case 0:
                boolean sharedFlag = PW_BusinessCardMainActivity.isMainFragmentsPending;
                pW_BusinessCardMainActivity.getClass();
                // cancel() runs the dialog's cancel listener and then dismisses it, and
                // isTestimonialShown is reset only after that call.
                bottomSheetDialog.cancel();
                pW_BusinessCardMainActivity.isTestimonialShown = false;
                return;
            default:
                boolean sharedFlag2 = PW_BusinessCardMainActivity.isMainFragmentsPending;
                pW_BusinessCardMainActivity.getClass();
                bottomSheetDialog.cancel();
                pW_BusinessCardMainActivity.isTestimonialShown = false;
                return;
        }
    }
    /** Kind 5: the planners tab the guide tooltip points at. */
    public android.view.View anchorView;
    /** Kind 5: what follows once the tooltip has gone (the main screen's offers or start-up). */
    public Callback3 onDismissed;

    /**
     * Kind 5: the main screen's planners-tab tooltip, posted on the tab once per install
     * ("is_planners_tab_tooltip"). It is built as the neighbouring tab tooltip for the calendar
     * (GuideTooltipRunnable): the guide balloon above the tab, shown once under its own
     * preference name; its close icon dismisses it, and on dismissal the screen goes on
     * (onDismissed). The tooltip's title and text are the string resources
     * planners_tab_tooltip_title and planners_tab_tooltip_text.
     */
    public DismissRunnable(PW_BusinessCardMainActivity activity, int kind, android.view.View anchorView, Callback3 onDismissed) {
        this.kind = kind;
        this.activity = activity;
        // dialog is final, so it must be set here. It stays null for this instance, which is safe
        // only while kind is 5 and run never reaches the switch.
        this.dialog = null;
        this.anchorView = anchorView;
        this.onDismissed = onDismissed;
    }

    /**
     * Builds the balloon from the guide layout, shows it and then wires up its child views. Any
     * Throwable is printed and swallowed. If that happens before the dismiss listener is attached,
     * onDismissed never runs.
     */
    public final void showPlannersTabTooltip() {
        try {
            String title = activity.getString(com.planner.journal.R.string.planners_tab_tooltip_title);
            String text = activity.getString(com.planner.journal.R.string.planners_tab_tooltip_text);
            com.skydoves.balloon.Balloon.Builder tooltipOptions = new com.skydoves.balloon.Balloon.Builder(activity);
            tooltipOptions.setLayout(com.planner.journal.R.layout.ballon_guide_dialog);
            tooltipOptions.setWidth(com.skydoves.balloon.BalloonSizeSpec.WRAP);
            tooltipOptions.setHeight(com.skydoves.balloon.BalloonSizeSpec.WRAP);
            tooltipOptions.setMarginLeft(5);
            tooltipOptions.setMarginRight(5);
            tooltipOptions.setMarginTop(5);
            tooltipOptions.setArrowSize(10);
            tooltipOptions.setMaxWidth(350);
            // The preference name together with a show count of 1 lets Balloon keep a shown-count
            // under this name, so the balloon appears only once for it.
            tooltipOptions.setPreferenceName("showNewToolTipPopUpForYourPlanners");
            tooltipOptions.setShowCounts(1);
            tooltipOptions.setIsVisibleArrow(true);
            tooltipOptions.setArrowOrientation(com.skydoves.balloon.ArrowOrientation.BOTTOM);
            tooltipOptions.setBackgroundColorResource(com.planner.journal.R.color.tooltip_bg_color);
            tooltipOptions.setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR);
            tooltipOptions.setIsVisibleOverlay(true);
            // The builder also receives the title. The layout's own text views are filled
            // separately from the content view below.
            tooltipOptions.setText(title);
            tooltipOptions.setDismissWhenTouchOutside(true);
            tooltipOptions.setDismissWhenClicked(true);
            tooltipOptions.setDismissWhenShowAgain(true);
            tooltipOptions.setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.OVERSHOOT);
            com.skydoves.balloon.Balloon balloon = tooltipOptions.build();
            // The content view holds the inflated guide layout, whose close icon and text views
            // are looked up after showing.
            android.view.ViewGroup content = balloon.getContentView();
            balloon.showAlignTop(anchorView);
            // The shown balloon is also kept in the static AppUtils2.helper field.
            AppUtils2.helper = balloon;
            // onDismissed may be null. In that case dismissal only closes the balloon.
            balloon.setOnBalloonDismissListener((com.skydoves.balloon.OnBalloonDismissListener) () -> {
                if (onDismissed != null) {
                    onDismissed.execute();
                }
            });
            // Each lookup returns null if the layout lacks that id, so each view is set only when
            // it is found.
            android.widget.ImageView closeView = (android.widget.ImageView) content.findViewById(com.planner.journal.R.id.imageViewUserGuideClose);
            android.widget.TextView titleView = (android.widget.TextView) content.findViewById(com.planner.journal.R.id.textViewUserGuideText);
            android.widget.TextView textView = (android.widget.TextView) content.findViewById(com.planner.journal.R.id.textViewShowCaseText);
            if (titleView != null) {
                titleView.setText(title);
            }
            if (textView != null) {
                textView.setText(text);
            }
            if (closeView != null) {
                // Tapping the close icon dismisses the balloon, which in turn fires the dismiss
                // listener above.
                closeView.setOnClickListener(view -> balloon.dismiss());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
