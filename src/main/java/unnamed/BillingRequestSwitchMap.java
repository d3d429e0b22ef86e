/*
 * Gives each BillingRequestType constant a fixed case number from 1 to 4, indexed by its ordinal,
 * so switch statements can branch on it; any slot left unassigned stays 0.
 */
package unnamed;

public abstract class BillingRequestSwitchMap {
    public static final int[] $SwitchMap$unnamed$BillingRequestType = new int[BillingRequestType.values().length];

    static {
        // A constant missing at runtime throws NoSuchFieldError here, which is swallowed so its
        // slot stays 0 and the remaining assignments still run.
        try {
            $SwitchMap$unnamed$BillingRequestType[BillingRequestType.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$BillingRequestType[BillingRequestType.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$BillingRequestType[BillingRequestType.PURCHASE_FLOW_SUBS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$BillingRequestType[BillingRequestType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
