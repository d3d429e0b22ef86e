package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardViewNew;

/**
 * A marketplace template card of MultiTypeCardAdapter's marketplace mode
 * (pw_card_marketplace_explore): name, preview (with its shimmer and placeholder), price lines,
 * the add-on and purchased marks and the action button. The placeholder and shimmer are also its
 * GalleryItemHolder views, which the preview's load callback hides.
 */
public final class MarketplaceViewHolder extends GalleryItemHolder {
    public final MultiTypeCardAdapter adapter;
    public final TextView includedText;
    public final PW_MaxHeightLinearLayout cardContainer;
    public final View purchasedBadge;
    public final TextView discountText;
    public final View proBadge;
    public final TextView priceText;
    public final TextView actionButton;
    public final TextView nameText;
    public final PW_MyCardViewNew ratioCard;
    public final ShimmerFrameLayout shimmer;
    public final View placeholderView;
    public final ImageView coverImage;
    public final View moreButton;

    public MarketplaceViewHolder(MultiTypeCardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.includedText = (TextView) view.findViewById(R.id.txtOfferPrice);
        this.cardContainer = (PW_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        this.purchasedBadge = view.findViewById(R.id.proLabel);
        this.discountText = (TextView) view.findViewById(R.id.txtDiscount);
        this.proBadge = view.findViewById(R.id.layoutGetPro);
        this.priceText = (TextView) view.findViewById(R.id.txtPrice);
        this.actionButton = (TextView) view.findViewById(R.id.txtGetNow);
        this.nameText = (TextView) view.findViewById(R.id.coverName);
        this.ratioCard = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
        this.shimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.placeholderView = view.findViewById(R.id.imgPlaceholder);
        this.coverImage = (ImageView) view.findViewById(R.id.frontCard);
        this.moreButton = view.findViewById(R.id.btnMenu);
        this.progressBar = this.placeholderView;
        this.shimmerLayout = this.shimmer;
    }

    /*
     * The marketplace overview's feature card (MultiTypeAdapter's default type,
     * pw_card_marketplace_overview): its title and its feature list. The card has none of the
     * template card's views, so those stay null.
     */
    public TextView title;
    public TextView features;

    public MarketplaceViewHolder(View view) {
        this(null, view);
        this.title = (TextView) view.findViewById(R.id.txtTitle);
        this.features = (TextView) view.findViewById(R.id.txtFeatures);
    }
}
