package unnamed;

import android.content.DialogInterface;

/**
 * DialogShowListener's kind 2, which only AiResultSheet (a screen that stays out of the build)
 * builds; kept here unchanged so the running listener holds only the kinds running screens build.
 */
public final class DialogShowListenerOtherVersion implements DialogInterface.OnShowListener {
    public final int type;
    public final Object target;

    public DialogShowListenerOtherVersion(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 2:
                RatingPresenter ratingPresenter3 = (RatingPresenter) this.target;
                if (ViewStyleUtils.canApply(ratingPresenter3.dialogView)) {
                    if (ViewStyleUtils.shouldElevate(ratingPresenter3.dialogView)) {
                        ViewStyleUtils.applyElevation(ratingPresenter3.dialogView, ratingPresenter3.dialogWindow, 1.5f);
                        return;
                    } else {
                        ViewStyleUtils.applyElevation(ratingPresenter3.dialogView, ratingPresenter3.dialogWindow, 0.0f);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
