/*
 * Keeps the browser's custom-tabs service binder together with the callback and component that
 * identify this client's session. Calls such as mayLaunch are forwarded to the service over IPC.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import java.util.List;

public final class CustomTabsSession {
    public final ICustomTabsService service;
    public final ICustomTabsCallback callback;
    public final ComponentName componentName;

    public CustomTabsSession(ICustomTabsService service, ICustomTabsCallback callback,
                      ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }

    /**
     * Tells the browser of a likely future navigation to a URL.
     */
    public void mayLaunch(Uri url, List<Bundle> possibleNavigations) {
        // An empty extras bundle is sent; a RemoteException, raised when the service cannot be
        // reached, is swallowed, so the hint is best-effort and the caller gets no sign of
        // failure.
        Bundle sessionAsBundle = new Bundle();
        try {
            service.mayLaunchUrl(callback, url, sessionAsBundle, possibleNavigations);
        } catch (RemoteException e) {
            // Ignored
        }
    }
}
