package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import unnamed.CatalogAdapterHolder;
import unnamed.HostLayoutManager;
import unnamed.TabScrollListener;

/**
 * The category tab strip above the template pager (pw_fragment_home_feature): a horizontal
 * RecyclerView whose items are the tabs. It lays out through a {@link HostLayoutManager} in mode 0,
 * which asks {@link #scrollEnabled} whether the strip may scroll, and a {@link TabScrollListener}
 * selects the tab under the strip's centre once a scroll settles. Bound to a pager with
 * {@link #setUpWithViewPager}, the selected tab and the pager's page follow each other.
 */
public class PW_RecyclerTabLayout extends RecyclerView {
    /** Read by the layout manager: while false the strip does not scroll horizontally. */
    public boolean scrollEnabled = true;
    public ViewPager viewPager;
    public final HostLayoutManager tabLayoutManager;

    public PW_RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public PW_RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PW_RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.tabLayoutManager = new HostLayoutManager(this, 0);
        this.tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(this.tabLayoutManager);
        TabScrollListener scrollListener = new TabScrollListener();
        scrollListener.tabLayout = this;
        scrollListener.layoutManager = this.tabLayoutManager;
        addOnScrollListener(scrollListener);
    }

    /** Binds the strip to the pager: a page the user turns to selects its tab. */
    public void setUpWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
                scrollToPosition(position);
            }
        });
        markSelected(pager.getCurrentItem());
    }

    /** Selects the tab at the position: the bound pager turns to that page and the tab is marked. */
    public void selectTab(int position) {
        if (this.viewPager != null && this.viewPager.getCurrentItem() != position) {
            this.viewPager.setCurrentItem(position);
        }
        markSelected(position);
    }

    /** Tells a category adapter which tab is the selected one so it redraws that state. */
    public void markSelected(int position) {
        if (getAdapter() instanceof CatalogAdapterHolder) {
            CatalogAdapterHolder adapter = (CatalogAdapterHolder) getAdapter();
            if (adapter.selectedIndex != position) {
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
