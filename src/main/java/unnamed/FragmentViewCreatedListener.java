/*
 * One-shot fragment lifecycle callback: it waits for one particular fragment's view to be created,
 * then unregisters itself and passes that view and the stored container to
 * FragmentViewUtils.addViewToContainer.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class FragmentViewCreatedListener extends FragmentCallbacksBase {
    public final Fragment fragment;
    public final FrameLayout container;

    public FragmentViewCreatedListener(FragmentViewUtils viewUtils, Fragment fragment, FrameLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onFragmentViewCreated(androidx.fragment.app.FragmentManager fragmentManager, Fragment fragment, View view, Bundle savedInstanceState) {
        // Compared by identity, so callbacks for other fragments on the same manager are ignored
        // and the listener stays registered until its own fragment's view arrives.
        if (fragment == this.fragment) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(this);
            FragmentViewUtils.addViewToContainer(view, this.container);
        }
    }
}
