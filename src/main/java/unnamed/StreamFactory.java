package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;

/**
 * The Glide decoder MyAppGlideModule registers for InputStream to GifDrawableType (the SVG
 * document): the stream is parsed whole, as MultiTypeDecoder kind 1 (which stays out) parses it,
 * and a document that does not parse fails the load with an IOException. Kind 1 is the only kind
 * constructed.
 */
public final class StreamFactory implements ResourceDecoder<InputStream, GifDrawableType> {

    public final int type;

    public StreamFactory(int type) {
        this.type = type;
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return true;
    }

    @Override
    public Resource<GifDrawableType> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            return new SimpleResource<>(GifDrawableType.fromStream(source));
        } catch (XmlParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
