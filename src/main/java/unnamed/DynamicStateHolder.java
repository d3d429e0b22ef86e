/*
 * Several unrelated roles share one holder, and each role keeps its state in the four public
 * fields `flag`, `holder`, `primary` and `secondary`. Each method casts those fields to the types
 * it expects, so it works only on an instance that was set up for its role, either by the matching
 * constructor or by the caller assigning the fields. The roles include a Spatializer state
 * watcher, a disk-cache entry editor, a serial task queue, a text-aware extractor output wrapper,
 * a Play Billing product-details callback and purchase-flow builder, a Firebase auto-init setting,
 * a Glide registry supplier, a scroll/zoom animator and a crash-report attribute flush gate.
 * `flag` is a per-role state bit, and several roles guard it with a lock.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Spatializer;
import android.opengl.Matrix;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseApp;
import com.android.billingclient.api.BillingResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements `LazySupplier` through `get()` and `OutputSink` through `track`, `endTracks` and
 * `seekMap`; the `OutputSink` methods expect the instance built with the sink and cue-factory
 * constructor.
 */
public final class DynamicStateHolder implements LazySupplier, OutputSink {
    /**
     * Meaning depends on the role: spatialization level present, task in flight, registry being
     * built, auto-init read, change states pending, or a non-text track seen.
     */
    public boolean flag;
    public Object holder;
    public Object primary;
    public Object secondary;

    /**
     * Watches the platform Spatializer and hands `runnable` to the state callback. A null context,
     * no `AudioManager`, or `bool` true leaves every field null and `flag` false, so no listener
     * is registered.
     */
    public DynamicStateHolder(Context context, Runnable runnable, Boolean bool) {
        AudioManager audioManager = context == null ? null : ColorInterpolator.getAudioManager(context);
        if (audioManager == null || (bool != null && bool.booleanValue())) {
            this.primary = null;
            this.flag = false;
            this.secondary = null;
            this.holder = null;
            return;
        }
        Spatializer spatializer = audioManager.getSpatializer();
        this.primary = spatializer;
        // `flag` is true when the reported immersive audio level is nonzero.
        this.flag = spatializer.getImmersiveAudioLevel() != 0;
        // The Handler binds to the calling thread's Looper, so construction needs a thread with a
        // Looper, otherwise `requireNonNull` throws. State-change callbacks are delivered through
        // this handler.
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        this.secondary = handler;
        SpatializerStateCallback spatializerStateCallback = new SpatializerStateCallback(runnable);
        this.holder = spatializerStateCallback;
        spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler, 0), spatializerStateCallback);
    }

    /**
     * Editor for one cache entry. For an entry that is not yet readable, `secondary` holds one
     * written-flag per value (`valueCount` of them); a readable entry gets null instead.
     */
    public DynamicStateHolder(DiskCacheStore diskCacheStore, CacheEntry cacheEntry) {
        this.holder = diskCacheStore;
        this.primary = cacheEntry;
        this.secondary = cacheEntry.readable ? null : new boolean[diskCacheStore.valueCount];
    }

    // Mode 12 sets up a serial task queue; any other mode sets up matrix buffers.
    public DynamicStateHolder(int i, boolean z) {
        if (i != 12) {
            this.primary = new float[16];
            this.secondary = new float[16];
            this.holder = new FrameBuffer(9, false);
            return;
        }
        // `primary` is the lock used by `enqueue` and `runNext`, `secondary` the FIFO of
        // `QueuedTask`, and `flag` (false at start) means a task is currently dispatched.
        this.primary = new Object();
        this.secondary = new ArrayDeque();
        this.holder = new AtomicReference();
    }

    /**
     * Wraps another `OutputSink`: text tracks get per-id `TextTrackOutput` wrappers cached in the
     * SparseArray and built with the cue parser factory, while other calls go straight to the
     * wrapped sink.
     */
    public DynamicStateHolder(OutputSink outputSink, CueParserFactory cueParserFactory) {
        this.primary = outputSink;
        this.secondary = cueParserFactory;
        this.holder = new SparseArray<>();
    }

    /**
     * `primary` pairs the `AttributeStore` with a dirty mark (false at start), `secondary` holds
     * at most one pending `FlushTask`, and `holder` supplies the worker that runs it. A large
     * store is built with 8192, otherwise 1024.
     */
    public DynamicStateHolder(CrashReportStore balloonBinding, boolean large) {
        this.holder = balloonBinding;
        this.secondary = new AtomicReference<>(null);
        this.flag = large;
        AttributeStore attributeStore = new AttributeStore(large ? 8192 : 1024);
        this.primary = new AtomicMarkableReference<>(attributeStore, false);
    }

    /**
     * Fields for the remaining roles are assigned by the caller after construction.
     */
    public DynamicStateHolder() {}

    public void abort() throws IOException {
        // Ends this edit unsuccessfully by passing false to `completeEdit`.
        DiskCacheStore.completeEdit((DiskCacheStore) this.holder, this, false);
    }

    /**
     * `holder` is the `BillingManager`, `primary` the `SyncTrigger` handed to listeners and to the
     * follow-up query, and `secondary` the plan-type text used in error messages. The method
     * either reports an error, issues the subscription query, or publishes the combined product
     * list.
     */
    public final void onProductDetailsResponse(BillingResult billingResult, WorkResult WorkResult) {
        List list = WorkResult.unfetchedProducts;
        // Unfetched products produce one recorded exception for the whole batch; processing then
        // continues with the fetched ones.
        if (list != null && list.size() > 0) {
            String str = "";
            for (UnfetchedProduct unfetchedProduct : (List<UnfetchedProduct>) WorkResult.unfetchedProducts) {
                unfetchedProduct.getClass();
                str = str + "\n" + unfetchedProduct.toString();
            }
            String report = ContextUtils.formatErrorReport("InAppBilling", "queryProductDetailsAsync()", "onProductDetailsResponse", "unfetchedProduct FOUND", 0, ((BillingManager) this.holder).sourceName, "This error will come when Unfetched product found in queryProductDetails \n DATA : ");
            CrashReporter.getInstance();
            CrashReporter.getInstance().recordException(new Exception(report));
        }
        List list2 = WorkResult.fetchedProducts;
        int i = 0;
        // A missing or empty fetched list, or a nonzero response code, takes the failure path. The
        // query is finished and the in-app list and id map are emptied so no stale products
        // remain. The listener, if set, gets a text trace with the trigger, plan type, code and
        // debug message.
        if (list2 == null || list2.size() <= 0 || billingResult.getResponseCode() != 0) {
            ((BillingManager) this.holder).finishQuery();
            BillingManager BillingManager = (BillingManager) this.holder;
            BillingManager.isProcessing = false;
            if (BillingManager.inAppDetails == null) {
                BillingManager.inAppDetails = Collections.synchronizedList(new ArrayList());
            }

            synchronized (((BillingManager) this.holder).inAppDetails) {
                ((BillingManager) this.holder).inAppDetails.clear();
            }
            HashMap hashMap = ((BillingManager) this.holder).productDetailsMap;
            if (hashMap != null && hashMap.size() > 0) {
                ((BillingManager) this.holder).productDetailsMap.clear();
            }
            BillingListener billingListener = ((BillingManager) this.holder).callback;
            if (billingListener != null) {
                String str = (String) this.secondary;
                StringBuilder sb = new StringBuilder();
                sb.append("Flow: queryInventory() \n> queryProductDetailsAsync()\n> Action_Type: ");
                sb.append((SyncTrigger) this.primary);
                sb.append("\n> Plan Type: ");
                sb.append(str);
                sb.append("\n> BillingResult ResponseCode: ");
                sb.append(billingResult.getResponseCode());
                sb.append("\n> BillingResult DebugMessage: ");
                sb.append(billingResult.getDebugMessage());
                billingListener.onProductsError(sb.toString(), (SyncTrigger) this.primary);
                return;
            }
            return;
        }
        List list3 = (List) WorkResult.fetchedProducts;
        BillingManager BillingManager = (BillingManager) this.holder;
        if (BillingManager.inAppDetails == null) {
            BillingManager.inAppDetails = Collections.synchronizedList(new ArrayList());
        }
        BillingManager BillingManager3 = (BillingManager) this.holder;
        if (BillingManager3.inAppDetails != null) {
            // Clears only when subscriptions are not included or not yet queried, i.e. on the
            // first (in-app) leg; the subscription leg appends. Example: in-app returns 2
            // products, so the list holds 2 and the subs query runs; subs returns 3, nothing is
            // cleared, and the list holds 5 when delivered.
            if (!BillingManager3.includesSubscriptions() || (((BillingManager) this.holder).includesSubscriptions() && !((BillingManager) this.holder).subsQueried)) {

                synchronized (((BillingManager) this.holder).inAppDetails) {
                    ((BillingManager) this.holder).inAppDetails.clear();
                }
            }

            synchronized (((BillingManager) this.holder).inAppDetails) {
                ((BillingManager) this.holder).inAppDetails.addAll(list3);
            }
        }
        // Delivery happens only after every leg is done: either no subscriptions were requested or
        // the subscription leg was already issued.
        if (!((BillingManager) this.holder).includesSubscriptions() || ((BillingManager) this.holder).subsQueried) {
            ((BillingManager) this.holder).finishQuery();
            BillingManager BillingManager4 = (BillingManager) this.holder;
            BillingManager4.isProcessing = false;
            List list4 = BillingManager4.inAppDetails;
            SyncTrigger requestParams = (SyncTrigger) this.primary;
            // An empty combined list ends here without calling the listener.
            if (list4 == null || list4.size() == 0) {
                return;
            }

            if (BillingManager4.productDetailsMap == null) {
                BillingManager4.productDetailsMap = new HashMap();
            }
            // Indexes products by `productId`. A later product with the same id replaces an
            // earlier one, null entries are skipped, and existing map entries are kept unless
            // overwritten.
            while (i < list4.size()) {
                ProductSubscription productSubscription = (ProductSubscription) list4.get(i);
                if (productSubscription != null) {
                    String str2 = productSubscription.productId;
                    BillingManager4.productDetailsMap.put(str2, productSubscription);
                }
                i++;
            }

            // The listener receives a synchronized copy, so later changes to `inAppDetails` do not
            // alter the delivered list.
            List synchronizedList = Collections.synchronizedList(new ArrayList(list4));
            BillingListener billingListener2 = BillingManager4.callback;
            if (billingListener2 != null) {
                billingListener2.onProductsLoaded(synchronizedList, requestParams);
            }
            return;
        }
        // Subscriptions are still to be queried before the result is delivered.
        BillingManager BillingManager5 = (BillingManager) this.holder;
        // `subsQueried` is set before the query, so the response to it takes the delivery branch
        // instead of querying again.
        BillingManager5.subsQueried = true;
        BillingManager5.queryProductDetails(this.flag, "subs", BillingManager5.subsSkuList, (SyncTrigger) this.primary);
    }

    // Per entry: 1 = became active, 2 = became inactive, 0 = unchanged.
    public final int[] consumeChangeStates() {
        synchronized (this) {
            // Returns null unless `flag` was set since the previous consumption.
            if (!this.flag) {
                return null;
            }
            long[] jArr = (long[]) this.primary;
            int i = 0;
            // `primary` holds per-entry counts, `secondary` the active state seen at the last
            // call, and `holder` the reused result array; the last two need at least as many slots
            // as `primary`. Example: counts {3, 0} with previous {false, true} give {1, 2}, and
            // previous becomes {true, false}.
            for (long j : jArr) {
                int i2 = i + 1;
                boolean z = j > 0;
                boolean[] zArr = (boolean[]) this.secondary;
                if (z != zArr[i]) {
                    ((int[]) this.holder)[i] = !z ? 2 : 1;
                } else {
                    ((int[]) this.holder)[i] = 0;
                }
                zArr[i] = z;
                i = i2;
            }
            this.flag = false;
            // A clone is returned because `holder` is overwritten on the next call.
            return ((int[]) this.holder).clone();
        }
    }

    /**
     * `secondary` is the `ProductParams` list, which must be non-empty with no nulls or
     * `IllegalArgumentException` is thrown. `primary` is the account id, `holder` the
     * `UpgradeParams`, and `flag` the personalized-offer setting.
     */
    public final PurchaseFlowParams build() {
        ArrayList arrayList = (ArrayList) this.secondary;
        if (arrayList == null || arrayList.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        ArrayList arrayList2 = (ArrayList) this.secondary;
        if (arrayList2 != null) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                if (((ProductParams) it.next()) == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }
        }
        PurchaseFlowParams flowParams = new PurchaseFlowParams();
        // True when the first product's JSON has a non-empty `packageName`; `optString` yields an
        // empty string when the key is absent.
        flowParams.hasPackageName = !((ProductParams) ((ArrayList) this.secondary).get(0)).productDetails.json.optString("packageName").isEmpty();
        flowParams.accountId = (String) this.primary;
        UpgradeParams upgradeParams = (UpgradeParams) this.holder;
        boolean isEmpty = true ^ TextUtils.isEmpty(upgradeParams.oldPurchaseToken);
        boolean isEmpty2 = TextUtils.isEmpty(null);
        if (isEmpty && !isEmpty2) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // Proceeds when the upgrade parameters are marked optional or carry an old purchase token;
        // otherwise the exception below reports the missing upgrade information.
        if (upgradeParams.optional || isEmpty || !isEmpty2) {
            ViewState viewState = new ViewState(1);
            viewState.token = upgradeParams.oldPurchaseToken;
            flowParams.updateParams = viewState;
            flowParams.oldDetailsList = new ArrayList();
            flowParams.personalizedOffer = this.flag;
            ArrayList arrayList3 = (ArrayList) this.secondary;
            // The product list is frozen into an `ImmutableList` copy, so later edits to the
            // builder's list do not reach the params.
            flowParams.productParamsList = arrayList3 != null ? ImmutableList.copyOf(arrayList3) : ImmutableList.of();
            return flowParams;
        }
        throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
    }

    /**
     * Only the entry's current editor may call this; any other caller gets
     * `IllegalStateException`. For a not-yet-readable entry, slot 0 is marked written, and
     * `mkdirs` makes sure the cache directory exists before the caller writes the returned file.
     */
    public final File getFile() {
        File file;
        DiskCacheStore diskCacheStore = (DiskCacheStore) this.holder;
        synchronized (diskCacheStore) {
            CacheEntry cacheEntry = (CacheEntry) this.primary;
            if (cacheEntry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!cacheEntry.readable) {
                ((boolean[]) this.secondary)[0] = true;
            }
            file = cacheEntry.files[0];
            diskCacheStore.directory.mkdirs();
        }
        return file;
    }

    /**
     * Runs once, with `flag` marking it done. The stored setting goes into `secondary`; when there
     * is none, an `AutoInitHandler` is subscribed on the event bus's default executor.
     */
    public final void ensureInitialized() {
        synchronized (this) {
            if (this.flag) {
                return;
            }
            this.secondary = readAutoInitSetting();
            if (((Boolean) this.secondary) == null) {
                AutoInitHandler autoInitHandler = new AutoInitHandler(14);
                EventBus eventBus = (EventBus) this.primary;
                eventBus.subscribe(eventBus.defaultExecutor, autoInitHandler);
            }
            this.flag = true;
        }
    }

    /**
     * Builds the Glide registry from the Glide instance, module list and `holder`. `flag` rejects
     * re-entry during the build, and it is reset in `finally` together with the trace section,
     * even if creation throws.
     */
    @Override
    public final Object get() {
        if (this.flag) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        KotlinIntrinsics.beginTraceSection("Glide registry");
        this.flag = true;
        try {
            return ImportDialogs.createRegistry((com.bumptech.glide.Glide) this.primary, (List) this.secondary, (KotlinIntrinsics) this.holder);
        } finally {
            this.flag = false;
            Trace.endSection();
        }
    }

    /**
     * An explicit setting from preferences or the manifest wins; with none, the Firebase app's
     * data-collection default decides. The method shares `ensureInitialized`'s lock, so it reads
     * the initialized value.
     */
    public final synchronized boolean isAutoInitEnabled() {
        ensureInitialized();
        Boolean bool = (Boolean) this.secondary;
        return bool != null ? bool.booleanValue() : FirebaseApp.getInstance().isDataCollectionDefaultEnabled();
    }

    /**
     * The preferences value takes precedence over manifest meta-data. Returns null when neither
     * exists or the package lookup fails.
     */
    public final Boolean readAutoInitSetting() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false);
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
            // treated as no setting
        }
        return null;
    }

    /**
     * Forwards first. Then, if a track of a type other than 3 or 5 was requested, it marks each
     * cached text wrapper as ended.
     */
    @Override
    public final void endTracks() {
        SparseArray sparseArray = (SparseArray) this.holder;
        ((OutputSink) this.primary).endTracks();
        if (this.flag) {
            for (int i = 0; i < sparseArray.size(); i++) {
                ((TextTrackOutput) sparseArray.valueAt(i)).tracksEnded = true;
            }
        }
    }

    /**
     * Posts a `DeferredTask` only while `flag` is set, then clears it, so repeated calls post once
     * until `flag` is set again.
     */
    public void dispatchPending() {
        TaskQueue taskQueue = (TaskQueue) this.holder;
        if (!this.flag) {
            return;
        }
        taskQueue.post(new DeferredTask(this, 4));
        this.flag = false;
    }

    /**
     * Stops any running animation and fling first, so `secondary` holds one animator at a time. It
     * then runs a 400 ms decelerating animation from `from` to `to`, and the listener (mode 0)
     * gets both frame updates and lifecycle events.
     */
    public void startXAnimation(float from, float to) {
        stopAll();
        this.secondary = ValueAnimator.ofFloat(from, to);
        ScrollAnimationListener listener = new ScrollAnimationListener(this, 0);
        ((ValueAnimator) this.secondary).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) this.secondary).addUpdateListener(listener);
        ((ValueAnimator) this.secondary).addListener(listener);
        ((ValueAnimator) this.secondary).setDuration(400L);
        ((ValueAnimator) this.secondary).start();
    }

    /**
     * Same as the x variant, but the listener uses mode 1.
     */
    public void startYAnimation(float from, float to) {
        stopAll();
        this.secondary = ValueAnimator.ofFloat(from, to);
        ScrollAnimationListener listener = new ScrollAnimationListener(this, 1);
        ((ValueAnimator) this.secondary).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) this.secondary).addUpdateListener(listener);
        ((ValueAnimator) this.secondary).addListener(listener);
        ((ValueAnimator) this.secondary).setDuration(400L);
        ((ValueAnimator) this.secondary).start();
    }

    /**
     * Animates the zoom factor from `zoomFrom` to `zoomTo` over 400 ms and passes the center point
     * to the listener.
     */
    public void startZoomAnimation(float centerX, float centerY, float zoomFrom, float zoomTo) {
        stopAll();
        ValueAnimator animator = ValueAnimator.ofFloat(zoomFrom, zoomTo);
        this.secondary = animator;
        animator.setInterpolator(new DecelerateInterpolator());
        ZoomAnimationListener listener = new ZoomAnimationListener(this, centerX, centerY);
        ((ValueAnimator) this.secondary).addUpdateListener(listener);
        ((ValueAnimator) this.secondary).addListener(listener);
        ((ValueAnimator) this.secondary).setDuration(400L);
        ((ValueAnimator) this.secondary).start();
    }

    /**
     * Type-3 requests get one `TextTrackOutput` per id, created on first request around the
     * wrapped sink's track, so a repeated id returns the same wrapper. Other types go straight to
     * the wrapped sink. `flag` records that a type other than 3 and 5 was seen.
     */
    @Override
    public final androidx.media3.extractor.TrackOutput track(int i, int i2) {
        SparseArray sparseArray = (SparseArray) this.holder;
        OutputSink outputSink = (OutputSink) this.primary;
        if (i2 != 3 && i2 != 5) {
            this.flag = true;
        }
        if (i2 != 3) {
            return outputSink.track(i, i2);
        }
        TextTrackOutput existing = (TextTrackOutput) sparseArray.get(i);
        if (existing != null) {
            return existing;
        }
        TextTrackOutput textTrackOutput = new TextTrackOutput(outputSink.track(i, i2), (CueParserFactory) this.secondary);
        sparseArray.put(i, textTrackOutput);
        return textTrackOutput;
    }

    /**
     * Cancels and drops the current animator, clears `flag` and force-finishes the scroller;
     * `holder` must already hold the `OverScroller`.
     */
    public void stopAll() {
        ValueAnimator animator = (ValueAnimator) this.secondary;
        if (animator != null) {
            animator.cancel();
            this.secondary = null;
        }
        this.flag = false;
        ((OverScroller) this.holder).forceFinished(true);
    }

    /**
     * `flag` marks a task in flight. While it is set, new work is queued; otherwise this call
     * claims the slot and dispatches outside the lock, so the executor call runs without holding
     * it.
     */
    public void enqueue(Runnable runnable, Executor executor) {
        synchronized (this.primary) {
            if (this.flag) {
                ((ArrayDeque) this.secondary).add(new QueuedTask(runnable, executor));
                return;
            }
            this.flag = true;
        }
        dispatch(runnable, executor);
    }

    /**
     * Frees the slot when the queue is empty; otherwise it hands the next task to that task's own
     * executor, again outside the lock. Example: enqueue A, B, C; A dispatches while B and C wait,
     * and each `runNext` takes the next one until the deque is empty and `flag` clears.
     */
    public void runNext() {
        QueuedTask task;
        synchronized (this.primary) {
            if (((ArrayDeque) this.secondary).isEmpty()) {
                this.flag = false;
                return;
            }
            task = (QueuedTask) ((ArrayDeque) this.secondary).remove();
        }
        Executor executor = task.executor;
        dispatch(task.runnable, executor);
    }

    // A rejected task is skipped and the next queued one runs.
    public void dispatch(Runnable runnable, Executor executor) {
        ChainedRunnable chainedRunnable = new ChainedRunnable(this, 26, runnable, false);
        try {
            executor.execute(chainedRunnable);
        } catch (RejectedExecutionException e) {
            runNext();
        }
    }

    /**
     * Returns false, changing nothing, when the store rejects the attribute. On success the store
     * is marked dirty, and a `FlushTask` is submitted only if none is pending; if one already sits
     * in `secondary`, the call returns true without submitting another.
     */
    public final boolean tryConsume(String str, String str2) {
        synchronized (this) {
            if (!((AttributeStore) ((AtomicMarkableReference) this.primary).getReference()).putAttribute(str, str2)) {
                return false;
            }
            AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) this.primary;
            atomicMarkableReference.set((AttributeStore) atomicMarkableReference.getReference(), true);
        }
        FlushTask flushTask = new FlushTask(this, 0);
        AtomicReference atomicReference = (AtomicReference) this.secondary;
        // Loops again only when `compareAndSet` fails but the slot reads null, meaning it was
        // emptied between the two reads.
        while (!atomicReference.compareAndSet(null, flushTask)) {
            if (atomicReference.get() != null) {
                return true;
            }
        }
        ((SerialWorker) ((Analytics2) ((CrashReportStore) this.holder).sessionDir).worker).submit(flushTask);
        return true;
    }

    @Override
    public final void seekMap(SeekMapInfo seekMapInfo) {
        ((OutputSink) this.primary).seekMap(seekMapInfo);
    }

    public final void updateScrollHandle() {
        ((PdfView) this.primary).getScrollHandle();
    }

    /**
     * Writes into `identityMatrix` a rotation that leaves the y axis alone and turns within the
     * x–z plane, using `inputMatrix[8]` and `[10]` normalized to unit length. Example: `[10]`=3
     * and `[8]`=4 give length 5, so entries 0 and 10 become 0.6, entry 2 becomes 0.8 and entry 8
     * becomes -0.8.
     */
    public static void setRotationMatrix(float[] identityMatrix, float[] inputMatrix) {
        Matrix.setIdentityM(identityMatrix, 0);
        float lengthToNorth = (float) Math.sqrt((inputMatrix[10] * inputMatrix[10]) + (inputMatrix[8] * inputMatrix[8]));
        identityMatrix[0] = inputMatrix[10] / lengthToNorth;
        identityMatrix[2] = inputMatrix[8] / lengthToNorth;
        identityMatrix[8] = -(inputMatrix[8] / lengthToNorth);
        identityMatrix[10] = inputMatrix[10] / lengthToNorth;
    }

}
