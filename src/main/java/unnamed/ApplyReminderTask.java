package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;

/**
 * The view path of PlannerEditorFragment.saveReminder, run 10 ms later: the reminder over the
 * character range is applied to the text sticker or planner field the editor worked on. A planner
 * field becomes its planner's selected field, then the reminder is built as the page path of
 * saveReminder builds it (underline, range, ids, date and time; a text colour only for a new one,
 * the background colour always, the text sticker's opacity) and handed to the page
 * (PageFragment.updateReminder), which styles the handled sticker.
 */
public final class ApplyReminderTask implements ConsumerCallback {
    public final PlannerEditorFragment editor;
    public final View[] views;
    public final View view;
    public final int startLocation;
    public final int endLocation;
    public final int reminderId;
    public final int day;
    public final int month;
    public final int year;
    public final int hour;
    public final int minute;
    public final boolean isNew;

    public ApplyReminderTask(PlannerEditorFragment editor, View[] views, View view, int startLocation, int endLocation,
                             int reminderId, int day, int month, int year, int hour, int minute, boolean isNew) {
        this.editor = editor;
        this.views = views;
        this.view = view;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.reminderId = reminderId;
        this.day = day;
        this.month = month;
        this.year = year;
        this.hour = hour;
        this.minute = minute;
        this.isNew = isNew;
    }

    @Override
    public void accept(Object value) {
        View first = views[0];
        if (first instanceof PlannerStickerView && view instanceof PW_PlannerEditText) {
            ((PlannerStickerView) first).selectedText = (PW_PlannerEditText) view;
        }
        if (!editor.hasPageFragment()) {
            return;
        }
        Reminder2 reminder = new Reminder2();
        reminder.setReminderUnderline(true);
        reminder.setStartLocation(startLocation);
        reminder.setEndLocation(endLocation);
        reminder.setReminderId(reminderId);
        reminder.setTextReminderIdForYC(editor.savedReminderId);
        reminder.setReminderDay(day);
        reminder.setReminderMonth(month);
        reminder.setReminderYear(year);
        reminder.setReminderHour(hour);
        reminder.setReminderMinute(minute);
        if (isNew) {
            reminder.setReminderColor(AppUtils2.hexColorFromInt(ContextCompat.getColor(editor.hostActivity, R.color.color_text_reminder)));
        }
        reminder.setReminderBgColor(String.valueOf(ContextCompat.getColor(editor.hostActivity, R.color.color_text_bg_reminder)));
        if (first instanceof TextStickerView && ((TextStickerView) first).textSticker != null) {
            reminder.setReminderOpacity(((TextStickerView) first).textSticker.getOpacity());
        }
        ((PageFragment) editor.getEditorFragment()).updateReminder(isNew, reminder);
    }
}
