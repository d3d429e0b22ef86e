package unnamed;

/**
 * The purchase survey's (PurchaseSurveyFragment) posted steps, as its twin SurveyBottomSheet takes
 * them: mode 0, after a blocker survey closed, offers the user the instant offer or the
 * scholarship (ViewUtils.showOutOfStorageAlert, the twin's call); mode 1, after a state restore
 * dismissed the rebuilt sheet, finishes the survey as the twin does (finishSurvey, its
 * dismissWithResult).
 */
public final class SurveyRunnable implements Runnable {
    public final PurchaseSurveyFragment fragment;
    public final int mode;

    public SurveyRunnable(PurchaseSurveyFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            ViewUtils.showOutOfStorageAlert(fragment.activity, fragment::showInstantOffer, fragment::showScholarship, false, true);
        } else {
            fragment.finishSurvey();
        }
    }
}
