package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Abstract base over FragmentManager.FragmentLifecycleCallbacks in which every callback has an
 * empty body, so a subclass overrides only the events it cares about. FragmentManager invokes
 * these callbacks as a fragment moves through its lifecycle. The pre-attached and pre-created
 * callbacks fire before their attached and created counterparts. Leaving a method unoverridden
 * means that event is ignored.
 */
public abstract class FragmentCallbacksBase extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Deprecated in the framework; kept as a no-op so subclasses that still override it compile.
     */
    @Deprecated
    public void onFragmentActivityCreated( FragmentManager fragmentManager,  Fragment fragment,  Bundle bundle) {
    }

    public void onFragmentAttached( FragmentManager fragmentManager,  Fragment fragment,  Context context) {
    }

    /**
     * The bundle is the saved state, which is null when the fragment is created for the first
     * time.
     */
    public void onFragmentCreated( FragmentManager fragmentManager,  Fragment fragment,  Bundle bundle) {
    }

    public void onFragmentDestroyed( FragmentManager fragmentManager,  Fragment fragment) {
    }

    public void onFragmentDetached( FragmentManager fragmentManager,  Fragment fragment) {
    }

    public void onFragmentPaused( FragmentManager fragmentManager,  Fragment fragment) {
    }

    public void onFragmentPreAttached( FragmentManager fragmentManager,  Fragment fragment,  Context context) {
    }

    public void onFragmentPreCreated( FragmentManager fragmentManager,  Fragment fragment,  Bundle bundle) {
    }

    public void onFragmentResumed( FragmentManager fragmentManager,  Fragment fragment) {
    }

    /**
     * The bundle is the outgoing state that an override may write into.
     */
    public void onFragmentSaveInstanceState( FragmentManager fragmentManager,  Fragment fragment,  Bundle bundle) {
    }

    public void onFragmentStarted( FragmentManager fragmentManager,  Fragment fragment) {
    }

    public void onFragmentStopped( FragmentManager fragmentManager,  Fragment fragment) {
    }

    /**
     * Receives the newly created view together with the saved state bundle, which may be null.
     */
    public void onFragmentViewCreated( FragmentManager fragmentManager,  Fragment fragment,  View view,  Bundle bundle) {
    }

    public void onFragmentViewDestroyed( FragmentManager fragmentManager,  Fragment fragment) {
    }
}
