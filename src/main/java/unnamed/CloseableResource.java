/*
 * Declares a Closeable type with no members of its own.
 */
package unnamed;

import java.io.Closeable;

public interface CloseableResource extends Closeable {}
