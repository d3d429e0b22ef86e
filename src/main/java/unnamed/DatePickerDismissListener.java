package unnamed;

import android.content.DialogInterface;

/**
 * Told when a page's planner date sheet closes: the page lets go of the sheet (its
 * bottomSheetDialog field) when it is still the one it holds. The planner the sheet was opened
 * for stays the page's active calendar sticker, so a screen turn can open the sheet again. Kind 0
 * is the only kind constructed.
 */
public final class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    public final PageFragment page;
    public final int kind;

    public DatePickerDismissListener(PageFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (page.bottomSheetDialog == dialog) {
            page.bottomSheetDialog = null;
        }
    }
}
