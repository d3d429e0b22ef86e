/*
 * Turns a JSON array of sticker objects into PdfStickerData in parallel, with one async task per
 * element on the Default dispatcher. awaitAll keeps the results in the array's order. Each task
 * reads position, size, angle, layer and flags, and builds hyperlink entries from a "hyperlinks"
 * array and a single "hyperlink" object. It then passes those JSON parts, with the page template
 * and link ID, to PlannerDesignUtils.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray

class StickerListLoader() {
    /**
     * This is a member extension, so it can only be called with a StickerListLoader in scope; if
     * any task throws, coroutineScope cancels the rest and rethrows.
     */
    suspend fun JSONArray.toPdfJson(
        isRendered: Boolean,
        jlo: PageTemplate,
        interLinkID: String,
    ): ArrayList<PdfJson> = coroutineScope {
        // Launch async tasks to parse each sticker
        ArrayList((0 until length()).map {
            async(Dispatchers.Default) {
                PdfJson().apply {
                    val stickerItem = optJSONObject(it)

                    reEdited = isRendered
                    // Opacity is read only for rendered stickers, defaulting to 100; otherwise it
                    // keeps whatever PdfStickerData starts with.
                    if (reEdited) opacity = stickerItem.optInt("opacity", 100)
                    // A missing id falls back to the element's index in the array.
                    id = stickerItem.optInt("id", it)
                    x = stickerItem.optDouble("left", 0.0).toFloat()
                    y = stickerItem.optDouble("top", 0.0).toFloat()
                    width = stickerItem.optDouble("width", 0.0).toFloat()
                    height = stickerItem.optDouble("height", 0.0).toFloat()
                    docWidth = stickerItem.optDouble("docWidth", 0.0).toFloat()
                    docHeight =
                        stickerItem.optDouble("docHeight", 0.0).toFloat()
                    val angle: Double = stickerItem.optDouble("angle", 0.0)
                    // Rendered input is converted from radians, so 1.5708 becomes about 90.0;
                    // otherwise the value is kept as given.
                    this@apply.angle = if (isRendered) Math.toDegrees(angle) else angle
                    layerIndex = stickerItem.optInt("layer_index")
                    // layer_index feeds both layerIndex and stickerIndex, and is 0 when absent.
                    stickerIndex = stickerItem.optInt("layer_index")
                    stickerVisible = stickerItem.optBoolean("isPDFPageVisible")
                    stickerLock = stickerItem.optBoolean("isPDFPageLock")
                    pdfFile = stickerItem.optString("pdfFile")

                    val hyperlinks = stickerItem.optJSONArray("hyperlinks")
                    val dd = if (hyperlinks != null) {
                        val pageHeight = docHeight
                        val links = ArrayList<TextHighlight>()
                        for (idx in 0 until hyperlinks.length()) {
                            val hlItem = hyperlinks.optJSONObject(idx)
                            val url = hlItem.optString("url")
                            val destinationPageId = hlItem.optString("destination_page_id")
                            val xPos = hlItem.optDouble("xPos", 0.0).toFloat()
                            val yPos = hlItem.optDouble("yPos", 0.0).toFloat()
                            val linkWidth = hlItem.optDouble("width", 0.0).toFloat()
                            val linkHeight = hlItem.optDouble("height", 0.0).toFloat()
                            // Links without a URL point to a page of the planner
                            val hl = if (url.isNotEmpty()) {
                                HyperLink(url)
                            } else {
                                HyperLink("planwiz://$destinationPageId")
                            }
                            // Flip the y axis so the rect is measured from the bottom of the page
                            val bottom = pageHeight - yPos - linkHeight
                            // For example, docHeight 800, yPos 100, height 50, xPos 20 and width
                            // 30 give the rect (20, 650, 50, 700).
                            hl.rect = SerializableRect(xPos, bottom, linkWidth + xPos, linkHeight + bottom)
                            links.add(hl)
                        }
                        links
                    } else null
                    // Stays null when the sticker has no hyperlinks array, and is an empty list
                    // when the array is empty.
                    hyperLinks = dd

                    val hyperlink = stickerItem.optJSONObject("hyperlink")
                    hyperlink?.let {
                        if (hyperLinks == null) hyperLinks = ArrayList()
                        val hl = HyperLink(it.optString("destination_page_id"))
                        hl.rect =
                            SerializableRect(0F, 0F, docWidth, docHeight)
                        hl.isAdded = true
                        hyperLinks?.add(hl)
                    }

                    // These PlannerDesignUtils calls with jlo and interLinkID run inside the
                    // parallel tasks, so several stickers may make them at once.
                    stickerItem.optJSONArray("hyperlinks")?.let { hyperlinks ->
                        PlannerDesignUtils.applyPageLinksFromArray(
                            hyperlinks,
                            jlo,
                            interLinkID
                        )
                    }

                    stickerItem.optJSONObject("pageUniqueIDDict")?.let { hyperlink ->
                        PlannerDesignUtils.applyPageLink(
                            hyperlink,
                            jlo,
                            interLinkID
                        )
                    }
                }
            }
        }.awaitAll())
    }
}

/** The page parser's call: the page's pdf_page_json section, through [StickerListLoader.toPdfJson]. */
suspend fun StickerListLoader(array: JSONArray, isRendered: Boolean, jlo: PageTemplate, interLinkID: String): ArrayList<PdfJson> =
    with(StickerListLoader()) { array.toPdfJson(isRendered, jlo, interLinkID) }
