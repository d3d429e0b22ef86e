package unnamed;

import com.bumptech.glide.request.RequestListener;

/**
 * Glide's request listener under another name the code uses: told when an image load failed
 * or its resource is ready, before the target gets it.
 */
public interface ActionHandler2 extends RequestListener<Object> {
}
