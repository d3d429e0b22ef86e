/*
 * Packs one of a few fixed deferred actions into a Runnable. The integer kind given at
 * construction decides in run whether nothing happens, suggested events are enabled, or the stored
 * user data is cleared.
 */
package unnamed;

import android.app.Dialog;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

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
        switch (this.kind) {
            case 5:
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
            // Any kind not matched above, such as 0 or 6, lands here and clears the user data
            // store.
            default:
                UserDataStore.clear();
                return;
        }
    }
}
