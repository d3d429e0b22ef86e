/*
 * Binds a list of PageTemplate items into a staggered grid. getItemViewType maps each position to
 * a view type number, onCreateViewHolder inflates the matching layout (phone or tablet) into a
 * holder class, and onBindViewHolder fills that holder by its class. Cards get sizing from the
 * template's dimensions, a shimmer while images load, a pro label when the template is not free
 * and billing is unsupported, and click and long-click listeners. Loading, refresh and error rows
 * span the full width of the grid. onViewRecycled clears card images. The constructor attaches a
 * PagingScrollListener to the recycler's layout manager.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;

import java.util.ArrayList;

public final class SelectableAdapter extends RecyclerView.Adapter {

	public static final int DEFAULT_VALUE = 0;
	public final Activity activity;
	public final ArrayList items;
	public final BitmapPool imageLoader;
	public FontLoadListener callback;
	public int loadedCount;
	public int pageCount;

	public SelectableAdapter(BitmapPool imageLoader, Activity activity, RecyclerView recyclerView, ArrayList arrayList) {
		new ArrayList();
		this.flagVisible = true;
		this.lastClickTime = 0L;

		this.activity = activity;
		this.imageLoader = imageLoader;
		// Kept by reference and not copied, so getItemCount follows whatever the caller puts into
		// this list.
		this.items = arrayList;

		CoroutineUtils.init(activity);
		AppPreferences.getInstance().getPrefixUrl();
		if (recyclerView != null) {
			// The recycler must use a StaggeredGridLayoutManager, or this cast throws; with a null
			// recycler or manager, no paging listener is attached.
			StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
			if (linearLayoutManager != null) {
				recyclerView.addOnScrollListener(new PagingScrollListener(this, linearLayoutManager, 7));
			}
		}
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		PageTemplate pageTemplate;
		// Out-of-range positions and null items map to 1; for example, position 10 in a 10-item
		// list gives 1.
		if (position >= 0 && position < items.size()) {
			pageTemplate = (PageTemplate) items.get(position);
		} else {
			return 1;
		}
		if (pageTemplate == null) {
			return 1;
		}
		// The jsonId check runs before the cover check, so an item with jsonId -11 gives 2 even
		// when it has a cover image.
		if (pageTemplate.getJsonId() != null && pageTemplate.getJsonId().intValue() == -11) {
			return 2;
		}
		// A non-empty cover image gives 5 (cover card); anything else gives 4 (image card).
		if (pageTemplate.getCoverImg() != null && !pageTemplate.getCoverImg().isEmpty()) {
			return 5;
		}
		return 4;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
		ArrayList arrayList = items;
		PageTemplate pageTemplate = null;
		// pageTemplate stays null for missing items and items without a jsonId; then the card
		// branches below set nothing and return.
		if (arrayList != null && !arrayList.isEmpty() && arrayList.size() > i && arrayList.get(i) != null && ((PageTemplate) arrayList.get(i)).getJsonId() != null) {
			pageTemplate = (PageTemplate) arrayList.get(i);
			pageTemplate.getTemplateName();
		}
		boolean z = baseViewHolder instanceof SelectableViewHolder;
		if (z) {
			SelectableViewHolder selectableViewHolder = (SelectableViewHolder) baseViewHolder;
			View view = selectableViewHolder.itemView;
			View view2 = selectableViewHolder.proLabel;
			View view3 = selectableViewHolder.beforeAfterView;
			SelectableAdapter selectableAdapter = selectableViewHolder.adapter;
			ShimmerFrameLayout shimmerFrameLayout = selectableViewHolder.shimmerLayout;
			if (pageTemplate != null) {
				float width = pageTemplate.getWidth();
				float height = pageTemplate.getHeight();
				// Ratio is width over height: a 600 by 800 template gives 0.75.
				selectableViewHolder.myCardView.setAspectRatio(width / height, width, height);
				if (pageTemplate.getSampleImg() != null && pageTemplate.getSampleImg().length() > 0) {
					String sampleImg = pageTemplate.getSampleImg();
					View view4 = selectableViewHolder.progressBar;
					if (sampleImg != null) {
						try {
							// The shimmer starts before the load is requested; if the request
							// throws, only the progress bar is hidden.
							shimmerFrameLayout.startShimmer();
							shimmerFrameLayout.setVisibility(View.VISIBLE);
							selectableAdapter.imageLoader.loadImageWithTransform(selectableViewHolder.image, sampleImg, new ImageLoadCallback(selectableViewHolder, 2), Priority.IMMEDIATE);
						} catch (Throwable th) {
							view4.setVisibility(View.GONE);
						}
					} else {
						view4.setVisibility(View.GONE);
					}
				}
				// Content type 3 swaps the shimmer for the before/after view, which loads only
				// when the after image, original image and sample image are all present.
				if (pageTemplate.getContentType().intValue() == 3) {
					shimmerFrameLayout.stopShimmer();
					shimmerFrameLayout.setVisibility(View.GONE);
					view3.setVisibility(View.VISIBLE);
					if (pageTemplate.getWebpOriginalAfterImg() != null && pageTemplate.getWebpOriginalAfterImg().length() > 0 && pageTemplate.getSampleImg() != null && pageTemplate.getWebpOriginalImg() != null && pageTemplate.getWebpOriginalImg().length() > 0) {
						PW_BeforeAfterAnimImageView pW_BeforeAfterAnimImageView = selectableViewHolder.beforeAfterView;
						String webpOriginalAfterImg = pageTemplate.getWebpOriginalAfterImg();
						String webpOriginalImg = pageTemplate.getWebpOriginalImg();
						ImageView imageView = selectableViewHolder.image;
						pW_BeforeAfterAnimImageView.loadBeforeAfter(activity, this.imageLoader, pW_BeforeAfterAnimImageView, webpOriginalAfterImg, webpOriginalImg, imageView);
					}
				} else {
					view3.setVisibility(View.GONE);
				}
				// The pro label appears only for templates whose isFree is 0 while billing is
				// unsupported.
				if (pageTemplate.getIsFree() != null && pageTemplate.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
					view2.setVisibility(View.VISIBLE);
				} else {
					view2.setVisibility(View.GONE);
				}
				// New listeners are built on each bind with the current template, so a recycled
				// holder never keeps the previous item's click target.
				view.setOnClickListener(new TemplateClickListener(this, 10, selectableViewHolder,  pageTemplate));
				view.setOnLongClickListener(new TemplateLongClickListener(this,  pageTemplate, 0));
				return;
			}
		} else if (baseViewHolder instanceof LoadingCardViewHolder) {
			LoadingCardViewHolder loadingCardViewHolder = (LoadingCardViewHolder) baseViewHolder;
			View view5 = loadingCardViewHolder.itemView;
			View view6 = loadingCardViewHolder.container;
			TextView textView = loadingCardViewHolder.title;
			if (pageTemplate != null) {
				String str2 = null;
				if (pageTemplate.getCoverImg() != null && pageTemplate.getCoverImg().length() > 0) {
					str2 = pageTemplate.getCoverImg();
					// The cover ratio is applied only when both cover dimensions are nonzero; 300
					// by 450 gives about 0.667.
					if (pageTemplate.getCoverHeight().intValue() != 0 && pageTemplate.getCoverWidth().intValue() != 0) {
						float intValue = pageTemplate.getCoverWidth().intValue();
						float intValue2 = pageTemplate.getCoverHeight().intValue();
						loadingCardViewHolder.myCardView.setAspectRatio(intValue / intValue2,  intValue, intValue2);
					}
				}
				if (AppUtils.hasTemplateTypeTwo(pageTemplate)) {
					FontUtils.hideView(textView);
				} else {
					FontUtils.showView(textView);
				}
				// The title is set only for a non-empty name; otherwise the TextView keeps the
				// text it already had.
				if (( pageTemplate.getTemplateName() != null) && ( pageTemplate.getTemplateName().isEmpty()) == false)
					textView.setText(( pageTemplate.getTemplateName()));
				// With a cover URL, the shimmer container is shown and the image loads; without
				// one, only the progress bar is hidden.
				if (str2 != null) {
					loadingCardViewHolder.cardView.setVisibility(View.VISIBLE);
					loadingCardViewHolder.shimmerLayout.startShimmer();
					this.imageLoader.loadImageWithTransform(loadingCardViewHolder.image, str2, new ImageLoadCallback(loadingCardViewHolder, 1), Priority.IMMEDIATE);
				} else {
					loadingCardViewHolder.progressBar.setVisibility(View.GONE);
				}
				if (pageTemplate.getIsFree() != null && pageTemplate.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported()) {
					view6.setVisibility(View.VISIBLE);
				} else {
					view6.setVisibility(View.GONE);
				}
				view5.setOnClickListener(new TemplateClickListener(this,  11, loadingCardViewHolder, pageTemplate));
				view5.setOnLongClickListener(new TemplateLongClickListener(this, pageTemplate, 1));
				return;
			}
		} else if (baseViewHolder instanceof ImageItemViewHolder) {
			((StaggeredGridLayoutManager.LayoutParams) baseViewHolder.itemView.getLayoutParams()).setFullSpan(true);
			return;
		} else if (baseViewHolder instanceof RefreshViewHolder) {
			((StaggeredGridLayoutManager.LayoutParams) baseViewHolder.itemView.getLayoutParams()).setFullSpan(true);
			return;
		} else if (baseViewHolder instanceof ErrorViewHolder) {
			View view7 = baseViewHolder.itemView;
			((StaggeredGridLayoutManager.LayoutParams) view7.getLayoutParams()).setFullSpan(true);
			// Tapping the error row is handled by DismissClickListener, which receives this
			// adapter.
			view7.setOnClickListener(new DismissClickListener(this));
			return;
		} else {
			boolean z2 = baseViewHolder instanceof ReadyToUseViewHolder;
			// Ready-to-use rows only need their card's click listener; they carry no template
			// data.
			if (z2) {
				((ReadyToUseViewHolder) baseViewHolder).readyToUseCard.setOnClickListener(new ActionClickListener(24, this, (ReadyToUseViewHolder) baseViewHolder));
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View inflate;
		Context context = activity;
		// Type 5 builds a cover card and type 4 an image card, each with a tablet layout when
		// isTablet is true; 1, 2 and 3 give loading, refresh and error rows, and any other number
		// gives a ready-to-use row.
		if (i == 5) {
			if (AppUtils2.isTablet(context)) {
				inflate = BundleUtils2.inflate(viewGroup, R.layout.pw_sub_view_card_cover_tablet_rtu, viewGroup, false);
			} else {
				inflate = BundleUtils2.inflate(viewGroup, R.layout.pw_sub_view_card_cover_rtu, viewGroup, false);
			}
			LoadingCardViewHolder loadingCardViewHolder = new LoadingCardViewHolder(inflate);
			// The holder's views are looked up here once, and onBindViewHolder reads these fields
			// on every bind.
			loadingCardViewHolder.progressBar = inflate.findViewById(R.id.progressBar);
			loadingCardViewHolder.image = inflate.findViewById(R.id.frontCard);
			loadingCardViewHolder.container = inflate.findViewById(R.id.proLabel);
			loadingCardViewHolder.title = inflate.findViewById(R.id.coverName);
			loadingCardViewHolder.myCardView = inflate.findViewById(R.id.layoutFHostFront);
			loadingCardViewHolder.shimmerLayout = inflate.findViewById(R.id.shimmer_view_container);
			loadingCardViewHolder.cardView = inflate.findViewById(R.id.layShimmer);
			return loadingCardViewHolder;
		} else if (i == 4) {
			if (AppUtils2.isTablet(context)) {
				inflate = BundleUtils2.inflate(viewGroup, R.layout.pw_sub_view_card_category_img_tab_rtu, viewGroup, false);
			} else {
				inflate = BundleUtils2.inflate(viewGroup, R.layout.pw_sub_view_card_category_img_rtu, viewGroup, false);
			}
			return new SelectableViewHolder(this, inflate);
		} else if (i == 1) {
			inflate = BundleUtils2.inflate(viewGroup, R.layout.pw_view_loading_item, viewGroup, false);
			ImageItemViewHolder imageItemViewHolder = new ImageItemViewHolder(inflate);
			ProgressBar loadMore = inflate.findViewById(R.id.loadMore);
			return imageItemViewHolder;
		} else if (i == 2) {
			inflate = BundleUtils2.inflate(viewGroup, R.layout.pw_view_refresh_item, viewGroup, false);
			RefreshViewHolder viewHolder = new RefreshViewHolder(inflate);
			ImageView btnLoadMore = inflate.findViewById(R.id.btnLoadMore);
			return viewHolder;
		} else if (i == 3) {
			inflate = BundleUtils2.inflate(viewGroup, R.layout.pw_include_error_list_view, viewGroup, false);
			ErrorViewHolder viewHolder = new ErrorViewHolder(inflate);
			RelativeLayout errorMainView = inflate.findViewById(R.id.errorView);
			TextView labelMessage = inflate.findViewById(R.id.labelError);
			ProgressBar progressBar = inflate.findViewById(R.id.errorProgressBar);
			// The error message is the err_error_list format filled with the app name.
			labelMessage.setText(String.format(context.getString(R.string.err_error_list), context.getString(R.string.app_name)));
			return viewHolder;
		} else {
			inflate = BundleUtils2.inflate(viewGroup, R.layout.pw_view_ready_to_use, viewGroup, false);
			ReadyToUseViewHolder viewHolder = new ReadyToUseViewHolder(inflate);
			viewHolder.bottomArrow = inflate.findViewById(R.id.imageBottomArrow);
			viewHolder.leftArrow = inflate.findViewById(R.id.imageLeftArrow);
			viewHolder.readyToUseCard = inflate.findViewById(R.id.ReadyToUse);
			return viewHolder;
		}
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
		// Only the two card holders load images, so only they get clearImage, and only when an
		// imageLoader exists.
		boolean z = baseViewHolder instanceof SelectableViewHolder;
		BitmapPool appHelper = imageLoader;
		if (z) {
			SelectableViewHolder selectableViewHolder = (SelectableViewHolder) baseViewHolder;
			if (appHelper != null) {
				appHelper.clearImage(selectableViewHolder.image);
				return;
			}
			return;
		} else {
			boolean z2 = baseViewHolder instanceof LoadingCardViewHolder;
			if (z2) {
				LoadingCardViewHolder loadingCardViewHolder = (LoadingCardViewHolder) baseViewHolder;
				if (appHelper != null) {
					appHelper.clearImage(loadingCardViewHolder.image);
				}
			}
		}
	}

	public long lastClickTime = 0;
	public Boolean flagVisible = true;
}
