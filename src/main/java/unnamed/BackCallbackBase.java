package unnamed;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;

/**
 * Base of the app's predictive-back handlers (BottomSheetBackCallback): AndroidX's
 * OnBackPressedCallback with the gesture's steps under the names the handlers implement. A
 * completed back press is onBackEnd; a cancelled gesture is handleBackPressed, which puts the
 * view back; start and progress carry the gesture's progress as BackEventInfo.
 */
public abstract class BackCallbackBase extends OnBackPressedCallback {
    public BackCallbackBase(boolean enabled) {
        super(enabled);
    }

    /** The gesture was cancelled. */
    public abstract void handleBackPressed();

    /** The back press went through. */
    public abstract void onBackEnd();

    public abstract void onBackProgress(BackEventInfo backEventInfo);

    public abstract void onBackStarted(BackEventInfo backEventInfo);

    @Override
    public final void handleOnBackPressed() {
        onBackEnd();
    }

    @Override
    public final void handleOnBackCancelled() {
        handleBackPressed();
    }

    @Override
    public final void handleOnBackStarted(BackEventCompat backEvent) {
        onBackStarted(new BackEventInfo(backEvent.getProgress()));
    }

    @Override
    public final void handleOnBackProgressed(BackEventCompat backEvent) {
        onBackProgress(new BackEventInfo(backEvent.getProgress()));
    }
}
