/*
 * Synchronous fetcher that opens a resource by id and theme through a DrawableReleaser, hands the
 * result to the callback, and keeps it so cleanup can close it later.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.content.res.Resources;

import java.io.IOException;

public final class ResourceDataFetcher implements FontHolder {
    /**
     * Set only by a successful loadData; it stays null if loading failed, so cleanup then does
     * nothing.
     */
    public Object data;

    public final Resources.Theme theme;
    public final Resources resources;
    public final DrawableReleaser drawableReleaser;
    public final int resourceId;

    public ResourceDataFetcher(Resources.Theme theme, Resources resources, DrawableReleaser drawableReleaser, int resourceId) {
        this.theme = theme;
        this.resources = resources;
        this.drawableReleaser = drawableReleaser;
        this.resourceId = resourceId;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void cleanup() {
        Object object = this.data;
        if (object != null) {
            try {
                // Errors during closing are swallowed so that cleanup itself never throws
                // IOException.
                this.drawableReleaser.close((Object) object);
            } catch (IOException e) {
                // failures while closing are ignored
            }
        }

    }

    /**
     * There is nothing to interrupt, because loadData finishes all its work before returning.
     */
    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return this.drawableReleaser.getDataClass();
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        // A missing resource is reported through onLoadFailed; any other exception from open
        // propagates to the caller.
        try {
            Object object = this.drawableReleaser.open(this.resourceId, this.theme, this.resources);
            this.data = object;
            callback.onDataReady(object);
        } catch (Resources.NotFoundException e) {
            callback.onLoadFailed(e);
        }

    }
}
