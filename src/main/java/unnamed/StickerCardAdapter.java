/*
 * RecyclerView adapter for a grid of sticker content items. It also shows a loading row for null
 * entries and a refresh row for items whose image id is -11. Item rows use one of two holder types
 * chosen by layoutMode and are sized from availableWidth and availableHeight. They load their
 * compressed image through imageLoader behind a shimmer placeholder, and show a lock icon unless
 * billing is enabled, the item is free, or its id was purchased. The configuration fields are
 * public and assigned from outside; this class itself writes only lastImgId and context.
 */
package unnamed;

import com.bumptech.glide.Priority;
import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Collections;

public final class StickerCardAdapter extends RecyclerView.Adapter {
   public static final int VIEW_TYPE_ITEM = 0;
   public int layoutMode;
   public int columnCount;
   public int itemSpacing;
   public float padding;
   public float availableWidth;
   public float availableHeight;
   public Activity activity;
   public StickerSearchFragment screenMetrics;
   public ArrayList items;
   public ImageLoader imageLoader;
   public String lastImgId;
   public AdapterCallback aspectRatioSizer;
   public Boolean hasPremium;
   public Boolean hasFreeAccess;
   public Integer cachedColumnCount;
   public OnLoadMoreListener loadMoreListener;

   /**
    * Reads the purchased id array from AppPreferences on every call and tests membership; a null
    * or empty array gives false. Example: ids {"12","40"} with imgId "40" yields true.
    */
   public static boolean isInPurchasedList(String imgId) {
      String[] purchasedIds = AppPreferences.getInstance().getPurchasedIds();
      if (purchasedIds != null && purchasedIds.length > 0) {
         ArrayList<String> list = new ArrayList<>();
         Collections.addAll(list, purchasedIds);
         if (list.size() > 0) {
            return list.contains(imgId);
         }
      }
      return false;
   }

   /**
    * Returns the EditorFragment's isOnSpecialPage answer when the activity is an AppCompatActivity
    * holding a fragment tagged with EditorFragment's class name. Any other case, or any Throwable
    * during the lookup, gives false.
    */
   public final boolean isPaywallShowing() {
      try {
         Activity hostActivity = this.activity;
         if (hostActivity instanceof AppCompatActivity) {
            Fragment fragment = ((AppCompatActivity)hostActivity).getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());
            if (fragment instanceof EditorFragment) {
               return ((EditorFragment)fragment).isOnSpecialPage();
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
      return false;
   }

   @Override
   public final int getItemCount() {
      // Null placeholder slots are counted too, since they are rendered as loading rows.
      return this.items.size();
   }

   @Override
   public final int getItemViewType(int position) {
      // Type 1 marks a null slot (loading row), 2 an item whose image id is -11 (refresh row), and
      // 0 every other item.
      int viewType;
      if (this.items.get(position) == null) {
         viewType = 1;
      } else if (this.items.get(position) != null && ((ContentItem)this.items.get(position)).getImgId() != null && ((ContentItem)this.items.get(position)).getImgId() == -11) {
         viewType = 2;
      } else {
         viewType = 0;
      }

      return viewType;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Dispatches on the holder's class rather than on the view type.
      ArrayList itemList = this.items;
      float height = this.availableHeight;
      float width = this.availableWidth;
      int mode;
      if (holder instanceof StickerViewHolder) {
         StickerViewHolder stickerHolder = (StickerViewHolder)holder;
         View lockIcon = stickerHolder.lockIcon;
         View container = stickerHolder.containerView;
         ContentItem item = (ContentItem)itemList.get(position);
         // Sizing happens only once both available dimensions are positive; otherwise the
         // container keeps the size from its layout.
         if (height > 0.0F && width > 0.0F) {
            mode = this.layoutMode;
            // Modes 26 and 31 size the card from the item's own aspect ratio
            if (mode == 26 || mode == 31) {
               container.getLayoutParams().width = (int)width;
               // Scales the item's aspect ratio to the slot width: a 200x100 item in a 300px-wide
               // slot gets height 100*300/200 = 150.
               container.getLayoutParams().height = (int)(item.getHeight() * width / item.getWidth());
            } else if (mode == 35) {
               container.getLayoutParams().width = (int)width;
               container.getLayoutParams().height = (int)height / 2;
            } else if (mode != 32) {
               container.getLayoutParams().width = (int)width;
               container.getLayoutParams().height = (int)height;
            } else {
               container.getLayoutParams().width = (int)width;
               container.getLayoutParams().height = (int)height / 6;
            }

            // Needed so the changed LayoutParams take effect on a view that may already be laid
            // out.
            container.requestLayout();
         }

         if (item != null) {
            if (item.getCompressedImg() != null && item.getCompressedImg().length() > 0) {
               String compressedImg = item.getCompressedImg();
               ImageView imageView = stickerHolder.imageView;
               View loading = stickerHolder.loading;
               ShimmerFrameLayout shimmer = stickerHolder.shimmerFrameLayout;
               // Mode and loader are read back through the holder's host, which is this adapter
               // for holders created here.
               StickerCardAdapter host = (StickerCardAdapter) stickerHolder.host;
               mode = host.layoutMode;
               ImageLoader loader = host.imageLoader;
               // Both branches show the loading view and shimmer (visibility 0, VISIBLE) before
               // the request. They differ only in the kind passed to ImageLoadListener: 0 for mode
               // 35, 1 otherwise.
               if (mode == 35) {
                  if (compressedImg != null) {
                     loading.setVisibility(0);
                     shimmer.startShimmer();
                     shimmer.setVisibility(0);
                     ImageLoadListener washiListener = new ImageLoadListener(stickerHolder, 0);
                     loader.loadImageWithOptions(imageView, compressedImg, washiListener, Priority.IMMEDIATE);
                  }
               } else if (compressedImg != null) {
                  loading.setVisibility(0);
                  shimmer.startShimmer();
                  shimmer.setVisibility(0);
                  ImageLoadListener stickerListener = new ImageLoadListener(stickerHolder, 1);
                  loader.loadImageWithOptions(imageView, compressedImg, stickerListener, Priority.IMMEDIATE);
               }
            }

            // Overwritten on every bind, so it holds the id of the most recently bound item.
            this.lastImgId = String.valueOf(item.getImgId());
            item.getIsFree();
            // The lock is set to GONE (8) when billing is enabled, the item's isFree value is 1,
            // or its id is in the purchased list. Example: billing off, isFree 0 and an
            // unpurchased id show the lock.
            if (AppPreferences.getInstance().isBillingEnabled() || item.getIsFree() == 1 || isInPurchasedList(this.lastImgId)) {
               lockIcon.setVisibility(8);
            } else {
               lockIcon.setVisibility(0);
            }
         }

         // A fresh click listener (kind 7) and touch listener (kind 0) are attached on each bind,
         // replacing those left from the previous item bound to this holder.
         stickerHolder.itemView.setOnClickListener(new ClickListener(this, 7, item, stickerHolder));
         ItemTouchListener2 touchListener = new ItemTouchListener2(this, 0);
         stickerHolder.itemView.setOnTouchListener(touchListener);
         if (container != null) {
            container.setOnTouchListener(touchListener);
         }
      } else if (holder instanceof CardViewHolder7) {
         // Card holders come from modes 26 and 31. They take padding and aspect ratio from the
         // item instead of sizing from the available box.
         CardViewHolder7 cardHolder = (CardViewHolder7)holder;
         View lockIcon = cardHolder.lockIcon;
         CardView card = cardHolder.imageContainer;
         StickerCardAdapter host = cardHolder.host;
         Activity hostActivity = host.activity;
         ContentItem item = (ContentItem)itemList.get(position);
         float itemWidth = item.getWidth();
         float itemHeight = item.getHeight();
         cardHolder.topPadding.applyPadding(hostActivity, (int)host.padding);
         // The ratio is width over height, so a 300x150 item gives 2.0; the raw dimensions are
         // passed alongside.
         cardHolder.labelAspectRatio.setAspectRatio(itemWidth / itemHeight, itemWidth, itemHeight);
         if (item.getCompressedImg() != null && item.getCompressedImg().length() > 0) {
            String compressedImg = item.getCompressedImg();
            ShimmerFrameLayout shimmer = cardHolder.shimmerFrameLayout;
            if (compressedImg != null) {
               cardHolder.loading.setVisibility(0);
               shimmer.startShimmer();
               shimmer.setVisibility(0);
               // Before the load starts, the card is given the shimmer background color and zero
               // elevation.
               card.setCardBackgroundColor(ColorUtils.getColor(hostActivity, R.color.color_shimmer_bg));
               card.setCardElevation(0.0F);
               ImageLoadCallback3 loadCallback = new ImageLoadCallback3(cardHolder, 29);
               host.imageLoader.loadImageWithOptions(cardHolder.imageView, compressedImg, loadCallback, Priority.IMMEDIATE);
            }
         }

         this.lastImgId = String.valueOf(item.getImgId());
         item.getIsFree();
         if (AppPreferences.getInstance().isBillingEnabled() || item.getIsFree() == 1 || isInPurchasedList(this.lastImgId)) {
            lockIcon.setVisibility(8);
         } else {
            lockIcon.setVisibility(0);
         }

         // Click kind 8 and touch kind 1 set card rows apart from sticker rows in the shared
         // listener classes.
         cardHolder.itemView.setOnClickListener(new ClickListener(this, 8, item, cardHolder));
         ItemTouchListener2 touchListener = new ItemTouchListener2(this, 1);
         cardHolder.itemView.setOnTouchListener(touchListener);
         if (card != null) {
            card.setOnTouchListener(touchListener);
         }
      } else if (holder instanceof RefreshViewHolder) {
         ((RefreshViewHolder)holder).itemView.setOnClickListener(new ClickDispatcher4(this, 7));
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      if (viewType == 0) {
         int mode = this.layoutMode;
         if (mode != 26 && mode != 31) {
            View view;
            if (mode == 35) {
               view = AppUtils.inflateLayout(parent, R.layout.pw_card_graphics_sticker_washi, parent, false);
            } else {
               view = AppUtils.inflateLayout(parent, R.layout.pw_card_graphics_sticker, parent, false);
            }

            return new StickerViewHolder(this, view);
         }

         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         // Inflated without a parent, so the root's XML layout params are not applied and
         // RecyclerView supplies default ones.
         View view = inflater.inflate(R.layout.pw_card_graphics_sticker_2, null);
         // The card holders style their cards with this context once an image arrives.
         this.context = parent.getContext();
         holder = new CardViewHolder7(this, view);
      } else {
         if (viewType == 1) {
            View loadingView = AppUtils.inflateLayout(parent, R.layout.pw_view_loading_item, parent, false);
            LoadingViewHolder loadingHolder = new LoadingViewHolder(loadingView);
            ProgressBar progressBar = (ProgressBar)loadingView.findViewById(R.id.loadMore);
            return loadingHolder;
         }

         if (viewType != 2) {
            return null;
         }

         View refreshView = AppUtils.inflateLayout(parent, R.layout.pw_view_refresh_item, parent, false);
         RefreshViewHolder refreshHolder = new RefreshViewHolder(refreshView);
         ImageView loadMoreButton = (ImageView)refreshView.findViewById(R.id.btnLoadMore);
         return refreshHolder;
      }

      return holder;
   }

   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder holder) {
      // Only sticker holders have their image cleared on recycle; card holders keep theirs until
      // they are rebound.
      super.onViewRecycled(holder);
      if (holder instanceof StickerViewHolder) {
         StickerViewHolder stickerHolder = (StickerViewHolder)holder;
         this.imageLoader.clearImage(stickerHolder.imageView);
      }

   }

   /** The search tag the grid shows results for ("" before a search). */
   public String selectedTag = "";
   /** The screen width the item sizes were worked out from (ScreenUtils.getScreenWidth). */
   public float screenWidth;
   /** The search screen's handler of a tapped sticker (ActionDispatcher kind 11). */
   public ActionDispatcher clickListener;

   /** The context the card holders style their cards with once an image arrives. */
   public android.content.Context context;
}
