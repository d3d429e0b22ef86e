/*
 * Adapts a DecoderSet to ResourceDecoder2 for one of two source kinds picked by mode: 0 for a
 * ByteBuffer, any other value for a ParcelFileDescriptor. Both paths wrap the source in an
 * Analytics reader built with the set's parsers and buffer pool, then pass it to the set's decode
 * with its default callbacks. A source of the wrong type for the mode throws ClassCastException.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class DecoderAdapter implements ResourceDecoder2 {
    public final int mode;
    public final DecoderSet decoderSet;

    public DecoderAdapter(DecoderSet decoderSet, int mode) {
        this.mode = mode;
        this.decoderSet = decoderSet;
    }

    @Override
    public final DecodeResult decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        switch (this.mode) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) source;
                DecoderSet byteDecoders = this.decoderSet;
                // The buffer path passes an extra 24 to the reader that the descriptor path does
                // not.
                Analytics bufferReader = new Analytics(buffer, 24, byteDecoders.parsers, byteDecoders.bufferPool);
                return byteDecoders.decode(bufferReader, width, height, options, DecoderSet.defaultCallbacks);
            default:
                ParcelFileDescriptor fileDescriptor = (ParcelFileDescriptor) source;
                DecoderSet descriptorDecoders = this.decoderSet;
                Analytics descriptorReader = new Analytics(fileDescriptor, descriptorDecoders.parsers, descriptorDecoders.bufferPool);
                return descriptorDecoders.decode(descriptorReader, width, height, options, DecoderSet.defaultCallbacks);
        }
    }

    @Override
    public final boolean canHandle(Object source, DecodeOptions options) {
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                // Every buffer is accepted.
                return true;
            default:
                ParcelFileDescriptor fileDescriptor = (ParcelFileDescriptor) source;
                String manufacturer = Build.MANUFACTURER;
                // On the two listed manufacturers, compared case-insensitively, a descriptor
                // larger than 536870912 bytes (512 MiB) is refused.
                if (("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer)) && fileDescriptor.getStatSize() > 536870912) {
                    return false;
                }
                // Otherwise the descriptor is accepted unless Build.FINGERPRINT exactly equals
                // this literal; the comparison is case-sensitive.
                return !"robolectric".equals(Build.FINGERPRINT);
        }
    }
}
