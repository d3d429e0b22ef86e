package unnamed;

import android.view.View;

/**
 * One step of the AI result sheet's staggered reveal of its bottom bar
 * (AiResultBottomSheet.animateItems(true)): the bar, hidden before the reveal starts, shows, and
 * with it this one item. Nothing happens once the sheet's view is gone.
 */
public final class ItemShowRunnable implements Runnable {
    public final int kind;
    public final AiResultBottomSheet sheet;
    public final View item;

    public ItemShowRunnable(int kind, AiResultBottomSheet sheet, View item) {
        this.kind = kind;
        this.sheet = sheet;
        this.item = item;
    }

    @Override
    public void run() {
        if (this.sheet.binding == null) {
            return;
        }
        this.sheet.binding.layBottom.setVisibility(View.VISIBLE);
        this.item.setVisibility(View.VISIBLE);
    }
}
