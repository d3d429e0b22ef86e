/*
 * RecyclerView view holder whose item view is the PW_MyCardViewNew in binding.primary, keeping the
 * binding.
 */
package unnamed;

import com.ui.view.PW_MyCardViewNew;

public final class LoadingCardHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ConsumeCallback binding;

    public LoadingCardHolder(ConsumeCallback binding) {
        super((PW_MyCardViewNew) binding.primary);
        this.binding = binding;
    }
}
