/*
 * Callback for a planner fragment that handles picking a target design for a source design. It
 * resets the source on cancel, moves pages on the server or by linking folders locally on
 * selection, and finishes a duplicated copy when one is returned. Every handler acts through the
 * fragment it was built with, sharing its move bottom sheet, selected-items list, local design map
 * and progress bar.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DesignSelectionListener implements OnDesignPickedListener, DesignCopyCallback {
    public final MultiPageJsonList design;
    public final YourPlannerFragment host;

    public DesignSelectionListener(YourPlannerFragment yourPlannerFragment, MultiPageJsonList mojoDesign) {
        this.design = mojoDesign;
        this.host = yourPlannerFragment;
    }

    /**
     * Cancel turns the source design into a plain journal: empty template name, the fragment's
     * default cover color and journal type 3, then saves it with the flags true and false. The
     * selection list is cleared only when a move sheet exists to dismiss.
     */
    @Override
    public final void onCancel() {
        YourPlannerFragment yourPlannerFragment = this.host;
        MultiPageJsonList journalDesign = this.design;
        if (journalDesign != null) {
            journalDesign.setTemplateName("");
            journalDesign.setCoverColor(yourPlannerFragment.getDefaultCoverColor());
            journalDesign.setJournalType(3);
            yourPlannerFragment.saveJournal(journalDesign, true, false);
        }
        BottomSheetDialog backPressDialog = yourPlannerFragment.moveBottomSheet;
        if (backPressDialog != null) {
            backPressDialog.dismiss();
            ArrayList arrayList = yourPlannerFragment.selectedItems;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
    }

    /**
     * Handles a returned duplicate. The copy takes the source's template name and journal type,
     * and its created and updated times are converted from UTC to local. It is then cached by
     * design id before onDuplicateDone receives both designs.
     */
    @Override
    public final void onDesignSaved(MultiPageJsonList journalDesign) {
        YourPlannerFragment yourPlannerFragment = this.host;
        yourPlannerFragment.hideDefaultProgressBar();
        MultiPageJsonList journalDesign2 = this.design;
        journalDesign.setTemplateName(journalDesign2.getTemplateName());
        journalDesign.setJournalType(journalDesign2.getJournalType());
        journalDesign.setCreatedTime(AppUtils2.convertUtcToLocal(journalDesign.getCreatedTime()));
        journalDesign.setUpdatedTime(AppUtils2.convertUtcToLocal(journalDesign.getUpdatedTime()));
        yourPlannerFragment.localDesignMap.put(journalDesign.getDesignId(), journalDesign);
        journalDesign.getReEdit_Id();
        journalDesign.getDesignId();
        journalDesign.getCreatedTime();
        journalDesign.getUpdatedTime();
        YourPlannerFragment.onDuplicateDone(yourPlannerFragment, journalDesign2, journalDesign);
    }

    @Override
    public final void onDesignSelected(MultiPageJsonList mojoDesign) {
        MultiPageJsonList journalDesign2 = this.design;
        if (journalDesign2 == null) {
            return;
        }
        String uniqueID = mojoDesign.getUniqueID();
        YourPlannerFragment yourPlannerFragment = this.host;
        // The page limit applies only when the target has a non-empty unique id. With billing off,
        // a target whose unique id is already shared by 3 or more designs blocks the move and
        // shows the limit sheet, or shows nothing if the host activity is gone.
        if (uniqueID != null && !mojoDesign.getUniqueID().isEmpty()) {
            ArrayList list = yourPlannerFragment.getRepository().getDesignByUniqueId(mojoDesign.getUniqueID());
            list.size();
            if (!AppPreferences.getInstance().isBillingEnabled() && list.size() >= 3) {
                if (AppUtils2.isActivityAlive(yourPlannerFragment.hostActivity)) {
                    Bundle bundle = BundleFactory.create("come_from", "limit_reached", "is_from", "page_move");
                    BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) yourPlannerFragment.hostActivity, bundle);
                    return;
                }
                return;
            }
        }
        // The sheet is dismissed and the selection cleared before the network check, so an offline
        // attempt still closes the sheet.
        BottomSheetDialog backPressDialog = yourPlannerFragment.moveBottomSheet;
        if (backPressDialog != null) {
            backPressDialog.dismiss();
            ArrayList arrayList = yourPlannerFragment.selectedItems;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
        if (!DateFormatter.isNetworkConnected()) {
            ErrorDialogHelper.showNoConnectionDialog(yourPlannerFragment.requireActivity());
            return;
        }
        // A signed-in user with both design ids set moves the page on the server. The result comes
        // back through ActionDispatcher2, built with this listener and code 20.
        if (AppPreferences.getInstance().isUserSignedIn() && journalDesign2.getDesignId() != null && !journalDesign2.getDesignId().isEmpty() && mojoDesign.getDesignId() != null && !mojoDesign.getDesignId().isEmpty() && AppPreferences.getInstance().isUserSignedIn()) {
            yourPlannerFragment.showDefaultProgressBarWithoutHide();
            DesignRequests.movePage(yourPlannerFragment.hostActivity, journalDesign2.getDesignId(), mojoDesign.getDesignId(), new ActionDispatcher2(this, 20));
            return;
        }
        // Otherwise the move is done locally. This needs both re-edit ids other than null and -1,
        // and a non-empty target unique id; if any check fails, the method ends with nothing more
        // done.
        if (mojoDesign.getReEdit_Id() != null && mojoDesign.getReEdit_Id().intValue() != -1 && journalDesign2.getReEdit_Id() != null && journalDesign2.getReEdit_Id().intValue() != -1 && mojoDesign.getUniqueID() != null && !mojoDesign.getUniqueID().isEmpty()) {
            yourPlannerFragment.lastReEditId = mojoDesign.getReEdit_Id();
            String designId = journalDesign2.getDesignId();
            YourPlannerFragment.removePinnedDesign(designId, journalDesign2.getReEdit_Id() + "");
            yourPlannerFragment.getRepository().setFolderLink(journalDesign2.getReEdit_Id(), mojoDesign.getUniqueID());
            // The toast flag is true only for source journal types 2 and 4.
            yourPlannerFragment.showDuplicateToast(journalDesign2.getJournalType() == 2 || journalDesign2.getJournalType() == 4);
            yourPlannerFragment.openFolderEdit(mojoDesign, "");
            yourPlannerFragment.refreshPlanners();
            return;
        }
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * Hides the progress bar, then reports the failure with the fragment's stored failure context.
     */
    @Override
    public final void onError() {
        YourPlannerFragment yourPlannerFragment = this.host;
        yourPlannerFragment.hideDefaultProgressBar();
        yourPlannerFragment.onRequestFailed(yourPlannerFragment.failureContext);
    }

    @Override
    public final void onItemChanged(MultiPageJsonList journalDesign) {
    }

    @Override
    public final void onItemRemoved(MultiPageJsonList journalDesign) {
    }

    /**
     * Here loading only hides the progress bar.
     */
    @Override
    public final void onLoading() {
        YourPlannerFragment yourPlannerFragment = this.host;
        yourPlannerFragment.hideDefaultProgressBar();
        String tag = yourPlannerFragment.TAG;
    }
}
