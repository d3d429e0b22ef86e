package unnamed;

import android.content.DialogInterface;

import com.ui.fragment.intro.activity.PW_IntroActivity;

/**
 * type picks the behaviour: 0 (CrossDevicePromotionFragment) and 1 (AiAssistantBottomSheet) style
 * the sheet's dialog the same way; any other value sizes a fragment's sheet for tablets (the
 * search-waiting sheet, kind 3, and the link sheet, kind 4) or, for the intro activity (kind 3),
 * its exit sheet. Kind 2,
 * built only by AiResultSheet, is in DialogShowListenerOtherVersion.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final Object target;

    public DialogShowListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Elevation is 1.5 when shouldElevate holds and 0 otherwise; nothing is applied when
        // canApply is false.
        switch (this.type) {
            case 0:
                CrossDevicePromotionFragment ratingPresenter = (CrossDevicePromotionFragment) this.target;
                // The sheet is sized and padded now, so its container, INVISIBLE until it shows, is shown.
                ratingPresenter.styleBottomSheet();
                ratingPresenter.applyWindowInsets();
                if (ratingPresenter.sheetContainer != null) {
                    ratingPresenter.sheetContainer.setVisibility(android.view.View.VISIBLE);
                }
                if (ViewStyleUtils.canApply(ratingPresenter.dialogView)) {
                    if (ViewStyleUtils.shouldElevate(ratingPresenter.dialogView)) {
                        ViewStyleUtils.applyElevation(ratingPresenter.dialogView, ratingPresenter.dialogWindow, 1.5f);
                        return;
                    } else {
                        ViewStyleUtils.applyElevation(ratingPresenter.dialogView, ratingPresenter.dialogWindow, 0.0f);
                        return;
                    }
                }
                return;
            case 1:
                AiAssistantBottomSheet ratingPresenter2 = (AiAssistantBottomSheet) this.target;
                if (ViewStyleUtils.canApply(ratingPresenter2.dialogView)) {
                    if (ViewStyleUtils.shouldElevate(ratingPresenter2.dialogView)) {
                        ViewStyleUtils.applyElevation(ratingPresenter2.dialogView, ratingPresenter2.dialogWindow, 1.5f);
                        return;
                    } else {
                        ViewStyleUtils.applyElevation(ratingPresenter2.dialogView, ratingPresenter2.dialogWindow, 0.0f);
                        return;
                    }
                }
                return;
            default:
                // The search-waiting sheet (SearchingBottomSheet, kind 3) and the link sheet
                // (SelectURLDialogFragment, kind 4) are fragments, not the intro activity: their
                // sheet gets the same tablet sizing the intro's exit sheet gets on show.
                if (this.target instanceof androidx.fragment.app.Fragment) {
                    PW_IntroActivity.setupBottomSheet(((androidx.fragment.app.Fragment) this.target).getActivity(),
                            (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface);
                    return;
                }
                PW_IntroActivity introActivity = (PW_IntroActivity) this.target;
                // The pending dialog is forwarded only while the activity is still alive.
                if (AppUtils2.isActivityAlive(introActivity)) {
                    PW_IntroActivity.onIntroDialogShown(introActivity, introActivity.pendingDialog);
                    return;
                }
                return;
        }
    }
}
