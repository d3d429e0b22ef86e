/*
 * Receives per-index expand or collapse changes and requests for a full refresh.
 */
package unnamed;

public interface ItemStateListener {
    void setItemExpanded(int index, boolean isExpanded);

    void refresh();
}
