package unnamed;

/**
 * Told of the page design picked in the page sheet the editor menu opens to change a page's
 * background (kind 2): the picked design's background becomes the background of the page the
 * sheet was opened for, and the page redraws it (grid style, then the editor's background
 * fields) as it does for a loaded page.
 */
public final class TooltipCallback implements ProTemplateListener {
    public final PageFragment page;
    public final int kind;

    public TooltipCallback(PageFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onEditorPageAdded(PageDesign design) {
        if (design == null || design.getBackgroundJson() == null || page.currentData == null) {
            return;
        }
        page.currentData.setBackgroundJson(design.getBackgroundJson());
        page.applyBackgroundGridStyle(design.getBackgroundJson());
        page.applyBackground();
    }
}
