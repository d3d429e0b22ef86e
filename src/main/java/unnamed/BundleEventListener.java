/*
 * Callback that receives a request key together with its Bundle payload.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String requestKey, Bundle bundle);
}
