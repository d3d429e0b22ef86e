/*
 * Handles the buttons of the business card activity's last-edit dialog. Negative saves a clone of
 * the pending re-edit template back to storage, and positive reopens that template for editing.
 * Both paths set the activity's lastEditDialogHandled flag. onDone, reached through Callback2,
 * hands control back to the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.core.database.providers.BusinessCardContentProvider;
import com.ui.activity.PW_BusinessCardMainActivity;

public final class BusinessCardDialogListener implements DialogClickListener2, Callback2 {
    public final PW_BusinessCardMainActivity activity;

    public BusinessCardDialogListener(PW_BusinessCardMainActivity pW_BusinessCardMainActivity) {
        this.activity = pW_BusinessCardMainActivity;
    }

    @Override // unnamed.DialogClickListener2
    public void onClick(DialogInterface dialogInterface, int i) {
        PW_BusinessCardMainActivity pW_BusinessCardMainActivity = this.activity;
        // -2 is DialogInterface.BUTTON_NEGATIVE. Nothing happens unless both a pending template
        // and its DAO exist.
        if (i == -2) {
            if (pW_BusinessCardMainActivity.lastEditTemplate == null || pW_BusinessCardMainActivity.reEditDao == null) {
                return;
            }
            // If the re-edit record no longer exists, there is nothing to save, so the dialog is
            // only marked handled.
            if (!pW_BusinessCardMainActivity.reEditDao.hasRecord(BusinessCardContentProvider.reEditContentUri, pW_BusinessCardMainActivity.lastEditTemplate.getReEdit_Id().intValue())) {
                pW_BusinessCardMainActivity.lastEditDialogHandled = true;
                return;
            }
            // The flag is cleared on the activity's template before the clone is taken from it.
            pW_BusinessCardMainActivity.lastEditTemplate.setShowLastEditDialog(false);
            try {
                JournalTemplate clone = pW_BusinessCardMainActivity.lastEditTemplate.clone();
                // Page data takes priority. When pages exist, the JSON list is dropped from the
                // copy before saving. Otherwise a non-empty JSON list is saved with a handler. If
                // both are empty, nothing is saved but the dialog still counts as handled.
                if (clone.getPageDataArrayList() != null && !clone.getPageDataArrayList().isEmpty()) {
                    clone.setJsonListObjArrayList(null);
                    pW_BusinessCardMainActivity.getTemplateSaver().saveWithPages(clone.getReEdit_Id(), clone, null);
                } else if (clone.getJsonListObjArrayList() != null && !clone.getJsonListObjArrayList().isEmpty()) {
                    pW_BusinessCardMainActivity.getTemplateSaver().saveWithJsonList(clone, clone.getReEdit_Id(), null, new MultiHandler(this, 8, clone, false));
                }
                pW_BusinessCardMainActivity.lastEditDialogHandled = true;
                return;
            } catch (CloneNotSupportedException e) {
                // A clone failure is rethrown unchecked, leaving lastEditDialogHandled unset.
                throw new RuntimeException(e);
            }
        }
        // -1 is BUTTON_POSITIVE. Any other button value, such as -3, does nothing.
        if (i == -1) {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
            pW_BusinessCardMainActivity.lastEditDialogHandled = true;
            if (pW_BusinessCardMainActivity.lastEditTemplate != null) {
                pW_BusinessCardMainActivity.openReEditTemplate(pW_BusinessCardMainActivity.lastEditTemplate);
            }
        }
    }

    /**
     * Resumes the activity's flow through continueAfterDialog.
     */
    @Override // unnamed.Callback2
    public void onDone() {
        this.activity.continueAfterDialog();
    }
}
