package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardViewNew;

/**
 * A marketplace template card of CardListAdapter's marketplace mode: name, preview (with its
 * shimmer and placeholder), price lines, the pro and purchased marks and the action button. The
 * placeholder and shimmer are also its ContentHolder views, which the preview's load callback
 * hides.
 */
public final class MarketplaceHolder extends ContentHolder {
    public final CardListAdapter owner;
    public final TextView titleView;
    public final PW_MaxHeightLinearLayout layout;
    public final View proBadge;
    public final TextView discountView;
    public final View getProView;
    public final TextView priceView;
    public final TextView actionView;
    public final TextView nameView;
    public final PW_MyCardViewNew previewCard;
    public final ShimmerFrameLayout shimmerLayout;
    public final View placeholderView;
    public final ImageView previewImage;
    public final View actionButton;

    public MarketplaceHolder(CardListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.titleView = (TextView) view.findViewById(R.id.txtOfferPrice);
        this.layout = (PW_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        this.proBadge = view.findViewById(R.id.proLabel);
        this.discountView = (TextView) view.findViewById(R.id.txtDiscount);
        this.getProView = view.findViewById(R.id.layoutGetPro);
        this.priceView = (TextView) view.findViewById(R.id.txtPrice);
        this.actionView = (TextView) view.findViewById(R.id.txtGetNow);
        this.nameView = (TextView) view.findViewById(R.id.coverName);
        this.previewCard = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.placeholderView = view.findViewById(R.id.imgPlaceholder);
        this.previewImage = (ImageView) view.findViewById(R.id.frontCard);
        this.actionButton = view.findViewById(R.id.btnMenu);
        this.imageView = this.placeholderView;
        this.shimmerView = this.shimmerLayout;
    }
}
