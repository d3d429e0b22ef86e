/*
 * Keeps Room multi-instance invalidation callbacks, and when a callback's process dies, drops its
 * cookie from the service.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(final MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallbackDied(final IInterface iInterface, final Object o) {
        Preconditions2.checkNotNull((InvalidationCallback)iInterface, "callback");
        Preconditions2.checkNotNull(o, "cookie");
        // The cookie is passed as an Integer to remove on the service's b.
        this.service.b.remove((Integer)o);
    }
}
