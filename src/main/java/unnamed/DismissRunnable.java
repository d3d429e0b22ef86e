package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.PW_BusinessCardMainActivity;

/**
 * Cancels the dialog and clears the activity's showing flag, so the activity can show a sheet
 * again.
 */
public final class DismissRunnable implements Runnable {
    public final int kind;
    public final BottomSheetDialog dialog;
    public final PW_BusinessCardMainActivity activity;

    public DismissRunnable(PW_BusinessCardMainActivity pW_BusinessCardMainActivity, BottomSheetDialog bottomSheetDialog, int kind) {
        this.kind = kind;
        this.activity = pW_BusinessCardMainActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        PW_BusinessCardMainActivity pW_BusinessCardMainActivity = this.activity;
        // Both kinds do the same thing; a null activity or dialog raises NullPointerException
        // here.
        switch (kind) {
            case 0:
                boolean sharedFlag = PW_BusinessCardMainActivity.isMainFragmentsPending;
                pW_BusinessCardMainActivity.getClass();
                // The dialog is cancelled before the flag is cleared, so the flag never reads
                // false while the dialog is still up.
                bottomSheetDialog.cancel();
                pW_BusinessCardMainActivity.isTestimonialShown = false;
                return;
            default:
                boolean sharedFlag2 = PW_BusinessCardMainActivity.isMainFragmentsPending;
                pW_BusinessCardMainActivity.getClass();
                bottomSheetDialog.cancel();
                pW_BusinessCardMainActivity.isTestimonialShown = false;
                return;
        }
    }
}
