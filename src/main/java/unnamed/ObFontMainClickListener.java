/*
 * One click handler serves several controls of the font main screen, chosen by type: 0 closes the
 * activity, 1 asks for media or storage permission, and 2 or any other value opens the base
 * fragment activity with a different signup extra. Cases 2 and above set the activity's isBusy
 * flag and skip opening when it is already set, then post a delayed runnable. Every one of those
 * taps still reports the menu option as handled.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

public final class ObFontMainClickListener implements View.OnClickListener {
    public final int type;
    public final ObFontMainActivity activity;

    public ObFontMainClickListener(ObFontMainActivity obFontMainActivity, int i2) {
        this.type = i2;
        this.activity = obFontMainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                ObFontMainActivity obFontMainActivity = this.activity;
                // On API 33 and later the permission view is hidden (8 is View.GONE) before the
                // activity's media permissions are requested; older versions request storage
                // permission instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    View view2 = obFontMainActivity.permissionView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    obFontMainActivity.requestMediaPermissions(obFontMainActivity.mediaPermissions);
                } else {
                    String str = ObFontMainActivity.TAG;
                    obFontMainActivity.requestStoragePermission();
                }
                break;
            case 2:
                ObFontMainActivity obFontMainActivity2 = this.activity;
                // isBusy blocks repeated taps from starting the screen twice; the delayed
                // runnable runs 500 ms later.
                if (!obFontMainActivity2.isBusy) {
                    obFontMainActivity2.isBusy = true;
                    ObFontConfigManager.getInstance().getClass();
                    if (EditorState.isValidContext(obFontMainActivity2)) {
                        Intent intent = new Intent(obFontMainActivity2, ObFontBaseFragmentActivity.class);
                        // Case 2 and the default case differ only in this extra, 2 here and 8
                        // below, and in how they handle errors.
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 2);
                        obFontMainActivity2.startActivity(intent);
                    }
                    new Handler().postDelayed(new ActionRunnable6(this, 19), 500L);
                }
                // Runs whether or not the tap was ignored as busy.
                ObFontMainActivity.onMenuOptionHandled(obFontMainActivity2);
                break;
            // Any type other than 0, 1 or 2 lands here. Unlike case 2, it skips the context check
            // and catches any failure to start the activity.
            default:
                ObFontMainActivity obFontMainActivity3 = this.activity;
                if (!obFontMainActivity3.isBusy) {
                    obFontMainActivity3.isBusy = true;
                    try {
                        Intent intent2 = new Intent(obFontMainActivity3, ObFontBaseFragmentActivity.class);
                        intent2.putExtra("EXTRA_FRAGMENT_SIGNUP", 8);
                        obFontMainActivity3.startActivity(intent2);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    new Handler().postDelayed(new ActionRunnable6(this, 20), 500L);
                }
                ObFontMainActivity.onMenuOptionHandled(obFontMainActivity3);
                break;
        }
    }
}
