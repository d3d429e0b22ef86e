/*
 * Marker type that extends BaseListener and declares nothing of its own.
 */
package unnamed;

public interface DataSourceListener extends BaseListener {
}
