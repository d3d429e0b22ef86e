/*
 * Nine named causes of a sync, declared in this fixed order.
 */
package unnamed;

public enum SyncTrigger {
    INITIAL_SYNC,
    AUTO_SYNC_BY_PLAYSTORE,
    AUTO_SYNC,
    RESTORE,
    QUERY_INVENTORY,
    PURCHASE_IN_APP,
    PURCHASE_SUBS,
    PURCHASE_CONSUME,
    CANCEL_FROM_RETRY
}
