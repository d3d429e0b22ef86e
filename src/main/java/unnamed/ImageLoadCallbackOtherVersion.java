package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * ImageLoadCallback's forms for the intro image of a ValueScreenFragment and (WelcomeForm) the
 * welcome screen's hero image, moved here unchanged:
 * only WelcomeFragment and ValueScreenFragment (another version's screens) would construct it,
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

    /**
     * ImageLoadCallback's form for WelcomeFragment's campaign hero image (kind 3), moved here
     * unchanged from ImageLoadCallback: only that screen, which stays out, builds it.
     */
    static final class WelcomeForm {
        public final int kind;

    public final boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target glideTarget, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        if (this.welcomeFragment != null) {
            // The campaign hero image replaced the default one: it is positioned again.
            this.welcomeFragment.postImageUpdate();
            return false;
        }
        return false;
    }

    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        if (this.welcomeFragment != null) {
            // The loader's placeholder (the default hero image) stays.
            return false;
        }
        return false;
    }

    /*
     * The welcome screen's campaign hero image (WelcomeFragment, kind 3): once it loads, the
     * screen positions the image again, as it does for the default one.
     */
    public WelcomeFragment welcomeFragment;

    WelcomeForm(WelcomeFragment fragment, int kind) {
        this.welcomeFragment = fragment;
        this.kind = kind;
    }
    }
}
