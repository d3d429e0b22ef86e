package unnamed;

import android.view.View;

/**
 * Something the screen recorder keeps for one view (a BitmapHolder): getView gives that view, or
 * null once it is gone.
 */
public interface ViewReference {
    View getView();
}
