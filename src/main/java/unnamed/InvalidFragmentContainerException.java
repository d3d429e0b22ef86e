/*
 * Exception raised for adding a fragment through a <fragment> tag to a container. Its message
 * names both, and the container stays available through getParentContainer.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class InvalidFragmentContainerException extends FragmentException {

	private final ViewGroup parentContainer;

	public InvalidFragmentContainerException(final Fragment fragment, final ViewGroup parentContainer) {
		super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + parentContainer);
		// The message is built in the super call, before this null check on fragment runs.
		Intrinsics.checkNotNullParameter(fragment, "fragment");

		this.parentContainer = parentContainer;
	}

	public final ViewGroup getParentContainer() {
		return this.parentContainer;
	}
}
