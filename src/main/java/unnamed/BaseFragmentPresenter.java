/*
 * Abstract BaseFragment subclass that adds no members of its own.
 */
package unnamed;

public abstract class BaseFragmentPresenter extends BaseFragment {
}
