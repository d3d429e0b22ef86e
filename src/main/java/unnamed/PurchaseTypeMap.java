/*
 * Maps each BillingRequestType ordinal to a fixed switch label from 1 to 5, so switches on the
 * enum do not depend on declaration order.
 */
package unnamed;

public abstract class PurchaseTypeMap {
    /**
     * Sized to the enum's constant count; a slot never assigned stays 0, which matches no case
     * label.
     */
    public static final int[] $SwitchMap$unnamed$BillingRequestType = new int[BillingRequestType.values().length];

    static {
        // Each entry has its own catch, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            $SwitchMap$unnamed$BillingRequestType[BillingRequestType.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingRequestType[BillingRequestType.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingRequestType[BillingRequestType.PURCHASE_FLOW_IN_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingRequestType[BillingRequestType.PURCHASE_FLOW_SUBS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingRequestType[BillingRequestType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
