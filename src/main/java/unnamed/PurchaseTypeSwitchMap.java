/*
 * Maps each BillingFlowType to a fixed case number from 1 to 5 by ordinal, so a switch over the
 * enum can use stable integer labels.
 */
package unnamed;

public abstract class PurchaseTypeSwitchMap {
    /**
     * Sized by the enum's values at run time. An ordinal with no entry keeps 0, which matches no
     * case label.
     */
    public static final int[] $SwitchMap$unnamed$BillingFlowType = new int[BillingFlowType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time, which raises
        // NoSuchFieldError, skips only its own mapping.
        try {
            $SwitchMap$unnamed$BillingFlowType[BillingFlowType.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$BillingFlowType[BillingFlowType.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$BillingFlowType[BillingFlowType.PURCHASE_FLOW_IN_APP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$BillingFlowType[BillingFlowType.PURCHASE_FLOW_SUBS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$BillingFlowType[BillingFlowType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
