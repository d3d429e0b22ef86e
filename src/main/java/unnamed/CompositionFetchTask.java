/*
 * Loads a composition for a url, from a file cached earlier or over the network, and returns it
 * wrapped in a TaskResult so that failures come back as values. Type 0 does the work inline. It
 * lazily builds the shared FileIo and its LockHolder file cache, and tries the cached file when a
 * cacheKey is given. It then falls back to fetching the url and records any loaded composition in
 * CompositionCache under the cacheKey. Any other type passes the same context, url and cacheKey to
 * CompositionFactory.loadFromUrl.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class CompositionFetchTask implements Callable {
    /**
     * Chooses the branch in call(): 0 runs the inline cache-then-network load, and any other value
     * delegates to CompositionFactory.loadFromUrl.
     */
    public final int taskType;
    public final Context context;
    public final String url;
    public final String cacheKey;

    public CompositionFetchTask(Context context, String url, String cacheKey, int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object call() {
        TaskResult taskResult;
        switch (this.taskType) {
            case 0:
                Context context = this.context;
                String url = this.url;
                String cacheKey = this.cacheKey;
                // FetchSingletons.fetcher and cache are created on first use with double-checked
                // locking. The re-check inside each synchronized block stops two threads that both
                // saw null from building two instances.
                FileIo fileIo = FetchSingletons.fetcher;
                if (fileIo == null) {
                    synchronized (FileIo.class) {
                        fileIo = FetchSingletons.fetcher;
                        if (fileIo == null) {
                            // The cache is built from the application context, not the caller's
                            // context, because the instance is kept in a static field and reused
                            // by later tasks.
                            Context applicationContext = context.getApplicationContext();
                            LockHolder lockHolder = FetchSingletons.cache;
                            if (lockHolder == null) {
                                synchronized (LockHolder.class) {
                                    lockHolder = FetchSingletons.cache;
                                    if (lockHolder == null) {
                                        lockHolder = new LockHolder(new CacheDirProvider(applicationContext), 0);
                                        FetchSingletons.cache = lockHolder;
                                    }
                                }
                            }
                            fileIo = new FileIo(lockHolder, new gs0(5));
                            FetchSingletons.fetcher = fileIo;
                        }
                    }
                }
                // success turns false when the response code can't be read or isn't 2xx.
                // composition stays null unless the cached file parsed.
                boolean success = true;
                ConnectionResult connectionResult = null;
                up2 composition = null;
                if (cacheKey != null) {
                    // Try a previously cached file for this url first
                    LockHolder fileCache = (LockHolder) fileIo.fileCache;
                    File file = null;
                    FileInputStream stream = null;
                    try {
                        file = fileCache.getCachedFile(url);
                        if (file != null) {
                            stream = new FileInputStream(file);
                        }
                    } catch (FileNotFoundException e) {
                        stream = null;
                    }
                    Pair pair = null;
                    // A missing file (getCachedFile returned null) and a file gone before opening
                    // (FileNotFoundException) both leave stream null, so the cache is skipped and
                    // the url is fetched.
                    if (stream != null) {
                        String path = file.getAbsolutePath();
                        // The format comes from the suffix. For example, a path ending in
                        // "a.json.gz" is GZIP and one ending in ".zip" is ZIP; anything else is
                        // read as plain JSON.
                        CacheFileType fileType = path.endsWith(".zip") ? CacheFileType.ZIP
                                : path.endsWith(".gz") ? CacheFileType.GZIP : CacheFileType.JSON;
                        LogUtils.debug();
                        pair = new Pair<>(fileType, stream);
                    }
                    if (pair != null) {
                        CacheFileType fileType = (CacheFileType) pair.first;
                        InputStream input = (InputStream) pair.second;
                        TaskResult cachedResult;
                        switch (fileType) {
                            case ZIP:
                                cachedResult = CompositionFactory.fromZipStream(context, new ZipInputStream(input), cacheKey);
                                break;
                            case GZIP:
                                try {
                                    // A GZIP header that can't be read throws IOException here. It
                                    // becomes a failed result, which leaves composition null and
                                    // falls through to the network.
                                    cachedResult = CompositionFactory.fromJsonStream(cacheKey, new GZIPInputStream(input));
                                } catch (IOException e) {
                                    cachedResult = new TaskResult(e);
                                }
                                break;
                            default:
                                cachedResult = CompositionFactory.fromJsonStream(cacheKey, input);
                                break;
                        }
                        // A failed parse yields a null value, so a corrupt cached file doesn't end
                        // the load; the url is fetched instead.
                        composition = cachedResult.value;
                    }
                }
                if (composition != null) {
                    taskResult = new TaskResult(composition);
                } else {
                    LogUtils.debug();
                    LogUtils.debug();
                    try {
                        connectionResult = gs0.fetch(url);
                        HttpURLConnection httpURLConnection = connectionResult.connection;
                        try {
                            // Integer division keeps only the status class: 200/100 = 2 passes,
                            // while 404/100 = 4 or 301/100 = 3 marks the fetch as failed.
                            if (httpURLConnection.getResponseCode() / 100 != 2) {
                                success = false;
                            }
                        } catch (IOException e) {
                            success = false;
                        }
                        if (success) {
                            // processResponse gets the body stream, its content type and the
                            // cacheKey, and its TaskResult becomes this call's result.
                            taskResult = fileIo.processResponse(context, url, httpURLConnection.getInputStream(), httpURLConnection.getContentType(), cacheKey);
                            LogUtils.debug();
                        } else {
                            // A non-2xx response becomes a failed result carrying the connection's
                            // own error message, not a thrown exception.
                            taskResult = new TaskResult(new IllegalArgumentException(connectionResult.errorMessage()));
                        }
                    } catch (Exception e) {
                        // Any exception from fetching or processing is returned inside the
                        // TaskResult instead of propagating out of call().
                        taskResult = new TaskResult(e);
                    } finally {
                        // connectionResult is null only if gs0.fetch itself threw. Otherwise the
                        // connection is closed after success or failure, and a close failure is
                        // only logged without changing the result.
                        if (connectionResult != null) {
                            try {
                                connectionResult.close();
                            } catch (IOException e) {
                                LogUtils.warn("LottieFetchResult close failed ", e);
                            }
                        }
                    }
                }
                // Only a composition that actually loaded, from the file or the network, is stored
                // under the cacheKey. Failures and keyless loads are not cached.
                if (cacheKey != null) {
                    up2 loaded = taskResult.value;
                    if (loaded != null) {
                        CompositionCache.INSTANCE.map.put(cacheKey, loaded);
                    }
                }
                return taskResult;
            default:
                return CompositionFactory.loadFromUrl(this.context, this.url, this.cacheKey);
        }
    }
}
