/*
 * SAX handler that forwards parse events to an XmlParser. Element starts, element ends and
 * character data go to openElement, closeElement and appendText. startDocument gives the parser a
 * new document object before any element arrives. Character chunks become strings as SAX delivers
 * them, and SAX may split one run of text across several calls, so it can reach appendText in
 * pieces.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class XmlContentHandler extends DefaultHandler2 {
    public final XmlParser parser;

    public XmlContentHandler(XmlParser xmlParser) {
        this.parser = xmlParser;
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws XmlParseException {
        this.parser.appendText(new String(ch, start, length));
    }

    @Override
    public final void endDocument() {
        XmlParser xmlParser = this.parser;
        xmlParser.getClass();
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws XmlParseException {
        this.parser.closeElement(uri, localName, qName);
    }

    @Override
    public final void processingInstruction(String target, String data) {
        // The instruction's data is read through handleProcessingInstruction whatever its target
        // is.
        XmlParser.handleProcessingInstruction(new ParseReader(data));
        target.equals("xml-stylesheet");
    }

    @Override
    public final void startDocument() {
        XmlParser xmlParser = this.parser;
        // Each parse starts with a fresh document, so state from an earlier parse is not
        // carried over.
        xmlParser.svg = new AnalyticsTracker(12);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws XmlParseException {
        this.parser.openElement(uri, localName, qName, attributes);
    }
}
