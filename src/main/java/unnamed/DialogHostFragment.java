package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A bottom sheet that opens the pages dialog (PagesFromBookDialog.dialogFragment) and lends it
 * its activity for a loading spinner while the dialog fetches: the dialog creates, shows and
 * dismisses progressDialog through this sheet, as it does through ParentSearchFragment. The
 * activity is taken on attach, as ParentSearchFragment takes its own.
 */
public class DialogHostFragment extends BaseBottomSheetFragment {
    public Activity baseActivity;
    public ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseActivity = getActivity();
    }
}
