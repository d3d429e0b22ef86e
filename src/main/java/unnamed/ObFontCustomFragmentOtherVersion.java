package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.planner.journal.R;

import java.util.ArrayList;

/**
 * Two roles of ObFontCustomFragment moved here unchanged. showParentMessage shows its messages
 * only through a FontBrowserFragment parent (another version's font browser, which stays out; in
 * the running picker the tab sits in ObFontMainActivity's pager with no parent), and only the
 * font-copy job in ActionTask2Copies calls it. onActivityResult imports the picked font files:
 * it needs the file picker library's import task (FileImportTask) and chosen-file fields, which are
 * not served, and the callback chain after it (CacheHelper kind 27, ActionRunnable6 kind 8,
 * ActionTask2 jobs 17 and 18, in their companions) is lost too, so a pick is not imported. The
 * methods sit in a nested class of the fragment's name, so they still parse. This file stays on
 * left-out.txt.
 */
final class ObFontCustomFragmentOtherVersion {
    static class ObFontCustomFragment extends BaseProgressFragment2 {
        public FilePicker filePicker;

    /**
     * Does nothing unless the parent is a FontBrowserFragment; any exception, including a missing
     * resource, is swallowed.
     */
    public final void showParentMessage(int msgId) {
        try {
            if (getParentFragment() instanceof FontBrowserFragment) {
                FontBrowserFragment parent = ((FontBrowserFragment) getParentFragment());
                parent.showToast(getString(msgId));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for this picker's request code start the import; anything else just
        // hides the progress bar.
        if (requestCode == 7555 && resultCode == Activity.RESULT_OK) {
            try {
                if (ViewUtils.isActivityAlive(hostActivity)) {
                    // Reuses one dialog across results; a dialog already showing is left as is.
                    if (progressDialog == null) {
                        ObFontConfigManager configManager = ObFontConfigManager.getInstance();
                        if (configManager.initialized) {
                            progressDialog = new ProgressDialog(hostActivity, R.style.ObFontRoundedProgressDialog);
                        } else {
                            progressDialog = new ProgressDialog(hostActivity);
                        }
                        ((ProgressDialog) progressDialog).setMessage(getString(StringResources.ob_font_please_wait));
                        ((ProgressDialog) progressDialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        ((ProgressDialog) progressDialog).setIndeterminate(true);
                        ((ProgressDialog) progressDialog).setCancelable(false);
                        progressDialog.show();
                    } else if (!progressDialog.isShowing()) {
                        ((ProgressDialog) progressDialog).setMessage(getString(StringResources.ob_font_please_wait));
                        progressDialog.show();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // A separate progress dialog, if any, is reset and dismissed before the import starts.
            if (defaultProgressDialog != null) {
                defaultProgressDialog.setProgress(0);
                defaultProgressDialog.dismiss();
            }
            boolean importStarted = false;
            // A null picker means resources were released, so the result is dropped.
            if (filePicker != null) {

                ArrayList<String> imagesList = new ArrayList<>();
                if (data != null) {
                    // A single pick arrives as the data string; multiple picks come as ClipData.
                    // Only one of the two is read.
                    if (data.getDataString() != null) {
                        String fileString = data.getDataString();
                        imagesList.add(fileString);
                    } else if (data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            item.getUri().toString();
                            imagesList.add(item.getUri().toString());
                        }
                    }

                    // URIs under the "uris" extra are appended to whatever was read above, so the
                    // same URI may be listed twice.
                    if (data.hasExtra("uris")) {
                        ArrayList<Uri> uris = data.getParcelableArrayListExtra("uris");
                        for (int i = 0; i < uris.size(); i++) {
                            imagesList.add(uris.get(i).toString());
                        }

                    }

                    // Import runs only if the picker's activity is still valid; otherwise the
                    // selection is discarded without notice.
                    if (AssetUtil.isActivityValid(filePicker.getActivity())) {
                        Activity pickerActivity = filePicker.getActivity();
                        ArrayList<FileItem> fileItems = new ArrayList<>();
                        for (String uri : imagesList) {
                            FileItem fileItem = new FileItem();
                            fileItem.uri = uri;
                            fileItem.directory = Environment.DIRECTORY_DOCUMENTS;
                            fileItem.sourceType = "file";
                            fileItems.add(fileItem);
                        }
                        // The picker's maxSelection (200) is passed on so the task can apply the
                        // same limit.
                        FileImportTask task = new FileImportTask(pickerActivity, fileItems, filePicker.maxSelection);
                        task.callback = filePicker.callback;
                        task.start();
                        importStarted = true;
                    }
                }
            }
            if (!importStarted) {
                hideProgressBar_();
            }
        } else {
            hideProgressBar_();
        }
    }
    }
}
