/*
 * Row holder for a photo card. It looks up its front image, card and retry views and loads an
 * image path through the adapter's listener. A null path, or any failure during loading, hides the
 * image and shows the retry layout instead.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

public final class PhotoCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView frontImage;
    public final MultiTypeAdapter adapter;
    public final PW_MyCardViewNew frontCard;
    public final CardView cardView;
    public final LinearLayout retryButton;


    public PhotoCardViewHolder(MultiTypeAdapter cardWrapperAdapter, View itemView) {
        super(itemView);
        adapter = cardWrapperAdapter;
        // findViewById returns null for an id missing from the row layout; loadImage checks the
        // image and retry views for that case.
        frontImage = itemView.findViewById(R.id.frontCard);
        frontCard = itemView.findViewById(R.id.layoutFHostFront);
        cardView = itemView.findViewById(R.id.card_view);
        retryButton = itemView.findViewById(R.id.btnReTry);
    }

    public final void loadImage(String stockPath) {
        ImageView imageview = frontImage;
        View loadingLayout = retryButton;
        try {
            if (stockPath != null) {
                // The listener must be an ImageLoader, or the ClassCastException lands in the
                // catch and the retry layout is shown. A null listener leaves the views untouched.
                ImageLoader loader = (ImageLoader) adapter.listener;
                if (loader != null) {
                    ImageLoadCallback3 imageLoadCallback2 = new ImageLoadCallback3(this, 1);
                    loader.loadImageWithFade(imageview, stockPath, imageLoadCallback2, true, Priority.IMMEDIATE);
                }
            } else {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }

                if (imageview != null) {
                    imageview.setVisibility(View.GONE);
                }
            }
        } catch (Throwable throwable) {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            if (imageview != null) {
                imageview.setVisibility(View.GONE);
            }
        }
    }

}
