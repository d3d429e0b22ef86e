/*
 * Base with two untyped slots, receiver and spanCache, whose meaning depends on the constructor
 * and methods a subclass uses. The roles are grid span lookups, menu item wrapping, broadcast
 * receiver registration against a held activity, and building a file model loader. Each method
 * casts the slots to its own role's types, so calling another role's methods reads them as the
 * wrong type. Span lookups walk every earlier position through the subclass's getSpanSize.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;

import com.bumptech.glide.load.model.ModelLoader;
import java.io.File;

public abstract class SpanAndReceiverBase implements ModelLoaderProvider {
    public Object receiver;
    public Object spanCache;

    public SpanAndReceiverBase() {
        this.receiver = new SparseIntArray();
        this.spanCache = new SparseIntArray();
    }

    public SpanAndReceiverBase(Context context) {
        this.receiver = context;
    }

    public SpanAndReceiverBase(ActivityHolder activityHolder) {
        this.spanCache = activityHolder;
    }

    public SpanAndReceiverBase(Object receiver, Object spanCache) {
        this.receiver = receiver;
        this.spanCache = spanCache;
    }

    public void unregister() {
        BatteryStateReceiver receiver = (BatteryStateReceiver) this.receiver;
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That exception is swallowed here, and the field is still cleared.
            try {
                ActivityHolder activityHolder = (ActivityHolder) this.spanCache;
                activityHolder.activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
            }
            this.receiver = null;
        }
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getSpanCount();

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof MenuItemHandle) {
            MenuItemHandle menuWrapper = (MenuItemHandle) menuItem;
            // The map is created lazily, so each MenuItemHandle is wrapped once and the same
            // wrapper is reused afterward.
            if (this.spanCache == null) {
                this.spanCache = new MenuMap(0);
            }
            MenuItem currentValue = (MenuItem) ((MenuMap) this.spanCache).get(menuWrapper);
            if (currentValue == null) {
                currentValue = new ActionModeCallbackWrapper((Context) this.receiver, menuWrapper);
                ((MenuMap) this.spanCache).put(menuWrapper, currentValue);
            }
            return currentValue;
        }
        return menuItem;
    }

    /**
     * Counts rows. A row that fills exactly starts the next one at zero, and an item that
     * overflows opens a new row holding only itself. Example with spanCount 3 and sizes 2, 2, 1:
     * item 1 overflows (4 > 3), so row 1 holds 2, and item 2 fits (2 + 1 = 3), which returns row
     * 1.
     */
    public int getSpanGroupIndex(int absolutePosition, int spanCount) {
        int positionSpanSize = getSpanSize(absolutePosition);
        int spanGroupIndex = 0;
        int spanGroupSpanCount = 0;
        for (int i = 0; i < absolutePosition; i++) {
            int spanSize = getSpanSize(i);
            spanGroupSpanCount += spanSize;
            if (spanGroupSpanCount == spanCount) {
                spanGroupIndex++;
                spanGroupSpanCount = 0;
            } else if (spanGroupSpanCount > spanCount) {
                spanGroupIndex++;
                spanGroupSpanCount = spanSize;
            }
        }
        return spanGroupSpanCount + positionSpanSize > spanCount ? spanGroupIndex + 1 : spanGroupIndex;
    }

    /**
     * Same walk, but it tracks the column where the next item starts. Example with spanCount 3 and
     * sizes 1, 1, 2: after two items the index is 2, and 2 + 2 > 3 moves item 2 to column 0.
     */
    public int getSpanIndex(int absolutePosition, int spanCount) {
        int positionSpanSize = getSpanSize(absolutePosition);
        if (positionSpanSize == spanCount) {
            return 0;
        }
        int spanIndex = 0;
        for (int i = 0; i < absolutePosition; i++) {
            int spanSize = getSpanSize(i);
            spanIndex += spanSize;
            if (spanIndex == spanCount) {
                spanIndex = 0;
            } else if (spanIndex > spanCount) {
                spanIndex = spanSize;
            }
        }
        return spanIndex + positionSpanSize <= spanCount ? spanIndex : 0;
    }

    public abstract int getSpanSize(int i);

    /**
     * Here spanCache holds the resource class and receiver the Context.
     */
    @Override
    public ModelLoader createFileLoader(AnalyticsTracker analyticsTracker) {
        Class resourceClass = (Class) this.spanCache;
        return new FileDataLoader((Context) this.receiver, analyticsTracker.createLoader(File.class, resourceClass), analyticsTracker.createLoader(Uri.class, resourceClass), resourceClass);
    }

    public void clearSpanCache() {
        ((SparseIntArray) this.receiver).clear();
    }

    public abstract void invalidate();

    /**
     * Any existing registration is dropped first, so repeated calls leave at most one, and an
     * empty filter leaves none.
     */
    public void register() {
        unregister();
        IntentFilter intentFilter = createIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }
        if (((BatteryStateReceiver) this.receiver) == null) {
            this.receiver = new BatteryStateReceiver(this, 0);
        }
        ActivityHolder activityHolder = (ActivityHolder) this.spanCache;
        activityHolder.activity.registerReceiver((BatteryStateReceiver) this.receiver, intentFilter);
    }
}
