package unnamed;

import android.view.View;

/**
 * Work posted to run after the current layout pass, picked by kind. Kind 24 scrolls the purchase
 * sheet down to the spacer before the rating row once positions are measured. The editor's
 * follow-ups after a zoom (kind 6) and after pages were inserted (kind 22, with the template
 * name) run nothing here.
 */
public final class DelayedRunnable2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public DelayedRunnable2(Object owner, int kind) {
        this(kind, owner, null);
    }

    public DelayedRunnable2(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 24 && arg != null) {
            PurchaseBottomSheet sheet = (PurchaseBottomSheet) owner;
            if (sheet.scrollView != null) {
                sheet.scrollView.smoothScrollTo(0, ((View) arg).getTop());
            }
        }
    }
}
