package unnamed;

import android.view.View;

/**
 * The tap on a page of the full-screen preview (MultiViewAdapter2 in preview mode, kind 0): the
 * preview screen (the adapter's host) is told the row's position and image, as its onItemClick
 * takes them.
 */
public final class SampleImageClickListener implements View.OnClickListener {
    public final MultiViewAdapter2 adapter;
    public final int kind;
    public final String image;
    public final PreviewImageHolder holder;

    public SampleImageClickListener(MultiViewAdapter2 adapter, int kind, String image, PreviewImageHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == -1 || !(adapter.host instanceof FontLoadListener)) {
            return;
        }
        ((FontLoadListener) adapter.host).onItemClick(position, image);
    }
}
