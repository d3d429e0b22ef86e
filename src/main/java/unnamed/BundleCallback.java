package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Binder interface that delivers a Bundle either as a result or as a failure.
 */
public interface BundleCallback extends IInterface {
    void onFailure(Bundle result);
    void onResult(Bundle data);

    /** A picked item's bundle and its value (the sticker list hands the selection and its image path). */
    void onBundleValue(Bundle bundle, String value);
}
