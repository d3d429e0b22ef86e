/*
 * ResultCallback6's app-code methods for kinds nothing constructs in the running version (the font
 * editor's list and download callbacks, the onboarding popup's cancel). Moved here unchanged; this
 * file stays on left-out.txt.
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

class ResultCallback6OtherVersion {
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
                                } else {
                                    i2++
                                }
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

    override fun onCancelled() {
        // The global popup reference is cleared before the controller held in payload is
        // dismissed.
        AppContextHolder.popupController = null
        ((payload as OnboardingHolder).controller as PopupController).dismiss()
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

}
