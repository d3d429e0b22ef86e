/*
 * A serializable value pairing a date with its WeekPosition, compared by both fields.
 */
package unnamed

import com.kizitonwose.calendar.core.WeekDayPosition as WeekPosition
import java.io.Serializable
import java.time.LocalDate

data class WeekDay(val date: LocalDate, val position: WeekPosition):Serializable
