package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Holds the fragment a handler forwards to: {@link PlannerActionHandler} passes visibility and
 * refresh calls on to fragment and scrolls listView, {@link CallbackRouter} removes the overlay of
 * pageFragment, and {@link DispatchRunnable3} clears the hosted sheet's current dialog.
 */
public class FragmentHost {
    public Fragment fragment;
    public PageFragment pageFragment;
    public View listView;
}
