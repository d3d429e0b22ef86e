/*
 * Handles a Volley reply for CategoryRepository. When the repository's context is alive and the
 * reply holds a category list, it maps each category name to its catalog id, stores that map as
 * JSON in the shared preferences and reports success through the static
 * CategoryRepository.callback. Every other case reports an error with an empty message. On any
 * path that returns normally, it then clears CategoryRepository.isRequestRunning.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;

import java.util.HashMap;

public final class CategoryListResponseListener implements Response.Listener {
    public final CategoryRepository repository;

    public CategoryListResponseListener(CategoryRepository categoryRepository) {
        this.repository = categoryRepository;
    }

    @Override
    public final void onResponse(Object obj) {
        CategoryListResponse response = (CategoryListResponse) obj;
        CategoryRepository categoryRepository = this.repository;
        if (AppUtils2.isContextAlive(categoryRepository.context)) {
            // A null reply and a reply with a null body both end here.
            if (response == null || response.getResponse() == null) {
                CategoryCallback callback = CategoryRepository.callback;
                if (callback != null) {
                    callback.onError("");
                }
            } else {
                response.getResponse().toString();
                if (response.getResponse().getCategoryList() != null) {
                    response.getResponse().getPrefixUrl();
                    HashMap categoryMap = new HashMap();
                    for (Category category : response.getResponse().getCategoryList()) {
                        // A null category, name or catalog id skips the entry. A repeated name
                        // keeps the catalog id of its last occurrence, because put overwrites.
                        if (category != null && category.getName() != null && category.getCatalogId() != null) {
                            categoryMap.put(category.getName(), category.getCatalogId());
                        }
                    }
                    AppPreferences preferences = AppPreferences.getInstance();
                    // An empty list still replaces the stored map with an empty one and still
                    // reports success.
                    String categoryJson = JsonUtils.getInstance().toJson(categoryMap);
                    ((SharedPreferences.Editor) preferences.editor).putString("key_category_map", categoryJson);
                    ((SharedPreferences.Editor) preferences.editor).apply();
                    CategoryCallback callback = CategoryRepository.callback;
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                } else {
                    CategoryCallback callback = CategoryRepository.callback;
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            }
        } else {
            CategoryCallback callback = CategoryRepository.callback;
            if (callback != null) {
                callback.onError("");
            }
        }
        // Every branch reaches this line, so the flag is cleared on success and error alike. An
        // exception thrown above skips it.
        CategoryRepository.isRequestRunning = false;
    }
}
