package unnamed;

/** The bundled reminder texts file (assets/reminders_json.json): the texts of each weekday under "reminders". */
public class RemindersFile {
    private WeeklyReminders reminders;

    public WeeklyReminders getReminders() {
        return reminders;
    }
}
