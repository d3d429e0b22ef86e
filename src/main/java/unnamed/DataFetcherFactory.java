/*
 * Type 0 pairs ByteBuffer data with a BufferRewinder. Type 1 wraps any model in an ObjectRewinder.
 * Every other value, negatives included, pairs ParcelFileDescriptor data with Glide's
 * ParcelFileDescriptorRewinder.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.nio.ByteBuffer;

public final class DataFetcherFactory implements lu0 {
    public final int type;

    public DataFetcherFactory(int type) {
        this.type = type;
    }

    @Override
    public final Class a() {
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final Rewinder b(Object model) {
        switch (this.type) {
            case 0:
                // Each cast here and below assumes the model matches the type chosen at
                // construction. Otherwise a ClassCastException is thrown.
                return new BufferRewinder((ByteBuffer) model, 0);
            case 1:
                return new ObjectRewinder(model);
            default:
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor) model);
        }
    }

}
