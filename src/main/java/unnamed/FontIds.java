package unnamed;

import com.planner.journal.R;

/**
 * View ids of the font picker's rows, under the names its adapters use (MultiViewAdapter2's font
 * list, mode 1).
 */
public abstract class FontIds {
    /** A font row's container and its name text (ob_font_sub_list). */
    public final static int container = R.id.container;
    public final static int text1 = R.id.text1;
}
