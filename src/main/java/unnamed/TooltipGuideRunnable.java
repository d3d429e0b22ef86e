/*
 * Builds one onboarding tooltip, chosen by a stage number, and anchors it to a view. Each run()
 * call configures a fresh BalloonBuilder with a layout, spacing, width, alignment, arrow,
 * dismissal flags and animation. It builds a BalloonPopup, attaches it to anchorView, and stores
 * it in the shared static ContextUtils.popupController, replacing any popup stored there before.
 * It then fills the header, body text and optional image of the inflated layout, and either wires
 * the close button or hides it. Each branch catches its own failures, so nothing thrown while
 * building or filling a tooltip escapes run().
 */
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
 * Holds the three inputs for one guide step; all are final, and every run() call builds a new
 * popup from them, so running one instance twice creates two separate popups.
 */
public final class TooltipGuideRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 5 have their own tooltips, and every other value,
     * including negatives, falls to the default branch tagged
     * showNewToolTipPopUpForStickerCategory.
     */
    public final int stage;
    public final Activity activity;
    /**
     * View that the built popup is attached to through setAnchor, after build() has returned.
     */
    public final View anchorView;

    /**
     * No argument is checked here; stage may be any int and is only interpreted by the switch in
     * run().
     */
    public TooltipGuideRunnable(Activity activity, View anchorView, int stage) {
        this.stage = stage;
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {

        // Arrow-form cases never fall through, so exactly one branch runs per call.
        switch (stage) {

            case 0 -> {
                // The whole branch sits in one try block: any exception or error, including a
                // ClassCastException from the RadiusLayout casts, is printed and dropped, and any
                // steps already done stay done (popupController may already hold the new popup).
                try {
                    BalloonBuilder tooltip = new BalloonBuilder(this.activity);
                    // The layout resource decides which child views exist, and the findViewById
                    // lookups below depend on the ids it contains.
                    tooltip.layout = R.layout.ballon_guide_dialog;
                    tooltip.hideOverlay();
                    tooltip.dismissWhenShowAgain();
                    // The same 5 feeds vertical padding, horizontal padding and horizontal margin;
                    // the vertical margin is set to 10 separately.
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    // The width ratio is 350 here and in stages 1 and 3 to 5, and 340 in stage 2;
                    // fitting to content is switched off just below for both width and height.
                    int n = 350;
                    tooltip.setWidthRatio(n);
                    // Tag and showCount are set together; stages 1 and 2 set neither, so whatever
                    // the builder does with them applies only to stages 0, 3, 4, 5 and the
                    // default.
                    tooltip.tag = "showNewToolTipPopUpForElementIcon";
                    tooltip.showCount = 1;
                    tooltip.disableFitSizeWidth();
                    tooltip.disableFitSizeHeight();
                    tooltip.clearOverlayPaddingVertical();
                    tooltip.setBalloonAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    tooltip.clearOverlayPaddingHorizontal();
                    // The same title is set on the builder here and again on the header view after
                    // build.
                    tooltip.text = "Add Elements";
                    tooltip.isVisibleArrow = true;
                    // dismissWhenClicked is set true only in stage 0, stage 3 and the default;
                    // stage 2 sets it false, and stages 1, 4 and 5 leave the builder's own value.
                    tooltip.dismissWhenClicked = true;
                    tooltip.dismissWhenTouchOutside = true;
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    // Every setting above is made before this call, and nothing touches tooltip
                    // after it; popup and binding both come from here.
                    BalloonPopup popup = tooltip.build();
                    BalloonBinding binding = popup.binding;
                    popup.setAnchor(anchorView);
                    // Overwrites the shared static slot with this popup, so only the most recent
                    // tooltip from any stage is held there.
                    ContextUtils.popupController = popup;
                    // Dismiss handling differs per stage: LockFactory(28) here, and other listener
                    // classes with their own integer arguments in the other branches.
                    popup.setOnDismissListener(new LockFactory(28));
                    // binding.root is cast to RadiusLayout before each lookup; a root of any other
                    // type throws, and the catch below absorbs it, leaving the popup built and
                    // stored but unfilled.
                    ImageView closeButton = ((RadiusLayout) binding.root).findViewById(R.id.imageViewUserGuideClose);
                    TextView header = ((RadiusLayout) binding.root).findViewById(R.id.textViewUserGuideText);
                    TextView text = ((RadiusLayout) binding.root).findViewById(R.id.textViewShowCaseText);
                    ImageView showcaseImage = ((RadiusLayout) binding.root).findViewById(R.id.imageViewShowCase);
                    // A lookup returns null when the layout lacks that id, so each view is changed
                    // only if it was found.
                    if (header != null) {
                        header.setText("Add Elements");
                    }
                    if (text != null) {
                        text.setText("Tap to add readymade stickers and more.");
                    }
                    // Only stage 0 shows the showcase image; the other stages never look it up.
                    if (showcaseImage != null) {
                        showcaseImage.setVisibility(View.VISIBLE);
                        showcaseImage.setImageResource(R.drawable.ic_editor_more_info);
                    }
                    if (closeButton != null) {
                        // BalloonClickListener gets the popup and a per-stage integer (3 here; 11,
                        // 9, 13, 14 and 16 in the other branches); stage 2 hides the close button
                        // instead.
                        closeButton.setOnClickListener(new BalloonClickListener(popup, 3));
                    }
                } catch (Throwable e) {
                    // The failure is only printed to standard error, and run() then returns
                    // normally.
                    e.printStackTrace();
                }
            }
            // Stage 1 differs from stage 0: no tag or showCount, no horizontal margin,
            // dismissWhenClicked left unset, no showcase image, and FontGuideDismissListener(0) on
            // dismiss.
            case 1 -> {
                try {
                    BalloonBuilder tooltip = new BalloonBuilder(activity);
                    tooltip.layout = R.layout.ballon_guide_dialog;
                    tooltip.hideOverlay();
                    tooltip.dismissWhenShowAgain();
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidthRatio(n);
                    tooltip.disableFitSizeWidth();
                    tooltip.disableFitSizeHeight();
                    tooltip.clearOverlayPaddingVertical();
                    tooltip.setBalloonAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    tooltip.clearOverlayPaddingHorizontal();
                    tooltip.text = "Begin Your Planning";
                    tooltip.isVisibleArrow = true;
                    tooltip.dismissWhenTouchOutside = true;
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    BalloonPopup popup = tooltip.build();
                    BalloonBinding binding = popup.binding;
                    popup.setAnchor(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnDismissListener(new FontGuideDismissListener(0));
                    ImageView closeButton = ((RadiusLayout) binding.root).findViewById(R.id.imageViewUserGuideClose);
                    TextView header = ((RadiusLayout) binding.root).findViewById(R.id.textViewUserGuideText);
                    TextView text = ((RadiusLayout) binding.root).findViewById(R.id.textViewShowCaseText);
                    if (header != null) {
                        header.setText("Begin Your Planning");
                    }
                    if (text != null) {
                        text.setText("Tap to start writing in your planner.");
                    }
                    if (closeButton != null) {
                        closeButton.setOnClickListener(new BalloonClickListener(popup, 11));
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Stage 2 uses the single layout, sets padding fields directly in pixels, hides the
            // close button, and keeps the popup non-focusable and open when it is clicked.
            case 2 -> {
                try {
                    BalloonBuilder tooltip = new BalloonBuilder(this.activity);
                    tooltip.layout = R.layout.ballon_guide_dialog_single;
                    tooltip.hideOverlay();
                    tooltip.dismissWhenShowAgain();
                    // setPaddingVertical(0) runs first, then the four raw padding fields, then
                    // setPaddingHorizontal(10); the result depends on how the builder combines
                    // these, so reordering them can change the spacing.
                    tooltip.setPaddingVertical(0);
                    float nn = 5;
                    // side paddings are given in dp and converted to pixels
                    tooltip.paddingTop = MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nn, Resources.getSystem().getDisplayMetrics()));
                    tooltip.paddingBottom = MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nn, Resources.getSystem().getDisplayMetrics()));
                    // Worked example: at density 2.0, 5 dp becomes 10.0 px and 10 dp becomes 20.0
                    // px, rounded to 10 and 20. Resources.getSystem() gives the device's display
                    // metrics, not the activity's.
                    tooltip.paddingStart = MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics()));
                    tooltip.paddingEnd = MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nn, Resources.getSystem().getDisplayMetrics()));
                    tooltip.setPaddingHorizontal(10);
                    // marginStart gets 20 dp in pixels (40 at density 2.0) before
                    // setMarginHorizontal(-2) runs.
                    tooltip.marginStart = MathUtils.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, Resources.getSystem().getDisplayMetrics()));
                    tooltip.setMarginHorizontal(-2);
                    tooltip.setMarginVertical(10);
                    int n = 340;
                    tooltip.setWidthRatio(n);
                    tooltip.disableFitSizeWidth();
                    tooltip.disableFitSizeHeight();
                    tooltip.clearOverlayPaddingVertical();
                    tooltip.setBalloonAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    tooltip.clearOverlayPaddingHorizontal();
                    tooltip.textGravity = 17;
                    tooltip.text = "Update more detailed information about your needs for more accurate results.";
                    // isFocusable false and dismissWhenClicked false are set only in this stage.
                    tooltip.isFocusable = false;
                    tooltip.isVisibleArrow = true;
                    tooltip.dismissWhenTouchOutside = true;
                    tooltip.dismissWhenClicked = false;
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    BalloonPopup popup = tooltip.build();
                    BalloonBinding binding = popup.binding;
                    popup.setAnchor(anchorView);
                    ContextUtils.popupController = popup;
                    // The same AdConfigManager class also handles stage 5, with argument 1.
                    popup.setOnDismissListener(new AdConfigManager(0));
                    ImageView closeButton = ((RadiusLayout) binding.root).findViewById(R.id.imageViewUserGuideClose);
                    // No body text view is looked up; the whole sentence goes into the header.
                    TextView header = ((RadiusLayout) binding.root).findViewById(R.id.textViewUserGuideText);
                    if (header != null) {
                        header.setText("Update more detailed information about your needs for more accurate results.");
                    }
                    if (closeButton != null) {
                        // GONE removes the close button from the layout, so no click listener is
                        // attached.
                        closeButton.setVisibility(View.GONE);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Stage 3 matches stage 0 except for its tag and texts, Analytics(29) on dismiss,
            // close value 9, and no showcase image.
            case 3 -> {
                try {
                    BalloonBuilder tooltip = new BalloonBuilder(activity);
                    tooltip.layout = R.layout.ballon_guide_dialog;
                    tooltip.hideOverlay();
                    tooltip.dismissWhenShowAgain();
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidthRatio(n);
                    tooltip.tag = "showNewToolTipPopUpForHomeFeature";
                    tooltip.showCount = 1;
                    tooltip.disableFitSizeWidth();
                    tooltip.disableFitSizeHeight();
                    tooltip.clearOverlayPaddingVertical();
                    tooltip.setBalloonAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    tooltip.clearOverlayPaddingHorizontal();
                    tooltip.text = "Start with a Template";
                    tooltip.isVisibleArrow = true;
                    tooltip.dismissWhenClicked = true;
                    tooltip.dismissWhenTouchOutside = true;
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    BalloonPopup popup = tooltip.build();
                    BalloonBinding binding = popup.binding;
                    popup.setAnchor(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnDismissListener(new Analytics(29));
                    ImageView closeButton = ((RadiusLayout) binding.root).findViewById(R.id.imageViewUserGuideClose);
                    TextView header = ((RadiusLayout) binding.root).findViewById(R.id.textViewUserGuideText);
                    TextView text = ((RadiusLayout) binding.root).findViewById(R.id.textViewShowCaseText);
                    if (header != null) {
                        header.setText("Start with a Template");
                    }
                    if (text != null) {
                        text.setText("Tap to select a template that suits your needs.");
                    }
                    if (closeButton != null) {
                        closeButton.setOnClickListener(new BalloonClickListener(popup, 9));
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Stage 4 follows the stage 0 pattern but leaves dismissWhenClicked unset, uses
            // ModeHelper(28) on dismiss, passes 13 to the close listener, and shows no image.
            case 4 -> {
                try {
                    BalloonBuilder tooltip = new BalloonBuilder(activity);
                    tooltip.layout = R.layout.ballon_guide_dialog;
                    tooltip.hideOverlay();
                    tooltip.dismissWhenShowAgain();
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidthRatio(n);
                    tooltip.tag = "showNewToolTipPopUpForKeyBoardFontColor";
                    tooltip.showCount = 1;
                    tooltip.disableFitSizeWidth();
                    tooltip.disableFitSizeHeight();
                    tooltip.clearOverlayPaddingVertical();
                    tooltip.setBalloonAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    tooltip.clearOverlayPaddingHorizontal();
                    tooltip.text = "Customize Text Color";
                    tooltip.isVisibleArrow = true;
                    tooltip.dismissWhenTouchOutside = true;
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    BalloonPopup popup = tooltip.build();
                    BalloonBinding binding = popup.binding;
                    popup.setAnchor(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnDismissListener(new ModeHelper(28));
                    ImageView closeButton = ((RadiusLayout) binding.root).findViewById(R.id.imageViewUserGuideClose);
                    TextView header = ((RadiusLayout) binding.root).findViewById(R.id.textViewUserGuideText);
                    TextView text = ((RadiusLayout) binding.root).findViewById(R.id.textViewShowCaseText);
                    if (header != null) {
                        header.setText("Customize Text Color");
                    }
                    if (text != null) {
                        text.setText("Tap here to choose a color for text.");
                    }
                    if (closeButton != null) {
                        closeButton.setOnClickListener(new BalloonClickListener(popup, 13));
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Stage 5 mirrors stage 4 apart from its tag and texts, AdConfigManager(1) on dismiss,
            // and close value 14.
            case 5 -> {
                try {
                    BalloonBuilder tooltip = new BalloonBuilder(activity);
                    tooltip.layout = R.layout.ballon_guide_dialog;
                    tooltip.hideOverlay();
                    tooltip.dismissWhenShowAgain();
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidthRatio(n);
                    tooltip.tag = "showNewToolTipPopUpForEditorSave";
                    tooltip.showCount = 1;
                    tooltip.disableFitSizeWidth();
                    tooltip.disableFitSizeHeight();
                    tooltip.clearOverlayPaddingVertical();
                    tooltip.setBalloonAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    tooltip.clearOverlayPaddingHorizontal();
                    tooltip.text = "Almost There! Save It";
                    tooltip.isVisibleArrow = true;
                    tooltip.dismissWhenTouchOutside = true;
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    BalloonPopup popup = tooltip.build();
                    BalloonBinding binding = popup.binding;
                    popup.setAnchor(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnDismissListener(new AdConfigManager(1));
                    ImageView closeButton = ((RadiusLayout) binding.root).findViewById(R.id.imageViewUserGuideClose);
                    TextView header = ((RadiusLayout) binding.root).findViewById(R.id.textViewUserGuideText);
                    TextView text = ((RadiusLayout) binding.root).findViewById(R.id.textViewShowCaseText);
                    if (header != null) {
                        header.setText("Almost There! Save It");
                    }
                    if (text != null) {
                        text.setText("Tap \"Save\" to secure your work.");
                    }
                    if (closeButton != null) {
                        closeButton.setOnClickListener(new BalloonClickListener(popup, 14));
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Reached for any stage outside 0 to 5. It uses the same settings as stage 0, with its
            // own tag and texts, ModeHelper(28) on dismiss, close value 16, and no showcase image.
            default -> {
                try {
                    BalloonBuilder tooltip = new BalloonBuilder(activity);
                    tooltip.layout = R.layout.ballon_guide_dialog;
                    tooltip.hideOverlay();
                    tooltip.dismissWhenShowAgain();
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidthRatio(n);
                    tooltip.tag = "showNewToolTipPopUpForStickerCategory";
                    tooltip.showCount = 1;
                    tooltip.disableFitSizeWidth();
                    tooltip.disableFitSizeHeight();
                    tooltip.clearOverlayPaddingVertical();
                    tooltip.setBalloonAlignment(BalloonAlignment.ALIGN_ANCHOR);
                    tooltip.clearOverlayPaddingHorizontal();
                    tooltip.text = "Design Your Perfect Planner";
                    tooltip.isVisibleArrow = true;
                    tooltip.dismissWhenClicked = true;
                    tooltip.dismissWhenTouchOutside = true;
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    BalloonPopup popup = tooltip.build();
                    BalloonBinding binding = popup.binding;
                    popup.setAnchor(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnDismissListener(new ModeHelper(28));
                    ImageView closeButton = ((RadiusLayout) binding.root).findViewById(R.id.imageViewUserGuideClose);
                    TextView header = ((RadiusLayout) binding.root).findViewById(R.id.textViewUserGuideText);
                    TextView text = ((RadiusLayout) binding.root).findViewById(R.id.textViewShowCaseText);
                    if (header != null) {
                        header.setText("Design Your Perfect Planner");
                    }
                    if (text != null) {
                        text.setText("Take your pick from a range of creative elements to craft your ideal planner");
                    }
                    if (closeButton != null) {
                        closeButton.setOnClickListener(new BalloonClickListener(popup, 16));
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
