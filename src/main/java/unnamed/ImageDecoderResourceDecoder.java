/*
 * Adapts the platform ImageDecoder to ResourceDecoder2 for two source types chosen by kind: kind 0
 * takes a ByteBuffer and any other kind takes an InputStream. Both paths build an
 * ImageDecoder.Source and pass it, with the requested size and options, to the SourceImageDecoder
 * made in the constructor.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes ByteBuffer (kind 0) or InputStream sources through [ImageDecoder].
 */
public final class ImageDecoderResourceDecoder implements ResourceDecoder2 {

    public final int   kind;
    public final SourceImageDecoder decoder;

    public ImageDecoderResourceDecoder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.decoder = new SourceImageDecoder();
                return;
            default:
                decoder = new SourceImageDecoder();
        }
    }

    /**
     * Accepts every input after casting it, so a model of the wrong type fails here with
     * ClassCastException instead of returning false.
     */
    @Override
    public final boolean canHandle(Object obj, DecodeOptions decodeOptions) {
        switch (kind) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) obj;
                return true;
            }
            default: {
                InputStream stream = (InputStream) obj;
                return true;
            }
        }
    }

    @Override
    public final DecodeResult decode(Object obj, int width, int height, DecodeOptions decodeOptions) throws IOException {
        switch (kind) {
            case 0: {
                ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) obj);
                return decoder.decodeSource(source, width, height, decodeOptions);
            }
            default: {
                // The stream is turned into a ByteBuffer by StreamUtils before the source is
                // built, so both kinds decode from a buffer source.
                ImageDecoder.Source source = ImageDecoder.createSource(StreamUtils.toByteBuffer((InputStream) obj));
                return decoder.decodeSource(source, width, height, decodeOptions);
            }
        }
    }
}
