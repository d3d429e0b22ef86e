package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the AI assistant's suggestion chips (MultiViewAdapter2 in chip mode). The chip's text
 * view starts null; the adapter assigns it when it creates the row.
 */
public final class ChipHolder extends RecyclerView.ViewHolder {
    public TextView chipText;

    public ChipHolder(View view) {
        super(view);
    }
}
