package unnamed;

import java.io.IOException;

/**
 * Operations one message type's schema supplies for merging, checks, I/O, hashing and sizing.
 * The equality, I/O, hashing, sizing and creation operations, typed by the library's message, reader,
 * writer and extension types (which no file holds), are in the left-out MessageSchemaCopies:
 * nothing implements this type or calls them through it.
 */
public interface MessageSchema {
    void merge(Object target, Object source);

    void makeFinal(Object message);

    boolean isComplete(Object message);

}
