package unnamed;

import android.os.Bundle;

import com.ui.activity.PW_FolderEditActivity;

/**
 * Handles one option of CreateNewDialogFragment. actionType 0 opens folder options, 1 imports a
 * PDF, 2 opens document source 2, and anything else opens source 1. The dialog is dismissed in
 * every case, even with no listener. Option 0 only dismisses for now: its target is not in the
 * tree, and its lines stand in CreateNewDialogFragmentOtherVersion.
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
    if (dialog.listener == null && dialog.runOnHome(actionType)) {
      dialog.dismiss();
      return;
    }
    switch (actionType) {
      case 0: {
        // The folder's template sheet (FolderOptionsDialog) this option opens is not in the tree;
        // its lines stand unchanged in CreateNewDialogFragmentOtherVersion.openFolderTemplates.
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
