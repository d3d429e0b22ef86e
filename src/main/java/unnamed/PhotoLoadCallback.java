package unnamed;

/**
 * Listener of a page image load into a view other than the page background (kind 0) or with no
 * view at all (kind 1). Glide puts the image into the view itself; the other version's listener
 * at this step records the image in the page's background settings only while a conversion it
 * started is pending, which the page never starts, so neither outcome is consumed here.
 */
public final class PhotoLoadCallback implements ImageRequestListener {
    public final PageFragment page;
    public final String imagePath;
    public final int kind;

    public PhotoLoadCallback(PageFragment page, String imagePath, int kind) {
        this.page = page;
        this.imagePath = imagePath;
        this.kind = kind;
    }

    /** Returns false for every kind, so Glide's own failure handling runs. */
    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return false;
    }

    /** Returns false for every kind, so Glide sets the image into its target. */
    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
