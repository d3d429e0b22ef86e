/*
 * Turns a page's JSON array of sticker objects into StickerJson records. The outer parse starts
 * one async job per array element on the Default dispatcher as children of the caller's scope,
 * then awaits them all, so elements are parsed in parallel but the returned list keeps array
 * order. Each element goes through the nested StickerItemParser, which picks a sticker type from
 * the selected ids, copies geometry, layer, lock, visibility, opacity and image fields, converts
 * angles to degrees when isRendered is set, and builds at most one calendar event or hyperlink. If
 * any element's parse throws, awaitAll throws and the whole list fails.
 */
package unnamed

import android.content.Context
import com.planner.journal.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONArray
import java.util.UUID

object StickerListParser {
    /**
     * An empty array starts no jobs and returns an empty list; an array of three objects starts
     * jobs for indices 0, 1 and 2.
     */
    suspend fun parse(scope: CoroutineScope, array: JSONArray, context: Context, isRendered: Boolean): ArrayList<StickerItem2> {
        val jobs = mutableListOf<Deferred<StickerItem2>>()
        for (i in 0 until array.length()) {
            // Kotlin's for loop gives each iteration its own i, so every job parses a distinct
            // index even though all jobs share the array and context across threads.
            jobs.add(scope.async(Dispatchers.Default) {
                StickerItemParser.parse(array, i, context, isRendered)
            })
        }
        // awaitAll returns results in the order of the jobs list, not in completion order.
        return ArrayList(jobs.awaitAll())
    }

    object StickerItemParser {
        fun parse(array: JSONArray, index: Int, context: Context, isRendered: Boolean): StickerItem2 {
            val item2 = StickerItem2()
            // optJSONObject gives null for a missing index or a non-object element, so such an
            // element throws here and fails the whole list.
            val stickerObject = array.optJSONObject(index)!!
            val selected_sticker_id = stickerObject.optInt("selected_sticker_id")
            val selected_sticker_catalog_id = stickerObject.optInt("selected_sticker_catalog_id")
            val selected_sticker_sub_category_id = stickerObject.optInt("selected_sticker_sub_category_id")
            // optInt yields 0 for absent keys, so a sticker with none of the three selected ids
            // gets type 5.
            if (selected_sticker_id == 0 && selected_sticker_catalog_id == 0 && selected_sticker_sub_category_id == 0) {
                item2.setStickerType(5)
            } else {
                // The sub-category ids come from string resources and are reread for each element;
                // a resource that is not an integer makes toInt throw NumberFormatException.
                val graphics_CatId = context.getString(R.string.graphics_sub_cat_id).toInt()
                val card = context.getString(R.string.element_card_sub_cat_id).toInt()
                val letters = context.getString(R.string.element_letter_sub_cat_id).toInt()
                val washi_tape = context.getString(R.string.element_washi_sub_cat_id).toInt()
                val icons = context.getString(R.string.element_icon_sub_cat_id).toInt()
                val frames = context.getString(R.string.element_frame_sub_cat_id).toInt()
                val papers = context.getString(R.string.element_paper_sub_cat_id).toInt()
                val divider = context.getString(R.string.element_divider_sub_cat_id).toInt()
                // Only the sub-category id decides the type; if it matches none of these ids the
                // type stays as the new StickerItem2 had it, and if two resources hold the same id
                // the first branch wins.
                when (selected_sticker_sub_category_id) {
                    graphics_CatId -> item2.setStickerType(25)
                    card -> item2.setStickerType(26)
                    letters -> item2.setStickerType(27)
                    washi_tape -> item2.setStickerType(35)
                    icons -> item2.setStickerType(29)
                    frames -> item2.setStickerType(30)
                    papers -> item2.setStickerType(31)
                    divider -> item2.setStickerType(32)
                }
            }
            item2.setReEdited(isRendered)
            val id = stickerObject.optInt("id")
            item2.setId(id)
            val prefixUrl = StickerUtils.prefixUrl
            // Missing position and size values become 0 and are narrowed from Double to Float.
            item2.setXPos(stickerObject.optDouble("xPos", 0.0).toFloat())
            item2.setYPos(stickerObject.optDouble("yPos", 0.0).toFloat())
            item2.setWidth(stickerObject.optDouble("width", 0.0).toFloat())
            item2.setHeight(stickerObject.optDouble("height", 0.0).toFloat())
            val angle = stickerObject.optDouble("angle", 0.0)
            val xAngle = stickerObject.optDouble("xAngle", 0.0)
            val yAngle = stickerObject.optDouble("yAngle", 0.0)
            // With isRendered set the stored angles are read as radians and converted, so 1.5708
            // becomes about 90.0; otherwise they are kept as given.
            item2.setAngle(if (isRendered) Math.toDegrees(angle) else angle)
            item2.setXAngle(if (isRendered) Math.toDegrees(xAngle) else xAngle)
            item2.setYAngle(if (isRendered) Math.toDegrees(yAngle) else yAngle)
            val layer_index = stickerObject.optInt("layer_index")
            item2.setLayer_index(layer_index)
            // The sticker index is always equal to the layer index just stored.
            item2.setStickerIndex(item2.getLayer_index())
            item2.setStickerLock(stickerObject.optBoolean("isStickerLock"))
            item2.setStickerVisible(stickerObject.optBoolean("isStickerVisible"))
            // Opacity defaults to 100 when the key is absent, while lock and visibility default to
            // false.
            val opacity = stickerObject.optInt("opacity", 100)
            item2.setOpacity(opacity)
            val sticker_image = stickerObject.optString("sticker_image")
            item2.setStickerImage(sticker_image)
            item2.getStickerImage()
            val calendarEvents = ArrayList<TextHighlight?>()
            val hyperLinks = ArrayList<TextHighlight?>()
            val hyperlinkObject = stickerObject.optJSONObject("hyperlink")
            // At most one entry is created: linking_event_id takes precedence over
            // destination_page_id, which takes precedence over url, so an object with both a page
            // id and a url yields only the page link.
            if (hyperlinkObject != null) {
                if (hyperlinkObject.has("linking_event_id")) {
                    val linking_event_id = hyperlinkObject.optString("linking_event_id")
                    if (linking_event_id != null) {
                        val event = TextHighlight()
                        event.linkingEventId = linking_event_id
                        calendarEvents.add(event)
                    }
                } else if (hyperlinkObject.has("destination_page_id")) {
                    val destination_page_id = hyperlinkObject.optString("destination_page_id")
                    if (destination_page_id != null) {
                        val hyperLink = HyperLink("planwiz://$destination_page_id")
                        hyperLink.isAdded = true
                        // Each parse assigns a fresh random uniqueId, so parsing the same JSON
                        // twice gives links with different ids.
                        hyperLink.uniqueId = UUID.randomUUID().toString()
                        hyperLinks.add(hyperLink)
                    }
                } else if (hyperlinkObject.has("url")) {
                    val url = hyperlinkObject.optString("url")
                    // An explicit JSON null url adds no link, although the key is present.
                    if (!hyperlinkObject.isNull("url")) {
                        val hyperLink2 = HyperLink(url)
                        hyperLink2.isAdded = true
                        hyperLink2.uniqueId = UUID.randomUUID().toString()
                        hyperLinks.add(hyperLink2)
                    }
                }
            }
            // Both lists are set even when empty, so the item never keeps earlier entries.
            item2.setCalendarEvents(calendarEvents)
            item2.setHyperLinks(hyperLinks)
            var color = stickerObject.optString("color")
            color = StickerUtils.normalizeColor(color)
            item2.setColor(color)
            item2.getStickerColorChange()
            // A missing is_drawing key marks the sticker as not a drawing.
            item2.setDrawingSticker(stickerObject.optBoolean("is_drawing"))
            return item2
        }
    }
}

/**
 * The sticker record a sticker_json element becomes: the page's sticker list holds StickerJson
 * (PageTemplate.setStickerJson), so this parser's item type is that record.
 */
typealias StickerItem2 = StickerJson

/** The page parser's call: parses a page's sticker_json section in its own coroutine scope. */
suspend fun StickerListParser(array: JSONArray, context: Context, isRendered: Boolean): ArrayList<StickerItem2> =
    coroutineScope { StickerListParser.parse(this, array, context, isRendered) }
