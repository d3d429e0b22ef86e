/*
 * Adapts a RecyclerView smooth scroller for three callers; the constructor used fixes a mode that
 * every override checks. Mode 2 (context only) replaces the speed per pixel with a density-based
 * value. Mode 1 (carousel) returns no scroll vector and zero dx and dy to make visible. Mode 0
 * (month calendar) stores the target position and returns -1 from both snap preferences.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.kizitonwose.calendar.view.internal.monthcalendar.MonthCalendarLayoutManager;

public final class PositionSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public final int mode;

    public PositionSmoothScroller(Context context) {
        super(context);
        this.mode = 2;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 2:
                // Returns 100 divided by densityDpi: 0.25 at 400 dpi and 0.5 at 200 dpi, so the
                // value shrinks as density grows.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        switch (this.mode) {
            case 1:
                return null;
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }

    @Override
    public final int getHorizontalSnapPreference() {
        switch (this.mode) {
            case 0:
                return -1;
            default:
                return super.getHorizontalSnapPreference();
        }
    }

    @Override
    public final int getVerticalSnapPreference() {
        switch (this.mode) {
            case 0:
                return -1;
            default:
                return super.getVerticalSnapPreference();
        }
    }

    public PositionSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.mode = 1;
    }

    public PositionSmoothScroller(MonthCalendarLayoutManager monthCalendarLayoutManager, int i) {
        super(monthCalendarLayoutManager.E.getContext());
        this.mode = 0;
        // Stores i as the target position before any override runs.
        setTargetPosition(i);
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int i) {
        // Mode 0 only null-checks view before delegating, while mode 1 skips the superclass and
        // reports 0 for both dx and dy.
        switch (this.mode) {
            case 0:
                Preconditions2.checkNotNull(view, "view");
                return super.calculateDxToMakeVisible(view, i);
            case 1:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        switch (this.mode) {
            case 0:
                Preconditions2.checkNotNull(view, "view");
                return super.calculateDyToMakeVisible(view, i);
            case 1:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }
}
