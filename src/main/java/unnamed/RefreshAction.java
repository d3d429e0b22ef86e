/*
 * Pull-to-refresh handler for a marketplace fragment: mode 0 serves the main refresh layout, any
 * other mode the secondary one.
 */
package unnamed;

public final class RefreshAction implements TemplateConfirmListener {
	public final int mode;
	public final MarketplaceFragment fragment;

	public RefreshAction(MarketplaceFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		switch (this.mode) {
			case 0:
				// A server refresh needs both cloud sync and billing; otherwise the spinner is
				// stopped at once so it does not keep spinning.
				if (AppPreferences.getInstance().isCloudSyncEnabled() && AppPreferences.getInstance().isBillingEnabled()) {
					fragment.refreshFromServer();
				} else {
					fragment.refreshLayout.setRefreshing(false);
				}
				break;
			default:
				if (AppPreferences.getInstance().isCloudSyncEnabled() && AppPreferences.getInstance().isBillingEnabled()) {
					fragment.refreshFromServer();
				} else {
					fragment.secondaryRefreshLayout.setRefreshing(false);
				}
		}
	}
}
