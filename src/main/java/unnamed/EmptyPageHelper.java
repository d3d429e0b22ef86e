package unnamed;

import android.content.DialogInterface;

/**
 * Helps a page with nothing to load and with its image-source choice. A page whose template
 * holds no stickers has no loads to count down (its text callbacks count them otherwise), so
 * onEmptyPage marks it loaded at once. As the listener of the camera-or-gallery choice
 * (OptionListDialog), choice 0 opens the camera and choice 1 the gallery; cancel does nothing.
 */
public final class EmptyPageHelper implements DialogInterface.OnClickListener {
    public final PageFragment page;

    public EmptyPageHelper(PageFragment page) {
        this.page = page;
    }

    /** The page's template has no stickers: the page counts as loaded. */
    public void onEmptyPage() {
        page.isPageLoaded = true;
        page.onPageLoaded();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                page.openCamera();
                break;
            case 1:
                page.openGallery();
                break;
            default:
                break;
        }
    }
}
