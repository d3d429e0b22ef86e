package unnamed;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.PowerManager;
import android.view.Surface;

import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several deferred actions, selected by type, on the two captured values.
public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable2(int type, Object obj, Object obj2) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    /** A job that needs only its owner: the owner is the first value, the second is null. */
    public DispatchRunnable2(Object owner, int type) {
        this(type, owner, null);
    }

    @Override
    public final void run() {
        // Each case casts first and second to fixed types, so a pair that does not match its type
        // throws ClassCastException when run.
        switch (this.type) {
            case 1:
                return;
            case 3:
                ((ActivityStateSaver) this.first).applyTypeface((Typeface) this.second);
                return;
            case 20:
                // The sign-in sheet's click lock ends 500 ms after a click.
                ((SignInSyncFragment) this.first).click = false;
                return;
            case 21:
                // The welcome screen's hero image, placed as the value screen places its own
                // (scaled to the view's width, from the top; its scale type is MATRIX).
                DeferredRunnable.fitToWidth(((WelcomeFragment) this.first).welcomeImage);
                return;
            case 23:
                // The template-browse sheet's click lock ends 500 ms after a click.
                ((BrowseTemplatesSheet) this.first).clickLocked = false;
                return;
            case 27:
                // The pre-trial screen's auto-advance, posted 3 s after its view is created: it
                // opens the sign-up screen, as a touch on that screen does at once.
                ((PurchaseFirstPreTrialFragment) this.first).openSignupScreen();
                return;
            default:
                return;
        }
    }
}
