package unnamed;

import android.app.Dialog;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Each instance keeps one fixed kind, so posting the same runnable again repeats the same action.
 */
public final class BackPressBlocker implements Runnable {
    public final int kind;

    public BackPressBlocker(int i) {
        this.kind = i;
    }

    private final void noop() {
    }

    // The kind given at construction selects which deferred action runs.
    @Override // java.lang.Runnable
    public final void run() {
        // Any kind not listed, including negative values and anything above 12, falls through to
        // the default branch.
        switch (this.kind) {
            case 0:
                BottomSheetDialog backPressDialog = DateFormatter.backPressDialog;
                if (backPressDialog != null) {
                    backPressDialog.dismiss();
                    return;
                }
                return;
            case 1:
                BottomSheetDialog backPressDialog2 = DateFormatter.backPressDialog;
                if (backPressDialog2 != null) {
                    backPressDialog2.dismiss();
                    return;
                }
                return;
            case 2:
                Dialog dialog = DateFormatter.backPressDialog;
                // Dismisses only when the dialog is on screen. Kinds 0 and 1 dismiss whenever the
                // dialog is non-null.
                if (dialog != null && dialog.isShowing()) {
                    DateFormatter.backPressDialog.dismiss();
                    return;
                }
                return;
            case 3:
                Dialog dialog2 = DateFormatter.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    DateFormatter.dialog.dismiss();
                    return;
                }
                return;
            case 4:
                try {
                    // The activity instance may be gone by the time this runs, so it is checked
                    // first and the refresh is skipped.
                    if (PW_BusinessCardMainActivity.instance != null) {
                        if (AppPreferences.getInstance().getViewType() == AppConstants.VIEW_TYPE_DEFAULT) {
                            PW_BusinessCardMainActivity.instance.showDefaultView();
                        } else {
                            PW_BusinessCardMainActivity.instance.showAlternateView(false);
                        }
                    }
                    return;
                } catch (Exception unused) {
                    AssetUtil.handleError();
                    return;
                }
            case 5:
                return;
            case 6:
                int i = PW_EditActivity.editMode;
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
            case 11:
                return;
            case 12:
                SuggestedEventsManager.enable();
                return;
            default:
                UserDataStore.clear();
                return;
        }
    }
}
