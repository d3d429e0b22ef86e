package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * One sort option of the font list's filter popup: closes the popup, stores the chosen order
 * (0 default, 1 A-Z, 2 Z-A) as the search filter and re-sorts the list by it.
 */
public final class SortOptionClickListener implements View.OnClickListener {
    public final PopupFilterClickListener owner;
    public final PopupWindow popup;
    public final int sortIndex;

    public SortOptionClickListener(PopupFilterClickListener owner, PopupWindow popup, int sortIndex) {
        this.owner = owner;
        this.popup = popup;
        this.sortIndex = sortIndex;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        AbstractOption.getInstance().setSearchFilter(sortIndex);
        owner.fragment.applyFilterPreference();
    }
}
