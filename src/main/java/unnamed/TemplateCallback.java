/*
 * Single callback that receives a PageDesign once a template has loaded.
 */
package unnamed;

public interface TemplateCallback {
    void onTemplateLoaded(PageDesign loadedTemplate);
}
