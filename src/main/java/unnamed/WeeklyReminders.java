package unnamed;

import java.util.List;

/** The reminder texts of each weekday, from which one a day is picked in turn (see AppUtils2.updateReminderContentDetails). */
public class WeeklyReminders {
    private List<ReminderContent> sunday;
    private List<ReminderContent> monday;
    private List<ReminderContent> tuesday;
    private List<ReminderContent> wednesday;
    private List<ReminderContent> thursday;
    private List<ReminderContent> friday;
    private List<ReminderContent> saturday;

    public List<ReminderContent> getSundayReminders() {
        return sunday;
    }

    public List<ReminderContent> getMondayReminders() {
        return monday;
    }

    public List<ReminderContent> getTuesdayReminders() {
        return tuesday;
    }

    public List<ReminderContent> getWednesdayReminders() {
        return wednesday;
    }

    public List<ReminderContent> getThursdayReminders() {
        return thursday;
    }

    public List<ReminderContent> getFridayReminders() {
        return friday;
    }

    public List<ReminderContent> getSaturdayReminders() {
        return saturday;
    }
}
