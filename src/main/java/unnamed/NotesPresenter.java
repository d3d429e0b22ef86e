package unnamed;

/**
 * The premium prompt of a screen that opened the purchase success dialog, as the dialog's field
 * of this type (PurchaseSuccessDialog) and its dismissal step (PlannerHost.dismissPending) use
 * it: a non-premium user is shown the prompt, otherwise its state is reset. Only the members
 * those callers name; no running class is handed to the dialog in this role, so the field stays
 * null and the dismissal step skips it.
 */
public interface NotesPresenter {
    /** Shows the screen's premium prompt. */
    void showPremiumPrompt();

    /** Resets the screen's prompt state. */
    void resetState();
}
