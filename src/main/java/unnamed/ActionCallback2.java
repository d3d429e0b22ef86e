package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A callback or gate whose role its creator picks:
 * <ul>
 * <li>a gate (built with a boolean: closed when true): await blocks until it is open, complete
 * opens it; its StateCounter (state) may also be closed again by setting its value;</li>
 * <li>kind 29: the "go to settings" button of the widget permission dialog, which opens the app's
 * system settings page;</li>
 * <li>a pager's fragment event callbacks (listeners), whose gathered post-event work dispatchAll
 * runs;</li>
 * <li>a disk cache entry's files.</li>
 * </ul>
 */
public final class ActionCallback2 implements DialogResultListener {
    public final int kind;
    public final Object host;
    /** The gate's StateCounter. */
    public final Object state;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /** The File[] of a disk cache entry. */
    public Object files;

    public ActionCallback2(boolean closed) {
        this.kind = -1;
        this.host = null;
        this.state = new StateCounter(closed ? 1 : 0);
    }

    public ActionCallback2(Object host, int kind) {
        this.kind = kind;
        this.host = host;
        this.state = new StateCounter(0);
    }

    /** Waits until the gate is open. */
    public void await() {
        ((StateCounter) state).acquireShared(1);
    }

    /** Opens the gate for every waiter. */
    public void complete() {
        ((StateCounter) state).releaseShared(1);
    }

    /** Runs the post-event work gathered for one page, in order. */
    public static void dispatchAll(List work) {
        for (Object each : work) {
            ((Runnable) each).run();
        }
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (kind == 29 && which == DialogInterface.BUTTON_POSITIVE) {
            android.app.Activity activity = (android.app.Activity) host;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    /**
     * The downloads' shared executors (DownloaderCore's holder), under the name the cancel step
     * (ImageUtils.cancelDownload) asks for them.
     */
    public static ExecutorHolder getInstance() {
        return DownloaderCore.getInstance();
    }
}
