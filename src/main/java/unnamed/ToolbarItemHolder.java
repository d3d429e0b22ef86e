/*
 * Stores the FrameBuffer varargs array exactly as received, so an array passed by a caller is
 * shared rather than copied.
 */
package unnamed;

public final class ToolbarItemHolder {
    public final FrameBuffer[] items;

    public ToolbarItemHolder(FrameBuffer... items) {
        this.items = items;
    }
}
