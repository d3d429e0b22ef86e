/*
 * Handles a tap on one entry of a planner item's popup menu, with `action` choosing which branch
 * of onClick runs for the design held in `journal`. Most branches first dismiss the owning
 * fragment's popup. Export-style branches then either show an upgrade bottom sheet, when
 * AppPreferences reports billing as not enabled, or ask the fragment to check storage permission
 * with a per-operation code. Other branches hand off to the fragment: dialogs, cloning and
 * duplicating, pinning, moving and deleting. Any action value outside 0 to 12 opens the editor,
 * and linked designs are fetched through DesignFetcher before that.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.Objects;
import java.util.UUID;

public final class PlannerMenuClickListener implements View.OnClickListener {

    /**
     * Fragment that owns the popup window, activity, repository and dialogs that every branch acts
     * on.
     */
    public final YourPlannerFragment caller;
    /**
     * Design the menu was opened for; each branch reads or clones it.
     */
    public final MultiPageJsonList journal;
    /**
     * Selects the branch in onClick: 0 to 12 each have a case, and any other value falls into the
     * edit branch.
     */
    public final int action;

    public PlannerMenuClickListener(YourPlannerFragment caller, MultiPageJsonList journal, int action) {
        this.caller = caller;
        this.journal = journal;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Every case ends with return, so no case falls through into the next one.
        switch (action) {
            case 0:
                // Cases 0 to 4 and 6 to 10 dereference popupWindow without a check, so they assume
                // the popup exists; cases 5, 11, 12 and the default tolerate a null popup.
                caller.popupWindow.dismiss();
                // Journal type 3 goes through the design action dialog and every other type
                // through the page select dialog; the only difference from case 1 is the last
                // argument, true here and false there.
                if (journal.getJournalType() == 3) {
                    caller.showDesignActionDialog(journal, false, true);
                } else {
                    YourPlannerFragment.showPageSelectDialog(caller, journal, false, true);
                }
                return;
            case 1:
                caller.popupWindow.dismiss();
                if (journal.getJournalType() == 3) {
                    caller.showDesignActionDialog(journal, false, false);
                } else {
                    YourPlannerFragment.showPageSelectDialog(caller, journal, false, false);
                }
                return;
            case 2: // save PDF
                caller.popupWindow.dismiss();
                // With billing not enabled the feature is not run; a bottom sheet opens instead,
                // carrying template fields for the first page plus the entry point. With billing
                // enabled the fragment checks storage permission with code 4.
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    FragmentActivity activity = caller.getActivity();
                    // The sheet needs a live activity; if it is gone, the tap does nothing after
                    // the popup closes.
                    if (AppUtils2.isContextAlive(activity)) {
                        final Bundle bundle = new Bundle();
                        // Both the emptiness check and the null check on the first element are
                        // needed before get(0), so an empty page list simply leaves the template
                        // fields out of the bundle.
                        if (journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
                            if (journal.getJsonListObjArrayList().get(0) != null) {
                                PageDesign pageItem1 = journal.getJsonListObjArrayList().get(0);
                                if (pageItem1 != null) {
                                    // A non-empty cover image on the first page marks the design
                                    // as "Planner"; a null or empty one gives "Pages".
                                    if (pageItem1.getCoverImg() != null && !pageItem1.getCoverImg().isEmpty()) {
                                        bundle.putString("template_type", "Planner");
                                    } else {
                                        bundle.putString("template_type", "Pages");
                                    }

                                    if (pageItem1.getJsonId() != null) {
                                        bundle.putString("template_id", "" + pageItem1.getJsonId());
                                    }
                                    if (pageItem1.getTemplateName() != null && !pageItem1.getTemplateName().isEmpty()) {
                                        bundle.putString("template_name", "" + pageItem1.getTemplateName());
                                    }
                                    // The catalog name wins over the category name; the category
                                    // name is used only when the catalog name is null or empty,
                                    // and neither is written if both are.
                                    if (pageItem1.getCatalogName() != null && !pageItem1.getCatalogName().isEmpty()) {
                                        bundle.putString("category_name", "" + pageItem1.getCatalogName());
                                    } else if (pageItem1.getCategoryName() != null && !pageItem1.getCategoryName().isEmpty()) {
                                        bundle.putString("category_name", "" + pageItem1.getCategoryName());
                                    }
                                    if (pageItem1.getIsFree() != null) {
                                        // is_pro is the inverse of isFree: isFree 0 gives "1", and
                                        // any non-zero value, for example 1, gives "0".
                                        bundle.putString("is_pro", "" + (pageItem1.getIsFree() != 0 ? 0 : 1));
                                    }
                                }
                            }
                        }
                        // come_from and is_from are written even when no page fields were, so the
                        // sheet always knows which menu entry led to it.
                        bundle.putString("come_from", "save_pdf");
                        bundle.putString("is_from", "your_planner");
                        BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) activity, bundle);
                    }
                } else {
                    // Journal type 1 passes false as the last argument and every other type passes
                    // true; the first argument tells the fragment which operation to run once
                    // permission is settled (4 for PDF, 3 print, 2 share, 1 photos in this class).
                    if (journal.getJournalType() == 1) {
                        caller.checkStoragePermission(4, journal, false);
                    } else {
                        caller.checkStoragePermission(4, journal, true);
                    }
                }
                return;
            case 3: //print
                Objects.toString(journal);
                caller.popupWindow.dismiss();
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    FragmentActivity activity = caller.getActivity();
                    if (AppUtils2.isContextAlive(activity)) {
                        final Bundle bundle = new Bundle();
                        if (journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
                            if (journal.getJsonListObjArrayList().get(0) != null) {
                                PageDesign pageItem1 = journal.getJsonListObjArrayList().get(0);
                                if (pageItem1 != null) {
                                    if (pageItem1.getCoverImg() != null && !pageItem1.getCoverImg().isEmpty()) {
                                        bundle.putString("template_type", "Planner");
                                    } else {
                                        bundle.putString("template_type", "Pages");
                                    }

                                    if (pageItem1.getJsonId() != null) {
                                        bundle.putString("template_id", "" + pageItem1.getJsonId());
                                    }
                                    if (pageItem1.getTemplateName() != null && !pageItem1.getTemplateName().isEmpty()) {
                                        bundle.putString("template_name", "" + pageItem1.getTemplateName());
                                    }
                                    if (pageItem1.getCatalogName() != null && !pageItem1.getCatalogName().isEmpty()) {
                                        bundle.putString("category_name", "" + pageItem1.getCatalogName());
                                    } else if (pageItem1.getCategoryName() != null && !pageItem1.getCategoryName().isEmpty()) {
                                        bundle.putString("category_name", "" + pageItem1.getCategoryName());
                                    }
                                    if (pageItem1.getIsFree() != null) {
                                        bundle.putString("is_pro", "" + (pageItem1.getIsFree() != 0 ? 0 : 1));
                                    }
                                }
                            }
                        }
                        // Same bundle as the PDF branch except for this entry-point value.
                        bundle.putString("come_from", "planner_print");
                        bundle.putString("is_from", "your_planner");
                        BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) activity, bundle);
                    }
                } else {
                    // Permission code 3 selects printing.
                    if (journal.getJournalType() == 1) {
                        caller.checkStoragePermission(3, journal, false);
                    } else {
                        caller.checkStoragePermission(3, journal, true);
                    }
                }
                return;
            case 4: // share
                caller.popupWindow.dismiss();
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    FragmentActivity activity = caller.getActivity();
                    if (AppUtils2.isContextAlive(activity)) {
                        final Bundle bundle = new Bundle();
                        if (journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
                            if (journal.getJsonListObjArrayList().get(0) != null) {
                                PageDesign pageItem1 = journal.getJsonListObjArrayList().get(0);
                                if (pageItem1 != null) {
                                    if (pageItem1.getCoverImg() != null && !pageItem1.getCoverImg().isEmpty()) {
                                        bundle.putString("template_type", "Planner");
                                    } else {
                                        bundle.putString("template_type", "Pages");
                                    }

                                    if (pageItem1.getJsonId() != null) {
                                        bundle.putString("template_id", "" + pageItem1.getJsonId());
                                    }
                                    if (pageItem1.getTemplateName() != null && !pageItem1.getTemplateName().isEmpty()) {
                                        bundle.putString("template_name", "" + pageItem1.getTemplateName());
                                    }
                                    if (pageItem1.getCatalogName() != null && !pageItem1.getCatalogName().isEmpty()) {
                                        bundle.putString("category_name", "" + pageItem1.getCatalogName());
                                    } else if (pageItem1.getCategoryName() != null && !pageItem1.getCategoryName().isEmpty()) {
                                        bundle.putString("category_name", "" + pageItem1.getCategoryName());
                                    }
                                    if (pageItem1.getIsFree() != null) {
                                        bundle.putString("is_pro", "" + (pageItem1.getIsFree() != 0 ? 0 : 1));
                                    }
                                }
                            }
                        }
                        // Same bundle as the PDF branch except for this entry-point value.
                        bundle.putString("come_from", "planner_share");
                        bundle.putString("is_from", "your_planner");
                        BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) activity, bundle);
                    }
                } else {
                    // Permission code 2 selects sharing.
                    if (journal.getJournalType() == 1) {
                        caller.checkStoragePermission(2, journal, false);
                    } else {
                        caller.checkStoragePermission(2, journal, true);
                    }
                }
                return;
            case 5: // co-planning invite
                if (caller.popupWindow != null) {
                    caller.popupWindow.dismiss();
                }

                // The event is logged before any network or sign-in check, so every tap on this
                // entry is counted.
                final Bundle b = BundleFactory.createBundle("is_from", "planners_tab");
                Analytics.getInstance().logEvent(b, "co_planning_invite_tapped");

                // The offline dialog needs a live activity and an attached fragment; if either is
                // missing, the sign-in and billing branches below run even without a network.
                if (AppUtils2.isContextAlive(caller.activity) && caller.isAdded() && !DateFormatter.isNetworkConnected()) {
                    ErrorDialogHelper.showNoConnectionDialog(caller.activity);
                } else {
                    // The four branches cover each pairing of signed-in and billing-enabled; only
                    // this first one, signed in with billing enabled, sends an invite.
                    if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingEnabled()) {
                        if (AppUtils2.isContextAlive(caller.activity) && caller.isAdded()) {
                            // A design with no design id cannot be shared, so nothing happens for
                            // it.
                            if (journal.getDesignId() != null && !journal.getDesignId().isEmpty()) {
                                Number owner = journal.getIsOwner();
                                String uuid = journal.getUser_uuid();
                                // A non-null owner flag marks a design shared with this user, so
                                // the invite goes out under the design's own user uuid; a null
                                // flag means the design belongs to the current user.
                                if (owner != null) {
                                    if (uuid == null || uuid.isEmpty()) {
                                        // A shared design with a null or empty user uuid gets this
                                        // toast instead of an invite.
                                        Toast.makeText(caller.activity, "The owner of this design does not exist.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        AppUtils2.shareCoPlanningInvite(caller.activity, uuid, journal.getDesignId(), journal.getFolderLinkId(), "planners_tab");
                                    }
                                } else {
                                    // For the current user's own design the uuid comes from the
                                    // UserInfo that AppUtils3.parseJson returns; if that is null,
                                    // no invite is sent.
                                    UserInfo signUpUser = (UserInfo) AppUtils3.parseJson(GsonProvider.getGson(), UserInfo.class);
                                    if (signUpUser != null) {

                                        AppUtils2.shareCoPlanningInvite(caller.activity, signUpUser.getUserUuid(), journal.getDesignId(), journal.getFolderLinkId(), "planners_tab");
                                    }
                                }
                            }
                        }
                    } else if ((AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn())) {
                        // Billing enabled but not signed in hands control to the static planner
                        // listener, if one is set.
                        if (YourPlannerFragment.sPlannerListener != null) {
                            YourPlannerFragment.sPlannerListener.openNextScreen();
                        }
                    } else if (!AppPreferences.getInstance().isBillingEnabled() && AppPreferences.getInstance().isUserSignedIn()) {
                        if (AppUtils2.isContextAlive(caller.activity) && caller.isAdded()) {
                            // Signed in without billing enabled shows the save dialog, whose
                            // result is delivered through the CallbackDispatcher built with this
                            // listener.
                            ViewUtils.showSaveDialog(
                                    caller.activity,
                                    false,
                                    true,
                                    new CallbackDispatcher(this, 15)
                            );
                        }
                    } else if (!AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
                        // Neither signed in nor billing enabled takes the same route as the
                        // not-signed-in case above.
                        if (YourPlannerFragment.sPlannerListener != null) {
                            YourPlannerFragment.sPlannerListener.openNextScreen();
                        }
                    }
                }

                return;

            case 6:
                MultiPageJsonList data = journal;

                caller.popupWindow.dismiss();

                PageRepository pageRepository = caller.getRepository();

                // When AppUtils2.isEligibleForReview returns true for the repository, a
                // limit-reached sheet is shown and nothing is duplicated.
                if (AppUtils2.isEligibleForReview(pageRepository)) {
                    if (AppUtils2.isActivityAlive(caller.activity)) {
                        final Bundle bundle = BundleFactory.bundleOf(
                                "come_from",
                                "limit_reached",
                                "is_from",
                                "duplicate_planner_reached"
                        );
                        BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) caller.activity, bundle);
                    }
                } else {
                    // Throwable is caught here, so any failure while cloning or duplicating is
                    // only printed and the tap ends quietly.
                    try {
                        // This still points at the original; the network and owner checks below
                        // run on it before any copy is made.
                        MultiPageJsonList clonedJournal = data;

                        // A design stored in the cloud cannot be duplicated while offline.
                        if (YourPlannerFragment.hasCloudDesign(clonedJournal) && !DateFormatter.isNetworkConnected()) {
                            ErrorDialogHelper.showNoConnectionDialog(caller.requireActivity());
                        } else if (clonedJournal.getIsOwner() != null && clonedJournal.getIsOwner().intValue() == 0) {
                            Toast.makeText(caller.activity, "Only owner can duplicate the design.", Toast.LENGTH_SHORT).show();
                        } else {
                            // The copy is made only once every check has passed.
                            clonedJournal = data.clone();

                            if (clonedJournal != null && clonedJournal.getJsonListObjArrayList() != null && !clonedJournal.getJsonListObjArrayList().isEmpty()) {
                                for (PageDesign pageItem : clonedJournal.getJsonListObjArrayList()) {
                                    if (pageItem != null) {
                                        // Each non-null page of the copy gets a fresh random page
                                        // id, so the duplicate's pages carry ids of their own
                                        // rather than the source's.
                                        pageItem.setPageId(UUID.randomUUID().toString());
                                    }
                                }
                            }

                            YourPlannerFragment.duplicateDesign(caller, clonedJournal);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                return;

            case 7: //delete
                caller.popupWindow.dismiss();
                // Journal type 3 gets a three-way dialog (delete all, move out and delete, cancel)
                // handled by DeleteListener; every other type goes to the fragment's plain delete
                // confirmation.
                if (journal.getJournalType() == 3) {
                    final MessageDialogFragment dg;
                    try {
                        dg = MessageDialogFragment.newInstanceWithNeutral(
                                caller.getString(R.string.dialog_confirm),
                                caller.getString(R.string.folder_delete_msg),
                                caller.getString(R.string.delete_all),
                                caller.getString(R.string.move_out_snd_delete),
                                caller.getString(R.string.btn_cancel)
                        );
                        // The listener is set before the dialog is built, so taps on its buttons
                        // reach DeleteListener.
                        dg.listener = new DeleteListener(caller, journal);
                        if (AppUtils2.isActivityAlive(caller.activity) && caller.isAdded()) {
                            // The dialog is built by calling onCreateDialog directly and shown on
                            // its own, not through a fragment manager; a null result is skipped
                            // and any exception is printed.
                            Dialog dialog = dg.onCreateDialog(caller.activity);
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                } else {
                    caller.confirmDelete(journal);
                }
                return;
            case 8:
                caller.popupWindow.dismiss();
                // The null second argument is passed through to the fragment as is.
                caller.handleLockedTemplate(journal, null);
                return;
            case 9: // Pin/Unpin
                caller.popupWindow.dismiss();
                // The key used to pin is the design id when it is non-empty, otherwise the re-edit
                // id as text.
                String designId = "";

                if (journal.getDesignId() != null && !journal.getDesignId().isEmpty()) {
                    designId = journal.getDesignId();
                } else {
                    designId = String.valueOf(journal.getReEdit_Id());
                }

                String message = "";
                if (designId != null && !designId.isEmpty()) {
                    // The pinned check and the removal both use the design id and the re-edit id,
                    // so a design pinned under either key counts as pinned and is unpinned.
                    boolean designPinnedZPlanner = AppPreferences.getInstance().isPinnedEither(journal.getDesignId(), String.valueOf(journal.getReEdit_Id()));
                    if (designPinnedZPlanner) {
                        YourPlannerFragment.removePinnedDesign(journal.getDesignId(), String.valueOf(journal.getReEdit_Id()));
                        message = caller.getString(R.string.design_unpinned);
                        AppUtils2.showCustomToast(caller.activity, message);
                        // The list is rebuilt from the repository's visible designs so the new pin
                        // state shows.
                        caller.refreshDesignList(caller.getRepository().getVisibleDesigns());
                    } else {
                        // Pinning stores only the single key chosen above; when pinDesign returns
                        // false an error toast appears and the list is not refreshed.
                        boolean pinStatus = AppPreferences.getInstance().pinDesign(designId);
                        if (pinStatus) {
                            message = caller.getString(R.string.design_pinned);
                            AppUtils2.showCustomToast(caller.activity, message);
                            caller.refreshDesignList(caller.getRepository().getVisibleDesigns());
                        } else {
                            message = caller.getString(R.string.error_pin_design);
                            AppUtils2.showErrorToast(caller.activity, message);
                        }
                    }
                }

                return;
            case 10: //save photos
                caller.popupWindow.dismiss();
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    FragmentActivity activity = caller.getActivity();
                    if (AppUtils2.isContextAlive(activity)) {
                        final Bundle bundle = new Bundle();
                        if (journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
                            if (journal.getJsonListObjArrayList().get(0) != null) {
                                PageDesign pageItem1 = journal.getJsonListObjArrayList().get(0);
                                if (pageItem1 != null) {
                                    if (pageItem1.getCoverImg() != null && !pageItem1.getCoverImg().isEmpty()) {
                                        bundle.putString("template_type", "Planner");
                                    } else {
                                        bundle.putString("template_type", "Pages");
                                    }

                                    if (pageItem1.getJsonId() != null) {
                                        bundle.putString("template_id", "" + pageItem1.getJsonId());
                                    }
                                    if (pageItem1.getTemplateName() != null && !pageItem1.getTemplateName().isEmpty()) {
                                        bundle.putString("template_name", "" + pageItem1.getTemplateName());
                                    }
                                    if (pageItem1.getCatalogName() != null && !pageItem1.getCatalogName().isEmpty()) {
                                        bundle.putString("category_name", "" + pageItem1.getCatalogName());
                                    } else if (pageItem1.getCategoryName() != null && !pageItem1.getCategoryName().isEmpty()) {
                                        bundle.putString("category_name", "" + pageItem1.getCategoryName());
                                    }
                                    if (pageItem1.getIsFree() != null) {
                                        bundle.putString("is_pro", "" + (pageItem1.getIsFree() != 0 ? 0 : 1));
                                    }
                                }
                            }
                        }
                        // Same bundle as the PDF branch except for this entry-point value.
                        bundle.putString("come_from", "save_photos");
                        bundle.putString("is_from", "your_planner");
                        BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) activity, bundle);
                    }
                } else {
                    // With billing enabled only journal type 1 requests permission, with code 1;
                    // other types do nothing after the popup closes.
                    if (journal.getJournalType() == 1) {
                        caller.checkStoragePermission(1, journal, false);
                    }
                }
                return;
            case 11: //move to folder
                if (caller.popupWindow != null) {
                    caller.popupWindow.dismiss();
                }
                boolean islocked = journal.isTemplateLocked();
                // A locked template shows an unlock sheet in place of the move dialog.
                if (islocked) {
                    if (AppUtils2.isActivityAlive(caller.activity)) {
                        final Bundle bundle = new Bundle();
                        if (journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
                            if (journal.getJsonListObjArrayList().get(0) != null) {
                                PageDesign pageItem1 = journal.getJsonListObjArrayList().get(0);
                                // The first element was checked non-null above, so the else branch
                                // runs only when the catalog name is null or empty, and it writes
                                // the category name even if that is null or empty.
                                if (pageItem1 != null && pageItem1.getCatalogName() != null && !pageItem1.getCatalogName().isEmpty()) {
                                    bundle.putString("category_name", "" + pageItem1.getCatalogName());
                                } else {
                                    bundle.putString("category_name", pageItem1.getCategoryName());
                                }

                                if (pageItem1 != null && pageItem1.getJsonId() != null) {
                                    bundle.putString("template_id", "" + pageItem1.getJsonId());
                                }
                                if (pageItem1 != null && pageItem1.getTemplateName() != null && !pageItem1.getTemplateName().isEmpty()) {
                                    bundle.putString("template_name", "" + pageItem1.getTemplateName());
                                }
                                if (pageItem1.getIsFree() != null) {
                                    // Same inversion as the other branches: isFree 0 gives is_pro
                                    // "1", and any non-zero value gives "0".
                                    bundle.putString("is_pro", "" + (pageItem1.getIsFree() == 0 ? 1 : 0));
                                }
                            }
                        }
                        // The template type here is always "Pages", whatever the cover image.
                        bundle.putString("template_type", "Pages");
                        bundle.putString("come_from", "unlock_planner_tap");
                        bundle.putString("is_from", "page_move");
                        BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) caller.activity, bundle);
                    }
                } else {
                    // Moving needs a network, and a non-null owner flag marks a shared design that
                    // cannot go into a folder.
                    if (!DateFormatter.isNetworkConnected()) {
                        ErrorDialogHelper.showNoConnectionDialog(caller.requireActivity());
                    } else if (journal.getIsOwner() != null) {
                        Toast.makeText(caller.activity, "Shared design can not be added to folder.", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // The dialog gets a clone, so changes it makes do not reach the listed
                            // object through this reference.
                            YourPlannerFragment.showMoveDialog(caller, journal.clone());
                        } catch (CloneNotSupportedException e) {
                            // A failed clone is rethrown unchecked and propagates out of the
                            // click, unlike case 6, which swallows errors.
                            throw new RuntimeException(e);
                        }
                    }
                }
                return;

            case 12: //move to book
                if (caller.popupWindow != null) {
                    caller.popupWindow.dismiss();
                }

                boolean islocked1 = journal.isTemplateLocked();
                // Same locked-template sheet and payload as the folder branch.
                if (islocked1) {
                    if (AppUtils2.isActivityAlive(caller.activity)) {
                        final Bundle bundle = new Bundle();
                        if (journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
                            if (journal.getJsonListObjArrayList().get(0) != null) {
                                PageDesign pageItem1 = journal.getJsonListObjArrayList().get(0);
                                if (pageItem1 != null && pageItem1.getCatalogName() != null && !pageItem1.getCatalogName().isEmpty()) {
                                    bundle.putString("category_name", "" + pageItem1.getCatalogName());
                                } else {
                                    bundle.putString("category_name", pageItem1.getCategoryName());
                                }

                                if (pageItem1 != null && pageItem1.getJsonId() != null) {
                                    bundle.putString("template_id", "" + pageItem1.getJsonId());
                                }
                                if (pageItem1 != null && pageItem1.getTemplateName() != null && !pageItem1.getTemplateName().isEmpty()) {
                                    bundle.putString("template_name", "" + pageItem1.getTemplateName());
                                }
                                if (pageItem1.getIsFree() != null) {
                                    bundle.putString("is_pro", "" + (pageItem1.getIsFree() == 0 ? 1 : 0));
                                }
                            }
                        }
                        bundle.putString("template_type", "Pages");
                        bundle.putString("come_from", "unlock_planner_tap");
                        bundle.putString("is_from", "page_move");
                        BottomSheetManager.getInstance().showSheetWithoutCallback((FragmentActivity) caller.activity, bundle);
                    }
                } else {
                    // Same network and shared-design checks as the folder branch, but the dialog
                    // moves the design into a book.
                    if (!DateFormatter.isNetworkConnected()) {
                        ErrorDialogHelper.showNoConnectionDialog(caller.requireActivity());
                    } else if (journal.getIsOwner() != null) {
                        Toast.makeText(caller.activity, "Shared design can not be added to book.", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            YourPlannerFragment.showMovePageDialog(caller, journal.clone());
                        } catch (CloneNotSupportedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                return;
            default: //edit

                if (caller.popupWindow != null) {
                    caller.popupWindow.dismiss();
                }

                // Any tap on edit turns off the planner widget tooltip flag; apply writes it
                // asynchronously.
                AppPreferences preferences = AppPreferences.getInstance();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                editor.putBoolean("is_show_select_planner_widget_tooltip", false);
                editor.apply();

                // Linked designs must be fetched before editing, so they need a network; other
                // designs open at once.
                if (YourPlannerFragment.isLinkedDesign(journal)) {
                    if (!DateFormatter.isNetworkConnected()) {
                        ErrorDialogHelper.showNoConnectionDialog(caller.requireActivity());
                    } else {
                        // This method does not hide the progress bar; the fetch callback path is
                        // left to finish the work.
                        caller.showDefaultProgressBarWithoutHide(R.string.loading_resources);
                        FragmentActivity activity = caller.requireActivity();


                        // CallbackDispatcher2 carries this listener and the journal, so the fetch
                        // result can be routed back with both.
                        DesignFetcher.fetchDesign(
                                new CallbackDispatcher2(5, this, journal),
                                journal,
                                activity
                        );
                    }
                } else {
                    launchEditor(journal);
                }
        }
    }

    /**
     * Opens the editor for the given design, passing a widget id only when the activity is the
     * main activity and was started from the planner widget.
     */
    private void launchEditor(MultiPageJsonList journalDesign) {
        boolean isFrommWidget = false;
        this.caller.getRepository();
        if (this.caller.activity instanceof PW_BusinessCardMainActivity) {
            PW_BusinessCardMainActivity mianActivity = (PW_BusinessCardMainActivity) this.caller.activity;
            isFrommWidget = mianActivity.isFromPlannerWidget;

            // For example, opened from the widget with widgetAppId 7, the editor gets 7; opened
            // any other way it gets 0.
            CalendarUtils.openDesignEditor(this.caller.activity, journalDesign, isFrommWidget ? mianActivity.widgetAppId : 0);
        } else {
            // Any other activity type always passes 0.
            CalendarUtils.openDesignEditor(this.caller.activity, journalDesign, 0);
        }
    }
}
