package unnamed;

/**
 * Callback asking for more items. The second argument is a boxed Boolean.
 */
public interface LoadMoreListener {

    void onLoadMore(int i, Boolean bool);

}
