package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the editor and list fragments: keeps the host activity in {@link #baseActivity} while
 * the fragment is attached, for dialogs, requests and views built from it.
 */
public class BaseFragment3 extends Fragment {
    public Activity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            baseActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        baseActivity = null;
    }
}
