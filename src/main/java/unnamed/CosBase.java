package unnamed;

import java.io.IOException;

/**
 * A value of a PDF document's object tree (null, number, string, array, dictionary ...). Writing
 * the document hands each value to the writer, which asks it to put its own bytes out.
 */
public abstract class CosBase {

    /**
     * Writes this value through writer; returns what the writer's visit yields (may be null). The
     * given PDF values (PdfString, PdfXrefStream ...) name this step readValue too.
     */
    public abstract Object readValue(PdfWriter writer) throws IOException;
}
