/*
 * Handles a Volley reply for one of three screens, chosen by which constructor built the listener:
 * the sticker catalog, the planner home sections or the free font tab. onResponse checks
 * plannerList first, then fontFragment. Only otherwise does it treat the reply as a
 * CategoryListResponse for the sticker catalog. For the catalog it appends new non-featured
 * categories to the fragment's list. When any were added, it rebuilds every pager tab and page
 * from the whole list, then refreshes the error and empty states.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Iterator;

public final class CatalogResponseListener implements Response.Listener {
    /**
     * Sticker catalog owner; the planner and font constructors set it to null, and onResponse
     * routes those away from the catalog path by checking their owner fields first.
     */
    public final StickerCatalogFragment owner;


    public CatalogResponseListener(StickerCatalogFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onResponse(Object obj) {
        // The cast of obj follows the owner: a planner owner expects a CategoryListResponse, a
        // font owner a FontResponse.
        if (plannerList != null) {
            onSectionsResponse(plannerList, (CategoryListResponse) obj);
            return;
        }

        if (fontFragment != null) {
            onFontListResponse((FontResponse) obj);
            return;
        }
        CategoryListResponse catalogItems = (CategoryListResponse) obj;
        StickerCatalogFragment fragment = owner;
        // The spinner is hidden before the liveness check, so it goes away even when the reply
        // arrives after the fragment is detached.
        View view = fragment.progressIndicator;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        ArrayList<Category> existingItems = fragment.catalogItems;
        // Nothing else is touched once the activity is gone or the fragment is not added.
        if (!GeneralUtils.isContextAlive(fragment.activity) || !fragment.isAdded()) {
            return;
        }
        ArrayList<Category> newItems = new ArrayList<>();
        // Only categories with isFeatured 0 are kept. A missing or empty category list leaves
        // newItems empty and leads to the empty-state check at the end.
        if (catalogItems.getResponse() != null) {
            if (catalogItems.getResponse().getCategoryList() != null && catalogItems.getResponse().getCategoryList().size() != 0) {
                newItems.clear();
                Iterator<Category> it = catalogItems.getResponse().getCategoryList().iterator();
                while (it.hasNext()) {
                    Category item = it.next();
                    if (item.getIsFeatured() == 0) {
                        newItems.add(item);
                    }
                }
            }
        }
        if (newItems.size() > 0) {
            // The presence test runs over a copy taken before any additions. Example: the list
            // holds offline id 7 and online id 9, and the reply brings 7, 9 and 12. Then 7 and 12
            // are appended, because an offline 7 doesn't count, and 9 is skipped.
            ArrayList<Category> snapshot = new ArrayList<>();
            ArrayList<Category> addedItems = new ArrayList<>();
            snapshot.addAll(existingItems);
            Iterator<Category> newIterator = newItems.iterator();
            while (newIterator.hasNext()) {
                Category newItem = newIterator.next();
                int catalogId = newItem.getCatalogId();
                // Only online entries count as already present
                boolean alreadyPresent = false;
                Iterator<Category> existingIterator = snapshot.iterator();
                while (existingIterator.hasNext()) {
                    Category existingItem = existingIterator.next();
                    if (existingItem != null && !existingItem.isOffline() && existingItem.getCatalogId() == catalogId) {
                        alreadyPresent = true;
                    }
                }
                if (!alreadyPresent) {
                    existingItems.add(newItem);
                    addedItems.add(newItem);
                }
            }
            // The pager is rebuilt only when something was appended; otherwise only the error and
            // empty states are refreshed.
            if (addedItems.size() > 0) {
                try {
                    CatalogPagerAdapter pagerAdapter = fragment.pagerAdapter;
                    // If the adapter, pager or tab layout is missing, the appended categories stay
                    // in the list but no tabs are built.
                    if (pagerAdapter != null && fragment.viewPager != null && fragment.tabLayout != null) {
                        // Teardown goes through the adapter's own fragment. Tabs and pager views
                        // are removed, the adapter's page and title lists are emptied, and the
                        // adapter is detached and reattached.
                        StickerCatalogFragment adapterOwner = ((StickerCatalogFragment) pagerAdapter.fragment);
                        adapterOwner.tabLayout.removeAllTabs();
                        adapterOwner.viewPager.removeAllViews();
                        pagerAdapter.fragments.clear();
                        pagerAdapter.titles.clear();
                        adapterOwner.viewPager.setAdapter(null);
                        adapterOwner.viewPager.setAdapter(adapterOwner.pagerAdapter);
                        // subCategories is refilled from ConfigHolder.getSubCategories() when a
                        // sticker loader exists and is otherwise left empty; the is_free flag
                        // below reads it.
                        fragment.subCategories.clear();
                        ArrayList<Integer> subCategoryList = fragment.subCategories;
                        ArrayList<Integer> loadedIds;
                        if (fragment.stickerLoader != null) {
                            fragment.stickerLoader.getClass();
                            ArrayList<Integer> paidCatalogIds = ConfigHolder.getSubCategories();
                            loadedIds = new ArrayList<>(paidCatalogIds);
                        } else {
                            loadedIds = new ArrayList<>();
                        }
                        subCategoryList.addAll(loadedIds);
                        // Builds one StickerListFragment per category in the merged list, in list
                        // order, so page i shows existingItems.get(i).
                        for (int i = 0; i < existingItems.size(); i++) {
                            StickerListFragment stickerListFragment = new StickerListFragment();
                            stickerListFragment.selectionListener = fragment.stickerCallback;
                            int itemCatalogId = existingItems.get(i).getCatalogId();
                            boolean isFree = existingItems.get(i).getIsFree() == 1;
                            Bundle bundle = new Bundle();
                            bundle.putInt("catalog_id", itemCatalogId);
                            bundle.putInt("orientation", fragment.orientation);
                            bundle.putInt("logo_sticker_type", fragment.logoStickerType);
                            // is_free is true when the category's free flag is 1, when
                            // AppPreferences reports billing enabled, or when its catalog id is in
                            // subCategories. For example, id 12 with flag 0 and subCategories [12]
                            // gives true.
                            bundle.putBoolean("is_free", isFree || AppPreferences.getInstance().isBillingEnabled() || (fragment.subCategories != null && fragment.subCategories.size() > 0 && fragment.subCategories.contains(Integer.valueOf(itemCatalogId))));
                            bundle.putBoolean("sticker_replace", fragment.stickerReplace);
                            bundle.putString("category_name", fragment.categoryName);
                            bundle.putString("sub_category_name", existingItems.get(i).getName());
                            stickerListFragment.setArguments(bundle);
                            CatalogPagerAdapter adapter = fragment.pagerAdapter;
                            String name = existingItems.get(i).getName();
                            adapter.fragments.add(stickerListFragment);
                            // Each tab title is padded with four spaces on each side.
                            adapter.titles.add("    " + name + "    ");
                        }
                        fragment.viewPager.setAdapter(fragment.pagerAdapter);
                        // Old page-change listeners are cleared before the new handler is added,
                        // so repeated rebuilds don't stack listeners.
                        fragment.viewPager.clearOnPageChangeListeners();
                        fragment.viewPager.addOnPageChangeListener(new PageChangeHandler(fragment, 4));
                        fragment.viewPager.setAdapter(fragment.pagerAdapter);
                        fragment.tabLayout.setupWithViewPager(fragment.viewPager);
                        fragment.tabLayout.setSmoothScrollingEnabled(true);
                        fragment.tabLayout.setOnTabSelectedListener(new TabSelectionListener(fragment));
                        // In a replace session the current catalog's tab is selected again;
                        // otherwise the first page is shown and setupCustomTab(0) runs.
                        if (fragment.stickerReplace) {
                            fragment.selectCurrentCatalogTab();
                        } else {
                            fragment.viewPager.setCurrentItem(0);
                            fragment.setupCustomTab(0);
                        }
                    }
                } catch (Throwable throwable) {
                    // Any failure while rebuilding is printed and swallowed, and the error and
                    // empty states below are still updated.
                    throwable.printStackTrace();
                }
            }
            StickerCatalogFragment.updateErrorState(fragment);
            StickerCatalogFragment.updateEmptyState(fragment);
            return;
        }
        // With no new categories, the empty state is updated only when the fragment's list is
        // empty.
        if (existingItems != null && existingItems.size() == 0) {
            StickerCatalogFragment.updateEmptyState(fragment);
        }
    }


    /** The home library list whose template sections a (PlannerListFragment) listener fills. */
    public PlannerListFragment plannerList;

    /**
     * The home library list's template sections (getTemplateWithCatalogsForPlanWiz v3): the
     * request names, per section, the catalogs it shows (ErrorAction.catalogMap); the reply carries
     * those catalogs with their featured cards.
     */
    public CatalogResponseListener(PlannerListFragment fragment) {
        // Planner constructor: owner stays null, and onResponse sends each reply to
        // onSectionsResponse while plannerList is set.
        this.owner = null;
        this.plannerList = fragment;
    }

    /**
     * Each section of the request's catalog map gets the featured cards of its catalogs, in the
     * map's catalog order; the sections are then marked fetched and shown (applyFilter, which
     * waits for the tag search as well). The refresh indicators go in any case.
     */
    public static void onSectionsResponse(PlannerListFragment fragment, CategoryListResponse response) {
        // The spinner and progress bar stop before the isAdded check, so they stop even for a
        // detached fragment.
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        fragment.hideDefaultProgressBar();
        if (!fragment.isAdded()) {
            return;
        }
        // A null response or body gives null catalogs. The section map is then left as it is, but
        // the sections are still marked refreshed and filtered.
        ArrayList<Category> catalogs = response != null && response.getResponse() != null ? response.getResponse().getCategoryList() : null;
        java.util.Map catalogMap = ErrorAction.getInstance() != null ? (java.util.Map) ErrorAction.getInstance().catalogMap : null;
        if (catalogs != null && catalogMap != null) {
            // Example: key "A" maps to [3, 5]. Catalog 3 has one featured card and catalog 5 has
            // two, so "A" gets catalog 3's card followed by catalog 5's two.
            for (Object key : catalogMap.keySet()) {
                Object ids = catalogMap.get(key);
                ArrayList cards = new ArrayList();
                if (ids instanceof Iterable) {
                    for (Object id : (Iterable) ids) {
                        // Ids that aren't Numbers are skipped, and the rest are matched by
                        // intValue, so a Long 5 matches catalog id 5.
                        if (!(id instanceof Number)) {
                            continue;
                        }
                        for (Category catalog : catalogs) {
                            if (catalog != null && catalog.getCatalogId() != null
                                    && catalog.getCatalogId().intValue() == ((Number) id).intValue()
                                    && catalog.getFeaturedCards() != null) {
                                cards.addAll(catalog.getFeaturedCards());
                            }
                        }
                    }
                }
                // A section whose catalogs yield no cards isn't written, so any earlier entry
                // under that key stays.
                if (!cards.isEmpty()) {
                    fragment.sectionMap.put(key, cards);
                }
            }
        }
        fragment.isRefreshed = true;
        fragment.applyFilter();
    }


    /** The font picker's font tab when this listener answers its family list (else null). */
    public FreeFontFragment fontFragment;

    public CatalogResponseListener(FreeFontFragment fragment) {
        // Font-tab constructor: owner stays null, and onResponse sends each reply to
        // onFontListResponse while fontFragment is set and plannerList is null.
        this.owner = null;
        this.fontFragment = fragment;
    }

    /**
     * The font tab's family list (FreeFontFragment.loadSubCategoryFonts): the refresh spinner
     * stops, the families the grid doesn't show yet (by catalog id) are added to it, and the tab
     * shows its empty view when it still has none (updateEmptyView), as the font search's page
     * reply (FontSearchResponseListener) does.
     */
    private void onFontListResponse(FontResponse response) {
        FreeFontFragment fragment = fontFragment;
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
        // Returns before the empty-view update when the activity is invalid, the fragment is
        // detached or it has no font list.
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded() || fragment.fonts == null) {
            return;
        }
        if (response != null && response.getData() != null && response.getData().getFontFamily() != null) {
            ArrayList<FontCatalog> added = new ArrayList<>();
            for (FontCatalog family : response.getData().getFontFamily()) {
                if (family == null) {
                    continue;
                }
                boolean present = false;
                // Families are matched by catalog id with equals. A family with a null id never
                // counts as present, so it is always appended.
                for (Object shown : fragment.fonts) {
                    if (shown != null && family.getCatalogId() != null && family.getCatalogId().equals(((FontCatalog) shown).getCatalogId())) {
                        present = true;
                        break;
                    }
                }
                if (!present) {
                    added.add(family);
                }
            }
            if (added.size() > 0) {
                // Example: with 10 fonts shown and 3 new families, the adapter is told of 3 items
                // inserted at position 10.
                int start = fragment.fonts.size();
                fragment.fonts.addAll(added);
                if (fragment.fontAdapter != null) {
                    fragment.fontAdapter.notifyItemRangeInserted(start, added.size());
                }
            }
        }
        FreeFontFragment.updateEmptyView(fragment);
    }
}
