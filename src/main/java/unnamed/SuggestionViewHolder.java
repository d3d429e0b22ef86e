package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row of a suggestion list; the adapter that inflates the row sets suggestionText to the
 * row's text view.
 */
public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public TextView suggestionText;

    public SuggestionViewHolder(View itemView) {
        super(itemView);
    }
}
