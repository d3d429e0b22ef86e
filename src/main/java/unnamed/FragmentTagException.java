package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Violation reported when the {@code <fragment>} tag is used to add a fragment to a container.
 */
public final class FragmentTagException extends FragmentException {
    private final ViewGroup parentContainer;

    public FragmentTagException(Fragment fragment, ViewGroup parentContainer) {
        // Fragment and container are joined by string concatenation. A null container appears as
        // the text "null" in the message.
        super(fragment, "Attempting to use <fragment> tag to add fragment "
                + fragment
                + " to container "
                + parentContainer);
        // The container is kept so handlers can inspect it through getParentContainer.
        this.parentContainer = parentContainer;
    }

    public final ViewGroup getParentContainer() {
        return parentContainer;
    }
}
