package com.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import unnamed.AppUtils2;
import unnamed.CoroutineUtils;

/**
 * LinearLayout whose height is capped at maxHeight, falling back to the screen height when no cap
 * is set.
 */
public class PW_MaxHeightLinearLayout extends LinearLayout implements unnamed.CornerRadiusSetter {

    public int maxHeight;
    public Activity activity;


    /**
     * Constructors
     ****************************************************************************************************/
    public PW_MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                com.planner.journal.R.styleable.MaxHeightLinearLayout,
                0,
                0
        );

        try {
            // Read as a plain integer; 0 when the attribute is absent, which triggers the
            // screen-height fallback.
            maxHeight = a.getInteger(0, 0);
        }
        finally {
            a.recycle();
        }
    }

    public final void configure(Activity activity, int maxHeight) {
        try {
            this.maxHeight = maxHeight;
            this.activity = activity;

            invalidate();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // COMPLEX_UNIT_PX returns the value unchanged, so maxHeight is treated as pixels.
        int maxHeightInPx = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                maxHeight,
                Resources.getSystem().getDisplayMetrics());

        if (maxHeightInPx == 0) {
            // Without a configured height, derive it from the screen height
            if (AppUtils2.isContextAlive(activity)) {
                int screenHeightPx = CoroutineUtils.getScreenHeightPx(activity);
                // Stored in pixels, as maxHeight is read, so later measures see a nonzero value
                // and skip this fallback.
                maxHeight = screenHeightPx;

                maxHeightInPx = (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        maxHeight,
                        Resources.getSystem().getDisplayMetrics());
            }
        }

        // AT_MOST lets the content be shorter than the cap; with no live activity and a zero cap
        // the limit is 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeightInPx, MeasureSpec.AT_MOST));
    }

    /** Sizes the card layout to the list's column, as configure; the sample cards' name for it. */
    public final void applySpacing(Activity activity, int columnWidth) {
        configure(activity, columnWidth);
    }

    /** Sizes the card layout to the list, as configure; the favourites list's name for it. */
    public final void measure(Activity activity, int size) {
        configure(activity, size);
    }

    /** {@link #configure(Activity, int)} under the name the multi-type card list uses. */
    public final void applyMaxHeight(Activity activity, int maxHeight) {
        configure(activity, maxHeight);
    }

    /** Sizes the page card to the screen width, as configure; the add-link page list's name for it. */
    public final void setupWidth(Activity activity, int screenWidth) {
        configure(activity, screenWidth);
    }


    /** Sizes the card layout to the list's column, as configure; the sample list's name for it. */
    public final void adjust(Activity activity, int columnWidth) {
        configure(activity, columnWidth);
    }

    /** Sizes the card layout to the list's column, as configure; the sample preview list's name for it. */
    @Override
    public final void bind(Activity activity, int columnWidth) {
        configure(activity, columnWidth);
    }
}
