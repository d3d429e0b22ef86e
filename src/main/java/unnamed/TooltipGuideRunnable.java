/*
 * Builds one onboarding tooltip, chosen by a stage number, and anchors it to a view. Each run()
 * call configures a fresh Balloon.Builder with a layout, spacing, width, alignment, arrow,
 * dismissal flags and animation. It builds a Balloon, shows it above anchorView, and stores
 * it in the shared static ContextUtils.popupController, replacing any popup stored there before.
 * It then fills the header, body text and optional image of the inflated layout, and either wires
 * the close button or hides it. Each branch catches its own failures, so nothing thrown while
 * building or filling a tooltip escapes run().
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;

/**
 * Holds the three inputs for one guide step; all are final, and every run() call builds a new
 * popup from them, so running one instance twice creates two separate popups.
 */
public class TooltipGuideRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 5 have their own tooltips, and every other value,
     * including negatives, falls to the default branch tagged
     * showNewToolTipPopUpForStickerCategory.
     */
    public final int stage;
    public final Activity activity;
    /**
     * View the built popup is shown above, after build() has returned.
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
                // ClassCastException from the view casts, is printed and dropped, and any
                // steps already done stay done (popupController may already hold the new popup).
                try {
                    Balloon.Builder tooltip = new Balloon.Builder(this.activity);
                    // The layout resource decides which child views exist, and the findViewById
                    // lookups below depend on the ids it contains.
                    tooltip.setLayout(R.layout.ballon_guide_dialog);
                    tooltip.setIsVisibleOverlay(false);
                    tooltip.setDismissWhenShowAgain(true);
                    // The same 5 feeds vertical padding, horizontal padding and horizontal margin;
                    // the vertical margin is set to 10 separately.
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    // The width is 350 dp here and in stages 1 and 3 to 5, and 340 in stage 2;
                    // the height wraps the content (set just below).
                    int n = 350;
                    tooltip.setWidth(n);
                    // Tag and showCount are set together; stages 1 and 2 set neither, so whatever
                    // the builder does with them applies only to stages 0, 3, 4, 5 and the
                    // default.
                    tooltip.setPreferenceName("showNewToolTipPopUpForElementIcon");
                    tooltip.setShowCounts(1);
                    tooltip.setHeight(BalloonSizeSpec.WRAP);
                    tooltip.setOverlayPadding(0f);
                    tooltip.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    // The same title is set on the builder here and again on the header view after
                    // build.
                    tooltip.setText("Add Elements");
                    tooltip.setIsVisibleArrow(true);
                    // dismissWhenClicked is set true only in stage 0, stage 3 and the default;
                    // stage 2 sets it false, and stages 1, 4 and 5 leave the builder's own value.
                    tooltip.setDismissWhenClicked(true);
                    tooltip.setDismissWhenTouchOutside(true);
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    // Every setting above is made before this call, and nothing touches tooltip
                    // after it; popup and binding both come from here.
                    Balloon popup = tooltip.build();
                    ViewGroup binding = popup.getContentView();
                    popup.showAlignTop(anchorView);
                    // Overwrites the shared static slot with this popup, so only the most recent
                    // tooltip from any stage is held there.
                    ContextUtils.popupController = popup;
                    // Dismiss handling differs per stage: LockFactory(28) here, and other listener
                    // classes with their own integer arguments in the other branches.
                    popup.setOnBalloonDismissListener(new LockFactory(28));
                    // The lookups search the balloon's content view, which holds the inflated
                    // layout; a view of another type throws, and the catch below absorbs it,
                    // leaving the popup built and stored but unfilled.
                    ImageView closeButton = binding.findViewById(R.id.imageViewUserGuideClose);
                    TextView header = binding.findViewById(R.id.textViewUserGuideText);
                    TextView text = binding.findViewById(R.id.textViewShowCaseText);
                    ImageView showcaseImage = binding.findViewById(R.id.imageViewShowCase);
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
                    Balloon.Builder tooltip = new Balloon.Builder(activity);
                    tooltip.setLayout(R.layout.ballon_guide_dialog);
                    tooltip.setIsVisibleOverlay(false);
                    tooltip.setDismissWhenShowAgain(true);
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidth(n);
                    tooltip.setHeight(BalloonSizeSpec.WRAP);
                    tooltip.setOverlayPadding(0f);
                    tooltip.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    tooltip.setText("Begin Your Planning");
                    tooltip.setIsVisibleArrow(true);
                    tooltip.setDismissWhenTouchOutside(true);
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon popup = tooltip.build();
                    ViewGroup binding = popup.getContentView();
                    popup.showAlignTop(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnBalloonDismissListener(new FontGuideDismissListener(0));
                    ImageView closeButton = binding.findViewById(R.id.imageViewUserGuideClose);
                    TextView header = binding.findViewById(R.id.textViewUserGuideText);
                    TextView text = binding.findViewById(R.id.textViewShowCaseText);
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
            // Stage 2 uses the single layout, sets each side's padding on its own, hides the
            // close button, and keeps the popup non-focusable and open when it is clicked.
            case 2 -> {
                try {
                    Balloon.Builder tooltip = new Balloon.Builder(this.activity);
                    tooltip.setLayout(R.layout.ballon_guide_dialog_single);
                    tooltip.setIsVisibleOverlay(false);
                    tooltip.setDismissWhenShowAgain(true);
                    // setPaddingVertical(0) runs first, then the four raw padding fields, then
                    // setPaddingHorizontal(10); the result depends on how the builder combines
                    // these, so reordering them can change the spacing.
                    tooltip.setPaddingVertical(0);
                    float nn = 5;
                    // side paddings are given in dp
                    tooltip.setPaddingTop((int) nn);
                    tooltip.setPaddingBottom((int) nn);
                    // The builder converts dp to pixels with the display density, so at density
                    // 2.0, 5 dp becomes 10 px and 10 dp becomes 20 px.
                    tooltip.setPaddingLeft(10);
                    tooltip.setPaddingRight((int) nn);
                    tooltip.setPaddingHorizontal(10);
                    // The left margin gets 20 dp (40 px at density 2.0) before
                    // setMarginHorizontal(-2) runs.
                    tooltip.setMarginLeft(20);
                    tooltip.setMarginHorizontal(-2);
                    tooltip.setMarginVertical(10);
                    int n = 340;
                    tooltip.setWidth(n);
                    tooltip.setHeight(BalloonSizeSpec.WRAP);
                    tooltip.setOverlayPadding(0f);
                    tooltip.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    tooltip.setTextGravity(17);
                    tooltip.setText("Update more detailed information about your needs for more accurate results.");
                    // isFocusable false and dismissWhenClicked false are set only in this stage.
                    tooltip.setFocusable(false);
                    tooltip.setIsVisibleArrow(true);
                    tooltip.setDismissWhenTouchOutside(true);
                    tooltip.setDismissWhenClicked(false);
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon popup = tooltip.build();
                    ViewGroup binding = popup.getContentView();
                    popup.showAlignTop(anchorView);
                    ContextUtils.popupController = popup;
                    // The same AdConfigManager class also handles stage 5, with argument 1.
                    popup.setOnBalloonDismissListener(new AdConfigManager(0));
                    ImageView closeButton = binding.findViewById(R.id.imageViewUserGuideClose);
                    // No body text view is looked up; the whole sentence goes into the header.
                    TextView header = binding.findViewById(R.id.textViewUserGuideText);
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
                    Balloon.Builder tooltip = new Balloon.Builder(activity);
                    tooltip.setLayout(R.layout.ballon_guide_dialog);
                    tooltip.setIsVisibleOverlay(false);
                    tooltip.setDismissWhenShowAgain(true);
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidth(n);
                    tooltip.setPreferenceName("showNewToolTipPopUpForHomeFeature");
                    tooltip.setShowCounts(1);
                    tooltip.setHeight(BalloonSizeSpec.WRAP);
                    tooltip.setOverlayPadding(0f);
                    tooltip.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    tooltip.setText("Start with a Template");
                    tooltip.setIsVisibleArrow(true);
                    tooltip.setDismissWhenClicked(true);
                    tooltip.setDismissWhenTouchOutside(true);
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon popup = tooltip.build();
                    ViewGroup binding = popup.getContentView();
                    popup.showAlignTop(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnBalloonDismissListener(new FontGuideDismissListener(29));
                    ImageView closeButton = binding.findViewById(R.id.imageViewUserGuideClose);
                    TextView header = binding.findViewById(R.id.textViewUserGuideText);
                    TextView text = binding.findViewById(R.id.textViewShowCaseText);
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
                    Balloon.Builder tooltip = new Balloon.Builder(activity);
                    tooltip.setLayout(R.layout.ballon_guide_dialog);
                    tooltip.setIsVisibleOverlay(false);
                    tooltip.setDismissWhenShowAgain(true);
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidth(n);
                    tooltip.setPreferenceName("showNewToolTipPopUpForKeyBoardFontColor");
                    tooltip.setShowCounts(1);
                    tooltip.setHeight(BalloonSizeSpec.WRAP);
                    tooltip.setOverlayPadding(0f);
                    tooltip.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    tooltip.setText("Customize Text Color");
                    tooltip.setIsVisibleArrow(true);
                    tooltip.setDismissWhenTouchOutside(true);
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon popup = tooltip.build();
                    ViewGroup binding = popup.getContentView();
                    popup.showAlignTop(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnBalloonDismissListener(new ModeHelper(28));
                    ImageView closeButton = binding.findViewById(R.id.imageViewUserGuideClose);
                    TextView header = binding.findViewById(R.id.textViewUserGuideText);
                    TextView text = binding.findViewById(R.id.textViewShowCaseText);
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
                    Balloon.Builder tooltip = new Balloon.Builder(activity);
                    tooltip.setLayout(R.layout.ballon_guide_dialog);
                    tooltip.setIsVisibleOverlay(false);
                    tooltip.setDismissWhenShowAgain(true);
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidth(n);
                    tooltip.setPreferenceName("showNewToolTipPopUpForEditorSave");
                    tooltip.setShowCounts(1);
                    tooltip.setHeight(BalloonSizeSpec.WRAP);
                    tooltip.setOverlayPadding(0f);
                    tooltip.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    tooltip.setText("Almost There! Save It");
                    tooltip.setIsVisibleArrow(true);
                    tooltip.setDismissWhenTouchOutside(true);
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon popup = tooltip.build();
                    ViewGroup binding = popup.getContentView();
                    popup.showAlignTop(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnBalloonDismissListener(new AdConfigManager(1));
                    ImageView closeButton = binding.findViewById(R.id.imageViewUserGuideClose);
                    TextView header = binding.findViewById(R.id.textViewUserGuideText);
                    TextView text = binding.findViewById(R.id.textViewShowCaseText);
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
                    Balloon.Builder tooltip = new Balloon.Builder(activity);
                    tooltip.setLayout(R.layout.ballon_guide_dialog);
                    tooltip.setIsVisibleOverlay(false);
                    tooltip.setDismissWhenShowAgain(true);
                    int nn = 5;
                    tooltip.setPaddingVertical(nn);
                    tooltip.setPaddingHorizontal(nn);
                    tooltip.setMarginHorizontal(nn);
                    tooltip.setMarginVertical(10);
                    int n = 350;
                    tooltip.setWidth(n);
                    tooltip.setPreferenceName("showNewToolTipPopUpForStickerCategory");
                    tooltip.setShowCounts(1);
                    tooltip.setHeight(BalloonSizeSpec.WRAP);
                    tooltip.setOverlayPadding(0f);
                    tooltip.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    tooltip.setText("Design Your Perfect Planner");
                    tooltip.setIsVisibleArrow(true);
                    tooltip.setDismissWhenClicked(true);
                    tooltip.setDismissWhenTouchOutside(true);
                    tooltip.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon popup = tooltip.build();
                    ViewGroup binding = popup.getContentView();
                    popup.showAlignTop(anchorView);
                    ContextUtils.popupController = popup;
                    popup.setOnBalloonDismissListener(new ModeHelper(28));
                    ImageView closeButton = binding.findViewById(R.id.imageViewUserGuideClose);
                    TextView header = binding.findViewById(R.id.textViewUserGuideText);
                    TextView text = binding.findViewById(R.id.textViewShowCaseText);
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
