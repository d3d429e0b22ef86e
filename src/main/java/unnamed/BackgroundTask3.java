package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.facebook.internal.security.OidcSecurityUtil;
import com.google.common.util.concurrent.ListenableFuture;
import com.planner.journal.R;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * kind selects the job and how the five objects are cast. A mismatch throws ClassCastException
 * inside run.
 */
public final class BackgroundTask3 implements Runnable {
    public final int kind;
    public final Object first, second, third, fourth, fifth;

    public BackgroundTask3(Object a, Object b, Object c, Object d, Object e, int kind) {
        this.kind = kind;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
        this.fifth = e;
    }

    @Override // java.lang.Runnable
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
            case 2:
                ActionDispatcher actionDispatcher = (ActionDispatcher) first;
                Context context = (Context) second;
                String str = (String) third;
                Handler handler = (Handler) fourth;
                ExecutorService executorService = (ExecutorService) fifth;
                RenameCoverDialog renameCoverDialog = (RenameCoverDialog) actionDispatcher.target;
                try {
                    try {
                        FutureTarget listener = com.bumptech.glide.Glide.with(context).asBitmap().load(str).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.IMMEDIATE).submit();
                        // The bitmap is read with get() on this worker thread, and the UI work is
                        // posted to handler.
                        Bitmap bitmap = (Bitmap) listener.get();
                        // A null or recycled bitmap is dropped with nothing posted.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Posts only while the activity is alive and the dialog is added, so
                            // no UI runs after dismissal.
                            if (AppUtils2.isActivityAlive(renameCoverDialog.activity) && renameCoverDialog.isAdded()) {
                                handler.post(new ActionRunnable(21, actionDispatcher, bitmap));
                            }
                        }
                    } catch (Throwable th) {
                        String[] strArr = RenameCoverDialog.IMAGE_MIME_TYPES;
                        th.getMessage();
                        // Any load failure posts the TaskRunnable5 fallback with the same context and
                        // url, under the same alive check.
                        if (AppUtils2.isActivityAlive(renameCoverDialog.activity) && renameCoverDialog.isAdded()) {
                            handler.post(new TaskRunnable5(actionDispatcher, 18, context, str));
                        }
                    }
                } catch (Throwable th2) {
                    // The tooltip and shutdown run on both the normal and the exceptional path,
                    // and the exception is then rethrown. The preference mark keeps the tooltip to
                    // one showing.
                    if (renameCoverDialog.activity != null && !AppPreferences.getInstance().isAdjustCoverTooltipShown()) {
                        MediaUtils.showTooltip(renameCoverDialog.activity, renameCoverDialog.frontCoverImage, renameCoverDialog.getString(R.string.adjust_your_cover), renameCoverDialog.getString(R.string.tap_the_cover_photo_then_drag_to_position_it_inside_the_visible_cover_area));
                        AppPreferences.getInstance().markAdjustCoverTooltipShown();
                    }
                    executorService.shutdown();
                    throw th2;
                }
                if (renameCoverDialog.activity != null && !AppPreferences.getInstance().isAdjustCoverTooltipShown()) {
                    MediaUtils.showTooltip(renameCoverDialog.activity, renameCoverDialog.frontCoverImage, renameCoverDialog.getString(R.string.adjust_your_cover), renameCoverDialog.getString(R.string.tap_the_cover_photo_then_drag_to_position_it_inside_the_visible_cover_area));
                    AppPreferences.getInstance().markAdjustCoverTooltipShown();
                }
                // After shutdown, this executor accepts no further tasks.
                executorService.shutdown();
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
