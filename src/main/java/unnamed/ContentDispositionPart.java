/*
 * Multipart part writer that writes each entry's header fields in the part's charset. Its parts
 * are the list passed to its constructor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public final class ContentDispositionPart extends eventSourceV {
    public final List headers;

    public ContentDispositionPart(Charset charset, String str, List list) {
        super(str, charset);
        this.headers = list;
    }

    @Override // unnamed.eventSourceV
    public final void formatHeader(NamedEntry namedEntry, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        ConfigType configType = namedEntry.config;
        // Content-Disposition is always written first, and Content-Type follows only when the
        // entry's listener reports a content type.
        HeaderField disposition = configType.getField("Content-Disposition");
        Charset charset = this.charset;
        eventSourceV.writeField(disposition, charset, byteArrayOutputStream);
        if (namedEntry.listener.getContentType() != null) {
            eventSourceV.writeField(configType.getField("Content-Type"), charset, byteArrayOutputStream);
        }
    }

    @Override // unnamed.eventSourceV
    public final List getParts() {
        // Returns the constructor's list itself, so later changes to that list show up here.
        return this.headers;
    }
}
