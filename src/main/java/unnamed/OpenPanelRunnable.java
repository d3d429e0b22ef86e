package unnamed;

import android.os.Bundle;

/**
 * Posted 100 ms after a sticker on the page is selected: opens the editing panel for its kind
 * with the sticker's saved form in the bundle (PageFragment.showPanelForTab). Kind 0 a planner
 * sticker (panel 14, the planner text panel), 1 a PDF sticker (16, the PDF sheet), 2 a text
 * sticker (3, the text panel), 3 an image and 4 a drawing (6, the sticker options panel the
 * page refreshes with their "logo_sticker" form), 5 a washi (catalogue) sticker (13, the sticker
 * settings panel, with its "svg_sticker" form).
 */
public final class OpenPanelRunnable implements Runnable {
    public final PageFragment page;
    public final Bundle bundle;
    public final int kind;

    public OpenPanelRunnable(PageFragment page, Bundle bundle, int kind) {
        this.page = page;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                page.showPanelForTab(14, bundle);
                return;
            case 1:
                page.showPanelForTab(16, bundle);
                return;
            case 2:
                page.showPanelForTab(3, bundle);
                return;
            case 5:
                page.showPanelForTab(13, bundle);
                return;
            default:
                page.showPanelForTab(6, bundle);
                return;
        }
    }
}
