/*
 * A RecyclerView that lays items out in a grid and recomputes the column count on each measure
 * from the android:columnWidth attribute. It also supplies grid layout-animation parameters, so a
 * grid animation can stagger children by row and column. The constructor reads the width and
 * installs a one-span GridLayoutManager. onMeasure then sets that manager's span count, which
 * attachLayoutAnimationParameters reads for every child.
 */
package com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PW_AutofitRecyclerView extends RecyclerView {

    public final GridLayoutManager gridLayoutManager;
    /**
     * -1 means no column width was given; onMeasure then leaves the span count unchanged.
     */
    public int columnWidth = -1;

    public PW_AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // The dimension is converted to whole pixels, with -1 when the attribute is absent.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        // Starts with one span; onMeasure replaces it once a width is known and columnWidth is
        // positive.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    public final void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params,int index,int count) {

        LayoutManager lm = getLayoutManager();
        // Falls back to the default per-child parameters unless an adapter is set and the manager
        // is a grid.
        if (getAdapter() != null && lm instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams=(GridLayoutAnimationController.AnimationParameters)params.layoutAnimationParameters;

            if (animationParams == null) {
                animationParams=new GridLayoutAnimationController.AnimationParameters();
                // Stored on the child's params so later layout passes reuse and overwrite the same
                // object.
                params.layoutAnimationParameters=animationParams;
            }

            animationParams.count=count;
            animationParams.index=index;
            animationParams.columnsCount = ((GridLayoutManager)lm).getSpanCount();
            // Ceiling division: count 10 with 3 columns gives (10+2)/3 = 4 rows.
            animationParams.rowsCount=(count+animationParams.columnsCount-1)/animationParams.columnsCount;

            // Positions are counted from the first item, filling each row left to right;
            // e.g. count 10, 3 columns, index 9 gives column 0, row 3.
            animationParams.column=index%animationParams.columnsCount;
            animationParams.row=index/animationParams.columnsCount;

        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }

    // Fit as many columns of columnWidth as the measured width allows
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        if (columnWidth > 0) {
            // Integer division rounds down, with a floor of one column: a measured width of 1000
            // px and columnWidth 300 give 3 columns, and 200 px gives 1.
            int numColumns = Math.max(1, getMeasuredWidth() / columnWidth);
            gridLayoutManager.setSpanCount(numColumns);
        }
    }

}
