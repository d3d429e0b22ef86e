/*
 * Writes the header lines of one multipart part. For each field in the part's meta list it writes
 * the name, the COLON_SPACE bytes, the value and the CRLF bytes. Names and values are encoded in
 * UTF-8 whatever charset the writer was built with. getParts returns the field list given to the
 * constructor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

public final class FormBodyWriter extends MultipartBodyPart {

    public final List fields;

    public FormBodyWriter(Charset charset, String boundary, List fields) {
        super(boundary, charset);
        this.fields = fields;
    }

    @Override
    public final void writePart(NamedEntry part, ByteArrayOutputStream bytesOutput) throws IOException {
        Charset charset = Charsets3.UTF8;

        Iterator partFields = part.meta.iterator();
        while (partFields.hasNext()) {
            FormField field = (FormField)partFields.next();
            MultipartBodyPart.writeBytes(MultipartBodyPart.toBytes(field.name, charset), bytesOutput);
            MultipartBodyPart.writeBytes(MultipartBodyPart.COLON_SPACE, bytesOutput);
            MultipartBodyPart.writeBytes(MultipartBodyPart.toBytes(field.value, charset), bytesOutput);
            MultipartBodyPart.writeBytes(MultipartBodyPart.CRLF, bytesOutput);
        }

    }

    @Override
    public final List getParts() {
        return this.fields;
    }
}
