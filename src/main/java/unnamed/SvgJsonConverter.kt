/*
 * Converts a JSON array of sticker descriptions into an ArrayList of SvgSticker models. Every
 * element is parsed in its own coroutine on Dispatchers.Default, and the results are awaited
 * together before returning. Each parse maps the sub-category id to a numeric sticker type and
 * copies geometry, flags and layer index. It turns an optional hyperlink object into a calendar
 * event or a hyperlink, resolves the image location by probing candidate URLs, then downloads the
 * SVG so that its parsed colors become the old colors of the replaced-color list.
 */
package unnamed

import android.content.Context

import com.planner.journal.R

import java.net.URL
import java.util.ArrayList
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import org.json.JSONArray

suspend fun JSONArray.toSvgJson(
    context: Context,
    isRendered: Boolean,
    prefixUrl: String = "",
) = coroutineScope {
    // awaitAll returns results in index order, so the output list lines up with the input array;
    // inside coroutineScope, a failure in any item cancels the other items and is rethrown to the
    // caller.
    ArrayList(List(length()) { index ->
        async(Dispatchers.Default) { parseSvgStickerItem(this@toSvgJson, index, context, isRendered, prefixUrl) }
    }.awaitAll())
}

/**
 *
 * sticker type is
 * graphics = 25
 * card = 26
 * letters = 27,
 * whasiTape = 35
 * icon =29
 * frame = 30
 * paper = 31
 * divider = 32
 */
private suspend fun parseSvgStickerItem(array: JSONArray, i: Int, context: Context, isRendered: Boolean, prefixUrl: String = ""): SvgSticker {
    val singleSVGStickerModel = SvgSticker()
    val jsonObject = array.optJSONObject(i)
    val shapeId = jsonObject!!.optInt("selected_shape_id")
    val shapeCatalogId = jsonObject.optInt("selected_shape_catalog_id")
    val elementType = jsonObject.optString("elementType")
    val subCatId = jsonObject.optInt("selected_shape_sub_category_id")
    // Each resource string is parsed with toInt, so a resource that is not a number throws
    // NumberFormatException. If subCatId matches none of these ids, stickerType keeps the
    // SvgSticker default.
    val tempSubCatElement = context.getString(R.string.graphics_sub_cat_id).toInt()
    val tempSubCatCard = context.getString(R.string.element_card_sub_cat_id).toInt()
    val tempSubCatLetter = context.getString(R.string.element_letter_sub_cat_id).toInt()
    val tempSubCatWasiTape = context.getString(R.string.element_washi_sub_cat_id).toInt()
    val tempSubCatIcon = context.getString(R.string.element_icon_sub_cat_id).toInt()
    val tempSubCatFrame = context.getString(R.string.element_frame_sub_cat_id).toInt()
    val tempSubCatPaper = context.getString(R.string.element_paper_sub_cat_id).toInt()
    val tempSubCatDivider = context.getString(R.string.element_divider_sub_cat_id).toInt()

    /**
     * mapping on basis of sub category
     */
    if (subCatId == tempSubCatElement) {
        singleSVGStickerModel.stickerType = 25
    } else if (subCatId == tempSubCatCard) {
        singleSVGStickerModel.stickerType = 26
    } else if (subCatId == tempSubCatLetter) {
        singleSVGStickerModel.stickerType = 27
    } else if (subCatId == tempSubCatWasiTape) {
        singleSVGStickerModel.stickerType = 35
    } else if (subCatId == tempSubCatIcon) {
        singleSVGStickerModel.stickerType = 29
    } else if (subCatId == tempSubCatFrame) {
        singleSVGStickerModel.stickerType = 30
    } else if (subCatId == tempSubCatPaper) {
        singleSVGStickerModel.stickerType = 31
    } else if (subCatId == tempSubCatDivider) {
        singleSVGStickerModel.stickerType = 32
    }
    // isRendered also decides below whether the angle is converted and whether opacity is read.
    singleSVGStickerModel.reEdited = isRendered

    //  updating the sticker
    singleSVGStickerModel.id = jsonObject.optInt("id")
    // Fallback base used for the candidate URLs below whenever prefixUrl is empty.
    val url =
        PlannerDesignUtils.prefixUrl
    singleSVGStickerModel.setxPos_Left(jsonObject!!.optDouble("left", 0.0).toFloat())
    singleSVGStickerModel.setyPos_Top(jsonObject.optDouble("top", 0.0).toFloat())
    // Stored size is the base size times the scale, e.g. width 200 and scaleX 0.5 give 100; a
    // missing scale counts as 1.0.
    singleSVGStickerModel.width = jsonObject.optDouble("width", 0.0).toFloat() * jsonObject.optDouble("scaleX", 1.0).toFloat()
    singleSVGStickerModel.height = jsonObject.optDouble("height", 0.0).toFloat() * jsonObject.optDouble("scaleY", 1.0).toFloat()

    // Non-rendered input keeps the angle as given. Rendered input treats the angle as radians and
    // converts it to degrees, e.g. 1.5708 becomes about 90. Only rendered input reads opacity,
    // which defaults to 100.
    if (isRendered.not()){
        singleSVGStickerModel.angle = jsonObject.optDouble("angle", 0.0)
    } else {
        singleSVGStickerModel.opacity = jsonObject.optInt("opacity", 100)
        singleSVGStickerModel.angle = Math.toDegrees(jsonObject.optDouble("angle", 0.0))
    }
    singleSVGStickerModel.flipX_isFlipHorizontal = jsonObject.optBoolean("flipX")
    singleSVGStickerModel.flipY_isFlipVertical = jsonObject.optBoolean("flipY")
    singleSVGStickerModel.stickerLock = jsonObject.optBoolean("isShapeLock")
    singleSVGStickerModel.layer_index = jsonObject.optInt("layer_index")
    // One layer_index value fills all three index fields, so they always start equal.
    singleSVGStickerModel.stickerIndex = singleSVGStickerModel.layer_index
    singleSVGStickerModel.pakIndex = singleSVGStickerModel.layer_index
    singleSVGStickerModel.stickerVisible = jsonObject.optBoolean("isShapeVisible")
    val calendarEvents: ArrayList<TextHighlight> = arrayListOf()
    val hyperLinks: ArrayList<TextHighlight> = arrayListOf()
    val optObjHyperLink = jsonObject.optJSONObject("hyperlink")
    if (optObjHyperLink != null) {
        // when takes the first key present, so linking_event_id beats destination_page_id, which
        // beats url; at most one entry is ever added across both lists.
        when {
            optObjHyperLink.has("linking_event_id") -> {
                optObjHyperLink.optString("linking_event_id")?.let {
                    val data = TextHighlight()
                    data.linkingEventId = it
                    calendarEvents.add(data)
                }
            }
            optObjHyperLink.has("destination_page_id") -> {
                // The page id is turned into a custom-scheme deep link and stored as an ordinary
                // hyperlink with a fresh random uniqueId.
                val deepLinkUrl = "planwiz://" + optObjHyperLink.optString("destination_page_id")
                deepLinkUrl.let {
                    val data = HyperLink(it)
                    data.isAdded = true
                    data.uniqueId = UUID.randomUUID().toString()
                    hyperLinks.add(data)
                }
            }
            optObjHyperLink.has("url") -> {
                optObjHyperLink.optString("url")?.let {
                    val data = HyperLink(it)
                    data.isAdded = true
                    data.uniqueId = UUID.randomUUID().toString()
                    hyperLinks.add(data)
                }
            }
        }
    }
    singleSVGStickerModel.calendarEvents = calendarEvents
    singleSVGStickerModel.hyperLinks = hyperLinks
    singleSVGStickerModel.stickerImage = jsonObject.optString("svg_name")

    // An svg_name that already starts with http is kept. Otherwise class is used: a full URL as
    // is, else the first of prefix+"original/", prefix+"resource/" and the preview base URL that
    // fetchDocument accepts, else the bare class value. An empty class leaves svg_name in place.
    if (singleSVGStickerModel.stickerImage.startsWith("http").not()) {
        val optString = jsonObject.optString("class")
        if (optString != null && optString.isNotEmpty()) {
            // `class` may already hold a full URL; use it as is.
            if (optString.startsWith("http")) {
                singleSVGStickerModel.stickerImage = optString
            } else {
                // With prefixUrl "base/" and class "star.svg", this probes
                // "base/original/star.svg".
                val finalTempUrl = "${(prefixUrl.ifEmpty { url })}original/$optString"
                if (PlannerDesignUtils.fetchDocument(finalTempUrl)) {
                    singleSVGStickerModel.stickerImage = finalTempUrl
                } else {
                    val finalTempUrl2 = "${prefixUrl.ifEmpty { url }}resource/$optString"
                    if (PlannerDesignUtils.fetchDocument(finalTempUrl2)) {
                        singleSVGStickerModel.stickerImage = finalTempUrl2
                    } else {
                        val dynamicallyGeneratePreviewUrl = StringBuilder().apply {
                            append(ApiConstants.PREVIEW_BASE_URL)
                            append(optString)
                        }
                        if (PlannerDesignUtils.fetchDocument(dynamicallyGeneratePreviewUrl.toString())) {
                            singleSVGStickerModel.stickerImage = dynamicallyGeneratePreviewUrl.toString()
                        } else {
                            singleSVGStickerModel.stickerImage = optString
                        }
                    }
                }
            }
        }
    }
    val dynaUrl = singleSVGStickerModel.stickerImage
    singleSVGStickerModel.svgName = StringUtils.toSvgName(dynaUrl)
    val svgElements = singleSVGStickerModel.svgName
    val svgUrl = singleSVGStickerModel.stickerImage
    // Any exception while downloading is printed and yields an empty body; the request runs on the
    // calling Default-dispatcher thread.
    val body: String = try {
        URL(svgUrl).readText(Charsets.UTF_8)
    } catch (e: Exception) { e.printStackTrace(); "" }
    val elementColor = body.parseSvgColors()
    elementColor.toString()
    val replacedColorArray = jsonObject.optJSONArray("replaced_color_array")
    // Each entry is read as a string, normalized, and stored as both oldColor and color. The list
    // is null when replaced_color_array is absent, which also skips the loop below.
    val colorArrayList =  replacedColorArray?.let {
        (0 until it.length()).mapTo(ArrayList(it.length())) { index ->
            val colorModel = SvgColor()
            replacedColorArray.optJSONObject(index)
            val colorSvgJSON = replacedColorArray.getString(index)
            colorModel.oldColor = PlannerDesignUtils.normalizeColor(colorSvgJSON)
            colorModel.color = PlannerDesignUtils.normalizeColor(colorSvgJSON)
            colorModel
        }
    }
    singleSVGStickerModel.svgColors = colorArrayList
    ErrorLogger.log(singleSVGStickerModel.svgColors)
    // When the SVG body yields any colors, oldColor is replaced by position with them. With 3
    // replaced colors and only 2 parsed, the third gets "#000000".
    singleSVGStickerModel.svgColors?.takeIf { elementColor.isNotEmpty() }?.let { colorArrays ->
        colorArrays.forEachIndexed { locIndex, ColorSvgModel ->
            val oldColor = elementColor.elementAtOrElse(locIndex) { "#000000" }
            ColorSvgModel.oldColor = oldColor
        }
    }
    ErrorLogger.log(singleSVGStickerModel.svgColors)
    return singleSVGStickerModel
}

/** The page parser's call: the page's svg_json section, with the design's prefix URL ("" when none). */
suspend fun SvgJsonConverter(array: JSONArray, context: Context, isRendered: Boolean, prefixUrl: String?): ArrayList<SvgSticker> =
    array.toSvgJson(context, isRendered, prefixUrl.orEmpty())

/** A fill, stroke or stop-color hex value in an SVG body, as an attribute or a style declaration. */
private val svgPaintColor = Regex("""(?:fill|stroke|stop-color)\s*(?:=\s*["']|:\s*)(#[0-9a-fA-F]{3,8})\b""")

/**
 * The colours this SVG body paints with (fill, stroke and gradient stops), each once, in the order
 * they first appear; an empty body gives an empty list. The converter lines them up by position
 * with the sticker's replaced colours.
 */
private fun String.parseSvgColors(): List<String> =
    svgPaintColor.findAll(this).map { it.groupValues[1] }.distinct().toList()
