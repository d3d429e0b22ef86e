/*
 * Holds a context and an integer type, which picks both the context kept and the loader made. The
 * same object opens raw resources as AssetFileDescriptor, closes them, names a disk cache folder
 * and starts a one-thread background initializer.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ResourceFactory implements LayoutSource, ResourceCallback, ResourceListener, ResourceCloser {

    public final int type;
    public final Context context;

    /**
     * Keeps ctx exactly as given, unlike the two-argument constructor.
     */
    public ResourceFactory(Context ctx, int i, boolean z) {
        this.type = i;
        this.context = ctx;
    }

    public ResourceFactory(Context ctx, int i) {
        this.type = i;
        // Only type 1 keeps ctx itself, so type 3 and an unlisted type such as 0 both store the
        // application context.
        switch (i) {
            case 3:
                this.context = ctx.getApplicationContext();
                break;
            case 1:
                this.context = ctx;
                break;
            default:
                this.context = ctx.getApplicationContext();
                break;
        }
    }

    @Override
    public final Class getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final File getDiskCacheDir() {
        // Built from the files directory, not getCacheDir(), giving a path ending in
        // files/cache/image_manager_disk_cache.
        File internalCacheDir = new File(context.getFilesDir().getAbsolutePath() + "/cache");
        return new File(internalCacheDir, "image_manager_disk_cache");
    }

    @Override
    public final void close(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }

    @Override
    public final void startInitialization(EdgeToEdgeHelper edgeToEdgeHelper) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        // With zero core threads, at most one thread and an unbounded deque, tasks queue behind a
        // single worker that ends after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), namedThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new TaskRunnable5(this, 8, edgeToEdgeHelper, threadPoolExecutor));
    }

    @Override
    public final Object openRawResourceFd(int i, Resources.Theme theme, Resources resources) {
        return resources.openRawResourceFd(i);
    }

    @Override
    public final ValueDecoder createFetcher(ReminderDialogBinding reminderDialogBinding) {
        // Type 5 gets an AssetLoader and type 2 a FontResourceLoader backed by this object. Any
        // other type gets a FontResourceLoader over the binding's build result for Integer and
        // AssetFileDescriptor.
        switch (this.type) {
            case 5:
                return new AssetLoader(this.context, 1);
            case 2:
                return new FontResourceLoader(this.context, this);
            default:
                return new FontResourceLoader(this.context, reminderDialogBinding.build(Integer.class, AssetFileDescriptor.class));
        }
    }

}
