package unnamed;

import android.view.View;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import java.util.List;

/**
 * Dexter listener for the font picker's storage request (kind 0): once every permission is granted
 * the grant button goes and the tab pager is built, as the grant button does on API 33 and up;
 * otherwise the grant button stays so the user can ask again.
 */
public final class PermissionRequestListener implements MultiplePermissionsListener {
    public final int kind;
    public final Object target;

    public PermissionRequestListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        ObFontMainActivity activity = (ObFontMainActivity) this.target;
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        View grantButton = activity.grantPermissionButton;
        if (report.areAllPermissionsGranted()) {
            if (grantButton != null) {
                grantButton.setVisibility(View.GONE);
            }
            activity.setupViewPager(activity.viewPager);
        } else if (grantButton != null) {
            grantButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
