package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ui.view.zoomview.PW_ZoomLayout;

import unnamed.SwipeDirection;

/**
 * The editor's page-swipe switch (R.id.swipeHandler in the editor layout): it holds the direction
 * in which the user may swipe from the current page to its neighbours, which PlannerEditorFragment
 * works out from the pages' groups, and hands it to the page's zoom layout, which limits the
 * gesture.
 */
public class SwipeHandler extends View {
    private SwipeDirection allowedSwipeDirection = SwipeDirection.BOTH;

    public SwipeHandler(Context context) {
        super(context);
    }

    public SwipeHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes direction the allowed one, on this switch and on the page's zoom layout when given. */
    public void applySwipeDirection(SwipeDirection direction, PW_ZoomLayout zoomLayout) {
        this.allowedSwipeDirection = direction;
        if (zoomLayout != null) {
            zoomLayout.setAllowedSwipeDirection(direction);
        }
    }

    /** Same as applySwipeDirection. */
    public void setSwipeDirection(SwipeDirection direction, PW_ZoomLayout zoomLayout) {
        applySwipeDirection(direction, zoomLayout);
    }

    public SwipeDirection getAllowedSwipeDirection() {
        return allowedSwipeDirection;
    }
}
