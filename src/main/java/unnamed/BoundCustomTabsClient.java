package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * The {@link CustomTabsClient} that {@link CustomTabsServiceConnection} builds for a service as it
 * connects.
 */
public final class BoundCustomTabsClient extends CustomTabsClient {
    public BoundCustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
