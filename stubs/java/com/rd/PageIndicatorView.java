package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the page-indicator-view library (not served by the registry): a row of dots, one
 * per page of the attached ViewPager, the current page's dot drawn dark (and larger with the
 * SCALE animation type). It follows page changes and the adapter's data changes.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    /** How the selected dot stands out: by colour only, or also by size. */
    public enum AnimationType { NONE, SCALE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 3 * getResources().getDisplayMetrics().density;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private AnimationType animationType = AnimationType.NONE;
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Follows pager's pages and selection from now on. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        }
        refresh();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
        invalidate();
    }

    /** Re-reads the page count and the selected page from the pager. */
    public void refresh() {
        PagerAdapter current = viewPager == null ? null : viewPager.getAdapter();
        if (current != adapter) {
            if (adapter != null) {
                adapter.unregisterDataSetObserver(adapterObserver);
            }
            adapter = current;
            if (current != null) {
                current.registerDataSetObserver(adapterObserver);
            }
        }
        count = current == null ? 0 : current.getCount();
        selection = viewPager == null ? 0 : viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selection = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - count * radius * 4) / 2f + radius * 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == selection;
            paint.setColor(selected ? 0xFF555555 : 0xFFCCCCCC);
            float r = selected && animationType == AnimationType.SCALE ? radius * 1.4f : radius;
            canvas.drawCircle(start + i * radius * 4, y, r, paint);
        }
    }
}
