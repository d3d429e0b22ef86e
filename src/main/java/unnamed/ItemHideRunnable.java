package unnamed;

import android.view.View;

/**
 * One step of the AI result sheet's staggered hiding of its bottom bar
 * (AiResultBottomSheet.animateItems(false)), last item first: this item hides, and after the
 * last step (the bar's first item) the bar itself, as it was before a reveal. Nothing happens
 * once the sheet's view is gone.
 */
public final class ItemHideRunnable implements Runnable {
    public final AiResultBottomSheet sheet;
    public final View item;
    public final int step;
    public final int count;

    public ItemHideRunnable(AiResultBottomSheet sheet, View item, int step, int count) {
        this.sheet = sheet;
        this.item = item;
        this.step = step;
        this.count = count;
    }

    @Override
    public void run() {
        if (this.sheet.binding == null) {
            return;
        }
        this.item.setVisibility(View.INVISIBLE);
        if (this.step == this.count - 1) {
            this.sheet.binding.layBottom.setVisibility(View.INVISIBLE);
        }
    }
}
