/*
 * Callback that adds an onResult method, which receives an untyped ArrayList, to
 * FolderDesignCallback.
 */
package unnamed;

import java.util.ArrayList;

public interface ListCallback2 extends FolderDesignCallback {
    void onResult(ArrayList list);
}
