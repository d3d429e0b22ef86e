package unnamed;

import android.app.Activity;

import com.facebook.internal.security.OidcSecurityUtil;
import com.google.common.util.concurrent.ListenableFuture;

import java.net.URL;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * BackgroundTask3's kinds that no class builds, moved here unchanged: 0 (a future coordinator's
 * step, copied from a futures library), 1 (the Facebook SDK's OIDC key fetch) and the default (a
 * design opened in the editor from a list through CoroutineUtils.openEditor). Only kind 2, the
 * cover dialog's image load (ActionDispatcher), is built. This file stays on left-out.txt.
 */
final class BackgroundTask3OtherVersion {
    public int kind;
    public Object first, second, third, fourth, fifth;

    public final void run() {
        int kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                TrackedFuture trackedFuture = (TrackedFuture) first;
                DelegatingFuture delegatingFuture = (DelegatingFuture) second;
                ListenableFuture listenableFuture = (ListenableFuture) third;
                ListenableFuture listenableFuture2 = (ListenableFuture) fourth;
                FutureCoordinator coordinator = (FutureCoordinator) fifth;
                // If trackedFuture is already done, delegatingFuture takes listenableFuture as its
                // source. Otherwise trackedFuture is cancelled without interruption only when
                // listenableFuture2 was cancelled and the coordinator check passes. In every other
                // case nothing happens.
                if (trackedFuture.isDone()) {
                    delegatingFuture.setFuture(listenableFuture);
                    return;
                } else if (listenableFuture2.isCancelled() && FutureCoordinator._access$400(coordinator)) {
                    trackedFuture.cancel(false);
                    return;
                } else {
                    return;
                }
            case 1:
                // The lock and condition are handed on as-is, so the callee and the waiting side
                // must share the same pair.
                OidcSecurityUtil.a((URL) first, (Ref.ObjectRef) second, (String) third, (ReentrantLock) fourth, (Condition) fifth);
                return;
            default:
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) first;
                Activity activity = (Activity) second;
                FilePicker permissionConfig = (FilePicker) third;
                Function1 callback4 = (Function1) fourth;
                Function1 callback42 = (Function1) fifth;
                // A page that needs syncing requires a connection. Offline, the user gets the
                // error and the progress dialog is dismissed.
                if (PlannerListFragment.isSyncRequired(multiPageJsonList)) {
                    if (!NetworkUtils.isConnected()) {
                        AppUtils.showConnectionError(activity);
                        AppUtils.dismissProgressDialog();
                        return;
                    }
                    PlannerDesignUtils.loadDesignDetails(new DesignLoadCallback(callback42, activity, callback4), multiPageJsonList, activity);
                    return;
                }
                Number reEdit_Id = multiPageJsonList.getReEdit_Id();
                // getReEdit_Id must not be null here. A page that is not found only dismisses the
                // progress dialog.
                Preconditions2.checkNotNullValue(reEdit_Id, "getReEdit_Id(...)");
                MultiPageJsonList page = permissionConfig.loadDesignById(reEdit_Id.intValue(), true);
                if (page != null) {
                    CoroutineUtils.openEditor(activity, page, callback4);
                    return;
                } else {
                    AppUtils.dismissProgressDialog();
                    return;
                }
        }
    }
}
