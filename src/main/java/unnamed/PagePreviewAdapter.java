package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The page previews of the multi-page move screen (PW_MultiPageMoveActivity, row
 * pw_view_multi_page_move): one card per page of the design, sized to the page's ratio, with its
 * thumbnail as the page lists show it (an offline page its sample image only; an online one its
 * sample image, else the prefix URL + "webp_original/" + its webp name) and its selection icon.
 * The design's pages come from its template list when that has pages, else its page list, as
 * the page screen's grid takes them. A tap on a page toggles its selection: the screen's
 * selectedPages (position to page) follows through the screen the selection callback
 * (onItemClickListener) names, the move buttons are updated, and selectionListener keeps the
 * select-all box in step.
 */
public final class PagePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PW_MultiPageMoveActivity activity;
    public final BitmapPool imageLoader;
    public final ArrayList items = new ArrayList();
    public final HashSet<Integer> selectedPositions = new HashSet<>();
    public String webpBaseUrl;
    public final int screenWidth;

    /** The screen whose page selection a tap updates (kind 24, the screen as its target). */
    public CallbackAdapter onItemClickListener;
    /** Keeps the screen's select-all box in step with the selection. */
    public PageSelectionListener selectionListener;

    public PagePreviewAdapter(PW_MultiPageMoveActivity activity, BitmapPool imageLoader, MultiPageJsonList design) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.webpBaseUrl = AppPreferences.getInstance().getPrefixUrl();
        this.screenWidth = DensityUtils.getScreenWidth(activity);
        fillItems(design);
    }

    /** The design's pages: its template list when that has pages, else its page list. */
    public final void fillItems(MultiPageJsonList design) {
        items.clear();
        if (design == null) {
            return;
        }
        if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty()) {
            items.addAll(design.getJsonListObjArrayList());
        } else if (design.getPageDataArrayList() != null && !design.getPageDataArrayList().isEmpty()) {
            items.addAll(design.getPageDataArrayList());
        }
    }

    /** The reloaded design's pages take the list's place. */
    public final void setData(MultiPageJsonList design) {
        fillItems(design);
        notifyDataSetChanged();
    }

    /** Every preview is bound again (the purchase state changed). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewHolder(BundleUtils2.inflate(parent, R.layout.pw_view_multi_page_move, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PreviewHolder)) {
            return;
        }
        PreviewHolder row = (PreviewHolder) holder;
        Object item = position < items.size() ? items.get(position) : null;
        if (row.selectIcon != null) {
            row.selectIcon.setImageResource(selectedPositions.contains(position) ? R.drawable.ic_move_selected : R.drawable.ic_move_unselected);
        }
        if (!(item instanceof PageTemplate)) {
            row.hideLoading();
            return;
        }
        PageTemplate page = (PageTemplate) item;
        String url = "";
        if (page.getIsOffline() != null && page.getIsOffline().intValue() == 1) {
            if (page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
                url = page.getSampleImg();
            }
        } else if (page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
            url = page.getSampleImg();
        } else if (webpBaseUrl != null && !webpBaseUrl.isEmpty() && page.getWebpName() != null && !page.getWebpName().isEmpty()) {
            url = webpBaseUrl + "webp_original/" + page.getWebpName();
        }
        float width = page.getWidth();
        float height = page.getHeight();
        if (row.sizeLayout != null) {
            row.sizeLayout.setupWidth(activity, screenWidth);
        }
        if (row.cardView != null && width > 0 && height > 0) {
            row.cardView.setAspectRatio(width / height, width, height);
        }
        if (!url.isEmpty() && row.imageView != null) {
            if (row.shimmerLayout != null) {
                row.shimmerLayout.startShimmer();
                row.shimmerLayout.setVisibility(View.VISIBLE);
            }
            imageLoader.loadImageWithTransform(row.imageView, url, row, com.bumptech.glide.Priority.IMMEDIATE);
        } else {
            row.hideLoading();
        }
        row.itemView.setOnClickListener(new ToggleListener(this, row));
    }

    /** Selects the page at position, or clears it when it is selected. */
    public final void toggle(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
        notifyItemChanged(position);
        syncSelection();
    }

    /** Selects every page (true) or none (false). */
    public final void selectAll(boolean all) {
        selectedPositions.clear();
        if (all) {
            for (int i = 0; i < items.size(); i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
        syncSelection();
    }

    /**
     * The screen's selectedPages takes the selection (position to page), its move buttons follow
     * and the select-all box shows whether every page is selected.
     */
    public final void syncSelection() {
        if (onItemClickListener != null && onItemClickListener.target instanceof PW_MultiPageMoveActivity) {
            PW_MultiPageMoveActivity screen = (PW_MultiPageMoveActivity) onItemClickListener.target;
            HashMap selected = screen.selectedPages;
            if (selected != null) {
                selected.clear();
                for (Integer position : selectedPositions) {
                    if (position < items.size()) {
                        selected.put(position, items.get(position));
                    }
                }
            }
            screen.updateButtonVisibility();
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(!items.isEmpty() && selectedPositions.size() == items.size());
        }
    }

    /** A tap on a page card toggles its selection. */
    static final class ToggleListener implements View.OnClickListener {
        final PagePreviewAdapter adapter;
        final RecyclerView.ViewHolder holder;

        ToggleListener(PagePreviewAdapter adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.toggle(position);
            }
        }
    }

    /** One page preview; also the thumbnail's load listener: loaded or failed, the loading views go. */
    public static final class PreviewHolder extends PageThumbHolder {
        public final PW_MaxHeightLinearLayout sizeLayout;
        public final PW_MyCardView cardView;
        public final ImageView imageView;
        public final ImageView selectIcon;

        public PreviewHolder(View view) {
            super(view);
            this.sizeLayout = view.findViewById(R.id.layMain);
            this.cardView = view.findViewById(R.id.layoutFHostFront);
            this.imageView = view.findViewById(R.id.frontCard);
            this.selectIcon = view.findViewById(R.id.imgSelection);
        }
    }
}
