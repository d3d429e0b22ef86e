package unnamed;

import android.view.MenuItem;
import java.util.ArrayList;

/**
 * Told what the user picked: images from the picker, a tag, or a menu item (true when handled).
 */
public interface OnSelectListener {
    void onImagesPicked(ArrayList<PickedImage> pickedImages);

    void onTagSelected(int position, String tag);

    boolean onMenuItemSelected(MenuItem item);
}
