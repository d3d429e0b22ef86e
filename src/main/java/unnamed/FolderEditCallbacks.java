/*
 * Handles results that reach the folder edit screen: journal change events, cloud journal lists,
 * PDF import output, dialog clicks, sign-in changes and activity results. Each instance holds the
 * activity and an int mode, and only onActivityResult branches on that mode. The class creates
 * more instances with modes 0, 2 and 6 and passes them as callbacks to CloudSyncManager and
 * PdfLinkHelper. Every handler reads and writes the activity's fields directly, chiefly
 * journalList, the cloud list and map, the progress dialog and the static pendingUploadSync flag.
 * A sign-in change can start a cloud folder fetch, and a picked PDF Uri starts an extraction whose
 * pages become a new journal.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FolderEditCallbacks implements EnqueueCallback, DialogClickListener2, ListCallback2, ActivityResultCallback, TemplateConfirmListener, ResultListener {
    /**
     * Selects the onActivityResult branch: 3 expects an ActivityResult and any other value a Uri.
     * The other handlers ignore it.
     */
    public final int mode;
    public final PW_FolderEditActivity activity;

    public FolderEditCallbacks(PW_FolderEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onJournalChanged(JournalTemplate updated) {
        PW_FolderEditActivity act = this.activity;
        if (act.journalList == null) {
            UploadStatus u = updated.uploadStatus;
            return;
        }
        for (int i = 0; i < act.journalList.size(); i++) {
            JournalTemplate existing = act.journalList.get(i);
            // Both ids must be non-null, so an entry with a null id on either side never matches.
            if (updated.getReEdit_Id() != null && existing.getReEdit_Id() != null &&
                    updated.getReEdit_Id().equals(existing.getReEdit_Id())) {
                existing.setUpdatedTime(updated.getUpdatedTime());
                existing.setCreatedTime(updated.getCreatedTime());
                existing.setDesignId(updated.getDesignId());
                existing.setSyncFailed(updated.getSyncFailed());
                existing.uploadStatus = updated.uploadStatus;
                UploadStatus u = updated.uploadStatus;
                // With no adapter the entry is still updated in place; only the row refresh is
                // skipped.
                if (act.journalAdapter != null) act.journalAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onJournalsLoaded(ArrayList<JournalTemplate> designs) {
        PW_FolderEditActivity act = this.activity;
        ArrayList<JournalTemplate> cdsList = act.cloudJournalList;
        HashMap<String, JournalTemplate> designMap = act.cloudJournalMap;

        try {
            String sz = (designs != null) ? designs.size() + "" : "NULL";
            if (act.swipeRefreshLayout != null) act.swipeRefreshLayout.setRefreshing(false);

            if (designs == null) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Local journals are reloaded from the repository so the merge starts from stored data
        // rather than from what was on screen.
        if (act.journalList != null) {
            act.journalList.clear();
            act.journalList.addAll(act.getJournalRepository().getJournalsByFolderId(act.folder.getUniqueID()));
        }
        // The cloud list and map are rebuilt on every load, so entries from an earlier fetch
        // cannot survive.
        cdsList.clear();
        designMap.clear();
        act.journalList.size();

        if (designs != null && !designs.isEmpty()) {
            for (JournalTemplate d : designs) {
                String key = d.getDesignId();
                // Entries without a design id skip normalisation, but addAll below still puts them
                // in the cloud list. The map build then skips them, so they never reach
                // journalList.
                if (key == null || key.isEmpty()) continue;

                // Type 0 is filled in from the cover: a non-empty cover colour or cover image
                // gives 2, and neither gives 1. For example, a colour set with no image gives 2.
                if (d.getJournalType() == 0) {
                    int type = (d.getCoverColor() != null && !d.getCoverColor().isEmpty()) ||
                            (d.getCoverImg() != null && !d.getCoverImg().isEmpty()) ? 2 : 1;
                    d.setJournalType(type);
                }

                // Cloud times pass through AppUtils2.convertUtcToLocal before they are compared
                // with local updated times below.
                d.setUpdatedTime(AppUtils2.convertUtcToLocal(d.getUpdatedTime()));
                d.setCreatedTime(AppUtils2.convertUtcToLocal(d.getCreatedTime()));

                d.getUpdatedTime();
            }
            cdsList.addAll(designs);
        }

        cdsList.size();
        act.journalList.size();

        designMap.clear();
        // Keyed by design id; if two cloud entries share an id, the later one in the list wins.
        for (JournalTemplate c : cdsList) {
            String key = c.getDesignId();
            if (key != null && !key.isEmpty()) {
                designMap.put(key, c);
            }
        }
        // Carries the edited journal's sync-failed flag and upload status onto the first reloaded
        // entry with the same ReEdit_Id, because the list was just refilled from the repository.
        if (act.editedJournal != null && act.editedJournal.getReEdit_Id() != null) {
            for (JournalTemplate d : act.journalList) {
                if (d.getReEdit_Id() != null && d.getReEdit_Id().equals(act.editedJournal.getReEdit_Id())) {
                    d.setSyncFailed(act.editedJournal.getSyncFailed());
                    d.uploadStatus = act.editedJournal.uploadStatus;
                    break;
                }
            }
        }
        // Applies CloudSyncManager's static maps keyed by ReEdit_Id, which can replace an entry's
        // design id and upload status. This runs before reconciliation, so an entry that has just
        // received a design id is matched against the cloud map instead of being queued as new.
        if (!CloudSyncManager.designIdsByReEditId.isEmpty() || !CloudSyncManager.tagMap.isEmpty()) {
            for (JournalTemplate d : act.journalList) {
                if (CloudSyncManager.designIdsByReEditId.containsKey(d.getReEdit_Id()))
                    d.setDesignId(CloudSyncManager.designIdsByReEditId.get(d.getReEdit_Id()));
                if (CloudSyncManager.tagMap.containsKey(d.getReEdit_Id()))
                    d.uploadStatus = CloudSyncManager.tagMap.get(d.getReEdit_Id());
                d.getReEdit_Id();
                d.getDesignId();
                UploadStatus uS = d.uploadStatus;
            }
        }
        ArrayList<JournalTemplate> needsUpload = new ArrayList<>();

        // The iterator lets entries be removed while walking. No design id: the entry is kept and
        // queued. Cloud copy newer: the local entry is deleted and the cloud copy stays in the
        // map. Local same age or newer: kept, and its id is removed from the map so it is not
        // added twice. Id unknown to the cloud: deleted.
        for (Iterator<JournalTemplate> it = act.journalList.iterator(); it.hasNext(); ) {
            JournalTemplate local = it.next();
            String localId = local.getDesignId();
            local.getReEdit_Id();
            if (localId == null || localId.isEmpty()) {
                needsUpload.add(local);
                continue;
            }
            JournalTemplate remote = designMap.get(localId);
            if (remote != null) {
                String remoteT = remote.getUpdatedTime();
                long remoteMs = ErrorDialogHelper.toMillis(remoteT);
                String localT = local.getUpdatedTime();
                long localMs = ErrorDialogHelper.toMillis(localT);

                // Strictly newer wins. For example, remote 2000 ms against local 1500 ms deletes
                // the local entry, while equal times keep it.
                if (remoteMs > localMs) {
                    local.getReEdit_Id();
                    // A null ReEdit_Id skips the repository delete, but the entry still leaves the
                    // list.
                    if (local.getReEdit_Id() != null) {
                        act.getJournalRepository().deleteJournal(local.getReEdit_Id(), true);
                    }
                    it.remove();
                } else {
                    // A kept local entry is queued only while an upload sync is pending, which is
                    // when the queue is sent.
                    if (PW_FolderEditActivity.pendingUploadSync) {
                        needsUpload.add(local);
                    }
                    designMap.remove(localId);
                }
            } else {
                // A local journal whose design id the cloud no longer lists is deleted from the
                // repository as well as from the list.
                if (local.getReEdit_Id() != null) {
                    act.getJournalRepository().deleteJournal(local.getReEdit_Id(), true);
                }
                it.remove();
            }
        }
        // Adds the cloud entries that have no kept local counterpart. HashMap order is arbitrary,
        // and the sort below makes it irrelevant.
        act.journalList.addAll(designMap.values());

        ErrorDialogHelper.sortJournals(act.journalList);

        // The flag is cleared before enqueueing, so only this load sends the queue. The queue goes
        // out in reverse of the order in which the local list was walked.
        if (PW_FolderEditActivity.pendingUploadSync) {
            PW_FolderEditActivity.pendingUploadSync = false;
            needsUpload.size();
            Collections.reverse(needsUpload);
            CloudSyncManager.enqueueUploads(act, needsUpload, new FolderEditCallbacks(act, 0));
        }

        // Appended after sorting, so this entry stays last in the list the adapter shows.
        act.journalList.add(new JournalTemplate(-11));
        act.journalList.size();
        if (act.journalAdapter != null) act.journalAdapter.notifyDataSetChanged();

        // pendingDesignId is cleared before the match is acted on, so a requested design is
        // handled once whether or not it is found.
        if (act.pendingDesignId != null && !act.pendingDesignId.isEmpty()) {
            JournalTemplate match = null;
            for (JournalTemplate tpl : act.journalList) {
                if (tpl != null && TextUtils.equals(tpl.getDesignId(), act.pendingDesignId)) {
                    match = tpl;
                    break;
                }
            }
            act.pendingDesignId = "";
            if (match != null) {
                act.openJournal(match);
            } else {
                Toast.makeText(act, "Design not found or does not belong to the specified owner.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPdfImported(Pair2<List<PdfPageInfo>, String> result) {
        boolean l = PW_FolderEditActivity.pendingUploadSync;
        PW_FolderEditActivity act = this.activity;

        // The link consumer installed when extraction started is dropped on every outcome.
        PdfLinkHelper.linkConsumer = null;

        // A cancelled import ends silently, with no toast and no journal.
        if (PdfLinkHelper.cancelled.get()) {
            act.hideProgressDialog();
            return;
        }

        if (result == null) {
            act.hideProgressDialog();
            if (!AppUtils2.isActivityAlive(act)) return;
            Toast.makeText(act, "We are experiencing an issue with PDF import.", Toast.LENGTH_SHORT).show();
            return;
        }

        List<PdfPageInfo> pages = result.getFirst();
        // The pair's second value, held in folderId, becomes both the analytics name and the
        // template name.
        String folderId = result.getSecond();

        if (!pages.isEmpty()) {
            Bundle b = BundleFactory.bundleOf("is_from", "folder_screen");
            int pagesSize = 0;
            if (!pages.isEmpty()) pagesSize = pages.size();
            b.putInt("pages_count", pagesSize);
            b.putString("file_size", PdfLinkHelper.defaultPrefix);
            b.putString("name", folderId);
            Analytics.getInstance().logEvent(b, "import_pdf_success");

            pagesSize = pages.size();
            // One page gives type 1 and anything more gives type 2; only type 2 receives the
            // activity's default cover colour. For example, a 3-page PDF gives type 2 with a cover
            // colour.
            int type = (pagesSize == 1) ? 1 : 2;
            JournalTemplate designX = new JournalTemplate();
            designX.setShowLastEditDialog(true);
            String folder = act.getFolderId();
            designX.setFolderLinkId(folder);
            designX.setJournalType(type);
            if (folderId != null) {
                designX.setTemplateName(folderId);
            } else {
                String name = "Untitled";
                DesignNameStore.getInstance().addUniqueName(name, false);
                String name1 = (String) DesignNameStore.getInstance().extra;
                designX.setTemplateName(name1);
            }

            if (type == 2) {
                String color = act.getDefaultCoverColor();
                designX.setCoverColor(color);
            }

            ArrayList<PageDesign> pageDataList = new ArrayList<>();
            pages.size();
            // Each page becomes a PageDesign sized in pixels to the page's width and height. It
            // holds one PdfJson layer at 0,0 that spans the page and keeps the document width and
            // height beside them.
            for (PdfPageInfo p : pages) {
                File file = p.file;
                float width = p.width;
                float height = p.height;
                float orgWidth = p.docWidth;
                float orgHeight = p.docHeight;
                String hyperlinkId = p.hyperlinkId;
                String sampleImg = p.sampleImg;
                ArrayList links = p.hyperLinks;
                JsonUtils.toJson(links);

                PageDesign page = new PageDesign();
                page.setPreviewOriginall(false);
                page.setIsOffline(1);
                page.setIsFree(1);
                page.setIsEditSaved(false);
                page.setSizeInPx(true);
                page.setWidth(width);
                page.setHeight(height);
                page.setHyperlinkId(hyperlinkId);
                page.setSampleImg(sampleImg);

                ArrayList<PdfJson> pdfItems = new ArrayList<>();
                PdfJson item = new PdfJson();
                item.setStickerIndex(0);
                item.setLayerIndex(0);
                item.setHyperLinks(links);
                item.setX(0.0F);
                item.setY(0.0F);
                item.setHeight(height);
                item.setDocHeight(orgHeight);
                item.setWidth(width);
                item.setDocWidth(orgWidth);
                // The layer refers to the extracted page file by its absolute path.
                item.setPdfFile(file.getAbsolutePath());
                pdfItems.add(item);
                page.setPdfJson(pdfItems);

                pageDataList.add(page);
            }

            designX.setJsonListObjArrayList(pageDataList);
            JsonUtils.toJson(designX);
            designX.setReEdit_Id(-1);

            act.addJournal(designX);
            // The progress dialog is hidden before the editor opens.
            act.hideProgressDialog();

            act.openJournalEditor(designX, true);
        } else {
            // No pages: the toast is skipped if the user cancelled during extraction.
            act.hideProgressDialog();
            if (PdfLinkHelper.cancelled.get()) return;
            if (AppUtils2.isActivityAlive(act)) {
                Toast.makeText(act, "We are experiencing an issue with PDF import.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        boolean l = PW_FolderEditActivity.pendingUploadSync;
        // Only the positive button (DialogInterface.BUTTON_POSITIVE, -1) opens the bottom sheet,
        // with an empty Bundle; other buttons do nothing.
        if (which == -1) {
            BottomSheetManager.getInstance().showSheetWithoutCallback(
                    this.activity, new Bundle()
            );
        }
    }

    @Override
    public void onSignInStateChanged() {
        boolean l = PW_FolderEditActivity.pendingUploadSync;
        boolean signedIn = AppPreferences.getInstance().isUserSignedIn();
        PW_FolderEditActivity act = this.activity;

        if (signedIn && AppPreferences.getInstance().isBillingEnabled()) {
            String ownerDocId = act.folder.getDesignId();
            if (act.swipeRefreshLayout != null) act.swipeRefreshLayout.setRefreshing(true);
            CloudSyncManager.fetchFolderDesign(act, ownerDocId, new FolderEditCallbacks(act, 2));
        } else if (AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
            PlannerDialogListener listener = YourPlannerFragment.sPlannerListener;
            if (listener != null) listener.fragment.showSignInDialog();
            act.finish();
        } else if (!AppPreferences.getInstance().isBillingEnabled() && AppPreferences.getInstance().isUserSignedIn()) {
            ViewUtils.showNoConnectionDialog(act, false);
            act.swipeRefreshLayout.setRefreshing(false);
        } else if (!AppPreferences.getInstance().isBillingEnabled() && !AppPreferences.getInstance().isUserSignedIn()) {
            ViewUtils.showNoConnectionDialog(act, false);
            act.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        int type = this.mode;
        PW_FolderEditActivity activity = this.activity;
        switch (type) {
            case 3: {
                // Mode 3: the result is an ActivityResult. -1 is Activity.RESULT_OK, and only an
                // OK result that carries an Intent is acted on.
                ActivityResult act = (ActivityResult) result;
                boolean l = PW_FolderEditActivity.pendingUploadSync;
                Objects.toString(act);
                if (act.getResultCode() == -1 && act.getData() != null) {
                    Intent i = act.getData();
                    boolean r = i.getBooleanExtra("EXTRA_REFRESH_CDS_LIST", false);
                    boolean c = i.getBooleanExtra("close_screen", false);
                    boolean c1 = i.getBooleanExtra("close_screen_for_signin_required", false);

                    // The first matching extra wins. Refresh and close_screen both need sign-in,
                    // while close_screen_for_signin_required closes regardless. For example,
                    // refresh set while signed out falls through to the close checks.
                    if (r && AppPreferences.getInstance().isUserSignedIn()) {
                        activity.refreshJournalList();
                    } else if (c && AppPreferences.getInstance().isUserSignedIn()) {
                        activity.finish();
                    } else if (c1) {
                        activity.finish();
                    }
                }
                break;
            }
            default: {
                // Any other mode: the result is the picked document Uri, and a null Uri or a dead
                // activity does nothing.
                Uri uri = (Uri) result;
                boolean l = PW_FolderEditActivity.pendingUploadSync;
                if (uri != null) {
                    if (!AppUtils2.isActivityAlive(activity)) {
                        return;
                    }

                    FolderEditCallbacks callback = new FolderEditCallbacks(activity, 6);
                    int perm = Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    // Taking persistable read permission keeps access to the Uri beyond the
                    // current grant.
                    activity.getContentResolver().takePersistableUriPermission(uri, perm);

                    Bundle b = new Bundle();
                    b.putString("is_from", "folder_screen");
                    Analytics.getInstance().logEvent(b, "import_pdf_pick_pdf");

                    String str = activity.getString(R.string.importing_document);

                    FolderEditRunnable onCancel = new FolderEditRunnable(activity, 1);

                    try {
                        if (AppUtils2.isContextAlive(activity)) {
                            Dialog dialog = activity.progressDialog;
                            // The progress dialog is created once and reused. One that is already
                            // showing only gets the new message; a hidden one also gets shown
                            // again.
                            if (dialog == null) {
                                ProgressDialog progressDialog =
                                        new ProgressDialog(activity, R.style.RoundedProgressDialog);
                                activity.progressDialog = progressDialog;
                                progressDialog.setMessage(str);
                                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                activity.progressDialog.setIndeterminate(true);
                                // Back presses and outside touches do not cancel it, so the Cancel
                                // button wired to FolderEditRunnable mode 1 is the user's way out.
                                activity.progressDialog.setCancelable(false);
                                activity.progressDialog.setCanceledOnTouchOutside(false);

                                // Set Cancel Button
                                activity.progressDialog.setButton(
                                        ProgressDialog.BUTTON_NEGATIVE,
                                        "Cancel",
                                        new RunnableDialogListener(onCancel, 3)
                                );

                                activity.progressDialog.show();

                                // Style Cancel button color
                                TextView cancelBtn = activity.progressDialog.getButton(ProgressDialog.BUTTON_NEGATIVE);
                                if (cancelBtn != null) {
                                    cancelBtn.setTextColor(Color.BLACK);
                                }
                            } else if (dialog.isShowing()) {
                                activity.progressDialog.setMessage(str);
                            } else {
                                activity.progressDialog.setMessage(str);
                                activity.progressDialog.show();
                            }
                        }
                    } catch (Throwable throwable) {
                        // Dialog failures are only printed, and the extraction below still starts.
                        throwable.printStackTrace();
                    }

                    // The link consumer is installed before extraction starts, and onPdfImported
                    // clears it again.
                    PdfLinkHelper.linkConsumer = new UiThreadBiConsumer(activity, 0);
                    PdfLinkHelper.startExtraction(activity, uri, callback, "folder_screen");
                }
                break;
            }
        }
    }
}
