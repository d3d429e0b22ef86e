/*
 * Pairs a long value with a Glide Resource and closes that resource when the holder is closed. The
 * type field picks how the resource is read: 0 as a FileResource, any other value as a
 * StreamResource. getValue returns the same value for every type.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;
import java.io.Closeable;

public final class CloseableHolder2 implements Closeable {
    public final long value;
    public final Resource target;
    public final int type;

    public CloseableHolder2(long value, Resource target, int type) {
        this.type = type;
        this.value = value;
        this.target = target;
    }
    @Override
    public final void close() {
        Util.closeQuietly(this.getTarget());
    }

    public final long getValue() {
        switch (this.type) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }


    /**
     * The cast follows type, so a holder built with a resource of the other class throws
     * ClassCastException here and from close as well.
     */
    public final Resource getTarget() {
        switch (this.type) {
            case 0:
                return (FileResource) this.target;
            default:
                return (StreamResource) this.target;
        }
    }
}
