/*
 * Handles a click that applies the hour and minute chosen in a time picker to a planner time
 * field. It builds the chosen time on the given day, picks a date pattern (widening it to show
 * minutes when the 24-hour setting is on and the field is wide enough), and matches the upper or
 * lower case of the field's current text. It then either updates the edited field or its group in
 * place, or shifts every item through the owner by the difference from referenceMillis. The
 * owner's callback then runs after the owner's reminderOffset delay.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class PlannerTimeClickListener implements View.OnClickListener {

    public final PageFragment owner;
    public final int day;
    public final com.google.android.material.timepicker.MaterialTimePicker timePicker;
    public final PW_PlannerEditText editText;
    public final PlannerStickerView planner;
    public final long referenceMillis;

    public PlannerTimeClickListener(PageFragment owner, int day,
                                    com.google.android.material.timepicker.MaterialTimePicker timePicker,
                                    PW_PlannerEditText editText, PlannerStickerView planner,
                                    long referenceMillis) {
        this.owner = owner;
        this.day = day;
        this.timePicker = timePicker;
        this.editText = editText;
        this.planner = planner;
        this.referenceMillis = referenceMillis;
    }

    @Override
    public final void onClick(View v) {
        float f = PageFragment.canvasDensity;
        Calendar calendar = Calendar.getInstance();
        // Calendar field numbers: 5 is DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND and 14
        // MILLISECOND, so the time is the picked hour and minute on the given day, with seconds
        // and milliseconds zeroed.
        calendar.set(5, day);
        calendar.set(11, timePicker.getHour());
        calendar.set(12, timePicker.getMinute());
        calendar.set(13, 0);
        calendar.set(14, 0);

        // The field's own format is the default pattern; startTime stays empty unless a wider
        // pattern replaces it.
        SimpleDateFormat pattern = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
        boolean hoursChange24Hr = PlannerHost.getInstance().isHoursChange24Hr();
        String startTime = "";

        if (hoursChange24Hr) {
            Paint paint = editText.getPaint();
            // Switch to a pattern with minutes if the current one has none and fits the field width
            if (!editText.getDateFormat().contains("mm")) {
                // With a zero minute, the original pattern is kept, since it still shows the time
                // exactly.
                if (timePicker.getMinute() == 0) {
                    startTime = "";
                } else if (editText.getWidth() >= paint.measureText("00:00 AM")) {
                    startTime = "h:mm a";
                    pattern = new SimpleDateFormat(startTime, Locale.getDefault());
                } else if (editText.getWidth() >= paint.measureText("00:00")) {
                    startTime = "H:mm";
                    pattern = new SimpleDateFormat(startTime, Locale.getDefault());
                } else {
                    startTime = "";
                }
            }
        }

        Date time = calendar.getTime();
        long timeInMillis = time.getTime();
        String data = editText.getText().toString();
        // Text that has no letters, such as "10:00" or an empty string, equals both its upper and
        // lower forms and so counts as "uppercase".
        String mCase = data.equals(data.toUpperCase()) ? "uppercase" :
                data.equals(data.toLowerCase()) ? "lowercase" : "";

        String formattedDate = pattern.format(time);
        if (mCase.equals("uppercase")) {
            formattedDate = formattedDate.toUpperCase();
        } else if (mCase.equals("lowercase")) {
            formattedDate = formattedDate.toLowerCase();
        }

        ArrayList monthlyPlanItems = planner.monthlyPlanItems;
        ArrayList plannerItems = planner.plannerItems;
        int idx = monthlyPlanItems.indexOf(editText);
        // Reads the time type of the first and last monthly items, so the list must hold at least
        // one item.
        String first = ((PW_PlannerEditText) monthlyPlanItems.get(0)).getTimeType();
        String lastTimeType = ((PW_PlannerEditText) ListUtils.getFromEnd(1, monthlyPlanItems)).getTimeType();
        boolean sameTimeTypes = first.equals(lastTimeType);

        boolean typeDiffersFromPrevious = false;
        if (idx != 0 && !editText.getTimeType().equals(((PW_PlannerEditText) monthlyPlanItems.get(idx - 1)).getTimeType())) {
            typeDiffersFromPrevious = true;
        }

        // In-place update needs a field that is not first, and either first and last types that
        // match or a type that matches the previous field's. For example, with types A, A, B, B,
        // field 3 (B after B) updates in place, while field 2 (B after A) takes the whole-page
        // path.
        boolean updateInPlace = idx != 0 && (sameTimeTypes || !typeDiffersFromPrevious);

        // Reset before the update, so the delay used at the end reflects only this click.
        owner.reminderOffset = 0;

        // Shift from the reference time to the picked time: a reference of 09:00 and a pick of
        // 09:30 on the same day gives 1,800,000 ms.
        long changeMillis = timeInMillis - referenceMillis;

        if (updateInPlace) {
            // A non-empty startTime means the pattern was widened, so the owner applies the shift
            // along with the new pattern and the edited field.
            if (!startTime.isEmpty()) {
                owner.applyDateToItems(changeMillis, planner, pattern,
                        mCase, startTime, editText);
            } else {
                editText.getTimeType();
                // When first and last types differ, every monthly item that shares the edited
                // field's groupKey receives the new text and time and has its reminder cleared.
                if (!sameTimeTypes) {
                    for (Object obj : monthlyPlanItems) {
                        PW_PlannerEditText item = (PW_PlannerEditText) obj;
                        if (item.groupKey.equals(editText.groupKey)) {
                            item.setText(formattedDate);
                            item.setTimeInMillis(timeInMillis);
                            item.setReminder_id(-1);

                            // Among planner items whose type starts with "ob_entry", each maps to
                            // a monthly item by its hourIndex when that is not -1 and is below the
                            // list size, and otherwise by its position among ob_entry items. The
                            // first one whose target shares the groupKey has its reminder cleared,
                            // and the scan stops there.
                            int count = 0;
                            for (Object plannerItem : plannerItems) {
                                PW_PlannerEditText plannerEditText = (PW_PlannerEditText) plannerItem;
                                if (plannerEditText.getTimeType() != null && plannerEditText.getTimeType().startsWith("ob_entry")) {
                                    int hourIndex = plannerEditText.getHourIndex();
                                    boolean hasHourIndex = (hourIndex != -1 && hourIndex < monthlyPlanItems.size());

                                    boolean useCount = false;
                                    if (!hasHourIndex) {
                                        useCount = !monthlyPlanItems.isEmpty() && count < monthlyPlanItems.size();
                                    }

                                    if (hasHourIndex || useCount) {
                                        int targetIndex = hasHourIndex ? hourIndex : count;
                                        PW_PlannerEditText targetItem = (PW_PlannerEditText) monthlyPlanItems.get(targetIndex);
                                        if (targetItem.groupKey.equals(editText.groupKey)) {
                                            plannerEditText.setReminder_id(-1);
                                            break;
                                        }
                                    }
                                    // The count advances only on ob_entry items: the third such
                                    // item, with hourIndex -1, maps to monthly item 2.
                                    count++;
                                }
                            }
                        }
                    }
                } else {
                    // When first and last types match, only the edited field changes, followed by
                    // the same ob_entry lookup.
                    editText.setText(formattedDate);
                    editText.setTimeInMillis(timeInMillis);
                    editText.setReminder_id(-1);

                    int count = 0;
                    for (Object plannerItem : plannerItems) {
                        PW_PlannerEditText plannerEditText = (PW_PlannerEditText) plannerItem;
                        if (plannerEditText.getTimeType() != null && plannerEditText.getTimeType().startsWith("ob_entry")) {
                            int hourIndex = plannerEditText.getHourIndex();
                            boolean hasHourIndex = (hourIndex != -1 && hourIndex < monthlyPlanItems.size());

                            boolean useCount = false;
                            if (!hasHourIndex) {
                                useCount = !monthlyPlanItems.isEmpty() && count < monthlyPlanItems.size();
                            }

                            if (hasHourIndex || useCount) {
                                int targetIndex = hasHourIndex ? hourIndex : count;
                                PW_PlannerEditText targetItem = (PW_PlannerEditText) monthlyPlanItems.get(targetIndex);
                                if (targetItem.groupKey.equals(editText.groupKey)) {
                                    plannerEditText.setReminder_id(-1);
                                    break;
                                }
                            }
                            count++;
                        }
                    }
                }
            }
        } else {
            // Whole-page path: every planner item's reminder is cleared, then the owner shifts all
            // items with no single edited field.
            for (Object item : plannerItems) {
                ((PW_PlannerEditText) item).setReminder_id(-1);
            }
            owner.applyDateToItems(changeMillis, planner, pattern,
                    mCase, startTime, null);
        }

        // Runs the owner's mode-10 callback for this planner after the owner's reminderOffset
        // delay.
        AppUtils2.runDelayed(owner.reminderOffset,
                new CallbackDispatcher(10, owner, planner));
    }
}
