package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Loads an image given by its resource id (as the image library's resource loader does): turns the
 * id into its android.resource:// URI and lets the URI loader it was built with fetch that.
 */
public final class FontResourceLoader implements ValueDecoder {

    public final Resources resources;
    public final ValueDecoder uriLoader;

    public FontResourceLoader(Resources resources, ValueDecoder uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    public FontResourceLoader(Context context, ValueDecoder uriLoader) {
        this(context.getResources(), uriLoader);
    }

    @Override
    public boolean isSupported(Object source) {
        return source instanceof Integer;
    }

    /** Null when no resource has that id. */
    @Override
    public ModelLoader.LoadData decode(Object source, int width, int height, Options options) {
        int id = (Integer) source;
        Uri uri;
        try {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id) + '/'
                    + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return uriLoader.decode(uri, width, height, options);
    }
}
