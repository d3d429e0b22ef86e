package unnamed;

import java.util.List;

/**
 * Callbacks for page operations, most of which carry the SyncTrigger they apply to.
 */
public interface PurchaseListener {
    void deletePage(String str);

    void loadAllPages(SyncTrigger purchaseType);

    void loadPageAt(int i, String str, int i2, SyncTrigger purchaseType);

    void loadPages(List list, SyncTrigger purchaseType);

    void queryPages(List list, SyncTrigger purchaseType);

    void removePage(String str);

    void renamePage(String str, SyncTrigger purchaseType);
}
