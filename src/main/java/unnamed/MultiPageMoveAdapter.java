/*
 * RecyclerView adapter that shows a journal's pages as thumbnails in the multi-page move screen
 * and tracks which positions are selected. Items come from a MultiPageJsonList, either in the
 * constructor or later through updateItems. Each bind syncs the activity's select-all checkbox,
 * works out a thumbnail URL and aspect ratio for the page, and loads the image through the
 * ImageLoader while showing a shimmer. Click handling is passed to ItemClickListener with the
 * adapter, position and holder.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.view.PW_MaxHeightLinearLayout;
import com.ui.view.PW_MyCardView;

import java.util.ArrayList;
import java.util.HashSet;

public final class MultiPageMoveAdapter extends RecyclerView.Adapter {
    public final PW_MultiPageMoveActivity activity;
    public final ImageLoader sizer;

    public final ArrayList items;

    public final int spacing;
    public String webpBaseUrl;

    /**
     * Adapter positions of the selected items; the select-all checkbox compares its size with the
     * item count.
     */
    public final HashSet selectedPositions;

    public PageMoveActionHandler headerBinder;

    public MoveCallback listener;

    /**
     * A null design leaves the list empty. Otherwise the JSON object list is preferred and the
     * page data list is used only when the first is null or empty.
     */
    public MultiPageMoveAdapter(PW_MultiPageMoveActivity activity, ImageLoader imageLoader, MultiPageJsonList journalDesign) {
        this.items = new ArrayList();
        this.webpBaseUrl = "";
        this.selectedPositions = new HashSet();
        this.activity = activity;
        this.sizer = imageLoader;
        if (journalDesign != null) {
            items.clear();
            if (journalDesign.getJsonListObjArrayList() != null && !journalDesign.getJsonListObjArrayList().isEmpty()) {
                items.addAll(journalDesign.getJsonListObjArrayList());
            } else if (journalDesign.getPageDataArrayList() != null && !journalDesign.getPageDataArrayList().isEmpty()) {
                items.addAll(journalDesign.getPageDataArrayList());
            }
        }

        // The URL prefix is read once here, so later changes to the preference are not picked up
        // by this adapter.
        webpBaseUrl = AppPreferences.getInstance().getPrefixUrl();

        this.spacing = DimensionUtils2.getSpacing(activity);
    }



    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Every row uses the same view type, so all rows share one holder layout.
     */
    public final int getItemViewType(int i) {
        return 3;
    }


    public final void onBindViewHolder(RecyclerView.ViewHolder pVar, int i) {
        String prefixUrl = this.webpBaseUrl;
        if (pVar instanceof MultiPageMoveViewHolder) {
            MultiPageMoveViewHolder viewHolder = (MultiPageMoveViewHolder) pVar;

            PW_MyCardView multiPage = viewHolder.cardView;
            PW_MaxHeightLinearLayout maxHeightLinearLayout = viewHolder.maxHeightLayout;
            MultiPageMoveAdapter adapter = viewHolder.adapter;
            ImageView ph = viewHolder.imageView;
            View progressbar = viewHolder.progressBar;
            ImageView ivIcon = viewHolder.selectIcon;


            PageMoveActionHandler headerBinder1 = this.headerBinder;
            ArrayList arrayList = this.items;
            HashSet selectedPositions1 = this.selectedPositions;
            // The checkbox listener is removed before setChecked and attached again afterwards, so
            // the programmatic change does not fire it. The box is checked only when the selection
            // count equals the item count; with 5 items and 5 selected it is checked.
            if (headerBinder1 != null) {
                boolean z = arrayList.size() == selectedPositions1.size();
                PW_MultiPageMoveActivity pW_MultiPageMoveActivity = headerBinder1.activity;
                CompoundButton compoundButton = pW_MultiPageMoveActivity.selectAllCheckBox;
                if (compoundButton != null) {
                    compoundButton.setOnCheckedChangeListener(null);
                    pW_MultiPageMoveActivity.selectAllCheckBox.setChecked(z);
                    pW_MultiPageMoveActivity.selectAllCheckBox.setOnCheckedChangeListener(new SettingsToggleListener(headerBinder1, 3));
                }
            }

            if (ivIcon != null) {
                // The selection icon starts hidden, but its drawable still reflects whether this
                // position is selected.
                ivIcon.setVisibility(8);
                ivIcon.setImageResource(selectedPositions1.contains(i) ? R.drawable.ic_move_selected : R.drawable.ic_move_unselected);
            }


            Object obj = arrayList.get(i);


            String thumbnailUrl = "";
            if (obj instanceof PageDesign) {

                PageDesign pageDesign = (PageDesign) obj;
                // An offline page can use only its sample image. An online page first tries the
                // sample image, then the prefix joined with "webp_original/" and its webp name,
                // and gets an empty URL if any piece is missing.
                if (pageDesign.getIsOffline().intValue() == 1) {
                    if (pageDesign.getSampleImg() != null && !pageDesign.getSampleImg().isEmpty()) {
                        thumbnailUrl = pageDesign.getSampleImg();
                    } else {
                        thumbnailUrl = "";
                    }

                } else if (pageDesign.getSampleImg() != null && !pageDesign.getSampleImg().isEmpty()) {
                    thumbnailUrl = pageDesign.getSampleImg();
                } else if (prefixUrl != null && !prefixUrl.isEmpty() && pageDesign.getWebpName() != null && !pageDesign.getWebpName().isEmpty()) {
                    thumbnailUrl = (AppUtils.builderOf(prefixUrl, "webp_original/")).append(pageDesign.getWebpName()).toString();
                } else {
                    thumbnailUrl = "";
                }


                // The card's aspect ratio is width divided by height, so a 1080 by 1920 page gives
                // 0.5625.
                float width1 = (float) pageDesign.getWidth();
                float height1 = (float) pageDesign.getHeight();
                int spacing1 = adapter.spacing;
                maxHeightLinearLayout.configure(adapter.activity, spacing1);
                multiPage.setAspectRatio(width1 / height1, width1, height1);
            } else if (obj instanceof PageDesign) {
                PageDesign pageItem = (PageDesign) obj;
                if (pageItem.getIsOffline().intValue() == 1) {
                    if (pageItem.getSampleImg() != null && !pageItem.getSampleImg().isEmpty()) {
                        thumbnailUrl = pageItem.getSampleImg();
                    } else {
                        thumbnailUrl = "";
                    }
                } else if (pageItem.getSampleImg() != null && !pageItem.getSampleImg().isEmpty()) {
                    thumbnailUrl = pageItem.getSampleImg();
                } else if (prefixUrl != null && !prefixUrl.isEmpty() && pageItem.getWebpName() != null && !pageItem.getWebpName().isEmpty()) {
                    thumbnailUrl = (AppUtils.builderOf(prefixUrl, "webp_original/")).append(pageItem.getWebpName()).toString();
                } else {
                    thumbnailUrl = "";
                }

                float width3 = (float) pageItem.getWidth();
                float height3 = (float) pageItem.getHeight();
                int spacing3 = adapter.spacing;
                maxHeightLinearLayout.configure(adapter.activity, spacing3);
                multiPage.setAspectRatio(width3 / height3, width3, height3);
            }

            // With no URL, nothing is loaded and the icon is shown instead of the image.
            if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
                progressbar.setVisibility(View.GONE);
                ivIcon.setVisibility(View.VISIBLE);

            } else {
                ShimmerFrameLayout shimmerFrameLayout = viewHolder.shimmerLayout;
                // If anything thrown while starting the shimmer or the load is caught, the row
                // falls back to the icon view rather than failing the bind.
                try {
                    shimmerFrameLayout.startShimmer();
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);

                    // IMMEDIATE priority asks Glide to load the visible thumbnail ahead of
                    // lower-priority requests; ImageLoadCallback3 receives the holder to update it
                    // when the load finishes.
                    adapter.sizer.loadImageWithOptions(ph, thumbnailUrl, new ImageLoadCallback3(viewHolder, 17), Priority.IMMEDIATE);
                } catch (Throwable th) {
                    progressbar.setVisibility(View.GONE);
                    ivIcon.setVisibility(View.VISIBLE);

                }

            }
            // The listener records the bound position, so it relies on a rebind after items move.
            if (ph != null) {
                ph.setOnClickListener(new ItemClickListener(this, i, viewHolder, 4));
            }
        }
    }

    /**
     * Unlike the constructor, this needs a non-null design. It replaces the items using the same
     * list preference and redraws every row; the selected positions are not cleared.
     */
    public final void updateItems(final MultiPageJsonList journalDesign){

        items.clear();
        if (journalDesign.getJsonListObjArrayList() != null && !journalDesign.getJsonListObjArrayList().isEmpty()) {
            items.addAll(journalDesign.getJsonListObjArrayList());
        } else if (journalDesign.getPageDataArrayList() != null && !journalDesign.getPageDataArrayList().isEmpty()) {
            items.addAll(journalDesign.getPageDataArrayList());
        }
        notifyDataSetChanged();
    }

    /**
     * Each holder gets this adapter together with a freshly inflated page-move row that is not yet
     * attached to the parent.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new MultiPageMoveViewHolder(this,AppUtils.inflateLayout(viewGroup, R.layout.pw_view_multi_page_move, viewGroup, false));
    }
}
