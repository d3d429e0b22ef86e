/*
 * Builder-style set of options for a balloon tooltip. The constructor fills every field with a
 * default, the setters overwrite single fields, and build passes this object with the context to a
 * new BalloonDialog. Size setters convert their argument with AppUtils3.dpToPx before storing it,
 * and the color setters resolve color resources through the stored context. Final fields keep
 * their constructor defaults for good, and Integer.MIN_VALUE marks several sizes, colors and the
 * line count as unset.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;

public final class TooltipOptions {
    public final Context context;
    public final long animationDuration;
    public AnimationStyle animationStyle;
    public final AnimationType animationType;
    public final BypassStyle bypassStyle;
    public boolean cancelable;
    public TransitionStyle transitionStyleRef;
    public boolean clickable;
    public String label;
    public final boolean isRtl;
    public ArrowAlignment alignment;
    public final AnchorAlignment alignAnchor;
    public TooltipPlacement placement;
    public final float arrowRatio;
    public int backgroundColor;
    public float arrowSize;
    public int marginBottom;
    public boolean autoDismiss;
    public int marginRight;
    public int marginTop;
    public int marginLeft;
    public int paddingTop;
    public int paddingBottom;
    public int paddingRight;
    public int paddingLeft;
    public int width;
    public int minWidth;
    public int textGravityDefault;
    public final HorizontalGravity textGravity;
    public boolean dismissOnClick;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public Integer iconRes;
    public final boolean hasIcon;
    public int textColor;
    public final float textSize;
    public boolean dismissOnTouchOutside;
    public int height;
    public final boolean isFocusable;
    public int overlayColor;
    public final int defaultPadding;
    public final float alphaValue;
    public CharSequence text;
    public final float scale;
    public final float cornerRadius;
    public int textTypeface;
    public final int gravityDefault;
    public final boolean dismissOnLongClick;
    public final long durationMillis;
    public int widthDefault;
    public final int heightDefault;
    public int maxLines;
    /** Whether the balloon draws its arrow; shown unless a caller turns it off. */
    public boolean arrowVisible = true;
    /** Dims the rest of the screen behind the balloon. */
    public boolean showOverlay;
    /**
     * Back press closes the balloon. The balloon is always focusable (isFocusable), and a focusable
     * popup already closes on back press, so this only records the caller's wish.
     */
    public boolean dismissOnBackPressed;
    public int showCount;
    public final int rtlGravity;

    public TooltipOptions(Context context) {
        NullChecks.checkNotNullParameter(context, "context");
        this.context = context;
        // Integer.MIN_VALUE is the unset marker used here for minWidth, height, overlayColor,
        // widthDefault, heightDefault and maxLines.
        this.minWidth = Integer.MIN_VALUE;
        // Width starts at the full screen width in pixels, taken from the system display metrics
        // rather than from this context's resources.
        this.width = new Point(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels).x;
        this.height = Integer.MIN_VALUE;
        this.isFocusable = true;
        this.overlayColor = Integer.MIN_VALUE;
        this.defaultPadding = AppUtils3.dpToPx(12, 1);
        this.scale = 1.0f;
        this.alignment = ArrowAlignment.ALIGN_BALLOON;
        this.alignAnchor = AnchorAlignment.ALIGN_ANCHOR;
        this.placement = TooltipPlacement.BOTTOM;
        this.alphaValue = 0.5f;
        this.arrowRatio = 2.5f;
        // -16777216 is 0xFF000000, opaque black; the textColor of -1 is opaque white.
        this.backgroundColor = -16777216;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts 5dp to pixels; e.g. at density
        // 2.0 it gives 10px.
        this.arrowSize = TypedValue.applyDimension(1, 5.0f, Resources.getSystem().getDisplayMetrics());
        this.text = "";
        this.textColor = -1;
        this.textSize = 12.0f;
        // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL (1) combined with CENTER_VERTICAL (16).
        this.textGravityDefault = 17;
        this.textGravity = HorizontalGravity.START;
        AppUtils3.dpToPx((float) 28, 1);
        AppUtils3.dpToPx((float) 28, 1);
        AppUtils3.dpToPx((float) 8, 1);
        this.cornerRadius = TypedValue.applyDimension(1, 2.0f, Resources.getSystem().getDisplayMetrics());
        this.transitionStyleRef = NoOpHolder.INSTANCE;
        this.gravityDefault = 17;
        this.dismissOnClick = true;
        this.dismissOnLongClick = true;
        this.clickable = true;
        this.durationMillis = -1;
        this.widthDefault = Integer.MIN_VALUE;
        this.heightDefault = Integer.MIN_VALUE;
        this.animationStyle = AnimationStyle.FADE;
        this.animationType = AnimationType.FADE;
        this.animationDuration = 500;
        this.bypassStyle = BypassStyle.NONE;
        this.maxLines = Integer.MIN_VALUE;
        this.showCount = 1;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; rtlGravity is -1 for right-to-left
        // layouts and 1 otherwise.
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == 1;
        this.isRtl = rtl;
        this.rtlGravity = !rtl ? 1 : -1;
        this.hasIcon = true;
    }

    /**
     * Each call makes a new BalloonDialog, and every dialog is given this same options object.
     */
    public final BalloonDialog build() {
        return new BalloonDialog(this.context, this);
    }

    public final void setAlign(ArrowAlignment arrowAlignment) {
        NullChecks.checkNotNullParameter(arrowAlignment, "value");
        this.alignment = arrowAlignment;
    }

    public final void setAnimation(AnimationStyle animationStyle) {
        NullChecks.checkNotNullParameter(animationStyle, "value");
        this.animationStyle = animationStyle;
    }

    public final void setArrowSizeDefault() {
        // 10dp, twice the constructor's 5dp default; e.g. at density 2.0 it gives 20px.
        this.arrowSize = TypedValue.applyDimension(1, 10.0f, Resources.getSystem().getDisplayMetrics());
    }

    public final void setBackgroundColorRes() {
        Context context = this.context;
        NullChecks.checkNotNullParameter(context, "<this>");
        // Reads tooltip_bg_color via the stored context; setOverlayColorRes reads the same color
        // resource into overlayColor.
        this.backgroundColor = ColorResolver.getColor(context, com.planner.journal.R.color.tooltip_bg_color);
    }

    public final void setMarginBottom(int i) {
        this.marginBottom = AppUtils3.dpToPx((float) i, 1);
    }

    public final void setMarginLeft(int i) {
        this.marginLeft = AppUtils3.dpToPx((float) i, 1);
    }

    public final void setMarginTop(int i) {
        this.marginTop = AppUtils3.dpToPx((float) i, 1);
    }

    public final void setMarginsHorizontal(int i) {
        // Left and right get the same converted value; the top and bottom margins are left
        // unchanged.
        this.marginRight = AppUtils3.dpToPx((float) i, 1);
        this.marginLeft = AppUtils3.dpToPx((float) i, 1);
    }

    public final void setOverlayColorRes() {
        Context context = this.context;
        NullChecks.checkNotNullParameter(context, "<this>");
        this.overlayColor = ColorResolver.getColor(context, com.planner.journal.R.color.tooltip_bg_color);
    }

    public final void setPadding(int i) {
        // All four sides get the same converted value.
        this.paddingLeft = AppUtils3.dpToPx((float) i, 1);
        this.paddingTop = AppUtils3.dpToPx((float) i, 1);
        this.paddingRight = AppUtils3.dpToPx((float) i, 1);
        this.paddingBottom = AppUtils3.dpToPx((float) i, 1);
    }

    public final void setText(CharSequence charSequence) {
        NullChecks.checkNotNullParameter(charSequence, "value");
        this.text = charSequence;
    }

    public final void setTextColorRes() {
        Context context = this.context;
        NullChecks.checkNotNullParameter(context, "<this>");
        this.textColor = ColorResolver.getColor(context, com.planner.journal.R.color.white);
    }

    public final void setWidth(int i) {
        // Replaces the screen-width default that the constructor set.
        this.width = AppUtils3.dpToPx((float) i, 1);
    }

    public final void resetMinWidth() {
        // Passes Integer.MIN_VALUE through dpToPx rather than storing it directly as
        // resetWidthDefault does, so minWidth holds whatever dpToPx returns for that input.
        this.minWidth = AppUtils3.dpToPx(Integer.MIN_VALUE, 1);
    }

    /** Puts widthDefault back to unset (Integer.MIN_VALUE). */
    public final void resetWidthDefault() {
        this.widthDefault = Integer.MIN_VALUE;
    }

    /** Shows the arrow pointing at the anchor. */
    public final void enableArrow() {
        this.arrowVisible = true;
    }

    /**
     * Keeps the default corner radius: cornerRadius is fixed at 2dp by the constructor, so there is
     * nothing to change.
     */
    public final void setDefaultCornerRadius() {
    }

    public final void resetHeight() {
        // Like resetMinWidth, height gets dpToPx's result for Integer.MIN_VALUE, not the raw
        // marker.
        this.height = AppUtils3.dpToPx(Integer.MIN_VALUE, 1);
    }
}
