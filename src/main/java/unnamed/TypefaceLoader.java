/*
 * Loads typefaces for a list of font requests and keeps the results in a shared cache. getFontSync
 * first looks up the given key in the cache, then queries fonts and folds the query status and
 * per-file codes into one result code. Only when that code is 0 does it build a Typeface from the
 * returned file info and cache it. The static executor runs queued work on at most one background
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    /**
     * With a core size of 0, a maximum of 1 and an unbounded queue, tasks run one at a time on a
     * single thread that ends after 10 seconds idle.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new ThreadFactoryImpl(3));
    public static final Object lock = new Object();
    public static final MenuMap requestState = new MenuMap(0);
    /**
     * Maps cache keys to the Typefaces built by getFontSync.
     */
    public static final TypefaceCache typefaceCache = new TypefaceCache(16);

    static {
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Joins each entry as fontId-style, with ";" between entries. Example: ids a and b with style
     * 1 give "a-1;b-1".
     */
    public static String createCacheKey(int i, List list) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < list.size(); i2++) {
            sb.append(((FontEntry) list.get(i2)).fontId);
            sb.append("-");
            sb.append(i);
            if (i2 < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static LoadResult getFontSync(String key, Context context, List requests, int style) {
        TypefaceCache cache = TypefaceLoader.typefaceCache;
        Preconditions.beginSection("getFontSync");
        // Each beginSection here is closed by a Trace.endSection in a finally block. This keeps
        // the trace sections balanced on every return, including a cache hit and the early error
        // returns.
        try {
            Typeface typeface = (Typeface) cache.get(key);
            if (typeface != null) {
                return new LoadResult(typeface);
            }
            JsonStringBuilder fontResult;
            List fonts;
            int code;
            try {
                fontResult = FontQuery.query(context, requests);
            } catch (PackageManager.NameNotFoundException e) {
                // A package lookup failure is reported as -1.
                return new LoadResult(-1);
            }
            fonts = (List) fontResult.fonts;
            code = fontResult.statusCode;
            int result = 0;
            // Query status 1 maps to -2 and any other non-zero status to -3. Only status 0 goes on
            // to check the files.
            if (code != 0) {
                if (code == 1) {
                    result = -2;
                } else {
                    result = -3;
                }
            } else {
                FontFileInfo[] fileInfos = (FontFileInfo[]) fonts.get(0);
                // Only the first font group is checked here. A missing or empty group gives 1.
                if (fileInfos == null || fileInfos.length == 0) {
                    result = 1;
                } else {
                    // The first non-zero file result decides the outcome.
                    for (FontFileInfo fileInfo : fileInfos) {
                        // Example: file codes 0, 3, -1 give 3, because the loop stops at the first
                        // non-zero code, while codes 0, -1, 3 give -3.
                        code = fileInfo.resultCode;
                        if (code != 0) {
                            if (code < 0) {
                                result = -3;
                            } else {
                                result = code;
                            }
                            break;
                        }
                    }
                }
            }
            if (result != 0) {
                return new LoadResult(result);
            }
            Typeface createdTypeface;
            // Several font groups use the fallback builder only on API 29 and later. Otherwise
            // only the first group is used and the rest are ignored.
            if (fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                Preconditions.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    createdTypeface = TypefaceCompat.sTypefaceCompatImpl.h(context, fonts, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontFileInfo[] firstFonts = (FontFileInfo[]) fonts.get(0);
                Preconditions.beginSection("TypefaceCompat.createFromFontInfo");
                try {
                    createdTypeface = TypefaceCompat.sTypefaceCompatImpl.g(context, firstFonts, style);
                } finally {
                    Trace.endSection();
                }
            }
            // Only a non-null typeface is cached. A failed build returns -3 and leaves the key
            // uncached, so the next call with that key queries again.
            if (createdTypeface != null) {
                cache.put(key, createdTypeface);
                return new LoadResult(createdTypeface);
            }
            return new LoadResult(-3);
        } finally {
            Trace.endSection();
        }
    }
}
