/*
 * Singleton that checks for an app update through the Play Core AppUpdateManager and can show an
 * indefinite INSTALL snackbar. startUpdateCheck compares storedVersion with immediateVersion and
 * flexibleVersion and records the chosen mode in installStatus. Mode 1 requests update info for
 * the immediate path. Mode 0 registers the shared install-state listener and then requests info
 * for the flexible path. Mode -1 means no request. The success listeners and the snackbar's
 * ClickHandler all receive this same instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.ui.activity.PW_BusinessCardMainActivity;

public final class InAppUpdateHelper {
    public static InAppUpdateHelper instance;
    public PW_BusinessCardMainActivity activity;
    public AppUpdateManager appUpdateManager;
    /**
     * -1 means no update, 1 the immediate path and 0 the flexible path; in this class it is
     * written only by getInstance and startUpdateCheck.
     */
    public int installStatus;
    /**
     * All three versions start at 0, so with the defaults startUpdateCheck sees 0 < 0 false and 0
     * >= 0 true, records -1 and never queries Play.
     */
    public int storedVersion;
    public int immediateVersion;
    public int flexibleVersion;
    public String statusMessage;
    public PW_BusinessCardMainActivity hostActivity;
    public InstallStateListener updateListener;

    // lazily creates the shared instance
    public static InAppUpdateHelper getInstance() {
        if (instance == null) {
            instance = new InAppUpdateHelper();
            instance.installStatus = -1;
            instance.storedVersion = 0;
            instance.immediateVersion = 0;
            instance.flexibleVersion = 0;
            // Default snackbar text; showInstallSnackbar shows whatever statusMessage holds when
            // it is called.
            instance.statusMessage = "Ready to Install";
            instance.updateListener = new InstallStateListener(instance);
            return instance;
        }
        return instance;
    }
    // true unless the context is a destroyed or finishing activity
    public static boolean canShowUi(Context context) {
        // A null context cannot show UI, and any context that is not an Activity is assumed to be
        // able to.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return (activity.isDestroyed() || activity.isFinishing()) ? false : true;
        }
        return true;
    }
    // method to show snackbar
    public final void showInstallSnackbar() {
        PW_BusinessCardMainActivity localActivity = this.activity;
        // Reads this.activity, which only startUpdateCheck sets, so it must run first. Each step
        // down to the decor view is checked, and nothing is shown if any is missing.
        if (canShowUi(localActivity) && this.activity.getWindow() != null && this.activity.getWindow().getDecorView() != null) {
            Snackbar make = Snackbar.make(
                    this.activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    this.statusMessage,
                    Snackbar.LENGTH_INDEFINITE
            );
            // ClickHandler gets this helper and code 4 to act on when INSTALL is tapped.
            make.setAction("INSTALL", new ClickHandler(this, 4));
            make.setTextColor(this.activity.getResources().getColor(InAppUpdateColors.obInAppUpdateSnackMsgTxtColor));
            make.setActionTextColor(this.activity.getResources().getColor(InAppUpdateColors.obInAppUpdateSnackActionTxtColor));
            make.getView().setBackgroundColor(this.activity.getResources().getColor(InAppUpdateColors.obInAppUpdateSnackBgColor));
            make.show();
        }
    }
    // method to start update check
    public final void startUpdateCheck(PW_BusinessCardMainActivity mainActivity) {
        this.activity = mainActivity;
        if (!canShowUi(mainActivity)) {
            return;
        }
        // A fresh manager is created on every call, replacing the one kept from an earlier call.
        this.appUpdateManager = AppUpdateManagerFactory.create(this.activity);
        int i = this.storedVersion;
        // Example: stored 3 and immediate 5 takes the immediate path; stored 3, immediate 2 and
        // flexible 4 takes the flexible path; stored 4 and flexible 4 needs no update.
        if (i < this.immediateVersion) {
            this.installStatus = 1;
            if (this.appUpdateManager == null || !canShowUi(this.activity)) {
                return;
            }
            this.appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(new AppUpdateSuccessListener(this, 2));
        } else if (i >= this.flexibleVersion) {
            this.installStatus = -1;
        } else if (this.appUpdateManager != null && this.updateListener != null) {
            // The listener is registered before update info is requested, so it is already in
            // place for state changes from the flexible flow.
            this.appUpdateManager.registerListener(this.updateListener);
            this.installStatus = 0;
            if (this.appUpdateManager == null || !canShowUi(this.activity)) {
                return;
            }
            this.appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(new AppUpdateSuccessListener(this, 3));
        }
    }

    /** Stops the install-state updates registered by startUpdateCheck (the activity is going away). */
    public final void unregisterListener() {
        if (this.appUpdateManager != null && this.updateListener != null) {
            this.appUpdateManager.unregisterListener(this.updateListener);
        }
    }
}
