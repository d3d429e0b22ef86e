package unnamed;

/**
 * A wrapper around a platform accessibility object (CollectionInfoHolder wraps an
 * AccessibilityNodeInfo.CollectionInfo): it hands back the wrapped object and can be recycled.
 */
public interface CollectionInfoProvider {
    void recycle();

    Object getWrapped();
}
