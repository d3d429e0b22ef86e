package unnamed;

import android.view.View;

/**
 * The font library's family name (FontListAdapter): a long press on the name acts as a long press
 * on its card, as a tap on the name acts as a tap on the card (ClickAction kind 4).
 */
public final class NameLongClickListener implements View.OnLongClickListener {
    public final FontCardViewHolder holder;

    public NameLongClickListener(FontCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.holder.itemView.performLongClick();
    }
}
