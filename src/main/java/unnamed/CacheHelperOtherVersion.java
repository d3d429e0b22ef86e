package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Two roles of CacheHelper moved here unchanged: the settings-dialog click for FontDetailFragment
 * and the download-finished result for FontCategoryFragment (the kind-28 worker only
 * FontCategoryFragment constructs). Both screens are another version's font browser, which stays
 * out of the build, and no running code gives a CacheHelper either screen. The methods sit in a
 * nested class of the holder's name, with its value field, so they still parse. This file stays on
 * left-out.txt.
 */
final class CacheHelperOtherVersion {
    static class CacheHelper {
        public Object value;

        @Override
        public void onSettingsDialogClick(DialogInterface dialogInterface, int i) {
            if (i == -2) {
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
            } else if (i == -1) {
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                FontDetailFragment fragment = (FontDetailFragment) this.value;
                try {
                    if (ViewUtils.isAlive(fragment.activity) && fragment.isAdded()) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", fragment.activity.getPackageName(), null));
                        String str = FontBrowserFragment.TAG;
                        fragment.startActivityForResult(intent, 101);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        @Override
        public void onResult(Object obj) {
            Boolean bool = (Boolean) obj;
            String str = FontCategoryFragment.TAG;
            Logger2.logVerbose(str, "Result was: " + bool);

            FontCategoryFragment fragment = (FontCategoryFragment) this.value;

            if (ViewUtils.isActivityAlive(fragment.activity)) {
                fragment.hideDownloadProgress();
            }
        }
    }
}
