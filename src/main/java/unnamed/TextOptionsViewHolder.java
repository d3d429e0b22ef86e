package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The options row at the head of the text colour list (pw_text_static_options): the colour
 * picker card, the canvas colour picker card and the divider between them, filled in by the
 * adapter.
 */
public final class TextOptionsViewHolder extends RecyclerView.ViewHolder {
    public View colorCard;
    public View canvasCard;
    public View divider;

    public TextOptionsViewHolder(View view) {
        super(view);
    }
}
