/*
 * Keeps an ordered, copy-on-write list of menu providers together with a per-provider lifecycle
 * cleanup, and runs the invalidate callback whenever a provider is removed.
 */
package unnamed;

import androidx.core.view.MenuProvider;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {
    public final Runnable onInvalidateMenu;
    public final CopyOnWriteArrayList providers;
    public final HashMap providerCleanups;

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Providers are asked in list order, and the loop stops at the first one that handles the
        // item; an empty list returns false. Each provider is cast to FragmentManagerHolder, so
        // any other implementation throws ClassCastException.
        Iterator iterator = this.providers.iterator();

        boolean handled;
        do {
            if (!iterator.hasNext()) {
                handled = false;
                break;
            }

            MenuProvider provider = (MenuProvider)iterator.next();
            if (((FragmentManagerHolder)provider).fragmentManager.dispatchOptionsItemSelected(menuItem)) {
                handled = true;
                break;
            }
        } while(true);

        return handled;
    }

    public final void removeMenuProvider(MenuProvider provider) {
        this.providers.remove(provider);
        // A provider that has no cleanup entry gets only the list removal and the invalidation.
        LifecycleCleanup cleanup = (LifecycleCleanup)this.providerCleanups.remove(provider);
        if (cleanup != null) {
            cleanup.lifecycle.removeObserver(cleanup.observer);
            cleanup.observer = null;
        }

        // Invalidation runs even when the provider was never registered.
        this.onInvalidateMenu.run();
    }

    public MenuHostHelper(Runnable onInvalidateMenu) {
        this.onInvalidateMenu = onInvalidateMenu;
        this.providers = new CopyOnWriteArrayList();
        this.providerCleanups = new HashMap();
    }
}
