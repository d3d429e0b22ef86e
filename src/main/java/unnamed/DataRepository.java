package unnamed;

import java.util.List;

import androidx.work.impl.WorkDatabase;

/**
 * The background-work manager's shared parts: its configuration, the work database, the
 * schedulers new or changed work is handed to, and the registry of running requests. The cancel
 * and run tasks read them from here.
 */
public final class DataRepository {
    public final androidx.work.Configuration configuration;
    public final WorkDatabase workDatabase;
    public final List<AnalyticsSink> schedulers;
    public final RequestRegistry requestRegistry;

    public DataRepository(androidx.work.Configuration configuration, WorkDatabase workDatabase, List<AnalyticsSink> schedulers, RequestRegistry requestRegistry) {
        this.configuration = configuration;
        this.workDatabase = workDatabase;
        this.schedulers = schedulers;
        this.requestRegistry = requestRegistry;
    }
}
