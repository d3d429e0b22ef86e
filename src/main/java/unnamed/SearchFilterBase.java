/*
 * Abstract base that only combines the Releasable and Disposable2 interfaces.
 */
package unnamed;

public abstract class SearchFilterBase implements
                  Releasable, Disposable2 {
}
