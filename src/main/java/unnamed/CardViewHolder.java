package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import com.ui.view.PW_MyCardViewNew;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ActionDispatcher2 binding;

    public CardViewHolder(ActionDispatcher2 binding) {
        // The item view is binding.first cast to PW_MyCardViewNew. The binding stays reachable
        // through the field.
        super((PW_MyCardViewNew) binding.first);
        this.binding = binding;
    }
}
