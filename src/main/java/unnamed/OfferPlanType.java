package unnamed;

/**
 * The kind of store plan a purchase flow starts: a one-time product, a subscription's base plan or one of its offers.
 */
public enum OfferPlanType {
    ONE_TIME,
    BASE_PLAN,
    OFFER_PLAN
}
