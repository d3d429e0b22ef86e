package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Binder interface that delivers a Bundle either as a result or as a failure.
 */
public interface BundleCallback extends IInterface {
    void onFailure(Bundle result);
    void onResult(Bundle data);

    /**
     * A chosen sticker handed to an embedded sheet: the image path goes into the bundle under
     * "img_path", the key the sticker screen's activity result carries it under, and the bundle
     * is delivered as a result.
     */
    default void onBundleValue(Bundle data, String imagePath) {
        data.putString("img_path", imagePath);
        onResult(data);
    }
}
