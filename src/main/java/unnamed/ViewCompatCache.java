package unnamed;

/**
 * androidx's ViewCompat helpers (ViewCompatHelper) under the name the sticker search reads them
 * by; its per-view map is ViewCompatHelper.viewMap.
 */
public class ViewCompatCache extends ViewCompatHelper {
    protected ViewCompatCache() {
    }
}
