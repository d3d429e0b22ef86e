/*
 * Caches the views of one font preview row in a RecyclerView. They are looked up once when the
 * holder is created, so the adapter's bind code can reuse them without searching again. The owning
 * adapter is kept with them, and every field is final, so a row's view references never change for
 * the holder's life. A view missing from the layout leaves its field null, since findViewById
 * returns null and the cast accepts it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talrono.obfontpicker.ui.view.ObFontMaxHeightLinearLayout;
import com.talrono.obfontpicker.ui.view.ObFontMyCardView;

public final class FontPreviewViewHolder extends RecyclerView.ViewHolder {
    public final ImageView fontSampleImage;
    public final RecyclerView.Adapter owner;
    public final RelativeLayout freeLabel;
    public final TextView fontFamilyNameText;
    public final ObFontMaxHeightLinearLayout clickContainer;
    public final ObFontMyCardView fontCard;
    public final ProgressBar progressBar;
    public final ShimmerFrameLayout shimmerContainer;
    public final CardView shimmerCard;
    public final RelativeLayout proLabel;

    public FontPreviewViewHolder(RecyclerView.Adapter owner, View view) {
        super(view);
        this.owner = owner;
        // itemView is the view passed to super, so the later lookups on view search the same tree.
        View view2 = itemView;
        this.fontSampleImage = (ImageView) view2.findViewById(ViewIds2.imgFontSample);
        this.freeLabel = (RelativeLayout) view2.findViewById(ViewIds2.freeLabel);
        this.progressBar = (ProgressBar) view2.findViewById(ViewIds2.progressBar);
        this.proLabel = (RelativeLayout) view2.findViewById(ViewIds2.proLabel);
        this.fontFamilyNameText = (TextView) view2.findViewById(ViewIds2.txtFontFamilyName);
        this.clickContainer = (ObFontMaxHeightLinearLayout) view2.findViewById(ViewIds2.obfontclickView);
        this.fontCard = (ObFontMyCardView) view2.findViewById(ViewIds2.obfontlayoutFHostFront);
        this.shimmerContainer = (ShimmerFrameLayout) view.findViewById(ViewIds2.shimmer_view_container);
        this.shimmerCard = (CardView) view.findViewById(ViewIds2.layShimmer);
    }
}
