/*
 * A multi-purpose callback whose integer type picks what payload holds and which of its many
 * listener methods make sense. Each override casts payload to the object it expects, so a method
 * only works on an instance built with the matching payload. Some methods treat payload as a data
 * structure: a linked list kept sorted by order, a map of chunk indexes, or a content-info
 * builder. Others forward events to a UI host or service object held in payload. The companion
 * keeps lazily created shared instances, plus helpers that run a callable as a task and turn a
 * bundle into JSON.
 */
package unnamed

import android.content.ClipData
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.ContentInfo
import androidx.core.view.ContentInfoCompat
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_common.zza
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

open class ResultCallback6 : WindowInsetsListener, SearchCallback, ActionListener2, BundleEventListener, ResultCallback, ListCallback4, ListObserver, Observer, FileProgressCallback, SuccessContinuation<Any?, Any?>, LayoutSource, ResultHandler, ConfirmDialogListener, ResultListener4, LoadCallback {
    /**
     * Set once at construction. Only onClick and toString branch on it; every other method depends
     * on the runtime class of payload instead.
     */
    val type: Int
    /**
     * Its class depends on the constructor used, and a cast in any method throws when it doesn't
     * match. accept, addAllEntries, insertSortedEntry and loadFreeTrialConfig can replace it after
     * construction.
     */
    var payload: Any? = null

    @JvmOverloads
    constructor(i: Int) {
        type = i
        // Each type gets a fresh payload. Type 9 starts null so the linked-list methods create the
        // list lazily, 10 gets the map used by putIfAbsentByKey and buildSkeletonArrays, 17 a
        // concurrent map with initial capacity 16, and any unlisted type a HashSet.
        when (i) {
            9 -> payload = null
            15 -> payload = HeaderCache(3)
            10 -> payload = LinkedHashMap<Any, Any>()
            16 -> {
                // Builds a Handler on the main looper that posts asynchronous messages. API 28 and
                // up go through the factory helper; older releases call the (Looper, Callback,
                // boolean) constructor by reflection with true as the last argument.
                val looper = Looper.getMainLooper()
                payload = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(looper)
                } else {
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                            .newInstance(looper, null, java.lang.Boolean.TRUE)
                    } catch (e: IllegalAccessException) {
                        // When the constructor can't be found, reached or instantiated, fall back
                        // to a plain Handler on the same looper.
                        Handler(looper)
                    } catch (e: InstantiationException) {
                        Handler(looper)
                    } catch (e: NoSuchMethodException) {
                        Handler(looper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor itself is rethrown unwrapped
                        // when it is a RuntimeException or Error and wrapped otherwise, so real
                        // failures are not swallowed by the fallback.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
            }

            17 -> payload = ConcurrentHashMap<Any, Any>(16)
            else -> payload = HashSet<Any>()
        }
    }

    constructor(looper: Looper) {
        // getLooperInstance is the only caller shown, passing the looper of its dedicated handler
        // thread.
        type = 1
        payload = zza(looper)
    }

    constructor(i: Int, z: Boolean) {
        // Leaves payload null; getTemplateInstance fills it in right after.
        type = i
    }

    constructor(z: Boolean) {
        type = 5
        // The flag is held in an AtomicBoolean rather than as a plain value.
        payload = AtomicBoolean(z)
    }

    constructor(clipData: ClipData, i: Int) {
        // setUri, setExtras, setFlags and build all cast payload to ContentInfo.Builder, so they
        // only work on instances made by this constructor.
        type = 12
        payload = ContentInfo.Builder(clipData, i)
    }

    constructor(obj: Any?, i: Int) {
        // Generic form: the caller supplies both the type code and the payload.
        type = i
        payload = obj
    }

    override fun accept(result: EventSink) {
        // Replaces payload with the sink that onEvent later forwards to.
        payload = result
    }

    fun setUri(uri: Uri?) {
        (payload as ContentInfo.Builder).setLinkUri(uri)
    }

    fun build(): ContentInfoCompat {
        // Builds a ContentInfo from everything set on the builder so far and wraps it for the
        // caller.
        return ContentInfoCompat.toContentInfoCompat((payload as ContentInfo.Builder).build())
    }

    override fun onIntChanged(i: Int) {
    }

    override fun onSuccess(arrayList: ArrayList<*>) {
        // Merges incoming results into the editor's font list, then rebuilds filteredFonts from
        // the current search text and toggles the empty view.
        val b = payload as FontEditor
        val k = b.allFonts
        if (!arrayList.isEmpty()) {
            for (i in 0 until arrayList.size) {
                // A font with isOffline equal to 0 is kept only once successfullyDownloaded is
                // true; any other value is added unconditionally. Nothing here checks whether the
                // font is already in the list.
                if ((arrayList[i] as FontCatalog).isOffline.toInt() == 0) {
                    if ((arrayList[i] as FontCatalog).successfullyDownloaded) {
                        k.add(arrayList[i] as FontCatalog)
                    }
                } else {
                    k.add(arrayList[i] as FontCatalog)
                }
            }
        }
        // When the merged list is empty, or filteredFonts is null, nothing is filtered or
        // refreshed.
        if (k != null && !k.isEmpty()) {
            val h: RecyclerView.Adapter<*>?
            Collections.sort(k, SortComparator(15))
            val j = b.filteredFonts
            if (j != null) {
                j.clear()
                val list = ArrayList<FontCatalog>()
                val g = b.searchQuery
                // Null or empty search text skips filtering, and the else branch shows the whole
                // sorted list.
                if (g != null && g != "") {
                    val text = b.searchQuery?.lowercase(Locale.getDefault())
                    var strArr: Array<String>? = null
                    // A query containing a space is split on single spaces and trailing empty
                    // pieces are dropped. For example, "open sans" gives ["open", "sans"], and a
                    // font matches when its lowercased name contains any trimmed word.
                    if (b.searchQuery?.contains(" ") == true) {
                        strArr = text?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                    }
                    if (b.searchQuery?.length == 0) {
                        b.filteredFonts?.addAll(k)
                    } else {
                        val it = k.iterator()
                        while (it.hasNext()) {
                            val yd = it.next()
                            if (yd != null) {
                                if (strArr != null && strArr.isNotEmpty()) {
                                    for (str in strArr) {
                                        if (str.isNotEmpty() && yd.name.lowercase(Locale.getDefault()).contains(
                                                str.trim { it3 -> it3 <= ' ' })
                                        ) {
                                            list.add(yd)
                                            break
                                        }
                                    }
                                } else if (yd.name != null && yd.name?.isNotEmpty() == true && text != null && text.isNotEmpty() && yd.name?.lowercase(
                                        Locale.getDefault()
                                    )?.contains(text) == true
                                ) {
                                    list.add(yd)
                                }
                            }
                        }
                        // Word matches whose name also contains the full phrase move into
                        // filteredFonts first, so whole-phrase hits come before partial ones, and
                        // the remaining matches are appended after them.
                        if (strArr != null && list.size > 0) {
                            var i2 = 0
                            while (i2 < list.size) {
                                if (list[i2] != null && list[i2].name.lowercase(Locale.getDefault())
                                        .contains(text!!)
                                ) {
                                    b.filteredFonts?.add(list[i2])
                                    list.removeAt(i2)
                                }
                                i2++
                            }
                        }
                        if (list.size > 0) {
                            b.filteredFonts?.addAll(list)
                        }
                    }
                    h = b.adapter
                    h?.notifyDataSetChanged()
                    // A null filteredFonts counts as non-empty here. If either view is missing,
                    // the method returns without touching visibility; otherwise matches show the
                    // list and no matches show the empty view.
                    if (b.filteredFonts?.isEmpty() != true) {
                        val view = b.emptyView
                        if (view == null || b.fontListView == null) {
                            return
                        }
                        view.visibility = View.GONE
                        b.fontListView?.visibility = View.VISIBLE
                    } else {
                        val view2 = b.emptyView
                        if (view2 == null || b.fontListView == null) {
                            return
                        }
                        view2.visibility = View.VISIBLE
                        b.fontListView?.visibility = View.GONE
                    }
                } else {
                    b.filteredFonts?.addAll(k)
                    h = b.adapter
                    h?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onIndexChanged(i: Int) {
    }

    override fun onProgressChanged(i: Int, f: Float) {
    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (type) {
            7 -> {
                // Both branches act only on the positive button; any other button does nothing.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    ((payload as SignInManager)).retainSession = true
                    (payload as SignInManager).startNetworkSignIn()
                }
            }
            else -> {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    // Stores true under the confirmation key, committed asynchronously by apply,
                    // before letting the editor continue.
                    val uy = AbstractOption.getInstance()
                    val b = java.lang.Boolean.TRUE
                    Logger2.debug("ObFontSessionManager", "KeyIsShowConfirmation changed to: $b")
                    (uy.second as SharedPreferences.Editor).putBoolean("ob_font_is_confirmation", true)
                    (uy.second as SharedPreferences.Editor).apply()
                    val b1 = payload as ObFontCustomFragment
                    b1.openFilePicker()
                }
            }
        }
    }

    override fun get(): Any {
        // Unwraps the holder's value as a ViewState and returns it in a new ViewStateHolder on
        // every call.
        val a1 = (payload as Holder).value as ViewState
        return ViewStateHolder(a1)
    }

    override fun onComplete() {
        // Advances the host's progress, clamps it at 100, and mirrors it to the indicator and the
        // percent label.
        val b = payload as JournalEditorLauncher
        if (AppUtils2.isContextAlive(b.activity)) {
            b.onImageFinished(true)
        }
        val t = b.imageDoneCount
        // When imageDoneCount is 0 and totalImages is nonzero, progress jumps by 100, so from any
        // non-negative value it lands on 100. Every other case adds progressStep: 95 plus a step
        // of 10 gives 105, which is clamped to 100. The label shows the truncated int, so 42.7 is
        // shown as "42%".
        if (t == 0) {
            if (b.totalImages != 0) {
                val f = b.progressValue + 100.0f
                if (f > 100.0f) {
                    b.progressValue = 100.0f
                } else {
                    b.progressValue = f
                }
                val i = b.progressValue.toInt()
                val valueOf = i.toString() + ""
                val a1 = b.progressBar
                a1?.setProgress(i)
                val textView = b.progressText
                textView?.text = "$valueOf%"
            } else {
                val f2 = b.progressStep + b.progressValue
                if (f2 > 100.0f) {
                    b.progressValue = 100.0f
                } else {
                    b.progressValue = f2
                }
                val i = b.progressValue.toInt()
                val valueOf2 = i.toString() + ""
                val a2 = b.progressBar
                a2?.setProgress(i)
                val textView2 = b.progressText
                textView2?.text = "$valueOf2%"
            }
        } else {
            val f3 = b.progressStep + b.progressValue
            if (f3 > 100.0f) {
                b.progressValue = 100.0f
            } else {
                b.progressValue = f3
            }
            val i = b.progressValue.toInt()
            val valueOf3 = i.toString() + ""
            val a3 = b.progressBar
            a3?.setProgress(i)
            val textView3 = b.progressText
            textView3?.text = "$valueOf3%"
        }
    }

    override fun onPermissionsResult(map: Any?) {
        // Turns a permission-to-granted map into the parallel arrays the fragment callback
        // expects. Granted becomes 0 and denied -1, the platform's PERMISSION_GRANTED and
        // PERMISSION_DENIED values.
        val map2 = map as Map<*, *>
        val b = payload as androidx.fragment.app.FragmentManager
        // Keys and values are read from the same map, so names and results share indexes.
        val array = map2.keys.map { it as String }.toTypedArray()
        val values = ArrayList(map2.values)
        val iArr = IntArray(values.size)
        var i = 0
        for (it in values) {
            iArr[i] = if (!(it as Boolean)) -1 else 0
            i++
        }
        // Takes the oldest pending request. If none is queued, or no fragment is found for its who
        // value, the result is dropped.
        val ms = b.C.pollFirst() as PendingFragmentRequest?
        if (ms != null) {
            val a1 = ms.who
            val b1 = ms.requestCode
            val findFragment: Fragment? = b.c.c(a1)
            if (findFragment != null) {
                findFragment.onRequestPermissionsResult(b1, array, iArr)
            }
        }
    }

    override fun onStateChanged(me: NetworkResult) {
        val b = payload as JournalEditorLauncher
        // The loading state is cleared only while the host's activity context is still valid.
        if (AppUtils2.isContextAlive(b.activity)) {
            b.onImageFinished(false)
            val b1 = me.serverError
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ResultCallback6? = null
        @JvmField
        var looperInstance: ResultCallback6? = null
        @JvmField
        var templateInstance: ResultCallback6? = null
        @JvmField
        val lock = Any()

        @JvmStatic
        fun getLooperInstance(): ResultCallback6 {
            // Creation happens under the lock, so a single handler thread is started and shared by
            // every caller.
            synchronized(lock) {
                if (looperInstance == null) {
                    val handlerThread = HandlerThread("MLHandler", 9)
                    handlerThread.start()
                    val looper = handlerThread.looper
                    looperInstance = ResultCallback6(looper)
                }
                val plumbingHandler: ResultCallback6 = looperInstance!!
                return plumbingHandler
            }
        }

        /**
         * The shared start-up config holder getInstance hands out: its payload is the onboarding
         * paywall configuration (OnboardingConfig).
         */
        @JvmField
        var configInstance: ResultCallback6? = null

        /**
         * The remote-config key of the onboarding paywall configuration. The tree doesn't name it,
         * so it stays unset and the configuration stays off (all flags false) until it is set.
         */
        @JvmField
        var onboardingConfigKey: String? = null

        /**
         * The shared start-up config holder: PlanWizApplication loads it at start (initialize), the
         * onboarding screen reloads it after the user's segment changed (refresh) and reads its
         * onboarding paywall configuration. Built in the config holders' form (kind 21, as
         * getTemplateInstance) with a configuration that is all off until one is loaded.
         */
        @JvmStatic
        fun getInstance(): ResultCallback6 {
            if (configInstance == null) {
                val holder = ResultCallback6(21, false)
                holder.payload = OnboardingConfig()
                configInstance = holder
            }
            return configInstance!!
        }

        @JvmStatic
        fun getTemplateInstance(): ResultCallback6 {
            if (templateInstance == null) {
                // Payload is set to a RemoteTrialConfig built from 0. Because payload is not null,
                // getOrCreateConfig on this instance returns that default and never reads remote
                // config; only an explicit loadFreeTrialConfig call replaces it.
                val sz = ResultCallback6(21, false)
                sz.payload = RemoteTrialConfig(0)
                templateInstance = sz
            }
            return templateInstance!!
        }

        @JvmStatic
        fun runAsync(callable: Callable<*>): Task<*> {
            // The completion source is handed to the runner on the shared executor, and its task
            // is returned immediately.
            val source: TaskCompletionSource<Any?> = TaskCompletionSource()
            val pt =
                ObfuscatedTaskRunner(callable, 24, source, false)
            ExecutorHolder.INSTANCE.execute(pt)
            return source.task
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, str: String?): String {
            // Builds {"name": str, "parameters": {...}} with each bundle entry under its own key.
            // For example, a bundle {a=1} named "x" gives {"name":"x","parameters":{"a":1}}.
            // org.json drops the name key when str is null.
            val jSONObject = JSONObject()
            val jSONObject2 = JSONObject()
            for (key in bundle.keySet()) {
                jSONObject2.put(key, bundle[key])
            }
            jSONObject.put("name", str)
            jSONObject.put("parameters", jSONObject2)
            return jSONObject.toString()
        }
    }

    fun addAllEntries(sz: ResultCallback6) {
        // Merges another instance's entries one by one through insertSortedEntry, so this list
        // stays ordered by info.order. The same entry objects end up in both lists; a null source
        // list leaves this instance unchanged, and a null element throws.
        if (sz.payload as LinkedList<LinkedEntry>? != null) {
            if (payload as LinkedList<LinkedEntry>? == null) {
                payload = LinkedList<LinkedEntry>()
            }
            val it = (sz.payload as LinkedList<LinkedEntry>).iterator()
            while (it.hasNext()) {
                val aVar = it.next()
                insertSortedEntry((aVar as LinkedEntry?)!!)
            }
        }
    }

    override fun onEvent(s: String?, bundle: Bundle) {
        // Without a sink set by accept, the event is dropped. Otherwise the event is serialised
        // with a fixed prefix and queued on the sink's logger, along with the milliseconds elapsed
        // since its startTime.
        val eventSink = payload as EventSink?
        if (eventSink != null) {
            try {
                val jsonString = "\$A\$:" + bundleToJson(bundle, s)
                val logger = eventSink.logger
                val elapsed = System.currentTimeMillis() - logger.startTime
                (logger.backgroundWorker.dispatcher as Dispatcher).submit(LogEventTask(logger, elapsed, jsonString))
            } catch (e: JSONException) {
                // Do not log JSONExceptions.
            }
        }
    }

    override fun onAdded(skeleton: Any?) {
        // Groups skeletons into one synthetic compose frame. A new frame node is appended when the
        // queue is empty or no frame is open; otherwise the skeleton joins the last frame.
        val hx = skeleton as Skeleton
        val b = payload as PendingQueue
        val p = b.frames
        var fh = p.lastOrNull() as QueueItem?
        if (fh == null || !b.composeFrameOpen) {
            val ch = ViewSkeletonNode(
                "", "JetpackComposeElement", Rect(), null,
                "JetpackComposeElement", false, null, 1.0f, ArrayList(), null,
                ArrayList(), "", true, false, null
            )
            fh = QueueItem(ch)
            p.add(fh)
            b.composeFrameOpen = true
        }
        val a = fh.node
        // Rect.union grows the frame to cover each skeleton, and the first union simply copies the
        // skeleton's rect into the empty starting Rect.
        a.rect.union(hx.rect)
        (a.skeletons as MutableList<Skeleton>).add(hx)
    }

    override fun onRemoved(skeleton: Any?) {
        val hx = skeleton as Skeleton
    }

    override fun create(r: ExportBatch): Loader {
        // Each call wraps the shared HeaderCache payload in a new loader; the batch argument isn't
        // used.
        return TextLoader(payload as HeaderCache, 1)
    }

    override fun onResult6(downloadProgress: ProgressEvent) {
        Logger2.logVerbose(FontDownloadFragment.TAG, " PRDownloader onProgress $downloadProgress")
        // The percentage is computed in Long before truncating to Int, so 512 of 2048 bytes gives
        // 25.
        val percent = (downloadProgress.currentBytes * 100 / downloadProgress.totalBytes).toInt()
        Logger2.debug(
            FontDownloadFragment.TAG,
            "PRDownloader onProgress: per$percent"
        )
        (payload as FontDownloadFragment).updateDownloadProgress(percent)
    }

    fun putIfAbsentByKey(y: ChunkIndex) {
        // Indexes a chunk by its first key. A chunk with no keys is ignored, and a later chunk
        // with the same first key never replaces the earlier one, so map order is the order of
        // first arrival.
        val b = payload as LinkedHashMap<Long, ChunkIndex>
        val e = y.keys
        if (e.isNotEmpty()) {
            val b1 = b.containsKey(e[0])
            if (!b1) {
                b[y.keys[0]] = y
            }
        }
    }

    override fun onCancelled() {
        // The global popup reference is cleared before the controller held in payload is
        // dismissed.
        AppContextHolder.popupController = null
        ((payload as OnboardingHolder).controller as PopupController).dismiss()
    }

    fun setExtras(bundle: Bundle?) {
        (payload as ContentInfo.Builder).setExtras(bundle)
    }

    fun setFlags(i: Int) {
        (payload as ContentInfo.Builder).setFlags(i)
    }

    override fun applyWindowInsets(
        view: View,
        tw: WindowInsetsWrapper
    ): WindowInsetsWrapper {
        // The stored value is tw when the bar fits system windows and null otherwise. Draw state
        // is recomputed and layout requested only when that value changes, and tw is returned
        // unchanged either way.
        val b = payload as AppBarLayout
        val a1 = ViewCompatHelper.viewMap
        val tw1 = if (b.fitsSystemWindows) tw else null
        if (b.f != tw1) {
            b.f = tw1
            // Drawing stays enabled only while z is non-null and topInset is positive.
            b.setWillNotDraw(!(b.z != null && b.topInset > 0))
            b.requestLayout()
        }

        return tw
    }

    override fun then(obj: Any?): Task<Any?> {
        // A null result completes immediately with null.
        val zv = obj as ResultPost?
            ?: return Tasks.forResult(null)
        val b = payload as AppContext
        val c = b.core as TextHelper
        val c1 = b.core as TextHelper
        // Prepares the helper, dispatches its reports on the background dispatcher, then completes
        // its source; trySetResult leaves an already-completed source alone.
        TextHelper.prepare(c)
        c1.reportSender.dispatch(null, c1.backgroundWorker.dispatcher as Dispatcher)
        c1.completionSource.trySetResult(null)
        return Tasks.forResult(null)
    }

    override fun onFailure() {
        // Shows the empty view and hides the list, but only when both views exist.
        Logger2.debug(FontEditor.TAG, "onFailure: ")
        val b = payload as FontEditor
        val view = b.emptyView
        if (!(view == null || b.fontListView == null)) {
            view.visibility = View.VISIBLE
            b.fontListView!!.visibility = View.GONE
        }
    }

    override fun toString(): String {
        return when (type) {
            // Type 9 prints each entry on its own line, including a trailing newline, and gives an
            // empty string before any entry has been added.
            9 -> {
                val stringBuilder = StringBuilder()
                if ((payload as LinkedList<LinkedEntry>?) == null) {
                    ""
                } else {
                    for (it in (payload as LinkedList<LinkedEntry>)) {
                        stringBuilder.append(it.toString())
                        stringBuilder.append('\n')
                    }
                    stringBuilder.toString()
                }
            }

            else -> super.toString()
        }
    }

    /**
     * Inserts before the first entry whose order is strictly larger, so equal orders keep arrival
     * order. For example, [1, 3, 3] plus 3 gives [1, 3, 3, 3], and plus 2 gives [1, 2, 3, 3].
     */
    fun insertSortedEntry(b: LinkedEntry) {
        var next: LinkedEntry
        if (payload as LinkedList<LinkedEntry>? == null) {
            payload = LinkedList<LinkedEntry>()
        }
        val listIterator = (payload as LinkedList<LinkedEntry>).listIterator()
        while (true) {
            if (!listIterator.hasNext()) {
                break
            }
            val nextIndex = listIterator.nextIndex()
            next = listIterator.next()
            if (next.info.order > b.info.order) {
                (payload as LinkedList<LinkedEntry>).add(nextIndex, b)
                // Returning straight after the insert means the open iterator is never advanced
                // again, which would otherwise throw ConcurrentModificationException.
                return
            }
        }
        (payload as LinkedList<LinkedEntry>).add(b)
    }

    /**
     * Concatenates every stored chunk's sizes, offsets, durations and keys, in map order, into one
     * chunk. Position i in each output array therefore still comes from the same source chunk.
     */
    fun buildSkeletonArrays(): ChunkIndex {
        val arrayList = ArrayList<IntArray>()
        val arrayList2 = ArrayList<LongArray>()
        val arrayList3 = ArrayList<LongArray>()
        val arrayList4 = ArrayList<LongArray>()
        for (y in (payload as LinkedHashMap<*, *>?)!!.values) {
            val c = y as ChunkIndex
            arrayList.add(c.sizes)
            arrayList2.add(c.offsets)
            arrayList3.add(c.durations)
            arrayList4.add(c.keys)
        }
        val iArr: Array<IntArray> = arrayList.toTypedArray()
        // The total is summed as a Long and checked to fit in an Int before allocating; chunks
        // with 3 and 4 sizes give an array of 7.
        var j2: Long = 0
        for (aVar: IntArray in iArr) {
            j2 += aVar.size.toLong()
        }
        val i = j2.toInt()
        Checks.checkArgument(
            "the total number of elements (%s) in the arrays must fit in an int",
            j2,
            i.toLong() == j2
        )
        val iArr4 = IntArray(i)
        var i2 = 0
        for (iArr5: IntArray in iArr) {
            System.arraycopy(iArr5, 0, iArr4, i2, iArr5.size)
            i2 += iArr5.size
        }
        val lArr2 = ChunkIndexHelper.concat(arrayList2.toTypedArray())
        val lArr3 = ChunkIndexHelper.concat(arrayList3.toTypedArray())
        val lArr4 = ChunkIndexHelper.concat(arrayList4.toTypedArray())
        return ChunkIndex(iArr4, lArr2, lArr3, lArr4)
    }

    fun containsElement(o: Any?): Boolean {
        // A linear scan comparing with equals. A null item met before a match throws
        // IllegalStateException.
        val b = payload as CollectionHolder
        var i1 = 0
        while (i1 < CollectionUtils.sizeOf(b)) {
            val skeletonElement = b.items[i1]
            i1++
            if (skeletonElement == null) {
                throw IllegalStateException(":(")
            } else if (skeletonElement == o) {
                return true
            }
        }
        return false
    }

    fun getOrCreateConfig(): RemoteTrialConfig {
        // Tries remote config on first use. If nothing usable is stored, payload stays null and
        // the cast below throws.
        if (payload as RemoteTrialConfig? == null) {
            loadFreeTrialConfig()
        }
        return payload as RemoteTrialConfig
    }

    fun loadFreeTrialConfig() {
        // A missing config store, or an empty string under the free-trial key, leaves payload
        // unchanged. A non-empty string is parsed with the shared JSON instance.
        val host = PlannerHost.getInstance()
        val s = if (host.target as CallbackRouter? != null) {
            (host.target as CallbackRouter).getString("planwiz_free_trial_config_v2")
            if (!(host.target as CallbackRouter).getString("planwiz_free_trial_config_v2").isEmpty())
                (host.target as CallbackRouter).getString("planwiz_free_trial_config_v2")
            else null
        } else null

        if (s != null && s.isNotEmpty()) {
            payload = GsonProvider.fromJson(
                JsonUtils.getInstance(),
                RemoteTrialConfig::class.java,
                s
            ) as RemoteTrialConfig
        }
    }

    /** Loads the onboarding paywall configuration at start-up. */
    fun initialize() {
        loadOnboardingConfig()
    }

    /** Reloads the onboarding paywall configuration after the user's segment changed. */
    fun refresh() {
        loadOnboardingConfig()
    }

    /** The onboarding paywall configuration this start-up holder carries. */
    fun getOnboardingConfig(): OnboardingConfig? {
        return payload as OnboardingConfig?
    }

    /** The free-trial configuration, which the template instance keeps (getOrCreateConfig). */
    fun getTrialConfig(): RemoteTrialConfig {
        return getTemplateInstance().getOrCreateConfig()
    }

    /**
     * Reads the onboarding paywall configuration from remote config under onboardingConfigKey and
     * parses it with the shared JSON instance, by field name. A missing config store, an unset key,
     * an empty value or a parse failure leaves the current configuration as it was.
     */
    fun loadOnboardingConfig() {
        val key = onboardingConfigKey ?: return
        val router = PlannerHost.getInstance().target as CallbackRouter? ?: return
        val json = router.getString(key)
        if (json == null || json.trim().isEmpty()) {
            return
        }
        try {
            val config = JsonUtils.getConverter().fromJson(json, OnboardingConfig::class.java)
            if (config != null) {
                payload = config
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
