/*
 * Defers a small action: run() switches on taskId and casts the payload to the type that case
 * expects, so the id and the payload type must match or the cast throws ClassCastException. Cases
 * 3, 19 and any unlisted id do nothing. Most cases clear or set one flag or field on the payload.
 * The others forward to a flush, a request transform or a nested runnable or callback.
 */
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.EditText;

import androidx.work.CoroutineWorker;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.bolts.CancellationTokenSource;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.kizitonwose.calendar.view.CalendarView;
import com.kizitonwose.calendar.view.internal.CalendarLayoutManager;

import java.lang.reflect.Method;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects which branch of run() executes; it is fixed at construction.
     */
    public final int taskId;
    /**
     * Its required type depends on taskId, for example a FlushReason for 1 or an EditText for 9.
     */
    public final Object payload;

    /**
     * The payload comes first and the id second, unlike the field order.
     */
    public DispatchRunnable3(Object obj, int taskId) {
        this.taskId = taskId;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 1:
                AppEventQueue.flush((FlushReason)payload);
                break;
            case 2:
                AppEventsConversionsAPITransformerWebRequests.transformGraphRequestAndSendToCAPIGEndPoint((GraphRequest)payload);
                break;
            case 3:
                break;
            case 6:
                ((DeferredTask)payload).perform();
                break;
            // Clears the current dialog reference on the fragment held by the host payload.
            case 8:
                ((BaseBottomSheetFragment)((FragmentHost)this.payload).fragment).currentDialog = null;
                break;
            case 9:
                EditText textEditText = (EditText)this.payload;

                EditText editText =  textEditText;
                if (editText.getText() != null) {
                    // Puts the caret after the last character: text of length 5 gives selection 5.
                    editText.setSelection(editText.getText().length());
                }

                break;
            // Marks the throttle state as no longer busy.
            case 10:
                ((ThrottleState)this.payload).busy = false;
                break;
            // Runs the payload itself as a nested runnable, on whatever thread runs this one.
            case 12:
                ((Runnable)this.payload).run();
                break;
            case 16:
                final ToggleController toggleController = (ToggleController)this.payload;
                toggleController.setActive(true);
                break;
            case 18:
                final PendingRunnableHolder runnableHolder = (PendingRunnableHolder)this.payload;
                final Runnable pending = runnableHolder.pending;
                // The pending runnable is cleared only after it returns, so if it throws it stays
                // set; a later run of this task finds null and does nothing.
                if (pending != null) {
                    pending.run();
                    runnableHolder.pending = null;
                    break;
                }
                break;
            case 19:
                break;
            case 24:
                final ResultCallback callback = (ResultCallback)this.payload;
                // Fails here if the callback is null, before onResult is reached.
                KotlinIntrinsics.checkNotNullParameter(callback, "$callback");
                callback.onResult(null);
                break;
            // Turns the loading state off on the payload controller.
            case 27:
                ((LoadingController)this.payload).setLoading(false);
                break;
            default:
                break;
        }
    }
}
