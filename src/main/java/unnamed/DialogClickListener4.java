/*
 * Handles clicks on the editor fragment's dialogs, with the action code given at construction
 * choosing the behavior. Code 0 dismisses the dialog and opens the pro screen with an analytics
 * bundle built from the fragment's design fields. Code 1 locks the template and shows the co-plan
 * dialog, and 2 and 4 dismiss and refresh the editor. Code 3 and every other code register an
 * activity lifecycle callback and open a system settings screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class DialogClickListener4 implements View.OnClickListener {
    public final int action;
    public final PlannerEditorFragment fragment;
    public final Dialog dialog;

    public DialogClickListener4(PlannerEditorFragment fragment, Dialog dialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Codes above 4 and negative codes all fall to the default branch, which opens
        // notification settings.
        switch (action) {
            case 0:
                // Dismissal happens before the context check, so the dialog closes even when the
                // activity is gone and nothing else is opened.
                dialog.dismiss();
                FragmentActivity activity = fragment.getActivity();
                if (AppUtils2.isContextAlive(activity)) {
                    Bundle bundle = new Bundle();
                    int isCyo = fragment.isCyo2 ? 1 : 0;
                    bundle.putInt("is_cyo", isCyo);
                    // is_from prefers a non-empty sourceFrom, falls back to deeplink when the
                    // session was opened from a deeplink, and is left out otherwise.
                    if (fragment.sourceFrom != null && !fragment.sourceFrom.isEmpty()) {
                        bundle.putString("is_from", fragment.sourceFrom);
                    } else if (AppSession.getInstance().openedFromDeeplink) {
                        bundle.putString("is_from", "deeplink");
                    }
                    // Each optional string is added only when non-null and non-empty; an empty
                    // value leaves the key absent rather than present and blank.
                    if (fragment.templateId != null && !fragment.templateId.isEmpty()) {
                        bundle.putString("template_id", fragment.templateId);
                    }
                    if (fragment.categoryName != null && !fragment.categoryName.isEmpty()) {
                        bundle.putString("category_name", fragment.categoryName);
                    }
                    if (fragment.isProFlag != null && !fragment.isProFlag.isEmpty()) {
                        bundle.putString("is_pro", fragment.isProFlag);
                    }
                    if (fragment.templateType != null && !fragment.templateType.isEmpty()) {
                        bundle.putString("template_type", fragment.templateType);
                    }
                    if (fragment.searchText != null && !fragment.searchText.isEmpty()) {
                        bundle.putString("search_text", fragment.searchText);
                    }
                    // The template name is sent only when isCyo2 is false.
                    if (isCyo == 0 && fragment.templateName != null && !fragment.templateName.isEmpty()) {
                        bundle.putString("template_name", fragment.templateName);
                    }
                    if (fragment.pageSize != null && !fragment.pageSize.isEmpty()) {
                        bundle.putString("page_size", fragment.pageSize);
                    }
                    if (fragment.pageLayout != null && !fragment.pageLayout.isEmpty()) {
                        bundle.putString("page_layout", fragment.pageLayout);
                    }
                    // A colour of 0 counts as unset and is omitted; any other value is formatted
                    // by toHexColor.
                    if (fragment.pageColor != 0) {
                        bundle.putString("page_color", AppUtils2.toHexColor(fragment.pageColor));
                    }
                    if (fragment.pageType != null && !fragment.pageType.isEmpty()) {
                        bundle.putString("page_type", fragment.pageType);
                    }
                    if (fragment.designName != null && !fragment.designName.isEmpty()) {
                        bundle.putString("name", fragment.designName);
                    }
                    // come_from is added unconditionally, unlike the fields above.
                    bundle.putString("come_from", "editor_back");
                    ProManager.getInstance().openProScreen(activity, bundle);
                }
                return;
            case 1:
                // Only this branch null-checks the dialog; the lock flag is set and the co-plan
                // dialog shown whether or not a dialog existed.
                if (dialog != null) {
                    fragment.getClass();
                    dialog.dismiss();
                }
                fragment.isTemplateLocked = true;
                fragment.showCoPlanDialog(true);
                return;
            case 2:
                fragment.getClass();
                // Dismissing only when showing keeps a repeated click from dismissing an already
                // closed dialog before the refresh.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                fragment.refreshEditorView();
                return;
            case 3:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Nothing below runs when the fragment's activity is no longer alive.
                if (AppUtils2.isContextAlive(fragment.activity)) {
                    if (fragment.activity.getApplication() != null) {
                        // The lifecycle callback is registered before the SDK check, so on API
                        // levels below 31 it is registered even though no settings screen is
                        // launched.
                        fragment.activity.getApplication().registerActivityLifecycleCallbacks(new ActivityUnregisterCallback(fragment, 0));
                    }
                    // The exact-alarm settings action exists from API 31; the package URI points
                    // the screen at this app's own entry.
                    if (Build.VERSION.SDK_INT >= 31) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                            intent.setData(Uri.parse("package:" + fragment.activity.getPackageName()));
                            fragment.activity.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            return;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 4:
                fragment.getClass();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                fragment.refreshEditorView();
                return;
            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (AppUtils2.isContextAlive(fragment.activity)) {
                    if (fragment.activity.getApplication() != null) {
                        // Registered with code 1, where the alarm branch uses 0.
                        fragment.activity.getApplication().registerActivityLifecycleCallbacks(new ActivityUnregisterCallback(fragment, 1));
                    }
                    try {
                        Intent intent2 = new Intent();
                        intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        // The package name and the app's uid are passed under several extra keys
                        // so different platform versions can read them. Start failures are printed
                        // and ignored.
                        intent2.putExtra("app_package", fragment.activity.getPackageName());
                        intent2.putExtra("app_uid", fragment.activity.getApplicationInfo().uid);
                        intent2.putExtra("android.provider.extra.APP_PACKAGE", fragment.activity.getPackageName());
                        fragment.activity.startActivity(intent2);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
