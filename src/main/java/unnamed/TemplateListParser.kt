/*
 * Parses a JSON array of pages into PageDesign objects, starting one coroutine per index with
 * scope.async on zf0.a. The results come back in input order after all of them finish. An entry
 * with last_updated_platform 1 is read whole by Gson. Every other entry gets a new PageDesign
 * filled from the constructor's template values and its own fields. Its background, planner, text,
 * sticker, SVG and PDF parts are built only when the matching key is present. The four
 * sticker-type lists are each built by their own parser run inside fi1.v. A failure in any child
 * coroutine is rethrown by awaitAll.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONArray

/**
 * Builds one PageDesign per entry of jsonArray, copying the template-level fields onto every page.
 */
class TemplateListParser(
    private val jsonArray: JSONArray,
    private val templateName: String,
    private val catName: String,
    private val templateDec: String,
    private val prefixUrl: String,
    private val coverImg: String,
    private val coverWidth: Int,
    private val coverHeight: Int,
    private val pageSeq: String,
    private val focusIndex: Int,
    private val context: Context
) {
    /**
     * An empty jsonArray starts no coroutines and returns an empty list; otherwise the index order
     * of map is kept by awaitAll.
     */
    suspend operator fun invoke(scope: CoroutineScope): ArrayList<PageDesign> {
        val deferredGroups = (0 until jsonArray.length()).map { position ->
            scope.async(zf0.a) {
                // Each entry is expected to be a JSON object; optJSONObject gives null for
                // anything else.
                val pageItemJson = jsonArray.optJSONObject(position)
                val cdsPrefixUrl = CdsUploadUtils.prefixUrl
                // with last_updated_platform 1 the whole page is read with Gson
                if (pageItemJson.optInt("last_updated_platform") == 1) {
                    // A Gson-read page gets none of the template-level values or the inFocus flag
                    // set below.
                    return@async GsonProvider.gson().fromJson(pageItemJson.toString(), PageDesign::class.java)
                }
                val isPip = pageItemJson.optBoolean("is_pip")
                val hasLayerIssue = pageItemJson.optBoolean("has_layer_issue")
                val isEditSaved = pageItemJson.optBoolean("is_editsaved")
                val isOffline = pageItemJson.optBoolean("is_offline")
                val isPlannerSaved = pageItemJson.optBoolean("is_planner_saved")
                val hasSafeAreaIssue = pageItemJson.optBoolean("has_safearea_issue")
                val isSinglePage = pageItemJson.optBoolean("is_singlePage")
                val widgetIdentifier = pageItemJson.optString("widget_identifier")
                val isSample = pageItemJson.optBoolean("is_sample")
                val thumbnailImg = pageItemJson.optString("thumbnail_img")
                val shouldHydrateJsons = pageItemJson.optBoolean("is_CYO")

                val pageColor = pageItemJson.optString("page_color")
                CdsUploadUtils.normalizeColor(pageColor)

                val keydPageName = pageItemJson.optString("name")
                val pageSize = pageItemJson.optString("page_size")
                val keyEventId = pageItemJson.optString("calender_event_identifier")
                val jsonFromEvent = pageItemJson.optBoolean("isSetViewFromJSON")

                val pageItem = PageDesign()

                pageItem.templateName = templateName
                pageItem.catalogName = catName
                // catName is stored under both the catalog and category names.
                pageItem.categoryName = catName
                pageItem.templateDescription = templateDec
                pageItem.prefixUrl = prefixUrl
                pageItem.coverImg = coverImg
                pageItem.coverWidth = coverWidth
                pageItem.coverHeight = coverHeight
                pageItem.pagesSequence = pageSeq
                // Only the entry whose index equals focusIndex is marked; with focusIndex 2 the
                // third page is in focus, and an out-of-range value such as -1 marks none.
                pageItem.inFocus = focusIndex == position

                pageItem.jsonId = pageItemJson.optInt("json_id")
                // The page id comes from the same key as keyEventId.
                pageItem.setPageId(pageItemJson.optString("calender_event_identifier"))
                // JSON booleans are stored as 1 or 0 here, and likewise for isFeatured and isFree.
                pageItem.isPortrait =
                    if (pageItemJson.optBoolean("is_portrait")) 1 else 0
                // A missing or non-numeric size falls back to 0.0 before narrowing to Float.
                pageItem.width = pageItemJson.optDouble("width", 0.0).toFloat()
                pageItem.height = pageItemJson.optDouble("height", 0.0).toFloat()
                pageItem.canvasWidth =
                    pageItemJson.optDouble("canvas_width", 0.0).toFloat()
                pageItem.canvasHeight =
                    pageItemJson.optDouble("canvas_height", 0.0).toFloat()

                pageItem.isFeatured =
                    if (pageItemJson.optBoolean("is_featured")) 1 else 0
                pageItem.isFree = if (pageItemJson.optBoolean("is_free")) 1 else 0

                pageItem.sampleImg = pageItemJson.optString("sample_image")
                pageItem.sampleImg
                pageItem.sampleImg
                // Set to true on every page built field by field, whatever the JSON holds.
                pageItem.sizeInPx = true
                // Defaults to -1 when src_page_index is absent.
                pageItem.srcPageIndex = pageItemJson.optInt("src_page_index", -1)
                pageItem.pageGroupId = pageItemJson.optString("page_group_id")
                pageItem.srcPageIndex
                pageItem.pageGroupId

                // Without a background_json object, setBackgroundJson receives null.
                val bjson = pageItemJson.optJSONObject("background_json")
                var backgroundJson: BackgroundJson? = null
                if (bjson != null) {
                    backgroundJson = BackgroundJson()
                    val bgColor = bjson.optString("background_color")
                    backgroundJson.backgroundColor = CdsUploadUtils.normalizeColor(bgColor)
                    backgroundJson.backgroundIsSpread =
                        bjson.optString("page_book_style").matchesStyle("Spread")

                    // Matching is exact, so "Lined" gives 3 while "lined" or any unknown style
                    // gives 0.
                    backgroundJson.backgroundGridStyle =
                        when (bjson.optString("page_grid_style")) {
                            "Dot Grid" -> 1
                            "Grid" -> 2
                            "Lined" -> 3
                            else -> 0
                        }
                }
                pageItem.setBackgroundJson(backgroundJson)

                // plannerJson stays null unless planner_json is a JSON array.
                val pJson = pageItemJson.optJSONArray("planner_json")
                var stickerList: java.util.ArrayList<PlannerSticker>? = null
                if (pJson != null) {
                    val resp =
                        fi1.v {
                            // Receives pageItem after the template, size and background values
                            // above are set, so moving those assignments below this call changes
                            // what the parser gets.
                            PlannerSvgListParser(
                                pJson,
                                jsonFromEvent,
                                pageItem,
                                keyEventId!!,
                                context,
                                shouldHydrateJsons
                            )()
                        }
                    stickerList = resp
                }
                pageItem.plannerJson = stickerList

                // text_json, sticker_json and svg_json follow the same pattern, and each list
                // stays null when its array is absent.
                val tJson = pageItemJson.optJSONArray("text_json")
                var stickerTxList: java.util.ArrayList<StickerView>? = null
                if (tJson != null) {
                    val resp =
                        fi1.v { StickerListParser(tJson, jsonFromEvent, context)() }
                    stickerTxList = resp
                }
                pageItem.textJson = stickerTxList

                val stJson = pageItemJson.optJSONArray("sticker_json")
                var stickerListLocal: java.util.ArrayList<Sticker>? = null
                if (stJson != null) {
                    val resp = fi1.v {
                        StickerListLoader2(
                            stJson,
                            context,
                            jsonFromEvent
                        )()
                    }
                    stickerListLocal = resp
                }
                pageItem.stickerJson = stickerListLocal

                val svgJson = pageItemJson.optJSONArray("svg_json")
                var stickerListSVG: java.util.ArrayList<StickerSVG>? = null
                if (svgJson != null) {
                    val resp = fi1.v {
                        // This builder is given the template's prefixUrl, not cdsPrefixUrl.
                        StickerListBuilder(
                            svgJson,
                            context,
                            jsonFromEvent,
                            prefixUrl
                        ).invoke()
                    }
                    stickerListSVG = resp
                }
                pageItem.svgStickerJson = stickerListSVG

                val pdfPageData = pageItemJson.optJSONArray("pdf_page_json")
                var pdfStickerList: java.util.ArrayList<PdfPage>? = null
                if (pdfPageData != null) {
                    val resp = fi1.v {
                        // Like the planner parser, this loader gets the partly filled pageItem and
                        // the event identifier.
                        StickerListLoader(
                            pdfPageData,
                            jsonFromEvent,
                            pageItem,
                            keyEventId!!
                        )()
                    }
                    pdfStickerList = resp
                }
                pageItem.setPdfJson(pdfStickerList)

                pageItem.uniquePageId
                pageItem.canvasDensity
                pageItem.webpOriginalImg
                pageItem.totalPages
                pageItem.contentType
                pageItem.multipleImages
                pageItem.webpName
                pageItem.previewOriginal
                pageItem.frameJson
                return@async pageItem
            }
        }
        // Suspends until every page is built, then copies the results into a new mutable
        // ArrayList.
        return ArrayList(deferredGroups.awaitAll())
    }
}
