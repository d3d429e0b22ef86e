/*
 * Turns one element of a page array into a PageTemplate. Elements with last_updated_platform 1 are
 * deserialized directly with Gson. All others are built field by field from the caller's
 * template-level values and the element's own keys, and the optional planner, text, sticker, SVG
 * and PDF sections go to their own parsers. Each of those parsers runs inside its own
 * coroutineScope, so the sections are processed one after another.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray

suspend fun PageJsonParser(
    jloList: JSONArray,
    index: Int,
    templateName: String?,
    catName: String?,
    templateDec: String?,
    prefixUrl: String?,
    coverImg: String?,
    coverWidth: Int,
    coverHeight: Int,
    pageSeq: String?,
    focusIndex: Int,
    context: Context
): PageTemplate {
    val jLoTemplate = jloList.optJSONObject(index)
    // A flag of 1 skips all mapping below: the whole object is deserialized through Gson, so the
    // caller's template-level arguments and focusIndex are not applied.
    if (jLoTemplate.optInt("last_updated_platform") == 1) {
        return GsonProvider.fromJson(
            JsonUtils.gson(),
            PageTemplate::class.java,
            jLoTemplate.toString()
        ) as PageTemplate
    }
    jLoTemplate.optBoolean("is_pip")
    jLoTemplate.optBoolean("has_layer_issue")
    jLoTemplate.optBoolean("is_editsaved")
    jLoTemplate.optBoolean("is_offline")
    jLoTemplate.optBoolean("is_planner_saved")
    jLoTemplate.optBoolean("has_safearea_issue")
    jLoTemplate.optBoolean("is_singlePage")
    jLoTemplate.optString("widget_identifier")
    jLoTemplate.optBoolean("is_sample")
    jLoTemplate.optString("thumbnail_img")
    PlannerDesignUtils.parseColor(jLoTemplate.optString("page_color"))
    jLoTemplate.optString("name")
    jLoTemplate.optString("page_size")
    val pageTemplate = PageTemplate()
    // Template-level values come from the caller and are identical for every page of a list;
    // catName fills both catalogName and categoryName.
    pageTemplate.templateName = templateName
    pageTemplate.catalogName = catName
    pageTemplate.categoryName = catName
    pageTemplate.templateDescription = templateDec
    pageTemplate.prefixUrl = prefixUrl
    pageTemplate.coverImg = coverImg
    pageTemplate.coverWidth = coverWidth
    pageTemplate.coverHeight = coverHeight
    pageTemplate.pagesSequence = pageSeq
    // Only the page whose index equals focusIndex is marked in focus; with focusIndex 2, index 2
    // gets true and every other page false.
    pageTemplate.setInFocus(focusIndex == index)
    // Read once and passed to every nested parser below.
    val isSetViewFromJSON = jLoTemplate.optBoolean("isSetViewFromJSON")
    pageTemplate.jsonId = jLoTemplate.optInt("json_id")
    pageTemplate.pageId = jLoTemplate.optString("calender_event_identifier")
    // Booleans are stored as 1 or 0; a missing key reads as false, so 0.
    pageTemplate.setIsPortrait(if (jLoTemplate.optBoolean("is_portrait")) 1 else 0)
    // Missing or non-numeric sizes become 0f through the explicit default.
    pageTemplate.setWidth(jLoTemplate.optDouble("width", 0.0).toFloat())
    pageTemplate.setHeight(jLoTemplate.optDouble("height", 0.0).toFloat())
    pageTemplate.setCanvasWidth(jLoTemplate.optDouble("canvas_width", 0.0).toFloat())
    pageTemplate.setCanvasHeight(jLoTemplate.optDouble("canvas_height", 0.0).toFloat())
    val optBoolean = jLoTemplate.optBoolean("is_featured")
    pageTemplate.setIsFeatured(if (optBoolean) 1 else 0)
    val optBoolean2 = jLoTemplate.optBoolean("is_free")
    pageTemplate.setIsFree(if (optBoolean2) 1 else 0)
    pageTemplate.sampleImg = jLoTemplate.optString("sample_image")
    pageTemplate.sampleImg
    pageTemplate.sampleImg
    pageTemplate.isSizeInPx = true
    // A missing src_page_index yields -1 rather than optInt's usual 0.
    pageTemplate.srcPageIndex = jLoTemplate.optInt("src_page_index", -1)
    pageTemplate.pageGroupId = jLoTemplate.optString("page_group_id")
    pageTemplate.srcPageIndex
    pageTemplate.pageGroupId
    val optJSONObject7 = jLoTemplate.optJSONObject("background_json")
    // Stays null when background_json is absent or not an object, and that null is stored on the
    // template.
    var backgroundConfig: BackgroundJson? = null
    if (optJSONObject7 != null) {
        backgroundConfig = BackgroundJson()
        backgroundConfig.backgroundColor = PlannerDesignUtils.parseColor(optJSONObject7.optString("background_color"))
        // Matched case-insensitively, so "spread" and "SPREAD" both set the spread style.
        backgroundConfig.setBackgroundIsSpread(optJSONObject7.optString("page_book_style").equals("Spread", true))
        // Unlike the spread check, these names must match exactly; any other or missing value maps
        // to 0.
        backgroundConfig.setBackgroundGridStyle(
            when (optJSONObject7.optString("page_grid_style")) {
                "Lined" -> 3
                "Dot Grid" -> 1
                "Grid" -> 2
                else -> 0
            }
        )
    }
    pageTemplate.backgroundJson = backgroundConfig
    val optJSONArray = jLoTemplate.optJSONArray("planner_json")
    // Each section is optional: an absent or non-array key stores null. coroutineScope suspends
    // until the loader and any children it starts finish, so sections run strictly in sequence.
    val plannerJson = if (optJSONArray != null) {
        // Same key that filled pageId above; it is passed along with the template being built.
        val pageId = jLoTemplate.optString("calender_event_identifier")
        coroutineScope {
            // Only the planner loader receives the is_CYO flag.
            PlannerJsonLoader(
                optJSONArray,
                isSetViewFromJSON,
                pageTemplate,
                pageId,
                context,
                jLoTemplate.optBoolean("is_CYO")
            )
        }
    } else {
        null
    }
    pageTemplate.setPlannerJson(plannerJson)
    val optJSONArray2 = jLoTemplate.optJSONArray("text_json")
    val plannerJson2 = if (optJSONArray2 != null) {
        coroutineScope {
            TextJsonConverter(
                optJSONArray2,
                isSetViewFromJSON,
                context
            ).convert()
        }
    } else {
        null
    }
    pageTemplate.setTextJson(plannerJson2)
    val optJSONArray3 = jLoTemplate.optJSONArray("sticker_json")
    val plannerJson3 = if (optJSONArray3 != null) {
        coroutineScope {
            StickerListParser(
                optJSONArray3,
                context,
                isSetViewFromJSON
            )
        }
    } else {
        null
    }
    pageTemplate.setStickerJson(plannerJson3)
    val optJSONArray4 = jLoTemplate.optJSONArray("svg_json")
    val plannerJson4 = if (optJSONArray4 != null) {
        coroutineScope {
            // Only the SVG section also receives prefixUrl.
            SvgJsonConverter(
                optJSONArray4,
                context,
                isSetViewFromJSON,
                prefixUrl
            )
        }
    } else {
        null
    }
    pageTemplate.setSvgStickerJson(plannerJson4)
    val optJSONArray5 = jLoTemplate.optJSONArray("pdf_page_json")
    val plannerJson5 = if (optJSONArray5 != null) {
        val pageId2 = jLoTemplate.optString("calender_event_identifier")
        coroutineScope {
            // The pdf_page_json array is handed to StickerListLoader together with the template
            // and the page identifier.
            StickerListLoader(
                optJSONArray5,
                isSetViewFromJSON, pageTemplate, pageId2
            )
        }
    } else {
        null
    }
    pageTemplate.setPdfJson(plannerJson5)
    pageTemplate.uniquePageId
    pageTemplate.canvasDensity
    pageTemplate.webpOriginalImg
    pageTemplate.totalPages
    pageTemplate.contentType
    pageTemplate.multipleImages
    pageTemplate.webpName
    pageTemplate.previewOriginal
    pageTemplate.frameJson
    return pageTemplate
}
