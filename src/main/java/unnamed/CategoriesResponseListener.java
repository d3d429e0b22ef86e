/*
 * Handles a category search response for an editor host by merging new categories into the host's
 * list. It hides the progress view, drops the server's -123 entries, sorts the rest, may prepend a
 * locally built entry, and appends only categories whose catalog id the host does not already
 * hold. Afterwards the host's tabs and empty state are refreshed, and onCategoriesAdded runs first
 * when anything was added.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class CategoriesResponseListener implements Response.Listener {
    public final EditorHost fragment;

    public CategoriesResponseListener(EditorHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object result) {
        SearchResponse2 response = (SearchResponse2) result;
        EditorHost host = this.fragment;
        View progress = host.progressView;

        // Hidden (8 is View.GONE) before the alive check, so the spinner goes away even when the
        // result is then ignored.
        if (progress != null) {
            progress.setVisibility(8);
        }

        // Nothing else is touched when isContextAlive fails or the fragment is not added.
        if (AppUtils.isContextAlive(host.context) && host.isAdded()) {
            if ((response.getData() == null) || response.getData().getCategoryList() == null || response.getData().getCategoryList().size() == 0) {
                // An empty or missing list keeps whatever the host shows; the empty state is
                // refreshed only when the host has no categories at all.
                if (host.categories.size() == 0) {
                    EditorHost.updateEmptyState(host);
                }

                return;
            }

            ArrayList data = response.getData().getCategoryList();
            ArrayList addedItems = new ArrayList();
            ArrayList existingItems = new ArrayList(host.categories);
            ArrayList final_list = new ArrayList();

            if (data != null) {
                ArrayList filtered_list = new ArrayList();

                for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
                    Category item = (Category) iterator.next();

                    if (item != null) {
                        if (item.getCatalogId() != null) {
                            // Server entries with -123 are dropped, so the only entry with that id
                            // is the local one built below.
                            if ((item.getCatalogId()) != -123) {
                                filtered_list.add(item);
                            }
                        }
                    }
                }

                ArrayList sorted_list = CategorySorter.sortCategoriesForDisplay(filtered_list);

                // Catalog id -123 is the locally built "For You" entry, put in front of the sorted list.
                if (AppPreferences.getInstance().getForYouEnable() == 200) {
                    Category item = new Category();
                    item.setCatalogId(-123);
                    item.setName(host.getString(R.string.title_For_You));
                    item.setIsFree(1);
                    final_list.add(item);
                }

                final_list.addAll(sorted_list);
            }

            host.categories.size();

            for (Iterator iterator = final_list.iterator(); iterator.hasNext(); ) {
                Category candidate = (Category) iterator.next();

                if (candidate != null) {
                    if (candidate.getCatalogId() != null) {
                        int id = candidate.getCatalogId();
                        boolean alreadyPresent = false;

                        // Duplicates are found by catalog id against a copy of the host list taken
                        // before merging.
                        for (Iterator existing = existingItems.iterator(); existing.hasNext(); ) {
                            Category present = (Category) existing.next();

                            if (present != null) {
                                if (present.getCatalogId() != null) {
                                    if ((present.getCatalogId()) == id) {
                                        alreadyPresent = true;

                                        break;
                                    }
                                }
                            }
                        }

                        candidate.getCatalogId();

                        if (!alreadyPresent) {
                            // Example: the host holds ids 5 and 7 and the response brings 7 and 9
                            // with the local entry enabled; -123 goes to index 0, 7 is skipped and
                            // 9 is appended, giving -123, 5, 7, 9.
                            if ((candidate.getCatalogId()) == -123) {
                                host.categories.add(0, candidate);
                            } else {
                                host.categories.add(candidate);
                            }

                            addedItems.add(candidate);
                        }
                    }
                }
            }

            addedItems.toString();

            // onCategoriesAdded runs only when at least one category was new; the tab and
            // empty-state refresh always follow.
            if (addedItems.size() > 0) {
                host.onCategoriesAdded();
            }

            EditorHost.refreshCategoryTabs(host);
            EditorHost.updateEmptyState(host);
        }
    }
}
