/*
 * Feeds a RecyclerView with one card per planner page, followed by a final add-page card.
 * getItemViewType returns 0 for the slot just past the pages and 1 otherwise. onCreateViewHolder
 * inflates the add-page layout for type 0 and a page card for anything else. onBindViewHolder
 * chooses a thumbnail URL per page and sizes each card by its page's width-to-height ratio. It
 * also dims the page matching the 1-based currentPage.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

import java.util.ArrayList;

public final class PlannerListAdapter2 extends RecyclerView.Adapter {
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final int currentPage;
    public final ArrayList pages;
    public final int screenWidth;
    /**
     * Read from AppPreferences at construction and used to build thumbnail URLs for online pages
     * that lack a sample image.
     */
    public String prefixUrl = "";
    public DismissListener dismissListener;

    public PlannerListAdapter2(FragmentActivity fragmentActivity, ImageLoader imageLoader, ArrayList arrayList, int i) {
        new ArrayList<>();
        this.activity = fragmentActivity;
        this.imageLoader = imageLoader;
        this.currentPage = i;
        this.pages = arrayList;
        this.prefixUrl = AppPreferences.getInstance().getPrefixUrl();
        this.screenWidth = DimensionUtils2.getScreenWidth(fragmentActivity);
    }

    @Override
    public final int getItemCount() {
        // One extra slot holds the add-page card. With 3 pages there are 4 items: positions 0 to 2
        // are pages and 3 is the add card.
        return this.pages.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        return i == this.pages.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder pVar, int i) {
        ArrayList pages = this.pages;
        if (pVar instanceof PlannerPageViewHolder) {
            PlannerPageViewHolder holder = (PlannerPageViewHolder) pVar;
            View view = holder.placeholderView;
            // The holder's adapter is read back as this class to get the activity and screen width
            // used to size the card.
            PlannerListAdapter2 plannerListAdapter2 = (PlannerListAdapter2) holder.adapter;
            holder.overlayView.setVisibility(View.GONE);
            // A null page leaves the image views untouched, but the card still gets a click
            // listener and its alpha.
            PageTemplate pageList = (PageTemplate) pages.get(i);
            if (pageList != null) {
                String thumbUrl = "";
                // Offline pages (flag 1) use only sampleImg. Online pages fall back to prefix plus
                // "webp_original/" plus webp name, so prefix "P/" and "p.webp" give
                // "P/webp_original/p.webp".
                if (pageList.getIsOffline().intValue() == 1) {
                    if (pageList.getSampleImg() != null && !pageList.getSampleImg().isEmpty()) {
                        thumbUrl = pageList.getSampleImg();
                    }
                } else if (pageList.getSampleImg() != null && !pageList.getSampleImg().isEmpty()) {
                    thumbUrl = pageList.getSampleImg();
                } else if (this.prefixUrl != null && !this.prefixUrl.isEmpty() && pageList.getWebpName() != null && !pageList.getWebpName().isEmpty()) {
                    String prefixUrl = this.prefixUrl;
                    thumbUrl = AppUtils.concatToBuilder(prefixUrl, "webp_original/").append(pageList.getWebpName()).toString();
                }
                float width = pageList.getWidth();
                float height = pageList.getHeight();
                holder.rootCardView.setupWidth(plannerListAdapter2.activity, plannerListAdapter2.screenWidth);
                holder.cardView.setAspectRatio(width / height, width, height);
                if (thumbUrl != null && !thumbUrl.isEmpty()) {
                    ShimmerFrameLayout shimmerFrameLayout = holder.shimmerLayout;
                    // With a URL, the shimmer shows and the placeholder hides while the image
                    // loads. If starting the load throws, the placeholder stays hidden.
                    try {
                        shimmerFrameLayout.startShimmer();
                        shimmerFrameLayout.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                        plannerListAdapter2.imageLoader.loadImageWithOptions(holder.imageView, thumbUrl, new ImageLoadCallback3(holder, 8), Priority.IMMEDIATE);
                    } catch (Throwable th) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    // With no URL, the shimmer stops and the placeholder is shown instead.
                    holder.shimmerLayout.stopShimmer();
                    holder.shimmerLayout.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
            }
            holder.itemView.setOnClickListener(new AdapterClickListener(this, i, 0));
            // currentPage is 1-based, so with currentPage 3 the card at position 2 is half
            // transparent and not clickable.
            if (this.currentPage - 1 == i) {
                holder.itemView.setAlpha(0.5f);
                holder.itemView.setClickable(false);
            } else {
                holder.itemView.setAlpha(1.0f);
                holder.itemView.setClickable(true);
            }
        }
        if (pVar instanceof AddPageViewHolder) {
            AddPageViewHolder holder = (AddPageViewHolder) pVar;
            PW_MyCardViewNew cardViewNew = holder.cardView;
            // The add card copies the size of the page before it. At position 0 with no pages it
            // gets neither a ratio nor a click listener.
            if (i > 0) {
                PageTemplate pageList = (PageTemplate) pages.get(i - 1);
                if (pageList != null) {
                    float width = pageList.getWidth();
                    float height = pageList.getHeight();
                    cardViewNew.setAspectRatio(width / height, width, height);
                } else {
                    // The fallback is a 600 by 920 card, and 600 / 920 is about 0.652.
                    cardViewNew.setAspectRatio(0.65217394f, 600.0f, 920.0f);
                }
                // The listener receives the previous page, which may be null.
                holder.itemView.setOnClickListener(new ItemClickListener(this, i, pageList, 0));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            View inflate;
            Activity activity = this.activity;
            // The tablet layout is used only when the activity is alive and is a tablet; otherwise
            // the phone layout is used.
            if (AppUtils2.isContextAlive(activity) && AppUtils2.isTablet(activity)) {
                inflate = from.inflate(R.layout.pw_add_new_planner_link_tab, viewGroup, false);
            } else {
                inflate = from.inflate(R.layout.pw_add_new_planner_link, viewGroup, false);
            }
            AddPageViewHolder holder = new AddPageViewHolder(inflate);
            // The card is looked up after construction, and binding for type 0 relies on it being
            // set here.
            holder.cardView = (PW_MyCardViewNew) holder.itemView.findViewById(R.id.layoutFHostFront);
            TextView txtTitle = (TextView) holder.itemView.findViewById(R.id.txtTitle);
            // The title view is optional in the layout; when present it gets the add-page text.
            if (txtTitle != null) {
                txtTitle.setText(R.string.add_new_page);
            }
            return holder;
        }
        return new PlannerPageViewHolder(this, from.inflate(R.layout.pw_view_your_planner, viewGroup, false));
    }
}
