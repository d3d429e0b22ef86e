package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

/**
 * {@link ServiceConnection} for a Custom Tabs Service. When the service is connected, a
 * {@link CustomTabsClient} for it is handed to {@link #onCustomTabsServiceConnected}.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {

    /**
     * This stays null until setApplicationContext is called. A service connection arriving before
     * then throws.
     */
    private Context mApplicationContext;

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Notifies the application that a Custom Tabs Service has been connected.
     *
     * @param componentName The component name of the service that has been connected.
     * @param client An object used for communicating with the service.
     */
    public abstract void onCustomTabsServiceConnected(
            final ComponentName componentName,
            final CustomTabsClient client
    );

    /**
     * Sets the application context with the one corresponding to the current connection.
     *
     * <p>This method must be called before using this CustomTabsServiceConnection as a {@link
     * ServiceConnection}.
     *
     * @param applicationContext The {@link Context} to use.
     */
    public void setApplicationContext(final Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    /**
     * This is final, so subclasses receive connections only through onCustomTabsServiceConnected.
     * onServiceDisconnected is still left for them to implement.
     */
    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        // Enforces the required order: the context must be set before the service connects,
        // otherwise the connection callback fails with IllegalStateException.
        if (mApplicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }

        // The raw binder is wrapped through Stub.asInterface and paired with the component name
        // before subclasses see it.
        final CustomTabsClient client = new BoundCustomTabsClient(ICustomTabsService.Stub.asInterface(service), name);
        onCustomTabsServiceConnected(name, client);
    }

}
