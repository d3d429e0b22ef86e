/*
 * Runs a background job chosen by a kind number, taking up to five untyped arguments that run
 * casts for that kind. Kind 2 loads a cover image for a RenameCoverDialog: it fetches a bitmap
 * with Glide, blocking this thread, and posts either the bitmap or a fallback task to the given
 * handler. It then shows a one-time cover tooltip and shuts down the executor. Any other kind
 * finds no case in the switch, and run returns without doing anything.
 */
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

public final class BackgroundTask3 implements Runnable {
    public final int kind;
    /**
     * Positional arguments whose meaning depends on kind. For kind 2 they are, in order, the
     * ActionDispatcher, Context, image URL string, Handler and ExecutorService.
     */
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
            // Kinds 0 (a future coordinator's step) and 1 (the OIDC key fetch), built by nothing,
            // stand unchanged in BackgroundTask3OtherVersion.
            case 2:
                ActionDispatcher actionDispatcher = (ActionDispatcher) first;
                Context context = (Context) second;
                String str = (String) third;
                Handler handler = (Handler) fourth;
                ExecutorService executorService = (ExecutorService) fifth;
                // The dialog is reached through the dispatcher's target, so that target must be a
                // RenameCoverDialog.
                RenameCoverDialog renameCoverDialog = (RenameCoverDialog) actionDispatcher.target;
                try {
                    try {
                        FutureTarget listener = com.bumptech.glide.Glide.with(context).asBitmap().load(str).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.IMMEDIATE).submit();
                        // get() blocks until Glide finishes, so this must run off the main thread.
                        // A load failure surfaces here as an exception and goes to the fallback
                        // below.
                        Bitmap bitmap = (Bitmap) listener.get();
                        // A null or recycled bitmap posts nothing at all, neither the bitmap nor
                        // the fallback.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The dialog is checked after the blocking load because it may have
                            // closed in the meantime. The handler carries the bitmap to its own
                            // thread.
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
                    // The preference flag limits the tooltip to the first time. It is set right
                    // after showing, so later loads skip it.
                    if (renameCoverDialog.activity != null && !AppPreferences.getInstance().isAdjustCoverTooltipShown()) {
                        MediaUtils.showTooltip(renameCoverDialog.activity, renameCoverDialog.frontCoverImage, renameCoverDialog.getString(R.string.adjust_your_cover), renameCoverDialog.getString(R.string.tap_the_cover_photo_then_drag_to_position_it_inside_the_visible_cover_area));
                        AppPreferences.getInstance().markAdjustCoverTooltipShown();
                    }
                    // shutdown() stops the executor from taking new tasks without cutting short
                    // this running one.
                    executorService.shutdown();
                    throw th2;
                }
                if (renameCoverDialog.activity != null && !AppPreferences.getInstance().isAdjustCoverTooltipShown()) {
                    MediaUtils.showTooltip(renameCoverDialog.activity, renameCoverDialog.frontCoverImage, renameCoverDialog.getString(R.string.adjust_your_cover), renameCoverDialog.getString(R.string.tap_the_cover_photo_then_drag_to_position_it_inside_the_visible_cover_area));
                    AppPreferences.getInstance().markAdjustCoverTooltipShown();
                }
                executorService.shutdown();
                return;
            // The default kind (a design opened in the editor from a list, with its sync
            // callbacks) is built by nothing; it stands unchanged in BackgroundTask3OtherVersion.
        }
    }
}
