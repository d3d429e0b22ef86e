package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The font picker hosted as a fragment (ObFontMainActivity is the activity form): it shows a
 * permission view until storage access is granted, then refreshes the downloaded-fonts page, and
 * closePicker takes the picker off screen once a font was chosen.
 */
public class FontDetailFragment extends Fragment {
    public Activity activity;
    /** Asks for storage access; hidden once it is granted. */
    public View permissionView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /** Reloads the downloaded fonts in the picker's pages now that they can be read. */
    public void onPermissionsGranted() {
        if (!isAdded()) {
            return;
        }
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page instanceof FontDownloadFragment) {
                ((FontDownloadFragment) page).loadDownloadedFonts();
            }
        }
    }

    /** Removes the picker from its host. */
    public void closePicker() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
