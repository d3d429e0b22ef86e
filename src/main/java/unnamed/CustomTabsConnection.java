package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

/**
 * Abstract class to facilitate establishing a connection with the custom tabs
 * provider.
 *
 * When implementing this abstract class, the {@link #onCustomTabsServiceConnected}
 * callback needs to be implemented to establish the connection.
 */
public abstract class CustomTabsConnection implements ServiceConnection {

    /**
     * Receives a new client wrapping the service binder each time the service connects.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name,
        CustomTabsClient client);

    /**
     * This must be set before the service connects, or onServiceConnected throws.
     */
    private Context mApplicationContext;

    /**
     * Returns the application context.
     *
     * @return The application context for this connection
     */
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Sets the application context. It must be set before the service connects.
     */
    public void setApplicationContext(Context applicationContext) {
        this.mApplicationContext = applicationContext;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (mApplicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }

        onCustomTabsServiceConnected(name, new CustomTabsSessionImpl(ICustomTabsService.Stub.asInterface(service), name));
    }
}
