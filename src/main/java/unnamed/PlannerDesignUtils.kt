package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.Typeface
import android.net.Uri
import android.text.TextPaint
import com.ui.activity.PW_EditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PlannerDesignUtils {
    /**
     * Read once, when the object is first initialised, so later changes to the preference are not
     * seen; parseDesignJson uses it only when the design JSON's prefix_url is missing or empty.
     */
    @JvmField
    val prefixUrl: String = AppPreferences.getInstance().prefixUrl

    /**
     * Font path entries taken from the data-fontpath attribute of SVG planner stickers by
     * makeEditText and split on commas without trimming. loadJsonAsync and the Gson fallback in
     * handleDesignResponse clear it before parsing; entries are appended, never de-duplicated, and
     * the list is not synchronised.
     */
    @JvmField
    val fontPaths = ArrayList<String>()

    /**
     * Maps a destination page id to its deep link. parseDesignJson clears it,
     * applyPageLinksFromArray fills it under its monitor while pages parse in parallel, and the
     * back-fill gives pages without a link the one recorded for their pageId; a later entry for
     * the same id overwrites an earlier one.
     */
    @JvmField
    val hyperlinkMap = HashMap<String, String>()

    init {
        Semaphore(50)
    }

    /**
     * Caps runLimited at five concurrent design loads; further callers suspend, rather than block
     * a thread, until a permit is released.
     */
    @JvmField
    val rateLimiter = Semaphore(5)

    /**
     * Suspends while fetchDocumentInBackground downloads and parses the SVG on the IO dispatcher;
     * its Boolean is the result, so a bad or unreachable URL gives false rather than an exception.
     */
    @JvmStatic
    suspend fun fetchDocument(url: String) = withContext(Dispatchers.IO) {
        fetchDocumentInBackground(url)
    }

    /**
     * Converts seconds to a "yyyy-MM-dd HH:mm" string. The fraction is cut off before multiplying,
     * so 12.9 and 12.1 both become 12000 ms, and the device's default locale and time zone decide
     * the text. A new SimpleDateFormat is made per call, so threads share no formatter state.
     */
    @JvmStatic
    fun formatTimestamp(timestampSeconds: Double): String {
        val longTimestamp = timestampSeconds.toLong()
        val millis = longTimestamp * 1000
        val date = Date(millis)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val formattedDate = format.format(date)
        return formattedDate
    }

    /**
     * Starts the server fetch for mdir.designId. Whatever ErrorHandler.loadDesign delivers goes to
     * the consumer from onDesignLoaded, which passes a DesignResponse on to handleDesignResponse
     * and sends pList null for anything else; pList may be called on a background thread.
     */
    @JvmStatic
    fun loadDesignDetails(pList: ConsumerCallback, mdir: MultiPageJsonList, activity: Activity) {
        ErrorHandler.loadDesign(activity, mdir.designId, onDesignLoaded(pList, mdir, activity))
    }

    /**
     * Turns a design-details response into a laid-out design for pList, merging in fields the
     * server copy doesn't carry from the local entry mdir: ids, times, the folder link, the name
     * flag, and the cover when the journal type still matches. pList gets null on missing data,
     * unparseable JSON, a missing journal type or any synchronous error; failures inside the later
     * layout coroutine are not caught here.
     */
    @JvmStatic
    fun handleDesignResponse(activity: Activity, mdir: MultiPageJsonList, designDetailsResponse: DesignResponse, pList: ConsumerCallback) {
        try {
            // Both the data object and its JSON text must be present; otherwise the caller is told
            // at once and nothing is parsed.
            if (designDetailsResponse.data == null || designDetailsResponse.data.jsonData == null) {
                pList.accept(null)
                return
            }
            val jsonString = designDetailsResponse.data.jsonData

            // optInt gives 0 for a missing or non-numeric flag, so such designs take the
            // field-by-field branch; malformed JSON throws here and lands in the outer catch.
            val isPlatform1 = JSONObject(jsonString).optInt("last_updated_platform") == 1

            if (isPlatform1) {
                try {
                    // Gson is tried first. If it throws, fontPaths is reset and parseJsonFallback
                    // runs under runBlocking, which holds the calling thread until every page
                    // coroutine of the field parse has finished; when this is the main thread, the
                    // UI waits for the whole parse.
                    val plannerDesign = try {
                        JsonUtils.getDefaultGson().fromJson(jsonString, MultiPageJsonList::class.java)
                    } catch (e: Exception) {
                        fontPaths.clear()
                        runBlocking { parseJsonFallback(activity, jsonString) }
                    }
                    val journalType = designDetailsResponse.data?.journalType
                    // The !! throws when the server sent no journal type, and the catch below then
                    // reports null instead of a design.
                    plannerDesign.journalType = journalType!!
                    plannerDesign.designId = mdir.designId
                    plannerDesign.createdTime = mdir.createdTime
                    plannerDesign.updatedTime = mdir.updatedTime
                    // keep the local cover only when the journal type is unchanged
                    if (plannerDesign.journalType == mdir.journalType) {
                        plannerDesign.coverImg = mdir.coverImg
                        plannerDesign.coverColor = mdir.coverColor
                    }
                    plannerDesign.uniqueID = mdir.uniqueID
                    plannerDesign.folderLinkId = mdir.folderLinkId
                    // The -1 replaces any re-edit id the parsed JSON carried, and syncFailed and
                    // uploadStatus are reset too, so the result starts with no re-edit link or
                    // upload state.
                    plannerDesign.reEdit_Id = -1
                    plannerDesign.templateName = designDetailsResponse.data?.designName
                    plannerDesign.syncFailed = null
                    plannerDesign.templateNameActive = mdir.templateNameActive
                    plannerDesign.isOwner = designDetailsResponse.data?.isOwner
                    plannerDesign.user_uuid = designDetailsResponse.data?.user_uuid
                    plannerDesign.uploadStatus = UploadStatus.DEFAULT
                    plannerDesign.designId
                    // layoutMultiPage returns as soon as its coroutine is launched; pList is
                    // called later, through onLayoutDone, with this same object once fonts and
                    // text alignment are done.
                    layoutMultiPage(plannerDesign, onLayoutDone(activity, plannerDesign, pList))
                } catch (throwable: Throwable) {
                    pList.accept(null)
                    throwable.printStackTrace()
                }
            } else {
                try {
                    // Other platforms' JSON goes through the asynchronous field parse;
                    // handleDesignCallback then applies the same merge and layout as the branch
                    // above, on the parser's IO thread.
                    loadJsonAsync(activity, jsonString, handleDesignCallback(designDetailsResponse, mdir, activity, pList, 1))
                } catch (throwable: Throwable) {
                    pList.accept(null)
                    throwable.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            pList.accept(null)
            e.printStackTrace()
        }

    }

    /**
     * Returns immediately. fontPaths is cleared on the calling thread, then the parse runs in a
     * new IO-dispatcher scope that no lifecycle cancels, and pList is invoked once from that
     * coroutine with the design or null.
     */
    @JvmStatic
    fun loadJsonAsync(context: Context, jsonString: String?, pList: ConsumerCallback) {
        fontPaths.clear()

        CoroutineScope(Dispatchers.IO).launch {
            loadJsonInBackground(context, jsonString, pList)
        }
    }

    /**
     * Links items of the same kind between two planners in three independent passes (individuals,
     * radios, pictograms), and skips a pass unless both lists are non-empty. The forward pass
     * gives each new item the mainIndex of the existing item with the same id. The backward pass
     * copies state from the new item that shares an existing item's mainIndex. Example: new {id A,
     * mainIndex 7, sIndex 2} matches existing {id A, mainIndex 3} and takes mainIndex 3, so the
     * existing item then gets sIndex 2. find takes the first match, so duplicate ids or indexes
     * use only the first.
     */
    @JvmStatic
    fun mergeIndexes(newPlanner: IndexHolder, existingPlanner: IndexHolder) {
        if (!newPlanner.individuals.isNullOrEmpty() && !existingPlanner.individuals.isNullOrEmpty()) {
            for (newIndiv in newPlanner.individuals) {
                val matching = existingPlanner.individuals.find { it.id == newIndiv.id }
                if (matching != null) {
                    newIndiv.mainIndex = matching.mainIndex
                }
            }
            // Backward linking: find from newPlanner using mainIndex
            for (existingIndiv in existingPlanner.individuals) {
                // The null check stops an existing item without a mainIndex from matching the
                // first new item that also lacks one.
                val matching = newPlanner.individuals.find { it.mainIndex == existingIndiv.mainIndex && it.mainIndex != null }
                if (matching != null) {
                    existingIndiv.sIndex = matching.sIndex
                }
            }
        }

        if (!newPlanner.radios.isNullOrEmpty() && !existingPlanner.radios.isNullOrEmpty()) {
            for (newRadio in newPlanner.radios) {
                val matching = existingPlanner.radios.find { it.id == newRadio.id }
                if (matching != null) {
                    newRadio.mainIndex = matching.mainIndex
                }
            }
            // The same backward pass for radios: both the checked index and the sub-index follow
            // the new planner.
            for (existingRadio in existingPlanner.radios) {
                val matching = newPlanner.radios.find { it.mainIndex == existingRadio.mainIndex && it.mainIndex != null }
                if (matching != null) {
                    existingRadio.checkedIndex = matching.checkedIndex
                    existingRadio.subIndex = matching.subIndex
                }
            }
        }

        if (!newPlanner.pictograms.isNullOrEmpty() && !existingPlanner.pictograms.isNullOrEmpty()) {
            for (newPict in newPlanner.pictograms) {
                val matching = existingPlanner.pictograms.find { it.id == newPict.id }
                if (matching != null) {
                    newPict.mainIndex = matching.mainIndex
                }
            }
            // For pictograms, the progress and fill indexes are carried back.
            for (existingPict in existingPlanner.pictograms) {
                val matching = newPlanner.pictograms.find { it.mainIndex == existingPict.mainIndex && it.mainIndex != null }
                if (matching != null) {
                    existingPict.progressIndex = matching.progressIndex
                    existingPict.fillIndex = matching.fillIndex
                }
            }
        }
    }

    /**
     * Fills a planner sticker's texts with geometry read from its SVG. Each qualifying empty rect
     * followed by a text element supplies position, size, font size, line height, baseline and
     * line count for the next text in currIndex order, and the texts are then split into per-type
     * lists. Without an SVG, the first text gets a fixed lined-page layout from the sticker and
     * page size instead. Failures in the SVG path are logged and leave the sticker partly updated;
     * the method returns no status.
     */
    @JvmStatic
    fun makeEditText(context: Context, page: PageTemplate, sticker: PlannerSticker) {
        val svgUrl = sticker.svgUrl
        if (!svgUrl.isNullOrEmpty()) {
            try {
                val builder = SvgUtils.documentBuilderFactory.newDocumentBuilder()
                val doc: Document = if (svgUrl.startsWith("file://")) {
                    FileInputStream(svgUrl.replace("file://", "")).use { builder.parse(InputSource(it)) }
                } else if (svgUrl.startsWith("http")) {
                    URL(svgUrl).openStream().use { builder.parse(InputSource(it)) }
                } else {
                    context.assets.open(svgUrl).use { builder.parse(InputSource(it)) }
                }
                // normalize merges adjacent text nodes and drops empty ones, so the sibling walk
                // and the tspan contents below see at most one text node between elements.
                doc.documentElement.normalize()
                // The document size is used only for rescaling the font size of non-time texts
                // further down.
                val svgWidth = SvgUtils.getFloatAttribute(doc.documentElement, "width")
                val svgHeight = SvgUtils.getFloatAttribute(doc.documentElement, "height")

                // font paths are declared on the first child element of the root
                val childNodes = doc.documentElement.childNodes
                // Only the first element child is checked. The loop stops there even when that
                // child has no data-fontpath, and getAttribute then gives an empty string, so
                // nothing is added.
                var fontPathAttr = ""
                for (i in 0 until childNodes.length) {
                    val node = childNodes.item(i)
                    if (node is Element) {
                        fontPathAttr = node.getAttribute("data-fontpath")
                        break
                    }
                }
                if (fontPathAttr.trim().isNotEmpty()) {
                    fontPaths.addAll(fontPathAttr.split(",".toRegex()))
                }

                // This holds every rect at any depth, in document order; a rect that fails the
                // filters below is skipped without using up a planner text.
                val rects = doc.getElementsByTagName("rect")
                val plannerTexts = sticker.plannerTexts
                // The texts are sorted in place so that the n-th accepted rect pairs with the text
                // of the n-th smallest currIndex; with one text, nothing changes.
                if (plannerTexts.size > 1) {
                    plannerTexts.sortWith(plannerTextComparator)
                }

                // each editable rect is followed by its text element; they map onto the planner texts in order
                var textIndex = 0
                for (i in 0 until rects.length) {
                    val rect = rects.item(i) as Element
                    if (rect.nodeType != Node.ELEMENT_NODE) continue
                    // Whitespace and comment nodes between the rect and its text are stepped over
                    // to reach the next element sibling.
                    var next = rect.nextSibling
                    while (next != null && next.nodeType != Node.ELEMENT_NODE) {
                        next = next.nextSibling
                    }
                    // A rect whose next element is not a text element, or that has no later
                    // element sibling, is not a text box.
                    if (next == null || next.nodeName != "text") continue
                    val textNode = next as Element
                    // A rect with an id qualifies only as a heading, with an id starting heading-
                    // and a class starting ob_heading; rects without an id pass this check, and a
                    // text element that has an id is rejected.
                    if (rect.hasAttribute("id")) {
                        if (!rect.getAttribute("id").startsWith("heading-")) continue
                        if (!rect.getAttribute("class").startsWith("ob_heading")) continue
                    }
                    if (textNode.hasAttribute("id")) continue
                    // The rect must be unfilled, matched literally: style must contain "fill:
                    // none" with that one space, or the fill attribute must be exactly "none". A
                    // rect styled "fill:none" with no fill attribute is skipped.
                    if (!rect.getAttribute("style").contains("fill: none") && rect.getAttribute("fill") != "none") continue

                    // vertical offset accumulated from the translate part of the parent matrices
                    var offsetY = 0f
                    var current: Node = rect
                    // Only ancestors count, not the rect itself, and only a transform that becomes
                    // exactly six comma-separated values after matrix( and ) are removed; its
                    // sixth value, the vertical translation, is added. A translate(10, 20) or a
                    // space-separated matrix splits into another count and adds nothing, while a
                    // non-number throws into the catch.
                    while (current.parentNode != null && current.parentNode is Element) {
                        val parent = current.parentNode as Element
                        val transform = parent.getAttribute("transform")
                        if (transform != null && transform.isNotEmpty()) {
                            val values = transform.replace("matrix(", "").replace(")", "")
                                .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (values.size == 6) {
                                values[4].trim { it <= ' ' }.toFloat()
                                offsetY += values[5].trim { it <= ' ' }.toFloat()
                            }
                        }
                        current = parent
                    }

                    // A second, full composition: starting at the rect and climbing to the root,
                    // each transform parsed by MatrixUtils is pre-concatenated onto the running
                    // matrix. Its scale entries size the rect, and it maps the rect's x and y to
                    // the coordinates stored on the text.
                    val matrix = Matrix()
                    var element: Element = rect
                    while (true) {
                        val transform = element.getAttribute("transform")
                        if (transform != null && transform.isNotEmpty()) {
                            matrix.preConcat(MatrixUtils.parseTransform(transform))
                        }
                        val parent = element.parentNode
                        if (parent !is Element) break
                        element = parent
                    }
                    val matrixValues = FloatArray(9)
                    matrix.getValues(matrixValues)
                    val scaleX = matrixValues[Matrix.MSCALE_X]
                    val scaleY = matrixValues[Matrix.MSCALE_Y]
                    val point = floatArrayOf(SvgUtils.getFloatAttribute(rect, "x"), SvgUtils.getFloatAttribute(rect, "y"))
                    matrix.mapPoints(point)
                    val x = point[0]
                    val y = point[1]

                    val styles = textNode.getAttribute("style")!!.split(";".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    styles.contentToString()
                    rect.getAttribute("class")
                    // Of the parsed style properties, only font-size changes the result, and 18 is
                    // used when the text has none. The value must be in px or unitless: "24px"
                    // gives 24, while "12pt" fails toFloat and aborts the whole sticker through
                    // the catch.
                    var fontSize = 18f
                    for (style in styles) {
                        if (style.trim { it <= ' ' }.startsWith("font-family")) {
                            style.replace("font-family:", "").replace("'".toRegex(), "")
                                .replace("\"".toRegex(), "").trim { it <= ' ' }
                        } else if (style.trim { it <= ' ' }.startsWith("font-size")) {
                            val sizeParts = style.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            fontSize = sizeParts[1].trim { it <= ' ' }.replace("px", "").toFloat()
                        } else if (style.trim { it <= ' ' }.startsWith("font-weight")) {
                            style.replace("font-weight:", "").trim { it <= ' ' }
                        } else if (style.trim { it <= ' ' }.startsWith("text-anchor")) {
                            style.replace("text-anchor:", "").trim { it <= ' ' }
                        }
                    }

                    // zero-width spaces mark empty lines
                    val tspans = textNode.getElementsByTagName("tspan")
                    // textLineCount counts the tspans whose content is anything other than a lone
                    // zero-width space, so a tspan that mixes one with real text still counts.
                    var joinedText = ""
                    var textLineCount = 0
                    for (j in 0 until tspans.length) {
                        val content = (tspans.item(j) as Element).textContent
                        if (content != "\u200b") {
                            joinedText += content
                            textLineCount++
                        }
                    }
                    // A text is single-line when it has zero or one tspan, or when only its first
                    // tspan has content. Example: ["Mon", ZWSP, ZWSP] gives 1 line and ["a", "b",
                    // ZWSP] gives 2. Three ZWSPs are not single-line and count 0 lines, which the
                    // floor below raises to 1.
                    val singleLine = if (tspans.length != 0 && tspans.length != 1) {
                        var firstHasText = false
                        var restEmpty = true
                        for (j in 0 until tspans.length) {
                            val content = (tspans.item(j) as Element).textContent
                            if (j == 0) {
                                if (content != "\u200b") {
                                    firstHasText = true
                                }
                            } else if (content != "\u200b") {
                                restEmpty = false
                            }
                        }
                        firstHasText && restEmpty
                    } else {
                        true
                    }
                    if (textLineCount == 0) {
                        textLineCount = 1
                    }
                    val lineCount = if (singleLine) 1 else textLineCount
                    // The rect size is taken in document units, the SVG width and height times the
                    // combined matrix scales; for example, a width of 100 under a 0.5 scale gives
                    // 50.
                    val rectWidth = SvgUtils.getFloatAttribute(rect, "width") * scaleX
                    val rectHeight = SvgUtils.getFloatAttribute(rect, "height") * scaleY

                    // getAttribute returns an empty string rather than null for a missing
                    // attribute, so this branch runs for every text. Only a six-value matrix on
                    // the text element itself adds its vertical translation to offsetY.
                    if (textNode.getAttribute("transform") != null) {
                        val textTransform = textNode.getAttribute("transform")
                        val values = textTransform.replace("matrix(", "").replace(")", "")
                            .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (values.size == 6) {
                            values[4].trim { it <= ' ' }.toFloat()
                            offsetY += values[5].trim { it <= ' ' }.toFloat()
                        }
                    }

                    // The baseline is relative to the rect's mapped top: the text's y, or the
                    // first tspan's y when there are tspans, plus the collected vertical
                    // translations, minus the mapped rect y. Example: tspan y 40, offsetY 100 and
                    // mapped y 120 give 20.
                    val baseLine = if (tspans.length == 0) {
                        SvgUtils.getFloatAttribute(textNode, "y") + offsetY - y
                    } else if (tspans.length <= 0) {
                        0f
                    } else {
                        SvgUtils.getFloatAttribute(tspans.item(0) as Element, "y") + offsetY - y
                    }

                    // The first tspan with a dy sets both values: "1.2em" with an 18px font gives
                    // dy 1.2 and line height 21.6. Without any dy, dy stays 0 and the line height
                    // is the whole rect height; a dy in another unit, such as "5px", fails toFloat
                    // and aborts the sticker.
                    var dy = 0f
                    var lineHeight = rectHeight
                    for (j in 0 until tspans.length) {
                        val dyValue = (tspans.item(j) as Element).getAttribute("dy").replace("em", "")
                        if (dyValue.isNotEmpty()) {
                            dy = dyValue.toFloat()
                            lineHeight = fontSize * dy
                            break
                        }
                    }

                    val dayIndex = SvgUtils.getIntAttribute(rect, "data-day-index")
                    val dowIndex = SvgUtils.getIntAttribute(rect, "data-dow-index")
                    val hourIndex = SvgUtils.getIntAttribute(rect, "data-hour-index")
                    val fixedDate = rect.getAttribute("data-fixed-date")
                    // Texts are consumed in order. If more rects qualify than the sticker has
                    // texts, this index throws, the catch logs it, and the grouping into type
                    // lists below does not run.
                    val text = sticker.plannerTexts[textIndex]
                    if (text != null) {
                        text.svgX = x
                        text.svgY = y
                        text.svgW = rectWidth
                        text.svgH = rectHeight
                        text.svgFontSize = fontSize
                        text.svgDy = dy
                        text.reqLineHeight = lineHeight
                        text.svgBaseLine = baseLine
                        text.svgLineCount = lineCount
                        text.dayIndex = dayIndex
                        text.dowIndex = dowIndex
                        text.hourIndex = hourIndex
                        text.fixedDate = fixedDate
                        // Heading, hour, day-of-week, day, week-of-year and month texts take the
                        // SVG font size as is. Other types, multi-date and picker texts included,
                        // keep their own size rescaled by the smaller of the height and width
                        // ratios. Example: a 500x300 sticker in a 1000x600 SVG gives min(2, 2) =
                        // 2, so 12 becomes 24.
                        if (text.timeType == "ob_heading"
                            || text.timeType?.startsWith("ob_hour") == true
                            || text.timeType?.startsWith("ob_dow") == true
                            || text.timeType?.startsWith("ob_day") == true
                            || text.timeType?.startsWith("ob_woy") == true
                            || text.timeType?.startsWith("ob_month") == true
                        ) {
                            text.size = fontSize
                        } else {
                            "makeEditText : else bf fontSize -> ${text.size}"
                            // scale the stored size from the sticker size to the SVG document size
                            text.size = text.size * Math.min(
                                svgHeight / sticker.height.toFloat(),
                                svgWidth / sticker.width.toFloat()
                            )
                            "makeEditText : else af fontSize -> ${text.size}"
                        }
                    }
                    // The index advances only for rects that passed every filter, which keeps rect
                    // n paired with text n.
                    textIndex++
                }

                // Each list is a new ArrayList, built by exact type for headings and by prefix for
                // the rest. The grouping must come before the removal below, which drops the same
                // matches from plannerTexts and leaves it with texts of other types only.
                sticker.headingText = sticker.plannerTexts.filterTo(ArrayList()) { it.timeType == "ob_heading" }
                sticker.hourText = sticker.plannerTexts.filterTo(ArrayList()) { it.timeType?.startsWith("ob_hour") == true }
                sticker.dowText = sticker.plannerTexts.filterTo(ArrayList()) { it.timeType?.startsWith("ob_dow") == true }
                sticker.dayText = sticker.plannerTexts.filterTo(ArrayList()) { it.timeType?.startsWith("ob_day") == true }
                sticker.mltDateText = sticker.plannerTexts.filterTo(ArrayList()) { it.timeType?.startsWith("ob_mltdate") == true }
                sticker.woyText = sticker.plannerTexts.filterTo(ArrayList()) { it.timeType?.startsWith("ob_woy") == true }
                sticker.monthText = sticker.plannerTexts.filterTo(ArrayList()) { it.timeType?.startsWith("ob_month") == true }
                sticker.datePickerText = sticker.plannerTexts.filterTo(ArrayList()) { it.timeType?.startsWith("ob_date_picker") == true }
                sticker.timePickerText = sticker.plannerTexts.filterTo(ArrayList()) { it.timeType?.startsWith("ob_time_picker") == true }
                sticker.plannerTexts.removeAll(plannerTextRemovalFilter)
                if (sticker.dayText != null) {
                    sticker.maxWeekDay = WeekDayUtils.getMaxWeekDay(sticker.dayText)
                    sticker.maxWeekDay
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ExceptionLogger.getInstance().logError(
                    "makeEditText:CDS",
                    e.message,
                    e.localizedMessage,
                    "svgUrl: $svgUrl",
                    ""
                )
            }
            // The SVG branch returns here on success and on failure, so the plain layout below
            // serves only stickers without an svgUrl.
            return
        }

        // Plain layout: the document size is the sticker size, and only the first planner text is
        // set up, covering the whole sticker from its top-left corner with a dy of 1; other texts
        // are left untouched.
        sticker.docWidth = sticker.width
        sticker.docHeight = sticker.height
        "makeEditText ELSE jWidth -> ${page.width} | jHeight -> ${page.height}"
        if (sticker.plannerTexts.isNotEmpty()) {
            val text = sticker.plannerTexts.first()
            text.svgX = 0f
            text.svgY = 0f
            text.svgW = sticker.width
            text.svgH = sticker.height
            text.svgDy = 1f
            // A stored line height of 34, after truncation to Int, selects the tall-line layout:
            // the sticker is shortened to the page height minus 68 and gets font 31 on 34-unit
            // lines. Example: page height 1320 gives 1252, which holds 36 whole lines (1224); the
            // 28 left over halve to 14, so the baseline is 14 + 34 - 2 = 46 and the line count is
            // 36.
            if (text.reqLineHeight.toInt() == 34) {
                val height = page.height - 68
                sticker.docHeight = height
                sticker.height = height
                text.svgH = height
                text.svgFontSize = 31f
                text.reqLineHeight = 34f
                val stickerHeight = sticker.height
                // center the whole lines vertically inside the sticker
                text.svgBaseLine = (stickerHeight - (stickerHeight / 34f).toInt() * 34) / 2f + 34f - 2
                "makeEditText ELSE bf svgBaseLine -> ${text.svgBaseLine}"
                "makeEditText ELSE bf width -> ${page.width} |height -> ${page.height}"
                "makeEditText ELSE af svgBaseLine -> ${text.svgBaseLine}"
                text.svgLineCount = (stickerHeight / text.reqLineHeight).toInt()
                "makeEditText ELSE af svgLineCount -> ${text.svgLineCount}"
            } else {
                // Otherwise the text gets font 23 on 28-unit lines, and the baseline is first
                // centred the same way: a sticker height of 1000 holds 35 lines (980), so 10 + 28
                // - 2 = 36. The page-size table below replaces that value for known sizes. Exact
                // width-and-height pairs are tested before height-only cases, so a 2040x1320 page
                // gets 32 rather than the 18 of the height-1320 rule, and unlisted sizes keep the
                // computed value.
                text.svgFontSize = 23f
                text.reqLineHeight = 28f
                val stickerHeight = sticker.height
                text.svgBaseLine = (stickerHeight - (stickerHeight / 28f).toInt() * 28) / 2f + 28f - 2
                "makeEditText ELSE bf svgBaseLine -> ${text.svgBaseLine}"
                "makeEditText ELSE bf width -> ${page.width} |height -> ${page.height}"
                // fixed base lines for the known page sizes
                if (page.width == 2040f && page.height == 1320f) {
                    text.svgBaseLine = 32f
                } else if (page.width == 1080f && page.height == 1080f) {
                    text.svgBaseLine = 38f
                } else if (page.width == 990f && page.height == 1320f) {
                    text.svgBaseLine = 34f
                } else if (page.width == 1020f && page.height == 1320f) {
                    text.svgBaseLine = 34f
                } else if (page.width == 520f && page.height == 990f) {
                    text.svgBaseLine = 44f
                } else if (page.width == 1320f && page.height == 1020f) {
                    text.svgBaseLine = 32f
                } else if (page.height == 1080f) {
                    text.svgBaseLine = 28f
                } else if (page.height == 1020f) {
                    text.svgBaseLine = 28f
                } else if (page.height == 1320f) {
                    text.svgBaseLine = 18f
                } else if (page.height == 520f) {
                    text.svgBaseLine = 42f
                }
                "makeEditText ELSE af svgBaseLine -> ${text.svgBaseLine}"
                // Only whole lines count: a height of 1000 gives 35.
                text.svgLineCount = (stickerHeight / text.reqLineHeight).toInt()
                "makeEditText ELSE af svgLineCount -> ${text.svgLineCount}"
            }
            FontUtils.toJsonSafe(sticker.plannerTexts)
        }
    }

    /**
     * Builds a MultiPageJsonList from design JSON field by field. Root values fill the container,
     * each page array is parsed in parallel by buildPageTemplates, and pages without their own
     * link get one from hyperlinkMap. Missing optional keys take the opt* defaults (empty text, 0,
     * false); malformed JSON or a failed page parse throws out to the caller.
     */
    @JvmStatic
    suspend fun parseDesignJson(context: Context?, jsonString: String?): Serializable? {
        // The map is reset before parsing so links recorded for an earlier design don't reach this
        // one; overlapping parses still share and clear the same map.
        hyperlinkMap.clear()
        val jRoot = JSONObject(jsonString)

        // root-level fields
        val coverImg          = jRoot.optString("cover_webp_img")
        // The cover colour is rewritten to #AARRGGBB; a value that is not 6 or 8 characters long
        // after the # is stripped is kept as given.
        val coverColor        = normalizeColor(jRoot.optString("cover_img_color"))
        // The cover size may be missing or fractional in the JSON: missing gives 0, and decimals
        // are truncated.
        val coverW            = jRoot.optDouble("cover_img_width", 0.0).toInt()
        val coverH            = jRoot.optDouble("cover_img_height", 0.0).toInt()
        val templateName      = jRoot.optString("template_name")
        val description       = jRoot.optString("template_description")
        val category          = jRoot.optString("categoryName")
        val rawPrefixUrl      = jRoot.optString("prefix_url")
        // An empty or absent prefix_url falls back to the app preference read when this object was
        // created.
        val effectivePrefixUrl = if (rawPrefixUrl.isEmpty()) prefixUrl else rawPrefixUrl
        val pagesSequence     = jRoot.optString("pages_sequence")
        val lastEditedIndex   = jRoot.optInt("lastEditedTemplateIndex")
        val uniqueId          = jRoot.optString("unique_id")
        val folderLinkId      = jRoot.optString("folder_link_id")
        val journalType       = jRoot.optInt("journal_type")
        val yearStartDate     = jRoot.optString("year_start_date")
        val yearEndDate       = jRoot.optString("year_end_date")

        // build JloList container
        val jloList = MultiPageJsonList().apply {
            this.templateName      = templateName
            this.fitToPageZoom     = jRoot.optBoolean("isFitToPageZoom")
            this.coverImg          = coverImg
            this.coverColor        = coverColor
            this.folderLinkId      = folderLinkId
            this.uniqueID          = uniqueId
            this.journalType       = journalType
            this.yearStartDate     = yearStartDate
            this.yearEndDate       = yearEndDate
            // When svg_desc_data is absent, Kotlin's toString on the null reference passes the
            // text "null" to the parser.
            val svgDescData: JSONObject? = jRoot.optJSONObject("svg_desc_data")
            this.rootDec           = GsonHelper.fromJson(
                JsonUtils.getGson(),
                QuotesConfig::class.java,
                svgDescData.toString()
            ) as QuotesConfig

            // These three fields are set only when their key exists, so the container otherwise
            // keeps its own defaults; getInt and getString throw when the value can't be coerced.
            if (jRoot.has("is_template_name_active")) {
                templateNameActive = jRoot.getInt("is_template_name_active")
            }
            if (jRoot.has("is_owner")) {
                isOwner = jRoot.getInt("is_owner")
            }
            if (jRoot.has("user_uuid")) {
                user_uuid = jRoot.getString("user_uuid")
            }

            this.yearStartDate
            this.yearEndDate
            FontUtils.toJsonSafe(this.rootDec)
        }
         //parse jsonListObjArrayList
        val arrArr = jRoot.optJSONArray("jsonListObjArrayList")
        // A missing page array leaves pageArray null. coroutineScope returns only after every
        // page's async parse has finished, which the back-fill below depends on, and it rethrows
        // the first page failure.
        val pageArray = arrArr?.let {
            coroutineScope {
                buildPageTemplates(
                    it,
                    templateName,
                    category,
                    description,
                    effectivePrefixUrl,
                    coverImg,
                    coverW,
                    coverH,
                    pagesSequence,
                    lastEditedIndex,
                    context
                )
            }
        }
        jloList.jsonListObjArrayList = pageArray


        // back-fill hyperlinks
        FontUtils.toJsonSafe(hyperlinkMap)
        // This runs after all pages are parsed, so a link recorded from any page's link array can
        // reach any other page. A page keeps its own hyperlinkId when it has one, and gets null
        // when nothing was recorded for its pageId.
        jloList.jsonListObjArrayList.forEach { pt ->
            if (pt.hyperlinkId.isNullOrEmpty()) {
                pt.hyperlinkId = hyperlinkMap[pt.pageId]
                pt.pageId
                pt.hyperlinkId
            }
        }

        // default pages
        if (journalType == 4) {
            // Only journal type 4 also parses defaultJloList, with the same template values; this
            // runs after the back-fill, so these pages get no links from hyperlinkMap here.
            val defArr = jRoot.optJSONArray("defaultJloList")
            jloList.defaultJloList = defArr?.let {
                coroutineScope {
                    buildPageTemplates(
                        it,
                        templateName,
                        category,
                        description,
                        effectivePrefixUrl,
                        coverImg,
                        coverW,
                        coverH,
                        pagesSequence,
                        lastEditedIndex,
                        context
                    )
                }
            }
        }

        // planner ID
        jloList.planner_id_string = jRoot.optString("planner_id_string")
        return jloList
    }

    /**
     * Drops from smplImageMap every key that belongs to one page: its sample upload id, each
     * sticker and SVG sticker image name, and each planner sticker's svgUrl. Nothing happens when
     * either argument is null, and keys not in the map are ignored.
     */
    @JvmStatic
    fun removeImageKeys(smplImageMap: LinkedHashMap<String, String>?, page: PageTemplate?) {
        FontUtils.toJsonSafe(page)
        smplImageMap.toString()
        if (smplImageMap != null && page != null) {
            smplImageMap.remove(page.smplUploadId)
            // Sticker image names are trimmed of every character up to space; SVG sticker and
            // planner urls use trim(), which strips Unicode whitespace.
            page.stickerJson?.forEach { sticker ->
                val key = sticker?.stickerImage?.trim { it <= ' ' }
                smplImageMap.remove(key)
            }
            page.svgStickerJson?.forEach { sticker ->
                val key = sticker?.stickerImage?.trim()
                smplImageMap.remove(key)
            }
            page.plannerJson?.forEach { sticker ->
                val key = sticker?.svgUrl?.trim()
                smplImageMap.remove(key)
            }
            smplImageMap.toString()
        }

    }

    /**
     * Prepares a design's fonts and text shrink before handing it to persistState. Font needs are
     * collected and de-duplicated on the calling thread. The download and the measuring then run
     * in a new IO scope, so this returns at once and persistState is called later, from whichever
     * thread finishes the work.
     */
    @JvmStatic
    fun layoutMultiPage(
         multiPageJsonList: MultiPageJsonList,
         persistState: ConsumerCallback
     ) {
         val fontItemList = ArrayList<FontItem>()
        collectDownloadFonts(multiPageJsonList, fontItemList)

        FontUtils.toJsonSafe(fontItemList)
        fontItemList.size
        // PW_EditActivity.removeDuplicateFonts decides what counts as a duplicate, and its result
        // is the list that gets downloaded.
        val removeDuplicateFonts = PW_EditActivity.removeDuplicateFonts(fontItemList)
        FontUtils.toJsonSafe(removeDuplicateFonts)
        removeDuplicateFonts.size
         CoroutineScope(Dispatchers.IO).launch {
             layoutMultiPageInBackground(removeDuplicateFonts, multiPageJsonList, fontItemList, persistState)
         }

    }

    /**
     * Hands every text of every page, with the known font families, to PW_EditActivity's resolve
     * methods, which may add to downloadFontList. That covers planner-sticker texts in the plain
     * list and in each of the nine grouped lists, then the page's text elements. A text reachable
     * through more than one list is passed once per list, and a null page list or sub-list is
     * skipped.
     */
    @JvmStatic
    fun collectDownloadFonts(multiPageJsonList: MultiPageJsonList, downloadFontList: ArrayList<FontItem>) {
        if (multiPageJsonList.jsonListObjArrayList != null) {
            val FontItems = FontUtils.getFontFamilies()
            for (pageTemplate in multiPageJsonList.jsonListObjArrayList) {
                pageTemplate.plannerJson?.forEach { sticker ->
                    sticker.plannerTexts?.forEach { textElement ->
                        PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }

                    sticker.headingText?.forEach { textElement ->
                        PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }

                    sticker.hourText?.forEach { textElement ->
                        PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }
                    sticker.dowText?.forEach { textElement ->
                        PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }
                    sticker.dayText?.forEach { textElement ->
                        PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }
                    sticker.mltDateText?.forEach { textElement ->
                        PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }
                    sticker.woyText?.forEach { textElement ->
                        PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }
                    sticker.monthText?.forEach { textElement ->
                        PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }
                    sticker.datePickerText?.forEach { textElement ->
                            PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }
                    sticker.timePickerText?.forEach { textElement ->
                        PW_EditActivity.resolveStickerFont(textElement, FontItems, downloadFontList)
                    }
                }

                pageTemplate.textJson?.forEach { textJson ->
                    PW_EditActivity.resolveTextFont(textJson, FontItems, downloadFontList)
                }

            }
        }
    }

    /**
     * Gives each page a string id of the current millisecond time plus its position: with a base
     * of 5000, three pages get "5000", "5001" and "5002". indexOf finds the first equal element,
     * so a page present twice gets its first position's value. Null entries are skipped but still
     * take up a position, and a null design or page list does nothing.
     */
    @JvmStatic
    fun assignMainUuids(multiPageJsonList: MultiPageJsonList?) {
        val baseMs = System.currentTimeMillis()
        val list   = multiPageJsonList?.jsonListObjArrayList ?: return
        if (list.isNotEmpty()) {
            for (pg in list) {
                if (pg != null) {
                    pg.mainUUID = (list.indexOf(pg) + baseMs).toString()
                }
            }
        }
    }

    /**
     * The same as assignMainUuids(MultiPageJsonList) for a JournalTemplate (DelegatingConsumer):
     * each page gets the current time plus its index as its main UUID.
     */
    @JvmStatic
    fun assignMainUuids(template: JournalTemplate?) {
        val baseMs = System.currentTimeMillis()
        val list   = template?.jsonListObjArrayList ?: return
        if (list.isNotEmpty()) {
            for (pg in list) {
                if (pg != null) {
                    pg.mainUUID = (list.indexOf(pg) + baseMs).toString()
                }
            }
        }
    }

    /**
     * Reads the whole document at uri into memory as UTF-8 text. Null comes back when the context
     * is no longer alive, when the resolver gives no stream, or when anything throws; use closes
     * the reader and, with it, the stream.
     */
    @JvmStatic
    fun readTextFromUri(context: Context, uri: Uri): String? {
        try {
            if (!AppUtils2.isContextAlive(context)) {
                return null
            }

            val inputStream: InputStream = context.contentResolver.openInputStream(uri)
                ?: return null

            return InputStreamReader(inputStream, Charsets.UTF_8)
                .buffered()
                .use { it.readText() }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return null
        }
    }

    /**
     * The stored design is read on the calling thread before any coroutine starts; its layout and
     * the callback then run from a new IO scope. A null doc does nothing, so block is never
     * called.
     */
    @JvmStatic
    fun loadReEditDesign(
        ctx: Activity,
        reEditDAO: FilePicker,
        doc: MultiPageJsonList?,
        block: Callback4
    ) {
        if (doc != null) {
            val entity = reEditDAO.loadDesignById(doc.reEdit_Id, true)
            CoroutineScope(Dispatchers.IO).launch {
                reEditDesignInBackground(ctx, entity, block, reEditDAO, doc)
            }
        }
    }

    /**
     * Removes every page's entries from two maps in the app preferences and writes both maps back.
     * The sample-image map loses each page's smplUploadId; the uploaded-image map loses each
     * trimmed sample image, sticker image and planner svgUrl. The uploaded map is stored as Gson
     * JSON under its preference key with apply, which writes asynchronously, and the sample map is
     * saved through AppPreferences; with no page list, both maps are saved unchanged.
     */
    @JvmStatic
    fun clearUploadedImageCache(mpjl: MultiPageJsonList) {
        FontUtils.toJsonSafe(mpjl)
        val smplImageMap = AppPreferences.getInstance().sampleImageMap
        val oldMap = AppPreferences.getInstance().uploadedImageMap
        FontUtils.toJsonSafe(smplImageMap)
        FontUtils.toJsonSafe(oldMap)

        if (mpjl.jsonListObjArrayList != null) {
            for (ptl in mpjl.jsonListObjArrayList) {
                val smplUploadId = ptl.smplUploadId
                if (ptl.sampleImg != null) {
                    ptl.sampleImg.trim { it <= ' ' }
                }
                smplImageMap.remove(ptl.smplUploadId)
                oldMap.remove(ptl.sampleImg?.trim { it <= ' ' })
                if (ptl.stickerJson != null) {
                    for (sj in ptl.stickerJson) {
                        oldMap.remove(sj.stickerImage?.trim { it <= ' ' })
                    }
                }
                if (ptl.plannerJson != null) {
                    for (sj in ptl.plannerJson) {
                        oldMap.remove(sj.svgUrl?.trim { it <= ' ' })
                    }
                }
            }
        }
        FontUtils.toJsonSafe(smplImageMap)
        FontUtils.toJsonSafe(oldMap)
        val prefsMgr = AppPreferences.getInstance()
        (prefsMgr.editor as android.content.SharedPreferences.Editor).putString(
            "key_map_of_uploaded_cds_img",
            JsonUtils.getDefaultGson().toJson(oldMap)
        )
        (prefsMgr.editor as android.content.SharedPreferences.Editor).apply()
        AppPreferences.getInstance().saveUploadedSampleImageMap(smplImageMap)
        return
    }

    /**
     * Strips every leading and trailing character with a code up to space, control characters
     * included; trim() instead tests for Unicode whitespace.
     */
    @JvmStatic
    fun String.trimString(): String { return this.trim { it <= ' ' } }

    /**
     * The last segment of a path or URL, i.e. the file's own name; "" for a null path. Its callers
     * (the library upload) use the name as a map key and as part of a URL, so it is never null.
     */
    @JvmStatic
    fun getFileName(path: String?): String = path.orEmpty().substringAfterLast('/')

    /**
     * Converts #RRGGBB and #RRGGBBAA, the # optional, into Android's #AARRGGBB: "#336699" gives
     * "#FF336699" and "11223380" gives "#80112233". trim('#') strips trailing # as well. Any other
     * length, such as a three-digit colour, returns the input unchanged, and the characters are
     * never checked to be hex digits.
     */
    @JvmStatic
    fun normalizeColor(rawColor: String): String {
        val hex = rawColor.trim('#')
        return when (hex.length) {
            6 -> "#FF$hex"
            8 -> {
                // RRGGBBAA -> #AARRGGBB
                val rgb = hex.substring(0, 6)
                val alpha = hex.substring(6, 8)
                "#$alpha$rgb"
            }
            else -> {
                Thread.currentThread().stackTrace[3].methodName
                rawColor
            }
        }
    }

    /**
     * When item has the destId key, its integer value plus one becomes the page number in the
     * link, so 4 gives a link to 5; a value that can't be read as an int makes getInt throw.
     */
    @JvmStatic
    fun applyPageLink(item: JSONObject, page: PageTemplate, destId: String) {
        val destKey = destId
        if (item.has(destKey)) {
            val destPdfPage = item.getInt(destKey)
            val deepLink = "planwiz://${destPdfPage + 1}"
            page.hyperlinkId = deepLink
        }
    }

    /**
     * Makes two passes over the link array. The first gives the page the link of the first item
     * whose destination_page_id equals sourceId, using pdfDestinationPage as is, without
     * applyPageLink's plus one; a missing value gives 0. The second records every item's
     * destination id and link in hyperlinkMap, later items overwriting earlier ones. The lock is
     * needed because buildPageTemplates parses pages concurrently.
     */
    @JvmStatic
    fun applyPageLinksFromArray(arr: JSONArray, page: PageTemplate, sourceId: String) {
        val length = arr.length()
        for (i in 0 until length) {
            val item = arr.optJSONObject(i)
            val pdfDestinationPage = item.optInt("pdfDestinationPage")
            val destId = item.optString("destination_page_id")
            if (sourceId == destId) {
                val deepLink = "planwiz://$pdfDestinationPage"
                page.hyperlinkId = deepLink
                break
            }
        }

        val length2 = arr.length()
        for (i in 0 until length2) {
            val item = arr.optJSONObject(i)
            val pdfDestinationPage = item.optInt("pdfDestinationPage")
            val destId = item.optString("destination_page_id")
            synchronized(hyperlinkMap) {
                hyperlinkMap[destId] = "planwiz://$pdfDestinationPage"
            }
        }
    }

    /**
     * Takes a permit from rateLimiter before switching to IO, so at most five
     * loadDesignInBackground calls run at once. The permit is returned when the body finishes or
     * throws, and the body's Boolean is returned.
     */
    @JvmStatic
    suspend fun runLimited(
        context: Context,
        loader: DesignLoader,
        jsonData: String?,
        multiPageJsonList: MultiPageJsonList
    ): Boolean = rateLimiter.withPermit {
        withContext(Dispatchers.IO) {
            loadDesignInBackground(context, loader, jsonData, multiPageJsonList)
        }
    }

    /**
     * For every page text with a non-zero autoAlignmentWidth, measures the text in its own font
     * and size and stores in autoAlignment how many percent it must shrink to fit, or 0 when it
     * fits. The callback then receives the same design, on the calling thread. A font that can't
     * be loaded is replaced on the text itself by the bundled fallback asset, so the text's
     * fontName and startFontPath change as well.
     */
    @JvmStatic
    fun applyTextAlignment(
        appContext: Context,
        multiPageJsonList: MultiPageJsonList,
        callback: ConsumerCallback
    ) {
        val pages = multiPageJsonList.jsonListObjArrayList
        pages.forEach { page ->
            val texts = page.textJson ?: emptyList()
            texts.forEach { txt ->
                val fontName = txt.fontName
                val maxAutoWidth = txt.autoAlignmentWidth
                // This skips only the current text; its earlier autoAlignment value is left as it
                // was.
                if (maxAutoWidth == 0F) return@forEach
                val paint = TextPaint().apply {
                    textSize = txt.size
                }
                val newTypeface = if (fontName.startsWith("fonts/")) {
                    try {
                        Typeface.createFromAsset(
                            FontConfigManager.getInstance().getAssetManager(appContext),
                            fontName
                        )
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        val updatedFontName = "fonts/Open Sans Regular.ttf"
                        txt.fontName = updatedFontName
                        txt.startFontPath = updatedFontName
                        val newTypeface = Typeface.createFromAsset(
                            appContext.assets,
                            updatedFontName
                        )
                        newTypeface
                    }
                } else {
                    try {
                        Typeface.createFromFile(fontName.replace("file://", ""))
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        val updatedFontName = "fonts/Open Sans Regular.ttf"
                        txt.fontName = updatedFontName
                        txt.startFontPath = updatedFontName
                        val newTypeface = Typeface.createFromAsset(
                            appContext.assets,
                            updatedFontName
                        )
                        newTypeface
                    }
                }
                paint.typeface = newTypeface
                val textWidth = paint.measureText(txt.text)
                // Example: a width limit of 150 and a measured width of 200 give 200/100 = 2 and
                // 150/2 = 75, so autoAlignment is 100 - 75 = 25.
                if (textWidth > maxAutoWidth) {
                    // percentage by which the text has to shrink to fit the width
                    txt.autoAlignment = (100f - Math.round(maxAutoWidth / (textWidth / 100)))
                } else {
                    txt.autoAlignment = 0f
                }
            }
        }
        callback.accept(multiPageJsonList)
    }

    @JvmStatic
    fun cloneAndProcess(
        onDone: ConsumerCallback,
        multiPageJsonList: MultiPageJsonList,
        ctx: Activity
    ) {
        // The clone is made on the calling thread before the coroutine starts, so it reflects the
        // design as it is at the call; the caching then runs in a new IO scope, and this method
        // returns at once.
        val cloneTemplate = multiPageJsonList.clone()

        CoroutineScope(Dispatchers.IO).launch {
            cloneAndProcessInBackground(ctx, multiPageJsonList, onDone, cloneTemplate)
        }
    }

    /**
     * Whether a HEAD request for url answers 200 (UrlHeadChecker): the library upload asks before
     * pointing a sticker at a bucket copy instead of uploading it again.
     */
    @JvmStatic
    fun isUrlExists(url: String): Boolean = UrlHeadChecker(url).check()

    /**
     * Whether an SVG document loads from the url: fetchDocument's body, run on the IO
     * dispatcher. The url is parsed as the sticker parser reads its SVGs (SvgUtils'
     * document builder over the url's stream); any failure answers false, so the caller tries
     * its next url.
     */
    @JvmStatic
    fun fetchDocumentInBackground(url: String): Boolean {
        // The whole document is downloaded and parsed only to produce this answer; use closes the
        // stream even when parsing throws.
        return try {
            val builder = SvgUtils.documentBuilderFactory.newDocumentBuilder()
            URL(url).openStream().use { stream ->
                val doc: Document? = builder.parse(InputSource(stream))
                doc != null
            }
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * loadJsonAsync's body, run on the IO dispatcher: parses the design JSON (parseDesignJson)
     * and hands the result to pList; pList receives null when the JSON can't be parsed, as
     * handleDesignResponse reports every failure.
     */
    @JvmStatic
    suspend fun loadJsonInBackground(context: Context, jsonString: String?, pList: ConsumerCallback) {
        // Catching Throwable covers parse errors and the cast inside parseDesignJson alike, so
        // pList is called exactly once, on the IO coroutine's thread.
        val result = try {
            parseDesignJson(context, jsonString)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
        pList.accept(result)
    }

    /**
     * The consumer loadDesignDetails hands the details request: a usable DesignResponse goes on
     * to handleDesignResponse; null (a failed request or unusable data) reaches pList as null.
     */
    @JvmStatic
    fun onDesignLoaded(pList: ConsumerCallback, mdir: MultiPageJsonList, activity: Activity): androidx.core.util.Consumer<Any?> =
        androidx.core.util.Consumer { response ->
            if (response is DesignResponse) {
                handleDesignResponse(activity, mdir, response, pList)
            } else {
                pList.accept(null)
            }
        }

    /**
     * What layoutMultiPage calls once the design's fonts are ready: the laid-out design goes to
     * pList (the value the font step passes is not needed).
     */
    @JvmStatic
    fun onLayoutDone(activity: Activity, plannerDesign: MultiPageJsonList, pList: ConsumerCallback): ConsumerCallback =
        ConsumerCallback { pList.accept(plannerDesign) }

    /**
     * What loadJsonAsync calls with a design parsed from an older platform's JSON
     * (parseDesignJson): the server's and the local copy's fields go onto it as the platform-1
     * branch of handleDesignResponse sets them, then it is laid out and handed to pList; pList
     * gets null when the JSON could not be parsed. The kind is not needed.
     */
    @JvmStatic
    fun handleDesignCallback(
        designDetailsResponse: DesignResponse,
        mdir: MultiPageJsonList,
        activity: Activity,
        pList: ConsumerCallback,
        kind: Int
    ): ConsumerCallback = ConsumerCallback { parsed ->
        val plannerDesign = parsed as? MultiPageJsonList
        if (plannerDesign == null) {
            pList.accept(null)
            return@ConsumerCallback
        }
        try {
            val journalType = designDetailsResponse.data?.journalType
            // The !! throws on a missing journal type, and the catch turns that into null for
            // pList; this merge runs on the IO thread loadJsonAsync started, not on the thread
            // that received the response.
            plannerDesign.journalType = journalType!!
            plannerDesign.designId = mdir.designId
            plannerDesign.createdTime = mdir.createdTime
            plannerDesign.updatedTime = mdir.updatedTime
            if (plannerDesign.journalType == mdir.journalType) {
                plannerDesign.coverImg = mdir.coverImg
                plannerDesign.coverColor = mdir.coverColor
            }
            plannerDesign.uniqueID = mdir.uniqueID
            plannerDesign.folderLinkId = mdir.folderLinkId
            plannerDesign.reEdit_Id = -1
            plannerDesign.templateName = designDetailsResponse.data?.designName
            plannerDesign.syncFailed = null
            plannerDesign.templateNameActive = mdir.templateNameActive
            plannerDesign.isOwner = designDetailsResponse.data?.isOwner
            plannerDesign.user_uuid = designDetailsResponse.data?.user_uuid
            plannerDesign.uploadStatus = UploadStatus.DEFAULT
            // This returns once the layout coroutine is launched; failures inside that coroutine
            // are not caught here.
            layoutMultiPage(plannerDesign, onLayoutDone(activity, plannerDesign, pList))
        } catch (throwable: Throwable) {
            pList.accept(null)
            throwable.printStackTrace()
        }
    }

    /**
     * The fallback parse handleDesignResponse runs when Gson can't read the design JSON: the
     * field-by-field parse (parseDesignJson), whose result is the design.
     */
    @JvmStatic
    suspend fun parseJsonFallback(context: Context?, jsonString: String?): MultiPageJsonList =
        parseDesignJson(context, jsonString) as MultiPageJsonList

    /**
     * Orders a sticker's planner texts by their position in it (currIndex), the order the
     * editor's StickerZComparator gives a planner's texts, so they pair with the rects in
     * document order.
     */
    @JvmField
    val plannerTextComparator: Comparator<TextElement> =
        Comparator { a, b -> Integer.compare(a.currIndex, b.currIndex) }

    /**
     * Which planner texts leave the plain text list once the grouped lists (heading, hour,
     * day of week, day, multi-date, week of year, month, date and time pickers) hold them: the
     * same matches the grouping uses, the heading by exact type and the others by prefix.
     */
    @JvmField
    val plannerTextRemovalFilter: (TextElement) -> Boolean = { text ->
        val type = text.timeType
        type == "ob_heading" || (type != null && listOf(
            "ob_hour", "ob_dow", "ob_day", "ob_mltdate", "ob_woy", "ob_month", "ob_date_picker", "ob_time_picker"
        ).any { type.startsWith(it) })
    }

    /**
     * The pages of one page array of an older platform's design JSON (parseDesignJson): each
     * element becomes a PageTemplate through PageJsonParser, with the design's template-level
     * values; the page at lastEditedIndex is the one in focus. The pages are parsed at the same
     * time (one child of the caller's scope each, which is why the shared hyperlinkMap is written
     * under its lock) and come back in the array's order.
     */
    @JvmStatic
    suspend fun CoroutineScope.buildPageTemplates(
        pages: JSONArray,
        templateName: String?,
        category: String?,
        description: String?,
        prefixUrl: String?,
        coverImg: String?,
        coverW: Int,
        coverH: Int,
        pagesSequence: String?,
        lastEditedIndex: Int,
        context: Context?
    ): ArrayList<PageTemplate> {
        // Starts one IO task per array index. awaitAll keeps index order, and inside the caller's
        // coroutineScope one failing page cancels the others and rethrows. The context!! makes
        // every task throw when context is null.
        val parsed = (0 until pages.length()).map { index ->
            async(Dispatchers.IO) {
                PageJsonParser(
                    pages, index, templateName, category, description, prefixUrl, coverImg,
                    coverW, coverH, pagesSequence, lastEditedIndex, context!!
                )
            }
        }.awaitAll()
        return ArrayList(parsed)
    }

    /**
     * layoutMultiPage's body, run on the IO dispatcher: the design's missing fonts
     * (uniqueFonts, the deduplicated fontItemList) are downloaded first, as the editor's launcher
     * does with FontConfigManager.downloadFontFiles; then the texts' auto-alignment is measured
     * with the fonts now on disk (applyTextAlignment) and the design goes to persistState. A font
     * that failed to arrive falls back to Open Sans inside applyTextAlignment, so every outcome of
     * the download ends in the same step. With no missing font the alignment runs at once.
     */
    @JvmStatic
    suspend fun layoutMultiPageInBackground(
        uniqueFonts: ArrayList<*>,
        multiPageJsonList: MultiPageJsonList,
        fontItemList: ArrayList<FontItem>,
        persistState: ConsumerCallback
    ) {
        val fontManager = FontConfigManager.getInstance()
        // The font manager's context is used when it has one; the application context is used
        // otherwise.
        val context: Context = fontManager.context ?: com.ui.PlanWizApplication.appContext
        // Emptiness is judged on the full list, while the de-duplicated uniqueFonts are what get
        // downloaded.
        if (fontItemList.isEmpty()) {
            applyTextAlignment(context, multiPageJsonList, persistState)
            return
        }
        // Each of the four listener events runs the same alignment step, so persistState is called
        // once for every event the download manager reports, on the thread it reports from.
        fontManager.downloadFontFiles(ArrayList<Any?>(uniqueFonts), object : FontsDownloadListener {
            override fun onFontsDownloaded() {
                applyTextAlignment(context, multiPageJsonList, persistState)
            }

            override fun onFontDownloadFailed(fontUrl: String?) {
                applyTextAlignment(context, multiPageJsonList, persistState)
            }

            override fun onError() {
                applyTextAlignment(context, multiPageJsonList, persistState)
            }

            override fun onError(message: String?) {
                applyTextAlignment(context, multiPageJsonList, persistState)
            }
        })
    }

    /**
     * loadReEditDesign's body, run on the IO dispatcher: entity is the stored design of doc's
     * re-edit row (reEditDAO.loadDesignById). A missing row hands block null; otherwise the
     * design is laid out (fonts, text alignment: layoutMultiPage) and handed to block on the main
     * thread, where its callers open the editor.
     */
    @JvmStatic
    suspend fun reEditDesignInBackground(
        ctx: Activity,
        entity: MultiPageJsonList?,
        block: Callback4,
        reEditDAO: FilePicker,
        doc: MultiPageJsonList
    ) {
        // A null entity means no stored design exists for the re-edit id; block still gets an
        // answer, null, on the UI thread.
        if (entity == null) {
            ctx.runOnUiThread { block(null) }
            return
        }
        // layoutMultiPage starts its own coroutine, so this one ends right away; block runs on the
        // UI thread only after fonts and alignment are done, and receives the same entity object.
        layoutMultiPage(entity, ConsumerCallback {
            ctx.runOnUiThread { block(entity) }
        })
    }

    /**
     * cloneAndProcess's body, run on the IO dispatcher: the design's image, sticker, planner and
     * PDF files are brought into the app's cache (CdsImageCacheUploader.upload) and onDone
     * receives the design once they all arrived; cloneTemplate is the untouched copy the failure
     * dialog retries with.
     */
    @JvmStatic
    suspend fun cloneAndProcessInBackground(
        ctx: Activity,
        multiPageJsonList: MultiPageJsonList,
        onDone: ConsumerCallback,
        cloneTemplate: MultiPageJsonList
    ) {
        // coroutineScope makes this function wait for any child coroutines that upload starts in
        // it, and a failure in one of them propagates here.
        coroutineScope {
            with(CdsImageCacheUploader) {
                upload(ctx, multiPageJsonList, onDone, cloneTemplate)
            }
        }
    }

    /**
     * Fetches a design that lives only on the server and hands the laid-out copy to callback, or
     * null when it can't be had: loadDesignDetails, for the callers that pass an androidx
     * Consumer (the planner list's open and export paths for a server-only card).
     */
    @JvmStatic
    fun downloadDesign(callback: androidx.core.util.Consumer<Any?>, design: MultiPageJsonList, activity: Activity) {
        // The ConsumerCallback only forwards to the androidx Consumer, so the thread and null
        // behaviour are those of loadDesignDetails.
        loadDesignDetails(ConsumerCallback { callback.accept(it) }, design, activity)
    }

    /**
     * A page's colour string from the design JSON in the app's #AARRGGBB form; the page parser
     * stores the result as the background colour string, so this is [normalizeColor] by that name.
     */
    @JvmStatic
    fun parseColor(rawColor: String): String = normalizeColor(rawColor)

    /**
     * Opens a server-only design whose details the caller already holds (the library list's open
     * path handed a design response): the response becomes the laid-out design as
     * loadDesignDetails' answer does ([handleDesignResponse]), which goes to callback.
     */
    @JvmStatic
    fun downloadDesignWith(activity: Activity, design: MultiPageJsonList, response: DesignResponse, callback: androidx.core.util.Consumer<Any?>) {
        // The fetch is skipped and the given response is used directly, so the result and its
        // threading match handleDesignResponse.
        handleDesignResponse(activity, design, response, ConsumerCallback { callback.accept(it) })
    }

    /**
     * Puts a never-downloaded card's resources in place before the planner list exports it
     * (PlannerListFragment.checkDownload, ImportCallback kind 6: the list and its follow-up): the
     * design is fetched and laid out as [loadDesignDetails] does, the laid-out copy is written to
     * the list's store as the list downloads a card (downloadCard), and the follow-up then runs on
     * the main thread. A design that can't be had still ends the wait, as the list hides its
     * progress there.
     */
    @JvmStatic
    fun downloadResources(activity: Activity, store: FilePicker, design: MultiPageJsonList, callback: ImportCallback) {
        // A planner made on this device (no server id) has nothing to fetch: the follow-up runs.
        if (design.designId.isNullOrBlank()) {
            // The follow-up runs only when callback.next is a Runnable, and it is posted to the UI
            // thread even though nothing is fetched.
            activity.runOnUiThread { (callback.next as? Runnable)?.run() }
            return
        }
        loadDesignDetails(ConsumerCallback { loaded ->
            activity.runOnUiThread {
                val list = callback.owner as? PlannerListFragment
                // downloadCard runs only when a design arrived and the owner is a
                // PlannerListFragment still added to its activity; the follow-up after it runs in
                // every case, a null design included.
                if (loaded is MultiPageJsonList && list != null && list.isAdded) {
                    list.downloadCard(loaded, false)
                }
                (callback.next as? Runnable)?.run()
            }
        }, design, activity)
    }
}

/**
 * The callback loadReEditDesign hands the re-edited design to: its callers (PermissionAction)
 * pass a Kotlin function of one argument, which also receives null when the design can't load.
 */
typealias Callback4 = Function1<Any?, Unit>

/** The design loader's shared state and helpers (prefixUrl, fontPaths, colour and time formats) under the name the section parsers use. */
typealias StickerUtils = PlannerDesignUtils
