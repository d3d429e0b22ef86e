/*
 * Maps each PurchaseFlow constant's ordinal to a case number from 1 to 4 for switch statements.
 * Each store is wrapped so that a constant missing at run time leaves its slot at 0 instead of
 * failing class setup.
 */
package unnamed;

public abstract class PurchaseFlowOrdinalMap {
    public static final int[] $SwitchMap$unnamed$PurchaseFlow = new int[PurchaseFlow.values().length];

    static {
        try {
            $SwitchMap$unnamed$PurchaseFlow[PurchaseFlow.QUERY_INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PurchaseFlow[PurchaseFlow.QUERY_PURCHASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PurchaseFlow[PurchaseFlow.PURCHASE_FLOW_SUBS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PurchaseFlow[PurchaseFlow.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
