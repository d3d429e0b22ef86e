/*
 * Holds a message type, its info string and object table, and decodes a flags integer from the
 * string's leading chars. getSyntax reads the syntax from those flags.
 */
package unnamed;

public final class ProtoMessageInfo {
    public final int flags;
    public final String info;
    public final LiteMessage messageType;
    public final Object[] objects;

    public ProtoMessageInfo(GeneratedLiteMessage messageLite, String str, Object[] objArr) {
        char next;
        this.messageType = messageLite;
        this.info = str;
        this.objects = objArr;
        int index = 0 + 1;
        // The info string must not be empty. Example: chars 0xD801 then 5 give 0xD801 & 8191 =
        // 6145, then 6145 | (5 << 13) = 47105.
        int value = str.charAt(0);
        // Values at or above 0xD800 are spread over several chars, 13 bits each
        if (value >= 55296) {
            int result = value & 8191;
            int shift = 13;
            while (true) {
                int nextIndex = index + 1;
                next = str.charAt(index);
                if (next < 55296) {
                    break;
                }
                result |= (next & 8191) << shift;
                shift += 13;
                index = nextIndex;
            }
            value = result | (next << shift);
        }
        this.flags = value;
    }

    public final SyntaxKind getSyntax() {
        int i = this.flags;
        // Bit 0 is checked before bit 2, so a value with both bits set reports PROTO2.
        if ((i & 1) != 0) {
            return SyntaxKind.PROTO2;
        }
        if ((i & 4) == 4) {
            return SyntaxKind.EDITIONS;
        }
        return SyntaxKind.PROTO3;
    }
}
