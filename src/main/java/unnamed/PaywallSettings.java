package unnamed;

/**
 * The stored purchase record as the default purchase sheet parses it from
 * AppPreferences.getPaywallSettingsJson (the purchased-detail JSON); the fields are
 * PurchaseHistory's, so this adds nothing.
 */
public class PaywallSettings extends PurchaseHistory {
}
