/*
 * Decoder contract: canHandle tests a source against Glide options, and decode turns it into a
 * DecodeResult for a given width and height.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.IOException;

public interface ResourceDecoder2 {

    boolean canHandle(Object source, Options options) throws IOException;

    DecodeResult decode(Object source, int width, int height, Options options) throws IOException;
}
