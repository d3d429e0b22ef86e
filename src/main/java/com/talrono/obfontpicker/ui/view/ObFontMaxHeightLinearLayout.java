package com.talrono.obfontpicker.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import unnamed.ActivityUtils;
import unnamed.MediaUtils;
import com.planner.journal.R;

public class ObFontMaxHeightLinearLayout extends LinearLayout {

    public int maxHeightDp = 0;
    public Activity activity;

    public ObFontMaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ObFontMaxHeightLinearLayout, 0, 0);
        try {
            // Defaults to 0 when the attribute is absent, which triggers the screen-width fallback
            // in onMeasure.
            maxHeightDp = typedArray.getInteger(R.styleable.ObFontMaxHeightLinearLayout_obFontMaxHeightDp, 0);
        } finally {
            // Recycled in finally so the array is returned even if reading the attribute throws.
            typedArray.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // COMPLEX_UNIT_DIP converts maxHeightDp to pixels using the display density.
        int maxHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, Resources.getSystem().getDisplayMetrics());

        // 0 means no cap was configured. It falls back to screen width divided by the
        // density, e.g. 1080 / 2.75 = 392. The result is stored in maxHeightDp, so later
        // passes skip this branch.
        if (maxHeightPx == 0 && ActivityUtils.isActivityValid(activity)) {
            maxHeightDp = (int) (MediaUtils.getScreenWidth(activity) / activity.getResources().getDisplayMetrics().density);
            maxHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, Resources.getSystem().getDisplayMetrics());
        }

        // The parent's height spec is ignored. If no activity was set and no cap was configured,
        // this is AT_MOST 0.
        int heightSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
