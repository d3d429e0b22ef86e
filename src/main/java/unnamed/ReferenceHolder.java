/*
 * Weakly refers to a ResourceHolder registered with a queue, so the holder being collected
 * enqueues this object while the callback stays strongly held. isReleased copies the holder's
 * isCacheable at construction, and resource starts null.
 */
package unnamed;

import com.bumptech.glide.request.ResourceCallback;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ReferenceHolder extends WeakReference {
    public final ResourceCallback callback;
    public final boolean isReleased;
    public ResourceHandle resource;

    public ReferenceHolder(ResourceCallback resourceCallback, ResourceHolder resourceHolder, ReferenceQueue referenceQueue) {
        super(resourceHolder, referenceQueue);
        AssetUtils.requireNonNull(resourceCallback, "Argument must not be null");
        this.callback = resourceCallback;
        this.isReleased = resourceHolder.isCacheable;
        this.resource = null;
    }
}
