/*
 * IOException carrying an int reason code; reason 0 means a period count mismatch.
 */
package unnamed;

import java.io.IOException;

public final class PeriodCountException extends IOException {

  public static final int REASON_PERIOD_COUNT_MISMATCH = 0;

  public final int reason;

  public PeriodCountException(int reason) {
    this.reason = reason;
  }
}
