/*
 * Base that keeps the host FragmentActivity in two fields, alongside a fresh ChildManager registry
 * and a Handler created on construction. Both activity fields always refer to the same object.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class ActivityHandlerBase extends ChildViewProvider {
    public final ChildManager registry = new ChildManager();
    public final FragmentActivity activity;
    public final FragmentActivity hostActivity;
    public final Handler handler;

    public ActivityHandlerBase(FragmentActivity activity) {
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a Looper thread such as the main thread.
        Handler mainHandler = new Handler();
        this.activity = activity;
        this.hostActivity = activity;
        this.handler = mainHandler;
    }
}
