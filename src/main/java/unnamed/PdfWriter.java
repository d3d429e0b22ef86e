package unnamed;

import java.io.OutputStream;

/**
 * The writer a PDF object-tree value ({@link CosBase}) writes itself through; {@code output} is
 * the stream the document's bytes go to.
 */
public class PdfWriter {
    public OutputStream output;
}
