/*
 * When onResult is called, merges a folder's locally stored designs with a freshly loaded list,
 * reusing the caller's list, designs and designsById in place. Loaded templates are normalized and
 * indexed by design id, then reconciled against local designs by update time. The newer copy
 * survives, and each discarded local copy is also deleted from the data store. The merged list is
 * sorted and handed to the DesignPagesCallback; only the folder's unique id is read from
 * designSource.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class JournalListMerger implements ListCallback2 {
    public final JournalDataAccess dataStore;
    public final JournalTemplate designSource;
    public final ArrayList list;
    public final DesignPagesCallback resultCallback;
    public final ArrayList designs;
    public final HashMap designsById;
    public final boolean keepLocal;


    public JournalListMerger(ArrayList list,
                             JournalDataAccess dataStore,
                             JournalTemplate designSource,
                             ArrayList designs,
                             HashMap designsById,
                             boolean keepLocal,
                             DesignPagesCallback resultCallback) {
        this.list = list;
        this.dataStore = dataStore;
        this.designSource = designSource;
        this.designs = designs;
        this.designsById = designsById;
        this.keepLocal = keepLocal;
        this.resultCallback = resultCallback;
    }

    public final void onResult(ArrayList loadedList) {
        try {
            // A null result leaves all three collections untouched and skips the callback; an
            // empty list still runs the merge, which then drops every local design that has a
            // design id.
            if (loadedList == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is rebuilt from the data store on each call, so results of an earlier merge do
        // not accumulate in it.
        list.clear();
        list.addAll(dataStore.getDesignsInFolder(designSource.getUniqueID()));

        designs.clear();
        // Clear the map before populating it from the new API response
        designsById.clear();

        if (loadedList != null && !loadedList.isEmpty()) {
            Iterator<JournalTemplate> apiIterator = loadedList.iterator();
            while (apiIterator.hasNext()) {
                JournalTemplate template = apiIterator.next();
                String designId = template.getDesignId();

                // Templates with no design id skip normalization here but are still added to
                // designs below; they are just never indexed.
                if (designId == null || designId.isEmpty()) continue;

                // Journal type 0 is resolved from the cover: a non-empty cover color or cover
                // image gives 2, otherwise 1; other types are left as they are.
                if (template.getJournalType() == 0) {
                    if (template.getCoverColor() != null && !template.getCoverColor().isEmpty() ||
                            template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
                        template.setJournalType(2);
                    } else {
                        template.setJournalType(1);
                    }
                }

                // Both times are converted from UTC to local before the comparison with local
                // designs below.
                template.setUpdatedTime(AppUtils2.convertUtcToLocal(template.getUpdatedTime()));
                template.setCreatedTime(AppUtils2.convertUtcToLocal(template.getCreatedTime()));


                template.getUpdatedTime();
            }
            designs.addAll(loadedList);
        }

        Iterator<JournalTemplate> populationIterator = designs.iterator();
        while (populationIterator.hasNext()) {
            JournalTemplate apiDesign = populationIterator.next();
            String designId = apiDesign.getDesignId();

            // A later template with the same design id overwrites an earlier one in the map, so
            // the last occurrence wins.
            if (designId != null && !designId.isEmpty()) {
                designsById.put(designId, apiDesign);
            }
        }

        ArrayList map = new ArrayList();
        Iterator<JournalTemplate> localIterator = list.iterator();
        while (localIterator.hasNext()) {
            JournalTemplate localDesign = localIterator.next();
            String designId = localDesign.getDesignId();
            localDesign.getReEdit_Id();

            // Local designs without a design id are never removed from the list, so they stay in
            // the result unchanged.
            if (designId == null || designId.isEmpty()) {
                map.add(localDesign);
            } else {
                // If local design has design_id, check if it's in API response
                JournalTemplate apiDesign = (JournalTemplate) this.designsById.get(designId);
                if (apiDesign != null) {
                    // Both local and API have same design_id
                    // Compare timestamps to keep the newer one
                    apiDesign.getUpdatedTime();
                    ErrorDialogHelper.parseDateMillis(apiDesign.getUpdatedTime());
                    localDesign.getUpdatedTime();
                    ErrorDialogHelper.parseDateMillis(localDesign.getUpdatedTime());

                    // The loaded copy wins only when strictly newer. Example: local updated at
                    // 10:00 and loaded at 11:00 deletes the local record by its reEdit id and
                    // drops it from the list, leaving the loaded copy in the map to be appended;
                    // equal times keep the local one.
                    if (ErrorDialogHelper.parseDateMillis(apiDesign.getUpdatedTime()) > ErrorDialogHelper.parseDateMillis(localDesign.getUpdatedTime())) {
                        localDesign.getReEdit_Id();
                        if (localDesign.getReEdit_Id() != null) {
                            this.dataStore.deleteDesign(localDesign.getReEdit_Id(), true);
                        }
                        localIterator.remove();
                    } else {
                        if (!this.keepLocal) {
                            map.add(localDesign);
                        }
                        // Removing the id from the map keeps the loaded copy from being appended
                        // as a duplicate of the local design kept in the list.
                        this.designsById.remove(designId);
                    }
                } else {
                    // design_id present locally but not in API response
                    if (localDesign.getReEdit_Id() != null) {
                        this.dataStore.deleteDesign(localDesign.getReEdit_Id(), true);
                    }
                    localIterator.remove();
                }
            }
        }

        // What remains in the map are the loaded designs with no local counterpart; HashMap order
        // is unspecified, so the sort that follows sets the final order.
        list.addAll(this.designsById.values());
        ErrorDialogHelper.sortDesigns(list);
        // The callback receives the same list instance the caller passed in.
        resultCallback.onDesignsMerged(list);
    }

    /**
     * The same merge for a folder given as a MultiPageJsonList (DesignRequests.loadDesignPages):
     * only the folder's unique id is read from it, to find its locally stored designs.
     */
    public JournalListMerger(ArrayList list,
                             JournalDataAccess dataStore,
                             MultiPageJsonList folder,
                             ArrayList designs,
                             HashMap designsById,
                             boolean keepLocal,
                             DesignPagesCallback resultCallback) {
        this(list, dataStore, folderSource(folder), designs, designsById, keepLocal, resultCallback);
    }

    /**
     * A template carrying only the unique id is enough, because onResult reads nothing else from
     * designSource.
     */
    private static JournalTemplate folderSource(MultiPageJsonList folder) {
        JournalTemplate source = new JournalTemplate();
        source.setUniqueID(folder.getUniqueID());
        return source;
    }
}
