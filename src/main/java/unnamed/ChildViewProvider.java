/*
 * Abstract supplier of a view for an index, plus a subclass-defined enabled flag.
 */
package unnamed;

import android.view.View;

public abstract class ChildViewProvider {
    public abstract View getView(int i);

    public abstract boolean isEnabled();
}
