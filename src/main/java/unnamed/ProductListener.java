package unnamed;

/**
 * Told when a store template has been downloaded or added, so the screen opens it.
 * CallbackAdapter implements it for the editor and the planner template list.
 */
public interface ProductListener {
    void onTemplateDownloaded(PageTemplate item);

    void onTemplateAdded(PageTemplate item);
}
