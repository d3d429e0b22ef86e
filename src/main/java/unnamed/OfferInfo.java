package unnamed;

/**
 * An offer as PurchaseFragment.resolveOfferLabel reads it: the offer's tag (looked up for a
 * display name first) and its own title (the fallback).
 */
public class OfferInfo {
    public String offerTag;
    public String offerTitle;
}
