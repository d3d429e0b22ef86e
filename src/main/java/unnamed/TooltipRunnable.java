/*
 * Runnable with two modes chosen by the constructor, sharing four untyped fields whose meaning
 * depends on kind. In kind 0 it builds and shows a guide balloon under an anchor view, fills in
 * its text, and wires a close icon and, on later showings, a toggle row. Any other kind walks four
 * parallel lists and gives pairs of views their transition names. Nothing else changes the fields
 * after construction, so run can be called repeatedly with the same result.
 */
package unnamed;

import android.app.Activity;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.planner.journal.R;
import com.ui.balloontooltip.radius.RadiusLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TooltipRunnable implements Runnable {
    /**
     * Fixed by the constructor: 0 for the tooltip mode, 1 for the transition-name mode; run treats
     * any value other than 0 as the list mode.
     */
    public final int kind;
    public final int count;
    public final Object context;
    public final Object payload;
    public final Object viewList;
    public final Object nameList;

    /**
     * In this mode viewList holds the listener and nameList the preferences, so the generic field
     * names do not describe their contents here.
     */
    public TooltipRunnable(Activity activity, View anchor, SelectionListener listener, int shownCount, GuidePreferences preferences) {
        this.kind = 0;
        this.context = activity;
        this.payload = anchor;
        this.viewList = listener;
        this.count = shownCount;
        this.nameList = preferences;
        this.writer = preferences;
    }

    /**
     * Each list must have at least size entries, or run throws IndexOutOfBoundsException part way
     * through, leaving earlier pairs already named.
     */
    public TooltipRunnable(int size, ArrayList views, ArrayList names, ArrayList ids, ArrayList kinds) {
        this.kind = 1;
        this.count = size;
        this.context = views;
        this.payload = names;
        this.viewList = ids;
        this.nameList = kinds;
    }

    @Override
    public final void run() {
        if (this.searchDialog != null) {
            runSearchDialogTooltip();
            return;
        }
        if (this.guideTitle != null) {
            runStepGuide();
            return;
        }
        Activity activity;
        View view;
        switch (kind) {
            case 0:
                // Any failure while building, showing or wiring the balloon is printed and
                // swallowed, so the caller sees no exception and simply gets no tooltip.
                try {
                    activity = (Activity) this.context;
                    view = (View) this.payload;
                    int i = this.count;
                    Balloon.Builder balloonBuilder = new Balloon.Builder(activity);
                    balloonBuilder.setLayout(R.layout.ballon_guide_dialog);
                    balloonBuilder.setWidth(BalloonSizeSpec.WRAP);
                    balloonBuilder.setHeight(BalloonSizeSpec.WRAP);
                    balloonBuilder.setMarginLeft(5);
                    balloonBuilder.setMarginRight(5);
                    balloonBuilder.setArrowSize(10);
                    balloonBuilder.setMaxWidth(350);
                    balloonBuilder.setArrowOrientation(ArrowOrientation.TOP);
                    balloonBuilder.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                    balloonBuilder.setIsVisibleArrow(true);
                    balloonBuilder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    balloonBuilder.setCornerRadius(5f);
                    balloonBuilder.setText("Make it Your Own");
                    balloonBuilder.setDismissWhenTouchOutside(true);
                    balloonBuilder.setDismissWhenClicked(true);
                    balloonBuilder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon builtPopup = balloonBuilder.build();
                    Balloon balloonPopup = builtPopup;
                    ViewGroup balloonBinding = balloonPopup.getContentView();
                    balloonPopup.showAlignBottom(view);
                    // The shown popup is stored in a shared static field, which replaces whatever
                    // popup was stored there before.
                    ContextUtils.popupController = balloonPopup;
                    balloonPopup.setOnBalloonDismissListener(new LockFactory(15));
                    // Each view is looked up in the inflated balloon root and may be absent, which
                    // is why every use below is null-checked.
                    ImageView imageView = (ImageView) balloonBinding.findViewById(R.id.imageViewUserGuideClose);
                    TextView textView = (TextView) balloonBinding.findViewById(R.id.textViewUserGuideText);
                    TextView textView2 = (TextView) balloonBinding.findViewById(R.id.textViewShowCaseText);
                    LinearLayout linearLayout = (LinearLayout) balloonBinding.findViewById(R.id.llSwitchTooltip);
                    SwitchCompat switchCompat = (SwitchCompat) balloonBinding.findViewById(R.id.switchTooltip);
                    if (textView != null) {
                        textView.setText("Make it Your Own");
                    }
                    if (textView2 != null) {
                        textView2.setText("Tap to start writing.");
                    }
                    // The toggle row appears only once count exceeds 2, so with count 3 it is
                    // visible and with count 2 it stays hidden; setVisibility(0) means VISIBLE.
                    if (i > 2) {
                        if (linearLayout != null) {
                            linearLayout.setVisibility(0);
                        }
                        if (switchCompat != null) {
                            switchCompat.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
                        }
                    }
                    if (imageView != null) {
                        imageView.setOnClickListener(new ClickDismissListener(balloonPopup, 8));
                    }
                    break;
                } catch (Throwable th) {
                    th.printStackTrace();
                    break;
                }
            // Reached for kind 1. Case 0 always ends in break, so it never falls through into this
            // loop.
            default:
                // At each index the view from the first list gets the string from the second list,
                // and the view from the third list gets the string from the fourth.
                for (int index = 0; index < this.count; index++) {
                    View view2 = (View) ((ArrayList) this.context).get(index);
                    String name = (String) ((ArrayList) this.payload).get(index);
                    WeakHashMap weakHashMap = ViewCompatHelper.tagMap;
                    ViewTransitionHelper.setTransitionName(view2, name);
                    View view3 = (View) ((ArrayList) this.viewList).get(index);
                    String otherName = (String) ((ArrayList) this.nameList).get(index);
                    ViewTransitionHelper.setTransitionName(view3, otherName);
                }
                break;
        }
    }

    /** The guide preferences of kind 0, as CheckedChangeListener (mode 1) reads them. */
    public Object writer;

    /*
     * The search dialog's AI tooltip (SearchDialogFragment.showAiTooltipIfNeeded), as its twin
     * sheet's AnimationRunnable does it: step 0 shrinks and fades the tooltip toward its right
     * edge, then step 1 hides it, restores its size and opacity, lets the next tooltip run and
     * restarts the assistant's animation when it shows and is idle.
     */
    public SearchDialogFragment searchDialog;
    public int searchStep;

    public TooltipRunnable(SearchDialogFragment dialog, int step) {
        this.kind = 0;
        this.count = 0;
        this.context = null;
        this.payload = null;
        this.viewList = null;
        this.nameList = null;
        this.searchDialog = dialog;
        this.searchStep = step;
    }

    private void runSearchDialogTooltip() {
        SearchDialogFragment host = this.searchDialog;
        if (host.aiTooltip == null) {
            return;
        }
        if (searchStep == 0) {
            host.aiTooltip.animate().cancel();
            host.aiTooltip.setPivotX((float) host.aiTooltip.getWidth());
            host.aiTooltip.setPivotY(host.aiTooltip.getHeight() / 2.0f);
            host.aiTooltip.animate()
                    .scaleX(0.7f)
                    .scaleY(0.7f)
                    .alpha(0.0f)
                    .setDuration(200L)
                    .setInterpolator(new android.view.animation.AccelerateInterpolator())
                    .withEndAction(new TooltipRunnable(host, 1))
                    .start();
            return;
        }
        host.aiTooltip.setVisibility(View.GONE);
        host.aiTooltip.setScaleX(1.0f);
        host.aiTooltip.setScaleY(1.0f);
        host.aiTooltip.setAlpha(1.0f);
        host.isTooltipShowing = false;
        if (host.aiAssistantLottie != null && host.aiAssistantLottie.getVisibility() == View.VISIBLE
                && !host.aiAssistantLottie.isAnimating()) {
            host.aiAssistantLottie.playAnimation();
        }
    }

    /*
     * The main screen's For You guide (PW_BusinessCardMainActivity): a guide balloon, built like
     * kind 0's, with the title and message the screen passes, shown under the first step view (the
     * For You tab). The tags row and the first template are the steps that follow; the balloon is
     * kept in AppUtils2.activeTooltip, which the screen clears before posting this.
     */
    public String guideTitle;
    public String guideMessage;
    public View[] guideSteps;

    public TooltipRunnable(Activity activity, String title, View firstStep, View secondStep, View thirdStep, String message) {
        this.kind = 0;
        this.count = 0;
        this.context = activity;
        this.payload = firstStep;
        this.viewList = null;
        this.nameList = null;
        this.guideTitle = title;
        this.guideMessage = message;
        this.guideSteps = new View[]{firstStep, secondStep, thirdStep};
    }

    private void runStepGuide() {
        try {
            Activity activity = (Activity) this.context;
            View anchor = guideSteps[0];
            if (!AppUtils2.isActivityAlive(activity) || anchor == null) {
                return;
            }
            Balloon.Builder builder = new Balloon.Builder(activity);
            builder.setLayout(R.layout.ballon_guide_dialog);
            builder.setWidth(BalloonSizeSpec.WRAP);
            builder.setHeight(BalloonSizeSpec.WRAP);
            builder.setMarginLeft(5);
            builder.setMarginRight(5);
            builder.setArrowSize(10);
            builder.setMaxWidth(350);
            builder.setArrowOrientation(ArrowOrientation.TOP);
            builder.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            builder.setIsVisibleArrow(true);
            builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
            builder.setCornerRadius(5f);
            builder.setDismissWhenTouchOutside(true);
            builder.setDismissWhenClicked(true);
            builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
            Balloon balloon = builder.build();
            ViewGroup root = balloon.getContentView();
            balloon.showAlignBottom(anchor);
            AppUtils2.activeTooltip = balloon;
            TextView titleView = (TextView) root.findViewById(R.id.textViewUserGuideText);
            TextView messageView = (TextView) root.findViewById(R.id.textViewShowCaseText);
            ImageView closeView = (ImageView) root.findViewById(R.id.imageViewUserGuideClose);
            if (titleView != null) {
                titleView.setText(guideTitle);
            }
            if (messageView != null) {
                messageView.setText(guideMessage);
            }
            if (closeView != null) {
                closeView.setOnClickListener(new ClickDismissListener(balloon, 0));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The planner editor's form (its text tooltip, posted on the font size text once the text
     * tools show): kind 0 with the count the editor passes, over the activity's guide preferences,
     * which the tooltip switch writes.
     */
    public TooltipRunnable(Activity activity, int shownCount, View anchor, PlannerEditorFragment editor) {
        this(activity, anchor, null, shownCount, new GuidePreferences(activity));
    }
}
