/*
 * Handles the Volley response for one page of element search results on an ElementSearchScreen. It
 * first logs two analytics events built from the screen's search text, category, source label and
 * add or replace mode. It then clears the loading flag and refreshes the screen's title, counts
 * and list. Results are merged only while the screen's context is alive and the response has data,
 * a next-page flag and a code. Featured catalogs are dropped and content already in
 * screen.contentItems is skipped by image id. Page 1 also merges catalogs and may animate or show
 * the empty view, later pages only append content, and the adapter's paging state is set last.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One instance serves one request: the page is fixed at construction, while all list state is read
 * from and written to the shared screen.
 */
public final class ElementSearchResponseListener implements
    Response.Listener {
  public final ElementSearchScreen screen;

  /**
   * Page the request asked for; 1 selects first-page handling, which also merges catalogs and can
   * show the empty view, while any other value only appends content. It is unboxed in the page
   * comparison, so it must not be null.
   */
  public final  Integer page;

  public ElementSearchResponseListener(final ElementSearchScreen screen,
          final  Integer integer) {
    this.page = integer;
    this.screen = screen;
  }

  @Override
  public final void onResponse(final Object response) {
    final ContentListResponse contentListResponse = (ContentListResponse) response;
    final ElementSearchScreen screen = this.screen;
    final String searchText = screen.searchText;
    // The label is used without a null check, so getSourceLabel must return a non-null string,
    // empty when there is no source.
    final String sourceLabel = screen.getSourceLabel(screen.sourceType);
    final Bundle bundle = new Bundle();
    // Each key is added only when its value is non-empty, so a blank search still sends the event,
    // just without search_text.
    if (searchText != null && !searchText.isEmpty()) {
        bundle.putString("search_text",searchText);
    }
    if (!sourceLabel.isEmpty()) {
        bundle.putString("is_from",sourceLabel);
    }
    AnalyticsManager.getInstance().logEventAndTrack(bundle, "editor_element_search");
    // The second event repeats the same lookups and adds category_name and user_action_type, which
    // is Replace when isReplace is set and Add otherwise.
    final String searchText2 = screen.searchText;
    final String sourceLabel2 = screen.getSourceLabel(screen.sourceType);
    final Bundle bundle2 = new Bundle();
    if (searchText2 != null && !searchText2.isEmpty()) {
        bundle2.putString("search_text",searchText2);
    }
    final String categoryName = screen.categoryName;
    if (categoryName != null && !categoryName.isEmpty()) {
        bundle2.putString("category_name",screen.categoryName);
    }
    if (!sourceLabel2.isEmpty()) {
        bundle2.putString("is_from",sourceLabel2);
    }
    bundle2.putString("user_action_type",screen.isReplace ? "Replace" : "Add");
    AnalyticsManager.getInstance().logAnalyticsEvent(bundle2, "elements_search");
    // The screen is reset before the response is checked, so even an incomplete response clears
    // the loading flag and refreshes the views.
    screen.loading = false;
    screen.onSearchComplete();
    screen.updateTitle();
    screen.updateCounts();
    screen.refreshList();
    // Nothing below runs once the screen's context is gone, so no list or view is touched on a
    // closed screen.
    if (ContextUtils.isContextAlive(screen.context)) {
      final ArrayList<CategoryImageItem> list = new ArrayList<CategoryImageItem>();
      // All four parts must be present; the next-page flag is unboxed at the end, and this check
      // keeps that from failing.
      if (contentListResponse != null && contentListResponse.getData() != null && contentListResponse.getData().getIsNextPage() != null && contentListResponse.getCode() != null) {
        final ArrayList<CategoryImageItem> catalogList = contentListResponse.getData().getCatalogList();
        final Integer page = this.page;
        if (catalogList != null && contentListResponse.getData().getContentList() != null) {
          // Example: catalogs with isFeatured 0, 1 and 0 leave two entries in list.
          if (contentListResponse.getData().getCatalogList().size() > 0) {
            list.clear();
            // Featured catalogs are not listed in the search results
            for (final CategoryImageItem catalog : contentListResponse.getData().getCatalogList()) {
              if (catalog.getIsFeatured() == 0) {
                list.add(catalog);
              }
            }
          }
          // The adapter's own loading flag is cleared once both lists are known to exist, before
          // any items are merged.
          final ImageAdapter imageAdapter = screen.imageAdapter;
          if (imageAdapter != null) {
            imageAdapter.isLoading = false;
          }
          ArrayList<ImageItem> list2 = null;
          if (contentListResponse.getData().getContentList().size() > 0) {
            final ArrayList<ImageItem> contentList = contentListResponse.getData().getContentList();
            final ArrayList<ImageItem> list3 = new ArrayList<ImageItem>();
            // When the screen shows nothing yet, the whole page is taken as is; when contentItems
            // is null, nothing is taken and list3 stays empty.
            final ArrayList<ImageItem> contentItems = screen.contentItems;
            if (contentItems != null) {
              if (contentItems.size() == 0) {
                list3.clear();
                list3.addAll(contentList);
              }
              else if (contentList != null && contentList.size() != 0) {
                // Keep only images that are not shown yet
                for (final ImageItem imageItem : contentList) {
                  // Items not marked free are rechecked by id with isFreeImage; this happens only
                  // when the screen already holds items, so a first fill keeps the server's flag.
                  if (imageItem.getIsFree() == 0) {
                    imageItem.setIsFree(ElementSearchScreen.isFreeImage(String.valueOf(imageItem.getImgId())) ? 1 : 0);
                  }
                  // Example: shown ids 10 and 11 and a response of 11 and 12 leave only 12 in
                  // list3.
                  final int imgId = imageItem.getImgId();
                  boolean found = false;
                  for (final ImageItem imageItem2 : screen.contentItems) {
                    if (imageItem2 != null && imageItem2.getImgId() != null && imageItem2.getImgId() == imgId) {
                      found = true;
                    }
                  }
                  if (!found) {
                    list3.add(imageItem);
                  }
                }
              }
            }
            // list2 stays null when the response has no content, which the later size checks treat
            // like an empty page.
            list2 = new ArrayList<ImageItem>(list3);
          }
          if (page == 1) {
            // Catalogs are merged only on the first page, only when at least one non-featured
            // catalog came back, and only when the response code is not 427.
            if (screen.catalogItems != null && contentListResponse.getCode() != 427 && list.size() > 0) {
              final ArrayList<CategoryImageItem> list4 = new ArrayList<CategoryImageItem>();
              final ArrayList<CategoryImageItem> catalogItems = screen.catalogItems;
              if (catalogItems != null) {
                if (catalogItems.size() == 0) {
                  list4.clear();
                  list4.addAll(list);
                }
                else if (list.size() != 0) {
                  // Keep only catalogs that are not shown yet
                  for (final CategoryImageItem categoryImageItem : list) {
                    final int catalogId = categoryImageItem.getCatalogId();
                    boolean found = false;
                    for (final CategoryImageItem categoryImageItem2 : screen.catalogItems) {
                      if (categoryImageItem2 != null && categoryImageItem2.getCatalogId() != null && categoryImageItem2.getCatalogId() == catalogId) {
                        found = true;
                      }
                    }
                    if (!found) {
                      list4.add(categoryImageItem);
                    }
                  }
                }
              }
              final ArrayList<CategoryImageItem> list5 = new ArrayList<CategoryImageItem>(list4);
              if (screen.catalogItems != null && list5.size() > 0) {
                screen.catalogItems.addAll(list5);
                // setLoadingState(0) is called only when at least one new catalog was appended.
                screen.imageAdapter.setLoadingState(0);
              }
              contentListResponse.getData().getCatalogList().size();
            }
            if (screen.contentItems != null && list2 != null && list2.size() > 0) {
              list2.size();
              // The layout animation plays only when the list held zero or one item before this
              // page, which means on a first fill.
              boolean animate = false;
              final ArrayList<ImageItem> contentItems2 = screen.contentItems;
              if (contentItems2 != null && (contentItems2.size() == 0 || screen.contentItems.size() == 1)) {
                animate = true;
              }
              if (list2.size() > 0) {
                final ArrayList<ImageItem> contentItems3 = screen.contentItems;
                if (contentItems3 != null) {
                  contentItems3.addAll(list2);
                }
              }
              if (animate) {
                final View listView = screen.listView;
                if (listView != null) {
                  final LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation(listView.getContext(), R.anim.layout_animation_from_bottom);
                  screen.listView.setLayoutAnimation(layoutAnimation);
                  screen.listView.scheduleLayoutAnimation();
                }
              }
              final ImageAdapter imageAdapter1 = screen.imageAdapter;
              // The adapter is notified of the appended range, which ends at its own item count
              // taken after the append.
              imageAdapter1.notifyItemRangeInserted(imageAdapter1.items.size() - list2.size(), list2.size());
            }
            else {
              // No new content: with neither catalogs nor content, the empty view is shown (0 is
              // View.VISIBLE) and the content view hidden (8 is View.GONE); otherwise the list is
              // refreshed and showResultState gets the page and next-page flag.
              final ArrayList<CategoryImageItem> catalogItems2 = screen.catalogItems;
              if (catalogItems2 == null || catalogItems2.size() == 0) {
                final ArrayList<ImageItem> contentItems4 = screen.contentItems;
                if (contentItems4 == null || contentItems4.size() == 0) {
                  final ArrayList<ImageItem> contentItems5 = screen.contentItems;
                  if (contentItems5 != null && !contentItems5.isEmpty()) {
                    screen.refreshList();
                  }
                  else {
                    final View emptyView = screen.emptyView;
                    if (emptyView != null && screen.contentView != null) {
                      emptyView.setVisibility(0);
                      screen.contentView.setVisibility(8);
                    }
                  }
                }
                else {
                  screen.refreshList();
                  ElementSearchScreen.showResultState(screen, page, contentListResponse.getData().getIsNextPage());
                }
              }
              else {
                screen.refreshList();
                ElementSearchScreen.showResultState(screen, page, contentListResponse.getData().getIsNextPage());
              }
            }
          }
          else if (list2 != null && list2.size() > 0) {
            final ArrayList<ImageItem> contentItems6 = screen.contentItems;
            if (contentItems6 != null) {
              contentItems6.addAll(list2);
              final ImageAdapter imageAdapter2 = screen.imageAdapter;
              imageAdapter2.notifyItemRangeInserted(imageAdapter2.items.size() - list2.size(), list2.size());
            }
          }
        }
        else {
          contentListResponse.toString();
          // Either list is missing: only the result state is shown, and the paging flags below are
          // still updated.
          ElementSearchScreen.showResultState(screen, page, contentListResponse.getData().getIsNextPage());
        }
        // Paging state is set last: with more pages, nextPage is derived from the current page by
        // PageUtils.toPage and hasNextPage is set; otherwise hasNextPage is cleared.
        if (contentListResponse.getData().getIsNextPage()) {
          final ImageAdapter imageAdapter3 = screen.imageAdapter;
          if (imageAdapter3 != null) {
            imageAdapter3.nextPage = PageUtils.toPage(1, page);
            screen.imageAdapter.hasNextPage = true;
            return;
          }
        }
        else {
          final ImageAdapter imageAdapter4 = screen.imageAdapter;
          if (imageAdapter4 != null) {
            imageAdapter4.hasNextPage = false;
          }
        }
        return;
      }
      // Reached when the response or one of its required parts is null, so only the screen reset
      // above has taken effect.
      Objects.toString(contentListResponse);
    }
  }
}
