/*
 * Groups a Custom Tabs service, its callback and the provider's component. It forwards
 * mayLaunchUrl hints to the service with an empty extras bundle. A RemoteException from the
 * service is dropped, and the call returns normally.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

import java.util.List;

public final class CustomTabsSessionWrapper {
    public final NoOpCustomTabsCallback callback;
    public final ComponentName componentName;
    public final ICustomTabsService service;


    public CustomTabsSessionWrapper(ICustomTabsService service, NoOpCustomTabsCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }


    public final void mayLaunchUrl(Uri uri, List list) {
        Bundle bundle = new Bundle();
        try {
            service.mayLaunchUrl(callback, uri, bundle, list);
        } catch (RemoteException e) {
        }
    }


}
