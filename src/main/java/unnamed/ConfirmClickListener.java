package unnamed;

import android.app.Dialog;
import android.view.View;

import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The confirm button of a planner field's date sheet (PageFragment.showDatePicker): the day
 * picked in the sheet's calendar (the Calendar the calendar's listener keeps up to date) is
 * written into the field as its time and as text in the field's date format and case, as the
 * time picker's confirm does for a time, and the sheet closes. Kind 1 is the only kind
 * constructed.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final PageFragment page;
    public final PlannerStickerView planner;
    public final PW_PlannerEditText field;
    public final Calendar selection;
    public final Dialog dialog;
    public final int kind;

    public ConfirmClickListener(PageFragment page, PlannerStickerView planner, PW_PlannerEditText field, Calendar selection, Dialog dialog, int kind) {
        this.page = page;
        this.planner = planner;
        this.field = field;
        this.selection = selection;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        page.addStickerToList(5, planner);
        String pattern = field.getDateFormat();
        if (pattern == null || pattern.isEmpty()) {
            pattern = CalendarUtils.getDateFormatPattern(field.getTimeType());
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern != null ? pattern : "MMM dd", Locale.getDefault());
        String text = format.format(selection.getTime());
        // The case is taken from the field's current text when it has one, as the time picker does.
        String fontCase = field.getFontCase() != null ? field.getFontCase() : "";
        String current = field.getText() != null ? field.getText().toString() : "";
        if (!current.isEmpty()) {
            if (current.equals(current.toUpperCase())) {
                fontCase = "uppercase";
            } else if (current.equals(current.toLowerCase())) {
                fontCase = "lowercase";
            }
        }
        if (fontCase.equals("uppercase")) {
            text = text.toUpperCase();
        } else if (fontCase.equals("lowercase")) {
            text = text.toLowerCase();
        } else if (!fontCase.isEmpty()) {
            text = PlannerStickerView.applyFontCase(text, fontCase);
        }
        field.setTimeInMillis(selection.getTimeInMillis());
        field.setText(text);
        field.setBackground(null);
        field.isEditing = false;
        field.clearFocus();
        page.addStickerToList(5, planner);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
