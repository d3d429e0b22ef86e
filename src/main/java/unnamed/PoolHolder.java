/*
 * Static holder for a shared CollectionHolder pool and a shared pending list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PoolHolder {
    public static final CollectionHolder pool = new CollectionHolder(new ArrayList(), new LockFactory(20));
    public static final ArrayList pending = new ArrayList();

}
