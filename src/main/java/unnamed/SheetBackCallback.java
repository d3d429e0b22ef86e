package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Back press on a rating sheet or dialog: it closes the rating as its close icon does. The hope
 * sheet closes on back only when its config allows it (showLater, the remote back-press switch).
 */
public final class SheetBackCallback extends OnBackPressedCallback {
    public final RateUsDialog dialog;
    public final int kind;

    public SheetBackCallback(RateUsDialog dialog, int kind) {
        super(true);
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (dialog.ratingType != RatingDialogType.HOPE_RATING || dialog.config.showLater) {
            RateUsDialog.closeBottomDialog(dialog, dialog.bottomSheet);
        }
    }
}
