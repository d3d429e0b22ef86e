package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

/**
 * The views of the cross-device promotion's first two pages (CrossDevicePromotionFragment): the
 * page root, its image, its button, the card and the list. On the promotion page (bind) the
 * image is the hero picture, the button the close button (btnClose) and the card the submit card
 * (btnSubmit), both handled by the sheet's onClick, and the list shows the features. On the
 * device selection (bindSelection) the button is the back button, the image the close button,
 * the card the submit card and the list the devices.
 */
public final class PromotionBinding {
    public final View root;
    public final ImageView image;
    public final View button;
    public final CardView card;
    public final RecyclerView recyclerView;

    private PromotionBinding(View root, ImageView image, View button, CardView card, RecyclerView recyclerView) {
        this.root = root;
        this.image = image;
        this.button = button;
        this.card = card;
        this.recyclerView = recyclerView;
    }

    public static PromotionBinding bind(View root) {
        return new PromotionBinding(root, (ImageView) root.findViewById(R.id.image), root.findViewById(R.id.btnClose),
                (CardView) root.findViewById(R.id.btnSubmit), (RecyclerView) root.findViewById(R.id.recyclerView));
    }

    public static PromotionBinding bindSelection(View root) {
        return new PromotionBinding(root, (ImageView) root.findViewById(R.id.btnClose), root.findViewById(R.id.btnBack),
                (CardView) root.findViewById(R.id.btnSubmit), (RecyclerView) root.findViewById(R.id.recyclerView));
    }
}
