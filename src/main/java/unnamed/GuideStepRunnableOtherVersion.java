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
 * GuideStepRunnable's tooltip steps, moved here unchanged: every step shows its tip through the
 * tooltip builder copy (TooltipOptions) that stays out of the build, and no running code posts
 * one. The only builder is DelayedAction2's kind 17 (step 4), a kind nothing constructs. The
 * steps sit in a nested class of the runnable's name, with its fields, so they still parse. This
 * file stays on left-out.txt.
 */
final class GuideStepRunnableOtherVersion {
    static final class GuideStepRunnable {
        public final int step;
        public final Activity activity;
        public final View anchorView;

        public final void run() {
        switch (step) {
            case 0:
                // The whole step sits in a try block that catches Throwable and only prints it. A
                // failed step therefore never propagates out of run(), but a failure partway
                // leaves whatever was already shown or assigned in place.
                try {
                    View view = this.anchorView;
                    TooltipOptions tooltipOptions = new TooltipOptions(this.activity);
                    tooltipOptions.iconRes = R.layout.ballon_guide_dialog;
                    tooltipOptions.setBackgroundColorRes();
                    tooltipOptions.setTextColorRes();
                    tooltipOptions.setPadding(5);
                    tooltipOptions.setMarginLeft(5);
                    tooltipOptions.setMarginTop(5);
                    tooltipOptions.setMarginsHorizontal(10);
                    tooltipOptions.setWidth(350);
                    // The label string differs per step and seems to identify the tooltip. Keep it
                    // distinct from the labels of other steps.
                    tooltipOptions.label = "showNewToolTipPopUpForElementIcon";
                    tooltipOptions.maxLines = 1;
                    tooltipOptions.resetMinWidth();
                    tooltipOptions.resetWidthDefault();
                    tooltipOptions.setOverlayColorRes();
                    tooltipOptions.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    tooltipOptions.setArrowSizeDefault();
                    tooltipOptions.text = "Add Elements";
                    tooltipOptions.cancelable = true;
                    tooltipOptions.autoDismiss = true;
                    tooltipOptions.dismissOnTouchOutside = true;
                    tooltipOptions.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog create = tooltipOptions.build();
                    UploadHandler uploadHandler = create.binding;
                    create.showAt(view);
                    // AppUtils2.helper holds the most recently shown guide balloon. Each step
                    // overwrites it, so only the current dialog stays reachable there.
                    AppUtils2.helper = create;
                    // The GuideStep argument chosen here differs per branch (17, 21, 23, 19, 25,
                    // 26, 28). It decides what runs after this balloon closes, so changing it
                    // alters the guide sequence.
                    create.setOnDismissListener(new GuideStep(17));
                    // The balloon content is reached through the binding's name field cast to
                    // RadiusLayout. All four lookups return null if the inflated layout lacks that
                    // id, which is why each use is null-checked.
                    ImageView imageView = (ImageView) ((RadiusLayout) uploadHandler.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView textView = (TextView) ((RadiusLayout) uploadHandler.name).findViewById(R.id.textViewUserGuideText);
                    TextView textView2 = (TextView) ((RadiusLayout) uploadHandler.name).findViewById(R.id.textViewShowCaseText);
                    ImageView imageView2 = (ImageView) ((RadiusLayout) uploadHandler.name).findViewById(R.id.imageViewShowCase);
                    // The same title is written both to tooltipOptions.text and to the layout's
                    // text view. Edit both together to keep them consistent.
                    if (textView != null) {
                        textView.setText("Add Elements");
                    }
                    if (textView2 != null) {
                        textView2.setText("Tap to add readymade stickers and more.");
                    }
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                        imageView2.setImageResource(R.drawable.ic_editor_more_info);
                    }
                    if (imageView != null) {
                        // The close icon is the only path here that uses BalloonClickListener. Its
                        // numeric code is different in each branch.
                        imageView.setOnClickListener(new BalloonClickListener(create, 3));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            // Unlike steps 0, 3 and the default, this step does not set autoDismiss, label or
            // maxLines, and it does not set a top margin.
            case 1:
                try {
                    View view2 = this.anchorView;
                    TooltipOptions tooltipOptions2 = new TooltipOptions(this.activity);
                    tooltipOptions2.iconRes = R.layout.ballon_guide_dialog;
                    tooltipOptions2.setBackgroundColorRes();
                    tooltipOptions2.setTextColorRes();
                    tooltipOptions2.setPadding(5);
                    tooltipOptions2.setMarginLeft(5);
                    tooltipOptions2.setMarginsHorizontal(10);
                    tooltipOptions2.setWidth(350);
                    tooltipOptions2.resetMinWidth();
                    tooltipOptions2.resetWidthDefault();
                    tooltipOptions2.setOverlayColorRes();
                    tooltipOptions2.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    tooltipOptions2.setArrowSizeDefault();
                    tooltipOptions2.text = "Begin Your Planning";
                    tooltipOptions2.cancelable = true;
                    tooltipOptions2.dismissOnTouchOutside = true;
                    tooltipOptions2.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog create2 = tooltipOptions2.build();
                    UploadHandler uploadHandler2 = create2.binding;
                    create2.showAt(view2);
                    AppUtils2.helper = create2;
                    create2.setOnDismissListener(new GuideStep(21));
                    ImageView imageView3 = (ImageView) ((RadiusLayout) uploadHandler2.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView textView3 = (TextView) ((RadiusLayout) uploadHandler2.name).findViewById(R.id.textViewUserGuideText);
                    TextView textView4 = (TextView) ((RadiusLayout) uploadHandler2.name).findViewById(R.id.textViewShowCaseText);
                    if (textView3 != null) {
                        textView3.setText("Begin Your Planning");
                    }
                    if (textView4 != null) {
                        // The two literals are concatenated into one sentence at runtime.
                        textView4.setText("Tap to" + " start writing in your planner.");
                    }
                    if (imageView3 != null) {
                        imageView3.setOnClickListener(new BalloonClickListener(create2, 11));
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                return;
            case 2:
                try {
                    View view3 = this.anchorView;
                    TooltipOptions tooltipOptions3 = new TooltipOptions(this.activity);
                    // Step 2 uses the single-text balloon layout, so only the title view is
                    // filled. Its close icon is hidden rather than wired.
                    tooltipOptions3.iconRes = R.layout.ballon_guide_dialog_single;
                    tooltipOptions3.setBackgroundColorRes();
                    tooltipOptions3.setTextColorRes();
                    tooltipOptions3.setPadding(0);
                    // TypedValue unit 1 is dp. Each padding is converted to pixels with the system
                    // display metrics, then rounded. For example, 5dp at density 2.0 gives 10px.
                    tooltipOptions3.paddingTop =  DimensionUtils2.roundToInt(TypedValue.applyDimension(1, 5, Resources.getSystem().getDisplayMetrics()));
                    tooltipOptions3.paddingBottom =  DimensionUtils2.roundToInt(TypedValue.applyDimension(1, 5, Resources.getSystem().getDisplayMetrics()));
                    tooltipOptions3.paddingLeft = DimensionUtils2.roundToInt(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics()));
                    tooltipOptions3.paddingRight =  DimensionUtils2.roundToInt(TypedValue.applyDimension(1, 5, Resources.getSystem().getDisplayMetrics()));
                    tooltipOptions3.setMarginLeft(10);
                    // This direct assignment runs after setMarginLeft(10), so the 20dp value is
                    // what remains in marginLeft. Swapping the order would change the result.
                    tooltipOptions3.marginLeft =  DimensionUtils2.roundToInt(TypedValue.applyDimension(1, 20, Resources.getSystem().getDisplayMetrics()));
                    // The negative top margin is passed as given and pulls the balloon closer to
                    // the anchor than the other steps do.
                    tooltipOptions3.setMarginTop(-2);
                    tooltipOptions3.setMarginsHorizontal(10);
                    tooltipOptions3.setWidth(340);
                    tooltipOptions3.resetMinWidth();
                    tooltipOptions3.resetWidthDefault();
                    tooltipOptions3.setOverlayColorRes();
                    tooltipOptions3.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    tooltipOptions3.setArrowSizeDefault();
                    tooltipOptions3.textGravityDefault = android.view.Gravity.CENTER;
                    tooltipOptions3.text = "Update more detailed information about your needs for more accurate results.";
                    // Here clickable is false and autoDismiss is explicitly false. Touches on the
                    // balloon body are not handled as clicks, and dismissal comes from cancel or
                    // an outside touch.
                    tooltipOptions3.clickable = false;
                    tooltipOptions3.cancelable = true;
                    tooltipOptions3.dismissOnTouchOutside = true;
                    tooltipOptions3.autoDismiss = false;
                    tooltipOptions3.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog create3 = tooltipOptions3.build();
                    UploadHandler uploadHandler3 = create3.binding;
                    create3.showAt(view3);
                    AppUtils2.helper = create3;
                    create3.setOnDismissListener(new GuideStep(23));
                    ImageView imageView4 = (ImageView) ((RadiusLayout) uploadHandler3.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView textView5 = (TextView) ((RadiusLayout) uploadHandler3.name).findViewById(R.id.textViewUserGuideText);
                    if (textView5 != null) {
                        textView5.setText("Update more detailed information about your needs for more accurate results.");
                    }
                    if (imageView4 != null) {
                        imageView4.setVisibility(View.GONE);
                    }
                } catch (Throwable th3) {
                    th3.printStackTrace();
                }
                return;
            case 3:
                try {
                    View view4 = this.anchorView;
                    TooltipOptions tooltipOptions4 = new TooltipOptions(this.activity);
                    tooltipOptions4.iconRes = R.layout.ballon_guide_dialog;
                    tooltipOptions4.setBackgroundColorRes();
                    tooltipOptions4.setTextColorRes();
                    tooltipOptions4.setPadding(5);
                    tooltipOptions4.setMarginLeft(5);
                    tooltipOptions4.setMarginTop(5);
                    tooltipOptions4.setMarginsHorizontal(10);
                    tooltipOptions4.setWidth(350);
                    tooltipOptions4.label = "showNewToolTipPopUpForHomeFeature";
                    tooltipOptions4.maxLines = 1;
                    tooltipOptions4.resetMinWidth();
                    tooltipOptions4.resetWidthDefault();
                    tooltipOptions4.setOverlayColorRes();
                    tooltipOptions4.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    tooltipOptions4.setArrowSizeDefault();
                    tooltipOptions4.text = "Start with a Template";
                    tooltipOptions4.cancelable = true;
                    tooltipOptions4.autoDismiss = true;
                    tooltipOptions4.dismissOnTouchOutside = true;
                    tooltipOptions4.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog create4 = tooltipOptions4.build();
                    UploadHandler uploadHandler4 = create4.binding;
                    create4.showAt(view4);
                    AppUtils2.helper = create4;
                    create4.setOnDismissListener(new GuideStep(19));
                    ImageView imageView5 = (ImageView) ((RadiusLayout) uploadHandler4.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView textView6 = (TextView) ((RadiusLayout) uploadHandler4.name).findViewById(R.id.textViewUserGuideText);
                    TextView textView7 = (TextView) ((RadiusLayout) uploadHandler4.name).findViewById(R.id.textViewShowCaseText);
                    if (textView6 != null) {
                        textView6.setText("Start with a Template");
                    }
                    if (textView7 != null) {
                        textView7.setText("Tap to select a template that suits your needs.");
                    }
                    if (imageView5 != null) {
                        imageView5.setOnClickListener(new BalloonClickListener(create4, 9));
                    }
                } catch (Throwable th4) {
                    th4.printStackTrace();
                }
                return;
            // Steps 4 and 5 set neither autoDismiss nor clickable, so those options keep whatever
            // defaults TooltipOptions has.
            case 4:
                try {
                    View view5 = this.anchorView;
                    TooltipOptions tooltipOptions5 = new TooltipOptions(this.activity);
                    tooltipOptions5.iconRes = R.layout.ballon_guide_dialog;
                    tooltipOptions5.setBackgroundColorRes();
                    tooltipOptions5.setTextColorRes();
                    tooltipOptions5.setPadding(5);
                    tooltipOptions5.setMarginLeft(5);
                    tooltipOptions5.setMarginTop(5);
                    tooltipOptions5.setMarginsHorizontal(10);
                    tooltipOptions5.setWidth(350);
                    tooltipOptions5.label = "showNewToolTipPopUpForKeyBoardFontColor";
                    tooltipOptions5.maxLines = 1;
                    tooltipOptions5.resetMinWidth();
                    tooltipOptions5.resetWidthDefault();
                    tooltipOptions5.setOverlayColorRes();
                    tooltipOptions5.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    tooltipOptions5.setArrowSizeDefault();
                    tooltipOptions5.text = "Customize Text Color";
                    tooltipOptions5.cancelable = true;
                    tooltipOptions5.dismissOnTouchOutside = true;
                    tooltipOptions5.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog create5 = tooltipOptions5.build();
                    UploadHandler uploadHandler5 = create5.binding;
                    create5.showAt(view5);
                    AppUtils2.helper = create5;
                    create5.setOnDismissListener(new GuideStep(25));
                    ImageView imageView6 = (ImageView) ((RadiusLayout) uploadHandler5.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView textView8 = (TextView) ((RadiusLayout) uploadHandler5.name).findViewById(R.id.textViewUserGuideText);
                    TextView textView9 = (TextView) ((RadiusLayout) uploadHandler5.name).findViewById(R.id.textViewShowCaseText);
                    if (textView8 != null) {
                        textView8.setText("Customize Text Color");
                    }
                    if (textView9 != null) {
                        textView9.setText("Tap here to choose a color for text.");
                    }
                    if (imageView6 != null) {
                        imageView6.setOnClickListener(new BalloonClickListener(create5, 13));
                    }
                } catch (Throwable th5) {
                    th5.printStackTrace();
                }
                return;
            case 5:
                try {
                    View view6 = this.anchorView;
                    TooltipOptions tooltipOptions6 = new TooltipOptions(this.activity);
                    tooltipOptions6.iconRes = R.layout.ballon_guide_dialog;
                    tooltipOptions6.setBackgroundColorRes();
                    tooltipOptions6.setTextColorRes();
                    tooltipOptions6.setPadding(5);
                    tooltipOptions6.setMarginLeft(5);
                    tooltipOptions6.setMarginTop(5);
                    tooltipOptions6.setMarginsHorizontal(10);
                    tooltipOptions6.setWidth(350);
                    tooltipOptions6.label = "showNewToolTipPopUpForEditorSave";
                    tooltipOptions6.maxLines = 1;
                    tooltipOptions6.resetMinWidth();
                    tooltipOptions6.resetWidthDefault();
                    tooltipOptions6.setOverlayColorRes();
                    tooltipOptions6.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    tooltipOptions6.setArrowSizeDefault();
                    tooltipOptions6.text = "Almost There! Save It";
                    tooltipOptions6.cancelable = true;
                    tooltipOptions6.dismissOnTouchOutside = true;
                    tooltipOptions6.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog create6 = tooltipOptions6.build();
                    UploadHandler uploadHandler6 = create6.binding;
                    create6.showAt(view6);
                    AppUtils2.helper = create6;
                    create6.setOnDismissListener(new GuideStep(26));
                    ImageView imageView7 = (ImageView) ((RadiusLayout) uploadHandler6.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView textView10 = (TextView) ((RadiusLayout) uploadHandler6.name).findViewById(R.id.textViewUserGuideText);
                    TextView textView11 = (TextView) ((RadiusLayout) uploadHandler6.name).findViewById(R.id.textViewShowCaseText);
                    if (textView10 != null) {
                        textView10.setText("Almost There! Save It");
                    }
                    if (textView11 != null) {
                        textView11.setText("Tap \"Save\" to secure your work.");
                    }
                    if (imageView7 != null) {
                        imageView7.setOnClickListener(new BalloonClickListener(create6, 14));
                    }
                } catch (Throwable th6) {
                    th6.printStackTrace();
                }
                return;
            // The default branch covers every step value other than 0 to 5, including negatives.
            default:
                try {
                    View view7 = this.anchorView;
                    TooltipOptions tooltipOptions7 = new TooltipOptions(this.activity);
                    tooltipOptions7.iconRes = R.layout.ballon_guide_dialog;
                    tooltipOptions7.setBackgroundColorRes();
                    tooltipOptions7.setTextColorRes();
                    tooltipOptions7.setPadding(5);
                    tooltipOptions7.setMarginLeft(5);
                    tooltipOptions7.setMarginTop(5);
                    tooltipOptions7.setMarginsHorizontal(10);
                    tooltipOptions7.setWidth(350);
                    tooltipOptions7.label = "showNewToolTipPopUpForStickerCategory";
                    tooltipOptions7.maxLines = 1;
                    tooltipOptions7.resetMinWidth();
                    tooltipOptions7.resetWidthDefault();
                    tooltipOptions7.setOverlayColorRes();
                    tooltipOptions7.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    tooltipOptions7.setArrowSizeDefault();
                    tooltipOptions7.text = "Design Your Perfect Planner";
                    tooltipOptions7.cancelable = true;
                    tooltipOptions7.autoDismiss = true;
                    tooltipOptions7.dismissOnTouchOutside = true;
                    tooltipOptions7.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog create7 = tooltipOptions7.build();
                    UploadHandler uploadHandler7 = create7.binding;
                    create7.showAt(view7);
                    AppUtils2.helper = create7;
                    create7.setOnDismissListener(new GuideStep(28));
                    ImageView imageView8 = (ImageView) ((RadiusLayout) uploadHandler7.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView textView12 = (TextView) ((RadiusLayout) uploadHandler7.name).findViewById(R.id.textViewUserGuideText);
                    TextView textView13 = (TextView) ((RadiusLayout) uploadHandler7.name).findViewById(R.id.textViewShowCaseText);
                    if (textView12 != null) {
                        textView12.setText("Design Your Perfect Planner");
                    }
                    if (textView13 != null) {
                        textView13.setText("Take your pick from a range of creative elements to craft your ideal planner");
                    }
                    if (imageView8 != null) {
                        imageView8.setOnClickListener(new BalloonClickListener(create7, 16));
                    }
                } catch (Throwable th7) {
                    th7.printStackTrace();
                }
                return;
        }
        }
    }
}
