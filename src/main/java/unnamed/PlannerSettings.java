/*
 * Runs when a sticker edit sheet reports back to the editor fragment. It schedules a follow-up
 * action on the page pager, then either opens the page through the callback as a planwiz link or
 * resets the editor zoom. Finally it clears the sheet's settings.
 */
package unnamed;

import androidx.core.util.Consumer;

public final class PlannerSettings implements Consumer {
    public final EditorFragment fragment;
    public final Consumer callback;
    public final StickerEditFragment sheet;
    public final int position;
    public final PageDesign page;

    public PlannerSettings(EditorFragment editorFragment, StickerEditFragment sheet, Consumer consumer, int position, PageDesign pageDesign) {
        this.fragment = editorFragment;
        this.sheet = sheet;
        this.callback = consumer;
        this.position = position;
        this.page = pageDesign;
    }

    @Override // unnamed.Consumer
    public final void accept(Object value) {
        // A value of any other type throws ClassCastException before any step below runs.
        StickerEditFragment stickerEditFragment = (StickerEditFragment) value;
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (this.fragment.pageViewPager != null) {
            // Runs no sooner than 200 ms later, so it comes after the page switch and the callback
            // below.
            this.fragment.pageViewPager.postDelayed(new ActionCallback3(17, this.fragment, this.sheet), 200);
        }
        if (this.callback != null) {
            // -1 means no page index. The jump is made without animation, so the page is already
            // current when the link is delivered.
            if (this.position != -1 && this.fragment.pageViewPager != null) {
                this.fragment.pageViewPager.setCurrentItem(this.position, false);
            }
            this.callback.accept("planwiz://" + this.page.getPageId());
        } else if (this.position == -1) {
            EditorFragment.lastSelectedIndex = -1;
            this.fragment.postZoomReset();
        }
        this.sheet.settings = null;
    }


    /**
     * Whether generated weekday and month-grid dates of a planner start from the planner's own date
     * (true) or from today (false, the plain default).
     */
    public boolean usePlannerDate;
}
