/*
 * RecyclerView adapter that shows page templates as cards, followed by one extra add-page card.
 * Each template card is sized to the screen width and the template's aspect ratio, and loads a
 * preview through imageLoader while a shimmer shows. The card at position itemCount - 1 is dimmed
 * and made unclickable. The add card picks a phone or tablet layout and copies the ratio of the
 * template just before it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.PW_MyCardViewNew;

import java.util.ArrayList;
import com.bumptech.glide.Priority;

public final class PlannerCardsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final BitmapPool imageLoader;
    /**
     * itemCount is a count given by the caller, not the list size; it only decides which position
     * is dimmed and disabled.
     */
    public final int itemCount;
    public final ArrayList items;
    public final int screenWidth;
    public MultiTypeWrapper decoration;
    public String cdnBase = "";

    public PlannerCardsAdapter(FragmentActivity fragmentActivity, BitmapPool appHelper, ArrayList arrayList, int itemCount) {
        new ArrayList();
        this.activity = fragmentActivity;
        this.imageLoader = appHelper;
        this.itemCount = itemCount;
        this.items = arrayList;
        this.cdnBase = AppPreferences.getInstance().getPrefixUrl();
        this.screenWidth = CoroutineUtils.getScreenWidth(fragmentActivity);
    }

    @Override
    public final int getItemCount() {
        // One slot more than the list: positions 0 to size-1 are templates and position size is
        // the add card. For example, 4 templates give 5 items.
        return this.items.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 0 is the add card at the last position and 1 is a template card;
        // onCreateViewHolder relies on the same numbering.
        return position == this.items.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList arrayList = this.items;
        if (holder instanceof AddPageHolder) {
            AddPageHolder addPageHolder = (AddPageHolder) holder;
            PW_MyCardViewNew cardView = addPageHolder.cardView;
            // At position 0, which means the list is empty, the add card keeps its layout's size
            // and gets no click listener.
            if (position > 0) {
                PageTemplate pageTemplate = (PageTemplate) arrayList.get(position - 1);
                if (pageTemplate != null) {
                    float width = pageTemplate.getWidth();
                    float height = pageTemplate.getHeight();
                    cardView.setRatio(width / height, width, height);
                } else {
                    // A null previous template falls back to 600 x 920, and 600/920 is the
                    // 0.65217394 passed here.
                    cardView.setRatio(0.65217394f, 600.0f, 920.0f);
                }
                addPageHolder.itemView.setOnClickListener(new AddPageClickListener(this, position, pageTemplate, 0));
            }
        } else if (holder instanceof PlannerPageHolder) {
            PlannerPageHolder pageHolder = (PlannerPageHolder) holder;
            View placeholderView = pageHolder.placeholderView;
            View view = pageHolder.itemView;
            // setVisibility(8) is View.GONE. The badge is hidden on every bind so that a recycled
            // holder doesn't keep it.
            pageHolder.badgeView.setVisibility(8);
            PageTemplate pageTemplate2 = (PageTemplate) arrayList.get(position);
            if (pageTemplate2 != null) {
                String str = "";
                // Offline templates use only sampleImg. Online ones prefer sampleImg, otherwise
                // they build a path from cdnBase, "webp_original/" and webpName. With no source
                // the string stays empty and only the placeholder is hidden.
                if (pageTemplate2.getIsOffline().intValue() == 1) {
                    if (pageTemplate2.getSampleImg() != null && !pageTemplate2.getSampleImg().isEmpty()) {
                        str = pageTemplate2.getSampleImg();
                    }
                } else if (pageTemplate2.getSampleImg() != null && !pageTemplate2.getSampleImg().isEmpty()) {
                    str = pageTemplate2.getSampleImg();
                } else {
                    String str2 = this.cdnBase;
                    if (str2 != null && !str2.isEmpty() && pageTemplate2.getWebpName() != null && !pageTemplate2.getWebpName().isEmpty()) {
                        StringBuilder urlBuilder = BundleUtils2.newBuilder(str2, "webp_original/");
                        urlBuilder.append(pageTemplate2.getWebpName());
                        str = urlBuilder.toString();
                    }
                }
                float width2 = pageTemplate2.getWidth();
                float height2 = pageTemplate2.getHeight();
                PlannerCardsAdapter adapter = pageHolder.adapter;
                int width = adapter.screenWidth;
                // The ratio passed to the card is width/height; for example, a 600 x 920 template
                // gives about 0.652.
                pageHolder.sizeLayout.applyWidth(adapter.activity, width);
                pageHolder.cardView.setRatio(width2 / height2, width2, height2);
                if (str != null && !str.isEmpty()) {
                    // With an image path, the shimmer runs while imageLoader loads at IMMEDIATE
                    // priority and ImageLoadCallback2 receives the outcome. If starting the load
                    // throws, the error is swallowed after hiding the placeholder.
                    ShimmerFrameLayout shimmerFrameLayout = pageHolder.shimmerLayout;
                    try {
                        shimmerFrameLayout.startShimmer();
                        shimmerFrameLayout.setVisibility(0);
                        placeholderView.setVisibility(8);
                        adapter.imageLoader.loadImageWithTransform(pageHolder.imageView, str, new ImageLoadCallback2(pageHolder, 8), Priority.IMMEDIATE);
                    } catch (Throwable e) {
                        placeholderView.setVisibility(8);
                    }
                } else {
                    placeholderView.setVisibility(8);
                }
            }
            // The click handler is set even when the template is null, and it receives whatever
            // the list held at that position.
            view.setOnClickListener(new ClickHandler5(this, position, pageTemplate2, 0));
            // Both branches set alpha and clickability explicitly, so a recycled holder doesn't
            // keep the disabled look from another position.
            if (this.itemCount - 1 == position) {
                view.setAlpha(0.5f);
                view.setClickable(false);
            } else {
                view.setAlpha(1.0f);
                view.setClickable(true);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewInflate;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            Activity activity = this.activity;
            // The tablet layout is used only when the activity is still alive and is a tablet;
            // otherwise the phone layout is inflated.
            viewInflate = (!ContextUtils.isContextAlive(activity) || !ContextUtils.isTablet(activity)) ? layoutInflaterFrom.inflate(R.layout.pw_add_new_planner_link, parent, false) : layoutInflaterFrom.inflate(R.layout.pw_add_new_planner_link_tab, parent, false);
            AddPageHolder addPageHolder = new AddPageHolder(viewInflate);
            addPageHolder.cardView = (PW_MyCardViewNew) viewInflate.findViewById(R.id.layoutFHostFront);
            TextView textView = (TextView) viewInflate.findViewById(R.id.txtTitle);
            if (textView != null) {
                textView.setText(R.string.add_new_page);
            }
            return addPageHolder;
        }
        viewInflate = layoutInflaterFrom.inflate(R.layout.pw_view_your_planner, parent, false);
        return new PlannerPageHolder(this, viewInflate);
    }
}
