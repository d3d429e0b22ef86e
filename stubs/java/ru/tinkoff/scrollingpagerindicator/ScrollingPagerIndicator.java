package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for the scrolling-pager-indicator library (not served by the registry): a row of at
 * most five dots that scrolls with the pages; the current page's dot is dark, blending into the
 * next one while a page is dragged. It follows a ViewPager2 it is attached to, or the count and
 * position it is given.
 */
public class ScrollingPagerIndicator extends View {
    private static final int VISIBLE_DOTS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pager != null && pager.getAdapter() != null) {
                setDotCount(pager.getAdapter().getItemCount());
            }
            ScrollingPagerIndicator.this.onPageScrolled(position, positionOffset);
        }
    };
    private ViewPager2 pager;
    private int dotCount;
    private int position;
    private float offset;

    public ScrollingPagerIndicator(Context context) {
        super(context);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Follows pager's page count and scrolling from now on. */
    public void attachToPager(ViewPager2 pager) {
        if (this.pager != null) {
            this.pager.unregisterOnPageChangeCallback(pageCallback);
        }
        this.pager = pager;
        pager.registerOnPageChangeCallback(pageCallback);
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        setDotCount(adapter == null ? 0 : adapter.getItemCount());
        setCurrentPosition(pager.getCurrentItem());
    }

    public void setDotCount(int count) {
        if (dotCount != count) {
            dotCount = count;
            position = Math.max(0, Math.min(position, count - 1));
            requestLayout();
            invalidate();
        }
    }

    public void setCurrentPosition(int position) {
        onPageScrolled(position, 0f);
    }

    /** Shows page position dragged offset (0..1) of the way towards the next one. */
    public void onPageScrolled(int position, float offset) {
        this.position = Math.max(0, Math.min(position, dotCount - 1));
        this.offset = this.position < dotCount - 1 ? Math.max(0f, Math.min(offset, 1f)) : 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (Math.min(dotCount, VISIBLE_DOTS) * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int visible = Math.min(dotCount, VISIBLE_DOTS);
        // The window of visible dots keeps the current one in the middle where it can.
        int first = Math.max(0, Math.min(position - VISIBLE_DOTS / 2, dotCount - visible));
        float start = (getWidth() - visible * radius * 4) / 2f + radius * 2;
        for (int i = first; i < first + visible; i++) {
            float weight = i == position ? 1f - offset : i == position + 1 ? offset : 0f;
            int grey = (int) (0xCC - (0xCC - 0x55) * weight);
            paint.setColor(0xFF000000 | grey << 16 | grey << 8 | grey);
            canvas.drawCircle(start + (i - first) * radius * 4, getHeight() / 2f, radius, paint);
        }
    }
}
