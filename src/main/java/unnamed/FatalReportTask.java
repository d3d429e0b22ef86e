/*
 * Works as a Callable that can be submitted to an executor. It builds a bundle with
 * BundleUtils.createBundle(1, "fatal"), adds the timestamp captured at construction, logs it
 * through the report manager's event logger and returns null.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Reports a fatal event together with its timestamp.
 */
public final class FatalReportTask implements Callable {

  public final ReportManager reportManager;
  public final long timestamp;

  public FatalReportTask(ReportManager reportManagement, long currentTime) {
    this.reportManager = reportManagement;
    this.timestamp = currentTime;
  }

  @Override
  public final Object call() {
    Bundle params = BundleUtils.createBundle(1, "fatal");
    params.putLong("timestamp", timestamp);
    reportManager.eventLogger.logEvent(params);
    return null;
  }
}
