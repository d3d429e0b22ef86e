/*
 * Turns each element of a planner JSON array into a PlannerSticker, parsing every element in its
 * own coroutine and returning the stickers in array order. Each parse copies geometry, flags,
 * colors, texts, interactive state and auto-date fields onto a fresh sticker. It also hands page
 * links to PlannerDesignUtils together with the shared PageTemplate. It builds at most one
 * hyperlink or calendar event, sized from the SVG's own width and height or else from the
 * sticker's size. The public suspend function wraps the loader in its own coroutineScope, so a
 * failure in one item cancels the others.
 */
package unnamed

import android.content.Context
import android.graphics.RectF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import org.json.JSONObject
import org.w3c.dom.Document
import org.xml.sax.InputSource
import java.io.FileInputStream
import java.net.URL
import java.util.ArrayList
import java.util.UUID
import kotlin.math.roundToLong
import unnamed.PlannerDesignUtils.getFileName as fileName
import unnamed.PlannerDesignUtils.makeEditText as parseSvgText
import unnamed.PlannerDesignUtils.normalizeColor
import unnamed.PlannerDesignUtils.prefixUrl as PREFIX_URL

class PlannerJsonLoader {
    /**
     * awaitAll keeps the order of the deferred list, so result index i always holds the sticker
     * for array index i. An empty array gives an empty list, and the first item that throws makes
     * the whole load throw.
     */
    suspend fun load(
        scope: CoroutineScope,
        thisToPlannerJson: JSONArray,
        isRendered: Boolean,
        jlo: PageTemplate,
        interLinkID: String,
        ctx: Context,
        isCYO: Boolean
    ): ArrayList<PlannerSticker> {
        // every item is parsed in its own coroutine on the default dispatcher
        val list = (0 until thisToPlannerJson.length()).map {
            // On the default dispatcher items may run in parallel, so each parser has only its own
            // index. The JSON array, template and Context are shared.
            scope.async(Dispatchers.Default) {
                PlannerItemParser(
                    thisToPlannerJson,
                    it,
                    isRendered,
                    jlo,
                    interLinkID,
                    ctx,
                    isCYO
                ).parse(this)
            }
        }.awaitAll()
        // awaitAll yields a List, and it is copied here because callers expect an ArrayList.
        return ArrayList<PlannerSticker>(list)
    }

    private class PlannerItemParser(
        private val thisToPlannerJson: JSONArray,
        private val i: Int,
        private val isRendered: Boolean,
        private val jlo: PageTemplate,
        private val interLinkID: String,
        private val ctx: Context,
        private val isCYO: Boolean
    ) {
        /**
         * Precondition: the element at i must be a JSON object, because optJSONObject gives null
         * otherwise and the reads below would then throw.
         */
        suspend fun parse(scope: CoroutineScope): PlannerSticker {
            val sticker = PlannerSticker()
            val obj = thisToPlannerJson.optJSONObject(i)
            sticker.reEdited = isRendered
            sticker.setIsPlannerSvg(true)
            sticker.isFlipX = false
            sticker.isFlipY = false
            // Opacity is read only for re-edited stickers and defaults to 100 when absent.
            if (sticker.reEdited) sticker.opacity = obj.optInt("opacity", 100)
            // A missing id falls back to the array position, so the element at index 3 gets id 3.
            sticker.id = obj.optInt("id", i)
            // value and property reads below have no effect
            PREFIX_URL
            sticker.left = obj.optDouble("left", 0.0).toFloat()
            sticker.top = obj.optDouble("top", 0.0).toFloat()
            sticker.width = obj.optDouble("width", 0.0).toFloat()
            sticker.height = obj.optDouble("height", 0.0).toFloat()
            with(obj.optDouble("angle", 0.0)) {
                // For rendered input the stored angle is taken as radians, so 3.14159 becomes
                // about 180.0. Otherwise it is used as stored.
                sticker.angle = if (isRendered) Math.toDegrees(this) else this
            }
            sticker.scaleX = obj.optDouble("scaleX", 1.0).toFloat()
            sticker.scaleY = obj.optDouble("scaleY", 1.0).toFloat()
            // Both indices come from layer_index and default to 0 when the key is missing.
            sticker.layerIndex = obj.optInt("layer_index")
            sticker.stickerIndex = obj.optInt("layer_index")
            // optBoolean gives false for a missing key, so both flags default to off.
            sticker.stickerVisible = obj.optBoolean("isPlannerVisible")
            sticker.stickerLock = obj.optBoolean("isPlannerLock")
            // The has check keeps the sticker's own value when the key is absent.
            if (obj.has("uniqueIdForReminder")) sticker.uniqueIdForReminder = obj.optString("uniqueIdForReminder")
            // optString gives an empty string for a missing key.
            sticker.svgUrl = obj.optString("svg_name")
            sticker.svgName = fileName(sticker.svgUrl)
            sticker.svgUrl
            sticker.svgName
            sticker.src = sticker.svgName
            sticker.src
            // The color list is null when "colors" is absent. Each entry's old and new colors pass
            // through normalizeColor.
            sticker.svgColors = obj.optJSONArray("colors")?.let { array ->
                (0 until array.length()).map {
                    array.optJSONObject(it).let {
                        SvgColor().apply {
                            oldColor = normalizeColor(it.optString("old_color"))
                            color = normalizeColor(it.optString("color"))
                        }
                    }
                }.toCollection(ArrayList())
            }
            obj.optJSONArray("text_json")?.let {
                // coroutineScope waits for the text builder to finish before the indices are
                // numbered.
                sticker.plannerTexts = coroutineScope {
                    PlannerTextBuilder(it, ctx).build()
                }
                val size = sticker.plannerTexts.size
                // currIndex records each text's position, from 0 to size-1.
                for (index in 0 until size) {
                    sticker.plannerTexts[index].currIndex = index
                }
            }
            // obInteractive stays null without interactive_data. Its three lists start empty, and
            // entries whose type matches none of the cases are dropped.
            sticker.obInteractive = obj.optJSONArray("interactive_data")?.let {
                PREFIX_URL
                IndexHolder().also { interactive ->
                    interactive.individuals = ArrayList<IndividualInteractive>()
                    interactive.radios = ArrayList<RadioInteractive>()
                    interactive.pictograms = ArrayList<Pictogram>()
                    (0 until it.length()).forEach { index ->
                        val optJSONObject = it.optJSONObject(index)
                        // The JSON names map differently per type. For radio, selectedGroup goes
                        // to checkedIndex. For pictogram, selectedGroup goes to progressIndex and
                        // selectedIndex goes to fillIndex.
                        when (optJSONObject.optString("type")) {
                            "individual" -> {
                                interactive.individuals.add(IndividualInteractive().apply {
                                    mainIndex = optJSONObject.optInt("mainIndex")
                                    sIndex = optJSONObject.optInt("selectedIndex")
                                })
                            }
                            "radio" -> {
                                interactive.radios.add(RadioInteractive().apply {
                                    mainIndex = optJSONObject.optInt("mainIndex")
                                    subIndex = optJSONObject.optInt("selectedIndex")
                                    checkedIndex = optJSONObject.optInt("selectedGroup")
                                })
                            }
                            "pictogram" -> {
                                interactive.pictograms.add(Pictogram().apply {
                                    mainIndex = optJSONObject.optInt("mainIndex")
                                    progressIndex = optJSONObject.optInt("selectedGroup")
                                    fillIndex = optJSONObject.optInt("selectedIndex")
                                })
                            }
                        }
                    }
                }
            }
            obj.optJSONObject("autoDate")?.let {
                PREFIX_URL
                sticker.apply {
                    // The date is multiplied by 1000 and rounded, e.g. 12.3456 gives 12345.6 and
                    // then 12346. A missing date gives 0, and NaN makes roundToLong throw.
                    plannerDate = roundDoubleToLong(1000 * it.optDouble("date", 0.0))
                    firstDayOfWeek = it.optInt("firstWeekday")
                    plannerType = it.optString("plannerType")
                }
            }
            obj.optJSONArray("svg_hyperlinks")?.apply {
                // interLinkID is passed as the source id here and as the destination id for
                // pageUniqueIDDict below.
                applyPageLinksFromArray(jlo, interLinkID)
            }

            obj.optJSONObject("pageUniqueIDDict")?.apply {
                applyPageLink(jlo, interLinkID)
            }
            // Text editing runs only for re-edited stickers.
            if (sticker.svgUrl != null && sticker.reEdited) {
                parseSvgText(ctx, jlo, sticker)
            }
            // The link size is set only inside the hyperlink block, which is also the only place
            // it is read.
            var width: Float? = null
            var height: Float? = null
            val calendarEvents = ArrayList<TextHighlight>()
            val hyperLinks = ArrayList<TextHighlight>()
            // Only one target is used, in this order: linking_event_id, then destination_page_id,
            // then url.
            obj.optJSONObject("hyperlink")?.let {
                val svgUrl = sticker.svgUrl ?: ""
                // Without an SVG path the link area is the sticker's own width and height.
                if (svgUrl.length <= 0) {
                    width = sticker.width
                    height = sticker.height
                } else {
                    // the link area takes the size declared by the SVG document
                    try {
                        val builder = SvgXmlUtils.documentBuilderFactory.newDocumentBuilder()
                        val source = if (svgUrl.startsWith("file://")) {
                            InputSource(FileInputStream(svgUrl.replace("file://", "")))
                        } else if (svgUrl.startsWith("http")) {
                            InputSource(URL(svgUrl).openStream())
                        } else InputSource(
                            ctx.assets.open(
                                svgUrl
                            )
                        )
                        // use closes the stream once parsing ends, whether it succeeds or fails.
                        val doc: Document = source.byteStream.use { builder.parse(source) }
                        doc.documentElement.normalize()
                        // The size is read from the width and height attributes of the SVG root
                        // element.
                        width = SvgXmlUtils.getFloatAttribute(doc.documentElement, "width")
                        height = SvgXmlUtils.getFloatAttribute(doc.documentElement, "height")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        width = sticker.width
                        height = sticker.height
                    }
                }
                if (it.has("linking_event_id")) {
                    it.optString("linking_event_id")?.let {
                        // A calendar link stores only the event id and gets no rectangle.
                        val calendarEvent = TextHighlight()
                        calendarEvent.linkingEventId = it
                        calendarEvents.add(calendarEvent)
                    }
                } else if (it.has("destination_page_id")) {
                    it.optString("destination_page_id")?.let {
                        val text = "planwiz://$it"
                        val link = HyperLink(text)
                        link.isAdded = true
                        // Each link gets a fresh random id, and its rectangle runs from 0,0 to the
                        // resolved width and height.
                        link.uniqueId = UUID.randomUUID().toString()
                        link.rect =
                            SerializableRect(RectF(0f, 0f, width!!, height!!))
                        hyperLinks.add(link)
                    }
                } else if (it.has("url")) {
                    it.optString("url")?.let {
                        // The url is used verbatim as the link text.
                        it.let(::HyperLink).apply {
                            isAdded = true
                            uniqueId = UUID.randomUUID().toString()
                            rect =
                                SerializableRect(RectF(0f, 0f, width!!, height!!))
                            hyperLinks.add(this)
                        }
                    }
                }
            }
            sticker.apply {
                // Both lists are always assigned and stay empty when no hyperlink object exists.
                this.calendarEvents = calendarEvents
                this.hyperLinks = hyperLinks
                // The page and custom indices default to -1 when missing, while highlight and
                // dayCount default to 0.
                srcPageIndex = obj.optInt("src_page_index", -1)
                customIndex = obj.optInt("custom_index", -1)
                highlightWeekend = obj.optInt("highlight")
                dayCount = obj.optInt("dayCount")
            }
            PREFIX_URL
            sticker.srcPageIndex
            sticker.customIndex
            sticker.maxWeekDay
            sticker.fontName
            sticker.size
            sticker.fontColor
            sticker.bullet
            sticker.textStyle
            sticker.textAlign
            sticker.isTextBold
            sticker.isTextItalic
            sticker.isTextStrike
            sticker.underline
            // This sticker becomes the element at index i in the loader's result.
            return sticker

        }
    }
}

/** The page parser's call: loads a page's planner_json section in its own coroutine scope. */
suspend fun PlannerJsonLoader(
    array: JSONArray,
    isRendered: Boolean,
    jlo: PageTemplate,
    interLinkID: String,
    ctx: Context,
    isCYO: Boolean
): ArrayList<PlannerSticker> = coroutineScope { PlannerJsonLoader().load(this, array, isRendered, jlo, interLinkID, ctx, isCYO) }

/** [PlannerDesignUtils.applyPageLinksFromArray] on this svg_hyperlinks array, as the loader calls it. */
private fun JSONArray.applyPageLinksFromArray(page: PageTemplate, sourceId: String) =
    PlannerDesignUtils.applyPageLinksFromArray(this, page, sourceId)

/** [PlannerDesignUtils.applyPageLink] on this pageUniqueIDDict object, as the loader calls it. */
private fun JSONObject.applyPageLink(page: PageTemplate, destId: String) =
    PlannerDesignUtils.applyPageLink(this, page, destId)

/** The SVG document helpers (shared DocumentBuilderFactory, float attributes) under the loader's name. */
typealias SvgXmlUtils = SvgUtils

/** Whole milliseconds from a double; NaN throws IllegalArgumentException (as MediaUtils.roundDoubleToLong). */
private fun roundDoubleToLong(d: Double): Long = d.roundToLong()
