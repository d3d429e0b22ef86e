package unnamed;

public interface EventCallback {
    void onStart(PageDesign item);
    void onStop(PageDesign item);

    /** A search result template was tapped: the host handles it as {@link #onStart(PageDesign)}. */
    default void onTemplateChosen(PageDesign item) {
        onStart(item);
    }

    /** A search result template was confirmed: the host handles it as {@link #onStop(PageDesign)}. */
    default void onTemplateConfirmed(PageDesign item) {
        onStop(item);
    }
}
