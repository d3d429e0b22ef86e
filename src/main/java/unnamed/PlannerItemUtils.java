package unnamed;

import java.util.ArrayList;

/**
 * Record checks for a planner sticker's saved data before a page restores it into its view.
 */
public final class PlannerItemUtils {

    private PlannerItemUtils() {
    }

    /**
     * Gives every saved text list of the record a value: a list the saved JSON left out becomes an
     * empty list, so the restore can read each list (isEmpty, size) and falls back to the field
     * defaults for it.
     */
    public static void normalize(PlannerSticker item) {
        if (item.getPlannerTexts() == null) {
            item.setPlannerTexts(new ArrayList<>());
        }
        if (item.getHeadingText() == null) {
            item.setHeadingText(new ArrayList<>());
        }
        if (item.getHourText() == null) {
            item.setHourText(new ArrayList<>());
        }
        if (item.getDowText() == null) {
            item.setDowText(new ArrayList<>());
        }
        if (item.getDayText() == null) {
            item.setDayText(new ArrayList<>());
        }
        if (item.getMltDateText() == null) {
            item.setMltDateText(new ArrayList<>());
        }
        if (item.getDatePickerText() == null) {
            item.setDatePickerText(new ArrayList<>());
        }
        if (item.getTimePickerText() == null) {
            item.setTimePickerText(new ArrayList<>());
        }
        if (item.getWoyText() == null) {
            item.setWoyText(new ArrayList<>());
        }
        if (item.getMonthText() == null) {
            item.setMonthText(new ArrayList<>());
        }
    }
}
