/*
 * Unchecked exception reporting that a protocol message lacked required fields. It is built either
 * from a list of field names or, through the message constructor, with fixed text and no list.
 * Either form converts to an InvalidProtocolException carrying the same text.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class MissingFieldsException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;
    private final List<String> missingFields;

    public MissingFieldsException(List<String> missingFields) {
        super(buildMessage(missingFields));
        this.missingFields = missingFields;
    }

    /**
     * The message argument is not read, and getMissingFields() returns null for exceptions built
     * this way.
     */
    public MissingFieldsException(ProtoMessage message) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        this.missingFields = null;
    }

    /**
     * Puts ", " before every name except the first, e.g. [a, b] gives "Message missing required
     * fields: a, b"; an empty list leaves only the prefix.
     */
    private static String buildMessage(List<String> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("Message missing required fields: ");
        boolean z = true;
        for (String str : list) {
            if (z) {
                z = false;
            } else {
                sb.append(", ");
            }
            sb.append(str);
        }
        return sb.toString();
    }

    public InvalidProtocolException asInvalidProtocolBufferException() {
        return new InvalidProtocolException(getMessage());
    }

    public List<String> getMissingFields() {
        return missingFields == null ? null : Collections.unmodifiableList(missingFields);
    }
}
