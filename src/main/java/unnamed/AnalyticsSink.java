package unnamed;

import androidx.work.impl.model.WorkSpec;

/**
 * Analytics contract. submit takes zero or more work specs (WorkManager's scheduler contract).
 */
public interface AnalyticsSink {
    boolean isEnabled();

    void track(String eventName);

    void submit(WorkSpec... args);
}
