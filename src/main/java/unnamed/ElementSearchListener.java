/*
 * Handles one page of sticker search results for StickerSearchFragment. It logs two analytics
 * events and resets the fragment's loading and empty states, then merges non-featured catalogs and
 * not-yet-shown stickers into the fragment's lists and notifies its adapter. The page number picks
 * the path: page 1 may merge catalogs, animate the list and fall back to the empty view or
 * appendStickerPage, while later pages only append stickers. Last, the response's next-page flag
 * sets the adapter's cachedColumnCount and hasFreeAccess.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.android.volley.Response;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ElementSearchListener implements Response.Listener {
    /**
     * The fragment whose fields and views this listener reads and changes directly.
     */
    public final StickerSearchFragment fragment;
    /**
     * The page number of the request; 1 takes the first-page path, and the value also feeds
     * cachedColumnCount.
     */
    public final Integer page;

    public ElementSearchListener(StickerSearchFragment fragment, Integer page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        // Volley delivers the parsed body as Object; any body that is not a CoverImageResponse
        // throws ClassCastException here.
        CoverImageResponse coverImageResponse = (CoverImageResponse) response;
        String searchText = fragment.currentKeyword;
        String isFrom = fragment.getIsFromValue(fragment.openedFrom);
        // The first event carries only the keyword and the source, and each key is added only when
        // its value is non-empty, so an empty keyword yields a bundle without search_text.
        Bundle editorBundle = new Bundle();
        if (searchText != null && !searchText.isEmpty()) {
            editorBundle.putString("search_text", searchText);
        }
        if (!isFrom.isEmpty()) {
            editorBundle.putString("is_from", isFrom);
        }
        AnalyticsManager.getInstance().logEvent(editorBundle, "editor_element_search");
        String searchTextForSearch = fragment.currentKeyword;
        String isFromForSearch = fragment.getIsFromValue(fragment.openedFrom);
        // The second event repeats those fields and adds the category name and whether the sticker
        // replaces an existing one or is added.
        Bundle searchBundle = new Bundle();
        if (searchTextForSearch != null && !searchTextForSearch.isEmpty()) {
            searchBundle.putString("search_text", searchTextForSearch);
        }
        String categoryName = fragment.categoryName;
        if (categoryName != null && !categoryName.isEmpty()) {
            searchBundle.putString("category_name", fragment.categoryName);
        }
        if (!isFromForSearch.isEmpty()) {
            searchBundle.putString("is_from", isFromForSearch);
        }
        searchBundle.putString("user_action_type", fragment.replaceSticker ? "Replace" : "Add");
        AnalyticsManager.getInstance().logEvent(searchBundle, "elements_search");
        // This UI reset runs before the liveness check, so a response that arrives after the
        // activity is gone still clears the footer and loading item.
        fragment.defauImgshow = false;
        fragment.removeStickerNullFooter();
        fragment.removeStickerLoadingItem();
        fragment.showStickerList();
        fragment.hideEmptyAndError();
        // A dead activity ends the call here, before any list is changed.
        if (!AppUtils2.isContextAlive(fragment.activity)) {
            return;
        }
        ArrayList arrayListSticker;
        ArrayList arrayListStickerBuffer = new ArrayList<>();
        // A response missing its data, next-page flag or code returns before the final block, so
        // the adapter's paging fields keep their previous values.
        if (coverImageResponse == null || coverImageResponse.getData() == null || coverImageResponse.getData().getIsNextPage() == null || coverImageResponse.getCode() == null) {
            Objects.toString(coverImageResponse);
            return;
        }
        // Without both lists nothing is merged: appendStickerPage gets the page and the flag, and
        // the paging fields below are still updated.
        if (coverImageResponse.getData().getCatalogList() == null || coverImageResponse.getData().getContentList() == null) {
            coverImageResponse.toString();
            StickerSearchFragment.appendStickerPage(fragment, page, coverImageResponse.getData().getIsNextPage());
        } else {
            // Only catalogs whose isFeatured is 0 are kept for the catalog merge.
            if (coverImageResponse.getData().getCatalogList().size() > 0) {
                arrayListStickerBuffer.clear();
                for (Category catalogItem : coverImageResponse.getData().getCatalogList()) {
                    if (catalogItem.getIsFeatured().intValue() == 0) {
                        arrayListStickerBuffer.add(catalogItem);
                    }
                }
            }
            // hasPremium is cleared on every complete response, before new content is merged.
            if (fragment.stickerAdapter != null) {
                fragment.stickerAdapter.hasPremium = false;
            }
            if (coverImageResponse.getData().getContentList().size() > 0) {
                ArrayList contentList = coverImageResponse.getData().getContentList();
                ArrayList newContent = new ArrayList();
                // When stickerItems is null, newContent stays empty, so arrayListSticker becomes
                // an empty list rather than null and nothing is appended.
                if (fragment.stickerItems != null) {
                    // When the list is empty, every incoming item is taken as is, without the
                    // unlock check below.
                    if (fragment.stickerItems.size() == 0) {
                        newContent.clear();
                        newContent.addAll(contentList);
                    } else if (contentList != null && contentList.size() != 0) {
                        Iterator<ContentItem> contentIterator = contentList.iterator();
                        while (contentIterator.hasNext()) {
                            ContentItem newItem = contentIterator.next();
                            // Items with isFree 0 are re-marked as free when isItemUnlocked
                            // accepts their image id.
                            if (newItem.getIsFree() == 0) {
                                boolean isItemUnlocked = StickerSearchFragment.isItemUnlocked(String.valueOf(newItem.getImgId()));
                                newItem.setIsFree(isItemUnlocked ? 1 : 0);
                            }
                            // Duplicates are found by a linear scan on image id. For existing ids
                            // 5 and 7 and incoming ids 7 and 9, only 9 is kept.
                            int imgId = newItem.getImgId();
                            boolean exists = false;
                            for (ContentItem existingItem : fragment.stickerItems) {
                                if (existingItem != null && existingItem.getImgId() != null && existingItem.getImgId().intValue() == imgId) {
                                    exists = true;
                                }
                            }
                            if (!exists) {
                                newContent.add(newItem);
                            }
                        }
                    }
                }
                arrayListSticker = new ArrayList(newContent);
            } else {
                arrayListSticker = null;
            }
            if (page.intValue() == 1) {
                // Catalogs merge only on page 1, and only when the buffer exists, the code is not
                // 427 and at least one non-featured catalog arrived.
                if (fragment.stickerBuffer != null && coverImageResponse.getCode().intValue() != 427 && arrayListStickerBuffer.size() > 0) {
                    ArrayList newCatalogs = new ArrayList();
                    if (fragment.stickerBuffer != null) {
                        if (fragment.stickerBuffer.size() == 0) {
                            newCatalogs.clear();
                            newCatalogs.addAll(arrayListStickerBuffer);
                        } else if (arrayListStickerBuffer.size() != 0) {
                            Iterator catalogIterator = arrayListStickerBuffer.iterator();
                            while (catalogIterator.hasNext()) {
                                Category newCatalog = (Category) catalogIterator.next();
                                // Catalogs are deduplicated by catalog id, the same way stickers
                                // are deduplicated by image id.
                                int catalogId = newCatalog.getCatalogId();
                                boolean catalogExists = false;
                                for (Category existingCatalog : (ArrayList<Category>) (ArrayList) fragment.stickerBuffer) {
                                    if (existingCatalog != null && existingCatalog.getCatalogId() != null && existingCatalog.getCatalogId().intValue() == catalogId) {
                                        catalogExists = true;
                                    }
                                }
                                if (!catalogExists) {
                                    newCatalogs.add(newCatalog);
                                }
                            }
                        }
                    }
                    ArrayList catalogsToAdd = new ArrayList(newCatalogs);
                    if (fragment.stickerBuffer != null && catalogsToAdd.size() > 0) {
                        fragment.stickerBuffer.addAll(catalogsToAdd);
                        // After catalogs are appended, only adapter position 0 is refreshed.
                        fragment.stickerAdapter.notifyItemChanged(0);
                    }
                    coverImageResponse.getData().getCatalogList().size();
                }
                if (fragment.stickerItems != null && arrayListSticker != null && arrayListSticker.size() > 0) {
                    arrayListSticker.size();
                    // The entry animation plays only when the list held zero or one item before
                    // this page.
                    boolean animateList = true;
                    if (fragment.stickerItems == null || (fragment.stickerItems.size() != 0 && fragment.stickerItems.size() != 1)) {
                        animateList = false;
                    }
                    if (arrayListSticker.size() > 0 && fragment.stickerItems != null) {
                        fragment.stickerItems.addAll(arrayListSticker);
                    }
                    if (animateList) {
                        View view = fragment.stickerResultList;
                        if (view != null) {
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(view.getContext(), R.anim.layout_animation_from_bottom);
                            fragment.stickerResultList.setLayoutAnimation(controller);
                            fragment.stickerResultList.scheduleLayoutAnimation();
                        }
                    }
                    // Reports the range of items just appended at the list end after addAll.
                    fragment.stickerAdapter.notifyItemRangeInserted(fragment.stickerAdapter.items.size() - arrayListSticker.size(), arrayListSticker.size());
                } else if (fragment.stickerBuffer == null || fragment.stickerBuffer.size() == 0) {
                    // This branch runs when no new stickers were added and the catalog buffer is
                    // null or empty. An empty stickerItems shows emptyLayout (0 is VISIBLE) and
                    // hides errorLayout (8 is GONE).
                    if (fragment.stickerItems == null || fragment.stickerItems.size() == 0) {
                        if (fragment.stickerItems != null && !fragment.stickerItems.isEmpty()) {
                            fragment.hideEmptyAndError();
                        } else if (fragment.emptyLayout != null && fragment.errorLayout != null) {
                            fragment.emptyLayout.setVisibility(0);
                            fragment.errorLayout.setVisibility(8);
                        }
                    } else {
                        // Stickers already exist but none were new, so the page is handed to
                        // appendStickerPage.
                        fragment.hideEmptyAndError();
                        StickerSearchFragment.appendStickerPage(fragment, page, coverImageResponse.getData().getIsNextPage());
                    }
                } else {
                    // Catalogs are present, so the empty view is never shown here, even without
                    // new stickers.
                    fragment.hideEmptyAndError();
                    StickerSearchFragment.appendStickerPage(fragment, page, coverImageResponse.getData().getIsNextPage());
                }
            } else if (arrayListSticker != null && arrayListSticker.size() > 0 && fragment.stickerItems != null) {
                fragment.stickerItems.addAll(arrayListSticker);
                // For example, if the adapter holds 10 items after appending 4, positions 6 to 9
                // are reported as inserted.
                fragment.stickerAdapter.notifyItemRangeInserted(fragment.stickerAdapter.items.size() - arrayListSticker.size(), arrayListSticker.size());
            }
        }
        // This block runs for every response that passed the null checks. If the unboxed flag is
        // true, the adapter gets NumberUtils.add(1, page) as cachedColumnCount and hasFreeAccess
        // true; otherwise it only gets hasFreeAccess false.
        if (coverImageResponse.getData().getIsNextPage()) {
            if (fragment.stickerAdapter != null) {
                fragment.stickerAdapter.cachedColumnCount = NumberUtils.add(1, page);
                fragment.stickerAdapter.hasFreeAccess = true;
            }
        } else if (fragment.stickerAdapter != null) {
            fragment.stickerAdapter.hasFreeAccess = false;
        }
    }
}
