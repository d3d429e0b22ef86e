/*
 * Adapts ImageDecoderCore to SourceDecoder for two source types: kind 0 takes a ByteBuffer and any
 * other kind an InputStream. Both turn the source into an ImageDecoder.Source and hand it to
 * decodeSource with the requested size and options.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements SourceDecoder {
    public final int kind;
    public final ImageDecoderCore decoder;

    public ImageDecoderAdapter(int kind) {
        this.kind = kind;
        // Both branches build the same decoder, so kind only decides which source type is
        // expected.
        switch (kind) {
            case 1:
                this.decoder = new ImageDecoderCore();
                return;
            default:
                this.decoder = new ImageDecoderCore();
                return;
        }
    }

    @Override // unnamed.SourceDecoder
    public final boolean canHandle(Object source, LoadOptions options) {
        // The casts only check the type: a wrong type throws ClassCastException, and any matching
        // source is accepted.
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                break;
            default:
                InputStream inputStream = (InputStream) source;
                break;
        }
        return true;
    }

    @Override // unnamed.SourceDecoder
    public final DecodeResult decode(Object source, int width, int height, LoadOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                // ImageDecoder.createSource needs API 28, so this adapter is only usable there.
                return this.decoder.decodeSource(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                // A stream is first converted to a ByteBuffer by BufferPools.toByteBuffer, because
                // the Source is built from a buffer here.
                return this.decoder.decodeSource(ImageDecoder.createSource(BufferPools.toByteBuffer((InputStream) source)), width, height, options);
        }
    }
}
