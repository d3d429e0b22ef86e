package unnamed;

/**
 * ViewCompatHelper under the name AddLinkFragment reads its view map by (viewMap).
 */
public class ViewHelperState extends ViewCompatHelper {
}
