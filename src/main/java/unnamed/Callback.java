/*
 * A serializable callback with a single no-argument action, onAction.
 */
package unnamed;

import java.io.Serializable;

public interface Callback extends Serializable {
    void onAction();
}
