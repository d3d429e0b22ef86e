package unnamed;

import java.util.List;

/**
 * Callbacks for page operations, most of which carry the PurchaseType they apply to.
 */
public interface PurchaseListener {
    void deletePage(String str);

    void loadAllPages(PurchaseType purchaseType);

    void loadPageAt(int i, String str, int i2, PurchaseType purchaseType);

    void loadPages(List list, PurchaseType purchaseType);

    void queryPages(List list, PurchaseType purchaseType);

    void removePage(String str);

    void renamePage(String str, PurchaseType purchaseType);
}
