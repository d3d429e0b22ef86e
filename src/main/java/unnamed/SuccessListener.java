package unnamed;

import java.util.List;

/**
 * The scholarship offer's listener for the purchase-success dialog it opens after a purchase
 * (ScholarshipFragment.showPurchaseDialog): the dialog keeps it where the other paywalls hand
 * themselves, so billing reports go on to the offer, and once the success dialog's rating step is
 * over, the offer sheet it came from closes (dismissSheet).
 */
public final class SuccessListener implements PurchaseListener {
    public final ScholarshipFragment fragment;

    public SuccessListener(ScholarshipFragment fragment) {
        this.fragment = fragment;
    }

    /** Whether the offer sheet is still attached. */
    public final boolean isAdded() {
        return fragment.isAdded();
    }

    /** Closes the offer sheet (ScholarshipFragment.close). */
    public final void dismissSheet() {
        fragment.close();
    }

    @Override
    public void deletePage(String str) {
        fragment.deletePage(str);
    }

    @Override
    public void loadAllPages(SyncTrigger purchaseType) {
        fragment.loadAllPages(purchaseType);
    }

    @Override
    public void loadPageAt(int i, String str, int i2, SyncTrigger purchaseType) {
        fragment.loadPageAt(i, str, i2, purchaseType);
    }

    @Override
    public void loadPages(List list, SyncTrigger purchaseType) {
        fragment.loadPages(list, purchaseType);
    }

    @Override
    public void queryPages(List list, SyncTrigger purchaseType) {
        fragment.queryPages(list, purchaseType);
    }

    @Override
    public void removePage(String str) {
        fragment.removePage(str);
    }

    @Override
    public void renamePage(String str, SyncTrigger purchaseType) {
        fragment.renamePage(str, purchaseType);
    }
}
