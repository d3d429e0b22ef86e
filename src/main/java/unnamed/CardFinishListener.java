package unnamed;

import android.os.Bundle;

import com.ui.activity.PW_FolderEditActivity;

/**
 * Handles one option of CreateNewDialogFragment. actionType 0 opens folder options, 1 imports a
 * PDF, 2 opens document source 2, and anything else opens source 1. The dialog is dismissed in
 * every case, even with no listener.
 */
public final class CardFinishListener implements com.skydoves.elasticviews.ElasticFinishListener {
  public final int actionType;
  public final CreateNewDialogFragment dialog;

  public CardFinishListener(CreateNewDialogFragment dialog, int actionType) {
    this.actionType = actionType;
    this.dialog = dialog;
  }

  /** Runs the option chosen, then dismisses the sheet. */
  public final void onClick() {
    int actionType = this.actionType;
    CreateNewDialogFragment dialog = this.dialog;
    switch (actionType) {
      case 0: {
        FolderOptionListener listener = dialog.listener;
        if (listener != null) {
          PW_FolderEditActivity activity = listener.activity;
          boolean loggingEnabled = PW_FolderEditActivity.loggingEnabled;
          // Any failure building or showing the options dialog is printed and swallowed, so the
          // dismiss below still runs.
          try {
            (activity.folderDialog = new FolderOptionsDialog()).setCancelable(true);
            FolderOptionsDialog folderDialog = activity.folderDialog;
            folderDialog.fromFolderEdit = true;
            folderDialog.currentFolder = activity.getCurrentFolder();
            activity.folderDialog.show(activity.getSupportFragmentManager(), "ob2");
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
        dialog.dismiss();
        break;
      }
      case 1: {
        FolderOptionListener listener = dialog.listener;
        if (listener != null) {
          PW_FolderEditActivity activity = listener.activity;
          Bundle bundle = new Bundle();
          bundle.putString("is_from", "folder_screen");
          AnalyticsManager.getInstance().logEvent(bundle, "import_pdf_option_click");
          // The analytics event is logged before launch. The picker only offers the PDF MIME type.
          activity.pdfPickerLauncher.launch(new String[]{"application/pdf"}, null);
        }
        dialog.dismiss();
        break;
      }
      case 2: {
        FolderOptionListener listener = dialog.listener;
        if (listener != null) {
          PW_FolderEditActivity.openDocumentSource(listener.activity, 2);
        }
        dialog.dismiss();
        break;
      }
      // Any actionType outside 0 to 2 lands here and uses source 1.
      default: {
        FolderOptionListener listener = dialog.listener;
        if (listener != null) {
          PW_FolderEditActivity.openDocumentSource(listener.activity, 1);
        }
        dialog.dismiss();
        break;
      }
    }
  }

  /** The card's press animation has finished: runs the option (see {@link #onClick()}). */
  @Override
  public final void onFinished() {
    onClick();
  }
}
