/*
 * SAX exception type for XML parse errors, with an optional wrapped cause exception.
 */
package unnamed;

import org.xml.sax.SAXException;

public class XmlParseException extends SAXException {
    public XmlParseException(String message) {
        super(message);
    }

    public XmlParseException(String message, Exception exc) {
        super(message, exc);
    }
}
