/*
 * Reacts to clicks and dismissals of the editor fragment's dialogs, and the action code fixed at
 * construction selects the behaviour. Action 0 either dismisses the dialog or saves the design.
 * Action 2 deletes the current page, or the whole design when only one page is left. Every other
 * action restarts the editor activity. Dismissal triggers a save only while the shared AppUtils2
 * flags say a reminder was synced and the rate dialog was not shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles button clicks and dismissal of the editor's dialogs.
 * The action selects which dialog the click belongs to.
 */
public final class PlannerDialogListener2 implements DialogClickListener2, DialogDismissListener {
    public final EditorFragment fragment;
    /**
     * Selects the branch in onClick: 0 is the save prompt, 2 is page deletion, and any other value
     * falls to the restart branch.
     */
    public final int action;

    public PlannerDialogListener2(EditorFragment editorFragment, int i) {
        this.action = i;
        this.fragment = editorFragment;
    }

    @Override
    public void onDialogDismissed() {
        if (AppUtils2.reminderSynced && !AppUtils2.rateDialogShown) {
            // The flag is cleared before saving, so each setting of the flag leads to at most one
            // save from a dismissal.
            AppUtils2.reminderSynced = false;
            fragment.saveDesign();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int index = action;
        EditorFragment fragment = this.fragment;
        switch (index) {
            case 0:
                if (i == DialogInterface.BUTTON_NEGATIVE) {
                    // The dialog is dismissed only while the host activity is alive and the
                    // fragment is still attached.
                    if (AppUtils2.isContextAlive(fragment.hostActivity) && fragment.isAdded() && dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                } else if (i == DialogInterface.BUTTON_POSITIVE) {
                    fragment.saveDesign();
                }
                return;
            // Any action other than 0 or 2 lands here. On a positive click, the activity finishes
            // and is relaunched with its own intent. A failed cast or launch is caught and
            // printed.
            default:
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    FragmentActivity activity = fragment.getActivity();
                    if (AppUtils2.isContextAlive(activity)) {
                        try {
                            PW_EditorActivity editorActivity = (PW_EditorActivity) activity;
                            editorActivity.finish();
                            editorActivity.startActivity(editorActivity.getIntent());
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
                return;
            case 2: {
                if (!AppUtils2.isContextAlive(fragment.hostActivity) || i != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                // The page index is treated as one-based. For example, currentPageIndex 3 removes
                // list position 2.
                int positionToRemove = fragment.currentPageIndex - 1;
                ArrayList arrayList = fragment.pageList;
                // The upper bound lets positions up to size + 1 through, but the removal below
                // runs only for positions below size. For example, with 3 pages and
                // currentPageIndex 4, position 3 passes this check yet nothing is removed.
                if (positionToRemove >= 0 && arrayList != null && !arrayList.isEmpty() && positionToRemove < arrayList.size() + 2) {
                    try {
                        if (arrayList.size() > 1) {
                            // If a page exists in the given position, delete that page.
                            if (positionToRemove < arrayList.size()) {
                                arrayList.remove(positionToRemove);
                            }
                            if (fragment.designData != null) {
                                // Assign the new page list to the design model
                                fragment.designData.setJsonListObjArrayList(arrayList);
                            }
                            arrayList.size();
                            // The save with its follow-up callback runs only when both the pager
                            // and the design model exist. Otherwise the list is updated but not
                            // saved here.
                            if (fragment.pageViewPager != null) {
                                MultiPageJsonList designModel = fragment.designData;
                                if (designModel != null) {
                                    // Update the page.
                                    fragment.saveDesignThen(designModel, new JsonStringBuilder(positionToRemove,5, fragment));
                                }
                            }
                        } else {
                            // Only one page is left
                            arrayList.size();
                            // When only one page is left and the journal type is 1, the whole
                            // design is deleted. For other types, that page is removed and the
                            // design is saved with an empty list.
                            if (fragment.journalType == 1) {
                                int reEditId = fragment.reEditId;
                                if (!fragment.isComeFromMyDesign) {
                                    // A design not opened from the user's own designs takes its id
                                    // from the multi-page session instead of the fragment.
                                    reEditId = MultiPageSession.getInstance().getReEditId();
                                }
                                // An id of -1 means there is no stored design to delete, so the
                                // activity only finishes.
                                if (reEditId != -1) {
                                    MultiPageJsonList designModel2 = fragment.designData;
                                    // An explicit owner flag of 0 blocks deletion; a null flag is
                                    // allowed through.
                                    if (designModel2 != null && designModel2.getIsOwner() != null && fragment.designData.getIsOwner().intValue() == 0) {
                                        Toast.makeText(fragment.hostActivity, "Only owner can delete the design.", Toast.LENGTH_SHORT).show();
                                    } else {

                                        fragment.getPageManager().deleteDesign(reEditId, true);
                                        // When the user is signed out, billing is disabled, or the
                                        // design has no id, deletion finishes locally right away.
                                        // Otherwise it needs the network: an error dialog is shown
                                        // when offline, and a delayed callback runs when online.
                                        if (!AppPreferences.getInstance().isUserSignedIn() || !AppPreferences.getInstance().isBillingEnabled() || fragment.designData.getDesignId() == null) {
                                            fragment.updateAnalyticsParams();
                                            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                                            if (fragment.analyticsParams != null) {
                                                fragment.analyticsParams.toString();
                                            }
                                            syncManager.submitWhenIdle(fragment.analyticsParams, ThreadMode.BACKGROUND);
                                            AppUtils2.showToastOnUiThread(fragment.hostActivity, fragment.pageViewPager, fragment.getString(R.string.planner_deleted));
                                            AppUtils2.updateAllWidgets(fragment.hostActivity);
                                            fragment.hideDefaultProgressBar();
                                            if (AppUtils2.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                                                Intent intent = new Intent();
                                                intent.putExtra("is_all_page_deleted", true);
                                                // Returns RESULT_OK (-1) with is_all_page_deleted
                                                // set, so the caller can tell that the design is
                                                // gone.
                                                fragment.hostActivity.setResult(-1, intent);
                                                fragment.hostActivity.finish();
                                            }
                                        } else if (!DateFormatter.isConnected()) {
                                            ErrorDialogHelper.showErrorDialog(fragment.requireActivity());
                                        } else {
                                            MultiPageJsonList designModel3 = fragment.designData;
                                            // The follow-up callback runs on the main thread after
                                            // a 300 ms delay.
                                            new Handler(Looper.getMainLooper()).postDelayed(new ActionCallback3(20, fragment, designModel3), 300);
                                        }
                                    }
                                } else if (AppUtils2.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                                    fragment.hostActivity.finish();

                                }
                            } else {
                                arrayList.size();
                                 if (positionToRemove < arrayList.size()) {
                                    arrayList.remove(positionToRemove);
                                }
                                if (fragment.designData != null) {
                                    fragment.designData.setJsonListObjArrayList(arrayList);
                                    // Page data is reset to an empty list while the page list, now
                                    // possibly empty, is stored on the model before cloning and
                                    // saving.
                                    fragment.designData.setPageDataArrayList(new ArrayList<>());
                                }
                                Objects.toString(arrayList);
                                MultiPageJsonList designModel4 = fragment.designData;
                                if (designModel4 != null) {

                                    fragment.cloneAndSaveDesign(designModel4, new CloneSaveCallback(fragment));
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // Any failure during deletion is printed and swallowed, so the dialog
                        // click never propagates an exception.
                        th.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
