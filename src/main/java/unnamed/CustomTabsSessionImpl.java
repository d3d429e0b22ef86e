/*
 * A concrete, final session type that only passes the service binder and the component name on to
 * the CustomTabsSessionBase constructor.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSessionImpl extends CustomTabsSessionBase {
    public CustomTabsSessionImpl(ICustomTabsService iCustomTabsService, ComponentName componentName) {
        super(iCustomTabsService, componentName);
    }
}
