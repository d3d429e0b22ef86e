package unnamed;

import java.io.IOException;

/**
 * Closes a resource it was handed. ResourceFactory implements it for file descriptors and streams.
 */
public interface ResourceCloser {
    void close(Object obj) throws IOException;
}
