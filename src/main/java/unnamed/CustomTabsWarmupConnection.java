/*
 * Service connection that asks a Custom Tabs service to warm up as soon as it connects, then
 * unbinds itself using the stored context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public final class CustomTabsWarmupConnection extends CustomTabsConnection {
    public final Context context;

    public CustomTabsWarmupConnection(Context context) {
        this.context = context;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        try {
            customTabsClient.service.warmup(0L);
        } catch (RemoteException unused) {
        }
        // Unbinding still happens when warmup throws a RemoteException, because that exception is
        // swallowed above.
        context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
