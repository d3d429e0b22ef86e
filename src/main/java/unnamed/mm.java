package unnamed;

import java.io.IOException;

/**
 * A value of a PDF document's object tree (null, number, string, array, dictionary ...). Writing
 * the document hands each value to the writer, which asks it to put its own bytes out.
 */
public abstract class mm {

    /** Writes this value through writer; returns what the writer's visit yields (may be null). */
    public abstract Object i(PdfWriter writer) throws IOException;
}
