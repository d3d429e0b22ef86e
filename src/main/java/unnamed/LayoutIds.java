package unnamed;

import com.planner.journal.R;

/**
 * Layout ids of the font and colour pickers, read through the app's R.
 */
public final class LayoutIds {

    public static final int ob_color_picker_sat_val_selector = R.layout.ob_color_picker_sat_val_selector;
    public static final int ob_font_bottom_sheet_dialog = R.layout.ob_font_bottom_sheet_dialog;
    public static final int ob_font_card_search_history = R.layout.ob_font_card_search_history;
    public static final int ob_font_category_fragment = R.layout.ob_font_category_fragment;
    public static final int ob_font_custom_fragment = R.layout.ob_font_custom_fragment;
    public static final int ob_font_download_fragment = R.layout.ob_font_download_fragment;
    public static final int ob_font_fragment_bottom_dialog_main = R.layout.ob_font_fragment_bottom_dialog_main;
    public static final int ob_font_how_to_use_keyboard_fragment = R.layout.ob_font_how_to_use_keyboard_fragment;
    public static final int ob_font_popup_filter_window = R.layout.ob_font_popup_filter_window;
    public static final int ob_font_step_custom_fragment = R.layout.ob_font_step_custom_fragment;
    public static final int ob_font_tutorial_video_fragment = R.layout.ob_font_tutorial_video_fragment;
    public static final int ob_font_view_custom_toast = R.layout.ob_font_view_custom_toast;

    private LayoutIds() {
    }
}
