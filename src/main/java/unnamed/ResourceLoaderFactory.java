/*
 * Supplies resource-backed loading pieces. build asks the given factory for a Uri-to-InputStream
 * loader and wraps it in a FontResourceLoader over these resources. transform wraps a non-null
 * resource handle together with the same Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory implements ResourceTransformer, LayoutSource {
    public final Resources resources;

    public ResourceLoaderFactory(Resources resources) {
        this.resources = resources;
    }

    @Override
    public ValueDecoder build(ReminderDialogBinding multiFactory) {
        return new FontResourceLoader(resources, multiFactory.buildLoader(Uri.class, InputStream.class));
    }

    @Override
    public ResourceHandle transform(ResourceHandle resource, TransformOptions options) {
        // A null handle is returned as null, and the transform options are never read.
        if (resource == null) {
            return null;
        }

        return new ResourceBoundHandle(resources, resource);
    }
}
