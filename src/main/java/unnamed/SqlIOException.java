package unnamed;

import android.database.SQLException;

import java.io.IOException;

/**
 * Wrapper class for wrapping {@link SQLException} into an {@link IOException}.
 */
public final class SqlIOException extends IOException {

  /**
   * Creates a new instance of {@code SqlIOException} wrapping the supplied exception.
   */
  public SqlIOException(SQLException cause) {
    // Lets SQL failures pass through code that declares only IOException; the original stays
    // reachable through getCause().
    super(cause);
  }

  /**
   * Creates a new instance of {@code SqlIOException} wrapping the supplied exception and using the
   * supplied message.
   */
  public SqlIOException(SQLException cause, String message) {
    super(message, cause);
  }

}
