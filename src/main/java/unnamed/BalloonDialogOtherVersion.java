package unnamed;

import android.content.Context;
import android.view.View;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

/**
 * BalloonDialog's form built from TooltipOptions (the tooltip builder copy that stays out with the
 * guide steps that use it; nothing running builds one), moved here. The options keep sizes in
 * pixels (the builder takes dp) and use Integer.MIN_VALUE for "not set"; the layout of the tooltip
 * is the one in iconRes. Stays on left-out.txt.
 */
public final class BalloonDialogOtherVersion {
    public final Context context;
    public final TooltipOptions options;
    public final Balloon balloon;
    public final UploadHandler binding;

    public BalloonDialogOtherVersion(Context context, TooltipOptions options) {
        this.context = context;
        this.options = options;
        float density = context.getResources().getDisplayMetrics().density;
        Balloon.Builder builder = new Balloon.Builder(context);
        if (options.iconRes != null) {
            builder.setLayout(options.iconRes.intValue());
        }
        if (options.width != Integer.MIN_VALUE) {
            builder.setWidth(Math.round(options.width / density));
        }
        if (options.height != Integer.MIN_VALUE) {
            builder.setHeight(Math.round(options.height / density));
        }
        if (options.minWidth != Integer.MIN_VALUE) {
            builder.setMinWidth(Math.round(options.minWidth / density));
        }
        builder.setMarginLeft(Math.round(options.marginLeft / density));
        builder.setMarginTop(Math.round(options.marginTop / density));
        builder.setMarginRight(Math.round(options.marginRight / density));
        builder.setMarginBottom(Math.round(options.marginBottom / density));
        builder.setPaddingLeft(Math.round(options.paddingLeft / density));
        builder.setPaddingTop(Math.round(options.paddingTop / density));
        builder.setPaddingRight(Math.round(options.paddingRight / density));
        builder.setPaddingBottom(Math.round(options.paddingBottom / density));
        builder.setIsVisibleArrow(options.arrowVisible);
        builder.setArrowSize(Math.round(options.arrowSize / density));
        builder.setArrowPositionRules(ArrowPositionRules.valueOf(String.valueOf(options.alignment)));
        builder.setBackgroundColor(options.backgroundColor);
        builder.setCornerRadius(options.cornerRadius / density);
        builder.setText(options.text);
        builder.setTextColor(options.textColor);
        builder.setTextSize(options.textSize);
        // The overlay over the rest of the screen comes with showOverlay or autoDismiss.
        builder.setIsVisibleOverlay(options.showOverlay || options.autoDismiss);
        if (options.overlayColor != Integer.MIN_VALUE) {
            builder.setOverlayColor(options.overlayColor);
        }
        builder.setDismissWhenTouchOutside(options.dismissOnTouchOutside);
        builder.setDismissWhenClicked(options.dismissOnClick);
        builder.setFocusable(options.isFocusable);
        if (options.durationMillis != -1L) {
            builder.setAutoDismissDuration(options.durationMillis);
        }
        // A named tooltip is shown at most maxLines times, counted under its label.
        if (options.label != null) {
            builder.setPreferenceName(options.label);
            if (options.maxLines != Integer.MIN_VALUE) {
                builder.setShowCounts(options.maxLines);
            }
        }
        builder.setBalloonAnimation(BalloonAnimation.valueOf(String.valueOf(options.animationStyle)));
        this.balloon = builder.build();
        this.binding = new UploadHandler();
        this.binding.name = balloon.getContentView();
        this.binding.arrowView = balloon.getBalloonArrowView();
    }

    /** Shows the tooltip on the side of anchor the options' placement names (below by default). */
    public void showAt(View anchor) {
        switch (String.valueOf(options.placement)) {
            case "TOP":
                balloon.showAlignTop(anchor);
                return;
            case "START":
                balloon.showAlignStart(anchor);
                return;
            case "END":
                balloon.showAlignEnd(anchor);
                return;
            default:
                balloon.showAlignBottom(anchor);
        }
    }

}
