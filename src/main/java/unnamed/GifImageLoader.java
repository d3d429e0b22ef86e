/*
 * Loads a GIF resource into a GifImageView as either its image or its background. Only ids whose
 * resource type name is raw, drawable or mipmap are accepted. Returns true once the drawable is
 * applied. Returns false when the view has no resources, the type is another one, or the resource
 * can't be found or read.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public abstract class GifImageLoader {
    public static final List RESOURCE_TYPES = Arrays.asList(new String[]{"raw", "drawable", "mipmap"});

    public static boolean applyGifFromResource(GifImageView view, boolean asImage, int resId) {
        Resources resources = view.getResources();
        if (resources == null) {
            return false;
        }
        try {
            String type = resources.getResourceTypeName(resId);
            if (RESOURCE_TYPES.contains(type)) {
                GifDrawable drawable = new GifDrawable(resources, resId);
                if (asImage) {
                    view.setImageDrawable(drawable);
                    return true;
                }
                view.setBackground(drawable);
                return true;
            }
            return false;
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
    }
}
