/*
 * Serves as one listener object for the folder edit screen, taking many callback roles and
 * choosing its behaviour either by the method called or, in i, by the callbackId given at
 * construction. The refresh path starts in onRefreshRequested, which fetches the folder's designs
 * with a new instance (id 2); onDesignsLoaded merges a server list with the designs in the local
 * store, marks stale local rows deleted and redraws the adapter. The PDF path starts in i with a
 * picked Uri, shows a progress dialog and hands a new instance (id 6) to the loader; onPdfPicked
 * turns the imported pages into a new design and opens the editor. All state lives on the activity
 * and in static fields of DesignRequests, PdfLinkHelper and PW_FolderEditActivity.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DesignListCallback implements ResultListener, ActionListener2, DesignActionListener, ActivityResultCallback, RefreshListener, DialogListener {
    /**
     * Selects the branch taken in i: 3 handles an activity result, and any other value handles a
     * picked PDF Uri; the instances built in this class use 0, 2 and 6.
     */
    public final int callbackId;
    public final PW_FolderEditActivity activity;

    public DesignListCallback(PW_FolderEditActivity activity, int id) {
        this.callbackId = id;
        this.activity = activity;
    }

    /**
     * Rebuilds activity.designs from the local store, then reconciles it with the server list by
     * designId: a local design missing from the server list, or older than the server copy, is
     * marked deleted and dropped, and a server design with no local match is appended. Local
     * designs without a designId are always kept.
     */
    @Override
    public void onDesignsLoaded(ArrayList designListFromServer) {
        PW_FolderEditActivity a = this.activity;
        ArrayList<MultiPageJsonList> pendingList = a.pendingDesigns;
        HashMap<String, MultiPageJsonList> designMap = a.localDesigns;
        // Any exception here is only printed and the method goes on; the null return below is what
        // stops a missing server list, and it runs only after the refresh spinner is turned off.
        try {
            String sizeText;
            if (designListFromServer != null) {
                sizeText = String.valueOf(designListFromServer.size());
            } else {
                sizeText = "NULL";
            }

            sizeText.toString();
            if (a.swipeRefreshLayout != null) {
                SwipeRefreshLayout refreshLayout = a.swipeRefreshLayout;
                refreshLayout.setRefreshing(false);
            }

            if (designListFromServer == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (a.designList != null) {
            a.designList.clear();
            // Starts from the designs the local store holds for the open folder (keyed by
            // currentDesign's unique id), discarding whatever the list held before.
            a.designList.addAll(a.getDatabase().loadDesignsInFolder(a.currentDesign.getUniqueID()));
        }

        // Both collections belong to the activity and are rebuilt from scratch on every load.
        pendingList.clear();
        designMap.clear();

        a.designList.size();
        if (designListFromServer != null && !designListFromServer.isEmpty()) {
            for (MultiPageJsonList serverDesign : (ArrayList<MultiPageJsonList>) designListFromServer) {
                String id = serverDesign.getDesignId();
                if (id != null && !id.isEmpty()) {
                    // A server journal type of 0 is replaced: 1 when the design has neither a
                    // cover colour nor a cover image, otherwise 2; e.g. a design with a cover
                    // image set becomes 2.
                    if (serverDesign.getJournalType() == 0) {
                        int journalType;
                        if ((serverDesign.getCoverColor() == null || serverDesign.getCoverColor().isEmpty()) && (serverDesign.getCoverImg() == null || serverDesign.getCoverImg().isEmpty())) {
                            journalType = 1;
                        } else {
                            journalType = 2;
                        }

                        serverDesign.setJournalType(journalType);
                    }

                    // Server timestamps are converted from UTC to local time before they enter
                    // pendingList and are compared below.
                    serverDesign.setUpdatedTime(AppUtils2.convertUtcToLocal(serverDesign.getUpdatedTime()));
                    serverDesign.setCreatedTime(AppUtils2.convertUtcToLocal(serverDesign.getCreatedTime()));
                    serverDesign.getUpdatedTime();
                }
            }

            pendingList.addAll(designListFromServer);
        }

        pendingList.size();
        a.designList.size();
        designMap.clear();

        // Indexes the server designs by designId; designs without one stay out of the map, and a
        // repeated id keeps the last entry.
        for (MultiPageJsonList d : pendingList) {
            String id = d.getDesignId();
            if (id != null && !id.isEmpty()) {
                designMap.put(id, d);
            }
        }

        // When the screen was opened for a specific design (openByType with a reEdit id), its
        // sync-failed flag and upload status are copied onto the first local design with the same
        // reEdit id.
        if (a.syncDesign != null && a.syncDesign.getReEdit_Id() != null) {
            for (MultiPageJsonList singleDesign : a.designList) {
                if (singleDesign.getReEdit_Id() != null && singleDesign.getReEdit_Id().equals(a.syncDesign.getReEdit_Id())) {
                    singleDesign.setSyncFailed(a.syncDesign.getSyncFailed());
                    singleDesign.uploadStatus = a.syncDesign.uploadStatus;

                    Objects.toString(singleDesign.uploadStatus);
                    break;
                }
            }
        }

        // DesignRequests keeps designIds and upload statuses keyed by reEdit id; these override the
        // loaded values on every design whose reEdit id is a key.
        if (!DesignRequests.designIdsByReEditId.isEmpty() || !DesignRequests.tagMap.isEmpty()) {
            Iterator<MultiPageJsonList> uploadStatusMap = a.designList.iterator();
            while (uploadStatusMap.hasNext()) {
                MultiPageJsonList d = uploadStatusMap.next();
                if (DesignRequests.designIdsByReEditId.containsKey(d.getReEdit_Id())) {
                    d.setDesignId(DesignRequests.designIdsByReEditId.get(d.getReEdit_Id()));
                }
                if (DesignRequests.tagMap.containsKey(d.getReEdit_Id())) {
                    d.uploadStatus = DesignRequests.tagMap.get(d.getReEdit_Id());
                }

                d.getReEdit_Id();
                d.getDesignId();
                Objects.toString(d.uploadStatus);
            }
        }

        // --- Merge server + local DB -------------------------------------------

        ArrayList<MultiPageJsonList> designsToSave = new ArrayList<>();
        Iterator itr = a.designList.iterator();

        while (itr.hasNext()) {
            MultiPageJsonList d = (MultiPageJsonList) itr.next();
            String id = d.getDesignId();
            d.getReEdit_Id();
            if (id != null && !id.isEmpty()) {
                // A design found on both sides is kept only when its time is not earlier than the
                // server's, so equal timestamps keep the local row. E.g. local 10:05 against
                // server 10:00 keeps local; local 10:00 against server 10:05 drops local, and the
                // server copy, still in designMap, is appended below.
                MultiPageJsonList local = (MultiPageJsonList) designMap.get(id);
                if (local != null) {
                    local.getUpdatedTime();
                    long localTime = AppUtils.parseDateMillis(local.getUpdatedTime());
                    d.getUpdatedTime();
                    long serverTime = AppUtils.parseDateMillis(d.getUpdatedTime());
                    localTime = AppUtils.parseDateMillis(local.getUpdatedTime());
                    if (localTime > AppUtils.parseDateMillis(d.getUpdatedTime())) {
                        // the fetched copy is newer: drop this entry and mark it deleted
                        d.getReEdit_Id();

                        if (d.getReEdit_Id() != null) {
                            a.getDatabase().setDeleted(d.getReEdit_Id(), true);
                        }

                        itr.remove();
                        continue;
                    }

                    // A kept matched design is queued only while confirmDelete is set, which is
                    // when the queue is sent.
                    if (PW_FolderEditActivity.confirmDelete) {
                        designsToSave.add(d);
                    }
                    // Removing the id leaves designMap holding only server designs that still have
                    // to be added to the list.
                    designMap.remove(id);
                } else {
                    // no longer among the fetched designs: drop it and mark it deleted
                    if (d.getReEdit_Id() != null) {
                        a.getDatabase().setDeleted(d.getReEdit_Id(), true);
                    }

                    itr.remove();
                    continue;
                }
            } else {
                designsToSave.add(d); // no designId — keep
            }
        }

        // Appends server-only designs and the server copies that replaced older local ones, then
        // sorts the whole list.
        a.designList.addAll(designMap.values());
        AppUtils.sortItems(a.designList);

        // confirmDelete is a static flag, cleared here so the save happens once per request; the
        // queued designs are reversed before going to DesignRequests with a new instance (id 0) as
        // callback.
        if (PW_FolderEditActivity.confirmDelete) {
            PW_FolderEditActivity.confirmDelete = false;
            designsToSave.size();

            Collections.reverse(designsToSave);
            DesignRequests.enqueueUploads(a, designsToSave, new DesignListCallback(a, 0));
        }

        // Adds a MultiPageJsonList built with -11 after sorting, so it is always the last element
        // the adapter sees.
        a.designList.add(new MultiPageJsonList(-11));

        a.designList.size();
        RecyclerView.Adapter adapterRef = a.adapter;

        if (adapterRef != null) {
            adapterRef.notifyDataSetChanged();
        }

        // A designId on the activity asks for one design to be opened after loading; it is cleared
        // before the lookup result is known, so the request is served at most once, found or not.
        String targetDesignId = a.designId;
        if (targetDesignId == null || targetDesignId.isEmpty()) return;

        MultiPageJsonList match = null;
        for (MultiPageJsonList d : a.designList) {
            if (d != null && TextUtils.equals(d.getDesignId(), a.designId)) {
                match = d;
                break;
            }
        }

        a.designId = "";

        if (match == null) {
            Toast.makeText(a, "Design not found or does not belong to the specified owner.", Toast.LENGTH_SHORT).show();
            return;
        }

        a.openDesignItem(match);
    }

    /**
     * Copies the times, designId, sync-failed flag and upload status of designResult onto every
     * listed design with the same non-null reEdit id and refreshes each such row by position;
     * there is no break, so duplicates are all updated. Nothing changes when designs is null or no
     * reEdit id matches.
     */
    @Override
    public void onResult(MultiPageJsonList designResult) {
        PW_FolderEditActivity a = activity;
        if (a.designList != null) {
            // Iterate over all designs
            for (int i = 0; i < a.designList.size(); i++) {
                MultiPageJsonList existingDesign = a.designList.get(i);

                // Match by reEditId if both non-null and equal
                if (designResult.getReEdit_Id() != null &&
                        existingDesign.getReEdit_Id() != null &&
                        designResult.getReEdit_Id().equals(existingDesign.getReEdit_Id())) {

                    // Copy times, id and sync state from designResult
                    existingDesign.setUpdatedTime(designResult.getUpdatedTime());
                    existingDesign.setCreatedTime(designResult.getCreatedTime());
                    existingDesign.setDesignId(designResult.getDesignId());
                    existingDesign.setSyncFailed(designResult.getSyncFailed());

                    existingDesign.uploadStatus = designResult.uploadStatus;

                    Objects.toString(existingDesign.uploadStatus);
                    if(a.adapter!=null){
                        a.adapter.notifyItemChanged(i);
                    }
                }
            }
        }
        else Objects.toString(designResult.uploadStatus);
    }

    /**
     * Handles the outcome of a PDF import: the result's first item is the list of page infos, its
     * second the template name. While PdfLinkHelper.cancelled is set the result is ignored and only
     * the progress dialog closes; a null result or an empty page list shows an error toast if the
     * activity is still alive.
     */
    @Override
    public void onPdfPicked(Pair2 result) {
        PW_FolderEditActivity a = activity;
        // The import progress callback installed in i is released first, whichever branch follows.
        PdfLinkHelper.callback = null;
        if (PdfLinkHelper.cancelled.get()) {
            a.hideProgressDialog();
        } else if (result != null) {
            List pages = (List) result.getFirst();
            String templateName = (String) result.getSecond();
            if (!pages.isEmpty()) {
                Bundle bundle = BundleUtils.bundleOf("is_from", "folder_screen");
                int pagesCount = pages.isEmpty() ? 0 : pages.size();
                bundle.putInt("pages_count", pagesCount);
                bundle.putString("file_size", PdfLinkHelper.defaultPrefix);
                bundle.putString("name", templateName);
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "import_pdf_success");

                int journalType;
                // One page gives journal type 1, more give 2, and only type 2 gets a cover colour
                // from menuDesign; e.g. a 3-page PDF becomes type 2 with a cover.
                if (pages.size() == 1) {
                    journalType = 1;
                } else {
                    journalType = 2;
                }

                MultiPageJsonList design = new MultiPageJsonList();
                design.setShowLastEditDialog(true);
                design.setFolderLinkId(a.getFolderLinkId());
                design.setJournalType(journalType);
                if (templateName != null) {
                    design.setTemplateName(templateName);
                } else {
                    // With no name from the import, TemplateSession is initialised with "Untitled"
                    // and its resulting name is used.
                    TemplateSession.getInstance().init("Untitled", false);
                    design.setTemplateName((String) TemplateSession.getInstance().templateName);
                }

                if (journalType == 2) {
                    design.setCoverColor(a.getRandomColor());
                }

                ArrayList pageTemplates = new ArrayList();

                pages.size();

                // Each page becomes one PageTemplate holding a single PdfStickerData at (0, 0)
                // with index 0, sized to the page, pointing at the page's file path and carrying
                // the page's hyperlinks.
                for (EmbeddedImageInfo page : (List<EmbeddedImageInfo>) pages) {
                    File file = page.file;
                    float width = page.width;
                    float height = page.height;
                    float docW = page.docWidth;
                    float docH = page.docHeight;
                    String hyperlinkId = page.hyperlinkId;
                    ArrayList linkList = page.linkList;

                    FontUtils.toJsonSafe(linkList);

                    PageTemplate template = new PageTemplate();
                    template.setPreviewOriginall(false);
                    template.setIsOffline(1);
                    template.setIsFree(1);
                    template.setIsEditSaved(false);
                    template.setSizeInPx(true);
                    template.setWidth(width);
                    template.setHeight(height);
                    template.setHyperlinkId(hyperlinkId);
                    template.setSampleImg(page.sampleImage);

                    ArrayList<PdfJson> stickerList = new ArrayList();

                    PdfJson sticker = new PdfJson();

                    int stickerIndex = 0;
                    sticker.setStickerIndex(stickerIndex);
                    sticker.setLayerIndex(stickerIndex);
                    sticker.setHyperLinks(linkList);
                    sticker.setX(0.0F);
                    sticker.setY(0.0F);
                    sticker.setHeight(height);
                    sticker.setDocHeight(docH);
                    sticker.setWidth(width);
                    sticker.setDocWidth(docW);
                    sticker.setPdfFile(file.getAbsolutePath());

                    stickerList.add(sticker);

                    template.setPdfJson(stickerList);

                    pageTemplates.add(template);
                }

                design.setJsonListObjArrayList(pageTemplates);
                FontUtils.toJsonSafe(design);

                // The new design gets reEdit id -1 before it goes to editorLauncher and then
                // openEditor, with the progress dialog hidden between the two calls.
                design.setReEdit_Id(-1);

                a.insertDesign(design);
                a.hideProgressDialog();
                a.openDesign(design, true);
            } else {
                a.hideProgressDialog();
                if (!PdfLinkHelper.cancelled.get() && AppUtils2.isActivityAlive(a)) {
                    Toast.makeText(a, "We are experiencing an issue with PDF import.", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            a.hideProgressDialog();
            if (AppUtils2.isActivityAlive(a)) {
                Toast.makeText(a, "We are experiencing an issue with PDF import.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only the positive button acts, opening the purchase screen with an empty Bundle; any other
     * button does nothing.
     */
    @Override
    public void onDialogButton(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ProManager.getInstance().openProScreen(activity, new Bundle());
        }
    }

    /**
     * Dispatches on callbackId: with 3, o is read as an ActivityResult and acted on only when its result code is -1
     * and its b field is non-null; any other id reads o as a Uri and starts a PDF import when it
     * is non-null and the activity is alive.
     */
    @Override
    public void onActivityResult(Object o) {
        int id = this.callbackId;
        PW_FolderEditActivity a = activity;
        switch (id){
            case 3:

                ActivityResult activityResult = (ActivityResult) o;
                Objects.toString(activityResult);
                if (activityResult.getResultCode() == -1 && activityResult.getData()!=null) {
                    boolean refreshing = activityResult.getData().getBooleanExtra("EXTRA_REFRESH_CDS_LIST", false);
                    boolean close_screen = activityResult.getData().getBooleanExtra("close_screen", false);
                    boolean close_screen_for_signInRequired = activityResult.getData().getBooleanExtra("close_screen_for_signin_required", false);
                    // The extras are checked in order: a refresh request counts only when the user
                    // is signed in, close_screen also needs sign-in, and
                    // close_screen_for_signin_required closes the screen regardless.
                    if (refreshing && AppPreferences.getInstance().isUserSignedIn()) {
                        a.fetchFolderDesigns();
                    } else if (close_screen && AppPreferences.getInstance().isUserSignedIn()) {
                        a.finish();
                    } else if (close_screen_for_signInRequired) {
                        a.finish();
                    }
                }
                break;
            default:

                Uri uri = (Uri) o;
                if (uri != null && AppUtils2.isActivityAlive(a)) {
                    // Persists the read grant on the picked document so it stays accessible after
                    // the app restarts.
                    a.getContentResolver().takePersistableUriPermission(uri, 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("is_from", "folder_screen");
                    Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "import_pdf_pick_pdf");
                    String message = a.getString(R.string.importing_document);
                    ProgressCancelAction cancelAction = new ProgressCancelAction(a,2);

                    try {
                        if (AppUtils2.isContextAlive(a)) {
                            // The activity's progress dialog is created once and cached; later
                            // imports reuse it, only replacing the message and showing it again if
                            // it is hidden.
                            Dialog dialog = a.progressDialog;
                            if (dialog == null) {
                                a.progressDialog = new ProgressDialog(a, R.style.RoundedProgressDialog);
                                a.progressDialog.setMessage(message);
                                a.progressDialog.setProgressStyle(0);

                                a.progressDialog.setIndeterminate(true);

                                a.progressDialog.setCancelable(false);

                                a.progressDialog.setCanceledOnTouchOutside(false);

                                // The cancel button uses id -2 and is read back by the same id
                                // after show(), since AlertDialog creates its buttons only when
                                // shown; hence the null check.
                                a.progressDialog.setButton(-2, "Cancel", new DialogClickAdapter(cancelAction,3));

                                a.progressDialog.show();
                                TextView cancelButton = a.progressDialog.getButton(-2);

                                if (cancelButton != null) {
                                    cancelButton.setTextColor(-16777216);
                                }

                            } else if (dialog.isShowing()) {
                                a.progressDialog.setMessage(message);
                            } else {
                                a.progressDialog.setMessage(message);
                                a.progressDialog.show();
                            }
                        }
                    } catch (Throwable e) {
                        // Dialog failures are only printed, so the import below still starts
                        // without a dialog.
                        e.printStackTrace();
                    }

                    // PdfLinkHelper.callback is set just before loading and cleared at the start
                    // of onPdfPicked; the loader gets a new instance with id 6 as its listener.
                    PdfLinkHelper.callback = new ImportProgressCallback(a,0);
                    PdfLinkHelper.startExtraction(a, uri, new DesignListCallback(a,6), "folder_screen");
                }
                break;
        }
    }

    /**
     * Branches on sign-in and billing support: signed in with billing turns the spinner on and
     * fetches the folder's design by designId with a new instance (id 2); billing without sign-in
     * shows the sign-in dialog through PlannerListFragment.sListener when present and closes the
     * screen; without billing, both remaining cases show the upgrade dialog and stop
     * the spinner.
     */
    @Override
    public void onRefreshRequested() {

        if (AppPreferences.getInstance().isUserSignedIn() &&
                AppPreferences.getInstance().isBillingSupported()) {

            PW_FolderEditActivity activity = this.activity;
            String designId = activity.currentDesign.getDesignId();
            if (activity.swipeRefreshLayout != null) {
                activity.swipeRefreshLayout.setRefreshing(true);
            }

            // onDesignsLoaded turns this spinner off before it checks its list.
            DesignRequests.fetchFolderDesign(activity, designId, new DesignListCallback(activity,2));

        } else if (AppPreferences.getInstance().isBillingSupported() && !AppPreferences.getInstance().isUserSignedIn()) {

            if (PlannerListFragment.sListener != null) {
                DesignCallback listener = PlannerListFragment.sListener;
                listener.fragment.showSignInDialog();
            }
            this.activity.finish();
        } else if (!AppPreferences.getInstance().isBillingSupported()
                && AppPreferences.getInstance().isUserSignedIn()) {
            ViewUtils.showUpgradeDialog(this.activity, false);
            this.activity.swipeRefreshLayout.setRefreshing(false);

        } else if (!AppPreferences.getInstance().isBillingSupported()
                && !AppPreferences.getInstance().isUserSignedIn()) {
            ViewUtils.showUpgradeDialog(this.activity, false);

            this.activity.swipeRefreshLayout.setRefreshing(false);

        }
    }
}
