package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * The OK card of the editor's "notifications are off" prompt (kind 5): the prompt closes and the
 * system's notification settings for the app open, as the reminder sheet's twin prompt does
 * (DialogClickListener3's continue card).
 */
public final class EditorDialogClickListener implements View.OnClickListener {
    public final PlannerEditorFragment editor;
    public final Dialog dialog;
    public final int kind;

    public EditorDialogClickListener(PlannerEditorFragment editor, Dialog dialog, int kind) {
        this.editor = editor;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!AppUtils2.isContextAlive(editor.hostActivity)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", editor.hostActivity.getPackageName());
            intent.putExtra("app_uid", editor.hostActivity.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", editor.hostActivity.getPackageName());
            editor.hostActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
