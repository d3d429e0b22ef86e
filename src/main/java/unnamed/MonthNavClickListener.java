/*
 * Click handler for the month pager's arrows. It reads which items the recycler shows and steps
 * one position back or forward. When that position is in range, it becomes a month offset from the
 * constraints' start month and is set as the current month.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class MonthNavClickListener implements View.OnClickListener {
	/**
	 * 0 steps back; any other value steps forward.
	 */
	public final int direction;
	public final CalendarPager host;
	public final com.google.android.material.datepicker.c constraints;

	public MonthNavClickListener(
			CalendarPager host, com.google.android.material.datepicker.c constraints, int direction) {
		this.direction = direction;
		this.host = host;
		this.constraints = constraints;
	}

	@Override
	public final void onClick(View view) {
		switch (direction) {
			case 0:
				CalendarPager monthsPagerAdapter = host;
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) monthsPagerAdapter.monthsRecycler.getLayoutManager();
				// Back is counted from the last visible item: with items 4 and 5 showing it
				// targets 4, and with only item 0 showing the result is -1, so nothing changes.
				int previousPosition = linearLayoutManager.findLastVisibleItemPosition() - 1;
				if (previousPosition >= 0) {
					Calendar calendar = CalendarUtils.toCalendar(constraints.d.a.a);
					// Field 2 is Calendar.MONTH, so position 3 gives the start month plus three
					// months.
					calendar.add(2, previousPosition);
					monthsPagerAdapter.setCurrentMonth(new CalendarMonth(calendar));
				}
				break;
	default:
	LinearLayoutManager linearLayoutManager1 = (LinearLayoutManager) host.monthsRecycler.getLayoutManager();
	int nextPosition = linearLayoutManager1.findFirstVisibleItemPosition() + 1;
	CalendarPager monthsPagerAdapter1 = host;
		// Forward is counted from the first visible item and must stay below the value of the
		// adapter's c().
		if (nextPosition < monthsPagerAdapter1.monthsRecycler.getAdapter().c()) {
		Calendar calendar = CalendarUtils.toCalendar(constraints.d.a.a);
		calendar.add(2, nextPosition);
		monthsPagerAdapter1.setCurrentMonth(new CalendarMonth(calendar));
	}
	break;
}
}}
