package unnamed;

public interface EventCallback {
    void onStart(PageDesign item);
    void onStop(PageDesign item);
}
