/*
 * Handles one page of sticker results from a Volley request and merges it into the owning
 * fragment. Progress, refresh and the empty and error views are always reset first. Everything
 * after that runs only while the fragment is alive and added and the response carries data with a
 * next-page flag. New stickers are appended to the fragment's stickerList, the adapter's
 * onItemsAdded is called with its current item count, and the adapter's paging fields follow the
 * flag.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class StickerListListener implements Response.Listener {
   public final Integer page;
   public final StickerListFragment fragment;

   public StickerListListener(StickerListFragment fragment, Integer page) {
      this.page = page;
      this.fragment = fragment;
   }

   @Override
   public final void onResponse(Object response) {
      StickerListResponse result = (StickerListResponse)response;
      StickerListFragment fragment = this.fragment;
      fragment.hideProgress();
      ArrayList stickers = fragment.stickerList;
      fragment.stopRefreshing();
      if (fragment.emptyView != null && fragment.errorView != null) {
         fragment.emptyView.setVisibility(8);
         fragment.errorView.setVisibility(8);
      }

      // If any of these checks fails, the list and the paging are left untouched. getIsNextPage is
      // unboxed further down, so it must be non-null here.
      if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded() && result != null && result.getData() != null && result.getData().getIsNextPage() != null) {
         StickerListResponse.Data data = result.getData();
         Integer page = this.page;
         if (data != null && result.getData().getStickerList().size() > 0) {
            StickerAdapter adapter = fragment.adapter;
            if (adapter != null) {
               adapter.showLoader = false;
            }

            ArrayList received = result.getData().getStickerList();
            ArrayList newItems = new ArrayList();
            // When the list is empty, the whole page is taken exactly as received, with no
            // duplicate check and no refresh of the free flag.
            if (stickers.size() == 0) {
               newItems.clear();
               newItems.addAll(received);
            } else if (received != null && received.size() != 0) {
               Iterator receivedIterator = received.iterator();

               while(receivedIterator.hasNext()) {
                  ImageItem item = (ImageItem)receivedIterator.next();
                  // A locked item (isFree 0) is set to 1 when StickerListFragment.isUnlocked
                  // accepts its id as a string. Items that are already free are left alone.
                  if (item.getIsFree() == 0) {
                     boolean unlocked = StickerListFragment.isUnlocked(String.valueOf(item.getImgId()));
                     int isFree;
                     if (unlocked) {
                        isFree = 1;
                     } else {
                        isFree = 0;
                     }

                     item.setIsFree(isFree);
                  }

                  int imgId = item.getImgId();
                  Iterator existingIterator = stickers.iterator();
                  boolean exists = false;

                  // Scans the whole existing list for the same image id. For example, existing ids
                  // 5 and 6 with received ids 6 and 7 keep only 7.
                  while(existingIterator.hasNext()) {
                     ImageItem existing = (ImageItem)existingIterator.next();
                     if (existing != null && existing.getImgId() != null && existing.getImgId() == imgId) {
                        exists = true;
                     }
                  }

                  if (!exists) {
                     newItems.add(item);
                  }
               }
            }

            ArrayList uniqueItems = new ArrayList(newItems);
            // On page 1, an empty result after filtering goes to handleEmptyPage, while a
            // non-empty one is appended and animated in from the bottom. Later pages are appended
            // without animation, and an empty filtered result there changes nothing.
            if (page == 1) {
               if (uniqueItems.size() > 0) {
                  uniqueItems.size();
                  stickers.addAll(uniqueItems);
                  adapter = fragment.adapter;
                  if (adapter != null) {
                     adapter.onItemsAdded(adapter.items.size());
                  }

                  View listView = fragment.listView;
                  if (listView != null) {
                     LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(listView.getContext(), R.anim.layout_animation_from_bottom);
                     fragment.listView.setLayoutAnimation(controller);
                     fragment.listView.scheduleLayoutAnimation();
                  }
               } else {
                  StickerListFragment.handleEmptyPage(fragment, page, result.getData().getIsNextPage());
               }
            } else {
               stickers.addAll(uniqueItems);
               adapter = fragment.adapter;
               if (adapter != null) {
                  adapter.onItemsAdded(adapter.items.size());
               }
            }
         } else {
            StickerListFragment.handleEmptyPage(fragment, page, result.getData().getIsNextPage());
         }

         result.getData().getIsNextPage();
         // A true flag sets the adapter's nextPage from Closeables.add(1, page) and sets hasMore.
         // A false flag clears hasMore.
         if (result.getData().getIsNextPage()) {
            StickerAdapter adapter = fragment.adapter;
            if (adapter != null) {
               adapter.nextPage = Closeables.add(1, page);
               fragment.adapter.hasMore = true;
            }
         } else {
            StickerAdapter adapter = fragment.adapter;
            if (adapter != null) {
               adapter.hasMore = false;
            }
         }
      }

   }
}
