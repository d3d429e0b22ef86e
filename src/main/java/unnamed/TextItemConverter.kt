/*
 * Builds one TextJson from the JSON object at a given index of an array of text items. It copies
 * position, font, size, angles, styling and layout fields, then sorts each hyperlinks entry into a
 * calendar-event highlight, a reminder or a hyperlink. Each span's underline and colour come from
 * the multipleAttributes entry with exactly the same location and length, or else from the item's
 * own underline and color. The font path is added under a lock to the shared
 * StickerUtils.fontPaths, because TextJsonConverter runs these converters concurrently.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import com.planner.journal.R
import org.json.JSONArray
import java.util.UUID
import kotlin.math.abs

/**
 * isRendered decides whether the stored angles are converted from radians to degrees, and it is
 * also copied into the item's reEdited flag.
 */
class TextItemConverter(
    private val array: JSONArray,
    private val index: Int,
    private val isRendered: Boolean,
    private val context: Context
) {
    fun convert(): TextJson {
        val item = TextJson()
        // optJSONObject returns null for a missing or non-object slot, and the object is used
        // directly afterwards, so index must point at a JSON object.
        val json = array.optJSONObject(index)
        val isTextEffectPro = json.optBoolean("isTextEffectPro")


        val start_text_background_color = json.optString("start_text_background_color")
        StickerUtils.normalizeColor(start_text_background_color)
        val start_text_shadow_alpha = json.optInt("start_text_shadow_alpha")
        val start_text_shadow_color = json.optString("start_text_shadow_color")

        StickerUtils.normalizeColor(start_text_shadow_color)
        val effect = json.optString("effectProperty")
        val fontName = json.optString("fontName")
        val land_space = json.optDouble("land_space", 0.0)
        val seflFromFont = json.optBoolean("selelctFromMyFont")


        // reEdited simply mirrors isRendered.
        item.setReEdited(isRendered)
        item.setId(json.optInt("id"))
        item.setXPos(json.optDouble("xPos", 0.0).toFloat())
        item.setYPos(json.optDouble("yPos", 0.0).toFloat())
        // The item's font comes from fontPath, not fontName; a missing key gives an empty string,
        // and then nothing is added to fontPaths.
        item.setFontName(json.optString("fontPath"))
        if (item.getFontName().length > 0) {
            // Locks the shared collection because several converters can reach this line at once
            // on Dispatchers.Default threads.
            synchronized(StickerUtils.fontPaths) {
                StickerUtils.fontPaths.add(item.getFontName())
            }
        }
        // The start font path begins equal to the font just loaded.
        item.setStartFontPath(item.getFontName())
        // Size falls back to 18 when the key is missing or not a number.
        item.setSize(json.optDouble("size", 18.0).toFloat())
        // A missing opacity reads as 0.
        item.setOpacity(json.optInt("opacity"))
        val angle = json.optDouble("angle", 0.0)
        val xAngle = json.optDouble("xAngle", 0.0)
        val yAngle = json.optDouble("yAngle", 0.0)
        // With isRendered true, each angle is treated as radians: 1.5708 becomes about 90.0.
        // Otherwise the stored value is copied unchanged.
        item.setAngle(if (isRendered) Math.toDegrees(angle) else angle)
        item.setxAngle(if (isRendered) Math.toDegrees(xAngle) else xAngle)
        item.setyAngle(if (isRendered) Math.toDegrees(yAngle) else yAngle)
        item.setText(json.optString("text"))
        item.setTextAlign(json.optInt("alignment"))
        item.setStickerVisible(json.optBoolean("isTextVisible"))
        // underline is an integer flag: only 1 counts as underlined, so 0, 2 or a missing key all
        // give false.
        item.setUnderline(json.optInt("underline") == 1)
        item.setTextStyle(json.optInt("text_style"))
        val color = json.optString("color")
        item.setColor(StickerUtils.normalizeColor(color))
        item.setIsTextStrike(json.optInt("strikeline"))
        item.setBullet(json.optString("bullet"))
        item.setStartTextColor(StickerUtils.normalizeColor(json.optString("start_text_color")))
        // multipleAttributes holds per-range styling. An entry applies to a span only when both
        // its location and its length equal the span's.
        val detailArray = json.optJSONArray("multipleAttributes")
        val hyperLinks = json.optJSONArray("hyperlinks")
        val reminders = ArrayList<ReminderData>()
        val events = ArrayList<TextHighlight>()
        val links = ArrayList<TextHighlight>()
        // Entries are classified by their keys in a fixed priority: linking_event_id first, then
        // create_reminder_id together with create_reminder_time, then destination_page_id or url.
        // Entries that match none of these, and slots that are not objects, are skipped.
        if (hyperLinks != null) {
            for (j in 0 until hyperLinks.length()) {
                val hyper = hyperLinks.optJSONObject(j)
                if (hyper != null) {
                    if (hyper.has("linking_event_id")) {
                        val currentEvent = TextHighlight()
                        currentEvent.linkingEventId = hyper.optString("linking_event_id")
                        // Without both location and length, the event is still added but gets no
                        // range and no styling.
                        if (hyper.has("location") && hyper.has("length")) {
                            val location = hyper.optInt("location")
                            val length = hyper.optInt("length")
                            if (detailArray != null) {
                                for (k in 0 until detailArray.length()) {
                                    val detail = detailArray.optJSONObject(k)
                                    val strLocation = detail.optInt("location")
                                    val strLength = detail.optInt("length")
                                    // Only the first exactly matching entry is used. For example,
                                    // a span at location 4 with length 3 matches an entry at 4
                                    // with length 3, but not one at 4 with length 6.
                                    if (location == strLocation && length == strLength) {
                                        // The entry's own underline wins; otherwise the item-level
                                        // underline applies, and if neither key exists the field
                                        // keeps whatever TextHighlight started with.
                                        if (detail.has("underline")) {
                                            currentEvent.isUnderline =
                                                detail.optInt("underline") == 1
                                        }else{
                                            if (json.has("underline")) {
                                                currentEvent.isUnderline =
                                                    json.optInt("underline") == 1
                                            }
                                        }

                                        // The colour is passed through toParseableColor so
                                        // Color.parseColor can read it, then turned back into the
                                        // stored hex form. parseColor throws
                                        // IllegalArgumentException for a colour it cannot read,
                                        // and nothing here catches it.
                                        if (detail.has("color")) {
                                            val textReminderColor: String =
                                                ColorFormat.toParseableColor(detail.optString("color"))
                                            currentEvent.color = ColorFormat.fromColorInt(
                                                Color.parseColor(textReminderColor)
                                            )
                                            break
                                        }else{
                                            if (json.has("color")) {
                                                val textReminderColor: String =
                                                    ColorFormat.toParseableColor(json.optString("color"))
                                                currentEvent.color =
                                                    ColorFormat.fromColorInt(Color.parseColor(textReminderColor))
                                            }
                                        }
                                        // The loop stops at the first matching entry whether or
                                        // not that entry had a colour.
                                        break
                                    }
                                }
                            }

                            // With no multipleAttributes at all, the item-level underline and
                            // color apply directly. When the array exists but no entry matches,
                            // neither is applied to the span.
                            if (detailArray == null) {
                                if (json.has("underline")) {
                                    currentEvent.isUnderline = json.optInt("underline") == 1
                                }
                                if (json.has("color")) {
                                    val textReminderColor: String =
                                        ColorFormat.toParseableColor(json.optString("color"))
                                    currentEvent.color = ColorFormat.fromColorInt(
                                        Color.parseColor(textReminderColor)
                                    )

                                }
                            }


                            // The end is the start plus the length: location 4 with length 3 gives
                            // start 4 and end 7.
                            currentEvent.startLocation = location
                            currentEvent.endLocation = location + length
                        }
                        events.add(currentEvent)
                    } else if (hyper.has("create_reminder_id") && hyper.has("create_reminder_time")) {
                        val reminderData = ReminderData()
                        // Unlike the other two kinds, a reminder reads location and length without
                        // checking that they exist, so missing keys give a zero-length range at 0.
                        val location = hyper.optInt("location")
                        val length = hyper.optInt("length")

                        // Uses the same matching and fallback rules as events, writing into the
                        // reminder's own underline and colour fields.
                        if (detailArray != null) {
                            for (k in 0 until detailArray.length()) {
                                val detail = detailArray.optJSONObject(k)
                                val strLocation = detail.optInt("location")
                                val strLength = detail.optInt("length")
                                if (location == strLocation && length == strLength) {
                                    if (detail.has("underline")) {
                                        reminderData.reminderUnderline =
                                            detail.optInt("underline") == 1
                                    }else{
                                        if (json.has("underline")) {
                                            reminderData.reminderUnderline =
                                                json.optInt("underline") == 1
                                        }
                                    }

                                    if (detail.has("color")) {
                                        val textReminderColor: String =
                                            ColorFormat.toParseableColor(detail.optString("color"))
                                        reminderData.reminderColor = ColorFormat.fromColorInt(Color.parseColor(textReminderColor))
                                        break
                                    }else{
                                        if (json.has("color")) {
                                            val textReminderColor: String =
                                                ColorFormat.toParseableColor(json.optString("color"))
                                            reminderData.reminderColor =ColorFormat.fromColorInt(Color.parseColor(textReminderColor))
                                        }
                                    }
                                    break
                                }
                            }
                        }

                        // As with events, item-level styling is used only when there is no
                        // multipleAttributes array at all.
                        if (detailArray == null) {
                            if (json.has("underline")) {
                                reminderData.reminderUnderline = json.optInt("underline") == 1
                            }

                            if (json.has("color")) {
                                val textReminderColor: String =
                                    ColorFormat.toParseableColor(json.optString("color"))
                                reminderData.reminderColor =ColorFormat.fromColorInt(Color.parseColor(textReminderColor))
                            }
                        }



                        reminderData.startLocation = location
                        reminderData.endLocation = location + length

                        // Each conversion draws a new random id from the absolute value of a
                        // random UUID's hash, so the same JSON gives a different reminderId every
                        // time.
                        reminderData.reminderId = abs(UUID.randomUUID().hashCode())
                        // The reminder id from the JSON is kept separately from the generated one.
                        reminderData.textReminderIdForYC = hyper.optString("create_reminder_id")


                        // The parsing below expects a date and a time separated by a space, with
                        // the date as year-month-day and the time starting hour:minute. Text
                        // without the space or with fewer fields throws IndexOutOfBoundsException,
                        // and a non-numeric field throws NumberFormatException, out of convert.
                        val ts = StickerUtils.formatTimestamp(hyper.optDouble("create_reminder_time"))
                        val parts = ts.split(" ")
                        val datePart = parts[0].split("-")
                        val timePart = parts[1].split(":")

                        val year = datePart[0].toInt()
                        val month = datePart[1].toInt()
                        val day = datePart[2].toInt()
                        val hour = timePart[0].toInt()
                        val minute = timePart[1].toInt()

                        reminderData.reminderDay =day
                        // The month is stored counting from 0, so a parsed month of 3 becomes 2;
                        // the other fields are stored as parsed.
                        reminderData.reminderMonth =month - 1
                        reminderData.reminderYear =year
                        reminderData.reminderHour =hour
                        reminderData.reminderMinute =minute
                        // Unlike the hex span colours, the background is the toString of the
                        // colour resolved from resources.
                        reminderData.reminderBgColor =ColorResources.getColor(
                            context,
                            R.color.color_text_bg_reminder
                        ).toString()
                        // Reminder opacity copies the item-level opacity and is 0 when that key is
                        // absent.
                        reminderData.reminderOpacity =json.optInt("opacity").toFloat()
                        reminders.add(reminderData)
                    } else if (hyper.has("destination_page_id") || hyper.has("url")) {
                        val h = if (hyper.has("destination_page_id")) HyperLink(
                            "planwiz://" + hyper.optString(
                                "destination_page_id"
                            )
                        ) else HyperLink(
                            hyper.optString("url")
                        )
                        // Every parsed link is marked as added and gets a fresh random unique id,
                        // so ids differ between conversions.
                        h.isAdded = true
                        h.uniqueId = java.util.UUID.randomUUID().toString()
                        // As with events, location and length are read only when both exist;
                        // otherwise the link is added without a range or styling.
                        if (hyper.has("location") && hyper.has("length")) {
                            val length = hyper.optInt("length")
                            val location = hyper.optInt("location")
                            // Uses the same matching and fallback rules as events and reminders,
                            // writing into hyperlinkColor and the link's underline.
                            if (detailArray != null) {
                                for (k in 0 until detailArray.length()) {
                                    val detail = detailArray.optJSONObject(k)
                                    val strLocation = detail.optInt("location")
                                    val strLength = detail.optInt("length")
                                    if (location == strLocation && length == strLength) {
                                        if (detail.has("underline")) {
                                            h.isUnderline = detail.optInt("underline") == 1
                                        }else{
                                            if (json.has("underline")) {
                                                h.isUnderline = json.optInt("underline") == 1
                                            }
                                        }
                                        if (detail.has("color")) {
                                            val textReminderColor: String =
                                                ColorFormat.toParseableColor(detail.optString("color"))
                                            h.hyperlinkColor = ColorFormat.fromColorInt(Color.parseColor(textReminderColor))
                                            break
                                        }else{
                                            if (json.has("color")) {
                                                val textReminderColor: String =
                                                    ColorFormat.toParseableColor(json.optString("color"))
                                                h.hyperlinkColor = ColorFormat.fromColorInt(Color.parseColor(textReminderColor))
                                            }
                                        }
                                        break
                                    }
                                }
                            }

                            if (detailArray == null) {
                                if (json.has("underline")) {
                                    h.isUnderline = json.optInt("underline") == 1
                                }

                                if (json.has("color")) {
                                    val textReminderColor: String =
                                        ColorFormat.toParseableColor(json.optString("color"))
                                    h.hyperlinkColor =ColorFormat.fromColorInt(Color.parseColor(textReminderColor))
                                }
                            }

                            h.startLocation = location
                            h.endLocation = location + length
                        }
                        links.add(h)
                    }
                }
            }
        }


        // All three lists are set even when they are empty.
        item.setCalendarEvents(events)
        item.setHyperLinks(links)
        item.setMultipleReminders(reminders)
        // uniqueIdForReminder is set only when the key is present, so without it the item keeps
        // its existing value.
        if (json.has("uniqueIdForReminder")) {
            item.setUniqueIdForReminder(json.optString("uniqueIdForReminder"))
        }

        // The same layer_index value feeds both the layer index and the sticker index.
        item.setLayer_index(json.optInt("layer_index"))
        item.setStickerIndex(json.optInt("layer_index"))

        item.setStickerLock(json.optBoolean("isTextLock"))
        val paddingLeft = json.optDouble("paddingLeft", 0.0).toFloat()
        val paddingRight = json.optDouble("paddingRight", 0.0).toFloat()
        // The width has both paddings taken off and is clamped at 0. For example, width 200 with
        // paddings 10 and 15 gives 175, while width 20 with the same paddings gives 0 instead of
        // -5.
        var autoAlignmentWidth =
            json.optDouble("autoAlignmentWidth", 0.0).toFloat() - paddingLeft - paddingRight
        if (autoAlignmentWidth < 0) {
            autoAlignmentWidth = 0f
        }
        item.setAutoAlignmentWidth(autoAlignmentWidth)
        item.setLine_spacing(json.optDouble("vert_space", 0.0).toFloat())

        return item
    }
}

/** A text reminder parsed from a hyperlinks entry: the Reminder2 record TextJson's reminder list holds. */
typealias ReminderData = Reminder2

/** The colour conversions the text converter uses: to a string Color.parseColor reads, and back to the stored hex form. */
private object ColorFormat {
    fun toParseableColor(color: String): String = AppUtils2.normalizeHexColor(color)

    fun fromColorInt(color: Int): String = AppUtils2.hexColorFromInt(color)
}
