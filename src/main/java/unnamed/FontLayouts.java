package unnamed;

import com.planner.journal.R;

/**
 * Layouts of the font picker, under the names its adapters use (MultiViewAdapter2's font list,
 * mode 1).
 */
public abstract class FontLayouts {
    /** One font of a family's nested list. */
    public final static int ob_font_sub_list = R.layout.ob_font_sub_list;
}
