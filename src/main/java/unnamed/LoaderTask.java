/*
 * Loads one object for a Glide data callback from either an app asset or a content URI, as the
 * isAsset code picks, and keeps it for a later consume step. Subclasses supply the two loaders and
 * consume. Execute loads and reports, start hands the stored result to consume, and getResult
 * reports a local source on both paths.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LoaderTask implements FontHolder {

    /**
     * 0 selects the asset path, where source is an AssetManager and key the asset name. Any other
     * value needs a ContentResolver source and a Uri key, or the casts throw ClassCastException.
     */
    public final int isAsset;
    public final Object source;
    public final Comparable key;
    /**
     * Null until a load succeeds, and start does nothing while it is null.
     */
    public Object result;

    public LoaderTask(int i, Comparable comparable, Object obj) {
        this.isAsset = i;
        this.source = obj;
        this.key = comparable;
    }

    private void releaseResources() {
    }

    private void resetState() {
    }

    public abstract void consume(Object data) throws IOException;
    public abstract Object loadFromAsset(AssetManager am, String name) throws IOException;
    public abstract Object loadFromUri(ContentResolver cr, Uri uri) throws FileNotFoundException;

    /**
     * Both branches act the same: an IOException from consume is dropped, while other exceptions
     * propagate.
     */
    @Override
    public final void start() {
        switch (isAsset) {
            case 0: {
                Object data = this.result;
                if (data != null) {
                    try {
                        consume(data);
                    } catch (IOException e) {
                    }
                }
                break;
            }
            default: {
                Object data = this.result;
                if (data != null) {
                    try {
                        consume(data);
                    } catch (IOException e) {
                    }
                }
                break;
            }
        }
    }

    /**
     * Only an IOException, or a FileNotFoundException on the URI path, becomes onLoadFailed. The
     * result is stored before onDataReady, so start can use it even if the callback throws.
     */
    @Override
    public final void execute(Priority priority, DataFetcher.DataCallback callback) {
        switch (isAsset) {
            case 0: {
                try {
                    this.result = loadFromAsset((AssetManager) this.source, (String) this.key);
                    callback.onDataReady(this.result);
                } catch (IOException e) {
                    callback.onLoadFailed(e);
                }
                break;
            }
            default: {
                try {
                    Uri uri = (Uri) this.key;
                    this.result = loadFromUri((ContentResolver) this.source, uri);
                    callback.onDataReady(this.result);
                } catch (FileNotFoundException e) {
                    callback.onLoadFailed(e);
                }
                break;
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getResult() {
        switch (isAsset) {
            case 0: {
                DataSource source = DataSource.LOCAL;
                return source;
            }
            default: {
                DataSource source = DataSource.LOCAL;
                return source;
            }
        }
    }
}
