/*
 * Maps each BillingType constant's ordinal to a fixed case number, QUERY_INVENTORY 1 through NONE
 * 4, so a switch can branch on these numbers; any slot left unset stays 0.
 */
package unnamed;

public abstract class BillingTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$BillingType = new int[BillingType.values().length];

    static {
        // Each entry has its own try, so a missing constant skips only its own slot.
        try {
            $SwitchMap$unnamed$BillingType[BillingType.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingType[BillingType.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingType[BillingType.PURCHASE_FLOW_SUBS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BillingType[BillingType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
