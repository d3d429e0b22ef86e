/*
 * SAXException subtype built from a message, optionally with the exception that caused it.
 */
package unnamed;

import org.xml.sax.SAXException;

public class ParseException2 extends SAXException {
    public ParseException2(String str) {
        super(str);
    }

    public ParseException2(String str, Exception exc) {
        super(str, exc);
    }
}
