package unnamed;

/**
 * The billing request a retry repeats: an inventory or purchase query, or an in-app or
 * subscription purchase flow (the order the switch maps number them in).
 */
public enum BillingRequestType {
    QUERY_INVENTORY,
    QUERY_PURCHASE,
    PURCHASE_FLOW_IN_APP,
    PURCHASE_FLOW_SUBS,
    NONE
}
