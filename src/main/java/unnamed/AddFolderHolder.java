package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "add new folder" card of CardListAdapter's design mode; the whole row is the button.
 */
public final class AddFolderHolder extends RecyclerView.ViewHolder {
    public AddFolderHolder(View view) {
        super(view);
    }
}
