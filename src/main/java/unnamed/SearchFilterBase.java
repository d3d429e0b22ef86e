/*
 * Abstract base that only combines the Releasable and Disposable2 interfaces.
 */
package unnamed;

import com.google.android.gms.common.api.Releasable;

public abstract class SearchFilterBase implements
                  Releasable, Disposable2 {
}
