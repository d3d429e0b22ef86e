/*
 * Holds header names mapped to lists of HeaderEntry and exposes them as one comma-joined string
 * per name. The joined map is built on the first getHeaders call and cached. Equality, hashing and
 * toString use the raw header lists instead.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyHeaders implements HeaderProvider {

    public final Map headers;
    public volatile Map combinedHeaders;

    public LazyHeaders(Map map) {
        // unmodifiableMap wraps rather than copies, so later changes to the passed map show
        // through until getHeaders has cached its result.
        this.headers = Collections.unmodifiableMap(map);
    }

    @Override
    public final Map getHeaders() {
        // This is double-checked locking. The volatile field lets the fast path skip the lock, and
        // the second check inside the lock stops two threads from both building the map.
        if (this.combinedHeaders == null) {
            synchronized (this) {
                if (this.combinedHeaders == null) {
                    this.combinedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return this.combinedHeaders;
    }

    public final HashMap buildHeaders() {
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            List list = (List) entry.getValue();
            StringBuilder sb = new StringBuilder();
            int size = list.size();
            // Empty values are skipped, and a comma follows any value that is not last in the
            // list, so ["a", "", "b"] gives "a,b".
            for (int i = 0; i < size; i++) {
                String str = ((HeaderEntry) list.get(i)).value;
                if (!TextUtils.isEmpty(str)) {
                    sb.append(str);
                    if (i != list.size() - 1) {
                        sb.append(',');
                    }
                }
            }
            String string = sb.toString();
            // A name whose values are all empty is left out of the result.
            if (!TextUtils.isEmpty(string)) {
                map.put(entry.getKey(), string);
            }
        }
        return map;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof LazyHeaders) {
            return this.headers.equals(((LazyHeaders) obj).headers);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }
}
