package unnamed;

import androidx.core.content.res.ResourcesCompat;

/**
 * Small jobs run after a shared dialog is dismissed, after the click lock's delay, or to report a
 * failed font check on the caller's thread; the kind picks the job:
 * 9 lifts AppUtils' click lock; 19, 21 and 26 forget Logger2.dialog and 23, 24 and 29 forget
 * Logger2.alertDialog once it is gone, so the next error dialog is built anew; the
 * (callback, error) form tells the font callback that retrieval failed. Other kinds (8, 10)
 * only mark that the step has finished on the main thread.
 */
public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Throwable error;

    public ErrorRunnable(int kind) {
        this.kind = kind;
        this.target = null;
        this.error = null;
    }

    public ErrorRunnable(Object target, Throwable error) {
        this.kind = -1;
        this.target = target;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case -1:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(
                        androidx.core.provider.FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                return;
            case 9:
                AppUtils.clickLocked = false;
                return;
            case 19:
            case 21:
            case 26:
                Logger2.dialog = null;
                return;
            case 23:
            case 24:
            case 29:
                Logger2.alertDialog = null;
                return;
            default:
                return;
        }
    }
}
