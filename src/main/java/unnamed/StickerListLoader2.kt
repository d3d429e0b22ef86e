/*
 * Turns a JSON array of sticker records into a list of Sticker2 objects, building each one in its
 * own coroutine on Dispatchers.IO and suspending until all are done. Each record yields a sticker
 * type chosen from its ids, plus position, size, angles, layering flags, image, color and at most
 * one link. The list keeps the order of the array, because awaitAll returns results in the order
 * of the deferred list. Since the work runs inside coroutineScope, an exception in one record
 * cancels the others and is rethrown from load.
 */
package unnamed

import android.content.Context
import com.planner.journal.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import java.util.ArrayList
import java.util.UUID

/**
 * Parallelly load the sticker data to the [Sticker2] class
 */
class StickerListLoader2 {
    /**
     * isRendered marks every sticker as re-edited and makes the three angles be read as radians
     * and converted to degrees.
     */
    suspend fun load(
        jsonArray: JSONArray,
        ctx: Context,
        isRendered: Boolean
    ) = coroutineScope {
        // An empty array gives an empty list.
        ArrayList((0 until jsonArray.length()).map { i ->
            async(Dispatchers.IO) {
                val sticker = Sticker2()
                val jsonObject = jsonArray.optJSONObject(i)

                val stickerId = jsonObject.optInt("selected_sticker_id")
                val stickerSubCatId = jsonObject.optInt("selected_sticker_catalog_id")
                val stickerSubCategoryId = jsonObject.optInt("selected_sticker_sub_category_id")

                // A record whose three ids are all absent or zero gets type 5, since optInt
                // returns 0 for a missing key.
                if (stickerId == 0 && stickerSubCatId == 0 && stickerSubCategoryId == 0) {
                    sticker.stickerType = 5
                } else {
                    // The sub category ids are read from string resources and parsed again for
                    // every record; a resource that is not a number makes toInt throw and fails
                    // the load.
                    val graphicsSubCatId =
                        ctx.getString(R.string.graphics_sub_cat_id).toInt()
                    val elementCardSubCtgId =
                        ctx.getString(R.string.element_card_sub_cat_id).toInt()
                    val elementLetterSubCtgId =
                        ctx.getString(R.string.element_letter_sub_cat_id).toInt()
                    val elementWashiSubCatId =
                        ctx.getString(R.string.element_washi_sub_cat_id).toInt()
                    val elementIconSubCatId =
                        ctx.getString(R.string.element_icon_sub_cat_id).toInt()
                    val elementFrameSubCatId =
                        ctx.getString(R.string.element_frame_sub_cat_id).toInt()
                    val elementPaperSubCatId =
                        ctx.getString(R.string.element_paper_sub_cat_id).toInt()
                    val elementDividerSubCatId =
                        ctx.getString(R.string.element_divider_sub_cat_id).toInt()
                    // Only the sub category id picks the type, checked in this order with the
                    // first match winning; e.g. a value equal to the graphics id gives 25. When
                    // nothing matches, stickerType keeps the value Sticker2 starts with.
                    if (stickerSubCategoryId == graphicsSubCatId) {
                        sticker.stickerType = 25
                    } else if (stickerSubCategoryId == elementCardSubCtgId) {
                        sticker.stickerType = 26
                    } else if (stickerSubCategoryId == elementLetterSubCtgId) {
                        sticker.stickerType = 27
                    } else if (stickerSubCategoryId == elementWashiSubCatId) {
                        sticker.stickerType = 35
                    } else if (stickerSubCategoryId == elementIconSubCatId) {
                        sticker.stickerType = 29
                    } else if (stickerSubCategoryId == elementFrameSubCatId) {
                        sticker.stickerType = 30
                    } else if (stickerSubCategoryId == elementPaperSubCatId) {
                        sticker.stickerType = 31
                    } else if (stickerSubCategoryId == elementDividerSubCatId) {
                        sticker.stickerType = 32
                    }
                }
                sticker.reEdited = isRendered
                sticker.id = jsonObject.optInt("id")
                val imageUrl = CdsUploadUtils.prefixUrl

                // Missing geometry defaults to 0, and each double is narrowed to Float.
                sticker.xPos = jsonObject.optDouble("xPos", 0.0).toFloat()
                sticker.yPos = jsonObject.optDouble("yPos", 0.0).toFloat()
                sticker.width = jsonObject.optDouble("width", 0.0).toFloat()
                sticker.height = jsonObject.optDouble("height", 0.0).toFloat()
                val rawAngle = jsonObject.optDouble("angle", 0.0)
                val rawXAngle = jsonObject.optDouble("xAngle", 0.0)
                val rawYAngle = jsonObject.optDouble("yAngle", 0.0)

                // E.g. a stored angle of 1.5708 becomes about 90 when isRendered and stays 1.5708
                // otherwise.
                sticker.angle =
                    if (isRendered) Math.toDegrees(rawAngle) else rawAngle
                sticker.xAngle =
                    if (isRendered) Math.toDegrees(rawXAngle) else rawXAngle
                sticker.yAngle =
                    if (isRendered) Math.toDegrees(rawYAngle) else rawYAngle

                sticker.layer_index = jsonObject.optInt("layer_index")
                // stickerIndex mirrors layer_index, so both hold the same value after loading.
                sticker.stickerIndex = sticker.layer_index
                sticker.stickerLock = jsonObject.optBoolean("isStickerLock")
                sticker.stickerVisible = jsonObject.optBoolean("isStickerVisible")
                // Opacity defaults to 100 when absent, while lock and visibility default to false.
                sticker.opacity = jsonObject.optInt("opacity", 100)

                sticker.stickerImage = jsonObject.optString("sticker_image")
                sticker.stickerImage

                val spaceNavList = ArrayList<TextHighlight>()
                val hyperLinks = ArrayList<TextHighlight>()
                // Only one link kind is taken, checked in the order linking_event_id,
                // destination_page_id, url; a record with several of these keys keeps just the
                // first one found.
                val hyperLinkJo = jsonObject.optJSONObject("hyperlink")
                if (hyperLinkJo != null) {
                    if (hyperLinkJo.has("linking_event_id")) {
                        val linkingEventId = hyperLinkJo.optString("linking_event_id")
                        if (linkingEventId != null) {
                            spaceNavList.add(TextHighlight().apply {
                                this.linkingEventId = linkingEventId
                            })
                        }
                    } else if (hyperLinkJo.has("destination_page_id")) {
                        val destId = hyperLinkJo.optString("destination_page_id")
                        if (destId != null) {
                            // A page link is the page id put behind a fixed custom scheme prefix,
                            // and each added link gets a random UUID as its uniqueId.
                            hyperLinks.add(HyperLink("planwiz://$destId").apply {
                                isAdded = true
                                uniqueId = UUID.randomUUID().toString()
                            })
                        }
                    } else if (hyperLinkJo.has("url")) {
                        val url = hyperLinkJo.optString("url")
                        // A url key holding JSON null adds no link; any other value, an empty
                        // string included, is added.
                        if (!hyperLinkJo.isNull("url")) {
                            hyperLinks.add(HyperLink(url).apply {
                                isAdded = true
                                uniqueId = UUID.randomUUID().toString()
                            })
                        }
                    }
                }
                sticker.calendarEvents = spaceNavList
                sticker.hyperLinks = hyperLinks

                var stickerColor = jsonObject.optString("color")

                // The raw color string goes through CdsUploadUtils.normalizeColor before it is
                // stored on the sticker.
                stickerColor = CdsUploadUtils.normalizeColor(stickerColor)
                sticker.color = stickerColor
                if (sticker.stickerColorChange != null) {
                }
                sticker.isDrawingSticker = jsonObject.optBoolean("is_drawing")

                sticker
            }
        }.awaitAll())
    }
}
