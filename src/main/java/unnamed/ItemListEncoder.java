/*
 * Multipart body part backed by a fixed list: getParts returns the stored list, and writePart
 * writes only a section's headers, each in the default text charset rather than the charset passed
 * to the constructor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class ItemListEncoder extends MultipartBodyPart {
    public final List items;

    public ItemListEncoder(Charset charset, String boundary, List items) {
        super(boundary, charset);
        this.items = items;
    }

    @Override
    public final List getParts() {
        return this.items;
    }

    @Override
    public final void writePart(MultipartSection part, ByteArrayOutputStream contentBytes) throws IOException {
        // The headers collection is cast unchecked, so an element that is not a HeaderField fails
        // during iteration.
        for (HeaderField header : (Iterable<HeaderField>) part.headers) {
            MultipartBodyPart.writeHeaders(header, TextCharsets.DEFAULT, contentBytes);
        }
    }
}
