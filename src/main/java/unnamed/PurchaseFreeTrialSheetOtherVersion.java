package unnamed;

/**
 * A member of PurchaseFreeTrialSheet that nothing calls, moved here unchanged: a billing-event hook
 * whose event type and handler no present class holds (the running sheet takes its billing
 * callbacks through PurchaseListener). This file stays on left-out.txt.
 */
final class PurchaseFreeTrialSheetOtherVersion {
  static final class PurchaseFreeTrialSheet {
    public final void onBillingEvent(BillingEvent event) {
        handleBillingEvent(event);
    }
  }
}
