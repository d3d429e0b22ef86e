package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener set with TabLayout.setOnTabSelectedListener beside setupWithViewPager, which already
 * moves the pager. For the sticker catalog (kind 1) the selected tab takes the custom
 * selected-style view and the tab left goes back to the plain one; the font picker's tabs (kind 0)
 * need nothing beyond the pager switch.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object host;

    public TabSelectionListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /** The sticker catalog's listener. */
    public TabSelectionListener(StickerCatalogFragment fragment) {
        this(fragment, 1);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (this.kind == 1 && tab != null) {
            ((StickerCatalogFragment) this.host).setupCustomTab(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (this.kind == 1 && tab != null) {
            tab.setCustomView((View) null);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
