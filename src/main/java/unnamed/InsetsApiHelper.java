package unnamed;

/**
 * ViewCompatHelper under the name AddLinkFragment calls it by (setInsetsListener): sets a view's
 * window-insets listener through androidx's ViewCompat.
 */
public class InsetsApiHelper extends ViewCompatHelper {
}
