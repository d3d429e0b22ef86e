/*
 * Abstract source of a rectangle; each subclass decides how getBounds produces it.
 */
package unnamed;

import android.graphics.Rect;

public abstract class BoundsProvider {

    public abstract Rect getBounds();

}
