/*
 * Extends the platform CalendarView to paint a translucent rounded bar behind the week row that
 * holds the selected date, and tracks which month is being viewed. moveMonth updates selectedMonth
 * and selectedYear during navigation, and it clears selectedDate when the viewed month is not the
 * one holding currentTime, which hides the bar there. Row height is derived after each layout from
 * the view height minus computeHeaderHeight, and dispatchDraw places the bar from that height and
 * getWeekOfMonth. Touches pass through a GestureDetector first, and the prev and next buttons
 * found by findNavButtons get their own touch listeners.
 */
package com.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageButton;

import com.planner.journal.R;

import java.util.Calendar;

import unnamed.LayoutChangeListener;
import unnamed.CalendarLayoutListener;
import unnamed.CalendarNavTouchListener;
import unnamed.GestureHandler;
import unnamed.ContextUtils;

public class CustomCalendarView extends CalendarView {
    public static final int DEFAULT_VALUE = 0;
    public final GestureDetector gestureDetector;
    public final Paint highlightPaint = new Paint();

    public boolean dirty = false;
    public boolean drawEnabled = true;
    public float offset = 0.0f;
    public ImageButton nextButton = null;
    public ImageButton prevButton = null;
    public int rowHeight;
    /**
     * selectedMonth is 1-based (1 to 12); -1 means setSelectedDate has not run yet.
     */
    public int selectedMonth = -1;
    public int selectedYear = -1;
    /**
     * currentTime is the date given to setSelectedDate. selectedDate equals it while its month is
     * shown and is 0 otherwise, which turns the highlight off.
     */
    public long currentTime = Calendar.getInstance().getTimeInMillis();
    public long selectedDate = Calendar.getInstance().getTimeInMillis();

    public CustomCalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.highlightPaint.setColor(getContext().getResources().getColor(R.color.colorAccent));
        this.highlightPaint.setStyle(Paint.Style.FILL);
        // An alpha of 64 out of 255 leaves the accent colour about a quarter opaque, so the dates
        // underneath stay readable.
        this.highlightPaint.setAlpha(64);
        // After each layout the six week rows share the height below the header.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> this.rowHeight = (getHeight() - computeHeaderHeight()) / 6);
        addOnLayoutChangeListener(new LayoutChangeListener(this, 1));

        this.gestureDetector = new GestureDetector(getContext(), new GestureHandler(this, 0));
        // Runs after super has built the platform children, so the nav buttons can be found and
        // given the touch listeners below.
        findNavButtons(this);

        View view = this.prevButton;
        if (view != null) {
            view.setOnTouchListener(new CalendarNavTouchListener(this, 0));
        }

        View view2 = this.nextButton;
        if (view2 != null) {
            view2.setOnTouchListener(new CalendarNavTouchListener(this, 1));
        }
    }

    /**
     * Returns the header height in pixels: 50dp plus 50dp normally, or 28dp plus 27dp on a tablet
     * in landscape (orientation 2). At density 2 that is 200px versus 110px.
     */
    public final int computeHeaderHeight() {
        float f = getResources().getDisplayMetrics().density;
        int i = (int) (50.0f * f);
        Context context = getContext();
        Dialog dialog = ContextUtils.favoriteDialog;
        int i2;

        if ((context != null ? context.getResources().getBoolean(R.bool.isTablet) : false) && getResources().getConfiguration().orientation == 2) {
            i = (int) (28.0f * f);
            i2 = (int) (f * 27.0f);
        } else {
            i2 = i;
        }
        return i + i2;
    }

    /**
     * Shifts the viewed month by i and wraps it into 1 to 12, carrying into the year. Month 12
     * with i = 1 becomes month 1 of the next year, and month 1 with i = -1 becomes month 12 of the
     * previous year.
     */
    public final void moveMonth(int i) {
        int i2 = this.selectedMonth + i;
        this.selectedMonth = i2;

        while (i2 > 12) {
            i2 -= 12;
            this.selectedMonth = i2;
            this.selectedYear++;
        }
        while (i2 < 1) {
            i2 += 12;
            this.selectedMonth = i2;
            this.selectedYear--;
        }

        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(this.currentTime);

        // Calendar.MONTH is 0-based, hence the +1 before comparing with the 1-based selectedMonth.
        if (instance.get(2) + 1 != this.selectedMonth || instance.get(1) != this.selectedYear) {
            this.selectedDate = 0L;
            invalidate();
            return;
        }
        this.selectedDate = this.currentTime;
        invalidate();
    }

    /**
     * Walks the child tree depth first and keeps the ImageButtons whose resource names are the
     * platform prev and next ids; a later match overwrites an earlier one.
     */
    public final void findNavButtons(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ImageButton) {
                int id = childAt.getId();
                if (this.getResources().getResourceName(id).equals("android:id/prev")) {
                    this.prevButton = findViewById(id);
                }
                if (this.getResources().getResourceName(id).equals("android:id/next")) {
                    this.nextButton = findViewById(id);
                }
            }
            if (childAt instanceof ViewGroup) {
                this.findNavButtons((ViewGroup) childAt);
            }
        }
    }

    /**
     * Returns the 1-based row of the date within its month grid, counting from the configured
     * first day of the week.
     */
    public final int getWeekOfMonth(Calendar calendar) {
        Calendar calendar2 = (Calendar) calendar.clone();
        calendar2.set(5, 1);
        calendar2.setFirstDayOfWeek(this.getFirstDayOfWeek());
        int firstDayOfWeek = calendar2.getFirstDayOfWeek();
        int i = calendar2.get(7);
        // This is the number of blank cells before day 1. For a month starting on Wednesday (4)
        // with Sunday (1) first, it is 3, so the 10th lands in row (9 + 3) / 7 + 1 = 2.
        int i2 = (i - firstDayOfWeek + 7) % 7;
        return ((((calendar.get(5) - 1) + i2) / 7) + 1);
    }

    // Highlights the week row that contains the selected date
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.selectedDate != 0 && this.drawEnabled) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(this.selectedDate);

            int weekOfMonth = this.getWeekOfMonth(instance);
            int weekOfMonth2 = this.getWeekOfMonth(instance);
            int i = this.rowHeight;
            // The bar's top is the header plus one rowHeight for each earlier week, and its bottom
            // is one rowHeight lower.
            int computeHeaderHeight = this.computeHeaderHeight() + (weekOfMonth2 - 1) * i;
            int i3 = i + computeHeaderHeight;

            float f = getResources().getDisplayMetrics().density;
            // Applies a small vertical nudge of (week - 3) * density / 3 pixels; for example, week
            // 1 at density 3 moves the bar up 2px. Tablet landscape uses week * density / 3
            // instead.
            float f3 = ((float) (weekOfMonth - 3)) * f / 3.0f;

            Context context = getContext();
            if ((context != null ? context.getResources().getBoolean(R.bool.isTablet) : false) && getResources().getConfiguration().orientation == 2) {
                f3 = ((float) weekOfMonth) * f / 3.0f;
            }

            // Insets the bar 25px from each side and uses 100px corner radii, so it is drawn as a
            // pill.
            canvas.drawRoundRect(new RectF(25f, ((float) computeHeaderHeight + f3), (float) (this.getWidth() - 25), ((float) i3 + f3)), 100f, 100f, this.highlightPaint);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The detector sees every event but does not decide the result; the return value comes
        // from normal dispatch.
        GestureDetector gestureDetector = this.gestureDetector;
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setDraw(boolean isDraw) {
        // Turning this off hides the bar without losing the selection.
        this.drawEnabled = isDraw;
    }

    public void setSelectedDate(long currentTime) {
        this.selectedDate = currentTime;
        this.currentTime = currentTime;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTime);
        // Resets both currentTime and the viewed month to the given date, so later moveMonth calls
        // count from it.
        this.selectedMonth = instance.get(2) + 1;
        this.selectedYear = instance.get(1);
        invalidate();
    }
}
