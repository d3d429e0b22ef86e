/*
 * ResultCallback6's methods that copy library internals (the window-insets listener of the app
 * bar, the fragment manager's permission-result callback, crash-reporting breadcrumb and report
 * continuation code, chunk-index and sorted-entry lists, a loader factory and view-state holder)
 * which nothing in the tree reaches through a ResultCallback6. Moved here unchanged; this file stays
 * on left-out.txt.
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

class ResultCallback6Copies {
    // Kind 15 of the constructor's when (nothing constructs kind 15):
            15 -> payload = HeaderCache(3)

    override fun onIntChanged(i: Int) {
    }

    override fun onIndexChanged(i: Int) {
    }

    override fun onProgressChanged(i: Int, f: Float) {
    }

    override fun get(): Any {
        // Unwraps the holder's value as a ViewState and returns it in a new ViewStateHolder on
        // every call.
        val a1 = (payload as Holder).value as ViewState
        return ViewStateHolder(a1)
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

    override fun create(r: ExportBatch): Loader {
        // Each call wraps the shared HeaderCache payload in a new loader; the batch argument isn't
        // used.
        return TextLoader(payload as HeaderCache, 1)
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


    // The ListObserver role of a session-replay PendingQueue (kind 11): it groups recorded
    // Skeletons into compose frames. Nothing in the tree constructs a PendingQueue.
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
                "JetpackComposeElement", false, null, 1.0f, ArrayList<Skeleton>(), null,
                ArrayList<Any?>(), "", true, false, null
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
}
