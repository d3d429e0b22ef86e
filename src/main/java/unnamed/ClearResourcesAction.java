/*
 * A no-argument function that frees a StickerImageHolder's resources. It cancels and drops each
 * pending request, gives any held bitmap to BitmapPool.release, then nulls the bitmap and marks
 * the holder released.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.graphics.Bitmap;

public final class ClearResourcesAction extends Lambda implements Function0 {
    public final StickerImageHolder owner;

    public ClearResourcesAction(StickerImageHolder stickerImageHolder) {
        super(0);
        this.owner = stickerImageHolder;
    }

    @Override
    public final Object invoke() {
        StickerImageHolder holder = owner;
        int size = holder.pendingRequests.size();
        for (int i = 0; i < size; i++) {
            ((PendingRequest) holder.pendingRequests.get(i)).cancel();
        }
        holder.pendingRequests.clear();
        Bitmap bitmap = holder.bitmap;
        if (bitmap != null) {
            BitmapPool.INSTANCE.release(bitmap);
        }
        // The field is nulled after release, so the holder keeps no reference to the bitmap it
        // gave up.
        holder.bitmap = null;
        holder.released = true;
        return Unit.INSTANCE;
    }
}
