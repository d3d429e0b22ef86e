/*
 * RecyclerView adapter whose kind of row is fixed by adapterType at construction. Type 2 shows
 * TemplateDetails covers loaded through the ImageLoader stored in listener, with a shimmer while
 * loading, a pro label and a click handler per position. The cover image is cleared again when its
 * row is recycled. Any other type shows each FeatureInfo's title and features text. The int
 * constructor sets only the type, so items and listener must be assigned before the list first
 * asks for a count or binds a row.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTypeAdapter2 extends RecyclerView.Adapter {
    public final int adapterType;
    public Object activity;
    public boolean enabled;
    public ArrayList items;
    public Object listener;

    /**
     * Builds type 0 with the given list and enabled set to true. A null activity makes the Kotlin
     * null check throw.
     */
    public MultiTypeAdapter2(FragmentActivity activity, ArrayList accountList) {
        this.adapterType = 0;
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = accountList;
        this.enabled = true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Every type counts the same list, so a null items list throws here whatever the type.
        switch (this.adapterType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int i2 = this.adapterType;
        ArrayList arrayList = this.items;
        switch (i2) {
            // Types 0 and 1 (calendar accounts and calendars; nothing constructs type 0, and only
            // type 0 builds type 1) stand unchanged in MultiTypeAdapter2OtherVersion.
            case 2:
                CoverViewHolder holder4 = (CoverViewHolder) holder;
                // A cover with no compressed image gets no shimmer, no image load and no label
                // update, only the click listener below.
                if (((TemplateDetails) arrayList.get(i)).getCompressedImg() != null) {
                    ShimmerFrameLayout shimmerView = holder4.shimmerView;
                    View proLabel = holder4.proLabel;
                    shimmerView.startShimmer();
                    holder4.shimmerLayout.setVisibility(0);
                    ((ImageLoader) this.listener).loadImageWithOptions(holder4.coverImage, ((TemplateDetails) arrayList.get(i)).getCompressedImg(), new ImageLoadCallback3(holder4, 11), Priority.IMMEDIATE);
                    if (proLabel != null) {
                        ((SharedPreferences) AppPreferences.getInstance().preferences).getInt("is_cover_catalog", -1);
                        // the first two covers are always free
                        if (((SharedPreferences) AppPreferences.getInstance().preferences).getInt("is_cover_catalog", -1) != 0 || AppPreferences.getInstance().isBillingEnabled() || i == 0 || i == 1) {
                            // Example: with is_cover_catalog at 0 and billing off, positions 0 and
                            // 1 hide the label (8 is GONE) and position 2 shows it (0 is VISIBLE).
                            // A missing key reads as -1, which hides the label on every row.
                            proLabel.setVisibility(8);
                        } else {
                            proLabel.setVisibility(0);
                        }
                    }
                }
                // Attached whether or not an image loaded; AdapterClickListener receives this
                // adapter, the bound position and code 1.
                holder4.itemView.setOnClickListener(new AdapterClickListener(this, i, 1));
                return;
            default:
                FeatureViewHolder holder5 = (FeatureViewHolder) holder;
                FeatureInfo featureInfo = (FeatureInfo) arrayList.get(i);
                // A null entry leaves the row's previous title and features text in place.
                if (featureInfo != null) {
                    holder5.titleView.setText(featureInfo.getTitle());
                    holder5.featuresView.setText(featureInfo.getFeatures());
                    return;
                }
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate;
        int i2 = this.adapterType;
        switch (i2) {
            // Types 0 and 1 (calendar accounts and calendars; nothing constructs type 0, and only
            // type 0 builds type 1) stand unchanged in MultiTypeAdapter2OtherVersion.
            case 2:
                // Each view is looked up once here and kept on the holder, so binding needs no
                // findViewById.
                inflate = AppUtils.inflateLayout(parent, R.layout.pw_custom_cover_image, parent, false);
                CoverViewHolder coverViewHolder = new CoverViewHolder(inflate);
                coverViewHolder.coverImage = (ShapeableImageView) inflate.findViewById(R.id.ivCoverImage);
                coverViewHolder.shimmerView = (ShimmerFrameLayout) inflate.findViewById(R.id.shimmer_view_container);
                coverViewHolder.shimmerLayout = (CardView) inflate.findViewById(R.id.layShimmer);
                coverViewHolder.proLabel = (RelativeLayout) inflate.findViewById(R.id.proLabel);
                return coverViewHolder;
            // Every type other than 2 inflates the marketplace overview card.
            default:
                inflate = AppUtils.inflateLayout(parent, R.layout.pw_card_marketplace_overview, parent, false);
                return new FeatureViewHolder(inflate);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (this.adapterType) {
            case 2:
                super.onViewRecycled((CoverViewHolder) holder);
                if (holder != null) {
                    ((ImageLoader) this.listener).clearImage(((CoverViewHolder) holder).coverImage);
                    return;
                }
                return;
            default:
                super.onViewRecycled(holder);
                return;
        }
    }


    /**
     * Sets only the type; activity, items and listener stay null until the caller assigns them.
     */
    public MultiTypeAdapter2(int i) {
        this.adapterType = i;
    }

    /** Custom-cover row; onCreateViewHolder looks its views up and stores them here. */
    public static final class CoverViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView coverImage;
        public ShimmerFrameLayout shimmerView;
        public CardView shimmerLayout;
        public RelativeLayout proLabel;

        public CoverViewHolder(View itemView) {
            super(itemView);
        }
    }
}
