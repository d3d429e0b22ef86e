/*
 * Parses a design JSON and renumbers every item on each page by its sorted position, then lays the
 * design out across pages and reports through the callback. For each page, the text, sticker, SVG
 * sticker, planner and PDF items are pooled into one list and sorted with a shared comparator, and
 * each item's stickerIndex and id are set to its position.
 */
package unnamed

import android.content.Context
import java.util.ArrayList

class StickerIndexSuspendFunction(
    private val context: Context,
    private val jsonString: String,
    private val callback: ConsumerCallback
) {
    suspend operator fun invoke(scope: LaunchScope) {
        val c = PlannerDesignUtils.parseDesignJson(context, jsonString)
        val arrayList = ArrayList<Any>()
        val jsonList = c.jsonListObjArrayList
        // A design with no page list skips renumbering but is still laid out.
        if (jsonList != null) {
            for (hg in jsonList) {
                // The pool is cleared for each page, so numbering restarts at 0: a page with two
                // texts and one sticker gets ids 0, 1 and 2 in sorted order.
                arrayList.clear()
                val prefixUrl = PlannerDesignUtils.prefixUrl
                hg?.textJson?.forEach { ub ->
                    ub.stickerIndex
                    ub.layer_index
                    arrayList.add(ub)
                }
                hg?.stickerJson?.forEach { k ->
                    k.stickerIndex
                    k.layer_index
                    arrayList.add(k)
                }
                hg?.svgStickerJson?.forEach { fVar ->
                    fVar.stickerIndex
                    fVar.layer_index
                    arrayList.add(fVar)
                }
                hg?.plannerJson?.forEach { ww ->
                    ww.stickerIndex
                    ww.layerIndex
                    ww.pakIndex
                    arrayList.add(ww)
                }
                hg?.pdfJson?.forEach { uv ->
                    uv.stickerIndex
                    uv.layerIndex
                    arrayList.add(uv)
                }
                if (arrayList.size > 1) {
                    arrayList.sortWith(SortComparator(3))
                }
                // Ids equal positions, so they are unique within a page but repeat across pages.
                arrayList.forEachIndexed { i, obj ->
                    obj.toString()
                    when (obj) {
                        is PlannerText -> {
                            obj.stickerIndex = i
                            obj.id = i
                        }
                        is StickerJson -> {
                            obj.stickerIndex = i
                            obj.id = i
                        }
                        is SvgSticker -> {
                            obj.stickerIndex = i
                            obj.id = i
                        }
                        is PlannerSticker -> {
                            obj.stickerIndex = i
                            obj.id = i
                        }
                        is PdfJson -> {
                            obj.stickerIndex = i
                            obj.id = i
                        }
                    }
                }
            }
        }
        // Layout runs only after every page has been renumbered, and receives the context, the
        // parsed design and the callback.
        PlannerDesignUtils.layoutMultiPage(c, Action2(context, c, callback, 1))
    }
}
