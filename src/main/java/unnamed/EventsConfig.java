package unnamed;

/**
 * Gson model of the purchase-event settings read from remote config ("firebase_events_config"
 * in AdManager, "meta_events_config" in StartupManager): how trial, subscribe and purchase
 * events are valued and which of them are counted. Fields keep Gson's default names.
 */
public class EventsConfig {
    private float trialValueType;
    private float subscribeTrialValueType;
    private float purchaseTrialValueType;
    private int subscribeIncludeTrial;
    private int purchaseIncludeTrial;
    private int purchaseIncludeConsumableItems;
    private int purchaseIncludeSubscribe;
    private int purchaseValueInMicros;

    public float getTrialValueType() { return trialValueType; }
    public float getSubscribeTrialValueType() { return subscribeTrialValueType; }
    public float getPurchaseTrialValueType() { return purchaseTrialValueType; }
    public int getSubscribeIncludeTrial() { return subscribeIncludeTrial; }
    public int getPurchaseIncludeTrial() { return purchaseIncludeTrial; }
    public int getPurchaseIncludeConsumableItems() { return purchaseIncludeConsumableItems; }
    public int getPurchaseIncludeSubscribe() { return purchaseIncludeSubscribe; }
    public int getPurchaseValueInMicros() { return purchaseValueInMicros; }

    /*
     * The purchase analytics' value percentages (Analytics2.logPurchaseEvents): the share of the
     * first-phase price a lifetime purchase and the weekly, yearly and yearly-offer subscriptions
     * are logged with; 0 logs them with no value.
     */
    private float purchase_onetime_value;
    private float subscribe_weekly_value;
    private float subscribe_yearly_value;
    private float subscribe_yearly_offer_value;

    public float getPurchase_onetime_value() { return purchase_onetime_value; }
    public float getSubscribe_weekly_value() { return subscribe_weekly_value; }
    public float getSubscribe_yearly_value() { return subscribe_yearly_value; }
    public float getSubscribe_yearly_offer_value() { return subscribe_yearly_offer_value; }
}
