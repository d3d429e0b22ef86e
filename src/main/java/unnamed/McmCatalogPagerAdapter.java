package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ui.activity.PW_MCMContentActivity;

/**
 * The designer content screen's pages (PW_MCMContentActivity's ViewPager2, set by
 * CatalogResponseHandler once the catalog list arrives): one McmContentFragment per catalog of the
 * screen's catalogList, in its order, each with the screen's admin token. The name
 * CatalogPagerAdapter, which the handler gave it, is the sticker catalogue's older-style pager.
 */
public final class McmCatalogPagerAdapter extends FragmentStateAdapter {
    public final PW_MCMContentActivity screen;

    public McmCatalogPagerAdapter(FragmentActivity activity, PW_MCMContentActivity screen) {
        super(activity);
        this.screen = screen;
    }

    @Override
    public Fragment createFragment(int position) {
        ContentCatalogResponse.CatalogItem catalog = (ContentCatalogResponse.CatalogItem) screen.catalogList.get(position);
        return McmContentFragment.newInstance(catalog.getCatalogId() != null ? catalog.getCatalogId() : 0, screen.authToken);
    }

    @Override
    public int getItemCount() {
        return screen.catalogList.size();
    }
}
