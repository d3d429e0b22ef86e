/*
 * Bounded cache of DecodeResult values. Each entry's size is its getSize(), with a null value
 * counting as 1. An evicted non-null value goes to the host's resource listener with true, but
 * only when a host is set.
 */
package unnamed;

public final class ItemSelectionAdapter extends BoundedCache {
    public ImageCallback2 host;

    @Override
    public final int getSize(Object value) {
        DecodeResult result = (DecodeResult) value;
        return result == null ? 1 : result.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object oldValue) {
        DecodeResult oldImage = (DecodeResult) oldValue;
        ImageCallback2 imageCallback = host;
        if (imageCallback != null && oldImage != null) {
            imageCallback.resourceListener.onResourceReleased(oldImage, true);
        }
    }

    public ItemSelectionAdapter(long maxSize) {
        super(maxSize);
    }
}
