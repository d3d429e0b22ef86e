/*
 * Hands out Glide RequestManager instances for a Context. On the main thread, a FragmentActivity
 * gets a manager cached per Lifecycle, built once through the MultiHandler's factory and started
 * unless the activity is finishing. Other wrappers are unwrapped down to their base context. Every
 * remaining case, including background threads and Application contexts, shares one lazily built
 * application-wide manager guarded by double-checked locking on this object.
 */
package unnamed;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.ConnectivityMonitor;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import java.util.HashMap;

public final class RequestManagerRetriever implements Handler.Callback {
    /**
     * The constructor falls back to this factory when it is given null.
     */
    public static final ConfigHolder DEFAULT_FACTORY = new ConfigHolder(28);
    /**
     * Volatile so that the double-checked lazy initialisation in get publishes a fully built
     * manager to other threads.
     */
    public volatile RequestManager applicationManager;
    public final RequestBuilderFactory factory;
    /**
     * ConnectivityMonitor is used only when both RuntimeFlags are set, otherwise AdManager(8) is
     * used; get passes each FragmentActivity it serves to this consumer.
     */
    public final ActivityConsumer2 connectivityFactory = RuntimeFlags.featureAvailable && RuntimeFlags.featureEnabled ? new ConnectivityMonitor() : new AdManager(8);
    public final MultiHandler lifecycleRetriever;

    public RequestManagerRetriever(RequestBuilderFactory requestBuilderFactory) {
        requestBuilderFactory = requestBuilderFactory == null ? DEFAULT_FACTORY : requestBuilderFactory;
        this.factory = requestBuilderFactory;
        this.lifecycleRetriever = new MultiHandler(requestBuilderFactory);
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity appears, and returns null if the
     * chain ends in some other Context; for example, a wrapper around an Activity yields that
     * Activity.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public final RequestManager get(Context context) {
        boolean startNow;
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        char[] charTable = Constants.charTable;
        // Activity-bound managers are built only on the main thread; Application contexts and
        // background calls go straight to the shared manager below.
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (!(context instanceof FragmentActivity)) {
                if (context instanceof ContextWrapper) {
                    ContextWrapper contextWrapper = (ContextWrapper) context;
                    // Each recursive call peels one wrapper layer; a context that is neither a
                    // FragmentActivity nor a usable wrapper falls through to the application
                    // manager.
                    if (contextWrapper.getBaseContext().getApplicationContext() != null) {
                        return get(contextWrapper.getBaseContext());
                    }
                }
            } else {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // A destroyed activity is rejected with an exception instead of getting a
                    // manager for a dead lifecycle.
                    if (fragmentActivity.isDestroyed()) {
                        throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
                    }
                    this.connectivityFactory.accept(fragmentActivity);
                    Activity foundActivity = findActivity(fragmentActivity);
                    // A finishing activity still gets a manager, but that manager is not started.
                    if (foundActivity != null && foundActivity.isFinishing()) {
                        startNow = false;
                    } else {
                        startNow = true;
                    }
                    Glide glide = Glide.get(fragmentActivity.getApplicationContext());
                    MultiHandler multiHandler = this.lifecycleRetriever;
                    Lifecycle lifecycle = fragmentActivity.getLifecycle();
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    Constants.assertMainThread();
                    Constants.assertMainThread();
                    // Managers are cached per Lifecycle, so repeated calls for the same activity
                    // return the same instance, and onStart runs only when the manager is first
                    // created.
                    RequestManager requestManager = (RequestManager) ((HashMap) multiHandler.primary).get(lifecycle);
                    if (requestManager == null) {
                        LifecycleEventBridge lifecycleEventBridge = new LifecycleEventBridge(lifecycle);
                        requestManager = ((RequestBuilderFactory) multiHandler.secondary).build(glide, lifecycleEventBridge, new StartupManager(multiHandler, supportFragmentManager), fragmentActivity);
                        ((HashMap) multiHandler.primary).put(lifecycle, requestManager);
                        // The listener is given the MultiHandler and this lifecycle, which is the
                        // key of the new cache entry.
                        lifecycleEventBridge.addListener(new LifecycleRegistration(multiHandler, lifecycle));
                        if (startNow) {
                            requestManager.onStart();
                        }
                    }
                    return requestManager;
                }
                return get(fragmentActivity.getApplicationContext());
            }
        }
        if (this.applicationManager == null) {
            synchronized (this) {
                if (this.applicationManager == null) {
                    Glide glide = Glide.get(context.getApplicationContext());
                    this.applicationManager = this.factory.build(glide, new Logger3(27), new AdManager(14), context.getApplicationContext());
                }
            }
        }
        return this.applicationManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Handles no messages; returning false lets the Handler run its own handleMessage.
        return false;
    }
}
