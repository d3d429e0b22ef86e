package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Callbacks for an action mode. Two of them take a Menu and one takes a MenuItem.
 */
public interface AppCompatActionModeCallback {
    boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item);

    void onDestroyActionMode(androidx.appcompat.view.ActionMode mode);

    boolean j(androidx.appcompat.view.ActionMode mode, Menu menu);

    boolean k(androidx.appcompat.view.ActionMode mode, Menu menu);
}
