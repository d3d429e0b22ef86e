/*
 * Handles clicks in the font picker's main activity, with the action number choosing what a button
 * does. Action 0 closes the activity. Action 1 either shows the font pages or asks for storage
 * permission, depending on the Android version. Actions 2 and above open
 * ObFontBaseFragmentActivity on a screen picked by an extra, run a DeferredAction after 500 ms,
 * and report downloaded fonts on every click.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

public final class ObFontClickListener implements View.OnClickListener {
    public final int action;
    public final ObFontMainActivity activity;

    public ObFontClickListener(ObFontMainActivity obFontMainActivity, int i) {
        this.action = i;
        this.activity = obFontMainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ObFontMainActivity obFontMainActivity = this.activity;
        switch (i) {
            case 0:
                obFontMainActivity.finish();
                return;
            case 1:
                // On API 33 and later the storage-permission request is skipped: the grant button
                // is hidden (8 is View.GONE) and the pages load directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    View view2 = obFontMainActivity.grantPermissionButton;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    obFontMainActivity.setupViewPager(obFontMainActivity.viewPager);
                    return;
                }
                String str = ObFontMainActivity.TAG;
                obFontMainActivity.requestStoragePermission();
                return;
            case 2:
                // The flag stops repeated clicks from launching the screen again. This listener
                // only ever sets it and never clears it.
                if (!obFontMainActivity.pendingPermissionCheck) {
                    obFontMainActivity.pendingPermissionCheck = true;
                    FontConfigManager.getInstance().getClass();
                    // Unlike the default branch, this one checks that the activity is valid before
                    // launching, and it does not catch a launch failure.
                    if (ActivityUtils.isActivityValid(obFontMainActivity)) {
                        Intent intent = new Intent(obFontMainActivity, ObFontBaseFragmentActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
                        obFontMainActivity.startActivity(intent);
                    }
                    new Handler().postDelayed(new DeferredAction(this, 21), 500L);
                }
                // Runs on every click, even when the flag blocked the launch.
                ObFontMainActivity.notifyDownloadedFonts(obFontMainActivity);
                return;
            default:
                if (!obFontMainActivity.pendingPermissionCheck) {
                    obFontMainActivity.pendingPermissionCheck = true;
                    try {
                        Intent intent2 = new Intent(obFontMainActivity, ObFontBaseFragmentActivity.class);
                        intent2.putExtra("EXTRA_FRAGMENT_SIGNUP", 8);
                        obFontMainActivity.startActivity(intent2);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // Posted even when startActivity threw, because that exception is caught
                    // above.
                    new Handler().postDelayed(new DeferredAction(this, 22), 500);
                }
                ObFontMainActivity.notifyDownloadedFonts(obFontMainActivity);
                return;
        }
    }
}
