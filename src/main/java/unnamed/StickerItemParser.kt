/*
 * Builds one SvgStickerJson from the JSON object at a given position of an array. It maps the
 * object's sub-category id to a sticker type code, copies geometry, flags and layer order, and
 * turns an optional hyperlink object into calendar-event or link entries. It then settles where
 * the SVG lives by probing candidate URLs in turn and downloads it to list its colors. Finally it
 * pairs those colors with the object's replaced-color array. Everything runs inside the single
 * suspend call parse, which does blocking network reads.
 */
package unnamed

import android.content.Context
import com.planner.journal.R
import org.json.JSONArray
import java.net.URL
import java.util.UUID

/**
 * Each instance parses exactly one element, the one at index; context is needed only to read
 * sub-category ids from string resources.
 */
class StickerItemParser(
    private val array: JSONArray,
    private val index: Int,
    private val context: Context,
    private val isRendered: Boolean,
    private val prefixUrl: String
) {
    suspend fun parse(): SvgStickerJson {
        val jd = SvgStickerJson()
        // The element at index must be a JSON object; otherwise o is null and the first field read
        // below throws.
        val o = array.optJSONObject(index)
        val isReEdited = isRendered
        val ico = jd

        val barTopVal = o.optInt("selected_shape_id")
        val barBottomVal = o.optInt("selected_shape_catalog_id")
        val selectedShapeType = o.optString("elementType")
        val selectedShapeSubCategoryId = o.optInt("selected_shape_sub_category_id")
        // The ids are stored as string resources and parsed with toInt, so a non-numeric resource
        // value throws NumberFormatException.
        val strLayerId = context.getString(R.string.graphics_sub_cat_id).toInt()
        val element_card_sub_cat_id = context.getString(R.string.element_card_sub_cat_id).toInt()
        val element_letter_sub_cat_id =
            context.getString(R.string.element_letter_sub_cat_id).toInt()
        val element_washi_sub_cat_id = context.getString(R.string.element_washi_sub_cat_id).toInt()
        val element_icon_sub_cat_id = context.getString(R.string.element_icon_sub_cat_id).toInt()
        val element_frame_sub_cat_id = context.getString(R.string.element_frame_sub_cat_id).toInt()
        val element_paper_sub_cat_id = context.getString(R.string.element_paper_sub_cat_id).toInt()
        val element_divider_sub_cat_id =
            context.getString(R.string.element_divider_sub_cat_id).toInt()

        // The first matching id wins, and an id matching none leaves stickerType at its default.
        // For example, a sub-category equal to the washi id gives 35.
        if (selectedShapeSubCategoryId == strLayerId) {
            ico.stickerType = 25
        } else if (selectedShapeSubCategoryId == element_card_sub_cat_id) {
            ico.stickerType = 26
        } else if (selectedShapeSubCategoryId == element_letter_sub_cat_id) {
            ico.stickerType = 27
        } else if (selectedShapeSubCategoryId == element_washi_sub_cat_id) {
            ico.stickerType = 35
        } else if (selectedShapeSubCategoryId == element_icon_sub_cat_id) {
            ico.stickerType = 29
        } else if (selectedShapeSubCategoryId == element_frame_sub_cat_id) {
            ico.stickerType = 30
        } else if (selectedShapeSubCategoryId == element_paper_sub_cat_id) {
            ico.stickerType = 31
        } else if (selectedShapeSubCategoryId == element_divider_sub_cat_id) {
            ico.stickerType = 32
        }

        ico.isReEdited = isReEdited
        ico.id = o.optInt("id")
        val sticker = ResourceLoader.prefixUrl


        ico.xPos_Left = o.optDouble("left", 0.0).toFloat()
        ico.yPos_Top = o.optDouble("top", 0.0).toFloat()
        // The size is stored already scaled, so width 100 with scaleX 1.5 becomes 150; a missing
        // scale counts as 1.0.
        ico.width = o.optDouble("width", 0.0).toFloat() * o.optDouble("scaleX", 1.0)
            .toFloat()
        ico.height =
            o.optDouble("height", 0.0).toFloat() * o.optDouble("scaleY", 1.0)
                .toFloat()
        // For re-edited stickers the angle is treated as radians, so 1.5708 becomes about 90, and
        // opacity is read with a default of 100. Otherwise the angle is kept as given and opacity
        // is not set here.
        if (isReEdited) {
            ico.opacity = o.optInt("opacity", 100)
            ico.angle = Math.toDegrees(o.optDouble("angle", 0.0))
        } else {
            ico.angle = o.optDouble("angle", 0.0)
        }
        ico.flipX_isFlipHorizontal = o.optBoolean("flipX")
        ico.flipY_isFlipVertical = o.optBoolean("flipY")
        ico.stickerLock = o.optBoolean("isShapeLock")
        ico.layer_index = o.optInt("layer_index")
        // All three index fields start out equal to layer_index.
        ico.stickerIndex = ico.layer_index
        ico.pakIndex = ico.layer_index
        ico.stickerVisible = o.optBoolean("isShapeVisible")
        val eventList = ArrayList<TextHighlight>()
        val hyperList = ArrayList<HyperLink>()
        val jsonArray = o.optJSONObject("hyperlink")
        // Only one kind of link is taken, checked in this order: event id, then destination page,
        // then url. The url kind is skipped when its value is JSON null.
        if (jsonArray != null) {
            if (jsonArray.has("linking_event_id")) {
                val event = jsonArray.optString("linking_event_id")
                if (event != null) {
                    val du = TextHighlight()
                    du.linkingEventId = event
                    eventList.add(du)
                }
            } else if (jsonArray.has("destination_page_id")) {
                val event = jsonArray.optString("destination_page_id")
                if (event != null) {
                    // A destination page id is turned into a link under the app's own scheme.
                    // Every link gets a fresh random uniqueId.
                    val hyperLink = HyperLink("planwiz://" + event)
                    hyperLink.isAdded = true
                    hyperLink.uniqueId = UUID.randomUUID().toString()
                    hyperList.add(hyperLink)
                }
            } else if (jsonArray.has("url")) {
                val event = jsonArray.optString("url")
                if (!jsonArray.isNull("url")) {
                    val hyperLink = HyperLink(event)
                    hyperLink.isAdded = true
                    hyperLink.uniqueId = UUID.randomUUID().toString()
                    hyperList.add(hyperLink)
                }
            }
        }
        ico.calendarEvents = eventList
        ico.hyperLinks = hyperList
        ico.stickerImage = o.optString("svg_name")


        // Resolve a relative class name: try original/, then resource/, then the preview path.
        if (!ico.stickerImage.startsWith("http")) {
            // This runs only when svg_name is not already an http location. An empty class leaves
            // svg_name unchanged. Each probe uses the constructor's prefixUrl unless it is empty,
            // in which case ResourceLoader.prefixUrl is used. If every probe fails, the bare class
            // name is kept, so the download below yields no text.
            val jsonSvgName = o.optString("class")
            if (jsonSvgName.length > 0) {
                if (jsonSvgName.startsWith("http")) {
                    ico.stickerImage = jsonSvgName
                } else {
                    val fallbackUrl = BundleFactory.buildPath(
                        StringBuilder(),
                        if (prefixUrl.isEmpty()) ResourceLoader.prefixUrl else prefixUrl,
                        "original/",
                        jsonSvgName
                    )
                    if (ResourceLoader.fetchFromUrl(fallbackUrl)) {
                        ico.stickerImage = fallbackUrl
                    } else {
                        val fallbackUrl2 = BundleFactory.buildPath(
                            StringBuilder(),
                            if (prefixUrl.isEmpty()) ResourceLoader.prefixUrl else prefixUrl,
                            "resource/",
                            jsonSvgName
                        )
                        val fallbackUrl3 = ResourceLoader.prefixUrl
                        if (ResourceLoader.fetchFromUrl(fallbackUrl2)) {
                            ico.stickerImage = fallbackUrl2
                        } else {
                            // The last probe uses the preview location from AppConfig3 instead of
                            // the prefix.
                            val fallbackUrl4 = BundleFactory.buildPreviewPath(
                                AppConfig3.previewUrl,
                                jsonSvgName,
                                StringBuilder()
                            )
                            if (ResourceLoader.fetchFromUrl(fallbackUrl4)) {
                                ico.stickerImage = fallbackUrl4
                            } else {
                                ico.stickerImage = jsonSvgName
                            }
                        }
                    }
                }

            }
        }



        ico.svgName = FileNameUtils.getFileName(ico.stickerImage)
        ico.svgName
        ico.stickerImage
        var s: String
        // Only http and https are downloaded. Any other protocol, a malformed location or a failed
        // read leaves the SVG text empty. String(bc) decodes with the platform default charset.
        try {
            val website = URL(ico.stickerImage)
            if (website.protocol == "http" || website.protocol == "https") {
                val bc = website.readBytes()
                s = String(bc)
            } else {
                s = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            s = ""
        }
        // The colors found in the SVG text are kept in the order they appear there. This order
        // drives the oldColor assignment further down.
        val arrayListColor = ColorParser.parse(s)
        arrayListColor.toString()
        val sc = o.optJSONArray("replaced_color_array")
        val sd: ArrayList<SvgColor>
        // Each entry is read as a string, normalized, and used as both the old and the new color.
        // A missing array leaves svgColors null.
        if (sc != null) {
            sd = ArrayList<SvgColor>()
            for (i in 0 until sc.length()) {
                sc.optJSONObject(i)
                val stringSvgColor = sc.getString(i)
                val tw   = SvgColor()
                tw.oldColor = ResourceLoader.normalizeColor(stringSvgColor)
                tw.color = ResourceLoader.normalizeColor(stringSvgColor)
                sd.add(tw)
            }
            ico.svgColors = sd
        } else {
            ico.svgColors = null
        }
        ErrorLogger.log(ico.svgColors)
        // Old colors follow the order found in the downloaded SVG; missing ones default to black.
        if (ico.svgColors != null && arrayListColor.isNotEmpty()) for ((indexFk, color) in ico.svgColors!!.withIndex()) {
            // For example, three replaced colors against two SVG colors give the third entry
            // "#000000". If the SVG yielded no colors at all, oldColor keeps the normalized value
            // taken from the array.
            color.oldColor = arrayListColor.elementAtOrElse(indexFk) { "#000000" }
        }
        ErrorLogger.log(ico.svgColors)
        return ico
    }
}
