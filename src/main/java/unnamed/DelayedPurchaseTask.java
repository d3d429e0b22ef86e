/*
 * Runnable whose action code decides what happens to the paywall sheet. Action 0 refreshes its
 * in-app prices, action 1 closes it and continues, and any other value only marks it clickable
 * again.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DelayedPurchaseTask implements Runnable {
  public final int action;
  public final PaywallBottomSheet sheet;

  public DelayedPurchaseTask(PaywallBottomSheet sheet, int action) {
    this.action = action;
    this.sheet = sheet;
  }

  @Override
  public final void run() {
    int action = this.action;
    PaywallBottomSheet sheet = this.sheet;
    switch (action) {
      default: {
        sheet.clickable = true;
        return;
      }
      case 1: {
        sheet.closeAndContinue();
        return;
      }
      // case 0 leaves the switch and updates the prices below
      case 0:
    }
    sheet.updateInAppPriceByCurrency("onProductDetailsResponse() \n> ");
    sheet.refreshPrices("onProductDetailsResponse() \n> ");
  }
}
