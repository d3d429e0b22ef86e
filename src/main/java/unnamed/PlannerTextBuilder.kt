package unnamed

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.planner.journal.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import java.util.UUID
import kotlin.math.absoluteValue
import kotlin.math.roundToLong
import unnamed.PlannerDesignUtils as DEFAULT_POLICY

/**
 * Each array entry is converted in its own coroutine on Dispatchers.Default. awaitAll keeps the
 * results in array order, and an exception from any entry cancels the rest and is rethrown to the
 * caller.
 */
suspend fun JSONArray.toPlannerTextElements(ctx: Context): ArrayList<TextElement> = coroutineScope {
    List(length()) { index ->
        async(Dispatchers.Default) {
            val jsonObject = optJSONObject(index)
            val textElement = TextElement()

            jsonObject.optString("editTag")
            jsonObject.optDouble("line_height_multiple", 0.0)
            jsonObject.optString("fontName")
            textElement.svgX = jsonObject.optDouble("xPos", 0.0).toFloat()
            textElement.svgY = jsonObject.optDouble("default_origin_y", 0.0).toFloat()
            textElement.svgW = jsonObject.optDouble("width", 0.0).toFloat()
            textElement.svgH = jsonObject.optDouble("default_height", 0.0).toFloat()

            val jsonHeight = jsonObject.optDouble("height", 0.0).toFloat()

            // Font size is rescaled from the stored height to default_height: size 18, height 24
            // and default_height 36 give 27. A zero height skips the division and leaves
            // svgFontSize unchanged.
            if (jsonHeight != 0.0f) {
                val currentSize = jsonObject.optDouble("size", 18.0).toFloat()
                textElement.svgFontSize = textElement.svgH * currentSize / jsonHeight
            }
            textElement.svgBaseLine
            textElement.reqLineHeight = jsonObject.optDouble("req_line_height", 0.0).toFloat()
            // svgDy is the line height as a multiple of the font size, e.g. 27 / 18 = 1.5. It is
            // skipped when the font size is zero.
            if (textElement.svgFontSize != 0f) {
                textElement.svgDy =
                    textElement.reqLineHeight / textElement.svgFontSize
            }

            // Single-line views always end with svgDy 0, overriding the ratio above.
            if (jsonObject.optBoolean("isSingleLineTextView", false)) {
                textElement.svgDy = 0f
            }

            textElement.id = jsonObject.optInt("id")
            textElement.text = jsonObject.optString("text")
            textElement.textAlign = jsonObject.optInt("alignment")
            textElement.fontName = jsonObject.optString("fontPath")

            // Without fontPath, the lowercased fontName is read as "family-weight". A name with no
            // "-" passes an empty weight name.
            if (textElement.fontName.isEmpty()) {
                val fontNameJson = jsonObject.optString("fontName")
                val fontDetails = fontNameJson.lowercase().split("-")
                textElement.fontName = FontUtils.resolveFontPath(
                    fontDetails[0],
                    FontUtils.fontWeightName(
                        fontDetails
                            .getOrNull(1)
                            .orEmpty()
                    )
                )
            }

            // A registration failure is only printed, so the element is still returned with its
            // font path.
            if (textElement.fontName.isNotEmpty()) {
                try {
                    synchronized(DEFAULT_POLICY.fontPaths) {
                        DEFAULT_POLICY.fontPaths.add(textElement.fontName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val fontColorJson = jsonObject.optString("color")
            textElement.fontColor = DEFAULT_POLICY.normalizeColor(fontColorJson)
            // Uses the same default of 18 as the font-size scaling above.
            textElement.size = jsonObject.optDouble("size", 18.0).toFloat()
            textElement.bullet = jsonObject.optString("bullet")
            textElement.textStyle = jsonObject.optInt("text_style")
            textElement.isTextStrike = jsonObject.optInt("strikeline")
            // Opacity is a 0..1 fraction here. Reminders and hyperlinks below store it multiplied
            // by 100.
            textElement.alpha = jsonObject.optDouble("opacity", 1.0).toFloat()
            textElement.fixedDate = jsonObject.optString("fixedDate")
            val firstTimeTextColorJson = jsonObject.optString("original_color")
            textElement.firstTimeTextColor = DEFAULT_POLICY.normalizeColor(firstTimeTextColorJson)

            val autoDate = jsonObject.optJSONObject("autoDate")
            if (autoDate != null) {
                textElement.dateFormat = autoDate.optString("dateFormat")
                textElement.timeType = autoDate.optString("labelType")
                textElement.hourIndex = autoDate.optInt("hour_index")
                textElement.dowIndex = autoDate.optInt("dow_index")
                textElement.bgId = autoDate.optString("bg_id")
                val labelTypeTag = autoDate.optString("labelTypeTag")
                // A non-empty tag is appended with an underscore: labelType "a" and tag "b" give
                // "a_b".
                if (labelTypeTag.isNotEmpty()) {
                    textElement.timeType += "_$labelTypeTag"
                }
                // The date is in seconds and is converted to whole milliseconds: 1.5 becomes 1500.
                textElement.timeInMillis = autoDate.optDouble("date", 0.0).times(1000).roundToLong()
                textElement.fontCase = autoDate.optString("textStyle")
                labelOf(autoDate.optInt("labelIndex"))
            }

            val hyperLinksArray = jsonObject.optJSONArray("hyperlinks")
            val multipleReminders = arrayListOf<Reminder2>()
            val textHighlights = arrayListOf<TextHighlight>()
            val hyperLinks = arrayListOf<TextHighlight>()
            val multipleAttributes = jsonObject.optJSONArray("multipleAttributes")

            // Each entry is classified by its keys in this order: linking_event_id makes a
            // highlight, a reminder id plus time makes a reminder, and a page id or url makes a
            // link. Entries that match none, or are not objects, are skipped.
            if (hyperLinksArray != null) {
                for (i in 0 until hyperLinksArray.length()) {
                    val hyperLinkObject = hyperLinksArray.optJSONObject(i) ?: continue

                    when {
                        hyperLinkObject.has("linking_event_id") -> {
                            val textHighlight = TextHighlight()
                            textHighlight.linkingEventId =
                                hyperLinkObject.optString("linking_event_id")

                            // Without both keys the highlight is still added, but with no range or
                            // style set.
                            if (hyperLinkObject.has("location") && hyperLinkObject.has("length")) {
                                val location = hyperLinkObject.optInt("location")
                                val length = hyperLinkObject.optInt("length")

                                // Styling comes from the first multipleAttributes entry with the
                                // same location and length, and its own underline and color win
                                // over the element's. When the array exists but nothing matches,
                                // no styling is applied at all.
                                if (multipleAttributes != null) {
                                    for (j in 0 until multipleAttributes.length()) {
                                        val attrObject = multipleAttributes.optJSONObject(j)
                                        val loc = attrObject.optInt("location")
                                        val len = attrObject.optInt("length")
                                        if (location == loc && length == len) {
                                            if (attrObject.has("underline")) {
                                                textHighlight.isUnderline =
                                                    attrObject.optInt("underline") == 1
                                            } else if (jsonObject.has("underline")) {
                                                textHighlight.isUnderline =
                                                    jsonObject.optInt("underline") == 1
                                            }
                                            if (attrObject.has("color")) {
                                                // The color is parsed and re-rendered through
                                                // hexColorFromInt, so every stored color has the
                                                // same format. An unparseable color throws and fails
                                                // the whole conversion.
                                                textHighlight.color =
                                                    Color.parseColor(attrObject.optString("color").normalizeHexColor())
                                                        .hexColorFromInt()
                                            } else if (jsonObject.has("color")) {
                                                textHighlight.color =
                                                    Color.parseColor(jsonObject.optString("color").normalizeHexColor())
                                                        .hexColorFromInt()
                                            }
                                            break
                                        }
                                    }
                                }
                                // Element-level underline and color are used directly only when
                                // there is no multipleAttributes array.
                                if (multipleAttributes == null) {
                                    if (jsonObject.has("underline")) {
                                        textHighlight.isUnderline =
                                            jsonObject.optInt("underline") == 1
                                    }
                                    if (jsonObject.has("color")) {
                                        textHighlight.color =
                                            Color.parseColor(jsonObject.optString("color").normalizeHexColor())
                                                .hexColorFromInt()
                                    }
                                }
                                textHighlight.startLocation = location
                                // The end is location plus length: location 4 and length 3 give 7.
                                textHighlight.endLocation = location + length
                            }
                            textHighlights.add(textHighlight)
                        }

                        hyperLinkObject.has("create_reminder_id") && hyperLinkObject.has("create_reminder_time") -> {
                            val reminder = Reminder2()
                            // Unlike the other kinds, a reminder does not require location and
                            // length. Missing ones read as 0.
                            val location = hyperLinkObject.optInt("location")
                            val length = hyperLinkObject.optInt("length")

                            if (multipleAttributes != null) {
                                for (j in 0 until multipleAttributes.length()) {
                                    val attrObject = multipleAttributes.optJSONObject(j)
                                    val loc = attrObject.optInt("location")
                                    val len = attrObject.optInt("length")
                                    if (location == loc && length == len) {
                                        if (attrObject.has("underline")) {
                                            reminder.reminderUnderline =
                                                attrObject.optInt("underline") == 1
                                        } else if (jsonObject.has("underline")) {
                                            reminder.reminderUnderline =
                                                jsonObject.optInt("underline") == 1
                                        }
                                        if (attrObject.has("color")) {
                                            reminder.reminderColor =
                                                Color.parseColor(attrObject.optString("color").normalizeHexColor())
                                                    .hexColorFromInt()
                                        } else if (jsonObject.has("color")) {
                                            reminder.reminderColor =
                                                Color.parseColor(jsonObject.optString("color").normalizeHexColor())
                                                    .hexColorFromInt()
                                        }
                                        break
                                    }
                                }
                            }
                            if (multipleAttributes == null) {
                                if (jsonObject.has("underline")) {
                                    reminder.reminderUnderline = jsonObject.optInt("underline") == 1
                                }
                                if (jsonObject.has("color")) {
                                    reminder.reminderColor =
                                        Color.parseColor(jsonObject.optString("color").normalizeHexColor())
                                            .hexColorFromInt()
                                }
                            }
                            reminder.startLocation = location
                            reminder.endLocation = location + length

                            // A new random id is made on every conversion; it is not read from the
                            // JSON.
                            reminder.reminderId = UUID.randomUUID().hashCode().absoluteValue.toInt()
                            reminder.textReminderIdForYC = hyperLinkObject.optString("create_reminder_id")
                            val createReminderTime =
                                hyperLinkObject.optDouble("create_reminder_time")
                            // The formatted time must read "year-month-day hour:minute", with a
                            // space between date and time. Any other shape throws on indexing or
                            // integer parsing.
                            val formattedTime =
                                DEFAULT_POLICY.formatTimestamp(createReminderTime).split(" ")

                            val datePart = formattedTime[0]
                            val timePart = formattedTime[1]
                            val dateComponents = datePart.split("-")

                            val timeComponents = timePart.split(":")
                            val year = Integer.parseInt(dateComponents[0])
                            val month = Integer.parseInt(dateComponents[1])
                            val day = Integer.parseInt(dateComponents[2])

                            val hour = Integer.parseInt(timeComponents[0])
                            val minute = Integer.parseInt(timeComponents[1])
                            reminder.reminderDay = day
                            // The month is stored zero-based: 3 becomes 2.
                            reminder.reminderMonth = month - 1
                            reminder.reminderYear = year
                            reminder.reminderHour = hour
                            reminder.reminderMinute = minute
                            // Stored as the decimal string of the resource's ARGB int, not as a
                            // hex string.
                            reminder.reminderBgColor =
                                ContextCompat.getColor(ctx, R.color.color_text_bg_reminder).toString()
                            // Opacity becomes a percentage: 0.8 gives 80.
                            reminder.reminderOpacity =
                                100 * jsonObject.optDouble("opacity", 1.0).toFloat()

                            multipleReminders.add(reminder)
                        }

                        hyperLinkObject.has("destination_page_id") || hyperLinkObject.has("url") -> {
                            val hyperLink = if (hyperLinkObject.has("destination_page_id")) {
                                HyperLink("planwiz://" + hyperLinkObject.optString("destination_page_id"))
                            } else {
                                HyperLink(hyperLinkObject.optString("url"))
                            }

                            hyperLink.isAdded = true
                            hyperLink.uniqueId = UUID.randomUUID().toString()
                            if (hyperLinkObject.has("location") && hyperLinkObject.has("length")) {
                                val location = hyperLinkObject.optInt("location")
                                val length = hyperLinkObject.optInt("length")

                                if (multipleAttributes != null) {
                                    for (j in 0 until multipleAttributes.length()) {
                                        val attrObject = multipleAttributes.optJSONObject(j)
                                        val loc = attrObject.optInt("location")
                                        val len = attrObject.optInt("length")
                                        if (location == loc && length == len) {
                                            if (attrObject.has("underline")) {
                                                hyperLink.isUnderline =
                                                    attrObject.optInt("underline") == 1
                                            } else if (jsonObject.has("underline")) {
                                                hyperLink.isUnderline =
                                                    jsonObject.optInt("underline") == 1
                                            }
                                            if (attrObject.has("color")) {
                                                hyperLink.hyperlinkColor =
                                                    Color.parseColor(attrObject.optString("color").normalizeHexColor())
                                                        .hexColorFromInt()
                                            } else if (jsonObject.has("color")) {
                                                hyperLink.hyperlinkColor =
                                                    Color.parseColor(jsonObject.optString("color").normalizeHexColor())
                                                        .hexColorFromInt()
                                            }
                                            break
                                        }
                                    }
                                }
                                if (multipleAttributes == null) {
                                    if (jsonObject.has("underline")) {
                                        hyperLink.isUnderline = jsonObject.optInt("underline") == 1
                                    }
                                    if (jsonObject.has("color")) {
                                        hyperLink.hyperlinkColor =
                                            Color.parseColor(jsonObject.optString("color").normalizeHexColor())
                                                .hexColorFromInt()
                                    }
                                }
                                hyperLink.startLocation = location
                                hyperLink.endLocation = location + length
                                // Link opacity is set only when the link has a range.
                                hyperLink.hyperlinkOpacity =
                                    100 * jsonObject.optDouble("opacity", 1.0).toFloat()
                            }
                            hyperLinks.add(hyperLink)
                        }
                    }
                }
            }

            textElement.calendarEvents = textHighlights
            textElement.hyperLinks = hyperLinks
            textElement.multipleReminders = multipleReminders

            // Any reminder_id other than -1 is replaced by a fresh random id. The JSON value
            // itself is not kept.
            if (jsonObject.has("reminder_id") && jsonObject.opt("reminder_id") != -1) {
                textElement.reminder_id = UUID.randomUUID().hashCode().absoluteValue.toInt()
            }

            textElement // Return the TextElement
        }
    }.awaitAll().toCollection(ArrayList())
}

/** Builds a planner sticker's text elements from its text_json array (the planner loader's call). */
class PlannerTextBuilder(private val array: JSONArray, private val ctx: Context) {
    suspend fun build(): ArrayList<TextElement> = array.toPlannerTextElements(ctx)
}

/** This colour string in the app's #AARRGGBB form ([AppUtils2.normalizeHexColor]). */
private fun String.normalizeHexColor(): String = AppUtils2.normalizeHexColor(this)

/** This colour int as the hex string the text records store ([AppUtils2.hexColorFromInt]). */
private fun Int.hexColorFromInt(): String = AppUtils2.hexColorFromInt(this)

/**
 * The autoDate label index, read and boxed; a text element keeps no label index of its own, so the
 * builder drops the value.
 */
private fun labelOf(labelIndex: Int): Any = labelIndex
