/*
 * Lists reminders in a RecyclerView, tinting each row with the reminder's colour and switching
 * text colours and icons so they stay readable on it. Each row shows the title, a relative date
 * label from setDateLabel followed by All Day or a time, and a check icon that reflects
 * checkedStates for that position. getSelectedItems reads the same position-keyed states, so they
 * must stay aligned with the list order. Taps on the check icon, the edit icon and the row go to
 * listener objects created at bind time.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.planner.journal.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ReminderAdapter extends RecyclerView.Adapter {
    public ArrayList reminders;
    public OnboardingViewModel callback;
    /**
     * Maps adapter positions to checked flags; any position missing from it counts as unchecked.
     */
    public final SparseBooleanArray checkedStates;
    public boolean multiSelect;
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateFormat;

    // Picks black or white text depending on the perceived brightness of the background
    public static int contrastTextColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        // Weighted brightness (0.299 red, 0.587 green, 0.114 blue) is compared against 150. Yellow
        // (255,255,0) scores about 225.9 and gets black text; navy (0,0,128) scores about 14.6 and
        // gets white text.
        if ((double) Color.blue(color) * 0.114 + ((double) green * 0.587 + (double) red * 0.299) > 150.0D) {
            return 0xFF000000;
        }
        return 0xFFFFFFFF;
    }

    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the result is
        // midnight of the same day in the default time zone, which lets equals compare whole days.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTime();
    }

    public final ArrayList getSelectedItems() {
        ArrayList selected = new ArrayList();

        for (int index = 0; index < reminders.size(); ++index) {
            // Walks positions in list order, so the result keeps that order; an empty list or no
            // checks yields an empty list.
            if (checkedStates.get(index, false)) {
                selected.add((Reminder) reminders.get(index));
            }
        }

        return selected;
    }

    public final void setDateLabel(TextView textView, String rawDate) {
        try {
            Date parsed = DateFormats.TASK_DATE_FORMAT.parse(rawDate);
            Date now = new Date();
            Date day = startOfDay(parsed);
            Date today = startOfDay(now);
            // Both dates are truncated to midnight, so any time on the same calendar day counts as
            // today.
            if (day.equals(today)) {
                textView.setText("Today");
                return;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(today);
                // Field 5 is DATE; add rolls over months and years, so on the first of a month
                // yesterday is still the previous month's last day.
                calendar.add(5, -1);
                if (day.equals(calendar.getTime())) {
                    textView.setText("Yesterday");
                    return;
                } else {
                    calendar.setTime(today);
                    calendar.add(5, 1);
                    if (day.equals(calendar.getTime())) {
                        textView.setText("Tomorrow");
                        return;
                    } else {
                        // Any other day uses the EEE, MMM dd pattern in the default locale.
                        textView.setText(dateFormat.format(day));
                    }
                }
            }
        } catch (Exception e) {
            // On a parse failure the label keeps whatever text the view already showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReminderViewHolder viewHolder = (ReminderViewHolder) holder;
        TextView titleView = viewHolder.txt_title;
        TextView timeView = viewHolder.txt_time;
        ImageView checkImage = viewHolder.checkBox;
        ImageView editImage = viewHolder.iv_edt;
        View itemRoot = viewHolder.itemView;
        Reminder reminder = (Reminder) reminders.get(position);

        int bgColor;
        int textColor;

        // A null or empty colour clears the tint and uses the default text colours and icons.
        if (reminder.getColor() != null && !reminder.getColor().isEmpty()) {
            // The colour parsed from the stored string sets both the row tint and the contrast
            // choice below.
            bgColor = ContextUtils.parseColorSafe(reminder.getColor());
            viewHolder.llMain.setBackgroundTintList(ColorStateList.valueOf(bgColor));
            textColor = ReminderAdapter.contrastTextColor(bgColor);
            // Only a white contrast result switches to white text and the white icon set; black
            // keeps the dark and gray resource colours.
            if (textColor == 0xFFFFFFFF) {
                titleView.setTextColor(textColor);
                timeView.setTextColor(textColor);
                viewHolder.checkBox.setImageResource(R.drawable.ic_reminder_uncheck_70_white);
                viewHolder.iv_edt.setImageResource(R.drawable.ic_edit_add_reminders_white);
            } else {
                titleView.setTextColor(ColorResources.getColor(itemRoot.getContext(), R.color.color_app_dark));
                timeView.setTextColor(ColorResources.getColor(itemRoot.getContext(), R.color.gray));
                viewHolder.checkBox.setImageResource(R.drawable.ic_reminder_uncheck);
                viewHolder.iv_edt.setImageResource(R.drawable.ic_edit_add_reminders);
            }
        } else {
            viewHolder.llMain.setBackgroundTintList(null);
            titleView.setTextColor(ColorResources.getColor(itemRoot.getContext(), R.color.color_app_dark));
            timeView.setTextColor(ColorResources.getColor(itemRoot.getContext(), R.color.gray));
            viewHolder.checkBox.setImageResource(R.drawable.ic_reminder_uncheck);
            viewHolder.iv_edt.setImageResource(R.drawable.ic_edit_add_reminders);
        }

        titleView.setText(reminder.getTitle());

        try {
            // setDateLabel writes the day part, and the appends below add the time part after it.
            setDateLabel(timeView, reminder.getTask_date());
            if (reminder.getAllDayTask()) {
                timeView.append(", All Day");
            } else {
                // The date is parsed a second time to get the time; a ParseException here is
                // rethrown unchecked and ends the bind.
                Date parsedDate = DateFormats.TASK_DATE_FORMAT.parse(reminder.getTask_date());
                timeView.append(", " + timeFormat.format(parsedDate));
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // A checked state overrides the unchecked icon chosen during the colour step.
        if (checkedStates.get(position, false)) {
            if (checkImage != null) {
                checkImage.setImageResource(R.drawable.ic_reminder_check);
            }
        } else {
            // An unchecked row with a colour gets the icon matching its contrast again; a row
            // without a colour keeps the default icon set above.
            if (reminder.getColor() != null && !reminder.getColor().isEmpty()) {
                bgColor = ContextUtils.parseColorSafe(reminder.getColor());
                textColor = ReminderAdapter.contrastTextColor(bgColor);

                if (textColor == 0xFFFFFFFF) {
                    if (checkImage != null) {
                        checkImage.setImageResource(R.drawable.ic_reminder_uncheck_70_white);
                    }
                } else {
                    if (checkImage != null) {
                        checkImage.setImageResource(R.drawable.ic_reminder_uncheck);
                    }
                }
            }
        }

        // The position is captured at bind time, so this listener keeps that value until the row
        // is bound again.
        checkImage.setOnClickListener(new ReminderCheckListener(position, this, 2));
        editImage.setOnClickListener(new ActionClickListener(5, this, reminder));
        itemRoot.setOnClickListener(new ClickRouter(viewHolder, 23));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = BundleUtils2.inflate(parent, R.layout.pw_item_add_reminders, parent, false);
        ReminderViewHolder viewHolder = new ReminderViewHolder(view);
        LinearLayout optionLayout = (LinearLayout) view.findViewById(R.id.option_layout);
        viewHolder.llMain = (LinearLayout) view.findViewById(R.id.llMain);
        viewHolder.checkBox = (ImageView) view.findViewById(R.id.ivCheckBox);
        viewHolder.txt_title = (TextView) view.findViewById(R.id.txtTitle);
        viewHolder.txt_time = (TextView) view.findViewById(R.id.txtTime);
        viewHolder.iv_edt = (ImageView) view.findViewById(R.id.ivEdit);
        return viewHolder;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later changes to that list appear
     * after a notify call.
     */
    public ReminderAdapter(ArrayList list) {
        reminders = new ArrayList();
        checkedStates = new SparseBooleanArray();
        multiSelect = false;
        // Times use the h:mm a pattern in the default locale.
        timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        dateFormat = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
        reminders = list;
    }
}
