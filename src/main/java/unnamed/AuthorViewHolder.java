package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One author card of ItemAdapter: the views the adapter fills (name, role, objective, photo) and
 * the adapter, whose loader loads and clears the photo. The views are set by whoever inflates
 * the card; the constructor leaves them null.
 */
public final class AuthorViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public ImageView imageView;
    public TextView nameText;
    public TextView roleText;
    public TextView objectiveText;

    public AuthorViewHolder(ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
