/*
 * Splits a character sequence into lines on demand, accepting \n, \r and \r\n as breaks. hasNext
 * finds the next break and caches it in lineEnd and separatorLength, and next returns the text
 * from nextStart to lineEnd, then moves nextStart past the separator. state makes repeated hasNext
 * calls cheap: 0 means not yet searched, 1 a line is ready, 2 finished.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator, ColorCollection {
    public final CharSequence text;
    public int state;
    public int nextStart;
    public int lineEnd;
    public int separatorLength;

    public LineIterator(CharSequence string) {
        Preconditions.checkNotNull(string, "string");
        text = string;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        // separatorLength is negative only after the final line without a break was returned, so
        // iteration ends here.
        if (separatorLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence text = this.text;
        for (int i = nextStart; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                // A \r followed by \n counts as one two-character break, so "a\r\nb" yields "a"
                // and "b" with no empty line between them.
                boolean crlf = c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n';
                lineEnd = i;
                separatorLength = crlf ? 2 : 1;
                this.state = 1;
                return true;
            }
        }

        // No line break left: the rest of the text is the last line.
        lineEnd = text.length();
        // -1 marks that no separator follows, so the next hasNext ends the iteration. Text ending
        // in a break yields a final empty line: "a\n" gives "a" then "", and empty text gives one
        // "".
        separatorLength = -1;
        this.state = 1;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            state = 0;
            int start = lineEnd;
            int end = this.nextStart;
            nextStart = start + separatorLength;
            return text.subSequence(end, start).toString();
        } else {
            throw new NoSuchElementException();
        }
    }

	@Override 
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
