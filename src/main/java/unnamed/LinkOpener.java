package unnamed;

/**
 * The app's static helpers (AppUtils) under the name a paywall calls them by: it opens its FAQ,
 * support, privacy and terms links with openCustomTab.
 */
public abstract class LinkOpener extends AppUtils {
}
