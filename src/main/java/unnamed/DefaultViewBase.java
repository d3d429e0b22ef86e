/*
 * Declares a final subclass of BaseFragment that adds no members.
 */
package unnamed;

public final class DefaultViewBase extends BaseFragment {
}
