package unnamed;

/**
 * Told how the category-list request ended: the response when it carries a category list, or an
 * error message (empty when the server sent no usable list).
 */
public interface CategoryCallback {
    void onSuccess(CategoryListResponse response);

    void onError(String message);
}
