package unnamed;

/**
 * Reads an SVG attribute value word by word: skipWhitespace steps over blanks, nextToken returns
 * the next run of non-blank characters (null at the end), and empty tells whether all of the
 * input has been read.
 */
public final class TextScanner {
    public final String input;
    public int position;

    public TextScanner(String input) {
        this.input = input.trim();
    }

    public boolean empty() {
        return position == input.length();
    }

    public void skipWhitespace() {
        while (position < input.length() && Character.isWhitespace(input.charAt(position))) {
            position++;
        }
    }

    public String nextToken() {
        if (empty()) {
            return null;
        }
        int start = position;
        while (position < input.length() && !Character.isWhitespace(input.charAt(position))) {
            position++;
        }
        return input.substring(start, position);
    }
}
