package unnamed;

/**
 * A plan row's product as PurchaseBottomSheet2.getProductLabel reads it: the store SKU and the
 * label the row carries itself (used when no mapped name exists for the SKU).
 */
public class ProductItem {
    public String sku;
    public String label;
}
