package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

/**
 * The body of CacheHelper.onActivityResult for a FragmentManager value, moved here unchanged: it is
 * FragmentManager's own result callback for startActivityForResult, reading the manager's private
 * launched-fragment queue and fragment store, which the served library keeps private. No app code
 * gives a CacheHelper a FragmentManager. Also here unchanged: getValue and createFactory, a
 * library's disk-cache getter and model-loader factory whose classes (CacheStore, CacheDecoder) no
 * file holds; release, a transition's overlay clean-up (the overlay listener's removeOverlay,
 * reached through a holder field no file has); and the int constructor (below). This file stays on left-out.txt.
 */
final class CacheHelperCopies {
    public Object value;

    public void onActivityResult(Object obj) {
        ActivityResult activityResultData = (ActivityResult) obj;
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.value;
        NamedCount pollFirst = (NamedCount) fragmentManager.D.pollFirst();
        if (pollFirst != null) {
            String str = pollFirst.name;
            int i = pollFirst.count;
            Fragment c = fragmentManager.c.c(str);
            if (c != null) {
                c.onActivityResult(i, activityResultData.getResultCode(), activityResultData.getData());
            }
        }

    }

    @Override
    public Object getValue() {
        DesignSyncCallback mapCache = (DesignSyncCallback) this.value;
        return new CacheEntry((CacheStore) mapCache.cache, (Analytics2) mapCache.analytics);
    }

    @Override
    public ResourceDecoder createFactory(AnalyticsTracker analyticsTracker) {
        return new CacheDecoder((CacheHelper) this.value);
    }

    @Override
    public void release() {
        AppUtils2.helper = null;
        ((CallbackHandler) ((CallbackHolder) this.value).callback).removeOverlay();
    }

    /**
     * CacheHelper's int constructor, moved here unchanged: it builds the expiring and in-memory
     * caches of an HTTP client's connection pool (ExpiringCache, MemoryCache), classes of that
     * library which no file holds; only the OkHttp copies (HttpClientBuilder) construct it. It sits in
     * a nested class of the holder's name so it still parses.
     */
    static final class CacheHelper {
        public final int type;
        public Object value;

        /**
         * Type 22 wraps a nested type-25 helper. Type 25 wraps an expiring cache with a 500 ms
         * lifetime. Every other type gets a memory cache.
         */
        public CacheHelper(int type) {
            this.type = type;
            switch (type) {
                case 22:
                    this.value = new CacheHelper(25);
                    break;
                case 25:
                    this.value = new ExpiringCache(500L);
                    break;
                default:
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    this.value = new MemoryCache();
                    break;
            }
        }

    }
}
