package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * A connected Custom Tabs service: the service binder and the component it was bound to, handed
 * to {@link CustomTabsConnection#onCustomTabsServiceConnected} and
 * {@link CustomTabsServiceConnection#onCustomTabsServiceConnected}. The served library's client
 * keeps its constructor and binder to itself, so the connections here wrap the binder in this
 * class instead.
 */
public class CustomTabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    public CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }
}
