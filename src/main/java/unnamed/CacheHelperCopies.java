package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

/**
 * The body of CacheHelper.onActivityResult for a FragmentManager value, moved here unchanged: it is
 * FragmentManager's own result callback for startActivityForResult, reading the manager's private
 * launched-fragment queue and fragment store, which the served library keeps private. No app code
 * gives a CacheHelper a FragmentManager. This file stays on left-out.txt.
 */
final class CacheHelperCopies {
    public Object value;

    public void onActivityResult(Object obj) {
        ActivityResult activityResultData = (ActivityResult) obj;
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.value;
        NamedCount pollFirst = (NamedCount) fragmentManager.D.pollFirst();
        if (pollFirst != null) {
            String str = pollFirst.name;
            int i = pollFirst.count;
            Fragment c = fragmentManager.c.c(str);
            if (c != null) {
                c.onActivityResult(i, activityResultData.getResultCode(), activityResultData.getData());
            }
        }

    }
}
