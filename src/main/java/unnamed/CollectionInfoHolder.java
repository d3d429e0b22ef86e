/*
 * Wraps an object for CollectionInfoProvider callers. obtain builds one around a non-hierarchical
 * accessibility CollectionInfo from row count, column count and selection mode, getWrapped returns
 * it, and recycle does nothing.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfoHolder implements CollectionInfoProvider {
    public final Object info;
    public static CollectionInfoHolder obtain(int rowCount, int columnCount, int selectionMode){
        return new CollectionInfoHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount,columnCount,false, selectionMode));
    }

    @Override
    public  void recycle() {
    }
    @Override
    public  Object getWrapped(){
        return this.info;
    }
    public CollectionInfoHolder(Object info){
        this.info=info;
    }
}
