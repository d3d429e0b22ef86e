package unnamed;

import androidx.room.RoomSQLiteQuery;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.SystemIdInfo;
import com.bumptech.glide.load.model.ResourceUriLoader;
import java.io.InterruptedIOException;
import java.lang.ref.ReferenceQueue;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Members of AnalyticsTracker that copy library internals, moved here unchanged: Glide's model
 * loader registry lookups (resolveFactory, resolveAll, getDistinctTypes) and active-resource cache
 * (putEntry, deliverResult, processQueue), OkHttp's call dispatcher queues (cancelAll, findCall,
 * finished, removeFromQueue, getExecutorService), WorkManager's system-id DAO (getSystemIdInfo,
 * insertSystemIdInfo) and the SVG parser's CSS id selector (parseSelector, findCached). The served
 * libraries keep these internals private and no app code calls them; this file stays on
 * left-out.txt.
 */
public final class AnalyticsTrackerCopies {

    /**
     * resolveFactory returns this when every matching entry was skipped because it was already
     * being built.
     */
    public static final FileLoaderFactory emptyResult = new FileLoaderFactory(2);

    /**
     * Strips one pair of matching quotes and unescapes inner quotes, drops backslash-newline
     * continuations and turns the \A escape into a newline. Only the "#id" form resolves:
     * "\"#logo\"" becomes "#logo" and looks up "logo". A bare "#" returns null.
     */
    public AbstractShape parseSelector(String string) {
        if (string != null) {
            if (string.startsWith("\"") && string.endsWith("\"")) {
                string = string.substring(1, string.length() - 1).replace("\\\"", "\"");
            } else if (string.startsWith("'") && string.endsWith("'")) {
                string = string.substring(1, string.length() - 1).replace("\\'", "'");
            }
            string = string.replace("\\\n", "");
            string = string.replace("\\A", "\n");
            if (string.length() > 1 && string.startsWith("#")) {
                return this.findCached(string.substring(1));
            }
        }
        return null;
    }

    /**
     * A new entry for the same key detaches the old reference. Nulling resource drops its strong
     * link, and after clear() the collector will not enqueue it on third.
     */
    public synchronized void putEntry(CacheKey cacheKey, CachedResource cachedResource) {
        ResourceReference resourceWeakReference = new ResourceReference(cacheKey, cachedResource, (ReferenceQueue)this.third);
        ResourceReference resourceWeakReference2 = (ResourceReference) ((HashMap)this.second).put(cacheKey, resourceWeakReference);
        if (resourceWeakReference2 != null) {
            resourceWeakReference2.resource = null;
            resourceWeakReference2.clear();
        }
    }

    /**
     * third holds the entries whose factories are being built right now. build receives this
     * registry and the lock is reentrant, so a factory that queries it again on the same thread
     * skips its own entry instead of recursing. Any failure clears the set so no entry stays
     * marked busy.
     */
    public synchronized ValueDecoder resolveFactory(Class type1, Class type2) {
        try {
            boolean skippedInProgress = false;
            ArrayList arrayList = new ArrayList();
            for (RegistryEntry entry : (ArrayList<RegistryEntry>)this.first) {
                if (((HashSet)this.third).contains(entry)) {
                    skippedInProgress = true;
                    continue;
                }
                if (!entry.modelClass.isAssignableFrom(type1) || !entry.dataClass.isAssignableFrom(type2)) continue;
                ((HashSet)this.third).add(entry);
                arrayList.add(entry.factory.build(this));
                ((HashSet)this.third).remove(entry);
            }
            // Several matches are combined into one loader in registry order; a single match is
            // returned as is.
            if (arrayList.size() > 1) {
                StartupManager startupManager =
                        (StartupManager)this.second;
                Analytics analytics = (Analytics)this.fourth;
                startupManager.getClass();
                return new ResourceUriLoader(2, arrayList, analytics);
            }
            if (arrayList.size() == 1) {
                return (ValueDecoder)arrayList.get(0);
            }
            // No match throws, but if the only matches were skipped as in progress, emptyResult is
            // returned so the nested lookup can still finish.
            if (!skippedInProgress) throw new MissingLoaderException(type1, type2);
            return emptyResult;
        }
        catch (Throwable th) {
            ((HashSet)this.third).clear();
            throw th;
        }
    }

    /**
     * Uses the same in-progress guard as resolveFactory, but a busy entry is just left out, and no
     * match gives an empty list rather than an exception.
     */
    public synchronized ArrayList resolveAll(Class type) {
        try {
            ArrayList arrayList = new ArrayList();
            for (RegistryEntry entry : (ArrayList<RegistryEntry>)this.first) {
                if (((HashSet)this.third).contains(entry) || !entry.modelClass.isAssignableFrom(type)) continue;
                ((HashSet)this.third).add(entry);
                arrayList.add(entry.factory.build(this));
                ((HashSet)this.third).remove(entry);
            }
            return arrayList;
        }
        catch (Throwable th) {
            ((HashSet)this.third).clear();
            throw th;
        }
    }

    /**
     * Calls are cancelled here but not removed from any deque.
     */
    public synchronized void cancelAll() {
        Iterator iterator = ((ArrayDeque)this.second).iterator();
        while (iterator.hasNext()) {
            QueuedCall queuedCall = (QueuedCall)iterator.next();
            queuedCall.call.monitor.cancel();
        }
        iterator = ((ArrayDeque)this.third).iterator();
        while (iterator.hasNext()) {
            QueuedCall queuedCall = (QueuedCall)iterator.next();
            queuedCall.call.monitor.cancel();
        }
        iterator = ((ArrayDeque)this.fourth).iterator();
        while (iterator.hasNext()) {
            ActiveCall activeCall = (ActiveCall)iterator.next();
            activeCall.monitor.cancel();
        }
    }

    /**
     * The map is updated under the lock, but the listener in fourth is called outside it. Only
     * cacheable references whose resource was not nulled are wrapped and handed back.
     */
    public void deliverResult(ResourceReference resourceReference) {
        ResourceHolder resource;
        synchronized (this) {
            ((HashMap)this.second).remove(resourceReference.key);
            if (!resourceReference.isCacheable) return;
            resource = resourceReference.resource;
            if (resource == null) return;
        }
        CachedResource cachedResource = new CachedResource(resource, true, false, resourceReference.key, (ResourceReleaseListener)this.fourth);
        ((ResourceReleaseListener)this.fourth).onResourceReleased(resourceReference.key, cachedResource);
    }

    /**
     * Created on first use with no core threads, no thread cap and a 60 second idle timeout. The
     * SynchronousQueue hands each task straight to a thread, starting a new one when none is idle,
     * so the only concurrency limits are the 64 and 5 checks in processQueue.
     */
    public synchronized ExecutorService getExecutorService() {
        if (this.first != null) return (ExecutorService)this.first;
        byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
        this.first = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory("OkHttp Dispatcher", false));
        return (ExecutorService)this.first;
    }

    /**
     * Running calls are searched before waiting ones; the first call with an equal host wins.
     */
    public QueuedCall findCall(String string) {
        for (QueuedCall queuedCall : (ArrayDeque<QueuedCall>)this.third) {
            if (!queuedCall.call.request.url.host.equals(string)) continue;
            return queuedCall;
        }
        for (QueuedCall queuedCall : (ArrayDeque<QueuedCall>)this.second) {
            if (!queuedCall.call.request.url.host.equals(string)) continue;
            return queuedCall;
        }
        return null;
    }

    /**
     * Releases the call's per-host slot, removes it from the running deque, then promotes waiting
     * calls.
     */
    public void finished(QueuedCall queuedCall) {
        queuedCall.callsPerHost.decrementAndGet();
        this.removeFromQueue((ArrayDeque)this.third, queuedCall);
    }

    /**
     * A call missing from the deque throws AssertionError, so finishing the same call twice fails.
     * processQueue runs after the lock is released.
     */
    public void removeFromQueue(ArrayDeque arrayDeque, Object object) {
        synchronized (this) {
            if (!arrayDeque.remove(object)) {
                throw new AssertionError((Object)"Call wasn't in-flight!");
            }
        }
        this.processQueue();
    }

    /**
     * Each dataClass appears once, in the order its first matching entry appears.
     */
    public synchronized ArrayList getDistinctTypes(Class type) {
        ArrayList arrayList = new ArrayList();
        for (RegistryEntry entry : (ArrayList<RegistryEntry>)this.first) {
            if (arrayList.contains(entry.dataClass) || !entry.modelClass.isAssignableFrom(type)) continue;
            arrayList.add(entry.dataClass);
        }
        return arrayList;
    }

    /**
     * Lookups are cached in third, misses included. containsKey tells a stored null from an unseen
     * id, so a failed id is not searched again. Null or empty ids return null without touching the
     * cache.
     */
    public AbstractShape findCached(String string) {
        HashMap map2 = (HashMap)this.third;
        if (string == null) return null;
        if (string.length() == 0) {
            return null;
        }
        if (string.equals(((SvgShape)this.first).label)) {
            return (SvgShape)this.first;
        }
        if (map2.containsKey(string)) {
            return (AbstractShape)map2.get((Object)string);
        }
        AbstractShape token = AnalyticsTracker.findByKey((SvgShape)this.first, string);
        map2.put((Object)string, token);
        return token;
    }

    /**
     * Only the first matching row is read, and no row gives null. A null id is bound as SQL NULL,
     * which = never matches. The cursor and statement are released even if reading throws.
     */
    public SystemIdInfo getSystemIdInfo(WorkGenerationalId workGenerationalId) {
        String string = workGenerationalId.workSpecId;
        int n = workGenerationalId.generation;
        WorkDatabase database = (WorkDatabase_Impl)this.first;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        if (string == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, string);
        }
        roomSQLiteQuery.bindLong(2, (long)n);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DateFormatter.query(database, roomSQLiteQuery, false);
        SystemIdInfo systemIdInfo;
        try {
            int workSpecIdIndex = CursorHelper.getColumnIndex(cursor, "work_spec_id");
            int generationIndex = CursorHelper.getColumnIndex(cursor, "generation");
            int systemIdIndex = CursorHelper.getColumnIndex(cursor, "system_id");
            boolean moveToFirst = cursor.moveToFirst();
            systemIdInfo = null;
            if (moveToFirst) {
                String workSpecId = !cursor.isNull(workSpecIdIndex) ? cursor.getString(workSpecIdIndex) : null;
                int generation = cursor.getInt(generationIndex);
                int systemId = cursor.getInt(systemIdIndex);
                systemIdInfo = new SystemIdInfo(workSpecId, generation, systemId);
            }
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
        return systemIdInfo;
    }

    /**
     * insert runs after beginTransaction(). setTransactionSuccessful() runs only if insert
     * returned normally, and endTransaction() always runs.
     */
    public void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        WorkDatabase database = (WorkDatabase_Impl)this.first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((InsertAdapter)this.second).insert(systemIdInfo);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Under the lock, waiting calls move to the running deque in FIFO order until 64 are running.
     * A call whose host already has 5 stays queued while later calls for other hosts pass it: with
     * [A, B] waiting, host A at 5 and host B at 2, only B is promoted.
     */
    public void processQueue() {
        ArrayList arrayList = new ArrayList();
        synchronized(this) {
            Iterator iterator = ((ArrayDeque)this.second).iterator();
            while (iterator.hasNext()) {
                QueuedCall queuedCall = (QueuedCall)iterator.next();
                if (((ArrayDeque)this.third).size() >= 64) {
                    break;
                }
                if (queuedCall.callsPerHost.get() >= 5) continue;
                iterator.remove();
                queuedCall.callsPerHost.incrementAndGet();
                arrayList.add(queuedCall);
                ((ArrayDeque)this.third).add(queuedCall);
            }
            synchronized (this) {
                ((ArrayDeque)this.third).size();
                ((ArrayDeque)this.fourth).size();
            }
        }
        // The executor is called outside the lock. A successful hand-off leaves the call in the
        // running deque. A rejected call is failed with InterruptedIOException and its callback is
        // told. It is then passed to the client's dispatcher finished, which frees its host slot
        // and running entry; finished also runs if the callback throws.
        int n = arrayList.size();
        for (int n2 = 0; n2 < n; n2++) {
            QueuedCall queuedCall = (QueuedCall)arrayList.get(n2);
            ExecutorService executorService = this.getExecutorService();
            ActiveCall activeCall = queuedCall.call;
            try {
                try {
                    executorService.execute(queuedCall);
                    continue;
                }
                catch (RejectedExecutionException rejectedExecutionException) {
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(rejectedExecutionException);
                    activeCall.monitor.fail(interruptedIOException);
                    queuedCall.callback.onFailure(activeCall, interruptedIOException);
                }
            }
            catch (Throwable throwable) {
                activeCall.client.dispatcher.finished(queuedCall);
                throw throwable;
            }
            activeCall.client.dispatcher.finished(queuedCall);
        }
    }

    /**
     * list stays in fourth and becomes the style rules for every later render from this instance.
     * Width and height come from the root's transform and clipPath resolved against n and n2 when
     * present.
     */
    public void recordPicture(Picture picture, int n, int n2, List list) {
        Canvas canvas = picture.beginRecording(n, n2);
        FloatRect floatRect = new FloatRect(0.0f, 0.0f, (float)n, (float)n2);
        this.fourth = list;
        StateFactoryProvider renderer = this.createRenderContext(canvas);
        // onComplete below fires only if renderer.handler is non-null once rendering ends.
        renderer.handler = null;
        renderer.document = this;
        SvgShape svgShape = (SvgShape)this.first;
        if (svgShape != null) {
            FloatRect viewBox = svgShape.viewBox;
            PreserveAspectRatio preserveAspectRatio = svgShape.aspectRatio;
            renderer.resetState();
            renderer.applyStyle(svgShape);
            renderer.setDocumentMode(true);
            FloatRect floatRect2 = new FloatRect(floatRect);
            Length transform = svgShape.transform;
            if (transform != null) {
                floatRect2.width = transform.resolve(renderer, floatRect2.width);
            }
            Length clipPath = svgShape.clipPath;
            if (clipPath != null) {
                floatRect2.height = clipPath.resolve(renderer, floatRect2.height);
            }
            renderer.renderDocument(svgShape, floatRect2, viewBox, preserveAspectRatio);
            renderer.finishRender();
            ActionCallbacks2 handler = renderer.handler;
            if (handler != null) {
                handler.onComplete(renderer.collectedItems);
            }
        }
        picture.endRecording();

    }

    /**
     * Creates a new renderer per call at 96 dpi. The rules in fourth are copied, so later edits to
     * that list do not reach this renderer.
     */
    public StateFactoryProvider createRenderContext(Canvas canvas) {
        StateFactoryProvider renderer = new StateFactoryProvider();
        renderer.canvas = null;
        renderer.dpi = 0.0f;
        renderer.stateStack = new ArrayList();
        renderer.collectedItems = new ArrayList();
        ArrayList styleRules = new ArrayList();
        renderer.styleRules = styleRules;
        renderer.depth = 0;
        renderer.canvas = canvas;
        renderer.dpi = 96.0f;
        List list = (List)this.fourth;
        if (list != null && list.size() > 0) {
            styleRules.clear();
            styleRules.addAll((List)this.fourth);
        }
        return renderer;
    }

    /**
     * Same steps as recordPicture without a handler, using whatever style list fourth already
     * holds.
     */
    public Picture createPicture(int n, int n2) {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(n, n2);
        FloatRect floatRect = new FloatRect(0.0f, 0.0f, (float)n, (float)n2);
        StateFactoryProvider renderer = this.createRenderContext(canvas);
        renderer.document = this;
        SvgShape svgShape = (SvgShape)this.first;
        if (svgShape != null) {
            FloatRect viewBox = svgShape.viewBox;
            PreserveAspectRatio preserveAspectRatio = svgShape.aspectRatio;
            renderer.resetState();
            renderer.applyStyle(svgShape);
            renderer.setDocumentMode(true);
            FloatRect floatRect2 = new FloatRect(floatRect);
            Length transform = svgShape.transform;
            if (transform != null) {
                floatRect2.width = transform.resolve(renderer, floatRect2.width);
            }
            Length clipPath = svgShape.clipPath;
            if (clipPath != null) {
                floatRect2.height = clipPath.resolve(renderer, floatRect2.height);
            }
            renderer.renderDocument(svgShape, floatRect2, viewBox, preserveAspectRatio);
            renderer.finishRender();
        }
        picture.endRecording();
        return picture;
    }

    /**
     * The handler goes into the static renderHandler and receives the collected items after
     * rendering.
     */
    public Picture createPictureWithHandler(int n, int n2, ActionCallbacks2 navigationRoute) {
        AnalyticsTracker.renderHandler = navigationRoute;
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(n, n2);
        FloatRect floatRect = new FloatRect(0.0f, 0.0f, (float)n, (float)n2);
        StateFactoryProvider renderer = this.createRenderContext(canvas);
        renderer.handler = AnalyticsTracker.renderHandler;
        renderer.document = this;
        SvgShape svgShape = (SvgShape)this.first;
        if (svgShape != null) {
            FloatRect viewBox = svgShape.viewBox;
            PreserveAspectRatio preserveAspectRatio = svgShape.aspectRatio;
            renderer.resetState();
            renderer.applyStyle(svgShape);
            renderer.setDocumentMode(true);
            FloatRect floatRect2 = new FloatRect(floatRect);
            Length transform = svgShape.transform;
            if (transform != null) {
                floatRect2.width = transform.resolve(renderer, floatRect2.width);
            }
            Length clipPath = svgShape.clipPath;
            if (clipPath != null) {
                floatRect2.height = clipPath.resolve(renderer, floatRect2.height);
            }
            renderer.renderDocument(svgShape, floatRect2, viewBox, preserveAspectRatio);
            renderer.finishRender();
            ActionCallbacks2 handler = renderer.handler;
            if (handler != null) {
                handler.onComplete(renderer.collectedItems);
            }
        }
        picture.endRecording();
        return picture;
    }

    /**
     * createPicture with a render handler, under the three-argument name the sticker loader
     * (StickerLoadCallback3, another version's) calls: as createPictureWithHandler. Moved here
     * from AnalyticsTracker with the renderer it calls.
     */
    public Picture createPicture(int n, int n2, ActionCallbacks2 handler) {
        return createPictureWithHandler(n, n2, handler);
    }
}
