package unnamed;

/**
 * Told when the pre-trial success dialog that PaywallBottomSheet shows after a free-trial start is
 * closed: kind 20 closes the sheet and routes on (closeAndContinue), as the twin
 * PurchaseBottomSheet's DialogCallback kind 19 calls dismissAndRoute for the same dialog.
 */
public final class PaywallAction implements OnCloseListener {
    public final PaywallBottomSheet sheet;
    public final int kind;

    public PaywallAction(PaywallBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClose() {
        if (kind == 20) {
            sheet.closeAndContinue();
        }
    }
}
