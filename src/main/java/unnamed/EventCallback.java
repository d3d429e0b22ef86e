package unnamed;

public interface EventCallback {
    void onStart(PageItem item);
    void onStop(PageItem item);
}
