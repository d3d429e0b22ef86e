/*
 * Supplies Glide data rewinders chosen by kind: 0 handles ByteBuffer, 1 builds a CacheHelper, and
 * any other kind handles ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;
import java.nio.ByteBuffer;

public final class LoaderFactory implements RewinderFactory {
    public final int kind;

    public LoaderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Kind 1 has no data class, so asking for it fails here even though build works
                // for that kind.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final Rewinder build(Object obj) {
        switch (this.kind) {
            case 0:
                return new ByteBufferRewinder((ByteBuffer) obj);
            case 1:
                return new CacheHelper(obj, 14);
            default:
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor) obj);
        }
    }
}
