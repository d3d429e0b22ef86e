/*
 * Decodes and encodes values with a ValueSerializer, using one JsonConfig and the shared
 * dispatcher holder. decodeFromString parses one value and rejects anything other than whitespace
 * after it. encodeToString writes into a char buffer borrowed from a shared pool.
 */
package unnamed;

public final class JsonHelper {
    public final JsonConfig jsonConfig;

    public final ConfigHolder dispatcher;

    /**
     * Shared instance built with the default JsonConfig.
     */
    public static final JsonHelper DEFAULT = new JsonHelper();

    public JsonHelper() {
        JsonConfig jsonConfig = new JsonConfig();
        ConfigHolder dispatchers = DispatchersProvider.instance;
        this.jsonConfig = jsonConfig;
        this.dispatcher = dispatchers;
    }

    public final Object decodeFromString(ValueSerializer deserializer, String string) {

        Preconditions.requireNotNull(deserializer, "deserializer");
        JsonConfig jsonConfig = this.jsonConfig;
        jsonConfig.getClass();

        // The lexer's position after decoding marks where the value ended, and the loop below
        // resumes scanning from there.
        JsonReader2 lexer = new JsonReader2(string);
        StreamingDecoder jsonDecoder = new StreamingDecoder(this, JsonNodeType.OBJ, lexer, deserializer.getDescriptor());
        Object decode = jsonDecoder.decodeSerializableValue(deserializer);
        // Skip trailing whitespace; any other character after the value is an error
        String source = (String) lexer.source;
        int position = lexer.currentPosition;
        byte consumeNextToken;
        while (true) {
            // Token class 10 is kept when input runs out; a non-whitespace character replaces it
            // with that character's class, and any class other than 10 ends decoding with an
            // error.
            consumeNextToken = 10;
            if (position == -1 || position >= source.length()) {
                lexer.currentPosition = source.length();
                break;
            }
            int next = position + 1;
            char ch = source.charAt(position);
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                lexer.currentPosition = next;
                consumeNextToken = MiscUtils.charToTokenClass(ch);
                break;
            }
            position = next;
        }
        if (consumeNextToken == 10) {
            return decode;
        }

        // currentPosition was already advanced past the offending character, so the character one
        // position before it is reported.
        JsonReader2.fail(lexer, "Expected EOF after parsing, but had " + string.charAt(lexer.currentPosition - 1) + " instead", 0, 6);
        throw null;
    }

    public final String encodeToString(ValueSerializer serializer, Object value) {
        Preconditions.requireNotNull(serializer, "serializer");
        CharBuffer2 charArrayPool = new CharBuffer2(3, false);
        // Shared pool of reusable char arrays
        CharPoolState globalPool = CharPoolHolder.pool;
        char[] chars;
        // The pool is shared across threads, so the array is taken and cachedSize is reduced by
        // its length under the same lock.
        synchronized (globalPool) {
            kotlin.collections.ArrayDeque cached = globalPool.cached;
            chars = cached.isEmpty() ? null : (char[]) cached.removeLast();
            if (chars != null) {
                globalPool.cachedSize -= chars.length;
            }
        }
        if (chars == null) {
            // When the pool is empty, a 128-char array is allocated instead.
            chars = new char[128];
        }
        charArrayPool.array = chars;
        String beginTransfer;
        try {
            CommonUtilsCopies.encodeWithSerializer(this, charArrayPool, serializer, value);
            beginTransfer = charArrayPool.toString();
        } finally {
            // release runs even when encoding throws, so the borrowed buffer is always handed back
            // to CharBuffer2.
            charArrayPool.release();
        }
        return beginTransfer;
    }
}
