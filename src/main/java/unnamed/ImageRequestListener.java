package unnamed;

import com.bumptech.glide.request.RequestListener;

/**
 * Glide's request listener under the name the code uses: told when an image load failed or
 * its resource is ready, before the target gets it.
 */
public interface ImageRequestListener extends RequestListener<Object> {
}
