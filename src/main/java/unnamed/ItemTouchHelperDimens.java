/*
 * Holds one static int identifier; the class is abstract, so it is never instantiated.
 */
package unnamed;

public abstract class ItemTouchHelperDimens {
    public final static int item_touch_helper_previous_elevation = 2131362748;
}
