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
     * Keeps ctx as given; unlike the two-argument constructor, it never switches to the
     * application context.
     */
    public ResourceFactory(Context ctx, int i, boolean z) {
        this.type = i;
        this.context = ctx;
    }

    /**
     * Only type 1 keeps the passed context; every other type holds the application context.
     */
    public ResourceFactory(Context ctx, int i) {
        this.type = i;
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
        // Lives under the files directory, e.g. <filesDir>/cache/image_manager_disk_cache, not
        // under getCacheDir().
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
        // No core threads and at most one worker, so queued tasks run one at a time; an idle
        // worker exits after 15 seconds.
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
        // Type 5 loads assets, type 2 uses this factory as its source, and any other type asks the
        // binding for an Integer-to-AssetFileDescriptor source.
        switch (this.type) {
            case 5:
                return new AssetLoader(this.context, 1);
            case 2:
                return new FontResourceLoader(this.context, this);
            default:
                return new FontResourceLoader(this.context, reminderDialogBinding.build(Integer.class, AssetFileDescriptor.class));
        }
    }

    public final CredentialProvider findCredentialProvider() {
        try {
            Context context = this.context;
            // 132 = GET_SERVICES | GET_META_DATA
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(this.context.getPackageName(), 132);
            ArrayList<String> arrayList = new ArrayList();
            ServiceInfo[] serviceInfoArr = packageInfo.services;
            if (serviceInfoArr != null) {
                for (ServiceInfo serviceInfo : serviceInfoArr) {
                    Bundle bundle = serviceInfo.metaData;
                    // Services without metadata or without this key are skipped.
                    String string = bundle != null ? bundle.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY") : null;
                    if (string != null) {
                        arrayList.add(string);
                    }
                }
            }
            List<String> classNames = CollectionUtils.toList(arrayList);
            if (classNames.isEmpty()) {
                return null;
            }
            CredentialProvider provider = null;
            for (String str : classNames) {
                try {
                    // Each listed class needs a public constructor taking a single Context.
                    Object newInstance = Class.forName(str).getConstructor(Context.class).newInstance(this.context);
                    CredentialProvider candidate = (CredentialProvider) newInstance;
                    if (candidate.isAvailableOnDevice()) {
                        // A provider is returned only when exactly one candidate is available.
                        if (provider == null) {
                            provider = candidate;
                        } else {
                            // More than one available provider: none is chosen.
                            return null;
                        }
                    }
                } catch (Throwable ignored) {
                    // Skip providers that cannot be instantiated.
                }
            }
            return provider;
        } catch (Throwable thrown) {
            // Checked exceptions such as NameNotFoundException reach the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
