/*
 * Click handler for a time picker tied to one hour text in a planner sticker: it builds the chosen
 * time on the given day, formats it to fit the text's width and letter case, and then either
 * shifts every time text through the owning fragment's shiftTimeTexts or updates the matching hour
 * texts in place. Affected fields get their reminder id set to -1, and a CallbackDispatcher2 task
 * is posted afterwards with the delay the fragment accumulated during the click.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimePickerClickListener implements View.OnClickListener {
    public final StickerEditFragment owner;
    public final int day;
    public final MaterialTimePicker timePicker;
    public final PW_PlannerEditText editText;
    public final PlannerStickerView entryList;
    public final long timeMillis;

    public TimePickerClickListener(StickerEditFragment owner, int day, MaterialTimePicker timePicker,
                            PW_PlannerEditText editText, PlannerStickerView entryList, long timeMillis) {
        this.owner = owner;
        this.day = day;
        this.timePicker = timePicker;
        this.editText = editText;
        this.entryList = entryList;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void onClick(View view) {
        float scale = StickerEditFragment.canvasDensity;
        // Fields 5, 11, 12, 13 and 14 are Calendar.DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and
        // MILLISECOND; year and month come from the current date, so day 15 with 14:30 picked
        // gives the 15th of this month at 14:30:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.set(5, this.day);
        calendar.set(11, this.timePicker.getHour());
        calendar.set(12, this.timePicker.getMinute());
        calendar.set(13, 0);
        calendar.set(14, 0);
        PW_PlannerEditText editText = this.editText;
        SimpleDateFormat tmpFormat = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
        String actonFormat = "";
        // Only under this remote-config switch, and only when the text's format has no "mm" while
        // the picked minute is non-zero, is a format with minutes chosen: "h:mm a" if the view is
        // at least as wide as "00:00 AM" in its paint, else "H:mm" if "00:00" fits, else the
        // original format stays and actonFormat stays empty.
        if (RemoteConfigManager.getInstance().isHoursChange24Hr()) {
            Paint paint = editText.getPaint();
            if (!editText.getDateFormat().contains("mm") && this.timePicker.getMinute() != 0) {
                if (editText.getWidth() >= paint.measureText("00:00 AM")) {
                    actonFormat = "h:mm a";
                    tmpFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                } else if (editText.getWidth() >= paint.measureText("00:00")) {
                    actonFormat = "H:mm";
                    tmpFormat = new SimpleDateFormat("H:mm", Locale.getDefault());
                }
            } else {
                actonFormat = "";
            }
        }
        Date newDate = calendar.getTime();
        long newTimeInMillis = newDate.getTime();
        String currentText = editText.getText().toString();
        String textCase = "";
        // Text with no letters, such as "9:00", equals its upper-case form and counts as
        // uppercase; mixed case leaves textCase empty and the formatted time as it is.
        if (currentText.equals(currentText.toUpperCase())) {
            textCase = "uppercase";
        } else if (currentText.equals(currentText.toLowerCase())) {
            textCase = "lowercase";
        }
        String formattedTime = tmpFormat.format(newDate);
        if (textCase.equals("uppercase")) {
            formattedTime = formattedTime.toUpperCase();
        } else if (textCase.equals("lowercase")) {
            formattedTime = formattedTime.toLowerCase();
        }
        ArrayList<PW_PlannerEditText> hourTexts = this.entryList.hourTexts;
        ArrayList<PW_PlannerEditText> textFields = this.entryList.textFields;
        // editText must be one of hourTexts and hourTexts must not be empty: an index of -1 would
        // make the lookup of the previous entry read index -2 and throw.
        int editorIndex = hourTexts.indexOf(editText);
        String firstHourTimeType = ((PW_PlannerEditText) hourTexts.get(0)).getTimeType();
        String lastHourTimeType = ((PW_PlannerEditText) AppUtils3.getFromEnd(1, hourTexts)).getTimeType();
        // hasSameTimeTypes compares the first hour text with the one AppUtils3.getFromEnd(1,
        // hourTexts) returns; isTimeTypeChanged is true only when this editor's time type differs
        // from the entry just before it.
        boolean hasSameTimeTypes = firstHourTimeType.equals(lastHourTimeType);
        boolean isTimeTypeChanged = editorIndex != 0 && !editText.getTimeType().equals(((PW_PlannerEditText) hourTexts.get(editorIndex - 1)).getTimeType());
        // Reset before any shifting so the delayed task at the end waits only for what is
        // accumulated during this click.
        this.owner.accumulatedDelay = 0;
        long oldTimeMillis = this.timeMillis;
        // Changing the first hour, or an hour at a time-type boundary when the types are mixed,
        // shifts every time text by the difference from the old time and clears all reminder ids.
        if (editorIndex == 0 || (!hasSameTimeTypes && isTimeTypeChanged)) {
            for (PW_PlannerEditText field : textFields) {
                field.setReminder_id(-1);
            }
            this.owner.shiftTimeTexts(newTimeInMillis - oldTimeMillis, this.entryList, tmpFormat, textCase, actonFormat, null);
        } else if (!actonFormat.isEmpty()) {
            this.owner.shiftTimeTexts(newTimeInMillis - oldTimeMillis, this.entryList, tmpFormat, textCase, actonFormat, editText);
        } else {
            editText.getTimeType();
            // With uniform time types only this editor is rewritten; otherwise every hour text
            // sharing its pendingText is rewritten.
            if (hasSameTimeTypes) {
                editText.setText(formattedTime);
                editText.setTimeInMillis(newTimeInMillis);
                editText.setReminder_id(-1);
                int editorSearchIndex = 0;
                // Finds the first ob_entry field tied to an hour text with the same pendingText
                // and clears its reminder: a valid hourIndex picks that hour text directly, else a
                // running position counting only ob_entry fields is used, so fields [note,
                // ob_entry(-1), ob_entry(3)] check hour text 0 and then hour text 3.
                for (PW_PlannerEditText field : textFields) {
                    String fieldTimeType = field.getTimeType();
                    if (fieldTimeType == null || !fieldTimeType.startsWith("ob_entry")) {
                        continue;
                    }
                    int fieldHourIndex = field.getHourIndex();
                    boolean foundExact = fieldHourIndex != -1 && fieldHourIndex < hourTexts.size();
                    boolean foundInScope = !foundExact && !hourTexts.isEmpty() && editorSearchIndex < hourTexts.size();
                    if (!foundExact && !foundInScope) {
                        editorSearchIndex++;
                        continue;
                    }
                    int targetIndex = foundExact ? fieldHourIndex : editorSearchIndex;
                    PW_PlannerEditText targetEditor = (PW_PlannerEditText) hourTexts.get(targetIndex);
                    if (targetEditor.pendingText.equals(editText.pendingText)) {
                        field.setReminder_id(-1);
                        break;
                    }
                    editorSearchIndex++;
                }
            } else {
                for (PW_PlannerEditText hourText : hourTexts) {
                    if (hourText.pendingText.equals(editText.pendingText)) {
                        hourText.setText(formattedTime);
                        hourText.setTimeInMillis(newTimeInMillis);
                        hourText.setReminder_id(-1);
                        int editorSearchIndex = 0;
                        // Same search as above, repeated for each matching hour text.
                        for (PW_PlannerEditText field : textFields) {
                            String fieldTimeType = field.getTimeType();
                            if (fieldTimeType == null || !fieldTimeType.startsWith("ob_entry")) {
                                continue;
                            }
                            int fieldHourIndex = field.getHourIndex();
                            boolean foundExact = fieldHourIndex != -1 && fieldHourIndex < hourTexts.size();
                            boolean foundInScope = !foundExact && !hourTexts.isEmpty() && editorSearchIndex < hourTexts.size();
                            if (!foundExact && !foundInScope) {
                                editorSearchIndex++;
                                continue;
                            }
                            int targetIndex = foundExact ? fieldHourIndex : editorSearchIndex;
                            PW_PlannerEditText targetEditor = (PW_PlannerEditText) hourTexts.get(targetIndex);
                            if (targetEditor.pendingText.equals(editText.pendingText)) {
                                field.setReminder_id(-1);
                                break;
                            }
                            editorSearchIndex++;
                        }
                    }
                }
            }
        }
        // Posted after every branch, using the delay the owner accumulated above, which stays 0 if
        // nothing added to it.
        AppUtils2.runDelayed(this.owner.accumulatedDelay, new CallbackDispatcher2(9, this.owner, this.entryList));
    }
}
