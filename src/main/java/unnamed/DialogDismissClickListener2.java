/*
 * Closes a Dialog on click, with the action code choosing small variations: one logs an analytics
 * event first, some dismiss only when the dialog is showing, one tolerates a null dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import java.text.SimpleDateFormat;

public final class DialogDismissClickListener2 implements View.OnClickListener {
  public final int action;
  public final Dialog dialog;

  public DialogDismissClickListener2(final Dialog dialog, final int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    Dialog dialog2 = this.dialog;
    switch (action) {
      case 0:
        dialog2.dismiss();
        break;
      case 1:
        // The close event is logged before dismissal, so it is recorded even if dismissing fails.
        Analytics2.getDefaultInstance().logAnalyticsEvent(null, "personalized_dialog_close");
        dialog2.dismiss();
        break;
      case 2: {
        SimpleDateFormat format = ReminderSheetFragment.DATE_FORMAT;
        // Dismissal happens only when the dialog is still showing.
        if (dialog2.isShowing()) {
          dialog2.dismiss();
        }
        break;
      }
      case 3: {
        SimpleDateFormat format = ReminderSheetFragment.DATE_FORMAT;
        if (dialog2.isShowing()) {
          dialog2.dismiss();
        }
        break;
      }
      case 4: {
        SimpleDateFormat format = ReminderSheetFragment.DATE_FORMAT;
        // The only case that accepts a null dialog. Cases 0, 1, 5 and default call dismiss
        // directly and need a non-null one.
        if (dialog2 != null) {
          dialog2.dismiss();
        }
        break;
      }
      case 5:
        dialog2.dismiss();
        break;
      case 6:
        if (dialog2.isShowing()) {
          dialog2.dismiss();
          return;
        }
        break;
      case 7:
        if (dialog2.isShowing()) {
          dialog2.dismiss();
          return;
        }
        break;
      default:
        dialog2.dismiss();
    }
  }
}
