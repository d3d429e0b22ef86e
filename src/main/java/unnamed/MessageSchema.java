package unnamed;

import java.io.IOException;

/**
 * Operations one message type's schema supplies for merging, checks, I/O, hashing and sizing.
 */
public interface MessageSchema {
    void merge(Object target, Object source);

    void makeFinal(Object message);

    boolean isComplete(Object message);

    boolean contentEquals(MessageData first, MessageData second);

    void read(Object message, MessageReader reader, ExtensionLookup extensions) throws IOException;

    void write(Object message, MessageWriter writer) throws IOException;

    int computeHash(MessageData message);

    int computeSize(MessageData message);

    MessageData create();
}
