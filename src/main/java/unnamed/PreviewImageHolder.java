package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.view.PW_MyCardView;

/**
 * One page of the full-screen preview pager (MultiViewAdapter2 in preview mode,
 * pw_full_preview_image_item): the row itself, which takes the tap, the card sized to the page's
 * ratio, its rounded card and the page image. The image loads through the adapter's image loader
 * (its listener in this mode), which onViewRecycled also clears.
 */
public final class PreviewImageHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter2 adapter;
    public final View itemContainer;
    public final PW_MyCardView aspectView;
    public final MaterialCardView cardView;
    public final ImageView imageView;

    public PreviewImageHolder(MultiViewAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemContainer = view;
        this.aspectView = (PW_MyCardView) view.findViewById(R.id.layoutFHostFront);
        this.cardView = (MaterialCardView) view.findViewById(R.id.card_view);
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
    }

    /** Loads the page image into this row with the adapter's loader; without one nothing loads. */
    public void loadImage(String imagePath) {
        BitmapPool loader = (BitmapPool) adapter.listener;
        if (loader != null) {
            loader.loadImage(imageView, imagePath, null);
        }
    }
}
