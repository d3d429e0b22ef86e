package unnamed;

/**
 * Holds the reminder sheet a SaveReminderTask saves from (ReminderSheetSaveStep, the sheet's save
 * step, is one).
 */
public class ReminderHolder2 {
    public final CreateReminderSheet sheet;

    public ReminderHolder2(CreateReminderSheet sheet) {
        this.sheet = sheet;
    }
}
