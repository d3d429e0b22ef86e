package unnamed;

import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_MarketplaceViewActivity;

public final class ActivityCallback implements CompletionListener, FolderDesignCallback, androidx.activity.result.ActivityResultCallback,
        DialogResultListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, LinkExtractionListener {
    public final int kind;
    public final BaseActivity host;

    public ActivityCallback(BaseActivity baseActivity, int i10) {
        this.kind = i10;
        this.host = baseActivity;
        this.activity = baseActivity;
    }

    /** The host activity, as the sync listeners read it. */
    public final BaseActivity activity;

    /** Completion of the work this callback waits for runs the kind's job ({@link #onComplete()}). */
    @Override
    public final void onFinish() {
        onComplete();
    }

    /**
     * The sign-in state changed (SyncYourLibraryFragment after a sign-in on another screen): the
     * kind's job runs again, so the host re-reads what the new account holds.
     */
    public final void onChanged() {
        onComplete();
    }

    @Override
    public final void onComplete() {
        // kind 0 means host is a PW_BusinessCardMainActivity; any other value means a
        // PW_MarketplaceViewActivity.
        switch (kind) {
            case 0:
                ((PW_BusinessCardMainActivity) host).handleCompletion();
                return;
            default:
                PW_MarketplaceViewActivity pW_MarketplaceViewActivity = (PW_MarketplaceViewActivity) host;
                // Nothing happens once the activity is no longer alive.
                if (AppUtils2.isContextAlive(pW_MarketplaceViewActivity)) {
                    // Pending items sync first only for a signed-in user with billing support and
                    // a template that is neither pro-only nor purchased. Otherwise onResume runs
                    // directly.
                    if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported() && pW_MarketplaceViewActivity.templateItem != null && pW_MarketplaceViewActivity.templateItem.getIsForProUser().intValue() == 0 && pW_MarketplaceViewActivity.templateItem.getIsPurchased().intValue() == 0) {
                        PendingSyncUploader.syncPendingItems(pW_MarketplaceViewActivity, false, new MarketplaceSyncListener(this));
                        return;
                    } else {
                        pW_MarketplaceViewActivity.onResume();
                        return;
                    }
                }
                return;
        }
    }

    /*
     * The folder screen's kinds (PW_FolderEditActivity): 1 the pin-upgrade dialog's buttons, 2 the
     * folder's designs from the server, 3 the return from the planner's page screen, 4 the
     * PDF picker's result (the create-new sheet's PDF option launches it), 5 the list's pull to
     * refresh, 6 the picked PDF's import result.
     */

    /**
     * The pin-upgrade dialog (kind 1): its upgrade button opens the purchase sheet, as the home
     * list's upgrade dialog does.
     */
    @Override
    public void onResult(android.content.DialogInterface dialog, int which) {
        if (which == android.content.DialogInterface.BUTTON_POSITIVE && AppUtils2.isActivityAlive(host)) {
            BottomSheetManager.getInstance().showSheetWithoutCallback(host, new android.os.Bundle());
        }
    }

    /**
     * The return from the page screen (kind 3): when it reports that the server list changed
     * (EXTRA_REFRESH_CDS_LIST), a signed-in user's folder is fetched again, as the home list does;
     * onResume rebuilds the local list in any case.
     */
    @Override
    public void onActivityResult(Object result) {
        if (kind == 4) {
            importPdf((android.net.Uri) result);
            return;
        }
        if (kind != 3) {
            return;
        }
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        if (activityResult == null || activityResult.getResultCode() != android.app.Activity.RESULT_OK) {
            return;
        }
        android.content.Intent data = activityResult.getData();
        if (data != null && data.getBooleanExtra("EXTRA_REFRESH_CDS_LIST", false) && AppPreferences.getInstance().isUserSignedIn()) {
            ((com.ui.activity.PW_FolderEditActivity) host).refreshFolder();
        }
    }

    /**
     * Pull to refresh (kind 5): a signed-in user's folder is read again and fetched from the
     * server (refreshFolder); without a sign-in there is nothing on the server to fetch, so the
     * spinner stops.
     */
    @Override
    public void onRefresh() {
        com.ui.activity.PW_FolderEditActivity activity = (com.ui.activity.PW_FolderEditActivity) host;
        if (AppPreferences.getInstance().isUserSignedIn()) {
            activity.refreshFolder();
        } else if (activity.swipeRefreshLayout != null) {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The folder's designs from the server (kind 2), merged with the folder's stored designs as the
     * home list merges its cards (DesignListUpdater) and the other folder version merges its
     * journals: server times are made local and untyped designs typed (2 with a cover, 1 without);
     * the sync state of the design being synced and the recorded design ids and upload states are
     * applied; a stored design without a design id is kept; a newer server copy replaces the stored
     * one, which is deleted; a stored design at least as new is kept and its server copy dropped;
     * a stored design missing on the server is deleted; the designs only on the server are added.
     * The list is sorted, ends with its -11 entry and is redrawn; a design the screen was opened
     * for (its design id) is then opened once. A null answer (a failed request) only stops the
     * spinner.
     */
    @Override
    public void onResult(java.util.ArrayList designs) {
        com.ui.activity.PW_FolderEditActivity act = (com.ui.activity.PW_FolderEditActivity) host;
        if (act.swipeRefreshLayout != null) {
            act.swipeRefreshLayout.setRefreshing(false);
        }
        if (designs == null || act.designList == null || act.folderDesign == null || act.folderDesign.getUniqueID() == null) {
            return;
        }
        java.util.HashMap<String, MultiPageJsonList> remote = new java.util.HashMap<>();
        for (Object item : designs) {
            MultiPageJsonList d = (MultiPageJsonList) item;
            String key = d.getDesignId();
            if (key == null || key.isEmpty()) {
                continue;
            }
            if (d.getJournalType() == 0) {
                boolean hasCover = (d.getCoverColor() != null && !d.getCoverColor().isEmpty())
                        || (d.getCoverImg() != null && !d.getCoverImg().isEmpty());
                d.setJournalType(hasCover ? 2 : 1);
            }
            d.setUpdatedTime(AppUtils2.convertUtcToLocal(d.getUpdatedTime()));
            d.setCreatedTime(AppUtils2.convertUtcToLocal(d.getCreatedTime()));
            remote.put(key, d);
        }

        act.designList.clear();
        act.designList.addAll(act.getDatabase().loadDesignsInFolder(act.folderDesign.getUniqueID()));
        MultiPageJsonList synced = act.syncDesign;
        if (synced != null && synced.getReEdit_Id() != null) {
            for (MultiPageJsonList d : act.designList) {
                if (synced.getReEdit_Id().equals(d.getReEdit_Id())) {
                    d.setSyncFailed(synced.getSyncFailed());
                    d.uploadStatus = synced.uploadStatus;
                    break;
                }
            }
        }
        for (MultiPageJsonList d : act.designList) {
            if (DesignRequests.designIdsByReEditId.containsKey(d.getReEdit_Id())) {
                d.setDesignId((String) DesignRequests.designIdsByReEditId.get(d.getReEdit_Id()));
            }
            if (DesignRequests.tagMap.containsKey(d.getReEdit_Id())) {
                d.uploadStatus = (UploadStatus) DesignRequests.tagMap.get(d.getReEdit_Id());
            }
        }
        java.util.Iterator<MultiPageJsonList> it = act.designList.iterator();
        while (it.hasNext()) {
            MultiPageJsonList local = it.next();
            String localId = local.getDesignId();
            if (localId == null || localId.isEmpty()) {
                continue;
            }
            MultiPageJsonList remoteCopy = remote.get(localId);
            if (remoteCopy != null && AppUtils.parseDateMillis(remoteCopy.getUpdatedTime()) <= AppUtils.parseDateMillis(local.getUpdatedTime())) {
                remote.remove(localId);
                continue;
            }
            if (local.getReEdit_Id() != null) {
                DesignRequests.cancelUploadWork(act, local.getReEdit_Id());
                act.getDatabase().deleteDesign(local.getReEdit_Id(), false);
            }
            it.remove();
        }
        act.designList.addAll(remote.values());
        AppUtils.sortByReEditAndDesign(act.designList);
        act.designList.add(new MultiPageJsonList(-11));
        if (act.adapter != null) {
            act.adapter.notifyDataSetChanged();
        }

        String pendingId = act.designId;
        if (pendingId != null && !pendingId.isEmpty()) {
            act.designId = "";
            MultiPageJsonList match = null;
            for (MultiPageJsonList d : act.designList) {
                if (d != null && android.text.TextUtils.equals(d.getDesignId(), pendingId)) {
                    match = d;
                    break;
                }
            }
            if (match != null) {
                act.openDesign(match, false);
            } else {
                android.widget.Toast.makeText(act, "Design not found or does not belong to the specified owner.", android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The PDF the user picked on the folder screen (kind 4), as the other folder version's import
     * does it (FolderEditCallbacks): read access is kept, a progress dialog shows while
     * PdfLinkHelper splits it into one PDF a page with their links and previews; the result comes
     * to a kind-6 callback (onPdfImported). A cancelled picker gives null and nothing happens.
     */
    public final void importPdf(android.net.Uri uri) {
        com.ui.activity.PW_FolderEditActivity activity = (com.ui.activity.PW_FolderEditActivity) host;
        if (uri == null || !AppUtils2.isActivityAlive(activity)) {
            return;
        }
        activity.getContentResolver().takePersistableUriPermission(uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("is_from", "folder_screen");
        Analytics.getInstance().logEvent(bundle, "import_pdf_pick_pdf");
        activity.showProgressDialog();
        activity.progressDialog.setMessage(activity.getString(com.planner.journal.R.string.importing_document));
        PdfLinkHelper.startExtraction(activity, uri, new ActivityCallback(activity, 6), "folder_screen");
    }

    /**
     * The picked PDF's pages (kind 6): they become a new design filed in this folder, one page a
     * PDF page holding that page's PDF layer with its links (one page makes journal type 1, more
     * make type 2 with a cover colour), stored and opened in the editor as an import. A cancelled
     * import ends quietly; a failed or empty one says so.
     */
    @Override
    public void onPdfImported(kotlin.Pair<java.util.List<PdfPageInfo>, String> result) {
        com.ui.activity.PW_FolderEditActivity activity = (com.ui.activity.PW_FolderEditActivity) host;
        PdfLinkHelper.linkConsumer = null;
        activity.hideProgressDialog();
        if (PdfLinkHelper.cancelled.get()) {
            return;
        }
        if (result == null || result.getFirst().isEmpty()) {
            if (AppUtils2.isActivityAlive(activity)) {
                android.widget.Toast.makeText(activity, "We are experiencing an issue with PDF import.", android.widget.Toast.LENGTH_SHORT).show();
            }
            return;
        }
        java.util.List<PdfPageInfo> pages = result.getFirst();
        android.os.Bundle bundle = BundleFactory.bundleOf("is_from", "folder_screen");
        bundle.putInt("pages_count", pages.size());
        bundle.putString("file_size", PdfLinkHelper.defaultPrefix);
        bundle.putString("name", result.getSecond());
        Analytics.getInstance().logEvent(bundle, "import_pdf_success");
        MultiPageJsonList design = pdfDesign(pages, result.getSecond(), activity.getRandomColor());
        design.setFolderLinkId(activity.getFolderLinkId());
        activity.insertDesign(design);
        activity.openDesign(design, true);
    }

    /**
     * The design a picked PDF's pages become, for both imports (the folder screen's kind 6 and the
     * home list's PlannerListCallbacks): one page a PDF page holding that page's PDF layer with its
     * links; one page makes journal type 1, more make type 2 with the given cover colour.
     */
    public static MultiPageJsonList pdfDesign(java.util.List<PdfPageInfo> pages, String name, String coverColor) {
        int type = pages.size() == 1 ? 1 : 2;
        MultiPageJsonList design = new MultiPageJsonList();
        design.setShowLastEditDialog(true);
        design.setJournalType(type);
        design.setTemplateName(name != null ? name : "Untitled");
        if (type == 2) {
            design.setCoverColor(coverColor);
        }
        java.util.ArrayList<PageTemplate> pageList = new java.util.ArrayList<>();
        for (PdfPageInfo p : pages) {
            PageTemplate page = new PageTemplate();
            page.setIsOffline(1);
            page.setIsFree(1);
            page.setSizeInPx(true);
            page.setWidth(p.width);
            page.setHeight(p.height);
            page.setHyperlinkId(p.hyperlinkId);
            page.setPageId(p.hyperlinkId.replace("planwiz://", ""));
            page.setSampleImg(p.sampleImg);
            PdfJson item = new PdfJson();
            item.setStickerIndex(0);
            item.setLayerIndex(0);
            item.setHyperLinks(new java.util.ArrayList<TextHighlight>(p.hyperLinks));
            item.setX(0.0F);
            item.setY(0.0F);
            item.setWidth(p.width);
            item.setHeight(p.height);
            item.setDocWidth(p.docWidth);
            item.setDocHeight(p.docHeight);
            item.setPdfFile(p.file.getAbsolutePath());
            java.util.ArrayList<PdfJson> items = new java.util.ArrayList<>();
            items.add(item);
            page.setPdfJson(items);
            pageList.add(page);
        }
        design.setJsonListObjArrayList(pageList);
        return design;
    }
}
