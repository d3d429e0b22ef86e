package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Callbacks for a g6 mode. Two of them take a Menu and one takes a MenuItem.
 */
public interface f6 {
    boolean a(g6 mode, MenuItem item);

    void d(g6 mode);

    boolean j(g6 mode, Menu menu);

    boolean k(g6 mode, Menu menu);
}
