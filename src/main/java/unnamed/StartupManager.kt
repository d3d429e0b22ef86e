package unnamed

import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.View
import android.view.WindowManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.io.IOException
import java.nio.Buffer

/**
 * Several behaviours depend on kind, set at construction; kind 22 and 23 select their own branches
 * and every other value takes the shared default.
 */
class StartupManager(val kind: Int) : OpenHelperFactory, BitmapResponseHandler, Fullscreen, FontRenderer, SQLiteTextInput, RequestTreeNode, MediaListPreviewEffect, AppiumClient, ShaderEffectFilter, FontBorderEvent, GpuTexture, SQLDelightResettable3, Picker, Locomotion, VideoSinkListener, SQLDelightResettable, SQLDelightResettable2 {

    /**
     * This constructor ignores both arguments and always builds kind 9.
     */
    constructor(source: ScreenSource, fragmentComponent: androidx.fragment.app.FragmentManager) : this(9)

    override fun loadData(s: String) {
        // Kind 22 stores the JSON as the font list; all other kinds replace the font JSON of
        // ObFontConfigManager.
        when (kind) {
            22 -> AbstractOption.getInstance().setFontListJson(s)
            else -> ObFontConfigManager.getInstance().fontJson = s
        }
    }

    override fun createRequestManager(glide: com.bumptech.glide.a, lifecycle: RequestLifecycle, treeNode: RequestTreeNode, context: Context): RequestManager {
        return GlideRequests(glide, lifecycle, treeNode, context)
    }
    override fun get(): Any {
        return PooledResource()
    }

    override fun onResult6(hj: ProgressEvent) {
        when (kind) {
            23 -> {
                Logger2.logWarning("ObFontConfigManager", " PRDownloader onProgress " + hj)
                // Percentage of bytes received, e.g. 512 of 2048 bytes logs 25.
                Logger2.logVerbose("ObFontConfigManager", "PRDownloader onProgress: per" + (hj.currentBytes * 100 / hj.totalBytes).toInt())

            }
            else -> {
                Logger2.logWarning("ObFontConfigManager", " PRDownloader onProgress " + hj)

            }
        }
    }

    override fun onPause() {
        Logger2.logWarning("ObFontConfigManager", " PRDownloader onPause")
    }

    override fun onCancel() {
        Logger2.logWarning("ObFontConfigManager", " PRDownloader onCancel");

    }

    override fun onError(e: Exception) {
        when (kind) {
            22 -> {
                Logger2.logError("ObFontConfigManager", "Failed to load JSON", e)

            }

            else -> {
                Logger2.logError("ObFontConfigManager", "Failed to load JSON", e)
            }
        }
    }

    override fun drawViewBitmap() {
        Logger2.logWarning("ObFontConfigManager", " PRDownloader onStartOrResume")
    }
    override fun build(): RequestOptions {
        return RequestOptions()
    }

    override fun create(ob: JsonConfig): ProfileResp {
        return ProfileResp(ob.context as Context, ob.name, ob.callback as OpenCallback, ob.primaryOption, ob.secondaryOption)
    }

    /**
     * Reports all len bytes as handled without touching the array.
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return len
    }

    /**
     * Reports all len bytes as skipped without reading them.
     */
    override fun skipBytes(a: ByteArray, off: Int, len: Int): Int {
        return len
    }

    override fun process(d: Payload) {
        // The payload itself is the thrown exception, so this never returns normally.
        throw d
    }

    override fun decode(mu: DecodedResource, n: DecodeOptions): DecodedResource {
        val buffer = ((mu.get() as AnimatedImage).holder.loader as GifFrameLoader).gifDecoder.frameData.asReadOnlyBuffer()
        // Only a writable buffer exposes its backing array directly
        val slice: ByteArraySlice? = if (!buffer.isReadOnly && buffer.hasArray()) {
            val array = buffer.array()
            val offset = buffer.arrayOffset()
            val limit = buffer.limit()
            ByteArraySlice().apply {
                this.array = array
                this.offset = offset
                this.limit = limit
            }
        } else {
            null
        }
        // The backing array is reused only when the slice covers it entirely; any offset or
        // shorter limit falls through to a copy.
        val bytes: ByteArray = if (slice != null && slice.offset == 0 && slice.limit == slice.array.size) {
            buffer.array()
        } else {
            val copy = buffer.asReadOnlyBuffer()
            // The copy is sized to the limit and read from position 0, so a buffer with limit 1000
            // gives a 1000-byte array whatever its current position.
            val result = ByteArray(copy.limit())
            (copy as Buffer).position(0)
            copy.get(result)
            result
        }
        return ByteArrayResource(bytes)
    }

    override fun onResult(o: Any?) {
        Logger2.logVerbose("ObFontConfigManager", "Result was: " + (o as Boolean?))
    }

    override fun getDefaultOptions(t: DataSource): OptionFilter {
        return NoOpFilter.INSTANCE
    }

    override fun writeToFile(o: Any, file: File, n: DecodeOptions): Boolean {
        val data = (o as DecodedResource).get() as AnimatedImage
        // An IOException is reported as false instead of being thrown.
        return try {
            ByteBufferIo.writeToFile((data.holder.loader as GifFrameLoader).gifDecoder.frameData.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            false
        }
    }

    override fun createRequest(n: DecodeOptions): CacheStrategy {
        // Every request caches the source data.
        return CacheStrategy.SOURCE
    }

    companion object {
        var instance: StartupManager? = null
        var primaryInstance: StartupManager? = null
        var secondaryInstance: StartupManager? = null

        /**
         * Created on first call with kind 14 and reused afterwards.
         */
        fun getInstance(): StartupManager? {
            if (instance == null) {
                instance = StartupManager(14)
            }
            return instance
        }

        var remoteConfig: RemoteConfigModel? = null

        val remoteConfigern: RemoteConfigModel?
            get() {
                var remoteConfigData: String? = null
                // Parsed once; while the key is missing or empty the cache stays null and the next
                // access reads the remote config again.
                if (remoteConfig == null) {
                    val manager = RemoteConfigManager.getInstance()
                    remoteConfigData = if (manager.remoteConfig != null && (manager.remoteConfig.delegate as FirebaseRemoteConfig).getString(
                            "meta_events_config"
                        ) != null && !(manager.remoteConfig.delegate as FirebaseRemoteConfig).getString("meta_events_config")
                            .isEmpty()
                    ) {
                        (manager.remoteConfig.delegate as FirebaseRemoteConfig).getString("meta_events_config")
                    } else {
                        null
                    }
                    if (remoteConfigData != null && !remoteConfigData.isEmpty()) {
                        remoteConfig = GsonProvider.getSharedGson()
                            .fromJson(remoteConfigData, RemoteConfigModel::class.java)
                    }
                }
                return remoteConfig
            }


        @JvmStatic
        fun updateScreenInfo() {
            if (WireframeRecorder.currentMode != WireframeMode.NONE) {
                // Throws IllegalArgumentException when recording is on but no application is set.
                val application = WireframeRecorder.application ?: throw IllegalArgumentException("Required value was null.")
                val mapper = WireframeRecorder.mapper
                mapper.timestamp = System.currentTimeMillis()
                val wm = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // Rotation 0 and any unknown value map to PORTRAIT.
                @Suppress("DEPRECATION") when (wm.defaultDisplay.rotation) {
                    Surface.ROTATION_90 -> mapper.orientation = ScreenOrientation2.LANDSCAPE
                    Surface.ROTATION_180 -> mapper.orientation = ScreenOrientation2.PORTRAIT_REVERSED
                    Surface.ROTATION_270 -> mapper.orientation = ScreenOrientation2.LANDSCAPE_REVERSED
                    else -> mapper.orientation = ScreenOrientation2.PORTRAIT
                }
                mapper.dirty = false
            }
        }

        @JvmStatic
        fun updateView(view: View): Boolean {
            if (WireframeRecorder.currentMode != WireframeMode.NONE) {
                val mapper = WireframeRecorder.mapper
                val cache = mapper.cache
                // Counted before the timed block; the finally below adds the elapsed time even
                // when the view is rejected early.
                RenderStats.renderCount++
                val s = System.nanoTime()
                val fromView: ViewWireframe? = run {
                    try {
                        // Popup entries are pruned and sorted only when flagged, and sorting is
                        // skipped for zero or one entry.
                        if (PopupDecorHelper.needsSort) {
                            PopupDecorHelper.needsSort = false
                            val l = PopupDecorHelper.entries
                            ListCleaner.removeWhere(l, EntryFilter.INSTANCE)
                            if (l.size > 1) {
                                ListSorter.sort(l, EntryComparator(0))
                            }
                        }

                        if (view.visibility != View.VISIBLE) {
                            // A hidden view is kept only while its visibility animation tag is
                            // true; a missing tag counts as false.
                            val isAnimated = view.getTag(R.id.sl_tag_running_visibility_animation) as? Boolean
                                    ?: false
                            if (!isAnimated) {
                                return@run null
                            }
                        }

                        // A fully transparent or excluded view yields null, which removes any
                        // cached entry below.
                        if (view.alpha == 0f || PopupDecorHelper.isExcluded(view)) {
                            return@run null
                        }

                        val layoutParams = view.layoutParams as? WindowManager.LayoutParams
                        val skeletons = ArrayList<Skeleton>()
                        // Shared coordinate buffer, overwritten on every call.
                        val absoluteViewCoordinates = PopupDecorHelper.locationBuffer
                        view.getLocationOnScreen(absoluteViewCoordinates)
                        val absoluteBoundingBox = Rect(0, 0, view.width, view.height)
                        absoluteBoundingBox.offset(absoluteViewCoordinates[0], absoluteViewCoordinates[1])

                        val rectToCapture = if (layoutParams != null && (layoutParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND && layoutParams.dimAmount > 0f) {
                            // A dimming window covers everything behind it
                            val dimRect = Rect(absoluteViewCoordinates[0], absoluteViewCoordinates[1], Integer.MAX_VALUE, Integer.MAX_VALUE)
                            // Dim amount becomes the alpha byte of a black colour, e.g. 0.5 gives
                            // 127 shl 24 = 0x7F000000.
                            val dimColor = ((layoutParams.dimAmount * 255f).toInt() shl 24)

                            // MIN_VALUE and MAX_VALUE edges mark an unbounded rect;
                            // publishWireframe replaces them with the root bounds. The last
                            // argument is true only for a fully opaque dim.
                            CommonUtils.addIfNotNull(skeletons, Skeleton(ShapeType.GENERAL, ColorGrid(dimColor), Rect(Int.MIN_VALUE, Int.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE), null, null, layoutParams.dimAmount == 1.0f))

                            dimRect
                        } else {

                            (Rect(absoluteBoundingBox))
                        }
                        val skeleton = PopupDecorHelper.dispatchPosition(view, absoluteBoundingBox, absoluteBoundingBox, 1.0f, 1.0f)
                        val label = ViewLabels.labelOf(view)
                        val extraSkeletons = if (skeletons.isEmpty()) null else skeletons
                        val viewSkeletons = listOf(skeleton)
                        val description = CommonUtils.describe(view)
                        return@run ViewWireframe(label, rectToCapture, extraSkeletons, viewSkeletons, description)
                    } finally {
                        RenderStats.renderTimeNanos += System.nanoTime() - s
                    }
                }

                val parea = cache[view]
                // Only a changed result touches the cache and marks the mapper dirty; an equal
                // result leaves both as they were.
                val isDifferent = parea != fromView
                if (isDifferent) {
                    if (fromView != null) {
                        cache[view] = fromView
                    } else {
                        cache.remove(view)
                    }
                    // The offset was derived from this entry, so it is reset and recomputed from
                    // the next root.
                    if (parea === mapper.current) {
                        mapper.offset.set(0, 0)
                        mapper.current = null
                    }
                    val r = mapper.activeSet
                    if (parea != null) r.remove(parea)
                    mapper.dirty = true
                }

                if (WireframeRecorder.currentMode == WireframeMode.WIREFRAME_SCREENSHOT) {
                    val pending = WireframeRecorder.screenshotRenderer.pendingViews
                    SupportFunctions.removeMatching(pending, MatchesView(view))
                    CommonUtils.addIfNotNull(pending, PendingCapture(fromView, view))
                }

                if (fromView != null) {
                    val visible = BooleanHolder()
                    visible.element = true
                    SupportFunctions.forEachNode(fromView, VisibilityVisitor(visible))
                    // True unless the visibility visitor clears the flag; when recording is off or
                    // the view yields nothing, the result is true.
                    return visible.element
                }
            }
            return true
        }

        @JvmStatic
        fun checkPendingEntries() {
            val birther = Birther.st
            // Returns normally only when Birther.st exists with no entries; a null value throws at
            // the !! and any entry throws ClassCastException.
            if (birther == null || birther.entries.isNotEmpty()) {
                val entries = birther!!.entries
                if (entries.size != 0) {
                    entries[0]!!
                    throw ClassCastException()
                }
            }
        }

        /**
         * Joins all cached [ViewWireframe]s into one wireframe, passes it to the listeners
         * and, outside the plain wireframe mode, to the screenshot pipeline.
         */
        @JvmStatic
        fun publishWireframe() {
            if (WireframeRecorder.currentMode != WireframeMode.NONE) {
                val mapper = WireframeRecorder.mapper
                val cache = mapper.cache
                val sortedAndSimplifiedCache = CommonUtils.sortByWindowType(cache.map { entry -> Pair(entry.key, entry.value) })
                // After sorting by window type the first entry is the root; with an empty cache
                // nothing is shifted.
                val rootView = sortedAndSimplifiedCache.firstOrNull()
                var scheduled = false
                if (rootView != null) {
                    val viewRect: Rect = if (mapper.activeSet.contains(rootView)) {
                        // An active root rect is already shifted, so undoing the offset gives back
                        // screen coordinates.
                        if (mapper.offset.x == 0 && mapper.offset.y == 0) {
                            rootView.rect
                        } else {
                            Rect(rootView.rect).apply { offset(-mapper.offset.x, -mapper.offset.y) }
                        }
                    } else {
                        // A new root moves to the origin, e.g. a root at (0, 63) sets the offset
                        // to (0, -63).
                        mapper.offset.set(-rootView.rect.left, -rootView.rect.top)
                        mapper.current = rootView
                        rootView.rect
                    }

                    // Unbounded edges take the bounds of the root view
                    val rootLeft = viewRect.left
                    val rootTop = viewRect.top
                    val rootRight = viewRect.right
                    val rootBottom = viewRect.bottom

                    sortedAndSimplifiedCache.forEach { view ->
                        view.skeletons?.forEach { Skeleton ->
                            Skeleton.rect.let { it ->
                                if (it.left == Int.MIN_VALUE) it.left = rootLeft
                                if (it.top == Int.MIN_VALUE) it.top = rootTop
                                if (it.right == Int.MAX_VALUE) it.right = rootRight
                                if (it.bottom == Int.MAX_VALUE) it.bottom = rootBottom
                            }
                        }
                        view.rect.let { if (it.left == Int.MIN_VALUE) it.left = rootLeft;if (it.top == Int.MIN_VALUE) it.top = rootTop; if (it.right == Int.MAX_VALUE) it.right = rootRight; if (it.bottom == Int.MAX_VALUE) it.bottom = rootBottom }
                    }

                    // A zero offset means the root already sits at the origin, so nothing needs
                    // shifting.
                    if (mapper.offset.x != 0 || mapper.offset.y != 0) {
                        val traverseViewTreeFun = OffsetAdjuster(mapper)
                        sortedAndSimplifiedCache.forEach { View ->
                            if (!mapper.activeSet.contains(View)) {
                                // Shift views that are not active yet by the current offset
                                View.rect.offset(mapper.offset.x, mapper.offset.y)
                                View.skeletons?.forEach { traverseViewTreeFun.invoke(it) }
                                SupportFunctions.forEachNode(View, OffsetVisitor(mapper, traverseViewTreeFun))
                                // Marking the view active keeps it from being shifted twice on
                                // later publishes.
                                mapper.activeSet.add(View)
                            }
                        }
                    }
                }

                val stats = WireframeStats(
                    renderAvgMs = RenderStats.renderTimeNanos / 1_000_000f,
                    numberOfRenders = RenderStats.renderCount,

                    treeAvgMs = RenderStats.treeTimeNanos / 1_000_000f,
                    numberOfTreeTraversals = RenderStats.treeCount,

                    renderWireframeAvgMs = RenderStats.wireframeTimeNanos / 1_000_000f,
                    numberOfWireframeRenders = RenderStats.wireframeCount,

                    avgObjectsPerWireframe = RenderStats.objectsPerWireframe / 1_000_000f,
                    numberObjectsPerWireframe = RenderStats.objectCount,
                    numberOfFramesWithCalledRequestLayout = RenderStats.requestLayoutFrames
                )
                // Counters restart so each publish reports only the work since the previous one.
                RenderStats.renderTimeNanos = 0L
                RenderStats.renderCount = 0
                RenderStats.treeTimeNanos = 0L
                RenderStats.treeCount = 0
                RenderStats.wireframeTimeNanos = 0L
                RenderStats.wireframeCount = 0
                RenderStats.objectsPerWireframe = 0F
                RenderStats.objectCount = 0
                RenderStats.requestLayoutFrames = 0
                val now = mapper.timestamp
                // Copied so later edits to the root rect do not change the scene; an empty cache
                // gives an empty Rect.
                val rootRect = sortedAndSimplifiedCache.firstOrNull()?.rect?.let { Rect(it) } ?: Rect()
                val orientation = mapper.orientation
                val semanticMode = DisplayMode.DEVICE
                val windows = listOf(Scene(id = "1", timestamp = now, mainActivity = rootRect, orientation = orientation, mode = semanticMode, views = sortedAndSimplifiedCache))
                val wireframe = WorkQueue(windows)


                val tracker = mapper.tracker
                val isDifferent = mapper.dirty
                // With no visible root, capture state is cleared and nothing is submitted or sent
                // to listeners.
                if (windows.first().mainActivity.isEmpty) {
                    WireframeRecorder.viewTracker.active = false
                    tracker.editor = null
                    tracker.queue = null
                    tracker.root.reset()
                    return
                }
                // Submits unless a capture is queued with no pending follow-up.
                if (tracker.queue == null || tracker.pending != null) {
                    WireframeRecorder.frameBuffer.submit(wireframe, tracker.editor != null && tracker.pending == null)
                }

                // Listeners hear only about wireframes that updateView marked as changed.
                if (isDifferent) {
                    WireframeRecorder.listeners.forEach { listener -> listener.onNewWireframe(wireframe, stats) }
                }

                if (WireframeRecorder.currentMode != WireframeMode.WIREFRAME) {
                    // The first wireframe is only kept as the editor; capture starts on the next
                    // publish.
                    if (tracker.editor == null) {
                        WireframeRecorder.viewTracker.active = true
                        tracker.editor = wireframe
                        return
                    }
                    if (tracker.queue == null) {
                        val textToRender = WireframeRecorder.screenshotRenderer
                        textToRender.screenMasks = WireframeRecorder.sessionState?.onScreenMasksRequested()


                        tracker.queue = wireframe

                        // Signals that a capture has started before the worker is handed the task.
                        tracker.root.captureSignal.move(1)

                        val executor = textToRender.executor
                        val canCapture = CanCapture(textToRender)
                        val action = CaptureAction(textToRender, wireframe)
                        val task = CaptureTask(canCapture, action)
                        val worker = executor.worker
                        // Hand the task to the capture thread only when it is idle
                        synchronized(worker.lock) {
                            val busy = synchronized(worker.lock) {
                                worker.isAlive && worker.busy.get()
                            }
                            // The task is handed over only if the worker is idle and capture is
                            // allowed; otherwise scheduled stays false.
                            if (!busy && canCapture.invoke()) {
                                worker.task = task
                                (worker.lock as java.lang.Object).notifyAll()
                                scheduled = true
                            }
                        }
                        WireframeRecorder.viewTracker.active = scheduled
                        // Clearing both slots lets the next publish start a fresh capture.
                        if (!scheduled) {
                            tracker.editor = null
                            tracker.queue = null
                            return
                        }
                    } else if (tracker.pending == null) {
                        WireframeRecorder.viewTracker.active = false
                        tracker.pending = wireframe
                        tracker.root.reset()
                    }
                }
            }
        }

        @JvmStatic
        fun collectPurchaseIds(purchaseFeedback: MarketplaceResponse?): ArrayList<String> {
            GsonProvider.getPlainGson().toJson(purchaseFeedback)
            // A set drops duplicate ids, so the returned order does not follow the response.
            val lstPurchases: HashSet<String> = HashSet<String>()
            if (purchaseFeedback != null && purchaseFeedback.marketplaceObjs != null) {
                if (purchaseFeedback.marketplaceObjs.isNotEmpty()) {
                    for (purchase in purchaseFeedback.marketplaceObjs) {
                        val currentPurchaseId = purchase.purchaseId
                        // Null and blank ids are skipped; a null response or list yields an empty
                        // result.
                        if (currentPurchaseId != null && currentPurchaseId.trim()
                                .isNotEmpty()
                        ) {
                            lstPurchases.add(currentPurchaseId)
                        }
                    }
                }
            }

            val returnPurchases = ArrayList<String>(lstPurchases)

            return returnPurchases
        }
    }
}
