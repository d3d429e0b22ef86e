/*
 * Builds a table from BillingRequestType ordinals to case numbers 1 through 5 for use by switch
 * statements. Any constant without an entry stays 0.
 */
package unnamed;

/**
 * Maps BillingRequestType ordinals to switch case indices.
 */
public abstract class BillingRequestSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$BillingRequestType = new int[BillingRequestType.values().length];

    static {
        // Each assignment has its own try, so if a constant is absent at runtime its
        // NoSuchFieldError is ignored and that slot stays 0, while the other entries are still
        // filled.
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
