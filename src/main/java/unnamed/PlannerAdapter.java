/*
 * Binds a list of image URL strings to marketplace slider cards in a RecyclerView. Each bind with
 * a non-null URL sizes the card from the fixed width and height and binds the slot view to the
 * activity and the stored index. It then hides the placeholder, starts a shimmer and asks the
 * ImageLoader for the image. Recycling a holder clears its image when a loader exists. Every
 * position, including one with a null URL, gets a click listener built from that position.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.view.PW_MyCardView;

import java.util.ArrayList;
import java.util.List;

public final class PlannerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

  public final float cardHeight;
  public final float cardWidth;
  public final List items;
  public final PW_MarketplaceViewActivity activity;
  public final ImageLoader imageLoader;
  public BindingHolder bindingHolder;
  public int index;

  public PlannerAdapter(PW_MarketplaceViewActivity context,
      ImageLoader imageLoader, List images,
      float width, float height, int index) {
    new ArrayList<>();
    this.activity = context;
    this.imageLoader = imageLoader;
    this.items = images;
    this.index = index;
    this.cardWidth = width;
    this.cardHeight = height;
  }

  @Override
  public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
    View v = AppUtils.inflateLayout(paramViewGroup, R.layout.pw_card_marketplace_slider, paramViewGroup, false);
    return new MarketplaceSliderHolder(this, v);
  }

  @Override
  public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
    MarketplaceSliderHolder p1 = (MarketplaceSliderHolder) holder;
    super.onViewRecycled(p1);
    // With no loader nothing is cleared, so a reused holder keeps whatever its image view last
    // showed.
    if (imageLoader != null) {
      imageLoader.clearImage(p1.image);
    }
  }

  @Override
  public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
    MarketplaceSliderHolder p1 = (MarketplaceSliderHolder) holder;
    String imageUrl = (String) items.get(position);
    if (imageUrl != null) {
      PlannerAdapter adapter = p1.adapter;
      int index = adapter.index;
      p1.slotView.bind(adapter.activity, index);
      PW_MyCardView cardView = p1.cardView;
      float width = this.cardWidth;
      float height = this.cardHeight;
      // The ratio is width over height in float arithmetic, e.g. 300 by 200 gives 1.5; a height of
      // 0 gives Infinity or NaN, not an exception.
      cardView.setAspectRatio(width / height, width, height);
      ShimmerFrameLayout shimmer = p1.shimmer;
      View placeholderView = p1.placeholderView;
      try {
        // 8 is View.GONE and 0 is View.VISIBLE.
        placeholderView.setVisibility(8);
        shimmer.startShimmer();
        shimmer.setVisibility(0);
        adapter.imageLoader.loadImage(p1.image, imageUrl, new ImageRequestListener(p1, 16), Priority.IMMEDIATE);
      } catch (Throwable e) {
        placeholderView.setVisibility(8);
      }
    }
    p1.itemView.setOnClickListener(
        new MultiClickListener(
            position, 3, this));
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

}
