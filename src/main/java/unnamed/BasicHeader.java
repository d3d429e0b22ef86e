/*
 * An immutable header with a required name and an optional value. getElements parses the value
 * into elements through HeaderElementParser each time it is called. toString renders "name: value"
 * on a single line.
 */
package unnamed;

import java.io.Serializable;

public class BasicHeader implements Cloneable, Serializable, NameValueHeader {
    private static final long serialVersionUID = -5427236326487562174L;
    private final String name;
    private final String value;
    public static final HeaderValueElement[] EMPTY_ELEMENTS = new HeaderValueElement[0];

    /**
     * The name must be non-null and is checked under the label "Name"; the value may be null.
     */
    public BasicHeader(String str, String str2) {
        DimensionUtils2.checkNotNull(str, "Name");
        this.name = str;
        this.value = str2;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * A null value returns the shared empty array; otherwise the value is copied into a TextBuffer
     * and parsed with a cursor that spans its whole length.
     */
    public HeaderValueElement[] getElements() {
        if (getValue() != null) {
            String value = getValue();
            DimensionUtils2.checkNotNull(value, "Value");
            TextBuffer buffer = new TextBuffer(value.length());
            buffer.append(value);
            ParseCursor cursor = new ParseCursor(value.length());
            return HeaderElementParser.INSTANCE.parseElements(buffer, cursor);
        }
        return EMPTY_ELEMENTS;
    }

    @Override // unnamed.NameValueHeader
    public String getName() {
        return this.name;
    }

    @Override // unnamed.NameValueHeader
    public String getValue() {
        return this.value;
    }

    public String toString() {
        TextBuffer buffer = new TextBuffer(64);
        String name = getName();
        String value = getValue();
        // Reserves room for the name, the two-character ": " separator and the value, e.g. name
        // "Host" and value "a.b" need 4 + 2 + 3 = 9 chars.
        buffer.ensureCapacity((value != null ? value.length() : 0) + name.length() + 2);
        buffer.append(name);
        buffer.append(": ");
        if (value != null) {
            int length = buffer.length();
            buffer.ensureCapacity(value.length() + length);
            for (int i = 0; i < value.length(); i++) {
                char charAt = value.charAt(i);
                // Carriage return, line feed, form feed and vertical tab (char 11) each become a
                // space, so "a\nb" prints as "a b" and cannot break the line.
                if (charAt == '\r' || charAt == '\n' || charAt == '\f' || charAt == 11) {
                    charAt = ' ';
                }
                buffer.append(charAt);
            }
        }
        return buffer.toString();
    }
}
