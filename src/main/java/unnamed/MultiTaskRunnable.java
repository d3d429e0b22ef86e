package unnamed;

import kotlin.jvm.internal.Ref;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Bundle;
import android.os.Handler;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

// Runs one of several deferred actions, selected by kind.
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); a kind without a case does nothing.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    /** The argument, under the name the animation listeners read it by. */
    public final Object payload;

    public MultiTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind; this.target = target; this.argument = argument;
        this.payload = argument;
    }

    /** The flag a kind reads besides its argument (kind 24: whether the dialog can be cancelled). */
    public boolean flag;

    /**
     * The form the loading dialog (kind 24) is posted with: the activity, the kind, the message
     * and whether the dialog can be cancelled.
     */
    public MultiTaskRunnable(Object target, int kind, Object argument, boolean flag) {
        this.kind = kind; this.target = target; this.argument = argument;
        this.payload = argument;
        this.flag = flag;
    }

    /**
     * target and argument are cast to the types the selected branch expects, so a mismatched pair
     * throws ClassCastException only when run() is called.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0 -> ((AccessTokenManager) target).refreshCurrentAccessToken((AccessToken.AccessTokenRefreshCallback) argument);
            // A page picked in the add-link sheet's grid (AdapterClickListener kind 0).
            case 23 -> {
                if (target instanceof DismissListener) {
                    ((DismissListener) target).onPagePicked(argument);
                }
            }
            case 4 -> AppEventQueue.add((AccessTokenAppIdPair) target, (AppEvent) argument);
            case 5 -> AppEventStore.persistEvents((AccessTokenAppIdPair) target, (SessionEventsState) argument);
            case 14 -> {
                String prefix = (String) target;
                Bundle params = (Bundle) argument;
                AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(prefix, params);
            }
            case 8 -> {
                // A failed download, on the main thread: the listener hears the failure, then the
                // request lets go of its callbacks and leaves the task map, as a finished one does
                // (ReleaseTask 0).
                DownloadRequest request = (DownloadRequest) target;
                Observer observer = request.listener;
                if (observer != null) {
                    observer.onStateChanged((NetworkResult) argument);
                }
                request.requestInfo = null;
                request.listener = null;
                request.responseInfo = null;
                request.callbackInfo = null;
                request.extraInfo = null;
                ((java.util.concurrent.ConcurrentHashMap) DeviceInfo.getInstance().tasks).remove(Integer.valueOf(request.taskKey));
            }
            case 24 -> {
                // DateFormatter's shared dialog with the caller's message: every caller hands it a
                // billing result to read (a failure, nothing to restore), so it is the message
                // dialog with one OK that its first-commit twin Logger2.showDialog builds
                // (ActionTask2 25). Its OK (DismissClickListener 2) and
                // DateFormatter.dismissLoadingDialog close it.
                new ActionTask2(25, target, argument).run();
                DateFormatter.loadingDialog = Logger2.alertDialog;
                if (DateFormatter.loadingDialog != null) {
                    DateFormatter.loadingDialog.setCancelable(flag);
                }
            }
            case 29 -> {
                // The feedback screen's picked image, on the UI thread: its file goes through the
                // screen's own check and crop, as the other pickers hand on filePath.
                CallbackHandler handler = (CallbackHandler) target;
                FeedbackFragment.onImagePicked((FeedbackFragment) handler.target, ((ImageItem) argument).filePath);
            }
            case 25 -> {
                ErrorCallback callback = (ErrorCallback) target;
                Object exception = argument;
                Preconditions2.checkNotNullParam(callback, "$callback");
                Preconditions2.checkNotNullParam(exception, "$exception");
                callback.onError(exception);
            }
            case 26 -> applyComparisonPurchases();
        }
    }

    /**
     * The comparison paywall's purchase list (its queryPages), with the trigger billing sends;
     * the walk does not need it, as the other version's offer dialog's does not.
     */
    public MultiTaskRunnable(Object target, Object purchases, SyncTrigger trigger, int kind) {
        this(kind, target, purchases);
    }

    /**
     * Kind 26: the comparison paywall takes the purchases billing found as the offer screens do
     * (OfferUiRunnable.walkPurchases): the first owned product picks its plan (the plan's price id
     * is kept, the other plans' ids refreshed) before the paywall takes the purchase; with no owned
     * purchase its purchase state is reset.
     */
    private void applyComparisonPurchases() {
        final ComparisonPaywallFragment f = (ComparisonPaywallFragment) target;
        Object[][] rules = {
                {f.adFreeId, 0}, {f.studentAdFreeId, 0},
                {f.inAppMonthlySubsSku, 5}, {f.monthlyStudentPurchaseId, 5},
                {f.monthlyPurchaseId, 1}, {f.studentInAppMonthlySubsSku, 1},
                {f.inAppSixMonthSubsSku, 2}, {f.studentInAppSixMonthSubsSku, 2},
                {f.inAppTwelveMonthSubsSku, 3}, {f.studentInAppTwelveMonthSubsSku, 3},
                {f.offerMonthlyPurchaseId, 1}, {f.studentOfferMonthlyPurchaseId, 1},
                {f.offerSixMonthlyPurchaseId, 2}, {f.studentOfferSixMonthlyPurchaseId, 2},
                {f.offerTwelveMonthlyPurchaseId, 3}, {f.studentOfferTwelveMonthlyPurchaseId, 3},
                {f.scholarshipMonthlyPurchaseId, 1}, {f.scholarshipSixMonthlyPurchaseId, 2},
                {f.scholarshipTwelveMonthlyPurchaseId, 3},
                {(java.util.function.Predicate<String>) f::isInWeeklyList, 5},
                {(java.util.function.Predicate<String>) f::isInMonthlyList, 1},
                {(java.util.function.Predicate<String>) f::isInSixMonthlyList, 2},
                {(java.util.function.Predicate<String>) f::isInTwelveMonthlyList, 3},
                {(java.util.function.Predicate<String>) f::isInStudentWeeklyList, 5},
                {(java.util.function.Predicate<String>) f::isInStudentMonthlyList, 1},
                {(java.util.function.Predicate<String>) f::isInStudentSixMonthlyList, 2},
                {(java.util.function.Predicate<String>) f::isInStudentTwelveMonthlyList, 3},
        };
        OfferUiRunnable.walkPurchases((List) argument, f.activity, rules, (plan, id) -> {
            if (plan == 5) {
                f.timesPriceText = id;
            } else if (plan == 1) {
                f.istimesPriceText = id;
            } else if (plan == 2) {
                f.sixMonthTimesPriceText = id;
            } else if (plan == 3) {
                f.twelveMonthTimesPriceText = id;
            }
            f.refreshProductIds(plan);
        }, f::onPurchaseSuccess, f::resetPurchaseState);
    }
}
