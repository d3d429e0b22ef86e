/*
 * Shares one map whose keys are weakly held and whose calls are synchronized.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakSyncMapHolder {
    public static final Map cache = Collections.synchronizedMap(new WeakHashMap());
}
