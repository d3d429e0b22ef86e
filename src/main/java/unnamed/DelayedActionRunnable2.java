/*
 * Runs one deferred action, chosen by kind, against a target object. Kind 4 dismisses a
 * SelectURLDialogFragment, 2 calls ActionInvoker.invoke, 17 calls DismissibleTask.execute, 9
 * dismisses a ToolTipPopup, 10 passes a Bundle to UserDataStore.setUserDataAndHash and 0
 * re-enables a swipe-refresh layout; the remaining kinds return at once.
 */
package unnamed;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.appevents.UserDataStore;
import com.facebook.login.widget.ToolTipPopup;
import com.ui.fragment.link.SelectURLDialogFragment;

public final class DelayedActionRunnable2 implements Runnable {
    public final Object target;
    public final int kind;


    /**
     * The caller must pair each kind with a target of the type that its case casts to, or run
     * throws ClassCastException.
     */
    public DelayedActionRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.kind) {
            case 4:
                ((SelectURLDialogFragment) this.target).dismissSafely();
                return;
            case 16:
                return;
            case 7:
                return;
            case 2:
                ((ActionInvoker) this.target).invoke();
                return;
            case 14:
                return;
            case 6:
                return;
            case 13:
                return;
            case 17:
                ((DismissibleTask) this.target).execute();
                return;
            case 11:
                return;
            case 9:
                ((ToolTipPopup) this.target).dismiss();
                return;
            case 10:
                UserDataStore.setUserDataAndHash((Bundle) this.target);
                return;
            case 12:
                return;
            // The refresh layout can be null, and in that case nothing is enabled.
            case 0:
                SwipeRefreshLayout swipeRefreshLayout = ((SwipeState) this.target).refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(true);
                }
                return;
            case 5:
                return;
            case 15:
                return;
            case 1:
                return;
            case 3:
                return;
            case 8:
                return;
            default:
                return;
        }
    }
}
