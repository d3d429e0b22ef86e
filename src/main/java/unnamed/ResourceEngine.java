/*
 * Serves image load requests from two memory tiers or from a decode job. load builds an EngineKey
 * from the request and, under the engine lock, checks the active resources and then the memory
 * cache; a hit is acquired and passed to the callback at once. On a miss, startNewJob joins an
 * in-flight job for the same key or builds and submits a new one, tracked in jobTracker.
 * onJobComplete and onResourceReleased later move resources into the active set and back out to
 * the memory cache or the release pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Priority;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.request.ResourceCallback;
import com.davemorrissey.labs.subscaleview.ImageSource;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ResourceEngine implements EngineListener, ResourceListener {
    /**
     * Read once at class load; when false, the timing reads are skipped and startTime stays 0.
     */
    public static final boolean VERBOSE = Log.isLoggable("Engine", 2);
    public final ItemSelectionAdapter memoryCache;
    public final DeferredKeyedJobs keyedJobs;
    public final UploadHandler decodeJobFactory;
    public final DatabaseCallback runnableFactory;
    public final ValueMap jobTracker;
    public final AnalyticsTracker activeResources;
    public final CompositeHandler resourceReleasePool;

    public ResourceEngine(ItemSelectionAdapter memoryCache, DataSource2 diskCacheFactory, ImageSource diskCacheExecutor, ImageSource sourceExecutor, ImageSource unlimitedSourceExecutor, ImageSource animationExecutor) {
        this.memoryCache = memoryCache;
        MemoryCacheHolder cacheHolder = new MemoryCacheHolder(diskCacheFactory);
        // Holds references to resources currently handed out, keyed by EngineKey; loadFromMemory
        // drops references whose resource is gone.
        this.activeResources = new AnalyticsTracker(2);
        synchronized (this) {
            synchronized (this.activeResources) {
                this.activeResources.listener = this;
            }
        }
        this.keyedJobs = new DeferredKeyedJobs(16);
        // Maps each key to its in-flight job, so concurrent requests for one key share a single
        // job.
        this.jobTracker = new ValueMap(1);
        this.decodeJobFactory = new UploadHandler(diskCacheExecutor, sourceExecutor, unlimitedSourceExecutor, animationExecutor, this, this);
        this.runnableFactory = new DatabaseCallback(cacheHolder);
        this.resourceReleasePool = new CompositeHandler(4);
        memoryCache.listener = this;
    }

    /**
     * Only engine-wrapped resources can be released; anything else throws
     * IllegalArgumentException.
     */
    public static void release(DecodeResult resource) {
        if (resource instanceof EngineResource) {
            ((EngineResource) resource).release();
            return;
        }
        throw new IllegalArgumentException("Cannot release anything but an EngineResource");
    }

    public final Analytics load(ImageContext context, Object model, Key2 signature, int width, int height, Class resourceClass, Class transcodeClass, Priority priority, DiskCacheStrategy diskCacheStrategy, CachedHashArrayMap transformations, boolean transformRequired, boolean scaleOnly, DecodeOptions options, boolean memoryCacheable, boolean useUnlimitedPool, ResourceCallback callback, Executor executor) {
        long startTime;
        if (VERBOSE) {
            int multiplier = Defaults.multiplier;
            startTime = SystemClock.elapsedRealtimeNanos();
        } else {
            startTime = 0;
        }
        this.keyedJobs.getClass();
        EngineKey key = new EngineKey(model, signature, width, height, transformations, resourceClass, transcodeClass, options);
        EngineResource cached;
        // The memory lookup and, on a miss, the job lookup and start happen under one lock, so two
        // requests for the same key cannot both miss the tracker and start separate jobs.
        synchronized (this) {
            cached = loadFromMemory(key, memoryCacheable, startTime);
            if (cached == null) {
                return startNewJob(context, model, signature, width, height, resourceClass, transcodeClass, priority, diskCacheStrategy, transformations, transformRequired, scaleOnly, options, memoryCacheable, useUnlimitedPool, callback, executor, key, startTime);
            }
        }
        // A memory hit is delivered on the calling thread, outside the lock and without using
        // executor; the null return means no job is involved.
        callback.onResourceReady(cached, DataSource.MEMORY_CACHE, false);
        return null;
    }

    public final EngineResource loadFromMemory(EngineKey key, boolean memoryCacheable, long startTime) {
        // When the request is not memory-cacheable, both tiers are bypassed and the null result
        // sends the request to a new or shared job.
        if (memoryCacheable) {
            AnalyticsTracker active = this.activeResources;
            EngineResource activeResource;
            synchronized (active) {
                WeakValue reference = (WeakValue) ((HashMap) active.entries).get(key);
                if (reference == null) {
                    activeResource = null;
                } else {
                    activeResource = (EngineResource) reference.get();
                    // A reference whose resource is gone is removed under the same lock, so later
                    // lookups go straight to the memory cache.
                    if (activeResource == null) {
                        active.removeReference(reference);
                    }
                }
            }
            if (activeResource != null) {
                activeResource.acquire();
            }
            if (activeResource != null) {
                if (VERBOSE) {
                    int multiplier = Defaults.multiplier;
                    SystemClock.elapsedRealtimeNanos();
                    Objects.toString(key);
                }
                return activeResource;
            }
            MemoryCache cache = this.memoryCache;
            Object removed;
            synchronized (cache) {
                // The entry is removed rather than read, and its size is subtracted, so 4096 taken
                // from 10000 leaves 5904. The resource then moves into the active set, so it sits
                // in one tier at a time.
                Entry entry = (Entry) cache.entries.remove(key);
                if (entry == null) {
                    removed = null;
                } else {
                    cache.currentSize -= (long) entry.size;
                    removed = entry.value;
                }
            }
            DecodeResult result = (DecodeResult) removed;
            EngineResource cachedResource;
            if (result == null) {
                cachedResource = null;
            } else if (result instanceof EngineResource) {
                cachedResource = (EngineResource) result;
            } else {
                cachedResource = new EngineResource(result, true, true, key, this);
            }
            if (cachedResource != null) {
                cachedResource.acquire();
                this.activeResources.activate(key, cachedResource);
            }
            if (cachedResource != null) {
                if (VERBOSE) {
                    int multiplier = Defaults.multiplier;
                    SystemClock.elapsedRealtimeNanos();
                    Objects.toString(key);
                }
                return cachedResource;
            }
        }
        return null;
    }

    public final synchronized void onJobComplete(EngineJob job, Key2 key, EngineResource resource) {
        // Only cacheable results join the active set, so later lookups never find uncacheable
        // ones.
        if (resource != null && resource.cacheable) {
            this.activeResources.activate(key, resource);
        }
        ValueMap tracker = this.jobTracker;
        tracker.getClass();
        job.getClass();
        HashMap jobs = tracker.jobs;
        // The key is removed only if it still maps to this job, so a newer job started for the
        // same key keeps its entry.
        if (job.equals(jobs.get(key))) {
            jobs.remove(key);
        }
    }

    public final void onResourceReleased(Key2 key, EngineResource resource) {
        AnalyticsTracker active = this.activeResources;
        synchronized (active) {
            // The active reference is removed and cleared before the resource moves on: cacheable
            // resources go back to the memory cache and others go to the release pool.
            WeakValue reference = (WeakValue) ((HashMap) active.entries).remove(key);
            if (reference != null) {
                reference.resource = null;
                reference.clear();
            }
        }
        if (resource.cacheable) {
            this.memoryCache.put(key, resource);
        } else {
            this.resourceReleasePool.release(resource, false);
        }
    }

    public final Analytics startNewJob(ImageContext context, Object model, Key2 signature, int width, int height, Class resourceClass, Class transcodeClass, Priority priority, DiskCacheStrategy diskCacheStrategy, Map transformations, boolean transformRequired, boolean scaleOnly, DecodeOptions options, boolean memoryCacheable, boolean useUnlimitedPool, ResourceCallback callback, Executor executor, EngineKey key, long startTime) {
        // Another request for the same key is already running, so the callback joins it and the
        // returned handle refers to that job.
        EngineJob current = (EngineJob) this.jobTracker.jobs.get(key);
        if (current != null) {
            current.addCallback(callback, executor);
            if (VERBOSE) {
                int multiplier = Defaults.multiplier;
                SystemClock.elapsedRealtimeNanos();
                Objects.toString(key);
            }
            return new Analytics(this, callback, current);
        }
        UploadHandler jobFactory = this.decodeJobFactory;
        // Both the job and the decode job are taken from pools and filled in here.
        EngineJob job = (EngineJob) ((Analytics) jobFactory.pool).acquire();
        synchronized (job) {
            job.key = key;
            job.memoryCacheable = memoryCacheable;
            job.useUnlimitedPool = useUnlimitedPool;
        }
        DatabaseCallback runnables = this.runnableFactory;
        DecodeJob decodeJob = (DecodeJob) ((Analytics) runnables.pool).acquire();
        // nextOrder has no lock of its own; load calls this method while holding the engine lock,
        // which keeps each order number distinct.
        int order = runnables.nextOrder;
        runnables.nextOrder = order + 1;
        DecodeJobState state = decodeJob.state;
        MemoryCacheHolder cacheHolder = decodeJob.diskCacheProvider;
        state.context = context;
        state.model = model;
        state.signature = signature;
        state.width = width;
        state.height = height;
        state.diskCacheStrategy = diskCacheStrategy;
        state.resourceClass = resourceClass;
        state.diskCacheProvider = cacheHolder;
        state.transcodeClass = transcodeClass;
        state.priority = priority;
        state.options = options;
        state.transformations = transformations;
        state.transformRequired = transformRequired;
        state.scaleOnly = scaleOnly;
        decodeJob.context = context;
        decodeJob.signature = signature;
        decodeJob.priority = priority;
        decodeJob.loadKey = key;
        decodeJob.width = width;
        decodeJob.height = height;
        decodeJob.diskCacheStrategy = diskCacheStrategy;
        decodeJob.options = options;
        decodeJob.callback = job;
        decodeJob.order = order;
        decodeJob.runReason = ProcessStage.INITIALIZE;
        decodeJob.model = model;
        ValueMap tracker = this.jobTracker;
        tracker.getClass();
        // The job is registered before it is submitted, so a request arriving while it runs finds
        // and joins it.
        tracker.jobs.put(key, job);
        job.addCallback(callback, executor);
        synchronized (job) {
            job.decodeJob = decodeJob;
            // Jobs whose first stage is a resource or data cache read go to the disk cache
            // executor. Other jobs go to the unlimited source executor when useUnlimitedPool is
            // set, and otherwise to the source executor.
            LoadStage stage = decodeJob.getNextStage(LoadStage.INITIALIZE);
            (stage != LoadStage.RESOURCE_CACHE && stage != LoadStage.DATA_CACHE ? job.useUnlimitedPool ? job.unlimitedSourceExecutor : job.sourceExecutor : job.diskCacheExecutor).execute(decodeJob);
        }
        if (VERBOSE) {
            int multiplier = Defaults.multiplier;
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(key);
        }
        // The returned handle ties the callback to the new job.
        return new Analytics(this, callback, job);
    }
}
