/*
 * Click handler for the font download screen, chosen by type: 0 shows the progress view and
 * reloads downloaded fonts, and any other value opens a sort popup next to the filter card. The
 * popup's three option views are stored on the fragment before updateFilterHighlight is called
 * with the current filterMode. Each option then gets a listener that holds the popup and its own
 * index.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class PopupFilterClickListener implements View.OnClickListener {
    public final int type;
    public final FontDownloadFragment fragment;

    public PopupFilterClickListener(FontDownloadFragment fontDownloadFragment, int i2) {
        this.type = i2;
        this.fragment = fontDownloadFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                FontDownloadFragment fontDownloadFragment = this.fragment;
                // 0 is View.VISIBLE.
                fontDownloadFragment.errorProgress.setVisibility(0);
                fontDownloadFragment.loadDownloadedFonts();
                break;
            }
            default: {
                FontDownloadFragment fontDownloadFragment = this.fragment;
                Activity activity = fontDownloadFragment.activity;
                // Nothing happens when the fragment has no live activity.
                if (activity != null && AppUtils2.isContextAlive(activity)) {
                    FontDownloadFragment.hideKeyboard(fontDownloadFragment);
                    View popupView = ((LayoutInflater) fontDownloadFragment.activity.getSystemService("layout_inflater"))
                            .inflate(LayoutIds.ob_font_popup_filter_window, null);
                    ((CardView) popupView.findViewById(com.planner.journal.R.id.lay_popup_card_view)).setCardElevation(5.0F);
                    fontDownloadFragment.defaultFilterText = (TextView) popupView.findViewById(com.planner.journal.R.id.txt_op_default);
                    fontDownloadFragment.sortAZText = (TextView) popupView.findViewById(com.planner.journal.R.id.txt_op_sort_AZ);
                    fontDownloadFragment.sortZAText = (TextView) popupView.findViewById(com.planner.journal.R.id.txt_op_sort_ZA);
                    fontDownloadFragment.updateFilterHighlight(fontDownloadFragment.filterMode);
                    // -2 is WRAP_CONTENT for both width and height; the final true makes the popup
                    // focusable.
                    PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
                    // A failure to set elevation is only logged, so the popup still opens.
                    try {
                        popupWindow.setElevation(20.0F);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Show the popup 160px to the left of the filter button's position in the window
                    int[] location = new int[2];
                    fontDownloadFragment.filterCard.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];
                    // Gravity 0 places the popup by window coordinates, which matches
                    // getLocationInWindow; a card at x 300 gives a popup at x 140.
                    popupWindow.showAtLocation(fontDownloadFragment.filterCard, 0, x - 160, y);
                    View defaultOption = fontDownloadFragment.defaultFilterText;
                    if (defaultOption != null) {
                        // Indexes 0, 1 and 2 follow the option order default, A-Z, Z-A. An option
                        // missing from the layout gets no listener.
                        defaultOption.setOnClickListener(new SortOptionClickListener(this, popupWindow, 0));
                    }
                    View sortAZOption = fontDownloadFragment.sortAZText;
                    if (sortAZOption != null) {
                        sortAZOption.setOnClickListener(new SortOptionClickListener(this, popupWindow, 1));
                    }
                    View sortZAOption = fontDownloadFragment.sortZAText;
                    if (sortZAOption != null) {
                        sortZAOption.setOnClickListener(new SortOptionClickListener(this, popupWindow, 2));
                    }
                }
                break;
            }
        }
    }
}
