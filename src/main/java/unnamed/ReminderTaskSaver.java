/*
 * Builds a reminder task from the captured date, time, editor state and views when run, and then
 * saves it. It fills a TaskModel with a random pastel colour, a task date built from the year to
 * minute fields, and ids taken from the editor's template, design, current page and related views.
 * It also adds one early reminder at dateTime. The task goes into resultHolder[0] before saving.
 * Saving parses the formatted date back, reformats it with the editor's dateFormat and passes it
 * with the task's Gson JSON to the editor's TaskViewModel.
 */
package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public final class ReminderTaskSaver implements Runnable {
    public final EditorFragment planner;
    public final String title;
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int notificationId;
    /**
     * Only element 0 is read, so the array needs at least one element.
     */
    public final View[] dayViews;
    public final View anchorView;
    public final TextSticker2 labelView;
    public final int reminderMinutes;
    /**
     * The time of the early reminder; it is separate from the year to minute fields that set the
     * task date.
     */
    public final Calendar dateTime;
    public final TaskModel[] resultHolder;

    public ReminderTaskSaver(EditorFragment planner, String title, int year, int month, int day, int hour, int minute, int notificationId, View[] dayViews, View anchorView, TextSticker2 labelView, int reminderMinutes, Calendar dateTime, TaskModel[] resultHolder) {
        this.planner = planner;
        this.title = title;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.notificationId = notificationId;
        this.dayViews = dayViews;
        this.anchorView = anchorView;
        this.labelView = labelView;
        this.reminderMinutes = reminderMinutes;
        this.dateTime = dateTime;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        EditorFragment planner = this.planner;
        // Shuffling seven colours and taking element 0 picks one colour at random for each run.
        ArrayList arrayList = new ArrayList();
        arrayList.add("#BAF0EF");
        arrayList.add("#FACCEB");
        arrayList.add("#D5D8FF");
        arrayList.add("#D0DEAE");
        arrayList.add("#F5D3CD");
        arrayList.add("#E7C6F0");
        arrayList.add("#F2E4BB");
        Collections.shuffle(arrayList);

        TaskModel taskModel = new TaskModel();
        taskModel.setTitle(this.title);
        taskModel.setAllDayTask(Boolean.FALSE);
        taskModel.setTag_id(TagType.text);
        taskModel.setColor((String) arrayList.get(0));

        // Starting from the current time leaves the milliseconds at their current value. The month
        // is Calendar's zero-based month, where 0 is January. Because Calendar is lenient by
        // default, out-of-range values roll over, so day 32 of month 0 becomes 1 February.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month);
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        calendar.set(Calendar.HOUR_OF_DAY, this.hour);
        calendar.set(Calendar.MINUTE, this.minute);
        calendar.set(Calendar.SECOND, 0);

        // This one formatter writes task_date and the reminder time, and it later parses task_date
        // back.
        SimpleDateFormat simpleDateFormat = DateFormats.TASK_DATE_FORMAT;

        taskModel.setTask_date(simpleDateFormat.format(Long.valueOf(calendar.getTimeInMillis())));
        taskModel.setNotification_id(this.notificationId);
        taskModel.setTemplate_id(String.valueOf(planner.reEditId));

        JournalTemplate journalTemplate = planner.designData;
        if (journalTemplate != null) {
            taskModel.setDesign_id(String.valueOf(journalTemplate.getDesignId()));
        }

        // The page id and the thumbnail below are filled only when a sticker editor exists, both
        // from its currentPage3.
        if (planner.hasStickerEditor()) {
            StickerEditFragment stickerEditFragment = (StickerEditFragment) planner.getStickerEditor();
            JournalPage3 journalPage2 = stickerEditFragment.currentPage3;
            taskModel.setPage_id(journalPage2.getPageId());
        }

        // A PlannerStickerView or TextStickerView at index 0 supplies planner_index; a null or any
        // other view leaves it unset.
        View view = this.dayViews[0];
        if ((view != null) && (view instanceof PlannerStickerView)) {
            PlannerStickerView plannerStickerView = (PlannerStickerView) view;
            String uniqueIdForReminder = plannerStickerView.getUniqueIdForReminder();
            taskModel.setPlanner_index(uniqueIdForReminder);
        }

        View view2 = this.dayViews[0];
        if ((view2 != null) && (view2 instanceof TextStickerView)) {
            TextStickerView textStickerView = (TextStickerView) view2;
            String uniqueIdForReminder2 = textStickerView.getUniqueIdForReminder();
            taskModel.setPlanner_index(uniqueIdForReminder2);
        }

        // label_index comes from the edit text's view id, but a non-null labelView below
        // overwrites it with its own id.
        View view3 = this.anchorView;
        if ((view3 != null) && (view3 instanceof PW_PlannerEditText)) {
            String valueOf = String.valueOf(view3.getId());
            taskModel.setLabel_index(valueOf);
        }

        TextSticker2 textSticker2 = this.labelView;
        if (textSticker2 != null) {
            String uniqueIdForReminder3 = textSticker2.getUniqueIdForReminder();
            taskModel.setLabel_index(uniqueIdForReminder3);
        }

        if (planner.hasStickerEditor()) {
            StickerEditFragment stickerEditFragment2 = (StickerEditFragment) planner.getStickerEditor();
            JournalPage3 journalPage22 = stickerEditFragment2.currentPage3;
            String sampleImg = journalPage22.getSampleImg();
            taskModel.setThumb_image(sampleImg);
        }

        taskModel.setCarryForward(true);
        ArrayList<TaskModel.EarlyReminder> arrayList2 = new ArrayList<>();

        TaskModel.ReminderType reminderType = TaskModel.ReminderType.PRESET;
        String selectedTime2 = simpleDateFormat.format(Long.valueOf(this.dateTime.getTimeInMillis()));
        // This is the only early reminder. Its label text is fixed, while its offset comes from
        // reminderMinutes and its time from dateTime.
        arrayList2.add(new TaskModel.EarlyReminder("10 minutes before", reminderType, this.reminderMinutes, selectedTime2, this.dateTime.getTimeInMillis()));
        taskModel.setEarly_reminders(arrayList2);

        TaskModel[] taskModelArr = this.resultHolder;
        // The task is stored before saving, so the caller gets it even if the save below throws.
        taskModelArr[0] = taskModel;
        try {
            // task_date goes through the task format and back to a Date so it can be rendered in
            // the editor's dateFormat. That date, animateZoom as a string and the Gson JSON of the
            // task are what addTask receives.
            Date parse = simpleDateFormat.parse(taskModel.getTask_date());
            String task_date = planner.dateFormat.format(parse);
            TaskViewModel taskViewModel = planner.getTaskViewModel();
            String valueOf2 = String.valueOf(planner.animateZoom);
            Gson gson = GsonProvider.getGson();
            String task_json = gson.toJson(taskModelArr[0]);
            taskViewModel.addTask(valueOf2, task_date, task_json, taskModelArr[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
