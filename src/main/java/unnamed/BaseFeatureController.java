/*
 * Abstract base whose two untyped slots, primary and secondary, mean different things depending on
 * the constructor, and each method casts them to what it needs. One instance can act as a
 * broadcast receiver holder, a menu item wrapper cache, a grid span calculator or a loader
 * factory. registerReceiver and unregisterReceiver share the receiver kept in primary, and
 * registering always unregisters first. countRows and rowStartOffset replay the same span walk
 * over getSize to place an item in a grid.
 */
package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseFeatureController implements LayoutSource {
    /**
     * Methods meant for one constructor's slot types throw ClassCastException on an instance built
     * by a different constructor.
     */
    public Object primary;
    public Object secondary;

    public BaseFeatureController(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public BaseFeatureController() {
        {
            this.primary = new SparseIntArray();
            this.secondary = new SparseIntArray();
        }
    }

    public BaseFeatureController(PopupController popupController) {
        this.secondary = popupController;
    }

    public BaseFeatureController(Context context) {
        this.primary = context;
    }

    public BaseFeatureController(int size) {
        {
            this.secondary = new ArrayList<ItemSlot>();
            for (int i = 0; i < size; ++i)
                ((ArrayList<ItemSlot>) this.secondary).add(new ItemSlot());
        }
    }


    /**
     * The result is not clamped. For example, value 30, start 10 and range 40 give 0.5, while a
     * range of 0 gives Infinity or NaN.
     */
    public static float fraction(int value, int start, int range) {
        return (float) (value - start) / (float) range;
    }

    public void unregisterReceiver() {
        // The IllegalArgumentException, which is thrown when the receiver is not registered, is
        // swallowed. primary is then cleared so the next registerReceiver creates a new receiver.
        if (this.primary != null) {
            try {
                ((PopupController) this.secondary).context.unregisterReceiver((ControllerReceiver) this.primary);
            }
            catch (IllegalArgumentException ignored) {
            }
            this.primary = null;
        }
    }

    public MenuItem getMenuItemWrapper(MenuItem item) {
        // Each CompatMenuItem gets one wrapper, cached in a lazily created SmallArrayMap, so
        // repeated calls return the same object; any other MenuItem is returned as is.
        if (item instanceof CompatMenuItem) {
            CompatMenuItem compatItem = (CompatMenuItem) item;
            if (this.secondary == null) {
                this.secondary = new SmallArrayMap(0);
            }
            MenuItem wrapper = (MenuItem) ((SmallArrayMap) this.secondary).get(compatItem);
            if (wrapper == null) {
                wrapper = new MenuItemWrapper((Context) this.primary, compatItem);
                ((SmallArrayMap) this.secondary).put(compatItem, wrapper);
            }
            return wrapper;
        }
        else {
            return item;
        }
    }


    /**
     * Returns the zero-based row that the item at position falls on. With spanCount 3, sizes
     * [2,2,1,3] and position 3, the walk gives rows 1 and then 2, and the full-width item fits
     * after the reset, so the result is 2.
     */
    public int countRows(int position, int spanCount) {
        int size = this.getSize(position);
        int spanSum = 0;
        int rows = 0;

        for (int index = 0; index < position; ++index) {
            int itemSize = this.getSize(index);
            spanSum += itemSize;
            if (spanSum == spanCount) {
                ++rows;
                spanSum = 0;
            }
            else if (spanSum > spanCount) {
                ++rows;
                spanSum = itemSize;
            }
        }

        // If the item does not fit in the spans left on the current row, it wraps onto the next
        // row.
        if (spanSum + size > spanCount) {
            ++rows;
        }

        return rows;
    }

    /**
     * Returns the span at which the item starts in its row. With spanCount 3, sizes [1,2] and
     * position 1, the sum is 1 and 1+2 fits, so the result is 1. A full-width item or an item that
     * wraps starts at 0.
     */
    public int rowStartOffset(int position, int spanCount) {
        int size = this.getSize(position);
        if (size == spanCount) {
            return 0;
        }
        else {
            int spanSum = 0;

            for (int index = 0; index < position; ++index) {
                int itemSize = this.getSize(index);
                spanSum += itemSize;
                if (spanSum == spanCount) {
                    spanSum = 0;
                }
                else if (spanSum > spanCount) {
                    spanSum = itemSize;
                }
            }

            return spanSum + size > spanCount ? 0 : spanSum;
        }
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void reset();

    public abstract void release();

    public abstract void setListener(Animatable2Compat.AnimationCallback listener);

    public abstract int getCount();

    public abstract int getSize(int position);

    /**
     * Only valid for instances built by the no-argument constructor, where primary is a
     * SparseIntArray.
     */
    public void clearCache() {
        ((SparseIntArray) this.primary).clear();
    }

    @Override
    public ValueDecoder createLoader(ReminderDialogBinding factories) {
        Class dataClass = (Class) this.secondary;
        return new MediaStoreLoader((Context) this.primary, factories.build(File.class, dataClass), factories.build(Uri.class, dataClass), dataClass);
    }

    public void registerReceiver() {
        // Unregistering first keeps the same receiver from being registered twice when this is
        // called again.
        this.unregisterReceiver();
        IntentFilter filter = this.createIntentFilter();
        // An empty filter registers nothing. The existing receiver is reused, and a new one is
        // made only after unregistering has cleared it.
        if (filter.countActions() != 0) {
            if (this.primary == null) {
                this.primary = new ControllerReceiver(this, 0);
            }

            ((PopupController) this.secondary).context.registerReceiver((ControllerReceiver) this.primary, filter);
        }
    }

    public abstract IntentFilter createIntentFilter();
}
