package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * The SVG document parser (AnalyticsTracker.createDefaults builds it, GifDrawableType.fromString
 * parses with it). It builds the part of the document tree the app reads from the parsed copy:
 * the root {@code <svg>} element (SvgShape) with its width, height, viewBox and
 * preserveAspectRatio, which size the pictures, and every element below it as a group node
 * carrying its id (label), by which the planner views look up their states
 * (AnalyticsTracker.findByKey). The served AndroidSVG draws the document (GifDrawableType
 * .servedSvg), so shapes, paints and styles are not read here. Elements of other XML namespaces
 * are skipped with their contents, as are the contents of metadata, title, desc and style
 * elements. An attribute value that cannot be read is left unset, as the served parser has already
 * accepted the same text.
 */
public final class RateState {
    private static final String SVG_NAMESPACE = "http://www.w3.org/2000/svg";

    /** The document being built: an AnalyticsTracker whose first is the root element. */
    public Object firstValue;
    /** The element new elements are added to (the innermost open one). */
    public Object secondValue;
    /** Set while the contents of a skipped element are read past. */
    public boolean firstFlag;
    /** Set while inside a metadata, title or desc element. */
    public boolean secondFlag;
    /** The tag of the skipped element whose contents are read past. */
    public Object thirdValue;
    /** The text of the metadata, title or desc element being read. */
    public Object fourthValue;
    /** Set while inside a style element. */
    public boolean thirdFlag;
    /** The text of the style element being read. */
    public Object fifthValue;
    /** How deep the parser is inside the skipped element (1 at the element itself). */
    public int ignoreDepth;
    /** The open elements, innermost last. */
    public final ArrayDeque<SvgGroup> openElements = new ArrayDeque<>();

    /** Reads a whole SVG document; malformed XML surfaces as XmlParseException. */
    public AnalyticsTracker parse(InputStream stream) throws XmlParseException {
        AnalyticsTracker document = new AnalyticsTracker();
        firstValue = document;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(stream, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    startElement(parser);
                } else if (event == XmlPullParser.END_TAG) {
                    endElement();
                } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                    text(parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new XmlParseException("Error parsing SVG", e);
        }
        return document;
    }

    private void startElement(XmlPullParser parser) {
        if (firstFlag) {
            ignoreDepth++;
            return;
        }
        String namespace = parser.getNamespace();
        String name = parser.getName();
        if (!SVG_NAMESPACE.equals(namespace) && !"".equals(namespace)) {
            skip(name);
            return;
        }
        switch (name) {
            case "metadata":
            case "title":
            case "desc":
                skip(name);
                secondFlag = true;
                fourthValue = new StringBuilder();
                return;
            case "style":
                skip(name);
                thirdFlag = true;
                fifthValue = new StringBuilder();
                return;
            default:
                break;
        }
        SvgGroup element;
        AnalyticsTracker document = (AnalyticsTracker) firstValue;
        if ("svg".equals(name)) {
            SvgShape svg = new SvgShape();
            svg.transform = parseLength(parser.getAttributeValue(null, "width"));
            svg.clipPath = parseLength(parser.getAttributeValue(null, "height"));
            svg.viewBox = parseViewBox(parser.getAttributeValue(null, "viewBox"));
            svg.aspectRatio = parseAspectRatio(parser.getAttributeValue(null, "preserveAspectRatio"));
            element = svg;
        } else {
            element = new SvgGroup();
        }
        element.label = parser.getAttributeValue(null, "id");
        if (openElements.isEmpty()) {
            // Only an <svg> element starts the document; content outside one is not kept.
            if (document.first != null || !(element instanceof SvgShape)) {
                skip(name);
                return;
            }
            document.first = element;
        } else {
            openElements.peekLast().children.add(element);
        }
        openElements.addLast(element);
        secondValue = element;
    }

    private void endElement() {
        if (firstFlag) {
            ignoreDepth--;
            if (ignoreDepth == 0) {
                firstFlag = false;
                secondFlag = false;
                thirdFlag = false;
                thirdValue = null;
            }
            return;
        }
        openElements.pollLast();
        secondValue = openElements.peekLast();
    }

    private void text(String text) {
        if (secondFlag) {
            ((StringBuilder) fourthValue).append(text);
        } else if (thirdFlag) {
            ((StringBuilder) fifthValue).append(text);
        }
    }

    /** Reads past the element just opened and everything inside it. */
    private void skip(String name) {
        firstFlag = true;
        ignoreDepth = 1;
        thirdValue = name;
    }

    /**
     * A length such as "100", "12.5px", "2in" or "50%": the number with its unit (pixels when none
     * is given); null for a missing or unreadable value.
     */
    public static Length parseLength(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        LengthUnit unit = LengthUnit.px;
        if (text.endsWith("%")) {
            unit = LengthUnit.percent;
            text = text.substring(0, text.length() - 1);
        } else if (text.length() > 2 && Character.isLetter(text.charAt(text.length() - 1))) {
            try {
                unit = LengthUnit.valueOf(text.substring(text.length() - 2).toLowerCase(java.util.Locale.US));
                text = text.substring(0, text.length() - 2);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        try {
            return new Length(Float.parseFloat(text.trim()), unit);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The four numbers of a viewBox (min-x, min-y, width, height); null unless all four read. */
    public static FloatRect parseViewBox(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split("[\\s,]+");
        if (parts.length != 4) {
            return null;
        }
        try {
            return new FloatRect(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]),
                    Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The root's preserveAspectRatio (PreserveAspectRatio.parse); null when missing or unreadable. */
    public static PreserveAspectRatio parseAspectRatio(String value) {
        if (value == null) {
            return null;
        }
        try {
            return PreserveAspectRatio.parse(value);
        } catch (ParseException2 e) {
            return null;
        }
    }
}
