/*
 * Adapts a RecyclerView smooth scroller for three callers; the constructor used fixes a mode that
 * every override checks. Mode 2 (context only) replaces d() with a density-based value. Mode 1
 * (carousel) returns no vector from g() and zero from b() and c(). Mode 0 (month calendar) stores
 * the target position and returns -1 from h() and i().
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
    public final float d(DisplayMetrics displayMetrics) {
        switch (this.mode) {
            case 2:
                // Returns 100 divided by densityDpi: 0.25 at 400 dpi and 0.5 at 200 dpi, so the
                // value shrinks as density grows.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.d(displayMetrics);
        }
    }

    @Override
    public final PointF g(int i) {
        switch (this.mode) {
            case 1:
                return null;
            default:
                return super.g(i);
        }
    }

    @Override
    public final int h() {
        switch (this.mode) {
            case 0:
                return -1;
            default:
                return super.h();
        }
    }

    @Override
    public final int i() {
        switch (this.mode) {
            case 0:
                return -1;
            default:
                return super.i();
        }
    }

    public PositionSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.mode = 1;
    }

    public PositionSmoothScroller(MonthCalendarLayoutManager monthCalendarLayoutManager, int i) {
        super(monthCalendarLayoutManager.E.getContext());
        this.mode = 0;
        // Stores i into the inherited field a before any override runs.
        this.a = i;
    }

    @Override
    public final int b(View view, int i) {
        // Mode 0 only null-checks view before delegating, while mode 1 skips the superclass and
        // reports 0 for both b and c.
        switch (this.mode) {
            case 0:
                Preconditions2.checkNotNull(view, "view");
                return super.b(view, i);
            case 1:
                return 0;
            default:
                return super.b(view, i);
        }
    }

    @Override
    public final int c(View view, int i) {
        switch (this.mode) {
            case 0:
                Preconditions2.checkNotNull(view, "view");
                return super.c(view, i);
            case 1:
                return 0;
            default:
                return super.c(view, i);
        }
    }
}
