/*
 * Applies one loaded page of remote designs to a PlannerListFragment and reconciles it with
 * locally saved cards. The constructor only captures the request: the page, the reload flag,
 * optional lookup ids and a response. onDesignsLoaded does all the work, mutating the fragment's
 * lists in place. It resets list state on page 1, normalizes remote designs and indexes them by
 * design id in designMap, then keeps, deletes or queues each local card, merges the remote cards
 * left over, sorts, persists and optionally syncs. State is shared through the fragment's cards,
 * extraCards, pendingCards and designMap, the static DesignRequests maps, and the
 * PlannerListFragment.sEnabled flag, which a sync pass clears.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.database.providers.BusinessCardContentProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * Applies a loaded page of designs to the planner list and reconciles it with the locally saved designs.
 */
public class DesignListUpdater {
    /**
     * Fragment whose card lists, design map, adapters and views are read and changed in place by
     * onDesignsLoaded.
     */
    public final PlannerListFragment fragment;
    /**
     * When true, the first page also clears the highlight, and the sync pass runs even if sEnabled
     * is false.
     */
    public final boolean reload;
    /**
     * Page 1 rebuilds the local and folder lists and empties the remote state; any later page adds
     * to the remote cards already collected.
     */
    public final int pageNumber;
    /**
     * When true, once the list is rebuilt it is searched for designId, then uniqueId, and the
     * match is opened.
     */
    public final boolean lookupDesign;
    public final String designId;
    /**
     * Read only during the lookup; a null value there ends the lookup through its catch block,
     * which hides the progress bar.
     */
    public final String uniqueId;
    /**
     * Selects the branch when no card has designId: if a response is present, only the not-found
     * toast is shown. It is also handed to openCardForEdit.
     */
    public final DesignResponse response;

    public DesignListUpdater(PlannerListFragment fragment, boolean reload, int pageNumber,
                      boolean lookupDesign, String designId, String uniqueId,
                      DesignResponse response) {
        this.fragment = fragment;
        this.reload = reload;
        this.pageNumber = pageNumber;
        this.lookupDesign = lookupDesign;
        this.designId = designId;
        this.uniqueId = uniqueId;
        this.response = response;
    }

    /**
     * A null list only stops the indicators and marks loading finished. An empty list still runs
     * reconciliation, so on page 1 every local card with a design id but no remote counterpart is
     * deleted unless its syncFailed is 1 or 2.
     */
    public final void onDesignsLoaded(ArrayList designs) {
        boolean reload = this.reload;
        int page = this.pageNumber;
        String uniqueId = this.uniqueId;
        PlannerListFragment listFragment = fragment;
        ArrayList remoteCards = listFragment.pendingCards;
        HashMap remoteDesigns = listFragment.designMap;
        Cursor cursor = null;
        try {
            // The highlight is cleared for every page after the first and for a reloaded first
            // page; a plain first-page load leaves it unchanged.
            if (listFragment.sizeAdapter != null) {
                if (page > 1) {
                    fragment.sizeAdapter.setHighlightedDelayed(false);
                } else if (reload) {
                    fragment.sizeAdapter.setHighlightedDelayed(false);
                }
            }
            SwipeRefreshLayout swipeRefresh = listFragment.swipeRefresh;
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            (designs != null ? Integer.valueOf(designs.size()) : "NULL").toString();
            if (designs == null) {
                fragment.hideDefaultProgressBar();
                listFragment.viewModel.loadFinished.setValue(Boolean.TRUE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first page starts from scratch. Local cards are reloaded from the data store and
        // folder cards are queried again. The remote list and index are emptied so that cards from
        // an earlier load do not linger.
        if (page == 1) {
            ArrayList localCards = listFragment.cards;
            if (localCards != null) {
                localCards.clear();
                // localCards is the same list as listFragment.cards, so this refills the list that
                // was just cleared.
                listFragment.cards.addAll(listFragment.getDataStore().getLocalDesigns());
                listFragment.cards.size();
            }
            ArrayList folderCards = listFragment.extraCards;
            if (folderCards != null) {
                folderCards.clear();
                final FilePicker config = listFragment.getDataStore();
                // Runs outside the try blocks, so a missing data store aborts the whole update
                // with an exception.
                Objects.requireNonNull(config);
                final ArrayList linkedCards = new ArrayList();
                Uri uri = BusinessCardContentProvider.CONTENT_URI;
                try {
                    try {
                        ContentResolver resolver = config.resolver;
                        if (resolver != null && uri != null) {
                            // Only rows with a non-empty folder_link_id are read, newest
                            // updated_time first, and linkedCards keeps that order. If the
                            // resolver or the URI is null, no cursor is opened and no folder cards
                            // are added.
                            cursor = resolver.query(uri, null, "folder_link_id IS NOT NULL AND folder_link_id != ''", null, "updated_time DESC");
                        }
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                // The card is parsed from the row's json_data. Rows that parse to
                                // null are skipped, and the row's own columns then overwrite the
                                // matching card fields.
                                final MultiPageJsonList card = JsonUtils.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), MultiPageJsonList.class);
                                if (card != null) {
                                    card.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                                    card.setFolderLinkId(cursor.getString(cursor.getColumnIndexOrThrow("folder_link_id")));
                                    card.setUniqueID(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                                    card.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                                    card.setTemplateName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                                    card.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("cover_webp_img")));
                                    card.setCoverColor(cursor.getString(cursor.getColumnIndexOrThrow("cover_img_color")));
                                    card.setTemplateNameActive(FilePicker.readTemplateNameActive(cursor));
                                    // Only journal type 1 cards that have page data also get that
                                    // page list converted to JSON list objects.
                                    if (card.getJournalType() == 1 && card.getPageDataArrayList() != null && !card.getPageDataArrayList().isEmpty()) {
                                        card.setJsonListObjArrayList(FilePicker.resolvePages(card.getPageDataArrayList()));
                                    }
                                    linkedCards.add(card);
                                }
                            } while (cursor.moveToNext());
                        }
                        if (cursor != null) {
                            if (!cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        if (cursor != null) {
                            if (!cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    throw th;
                }
                String.valueOf(linkedCards.size());
                folderCards.addAll(linkedCards);
            }
            // The remote list is cleared only here, so pages after the first keep adding to the
            // cards already loaded.
            remoteCards.clear();
            remoteDesigns.clear();
            listFragment.cards.size();
            listFragment.extraCards.size();
        }
        // Designs without a design id are still added to remoteCards, but they are never
        // normalized and never enter the index.
        if (designs != null && !designs.isEmpty()) {
            Iterator it = designs.iterator();
            while (it.hasNext()) {
                MultiPageJsonList design = (MultiPageJsonList) it.next();
                String designId = design.getDesignId();
                if (designId != null && !designId.isEmpty()) {
                    if (design.getJournalType() == 0) {
                        // An unset journal type 0 is inferred. It becomes 2 when either the cover
                        // colour or the cover image is non-empty, and 1 when both are null or
                        // empty.
                        design.setJournalType((design.getCoverColor() != null && !design.getCoverColor().isEmpty()) || (design.getCoverImg() != null && !design.getCoverImg().isEmpty()) ? 2 : 1);
                    }
                    // Times are rewritten from UTC to local on the design object itself, so the
                    // comparisons below use local times on both sides.
                    design.setUpdatedTime(AppUtils2.convertUtcToLocal(design.getUpdatedTime()));
                    design.setCreatedTime(AppUtils2.convertUtcToLocal(design.getCreatedTime()));
                    design.getUpdatedTime();
                }
            }
            remoteCards.addAll(designs);
        }
        remoteCards.size();
        listFragment.cards.size();
        listFragment.extraCards.size();

        // The index is rebuilt from all the remote cards collected so far. When two cards share a
        // design id, the later one in remoteCards wins.
        remoteDesigns.clear();
        Iterator it2 = remoteCards.iterator();
        while (it2.hasNext()) {
            MultiPageJsonList remoteCard = (MultiPageJsonList) it2.next();
            String remoteDesignId = remoteCard.getDesignId();
            if (remoteDesignId != null && !remoteDesignId.isEmpty()) {
                remoteDesigns.put(remoteDesignId, remoteCard);
            }
        }
        fragment.updateBanners();
        // Copies sync state onto only the first local card whose reEdit id matches the pending
        // card, so the list shows its current upload progress.
        if (listFragment.pendingCard != null && listFragment.pendingCard.getReEdit_Id() != null) {
            Iterator it3 = listFragment.cards.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                MultiPageJsonList localCard = (MultiPageJsonList) it3.next();
                if (localCard.getReEdit_Id() != null && localCard.getReEdit_Id().equals(fragment.pendingCard.getReEdit_Id())) {
                    localCard.setSyncFailed(listFragment.pendingCard.getSyncFailed());
                    localCard.uploadStatus = listFragment.pendingCard.uploadStatus;
                    Objects.toString(localCard.uploadStatus);
                    break;
                }
            }
        }

        // The static DesignRequests maps, keyed by reEdit id, override the design id and upload
        // status of local cards before they are compared with the remote ones.
        if (!DesignRequests.designIdsByReEditId.isEmpty() || !DesignRequests.tagMap.isEmpty()) {
            Iterator it4 = listFragment.cards.iterator();
            while (it4.hasNext()) {
                MultiPageJsonList localCard = (MultiPageJsonList) it4.next();
                if (DesignRequests.designIdsByReEditId.containsKey(localCard.getReEdit_Id())) {
                    localCard.setDesignId((String) DesignRequests.designIdsByReEditId.get(localCard.getReEdit_Id()));
                }
                if (DesignRequests.tagMap.containsKey(localCard.getReEdit_Id())) {
                    localCard.uploadStatus = (UploadStatus) DesignRequests.tagMap.get(localCard.getReEdit_Id());
                }
                localCard.getReEdit_Id();
                localCard.getDesignId();
                Objects.toString(localCard.uploadStatus);
            }
        }

        ArrayList toSync = new ArrayList();
        // Iterator.remove is used for deletions so that cards can be dropped while iterating
        // without a concurrent-modification failure.
        Iterator it5 = listFragment.cards.iterator();
        while (it5.hasNext()) {
            MultiPageJsonList localCard = (MultiPageJsonList) it5.next();
            String localDesignId = localCard.getDesignId();
            localCard.getReEdit_Id();
            localCard.getJournalType();
            // A card without a design id has never been assigned one remotely, so it is always
            // kept and queued for sync.
            if (localDesignId == null || localDesignId.isEmpty()) {
                toSync.add(localCard);
            } else {
                MultiPageJsonList remoteCard = (MultiPageJsonList) remoteDesigns.get(localDesignId);
                if (remoteCard != null) {
                    remoteCard.getUpdatedTime();
                    AppUtils.parseDateMillis(remoteCard.getUpdatedTime());
                    localCard.getUpdatedTime();
                    AppUtils.parseDateMillis(localCard.getUpdatedTime());
                    localCard.getJournalType();
                    // A newer remote copy replaces the local one. The local card is removed from
                    // DesignRequests, the data store and the list, while the remote card stays in
                    // remoteDesigns and is merged in below. For example, remote 2000 ms against
                    // local 1000 ms deletes the local card; equal times keep it.
                    if (AppUtils.parseDateMillis(remoteCard.getUpdatedTime()) > AppUtils.parseDateMillis(localCard.getUpdatedTime())) {
                        localCard.getReEdit_Id();
                        if (localCard.getReEdit_Id() != null) {
                            DesignRequests.cancelUploadWork(listFragment.activity, localCard.getReEdit_Id());
                            listFragment.getDataStore().deleteDesign(localCard.getReEdit_Id(), false);
                        }
                        it5.remove();
                    } else {
                        // The local copy is kept and queued for sync when sEnabled is false or its
                        // syncFailed is 2. Its design id is removed from the index so the remote
                        // duplicate is not added as well.
                        if (!PlannerListFragment.sEnabled || (localCard.getSyncFailed() != null && localCard.getSyncFailed().intValue() == 2)) {
                            toSync.add(localCard);
                        }
                        remoteDesigns.remove(localDesignId);
                    }
                } else if (localCard.getSyncFailed() != null
                        && (localCard.getSyncFailed().intValue() == 2 || localCard.getSyncFailed().intValue() == 1)) {
                    toSync.add(localCard);
                } else {
                    if (localCard.getReEdit_Id() != null) {
                        DesignRequests.cancelUploadWork(listFragment.activity, localCard.getReEdit_Id());
                        listFragment.getDataStore().deleteDesign(localCard.getReEdit_Id(), false);
                    }
                    it5.remove();
                }
            }
        }
        // Adds only the remote designs that have no kept local copy. HashMap order is arbitrary,
        // so the sort that follows sets the final order.
        listFragment.cards.addAll(remoteDesigns.values());
        AppUtils.sortByReEditAndDesign(listFragment.cards);
        // AppUtils.pendingItems now refers to the same list object, so later changes to cards are
        // visible through it.
        AppUtils.pendingItems = listFragment.cards;
        AppPreferences.getInstance().saveYourPlannerData(listFragment.cards);
        // The sync pass runs on a reload or while sEnabled is set. It clears sEnabled, so a later
        // non-reload load skips it, and the queued cards are handed over in reverse of their
        // collected order.
        if (reload || PlannerListFragment.sEnabled) {
            PlannerListFragment.sEnabled = false;
            toSync.size();
            Collections.reverse(toSync);
            DesignRequests.enqueueUploads(listFragment.activity, toSync, new DesignSaveCallback(fragment, 3));
        }
        listFragment.cards.size();

        // The adapter is notified only after the list is final: deletions, merge and sort are all
        // done.
        RecyclerView.Adapter cardAdapter = listFragment.cardAdapter;
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
        // Loading is reported finished before the lookup, so observers see the completed list even
        // if opening a design fails.
        listFragment.viewModel.loadFinished.setValue(Boolean.TRUE);
        // The lookup tries the design id first. Failing that, a non-empty uniqueId is tried, but
        // only when no response is present; otherwise the not-found toast is shown.
        if (this.lookupDesign) {
            try {
                MultiPageJsonList match = null;
                Iterator it6 = listFragment.cards.iterator();
                while (it6.hasNext()) {
                    MultiPageJsonList candidate = (MultiPageJsonList) it6.next();
                    if (candidate != null && TextUtils.equals(candidate.getDesignId(), designId)) {
                        match = candidate;
                        break;
                    }
                }
                MultiPageJsonList uniqueMatch = null;
                // The unique id search is skipped for an empty uniqueId, so that case always ends
                // in the not-found toast.
                if (!uniqueId.isEmpty()) {
                    Iterator it7 = listFragment.cards.iterator();
                    while (it7.hasNext()) {
                        MultiPageJsonList candidate = (MultiPageJsonList) it7.next();
                        if (candidate != null && TextUtils.equals(candidate.getUniqueID(), uniqueId)) {
                            uniqueMatch = candidate;
                            break;
                        }
                    }
                }
                JsonUtils.getSerializer().toJson(match);
                if (match != null) {
                    fragment.hideDefaultProgressBar();
                    listFragment.openCardForEdit(match, response);
                } else if (response == null) {
                    if (uniqueId.isEmpty()) {
                        fragment.hideDefaultProgressBar();
                        Toast.makeText(listFragment.activity, "Design not found or does not belong to the specified owner.", Toast.LENGTH_SHORT).show();
                    } else if (uniqueMatch == null) {
                        fragment.hideDefaultProgressBar();
                        Toast.makeText(listFragment.activity, "Design not found or does not belong to the specified owner.", Toast.LENGTH_SHORT).show();
                    } else if (PlannerListFragment.isSyncRequired(uniqueMatch)) {
                        if (!NetworkUtils.isConnected()) {
                            fragment.hideDefaultProgressBar();
                            AppUtils.showConnectionError(listFragment.requireActivity());
                            return;
                        } else {
                            FragmentActivity activity = listFragment.requireActivity();
                            PlannerDesignUtils.loadDesignDetails(
                                    new DesignDetailsCallback(fragment, uniqueMatch, designId, 3),
                                    uniqueMatch,
                                    activity);
                        }
                    } else {
                        // The unique match needs no sync, so it opens directly in the folder
                        // editor together with the requested design id.
                        fragment.hideDefaultProgressBar();
                        fragment.openFolderEditor(uniqueMatch, designId);
                    }
                } else {
                    fragment.hideDefaultProgressBar();
                    Toast.makeText(listFragment.activity, "Design not found or does not belong to the specified owner.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e2) {
                fragment.hideDefaultProgressBar();
                e2.getMessage();
                e2.printStackTrace();
            }
        }
    }
}
