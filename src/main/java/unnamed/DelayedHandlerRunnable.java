package unnamed;

/**
 * Posted 300 ms after a planner's typing ended while the page keeps its edit state: the page had
 * let go of its handled layer so the keyboard could close; once it has, the same layer and
 * sticker are handled again (setHandlingItems). Kind 2 is the only kind constructed.
 */
public final class DelayedHandlerRunnable implements Runnable {
    public final PageFragment page;
    public final StickerView handledView;
    public final Sticker handledSticker;
    public final PlannerStickerView planner;
    public final int kind;

    public DelayedHandlerRunnable(PageFragment page, StickerView handledView, Sticker handledSticker, PlannerStickerView planner, int kind) {
        this.page = page;
        this.handledView = handledView;
        this.handledSticker = handledSticker;
        this.planner = planner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (page.stickerView != null && page.isAdded()) {
            page.stickerView.setHandlingItems(handledView, handledSticker);
        }
    }
}
