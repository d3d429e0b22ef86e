/*
 * Hands a stored string to one of two handlers on whichever thread runs it: kind 0 passes it to
 * AnalyticsUserIDStore.setUserID, and every other kind passes it to CodelessManager.a.
 */
package unnamed;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.codeless.CodelessManager;

public final class StringTaskRunnable implements Runnable {

  public final int kind;

  public final String value;

  public StringTaskRunnable(String value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    String value = this.value;
    switch (kind) {
      case 0:
        AnalyticsUserIDStore.setUserID(value);
        break;
      default:
        CodelessManager.a(value);
        break;
    }
  }
}
