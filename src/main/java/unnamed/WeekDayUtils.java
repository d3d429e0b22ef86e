package unnamed;

import java.util.List;

/**
 * Week-day helpers for planner stickers. PlannerDesignUtils.makeEditText fills a sticker's
 * maxWeekDay from its "ob_day" labels when it reads the sticker's SVG.
 */
public final class WeekDayUtils {

    private WeekDayUtils() {
    }

    /**
     * The number of days a planner's day labels cover: one label per day, as the editor counts
     * them when a page has no stored maxWeekDay (PlannerEditorFragment takes the label count
     * then). No labels give 0, which the sticker views read as unset (a full week of 7).
     */
    public static int getMaxWeekDay(List<?> dayTexts) {
        return dayTexts == null ? 0 : dayTexts.size();
    }
}
