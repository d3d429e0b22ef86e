package unnamed;

/**
 * PurchaseBottomSheet2's onConfigLoaded(ConfigResponse), moved here unchanged: nothing calls it,
 * and the classes it names (ConfigResponse, PurchaseConfig, DispatchMode) and applyPurchaseConfig
 * exist nowhere in the tree. It sits in a nested class of the sheet's name, with the field it
 * reads, so it still parses. This file stays on left-out.txt.
 */
final class PurchaseBottomSheet2OtherVersion {
    static final class PurchaseBottomSheet2 {
        public PurchaseEvent purchaseEvent;

    /**
     * Applies the fetched purchase config and then posts the current purchase event on the
     * background dispatch mode. A null response is ignored, so nothing is applied or posted.
     */
    public final void onConfigLoaded(ConfigResponse response) {
        if (response != null) {
            String json = response.json;
            // The config JSON is parsed with Gson straight into PurchaseConfig, so field names in
            // the JSON must match that class.
            applyPurchaseConfig(GsonProvider.getGson().fromJson(json, PurchaseConfig.class));
            EventDispatcher dispatcher = EventDispatcher.getInstance();
            PurchaseEvent event = purchaseEvent;
            if (event != null) {
                event.toString();
            }
            // Posted even when purchaseEvent is null; only the toString call above is guarded.
            dispatcher.post(purchaseEvent, DispatchMode.BACKGROUND);
        }
    }
    }
}
