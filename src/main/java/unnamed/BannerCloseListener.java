package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The close button of a banner row in the home list's header pager (MultiViewAdapter2 in banner
 * mode). The row's number is the banner type (1 invite, 2 sync, 3 improve); kind only tells the
 * phone and tablet rows apart (1/2 improve, 3/4 invite, 5/6 sync), so both close alike. The list's
 * fragment records the closed banner, so its updateBanners leaves it out from then on, and the
 * header's list drops it now.
 */
public final class BannerCloseListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final MultiViewAdapter2 adapter;
    public final int itemType;
    public final int kind;

    public BannerCloseListener(RecyclerView.ViewHolder holder, MultiViewAdapter2 adapter, int itemType, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemType = itemType;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!(adapter.listener instanceof PlannerListFragment)) {
            return;
        }
        PlannerListFragment fragment = (PlannerListFragment) adapter.listener;
        if (itemType == 3) {
            // The improve banner shows while this flag is set (updateBanners, showImproveBanner).
            AppPreferences.getInstance().setShowImproveBanner(false);
        } else {
            // Types 1 and 2 are recorded as the fragment's own flags.
            fragment.updateFlag(itemType);
        }
        CardListAdapter banners = fragment.bannerAdapter;
        if (banners == null) {
            return;
        }
        switch (itemType) {
            case 1:
                banners.removeItemOne();
                break;
            case 2:
                banners.removeItemTwo();
                break;
            case 3:
                banners.removeItemThree();
                break;
            default:
                break;
        }
    }
}
