/*
 * Routes a settings fragment's callbacks by a numeric action id: one class serves as click
 * listener, dialog-button listener and activity-result callback, and each callback switches on
 * actionType. A click either opens subscription sheets (0) or starts a .planwiz import, which may
 * first show an alert. A positive dialog button opens system notification settings (1) or this
 * app's details page (other ids) through the fragment's launchers. Activity results then decide
 * whether to open calendar sync or import the picked file. All state it touches lives on the
 * owning fragment: its activity, launchers, pendingDialogRef and pendingFlag.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResult;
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

public final class FragmentActionHandler implements ClickListener2, DialogClickListener2, DialogResultListener, ActivityResultCallback {
    /**
     * Picks the branch in every callback; each method only distinguishes the ids it has cases for,
     * and any other id falls to its default branch.
     */
    public final int actionType;
    public final SettingFragment owner;

    public FragmentActionHandler(SettingFragment settingFragment, int handlerId) {
        actionType = handlerId;
        owner = settingFragment;
    }

    @Override
    public final void onResult(DialogInterface dialog, int buttonId) {
        int actionType2 = actionType;
        SettingFragment owner2 = owner;
        switch (actionType2) {
            case 1:
                if (buttonId != -2) {
                    if (buttonId == -1) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        // Settings are opened only while the host activity is alive and the
                        // fragment is added; otherwise the tap ends after the dialog is cancelled.
                        if (AppUtils2.isContextAlive(owner2.activity) && owner2.isAdded() && AppUtils2.isContextAlive(owner2.activity) && owner2.isAdded()) {
                            Intent intent = new Intent();
                            // The package name is put under both the app_package and
                            // android.provider.extra.APP_PACKAGE keys, together with the app uid.
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", owner2.getString(R.string.app_package_name));
                            intent.putExtra("app_uid", owner2.activity.getApplicationInfo().uid);
                            intent.putExtra("android.provider.extra.APP_PACKAGE", owner2.getString(R.string.app_package_name));
                            // The result returns through whatever callback the fragment registered
                            // on importFileLauncher.
                            owner2.importFileLauncher.launch(intent, null);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (dialog != null) {
                    dialog.cancel();
                    return;
                } else {
                    return;
                }
            default:
                // Every other id, including the 8 given to the calendar-permission message dialog,
                // opens this app's details page in system settings.
                if (buttonId != -2) {
                    if (buttonId == -1) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        if (AppUtils2.isContextAlive(owner2.activity) && owner2.isAdded() && AppUtils2.isContextAlive(owner2.activity) && owner2.isAdded()) {
                            Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // A package: URI built from this app's package name addresses its own
                            // details screen.
                            intent2.setData(Uri.fromParts("package", owner2.activity.getPackageName(), null));
                            owner2.exportFileLauncher.launch(intent2, null);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (dialog != null) {
                    dialog.cancel();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // unnamed.ClickListener2
    public final void onClick() {
        int actionType2 = actionType;
        SettingFragment owner2 = owner;
        switch (actionType2) {
            case 0:
                FragmentActivity activity = owner2.getActivity();
                // Requires a live activity, an attached fragment and a non-null getActivity(); the
                // owner's activity field is then cast to FragmentActivity.
                if (AppUtils2.isContextAlive(owner2.activity) && owner2.isAdded() && activity != null) {
                    Bundle bundle = BundleFactory.createBundle("come_from", "sidemenu");
                    // With billing enabled the sheet opens in manage mode and may show the current
                    // plan; without billing a plain sheet is shown with no callback.
                    if (AppPreferences.getInstance().isBillingEnabled()) {
                        bundle.putBoolean("manage_sub", true);
                        BottomSheetManager sheetManager = BottomSheetManager.getInstance();
                        FragmentActivity hostActivity = (FragmentActivity) owner2.activity;
                        if (AppUtils2.isContextAlive(hostActivity)) {
                            SubscriptionPlans plans = SubscriptionPlans.getInstance();
                            if (AppPreferences.getInstance().isBillingEnabled()) {
                                String productId = PurchaseBottomSheet.getPurchasedProductId();
                                // An already purchased plan opens its own sheet instead of the plan list
                                if (!productId.isEmpty() && (productId.equals(plans.firstPlanId) || productId.equals(plans.secondPlanId) || productId.equals(plans.thirdPlanId) || productId.equals(plans.fourthPlanId))) {
                                    sheetManager.showCurrentPlanSheet(hostActivity, bundle, null);
                                    return;
                                }
                            }
                            // Reached when the purchased id is empty or matches none of the four
                            // plan ids.
                            sheetManager.showPlanListSheet(hostActivity, bundle, null);
                        }
                        return;
                    } else {
                        BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) owner2.activity, bundle);
                        return;
                    }
                }
                return;
            default:
                // The FilePicker is created on the first click and cached on the fragment, so
                // later clicks reuse it.
                if (owner2.pendingDialogRef == null) {
                    owner2.pendingDialogRef = new FilePicker(owner2.activity);
                }
                // When this check passes, an explanatory alert is shown instead of the picker, and
                // its button is handled by a CalendarPermissionAction with id 1.
                if (AppUtils2.isEligibleForReview(owner2.pendingDialogRef)) {
                    if (AppUtils2.isActivityAlive(owner2.getActivity())) {
                        ViewUtils.showAlertDialog(owner2.getActivity(), owner2.getActivity().getString(R.string.import_alert_title), owner2.getActivity().getString(R.string.import_alert_subtitle), owner2.getActivity().getString(R.string.import_alert_btn), false, new CalendarPermissionAction(owner2, 1));
                        return;
                    }
                    return;
                }
                try {
                    // Passes the two MIME types as launcher input; a failure to launch is caught
                    // and reported with a toast instead of propagating.
                    owner2.notificationLauncher.launch(new String[]{"application/planwiz", "application/octet-stream"}, null);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (AppUtils2.isContextAlive(owner2.activity) && owner2.isAdded()) {
                        AppUtils2.showErrorToast(owner2.activity, "Error opening file picker");
                        return;
                    }
                    return;
                }
        }
    }

    @Override // unnamed.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result object's type depends on the id: a permission map for 3, a Uri for 6, and an
        // ActivityResult for 4, 5 and the default; any other pairing fails the cast.
        int actionType2 = actionType;
        SettingFragment owner2 = owner;
        switch (actionType2) {
            case 3:
                Map<String, Boolean> permissions = (Map) obj;
                // Boolean.TRUE.equals treats a missing READ_CALENDAR entry the same as a denial.
                if (Boolean.TRUE.equals(permissions.get("android.permission.READ_CALENDAR"))) {
                    owner2.openCalendarSync();
                    return;
                }
                // On denial, a message dialog is built whose buttons go to a new handler with id
                // 8, so its positive button reaches onResult's default branch and the app details
                // page.
                MessageDialogFragment newInstance = MessageDialogFragment.newInstance(owner2.getString(R.string.notification_alert), owner2.getString(R.string.calendar_setting_description), owner2.getString(R.string.notification_setting), owner2.getString(R.string.notification_cancel));
                newInstance.listener = new FragmentActionHandler(owner2, 8);
                if (AppUtils2.isContextAlive(owner2.activity)) {
                    // The dialog is created by calling onCreateDialog directly and shown as a
                    // plain Dialog, not through a fragment transaction; a null dialog is skipped.
                    Dialog onCreateDialog = newInstance.onCreateDialog(owner2.activity);
                    if (onCreateDialog != null) {
                        onCreateDialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ActivityResult activityResultData = (ActivityResult) obj;
                Activity activity = owner2.activity;
                NotificationHelper notificationHelper = new NotificationHelper(activity);
                // The current notifications-enabled state is saved to preferences first, then sync
                // opens only if notifications are now enabled.
                AppPreferences.getInstance().setOpenNotification(notificationHelper.manager.areNotificationsEnabled());
                if (notificationHelper.manager.areNotificationsEnabled()) {
                    owner2.openCalendarSync();
                    return;
                }
                return;
            case 5:
                ActivityResult activityResultData2 = (ActivityResult) obj;
                // After returning from settings, sync opens only if READ_CALENDAR is now granted
                // (0 is PackageManager.PERMISSION_GRANTED).
                if (ContextCompat.checkSelfPermission(owner2.activity, "android.permission.READ_CALENDAR") == 0) {
                    owner2.openCalendarSync();
                    return;
                }
                return;
            case 6:
                Uri uri = (Uri) obj;
                // A null Uri means nothing was picked, and nothing happens.
                if (uri != null) {
                    uri.toString();
                    // Import proceeds only when the host is the business card main activity and
                    // that activity is still alive.
                    if (owner2.getActivity() instanceof PW_BusinessCardMainActivity) {
                        PW_BusinessCardMainActivity activity2 = (PW_BusinessCardMainActivity) owner2.getActivity();
                        if (AppUtils2.isActivityAlive(activity2)) {
                            uri.toString();
                            Context context = owner2.activity;
                            String tag = FileNameUtils.TAG;
                            String fileName = null;
                            try {
                                if (AppUtils2.isContextAlive(context)) {
                                    // Prefer the provider's display name, fall back to the last path segment
                                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                                    if (cursor != null) {
                                        try {
                                            if (cursor.moveToFirst()) {
                                                // The null projection returns all columns, and the
                                                // display name is read only if that column exists on
                                                // the first row.
                                                int columnIndex = cursor.getColumnIndex("_display_name");
                                                if (columnIndex >= 0) {
                                                    fileName = cursor.getString(columnIndex);
                                                }
                                            }
                                        } finally {
                                            cursor.close();
                                        }
                                    }
                                    if (fileName == null) {
                                        fileName = uri.getLastPathSegment();
                                    }
                                }
                            } catch (Exception e) {
                                // A failing query still falls back to the last path segment, so a
                                // Uri ending in /notes.planwiz yields notes.planwiz.
                                e.getMessage();
                                if (fileName == null) {
                                    fileName = uri.getLastPathSegment();
                                }
                            }
                            // The check is case-sensitive, so notes.PLANWIZ or a null name (for
                            // example, when the context was not alive) leads to the error toast.
                            if (fileName != null && fileName.endsWith(".planwiz")) {
                                // Import callbacks are an ActionHandler with id 7 and a
                                // SwitchingFunction3 with id 10, both bound to this fragment.
                                DesignImportUtils.importDesign(owner2.activity, uri, new ActionHandler(7, owner2, activity2), new SwitchingFunction3(owner2, 10));
                                return;
                            }
                            if (AppUtils2.isContextAlive(owner2.activity) && owner2.isAdded()) {
                                AppUtils2.showErrorToast(owner2.activity, "Please select a valid .planwiz file");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult activityResultData3 = (ActivityResult) obj;
                // The default action ignores the ActivityResult payload and opens sync only when
                // the fragment's pendingFlag is set.
                if (owner2.pendingFlag) {
                    owner2.openCalendarSync();
                    return;
                }
                return;
        }
    }
}
