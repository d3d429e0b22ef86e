/*
 * Serves a page editor in two roles, selected partly by a type code. As a dismiss task it unlocks
 * the editor and, for types 0 and 1, saves a flag that the auto-date tooltip was shown. It then
 * shows the editor tooltip if none is held. As an activity-result callback it reads a
 * document-scanner result and hands any scanned pages to the editor.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import java.util.List;

public final class EditorEventHandler implements DismissTask, ActivityResultCallback {

    public final PageFragment editor;

    public final int type;

    public EditorEventHandler(PageFragment pageFragment, int i) {
        this.type = i;
        this.editor = pageFragment;
    }

    @Override
    public void execute() {
        switch (this.type) {
            // Types 0 and 1 run identical steps: unlock, persist the flag, then offer the next
            // tooltip.
            case 0:
                PageFragment pageFragment2 = this.editor;
                pageFragment2.isLocked = false;
                // apply returns at once and writes the flag in the background, so the tooltip
                // below does not wait on storage.
                AppPreferences appPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_show_auto_date_tooltip", true);
                ((SharedPreferences.Editor) appPreferences.editor).apply();
                // A tooltip is shown only when none is already held, so a repeated dismiss does
                // not stack a second one.
                if (pageFragment2.tooltip == null) {
                    pageFragment2.showEditorTooltip();
                    return;
                }
                return;
            case 1:
                PageFragment pageFragment = this.editor;
                pageFragment.isLocked = false;
                AppPreferences appPreferences2 = AppPreferences.getInstance();
                ((SharedPreferences.Editor) appPreferences2.editor).putBoolean("is_show_auto_date_tooltip", true);
                ((SharedPreferences.Editor) appPreferences2.editor).apply();
                if (pageFragment.tooltip == null) {
                    pageFragment.showEditorTooltip();
                    return;
                }
                return;
            // Any other type unlocks and shows the tooltip but leaves the saved flag untouched.
            default:
                PageFragment pageFragment3 = this.editor;
                pageFragment3.isLocked = false;
                if (pageFragment3.tooltip == null) {
                    pageFragment3.showEditorTooltip();
                    return;
                }
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        float scale = PageFragment.canvasDensity;
        PageFragment pageFragment = this.editor;
        // Only the -1 result code goes on; any other code, a null intent or a null result adds
        // nothing.
        if (activityResult.getResultCode() == -1) {
            GmsDocumentScanningResult result = null;
            Intent data = activityResult.getData();
            if (data != null) {
                result = GmsDocumentScanningResult.fromActivityResultIntent(data);
            }
            if (result != null) {
                List documents = result.getPages();
                // Pages are inserted starting at index 0, and only when the scan returned at least
                // one.
                if (documents != null && !documents.isEmpty() && !documents.isEmpty()) {
                    pageFragment.addScannedPages(0, documents);
                }
            }
        }
    }

    /** The balloon's dismiss step: the same tooltip hand-over as {@link #execute()}. */
    @Override
    public void onDismiss() {
        execute();
    }
}
