/*
 * One click handler class serves several controls of a TemplateRenameSheet; the action number
 * fixed at construction picks what a click does: clear the text, ask for storage permission, show
 * progress and reload images, dismiss the sheet, or post a delayed task.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int action;
    public final TemplateRenameSheet host;

    public ViewActionClickListener(TemplateRenameSheet sheet, int index) {
        this.action = index;
        this.host = sheet;
    }

    @Override
    public final void onClick(View view) {
        TextView editText;
        TemplateRenameSheet sheet;

        // Actions 0 to 3 have their own cases; any other value falls to the delayed task in
        // default.
        switch (this.action) {
            case 0:
                editText = this.host.editText;
                if (editText != null) {
                    editText.setText("");
                }
                break;
            case 1:
                sheet = this.host;
                // Permission is only requested when btnImportPhotoCard exists.
                if (sheet.btnImportPhotoCard != null) {
                    sheet.requestStoragePermission();
                }
                break;
            case 2:
                sheet = this.host;
                View progressBar = sheet.errorProgressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                // Runs even when no progress bar exists, with null as the argument.
                sheet.populateImageList(null);
                break;
            case 3:
                TemplateRenameSheet.dismissSheet(this.host);
                break;
            default:
                sheet = this.host;
                editText = sheet.editText;
                if (editText != null) {
                    // The task is created with the sheet and the value 1, and runs after 500 ms
                    // through the text view's message queue.
                    editText.postDelayed(new TemplateRenameTask(sheet, 1), 500L);
                }
        }

    }
}
