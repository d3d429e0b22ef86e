/*
 * Handles HomePresenter's permission, settings, subscription and import flows through one listener
 * class whose kind picks the behaviour inside each of its three callbacks. Dialog buttons send the
 * user to notification settings or to the app-details page. Activity results re-check calendar
 * permission or notification state, or import a picked .planwiz file. Clicks open the subscription
 * screens or the file picker. Kinds chain: a denied calendar request shows a dialog whose listener
 * is kind 8, which onDialogButton treats as app-details settings.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.Map;

public final class PermissionClickListener
        implements DialogClickListener, ActionListener2, ActivityResultHandler {

    /**
     * Kinds handled here: 0 and others in onClick, 1 and others in onDialogButton, 3 to 6 and
     * others in onActivityResult; a kind not listed for a callback falls to that callback's
     * default branch.
     */
    public final int kind;
    public final HomePresenter host;

    public PermissionClickListener(HomePresenter presenter, int i) {
        this.kind = i;
        this.host = presenter;
    }

    /**
     * i is the pressed button: -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
     * Negative just cancels the dialog; positive cancels it and then opens settings; any other
     * value, such as the neutral button, does nothing.
     */
    @Override
    public void onDialogButton(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        HomePresenter homePresenter = this.host;
        switch (i2) {
            case 1:
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        // When the activity is no longer valid or the presenter is detached,
                        // nothing is launched; the dialog is already cancelled by then.
                        if (AppUtils.isContextValid(homePresenter.activity) && homePresenter.isAdded() && AppUtils.isContextValid(homePresenter.activity) && homePresenter.isAdded()) {
                            Intent intent = new Intent();
                            // The package goes in under both the older app_package and app_uid
                            // extras and EXTRA_APP_PACKAGE, so the notification settings screen
                            // can find the app on older and newer Android releases.
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", homePresenter.getString(R.string.app_package_name));
                            intent.putExtra("app_uid", homePresenter.activity.getApplicationInfo().uid);
                            intent.putExtra("android.provider.extra.APP_PACKAGE", homePresenter.getString(R.string.app_package_name));
                            homePresenter.settingsLauncher.launch(intent, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                }
                return;

            // Every kind other than 1, including the kind 8 created in onActivityResult, opens
            // this app's details page, where permissions can be granted by hand.
            default:
                if (i != -2) {
                    if (i == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        if (AppUtils.isContextValid(homePresenter.activity) && homePresenter.isAdded() && AppUtils.isContextValid(homePresenter.activity) && homePresenter.isAdded()) {
                            Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // This branch takes the package name from the activity, while kind 1
                            // uses the app_package_name string resource.
                            intent2.setData(Uri.fromParts("package", homePresenter.activity.getPackageName(), null));
                            homePresenter.appSettingsLauncher.launch(intent2, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                    return;
                }
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.kind;
        HomePresenter homePresenter = this.host;
        switch (i) {

            case 3:
                Map map = (Map) obj;

                // Only READ_CALENDAR decides; a missing entry counts as denied because
                // Boolean.TRUE.equals(null) is false.
                if (Boolean.TRUE.equals(map.get("android.permission.READ_CALENDAR"))) {
                    homePresenter.onPermissionGranted();
                } else {
                    // On denial the user is offered settings rather than a second request, through
                    // a dialog whose listener is kind 8.
                    AlertDialogFragment alertFragment = AlertDialogFragment.newOkCancelDialog(
                            homePresenter.getString(R.string.notification_alert),
                            homePresenter.getString(R.string.calendar_setting_description),
                            homePresenter.getString(R.string.notification_setting),
                            homePresenter.getString(R.string.notification_cancel));
                    alertFragment.listener = new PermissionClickListener(homePresenter, 8);
                    if (AppUtils.isContextValid(homePresenter.activity)) {
                        // The dialog is built through onCreateDialog and shown directly, not added
                        // as a fragment, and only while the activity is valid.
                        Dialog onCreateDialog = alertFragment.onCreateDialog(homePresenter.activity);
                        if (onCreateDialog != null) onCreateDialog.show();
                    }
                }
                return;

            case 4:
                Activity activity4 = homePresenter.activity;
                NotificationHelper notificationHelper2 = new NotificationHelper(activity4);
                // The preference records the current state whether or not notifications were
                // turned on; onPermissionGranted runs only if they were.
                AppPreferences.getInstance().setOpenNotification(notificationHelper2.manager.areNotificationsEnabled());
                if (notificationHelper2.manager.areNotificationsEnabled()) {
                    homePresenter.onPermissionGranted();
                    return;
                }
                return;

            case 5:
                // 0 is PackageManager.PERMISSION_GRANTED; any other result leaves the screen as it
                // is.
                if (ColorResources.checkSelfPermission(homePresenter.activity, "android.permission.READ_CALENDAR") == 0) {
                    homePresenter.onPermissionGranted();
                    return;
                }
                return;

            case 6:
                Uri uri = (Uri) obj;
                // A null Uri means nothing was picked, and the method returns quietly.
                if (uri == null) {
                    return;
                } else {
                    uri.toString();
                }
                // Import needs the host to be a valid PW_BusinessCardMainActivity, which is passed
                // on to the import callback; otherwise the Uri is dropped.
                if (!(homePresenter.getActivity() instanceof PW_BusinessCardMainActivity)) {
                    return;
                }
                PW_BusinessCardMainActivity businessCardActivity =
                        (PW_BusinessCardMainActivity) homePresenter.getActivity();
                if (!AppUtils.isActivityValid(businessCardActivity)) {
                    return;
                }
                uri.toString();
                Context context = homePresenter.activity;
                String tag = FileUtils.TAG;
                // The name comes from the "_display_name" column, falling back to the last path
                // segment, also when the query throws. It stays null if the context is invalid, and that
                // leads to the toast below.
                String displayName = null;
                try {
                    if (AppUtils.isContextValid(context)) {
                        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                        // The cursor is closed on both the normal and the throwing path; a failure
                        // while closing is attached as suppressed, and the first failure is
                        // rethrown, to be caught below if it is an Exception.
                        try {
                            if (cursor != null && cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("_display_name");
                                if (columnIndex >= 0) displayName = cursor.getString(columnIndex);
                            }
                            if (cursor != null) cursor.close();
                            if (displayName == null) displayName = uri.getLastPathSegment();
                        } catch (Throwable th) {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    if (displayName == null) displayName = uri.getLastPathSegment();
                }
                // The suffix test is case-sensitive, so "a.planwiz" is imported, while "a.PLANWIZ"
                // or a name without an extension gets the toast.
                if (displayName != null && displayName.endsWith(".planwiz")) {
                    ImportCallback importCallback = new ImportCallback(8, homePresenter, businessCardActivity);
                    ErrorCallback4 errorCallback4 = new ErrorCallback4(homePresenter, 12);
                    Helpers.importPlanwizFile(
                            homePresenter.activity,
                            uri,
                            importCallback,
                            errorCallback4
                    );
                    return;
                }
                if (AppUtils.isContextValid(homePresenter.activity) && homePresenter.isAdded()) {
                    AppUtils.showToast(homePresenter.activity, "Please select a valid .planwiz file");
                }
                return;

            default:
                // Kinds not listed above ignore obj and re-run onPermissionGranted only when the
                // presenter has set needsRefresh.
                if (homePresenter.needsRefresh) {
                    homePresenter.onPermissionGranted();
                    return;
                }
                return;
        }
    }

    @Override
    public void onClick() {
        int i = this.kind;
        HomePresenter homePresenter = this.host;
        switch (i) {
            // Kind 0 opens the subscription flow from the side menu, with come_from=sidemenu in
            // the bundle.
            case 0:
                FragmentActivity activity = homePresenter.getActivity();
                if (!AppUtils.isContextValid(homePresenter.activity) || !homePresenter.isAdded() || activity == null) {
                    return;
                }
                Bundle bundleOf = BundleUtils.of("come_from", "sidemenu");
                // With billing supported the bundle asks for subscription management: a first
                // purchase matching any of the four SKUs goes to trackPurchase, and anything else,
                // including an empty id, goes to showManage. Without billing support the plain pro
                // screen opens.
                if (AppPreferences.getInstance().isBillingSupported()) {
                    bundleOf.putBoolean("manage_sub", true);
                    ProManager ui = ProManager.getInstance();
                    FragmentActivity activity2 = (FragmentActivity) homePresenter.activity;
                    if (AppUtils.isContextValid(activity2)) {
                        BillingManager billingManager = BillingManager.getInstance();
                        if (AppPreferences.getInstance().isBillingSupported()) {
                            String firstPurchasedId = AppPreferences.getInstance().getFirstPurchasedId();
                            if (!firstPurchasedId.isEmpty() && (firstPurchasedId.equals(billingManager.primarySku) || firstPurchasedId.equals(billingManager.secondarySku) || firstPurchasedId.equals(billingManager.tertiarySku) || firstPurchasedId.equals(billingManager.quaternarySku))) {
                                ui.trackPurchase(activity2, bundleOf, null);
                                return;
                            }
                        }
                        ui.showManage(activity2, bundleOf, null);
                        return;
                    }
                    return;
                }
                ProManager ui2 = ProManager.getInstance();
                ui2.showPro((FragmentActivity) homePresenter.activity, bundleOf);
                return;

            // Other kinds start an import. The file picker is created once and kept on the
            // presenter, and when needsImportWarning holds, the user sees an alert handled by
            // ImportClickListener kind 1 instead of the picker.
            default:
                if (homePresenter.filePicker == null) {
                    homePresenter.filePicker = new FilePicker(homePresenter.activity);
                }
                if (AppUtils.needsImportWarning(homePresenter.filePicker)) {
                    if (AppUtils.isActivityValid(homePresenter.getActivity())) {
                        ViewUtils.showAlertDialog(homePresenter.getActivity(), homePresenter.getActivity().getString(R.string.import_alert_title), homePresenter.getActivity().getString(R.string.import_alert_subtitle), homePresenter.getActivity().getString(R.string.import_alert_btn), false, new ImportClickListener(homePresenter, 1));
                        return;
                    }
                    return;
                }
                try {
                    // The picker shows files of either type; the .planwiz name check in kind 6
                    // rejects other files after they are picked.
                    String[] mimeTypes = {"application/planwiz", "application/octet-stream"};
                    homePresenter.fileLauncher.launch(mimeTypes, null);
                    return;
                } catch (Throwable th) {
                    // A failure to launch is logged, and a toast is shown only while the presenter
                    // is attached.
                    th.printStackTrace();
                    if (AppUtils.isContextValid(homePresenter.activity) && homePresenter.isAdded()) {
                        AppUtils.showToast(homePresenter.activity, "Error opening file picker");
                        return;
                    }
                    return;
                }
        }
    }
}
