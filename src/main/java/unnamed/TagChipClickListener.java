package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A tap on an offered tag of a search screen's user-tag row (MultiViewAdapter's tag mode, kind 1):
 * the tag joins the screen's selected tags (once), and the row and the results follow as for a
 * selected tag's tap (SelectedTagClickListener). The tag-row form of the name TagClickListener,
 * which the tree also uses for the interface a tag list reports a chosen tag to.
 */
public final class TagChipClickListener implements View.OnClickListener {
    public final int kind;
    public final MultiViewAdapter adapter;
    public final TagViewHolder holder;

    public TagChipClickListener(int kind, MultiViewAdapter adapter, TagViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ArrayList rows = (ArrayList) adapter.extra;
        int position = holder.getBindingAdapterPosition();
        ArrayList selected = SelectedTagClickListener.selectedTagsOf(adapter.owner);
        if (rows == null || selected == null || position < 0 || position >= rows.size()) {
            return;
        }
        Object tag = rows.get(position);
        if (!selected.contains(tag)) {
            selected.add(tag);
        }
        SelectedTagClickListener.researchWithTags(adapter.owner);
    }
}
