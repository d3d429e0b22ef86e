package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * ImageLoadCallback's form for the intro image of a ValueScreenFragment, moved here unchanged:
 * only ValueScreenFragment (another version's screen) would construct it,
 * and it names members (introImage, PlaceholderRunnable) the running classes do not have. This
 * file stays on left-out.txt.
 */
final class ImageLoadCallbackOtherVersion {
    /**
     * Load listener for the intro image of a ValueScreenFragment.
     */
    static final class ImageLoadCallback implements ImageRequestListener {
    public final int mResId;
    public final ValueScreenFragment mHolder;

    public ImageLoadCallback(ValueScreenFragment holder, int resId) {
        this.mResId = resId;
        this.mHolder = holder;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        View view = this.mHolder.introImage;
        if (view != null) {
            // On success the drawable is not set here. Only a follow-up runnable is posted.
            view.post(new PlaceholderRunnable(this, 1));
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // On failure shows the fallback resource mResId. Returns true even when introImage is
        // null.
        if (this.mHolder.introImage != null) {
            this.mHolder.introImage.setImageResource(this.mResId);
            this.mHolder.introImage.post(new PlaceholderRunnable(this, 0));
        }
        return true;
    }
    }
}
