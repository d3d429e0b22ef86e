package unnamed;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Glide's custom target under the name the code uses: receives the loaded image in
 * onResourceReady, the error drawable in onLoadFailed, and onLoadCleared when the request
 * is cleared and the image must no longer be used.
 */
public abstract class ImageTarget extends CustomTarget<Object> {
    protected ImageTarget() {
    }

    /** A target that loads at the given size instead of the original size. */
    protected ImageTarget(int width, int height) {
        super(width, height);
    }
}
