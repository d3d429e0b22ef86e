/*
 * Builds the tab strip for a ViewPager. The number of tabs comes from the pager's adapter, and
 * each TabLabel shows its page's title as both text and tooltip. A label is marked selected when
 * its position equals indicatorPosition. New labels are styled from this adapter's public fields:
 * padding, text appearance, optional tint, background and width limits. Those fields are read only
 * in onCreateViewHolder, so they must be set before holders are created.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class TabTitleAdapter extends TabAdapter {
    public int paddingStart;
    public int paddingTop;
    public int paddingEnd;
    public int paddingBottom;


    public boolean tintEnabled;
    public int tintColor;
    public int textAppearance;

    public int minTabWidth;
    public int maxTabWidth;
    public int tabBackground;
    public int fixedTabCount;



    @Override
    public final int getCount() {
        // Reports zero tabs while no pager or pager adapter is attached.
        return viewPager != null
                && viewPager.getAdapter() != null
                ? viewPager.getAdapter().c()
                : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder viewHolder = (TabViewHolder) holder;
        ViewPager viewPager = this.viewPager;
        // With no pager adapter the holder is left unchanged, so it keeps any text from an earlier
        // bind.
        if (viewPager != null
                && viewPager.getAdapter() != null) {
            CharSequence pageTitle = viewPager.getAdapter().getPageTitle(position);

            TabLabel tabView = viewHolder.tabView;

            tabView.setText(pageTitle);
            tabView.setTooltipText(pageTitle);
            tabView.setSelected(indicatorPosition == position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TabLabel tabView = new TabLabel(parent.getContext(), (AttributeSet)null);
        if (tintEnabled) {
            int currentColor = tabView.getCurrentTextColor();
            int colorBtw = TabLabel.createTextColors(currentColor, tintColor);
            tabView.setTextColor(colorBtw);
        }

        tabView.setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom
        );
        tabView.setTextAppearance(parent.getContext(), textAppearance);

        tabView.setGravity(Gravity.CENTER);
        // Titles wrap to at most two lines and are cut with a trailing ellipsis beyond that.
        tabView.setMaxLines(2);
        tabView.setEllipsize(TextUtils.TruncateAt.END);



        // When fixedTabCount is set, the parent's measured width is split evenly; for example,
        // 1080 px over 4 tabs fixes each label at exactly 270 px, and integer division drops any
        // remainder. Otherwise minTabWidth always applies and maxTabWidth applies only when
        // positive.
        if (fixedTabCount > 0) {
            int measuredWidth = parent.getMeasuredWidth();
            int tabWidth = measuredWidth / fixedTabCount;
            tabView.setMaxWidth(tabWidth);
            tabView.setMinWidth(tabWidth);
        } else {
            if (maxTabWidth > 0) {
                tabView.setMaxWidth(maxTabWidth);
            }
            tabView.setMinWidth(minTabWidth);
        }


        // Text appearance and tint are applied again after sizing; the tint blends tintColor with
        // whatever text color the label has at this point.
        tabView.setTextAppearance(tabView.getContext(), textAppearance);

        if (tintEnabled) {
            tabView.setTextColor(
                    TabLabel.createTextColors(tabView.getCurrentTextColor(), tintColor)
            );
        }

        // A zero tabBackground keeps the label's default background.
        if (tabBackground != 0) {
            Drawable background2 = ActivityUtils.getDrawable(tabView.getContext(), tabBackground);
            tabView.setBackgroundDrawable(background2);
        }

        // Each label is as wide as its content or width limits and fills the strip's height.
        ItemLayoutParams params = new ItemLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        tabView.setLayoutParams(params);
        return new TabViewHolder(TabTitleAdapter.this, tabView);
    }
}
