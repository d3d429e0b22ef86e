package unnamed;

import java.util.ArrayList;

/**
 * Told what an {@link ImagePicker} picked: the chosen images as {@link PickedImage} entries, or
 * that picking failed.
 */
public interface ImagePickListener {
    void onImagesPicked(ArrayList arrayList);

    void onError();
}
