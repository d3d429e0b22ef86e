package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase_Impl;
import android.util.Log;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzp;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.Dispatcher;

/**
 * MultiHandler's image-decoding callbacks, moved here unchanged: Glide's downsampler hooks (locking the
 * buffered stream's mark limit while bounds are read, and returning a decoded bitmap to the pool when
 * the wrapped stream saved an error), library code R8 had merged into the holder; nothing in the app
 * calls them and the served Glide carries its own. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: library roles R8 had merged into the
 * holder, which no app code reaches.
 */
final class MultiHandlerCopies {
    static final class MultiHandler {
    public final int mode;
    public Object primary;
    public Object secondary;

        public void onObtainBounds() {
        BufferedStream stream = (BufferedStream) this.primary;
        // Locks the stream so markLimit is not changed while another thread reads the buffer.
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }
    public void onDecodeComplete(BitmapSink sink, Bitmap bitmap) throws IOException {
        // An error saved by the wrapped stream overrides a decoded bitmap; the bitmap goes back to
        // the sink before rethrowing so it is not leaked.
        IOException error = ((WrappedInputStream) this.secondary).lastError;
        if (error != null) {
            if (bitmap != null) {
                sink.release(bitmap);
            }
            throw error;
        }
    }

    public MultiHandler(WorkDatabase_Impl workDatabase_Impl) {
        this.mode = 0;
        this.primary = workDatabase_Impl;
        this.secondary = new InsertAdapter(workDatabase_Impl, 3);
    }

    @Override
    public void onReconnectFinished(BillingResult billingResult) {
        Log.v("BillingClient", "Reconnection finished with result: " + billingResult.getResponseCode());
        // A failure while completing the future is logged so the listener dispatch below still
        // runs.
        try {
            ((zzp) this.primary).zzb(billingResult);
        } catch (Throwable th) {
            Log.w("BillingClient", "Exception setting completer.", th);
        }
        ActivityContext activityContext = (ActivityContext) this.secondary;
        if (activityContext.callback != null) {
            ResultDispatchRunnable dispatchRunnable = new ResultDispatchRunnable(this, 19, billingResult, false);
            // Listener callbacks are delivered on the main thread, directly when already there,
            // otherwise posted through the handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatchRunnable.run();
            } else {
                activityContext.handler.post(dispatchRunnable);
            }
        }
    }

    @Override
    public void onReconnectFailed() {
        Log.v("BillingClient", "Reconnection attempt failed.");
        try {
            ((zzp) this.primary).zzb(BillingResults.reconnectFailed);
        } catch (Throwable th) {
            Log.w("BillingClient", "Exception setting completer.", th);
        }
        ActivityContext activityContext = (ActivityContext) this.secondary;
        if (activityContext.callback != null) {
            ReconnectFailedRunnable runnable = new ReconnectFailedRunnable(this, 8);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                activityContext.handler.post(runnable);
            }
        }
    }
}
}
