/*
 * A mutable set of tooltip options. The constructor fills in defaults, the setters adjust them,
 * and build() passes the whole object to a new TooltipPopup. Size and spacing setters take dp
 * values and store pixels converted by CommonUtils, while the apply methods load fixed colors from
 * resources or set a fixed radius. Final fields keep their constructor default. The reference
 * fields the constructor never assigns, which are autoDismissMillis, lifecycleOwner and tag, stay
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;

public final class TooltipConfig {
    public Integer autoDismissMillis;
    public boolean overlayEnabled;
    public int overlayColor;
    public boolean dismissOnClick;
    public boolean dismissOnPause;
    public LifecycleHolder lifecycleOwner;
    public String tag;
    /**
     * Padding and margins stay 0 until setPadding or a margin setter runs.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public final Context context;
    public int width;
    public int maxWidth;
    public int height;
    public final boolean arrowVisible;
    public int arrowColor;
    public final int arrowSize;
    public final float anchorFraction;
    public BalloonAlignment alignment;
    public final AnchorAlignment anchorAlign;
    public TooltipGravity tooltipGravity;
    public final float arrowElevation;
    public int backgroundColor;
    public float cornerRadius;
    public CharSequence text;
    public int textColor;
    public final float textSize;
    public int textGravity;
    public final TextAlignment textAlignment;
    public final float alpha;
    public final float elevation;
    public OverlayShape overlayShape;
    public final int overlayGravity;
    public boolean dismissOnTouchOutside;
    public final boolean dismissOnShowAgain;
    public boolean dismissOnOverlayClick;
    public final long lifeTime;
    public final int animationStyle;
    public final int overlayAnimationStyle;
    public TooltipAnimation animation;
    public final OverlayAnimation overlayAnimation;
    public final long animationDuration;
    public final HighlightAnimation highlightAnimation;
    public final int highlightAnimationStyle;
    public int showTimes;
    public final boolean isRtl;
    public final int directionSign;
    public final boolean focusable;

    public TooltipConfig(Context context) {
        this.context = context;
        // Width and height start at Integer.MIN_VALUE, not at a measured size.
        width = Integer.MIN_VALUE;
        // Defaults to the full screen width in pixels, read from the system display metrics rather
        // than from the passed context.
        maxWidth = new Point(Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels).x;
        height = Integer.MIN_VALUE;
        arrowVisible = true;
        arrowColor = Integer.MIN_VALUE;
        arrowSize = CommonUtils.dpToPx(12, 1);
        anchorFraction = 0.5F;
        alignment = BalloonAlignment.ALIGN_BALLOON;
        anchorAlign = AnchorAlignment.ALIGN_ANCHOR;
        tooltipGravity = TooltipGravity.BOTTOM;
        arrowElevation = 2.5F;
        backgroundColor = -16777216;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 5 dp in pixels; at density 2 it gives
        // 10 px.
        cornerRadius = TypedValue.applyDimension(1, 5.0F, Resources.getSystem().getDisplayMetrics());
        text = "";
        int i = -1;
        textColor = -1;
        textSize = 12.0F;
        this.textGravity = 17;
        textAlignment = TextAlignment.START;
        float f = 28;
        CommonUtils.dpToPxFloat(f, 1);
        CommonUtils.dpToPxFloat(f, 1);
        CommonUtils.dpToPx(8, 1);
        alpha = 1.0F;
        elevation = TypedValue.applyDimension(1, 2.0F, Resources.getSystem().getDisplayMetrics());
        overlayShape = OvalOverlayShape.INSTANCE;
        overlayGravity = 17;
        // dismissOnTouchOutside and dismissOnOverlayClick start true and can be changed, while
        // dismissOnShowAgain is fixed at true.
        dismissOnTouchOutside = true;
        dismissOnShowAgain = true;
        dismissOnOverlayClick = true;
        lifeTime = -1L;
        animationStyle = Integer.MIN_VALUE;
        overlayAnimationStyle = Integer.MIN_VALUE;
        animation = TooltipAnimation.FADE;
        overlayAnimation = OverlayAnimation.FADE;
        animationDuration = 500L;
        highlightAnimation = HighlightAnimation.NONE;
        highlightAnimationStyle = Integer.MIN_VALUE;
        showTimes = 1;
        boolean rtl;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. In that case isRtl is true and
        // directionSign takes -1 from i; otherwise directionSign is 1.
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            rtl = true;
        } else {
            rtl = false;
        }
        isRtl = rtl;
        directionSign = !rtl ? 1 : i;
        focusable = true;
    }

    /**
     * Hands this same object to the popup, so the setters should run before build.
     */
    public final TooltipPopup build() {
        return new TooltipPopup(context, this);
    }

    /**
     * applyArrowColor and applyBackgroundColor read the same tooltip_bg_color resource, so calling
     * both gives the arrow the same color as the body.
     */
    public final void applyArrowColor() {
        arrowColor = ColorResolver.getColor(context, com.planner.journal.R.color.tooltip_bg_color);
    }

    public final void setAlignment(BalloonAlignment value) {
        alignment = value;
    }

    public final void applyBackgroundColor() {
        backgroundColor = ColorResolver.getColor(context, com.planner.journal.R.color.tooltip_bg_color);
    }

    public final void setAnimation(TooltipAnimation value) {
        animation = value;
        TooltipAnimation none = TooltipAnimation.NONE;
    }

    public final void applyCornerRadius() {
        // Replaces the 5 dp default radius with 10 dp, converted using the system display metrics.
        cornerRadius = TypedValue.applyDimension(1, 10.0F, Resources.getSystem().getDisplayMetrics());
    }

    public final void applyWrapHeight() {
        // Runs Integer.MIN_VALUE through dpToPx, as applyWrapWidth does for width.
        height = CommonUtils.dpToPx(Integer.MIN_VALUE, 1);
    }

    public final void setMarginBottom(int i) {
        marginBottom = CommonUtils.dpToPx(i, 1);
    }

    public final void setHorizontalMargin(int i) {
        float f = i;
        // One converted value is truncated to int and used for both the left and right margins.
        marginRight = (int) CommonUtils.dpToPxFloat(f, 1);
        marginLeft = (int) CommonUtils.dpToPxFloat(f, 1);
    }

    public final void setMarginTop(int i) {
        marginTop = CommonUtils.dpToPx(i, 1);
    }

    /**
     * Replaces the screen-width default with a converted dp value.
     */
    public final void setMaxWidth(int i) {
        maxWidth = CommonUtils.dpToPx(i, 1);
    }

    public final void setPadding(int i) {
        float f = i;
        // The same truncated pixel value goes to all four sides, so setPadding(8) gives equal
        // padding everywhere.
        paddingLeft = (int) CommonUtils.dpToPxFloat(f, 1);
        paddingTop = (int) CommonUtils.dpToPxFloat(f, 1);
        paddingRight = (int) CommonUtils.dpToPxFloat(f, 1);
        paddingBottom = (int) CommonUtils.dpToPxFloat(f, 1);
    }

    public final void setText(CharSequence value) {
        text = value;
    }

    public final void applyTextColor() {
        textColor = ColorResolver.getColor(context, com.planner.journal.R.color.white);
    }

    public final void applyWrapWidth() {
        width = CommonUtils.dpToPx(Integer.MIN_VALUE, 1);
    }
}
