/*
 * Converts a JSON array of text boxes into PlannerText items, building each element in its own
 * coroutine on Dispatchers.Default and returning them in array order. For each element it copies
 * geometry, font, colour and auto-date fields. It then sorts the hyperlinks array into
 * calendar-event spans, reminder spans and link spans, styling each one from a matching
 * multipleAttributes entry or from the text box's own underline and colour. Resolved font paths go
 * into the list exposed by PlannerDesignUtils.fontPaths, and the parallel builders write to it
 * under a lock. The private helpers at the end forward to FontUtils, PlannerDesignUtils and
 * AppUtils2.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import com.planner.journal.R
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray

suspend fun JSONArray.toPlannerText(context: Context): ArrayList<PlannerText> = coroutineScope {
    val deferred = mutableListOf<Deferred<PlannerText>>()
    for (i in 0 until length()) {
        // One async job per index runs inside coroutineScope, so the function returns only after
        // every job has finished, and a failure in one job cancels the rest.
        deferred += async(Dispatchers.Default) {
            val textItem = PlannerText()
            val obj = optJSONObject(i)
            val editTag = obj.optString("editTag")
            val normalizeStartTag = CdsUploadUtils.prefixUrl
            val lineHeightWrtContentTextSize = obj.optDouble("line_height_multiple", 0.0)
            val fontName = obj.optString("fontName")
            textItem.svgX = obj.optDouble("xPos", 0.0).toFloat()
            textItem.svgY = obj.optDouble("default_origin_y", 0.0).toFloat()
            textItem.svgW = obj.optDouble("width", 0.0).toFloat()
            textItem.svgH = obj.optDouble("default_height", 0.0).toFloat()
            // The font size is rescaled from the "height" frame into the default_height frame:
            // size 18, default_height 40 and height 20 give 18 * 40 / 20 = 36. A height of 0 skips
            // the division and leaves svgFontSize as it was.
            val svgDefaultFontSize =  obj.optDouble("height", 0.0).toFloat()
            if (svgDefaultFontSize != 0f) {
                textItem.svgFontSize = (obj.optDouble("size", 18.0).toFloat() * textItem.svgH) / svgDefaultFontSize
            }
            textItem.svgBaseLine
            // svgDy is the requested line height relative to the font size. For example, 54 / 36 =
            // 1.5. The zero check keeps the float division from yielding Infinity or NaN.
            textItem.reqLineHeight = obj.optDouble("req_line_height", 0.0).toFloat()
            if (textItem.svgFontSize != 0f) {
                textItem.svgDy = textItem.reqLineHeight/textItem.svgFontSize
            }

            val isSingleLineTextView = obj.optBoolean("isSingleLineTextView", false)
            // A single-line text view always ends with svgDy 0, whatever the line-height
            // calculation produced.
            if (isSingleLineTextView) {
                textItem.svgDy = 0f
            }

            // Missing keys fall back to the org.json defaults: 0 for optInt and "" for optString.
            textItem.id = obj.optInt("id")
            textItem.text = obj.optString("text")
            textItem.textAlign = obj.optInt("alignment")
            // An explicit fontPath is used as is; only an empty one triggers the name-based lookup
            // below.
            textItem.fontName = obj.optString("fontPath")

            // no font path given: derive it from the font name ("family-style")
            if (textItem.fontName.isEmpty()) {
                val fontName = obj.optString("fontName")
                Logger2.logError("PlannerTextParser", "getFontPath fontName "+fontName)
                val fontNameTemp = fontName.lowercase()
                val tempArray = fontNameTemp.split("-")
                tempArray.toString()
                // The name is lowercased and split on '-'. For "Roboto-Bold" this gives family
                // "roboto" and style input "bold". For "Lato" it gives family "lato", and the
                // style input falls back to "" through getOrElse.
                textItem.fontName =  getFontPath(tempArray[0], tempArray.getOrElse(1) { "" }.getStyle())
            }
            if (textItem.fontName.isNotEmpty()) {

                try {
                    // The jobs run in parallel on Dispatchers.Default and all append to the same
                    // list, so every add has to hold this lock.
                    synchronized(pendingPlannerUrls) {
                        pendingPlannerUrls.add(textItem.fontName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            val s = obj.optString("color")
            textItem.fontColor = CdsUploadUtils.normalizeColor(s)
            // Font size defaults to 18 and opacity defaults to 1.0 when the keys are absent.
            textItem.size = obj.optDouble("size", 18.0).toFloat()
            textItem.bullet = obj.optString("bullet")
            textItem.textStyle = obj.optInt("text_style")
            textItem.isTextStrike = obj.optInt("strikeline")
            textItem.alpha = obj.optDouble("opacity", 1.0).toFloat()
            textItem.fixedDate = obj.optString("fixedDate")
            val s1 = obj.optString("original_color")
            textItem.firstTimeTextColor = CdsUploadUtils.normalizeColor(s1)
            // Auto-date settings apply only when the autoDate object is present; otherwise these
            // fields keep the PlannerText values.
            val autoDateObj = obj.optJSONObject("autoDate")
            if (autoDateObj != null) {
                textItem.dateFormat = autoDateObj.optString("dateFormat")
                textItem.timeType = autoDateObj.optString("labelType")
                textItem.hourIndex = autoDateObj.optInt("hour_index")
                textItem.dowIndex = autoDateObj.optInt("dow_index")
                textItem.bgId = autoDateObj.optString("bg_id")
                val labelTypeTag = autoDateObj.optString("labelTypeTag")
                if(labelTypeTag.isNotEmpty()){
                    // A non-empty labelTypeTag is appended to the label type after an underscore,
                    // so "day" with tag "short" becomes "day_short".
                    textItem.timeType += "_$labelTypeTag"
                }
                // The date is read in seconds and stored in milliseconds, so 1.5 becomes 1500.
                val timeInMillis = (autoDateObj.optDouble("date", 0.0) * 1000).roundToLong()
                textItem.timeInMillis = timeInMillis
                textItem.fontCase = autoDateObj.optString("textStyle")
                BufferFactory.create(autoDateObj.optInt("labelIndex"))
            }
            // Each hyperlinks entry is classified in a fixed order: a linking_event_id makes it a
            // calendar event; otherwise create_reminder_id together with create_reminder_time
            // makes it a reminder; otherwise destination_page_id or url makes it a link. Entries
            // matching none of these are dropped.
            val hyperlinks = obj.optJSONArray("hyperlinks")
            val multipleReminders = arrayListOf<Reminder2>()
            val calendarEvents = arrayListOf<TextHighlight>()
            val hyperLinks = arrayListOf<TextHighlight>()
            // multipleAttributes holds per-range styling keyed by location and length, and it
            // overrides the text box's own underline and colour for a span with the same range.
            val multipleAttributes = obj.optJSONArray("multipleAttributes")
            if(hyperlinks != null){
                for (i in 0 until hyperlinks.length()) {
                    val reminder = hyperlinks.optJSONObject(i)
                    if (reminder != null) {
                        if (reminder.has("linking_event_id")) {
                            val event = TextHighlight().apply {
                                linkingEventId = reminder.optString("linking_event_id")
                            }
                            // Without both location and length the event is still added, but its
                            // range and styling stay at their defaults.
                            if (reminder.has("location") && reminder.has("length")) {
                                val location = reminder.optInt("location")
                                val length = reminder.optInt("length")
                                if(multipleAttributes != null){
                                    // Only the first attribute entry whose location and length
                                    // both equal the span's is used. Within it, each of underline
                                    // and colour falls back to the text box's value separately.
                                    for(i in 0 until multipleAttributes.length()){
                                        val attributes = multipleAttributes.optJSONObject(i)
                                        val attrLocation = attributes.optInt("location")
                                        val attrLength = attributes.optInt("length")
                                        if(location == attrLocation && length == attrLength) {
                                            if(attributes.has("underline")){
                                                event.isUnderline = attributes.optInt("underline") == 1
                                            }else if(obj.has("underline")){
                                                event.isUnderline = obj.optInt("underline") == 1
                                            }
                                            if(attributes.has("color")){
                                                // Colours pass through normalizeHexColor, then
                                                // Color.parseColor, then formatArgbHex to end as
                                                // #AARRGGBB. Color.parseColor throws
                                                // IllegalArgumentException on a string it cannot
                                                // read, which fails this element's job and the whole
                                                // conversion.
                                                val hexColor = AppUtils.normalizeHexColor(attributes.optString("color"))
                                                event.color = Color.parseColor(hexColor).formatArgbHex()
                                            }else if(obj.has("color")){
                                                val hexColor = AppUtils.normalizeHexColor(obj.optString("color"))
                                                event.color = Color.parseColor(hexColor).formatArgbHex()
                                            }
                                            break
                                        }
                                    }
                                }
                                // Text-box-wide styling applies only when there is no attributes
                                // array at all. If the array exists but no entry matches the
                                // range, the span keeps its defaults.
                                if(multipleAttributes == null){
                                    if(obj.has("underline")){
                                        event.isUnderline = obj.optInt("underline") == 1
                                    }
                                    if(obj.has("color")){
                                        val hexColor = AppUtils.normalizeHexColor(obj.optString("color"))
                                        event.color = Color.parseColor(hexColor).formatArgbHex()
                                    }
                                }
                                event.startLocation = location
                                // The end is start plus length, so location 4 and length 6 give
                                // the range 4 to 10.
                                event.endLocation = location + length
                            }
                            calendarEvents.add(event)
                        }else if (reminder.has("create_reminder_id") && reminder.has("create_reminder_time")) {
                            val reminderSpan = Reminder2()
                            // Unlike events and links, reminders take their range without checking
                            // for the keys, so a missing location or length becomes 0.
                            val location = reminder.optInt("location")
                            val length = reminder.optInt("length")
                            if(multipleAttributes != null){

                                for(i in 0 until multipleAttributes.length()){
                                    val attributes = multipleAttributes.optJSONObject(i)
                                    val attrLocation = attributes.optInt("location")
                                    val attrLength = attributes.optInt("length")
                                    if(location == attrLocation && length == attrLength) {
                                        if(attributes.has("underline")){
                                            reminderSpan.reminderUnderline = attributes.optInt("underline") == 1
                                        }else if(obj.has("underline")){
                                            reminderSpan.reminderUnderline = obj.optInt("underline") == 1
                                        }
                                        if(attributes.has("color")){
                                            val hexColor = AppUtils.normalizeHexColor(attributes.optString("color"))
                                            reminderSpan.reminderColor = Color.parseColor(hexColor).formatArgbHex()
                                        }else if(obj.has("color")){
                                            val hexColor = AppUtils.normalizeHexColor(obj.optString("color"))
                                            reminderSpan.reminderColor = Color.parseColor(hexColor).formatArgbHex()
                                        }
                                        break
                                    }
                                }
                            }
                            if(multipleAttributes == null){
                                if(obj.has("underline")){
                                    reminderSpan.reminderUnderline = obj.optInt("underline") == 1
                                }
                                if(obj.has("color")){
                                    val hexColor = AppUtils.normalizeHexColor(obj.optString("color"))
                                    reminderSpan.reminderColor = Color.parseColor(hexColor).formatArgbHex()
                                }
                            }

                            reminderSpan.startLocation = location
                            reminderSpan.endLocation = location + length
                            // The local reminder id comes from a random UUID's hash, and the JSON
                            // id is kept separately in textReminderIdForYC.
                            reminderSpan.reminderId = abs(UUID.randomUUID().hashCode())

                            reminderSpan.textReminderIdForYC = reminder.optString("create_reminder_id")
                            val formattedDateTime = CdsUploadUtils.formatTimestamp(reminder.optDouble("create_reminder_time"))
                            // The parsing below expects a space between date and time, the date
                            // split by '-' as year, month, day and the time split by ':' as hour,
                            // minute. Any other shape throws on indexing or toInt.
                            val dateTime = formattedDateTime.split(" ")
                            val date = dateTime[0].split("-")
                            val time = dateTime[1].split(":")
                            val year = date[0].toInt()
                            val month = date[1].toInt()
                            val day = date[2].toInt()
                            val hour = time[0].toInt()
                            val min = time[1].toInt()
                            reminderSpan.reminderDay = day
                            // The month is stored zero-based, so 3 is saved as 2.
                            reminderSpan.reminderMonth = month - 1
                            reminderSpan.reminderYear = year
                            reminderSpan.reminderHour = hour
                            reminderSpan.reminderMinute = min
                            // The reminder background is the resolved colour int stored as its
                            // decimal string.
                            reminderSpan.reminderBgColor = ContextColors.getColor(context, R.color.color_text_bg_reminder).toString()
                            // Opacity is turned from a 0 to 1 fraction into a percentage, so 0.5
                            // becomes 50.
                            reminderSpan.reminderOpacity = obj.optDouble("opacity", 1.0).toFloat() * 100
                            multipleReminders.add(reminderSpan)
                        }else if (reminder.has("destination_page_id") || reminder.has("url")) {
                            val hyperlink = if(reminder.has("destination_page_id")) HyperLink("planwiz://" + reminder.optString("destination_page_id")) else HyperLink(reminder.optString("url"))
                            hyperlink.isAdded = true
                            // Each link gets a fresh random unique id on every parse.
                            hyperlink.uniqueId = UUID.randomUUID().toString()
                            if (reminder.has("location") && reminder.has("length")) {
                                val location = reminder.optInt("location")
                                val length = reminder.optInt("length")
                                 if(multipleAttributes != null){
                                    for(i in 0 until multipleAttributes.length()){
                                        val attributes = multipleAttributes.optJSONObject(i)
                                        val attrLocation = attributes.optInt("location")
                                        val attrLength = attributes.optInt("length")
                                        if(location == attrLocation && length == attrLength) {
                                            if(attributes.has("underline")){
                                                hyperlink.isUnderline = attributes.optInt("underline") == 1
                                            }else if(obj.has("underline")){
                                                hyperlink.isUnderline = obj.optInt("underline") == 1
                                            }
                                            if(attributes.has("color")){
                                                val hexColor = AppUtils.normalizeHexColor(attributes.optString("color"))
                                                hyperlink.hyperlinkColor = Color.parseColor(hexColor).formatArgbHex()
                                            }else if(obj.has("color")){
                                                val hexColor = AppUtils.normalizeHexColor(obj.optString("color"))
                                                hyperlink.hyperlinkColor = Color.parseColor(hexColor).formatArgbHex()
                                            }
                                            break
                                        }
                                    }
                                }
                                if(multipleAttributes == null){
                                    if(obj.has("underline")){
                                        hyperlink.isUnderline = obj.optInt("underline") == 1
                                    }
                                    if(obj.has("color")){
                                        val hexColor = AppUtils.normalizeHexColor(obj.optString("color"))
                                        hyperlink.hyperlinkColor = Color.parseColor(hexColor).formatArgbHex()
                                    }
                                }
                                hyperlink.startLocation = location
                                hyperlink.endLocation = location + length
                                // Range, styling and opacity are set only when both location and
                                // length exist; otherwise the link is added with its defaults.
                                val opacity = obj.optDouble("opacity", 1.0).toFloat() * 100
                                hyperlink.hyperlinkOpacity = opacity
                            }
                            hyperLinks.add(hyperlink)
                        }
                    }
                }
            }
            textItem.calendarEvents = calendarEvents
            textItem.hyperLinks = hyperLinks
            textItem.multipleReminders = multipleReminders
            // The stored reminder_id is not copied. Any present value other than -1 is replaced by
            // a new random id, and an absent key or -1 leaves the field unchanged.
            if(obj.has("reminder_id") && obj.opt("reminder_id") != -1){
                textItem.reminder_id = abs(UUID.randomUUID().hashCode())
            }
            textItem
        }
    }

    // awaitAll returns results in the order of the deferred list, so the output keeps the JSON
    // array's index order even though the jobs finish in any order.
    ArrayList(deferred.awaitAll())
}

/** The font file for a family and style ([FontUtils.resolveFontPath]). */
private fun getFontPath(fontFamily: String, style: String): String = FontUtils.resolveFontPath(fontFamily, style)

/** The style name for a CSS-style weight ([FontUtils.fontWeightName]). */
private fun String.getStyle(): String = FontUtils.fontWeightName(this)

/** The font paths the design loader downloads before showing the design ([PlannerDesignUtils.fontPaths]). */
private val pendingPlannerUrls: ArrayList<String>
    get() = PlannerDesignUtils.fontPaths

/** This colour int as #AARRGGBB ([AppUtils2.formatArgbHex]). */
private fun Int.formatArgbHex(): String = AppUtils2.formatArgbHex(this)
