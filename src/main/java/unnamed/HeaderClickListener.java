package unnamed;

import android.view.View;

/**
 * The element sheet's header buttons: the search button (mode 0) opens its search and the back
 * button (mode 1) leaves it, as ClickListener does for the sheet's header.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final ClickListener delegate;

    public HeaderClickListener(ElementBottomSheetFragment sheet, int mode) {
        this.delegate = new ClickListener(sheet, mode);
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
    }
}
