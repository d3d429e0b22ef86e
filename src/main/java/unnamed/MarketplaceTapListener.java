package unnamed;

/**
 * What a marketplace list (explore or owned) does with a tapped template: it goes to the
 * marketplace screen's onTemplateTap, which buys, opens or paywalls it. list is 0 for the explore
 * list and 1 for the owned one.
 */
public final class MarketplaceTapListener {
    public final MarketplaceFragment fragment;
    public final int list;

    public MarketplaceTapListener(MarketplaceFragment fragment, int list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void onTemplateTap(PlannerTemplate item) {
        MarketplaceFragment.onTemplateTap(fragment, item);
    }
}
