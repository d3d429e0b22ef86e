/*
 * Serializable value pairing a date with its DayPosition; equality compares both fields.
 */
package unnamed

import com.kizitonwose.calendar.core.DayPosition
import java.io.Serializable
import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val position: DayPosition) : Serializable
