package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Folder row (pw_card_mydesign_folder*). The adapter that inflates it finds the views itself;
 * the folder and template lists name the cover frontCard/coverName, the card list
 * coverImage/nameText; the template list names the menu btnMenu.
 */
public final class FolderViewHolder extends PlannerOptionHolder {
    public ImageView frontCard, coverImage;
    public MaterialCardView menuButton, btnMenu;
    public TextView coverName, nameText;
    public View pinBadge;

    public FolderViewHolder(View view) {
        super(view);
    }
}
