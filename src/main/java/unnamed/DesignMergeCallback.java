/*
 * Merges a freshly fetched remote design list with the designs stored locally for one user, then
 * hands the merged list to a listener. onDesignsLoaded reloads the local list from the repository,
 * fills in missing journal types and converts the times of remote items, then indexes the remote
 * items by design id. It then walks the local list: a local design is dropped, and deleted from
 * storage, when its remote copy is newer or missing; otherwise it stays, and its remote twin is
 * discarded. Local designs without a design id always stay. The remaining remote entries are
 * appended and sorted, and the list is delivered.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class DesignMergeCallback implements DesignListCallback {

   public final ArrayList cachedList;
   public final FilePicker repository;
   public final MultiPageJsonList userInfo;
   public final ArrayList remoteList;
   public final HashMap designsById;
   public final boolean keepDuplicates;
   public final DesignListListener resultHandler;

   @Override
   public final void onDesignsLoaded(ArrayList items) {
      try {
         (items != null ? Integer.valueOf(items.size()) : "NULL").toString();
         // A null list ends the call before any shared collection is cleared, so the previous
         // merged contents stay as they were and the listener is not called.
         if(items == null) {
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      ArrayList cachedList = this.cachedList;
      // The collections are reused across calls, so without these clears each load would stack
      // another copy of the user's designs on top of the last one.
      cachedList.clear();
      String uniqueId = this.userInfo.getUniqueID();
      FilePicker repository = this.repository;
      cachedList.addAll(repository.getDesignsForUser(uniqueId));
      ArrayList remoteList = this.remoteList;
      remoteList.clear();
      HashMap designsById = this.designsById;
      designsById.clear();
      cachedList.size();
      if(items != null && !items.isEmpty()) {
         Iterator itemIterator = items.iterator();

         while(itemIterator.hasNext()) {
            MultiPageJsonList item = (MultiPageJsonList)itemIterator.next();
            String designId = item.getDesignId();
            if(designId != null && !designId.isEmpty()) {
               // A journal type of 0 is filled in: it becomes 2 when either the cover colour or
               // the cover image is non-empty, and 1 otherwise. For example, a null cover colour
               // with a non-empty cover image gives 2.
               if(item.getJournalType() == 0) {
                  int journalType;
                  if(item.getCoverColor() != null && !item.getCoverColor().isEmpty() || item.getCoverImg() != null && !item.getCoverImg().isEmpty()) {
                     journalType = 2;
                  } else {
                     journalType = 1;
                  }

                  item.setJournalType(journalType);
               }

               // Times are rewritten in place, and only for items with a design id, before the
               // comparison loop below reads them.
               item.setUpdatedTime(AppUtils2.convertUtcToLocal(item.getUpdatedTime()));
               item.setCreatedTime(AppUtils2.convertUtcToLocal(item.getCreatedTime()));
               item.getUpdatedTime();
            }
         }

         // Every remote item is kept here, including those without a design id, but only items
         // with an id get into the map below.
         remoteList.addAll(items);
      }

      remoteList.size();
      cachedList.size();
      designsById.clear();
      Iterator remoteIterator = remoteList.iterator();

      while(remoteIterator.hasNext()) {
         MultiPageJsonList remote = (MultiPageJsonList)remoteIterator.next();
         String designId = remote.getDesignId();
         if(designId != null && !designId.isEmpty()) {
            // When two remote items share an id, the later one in the list overwrites the earlier
            // one.
            designsById.put(designId, remote);
         }
      }

      ArrayList kept = new ArrayList<>();
      Iterator localIterator = cachedList.iterator();

      // Local designs lose to newer or missing remote copies
      while(localIterator.hasNext()) {
         MultiPageJsonList local = (MultiPageJsonList)localIterator.next();
         String designId = local.getDesignId();
         local.getReEdit_Id();
         if(designId != null && !designId.isEmpty()) {
            MultiPageJsonList remote = (MultiPageJsonList)designsById.get(designId);
            if(remote != null) {
               remote.getUpdatedTime();
               AppUtils.parseDateMillis(remote.getUpdatedTime());
               local.getUpdatedTime();
               AppUtils.parseDateMillis(local.getUpdatedTime());
               // The remote copy wins only when it is strictly newer. For example, remote 2000 ms
               // against local 1500 ms drops the local copy, while equal times keep it. The remote
               // entry stays in the map and is appended below.
               if(AppUtils.parseDateMillis(remote.getUpdatedTime()) > AppUtils.parseDateMillis(local.getUpdatedTime())) {
                  local.getReEdit_Id();
                  if(local.getReEdit_Id() != null) {
                     repository.deleteDesign(local.getReEdit_Id(), true);
                  }

                  localIterator.remove();
                  continue;
               }

               if(!this.keepDuplicates) {
                  kept.add(local);
               }

               designsById.remove(designId);
               continue;
            }

            // A local design whose id has no remote match is treated as deleted elsewhere, so its
            // stored copy is removed as well.
            if(local.getReEdit_Id() != null) {
               repository.deleteDesign(local.getReEdit_Id(), true);
            }

            localIterator.remove();
            continue;
         }

         kept.add(local);
      }

      // Map values come out in HashMap order; sortItems then fixes the final order. The listener
      // receives this same shared list instance.
      cachedList.addAll(designsById.values());
      AppUtils.sortItems(cachedList);
      this.resultHandler.onResult(cachedList);
   }

   /**
    * The collections are kept by reference, and onDesignsLoaded clears and refills them, so
    * callers see their contents change.
    */
   public DesignMergeCallback(ArrayList cachedList, FilePicker repository, MultiPageJsonList userInfo, ArrayList remoteList, HashMap designsById, boolean keepDuplicates, DesignListListener resultHandler) {
      this.cachedList = cachedList;
      this.repository = repository;
      this.userInfo = userInfo;
      this.remoteList = remoteList;
      this.designsById = designsById;
      this.keepDuplicates = keepDuplicates;
      this.resultHandler = resultHandler;
   }
}
