package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * Base of {@link CustomTabsSessionImpl}: a {@link CustomTabsClient} for the connected service.
 */
public class CustomTabsSessionBase extends CustomTabsClient {
    public CustomTabsSessionBase(ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
