/*
 * Groups a CacheKey and a JobRunner, each passed through AssetUtils.checkNotNull before storing,
 * with an entries list that is always the shared immutable empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class RequestHolder {

    public final CacheKey key;

    public final List entries;

    public final JobRunner runner;

    public RequestHolder(CacheKey cacheKey, JobRunner jobRunner) {
        List list = Collections.EMPTY_LIST;
        AssetUtils.checkNotNull(cacheKey, "Argument must not be null");
        this.key = cacheKey;
        AssetUtils.checkNotNull(list, "Argument must not be null");
        this.entries = list;
        AssetUtils.checkNotNull(jobRunner, "Argument must not be null");
        this.runner = jobRunner;
    }
}
