/*
 * Holds a list item's view plus public slots for title text, badge, icon and preview images,
 * several cards, layouts, a Lottie animation and a shimmer container. The constructor only hands
 * itemView to the superclass, so every slot starts null until code outside this class assigns it,
 * and readers must allow for null until then.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ui.view.PW_MyCenterCardView;

public final class TemplateAdapterItem extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView badgeView;
    public ImageView iconView;
    public ImageView previewView;
    public MaterialCardView materialCard1, materialCard2, materialCard3;
    public CardView cardView;
    public PW_MyCenterCardView centerCardView;
    public LinearLayout linearLayout;
    public LottieAnimationView lottieView;
    public ShapeableImageView shapeImage;
    public ShimmerFrameLayout shimmerLayout;
    public RelativeLayout relativeLayout;
    public TemplateAdapterItem(View itemView) {
        super(itemView);
    }

}
