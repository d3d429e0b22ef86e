package unnamed;

import java.io.IOException;

/**
 * MessageSchema's declarations typed by the protobuf copy's message, reader, writer and extension
 * types (MessageData, MessageReader, MessageWriter, ExtensionLookup: no file holds them), moved
 * here unchanged: no class implements MessageSchema and nothing calls these through it (its users
 * only hand a schema on as a parameter type). This file stays on left-out.txt.
 */
interface MessageSchemaCopies {
    boolean contentEquals(MessageData first, MessageData second);

    void read(Object message, MessageReader reader, ExtensionLookup extensions) throws IOException;

    void write(Object message, MessageWriter writer) throws IOException;

    int computeHash(MessageData message);

    int computeSize(MessageData message);

    MessageData create();
}
