/*
 * Converts getValue() through PdfNames.valueOf for getObject and returns it unchanged from
 * toString.
 */
package unnamed;

public abstract class AbstractTagValue extends SourceOptions {

    @Override
    public final AbstractStreamReader getObject() {
        return PdfNames.valueOf(getValue());
    }

    @Override
    public final String toString() {
        return getValue();
    }

}
