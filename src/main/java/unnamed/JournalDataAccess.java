/*
 * Keeps journal designs as rows of the business card content provider. Each row holds the design
 * serialized as JSON in json_data, plus copies of selected fields in their own columns. Each
 * page's full content sits in a text file under the app's PageData folder, and the row's page list
 * keeps only page metadata and that file's path. Writers move the in-memory page bodies
 * (jsonListObjArrayList) into files, clear that list, serialize the design and insert or update
 * the row; readers parse the row, overlay the column values and load page bodies back through
 * loadJsonPages. A stored count of rows with no design id and a journal type other than 3 rises on
 * insert and falls on delete, and each change refreshes appInfo and queues it on
 * NetworkSyncManager.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Reads and writes journal designs through the business card content provider.
 * Page contents are kept as JSON files under the app's "PageData" folder.
 */
public final class JournalDataAccess {

    /**
     * Created lazily and refilled by refreshAppInfo, then queued on NetworkSyncManager after every
     * design count change. The same object is reused, so a field set by an earlier refresh keeps
     * its value when a later refresh skips that field.
     */
    public UpdateUserPreferencesInfo appInfo;
    /**
     * Used to find the files directory that holds the page files and to build a
     * RowExistenceChecker.
     */
    public final Context context;
    /**
     * Taken from the context in the constructor. Most methods check it for null and then skip the
     * provider work, but deleteDesign uses it without a check.
     */
    public final ContentResolver resolver;

    /**
     * Serializes one page to its own file, inserts a metadata-only entry for it into the design's
     * page list at index, rewrites the design's row and hands the caller a copy of the resulting
     * list. The page file is named from folderLinkId, or from the current milliseconds when that
     * is null or empty. createPageFile hands back an existing file of that name, which writeToFile
     * then overwrites.
     */
    public void updatePageAt(final JournalTemplate design, final int rowId, final String folderLinkId, final PageDesign page, final int index, final DesignPagesListener listener) {
            // The design must already have a page list: when page is non-null, a null list throws
            // at the size check below.
            ArrayList<PageDesign> itemList = design.getPageDataArrayList();
                            // With a null page nothing is added, but the design row is still
                            // rewritten and the listener still called.
                            if(page != null) {
                                // The stored entry carries only metadata and the file path,
                                // because the full page lives in the file written just below. The
                                // page's mainUUID is not copied into the entry.
                                PageDesign item = new PageDesign();
                                String json = GsonProvider.getGson().toJson(page);
                                // This path is null when the PageData folder or the file cannot be
                                // created or written. The entry is then stored with a null path,
                                // and loadJsonPages later drops it.
                                String absolutePath = savePageFile(this.context, json, folderLinkId);
                                item.setSaveFilePath(absolutePath);
                                item.setHeight(page.getHeight());
                                item.setWidth(page.getWidth());
                                item.setSampleImg(page.getSampleImg());
                                item.setIsOffline(page.getIsOffline());
                                item.setWebpName(page.getWebpName());
                                item.setUniquePageId(page.getUniquePageId());
                                item.setPageId(page.getPageId());
                                item.setInFocus(page.isInFocus());
                                item.setSaveFilePath(absolutePath);
                                item.setChanged(page.isChanged());
                                // An index at or past the end appends: with 3 pages, index 3 or
                                // index 7 both make the page the fourth. A smaller index inserts
                                // before the page at that position and shifts the rest right. A
                                // negative index makes ArrayList.add throw
                                // IndexOutOfBoundsException.
                                if(itemList.size() <= index){
                                    itemList.add(item);
                                }else{
                                    itemList.add(index,item);
                                }
                            }

                            // Page bodies must not go into the row JSON. Clearing the in-memory
                            // list before serializing leaves only the file-backed page list in
                            // json_data.
                            design.setJsonListObjArrayList(null);
                            design.setPageDataArrayList(itemList);
                            String finalJson = GsonProvider.getGson().toJson(design);
                            Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
                            // Without a resolver the page file has been written, but no row is
                            // updated and the listener is never called.
                            if (resolver != null && cntUri != null) {
                                String id= String.valueOf(rowId);
                                // buildUpdateValues stamps updated_time with the current time,
                                // which moves this design to the front of the lists that sort by
                                // updated_time DESC.
                                resolver.update(cntUri, buildUpdateValues(design, finalJson), "id =?", new String[]{id});
                                AppPreferences.getInstance().setYourPlannerChanged(true);
                                AppPreferences.getInstance().setFolderDataChanged(true);
                                // Observers registered on the provider URI are told the data
                                // changed only after both preference flags are set.
                                resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);

                                // A new list is built from the page list, so later edits to the
                                // design's own list do not change what the listener holds.
                                ArrayList<PageDesign> list = new ArrayList<>(design.getPageDataArrayList());
                                listener.onResult3(String.valueOf(rowId), list);
                            }

    }

    /**
     * Writes currentDataString as a page file, into the file at checkFilePath when it still
     * exists. It then rewrites the design's row with its page list and passes that list to the
     * listener. The row is rewritten even when the file write is skipped or fails.
     */
    public void updateDesignFile(JournalTemplate design, int rowId, String folderLinkId, String checkFilePath, String currentDataString, DesignPagesListener listener) {
        // If either string is null, no file is touched and only the row update below runs.
        if (checkFilePath != null && currentDataString != null) {
            File file = new File(checkFilePath);
            // When the given path no longer exists, the content goes into a new file named from
            // folderLinkId. Page entries that pointed at the old path now point at that file.
            if (!file.exists()) {
                file = createPageFile(this.context, folderLinkId);
            }

            // createPageFile returns null when the folder or file cannot be made. Nothing is then
            // written, and the page paths stay as they were.
            if (file != null && file.exists()) {
                // A failed write keeps the old paths, so no page is pointed at a file that lacks
                // the new content.
                if (writeToFile(file, currentDataString)) {
                    String newPath = file.getAbsolutePath();
                    ArrayList<PageDesign> pages = design.getPageDataArrayList();
                    // When the original file existed, newPath equals checkFilePath and no page
                    // needs repointing. Example: if "/x/a.txt" is missing and folderLinkId is "f",
                    // the file createPageFile makes for "f" takes the content, and every page
                    // whose path was "/x/a.txt" is switched to it.
                    if (pages != null && !newPath.equals(checkFilePath)) {
                        for (PageDesign p : pages) {
                            // This is an exact string comparison. A page whose path names the same
                            // file in another form, such as a relative path or one with extra
                            // separators, is not repointed.
                            if (p != null && checkFilePath.equals(p.getSaveFilePath())) {
                                p.setSaveFilePath(newPath);
                            }
                        }
                    }
                }
            }
        }
        // The list is cleared before serializing for the same reason as in updatePageAt. The page
        // list itself is stored as it is, including any repointed paths.
        design.setJsonListObjArrayList(null);
        String finalJson = GsonProvider.getGson().toJson(design);
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver != null && cntUri != null) {
            resolver.update(cntUri, buildUpdateValues(design, finalJson), "id =?", new String[]{String.valueOf(rowId)});
            AppPreferences.getInstance().setYourPlannerChanged(true);
            AppPreferences.getInstance().setFolderDataChanged(true);
            resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
            // The list is handed on without being copied into a new list here, unlike in
            // updatePageAt.
            ArrayList<PageDesign> list = design.getPageDataArrayList();
            listener.onResult3(String.valueOf(rowId), list);
        }
    }

    // Insert the design currently held by the planner action handler
    public String insertDesign(DesignPagesListener listener, boolean template) {
        // The design comes from PlannerActionHandler's secondary field, which must hold a
        // JournalTemplate. This cast and the id reads below run outside the try, so a null or a
        // different object throws to the caller.
        JournalTemplate design = (JournalTemplate) PlannerActionHandler.getInstance().secondary;
        String uniqueId = design.getUniqueID();
        // A missing unique id is replaced with a random UUID, so the new row gets its own
        // unique_id value.
        if(design.getUniqueID() == null || design.getUniqueID().isEmpty()){
            String uniqueIDs = UUID.randomUUID().toString();
            design.setUniqueID(uniqueIDs);
        }
       // A planner id that is already present is kept; only a null or empty one gets a fresh UUID.
       if(design.getPlanner_id_string()== null || design.getPlanner_id_string().isEmpty()){
            String plannerId = UUID.randomUUID().toString();
            design.setPlanner_id_string(plannerId);
        }
       // A download date of 0 is taken as unset and replaced with the current time in
       // milliseconds.
       if(design.getDownloadDate() == 0L){
            design.setDownloadDate(System.currentTimeMillis());
        }
        String finalJson;
        ArrayList<PageDesign> listObj = design.getJsonListObjArrayList();
        ArrayList<PageDesign> itemList = new ArrayList<>();
        // Page bodies are moved into files only when the in-memory list has pages. Otherwise the
        // page list the design already has is stored unchanged.
        if(listObj != null && !listObj.isEmpty()) {
            // One base timestamp serves every page, offset by the page's index. With tempName
            // 5000, pages 0, 1 and 2 that lack a mainUUID become "5000", "5001" and "5002", so the
            // generated names within one call differ.
            long tempName = System.currentTimeMillis();
            for (int index = 0; index < listObj.size(); index++) {
                PageDesign item = new PageDesign();
                String mainUUID = listObj.get(index).getMainUUID();
                if(mainUUID == null || mainUUID.isEmpty()) {
                    mainUUID = String.valueOf(index + tempName);
                }
                // The chosen mainUUID is written back to the source page before serializing, so
                // the page file records the same name it is saved under.
                listObj.get(index).setMainUUID(mainUUID);
                String json = GsonProvider.getGson().toJson(listObj.get(index));
                // The file is named by mainUUID. An existing file of that name, such as one from
                // an earlier save of the page, is reused and overwritten.
                String absolutePath = savePageFile(this.context, json, mainUUID);
                item.setSaveFilePath(absolutePath);
                item.setHeight(listObj.get(index).getHeight());
                item.setWidth(listObj.get(index).getWidth());
                item.setSampleImg(listObj.get(index).getSampleImg());
                item.setIsOffline(listObj.get(index).getIsOffline());
                item.setWebpName(listObj.get(index).getWebpName());
                item.setUniquePageId(listObj.get(index).getUniquePageId());
                item.setPageId(listObj.get(index).getPageId());
                item.setInFocus(listObj.get(index).isInFocus());
                item.setSaveFilePath(absolutePath);
                item.setChanged(listObj.get(index).isChanged());
                itemList.add(item);
            }
            design.setPageDataArrayList(itemList);
            design.setJsonListObjArrayList(null);

        }
        finalJson = GsonProvider.getGson().toJson(design);
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        // Returning here leaves the design's ids, page list and page files already changed and
        // written, but no row stored.
        if (resolver == null || cntUri == null) return "-1";
        try {
            // A template insert stamps the created and updated times with the current time. Any
            // other insert keeps the times the design already carries.
            Uri uri = resolver.insert(cntUri, template ? buildInsertValues(design, finalJson) : buildEntityValues(design, finalJson));
            String string = String.valueOf(uri);
            String replace = uri.getLastPathSegment();
            // Only template inserts set the planner flag, while the folder flag below is set on
            // every insert that gets this far.
            if(template) {
                AppPreferences.getInstance().setYourPlannerChanged(true);
                AppPreferences.getInstance().setFolderDataChanged(true);
            }
            AppPreferences.getInstance().setFolderDataChanged(true);
            // This is the same rule that countUnsyncedDesigns and the delete paths use: only
            // designs with no design id and a journal type other than 3 are counted.
            if((design.getDesignId() == null || design.getDesignId().isEmpty())  && design.getJournalType() != 3){
                AppPreferences prefs = AppPreferences.getInstance();
                // The count is read, raised by one and written back under
                // get_final_all_design_count with apply, which saves asynchronously. Example: a
                // stored count of 4 becomes 5.
                int finalAllDesignCount = AppPreferences.getInstance().getFinalAllDesignCount().intValue() + 1;
                ((SharedPreferences.Editor) prefs.editor).putInt("get_final_all_design_count", finalAllDesignCount);
                ((SharedPreferences.Editor) prefs.editor).apply();
                // appInfo is refilled just before it is queued, so the queued object carries the
                // current user and device fields.
                refreshAppInfo();
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                if (appInfo != null) {
                    appInfo.toString();
                }
                syncManager.submitWhenIdle(appInfo, ThreadMode.BACKGROUND);
            }
            AppUtils2.rateDialogShown = false;
            if(listener != null) {
                ArrayList<PageDesign> originalData = design.getPageDataArrayList();
                // The row id passed on is the last path segment of the URI the provider returned
                // for the insert.
                listener.onResult3(uri.getLastPathSegment(), originalData);
            }
            String rowID = uri.getLastPathSegment();
            return rowID;
        } catch (Throwable e) {
            e.printStackTrace();
            return "-1";
        }
    }

    // Delete all rows of a folder and decrement the design count for rows without design id
    public void deleteByFolderLink(String folderLinkId) {
        // Removes every row linked to folderLinkId together with their page files, and lowers the
        // design count once by the number of counted rows removed. A null folderLinkId becomes the
        // text "null" through String.valueOf. It therefore matches only rows whose folder_link_id
        // is that text, not rows with no folder.
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || cntUri == null) return;
        Cursor cursor = null;
        try {
            // Only the id is needed, to find and delete the page files, plus the two columns the
            // counting rule reads.
            String[] projection = new String[]{"id", "design_id", "journal_type"};
            cursor = resolver.query(cntUri, projection, "folder_link_id = ?", new String[]{String.valueOf(folderLinkId)}, null);
            int designsToDecrement = 0;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each row's page files are deleted. Only rows without a design id whose
                    // journal type is not 3 lower the count here.
                    deletePageFiles(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    int designIdIndex = cursor.getColumnIndexOrThrow("design_id");
                    String designId = cursor.getString(designIdIndex);
                    int journalType = cursor.getInt(cursor.getColumnIndexOrThrow("journal_type"));
                    if (journalType != 3 && (designId == null || designId.isEmpty())) {
                        designsToDecrement++;
                    }
                }
                // The cursor is closed as soon as the loop ends. The finally block covers the
                // paths where an exception skips this line.
                cursor.close();
            }
            // One delete removes all of the folder's rows, using the same selection as the query
            // above.
            resolver.delete(cntUri, "folder_link_id = ?", new String[]{String.valueOf(folderLinkId)});
            resolver.notifyChange(cntUri, null);

            // The count is lowered once by the total for the folder. Its page files were deleted
            // while counting.
            if (designsToDecrement > 0) {
                AppPreferences prefs = AppPreferences.getInstance();
                // Example: a stored count of 10 and 3 counted rows give 7. The result is not held
                // at zero.
                int finalAllDesignCount = AppPreferences.getInstance().getFinalAllDesignCount().intValue() - designsToDecrement;
                ((SharedPreferences.Editor) prefs.editor).putInt("get_final_all_design_count", finalAllDesignCount);
                ((SharedPreferences.Editor) prefs.editor).apply();
                refreshAppInfo();
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                if (appInfo != null) {
                    appInfo.toString();
                }
                syncManager.submitWhenIdle(appInfo, ThreadMode.BACKGROUND);
            }
            // These flags are set even when the folder had no rows.
            AppPreferences.getInstance().setYourPlannerChanged(true);
            AppPreferences.getInstance().setFolderDataChanged(true);
        } catch (Throwable e) {
            // If a failure happens part way through, page files deleted earlier stay deleted while
            // the rows remain. The error is only printed.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    // Delete the page files referenced by a stored row
    public void deletePageFiles(int rowId) {
        // Removes only files. The row's json_data is parsed as a design, and each page's saved
        // file is deleted. The row itself stays, so callers delete it afterwards.
        String projection[]=new String[]{"json_data"};
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        Cursor cursor = null;
        try {
            // Returning inside the try still runs the finally block, which finds a null cursor and
            // does nothing.
            if (resolver == null || cntUri == null) return;
            cursor = resolver.query(
                    cntUri,
                    projection,
                    "id = ?",
                    new String[]{String.valueOf(rowId)},
                    null
            );
                if(cursor != null) {
                    // Each row the id selection returns is handled in turn.
                    if (cursor.moveToFirst()) {
                        do {
                            String string = cursor.getString(cursor.getColumnIndexOrThrow("json_data"));
                            // A row with null JSON, a design that parses to null and a page with a
                            // null path are all skipped without error.
                            if(string != null) {
                                JournalTemplate temp = GsonProvider.getGson().fromJson(string, JournalTemplate.class);
                                if (temp != null) {
                                    ArrayList<PageDesign> list = temp.getPageDataArrayList();
                                    if (list != null && !list.isEmpty()) {
                                        for (int index = 0; index < list.size(); index++) {
                                            String filePath = list.get(index).getSaveFilePath();
                                            if(filePath != null) {
                                                File file = new File(filePath);
                                                if (file.exists()) {
                                                    // The result of delete is not checked, so a file
                                                    // that cannot be removed stays on disk.
                                                    file.delete();

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } while(cursor.moveToNext());
                    }
                    cursor.close();
                }

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
    }

    // Delete a single row by id and decrement the design count when needed
    public int deleteDesign(int rowId, boolean sharedFile) {
        // Files delete
        deletePageFiles(rowId);

        // Decrement the count when the row has no design id and its journal type is not 3
        int journalType = -1;
        // Returns the number of rows the provider deleted. The files go first because
        // deletePageFiles needs the row's json_data. The counting columns are read next, while the
        // row still exists. resolver is used here without a null check, so it must be non-null.
        String designId = null;
        boolean shouldDecrement = false;

        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        String[] projection = new String[]{"journal_type", "design_id"};
        // This read must come before the delete below, because afterwards the row is gone.
        Cursor cursor = resolver.query(cntUri, projection, "id = ?", new String[]{String.valueOf(rowId)}, null);
        if(cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // getColumnIndex gives -1 for a missing column, and then the decrement rule is
                    // not applied.
                    int journalTypeIndex = cursor.getColumnIndex("journal_type");
                    int designIdIndex = cursor.getColumnIndex("design_id");
                    if (journalTypeIndex >= 0 && designIdIndex >= 0) {
                        journalType = cursor.getInt(journalTypeIndex);
                        designId = cursor.getString(designIdIndex);
                        if (journalType != 3 && (designId == null || designId.isEmpty())) {
                            shouldDecrement = true;
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            } finally {
                // The cursor is closed on every path, including after an ignored read error.
                cursor.close();
            }
        }

        // Delete
        String where = "id = " + rowId;
        // rowId is an int, so the concatenated selection holds only digits and an optional minus
        // sign.
        int deleted = resolver.delete(BusinessCardContentProvider.CONTENT_URI, where, null);
        // Flags are set only when sharedFile is true. This method sends no change notification.
        if(sharedFile) {
            AppPreferences.getInstance().setYourPlannerChanged(true);
            AppPreferences.getInstance().setFolderDataChanged(true);
        }

        if (shouldDecrement) {
            AppPreferences prefs = AppPreferences.getInstance();
            // The count is lowered by exactly one, for example from 5 to 4, and is not held at
            // zero.
            int finalAllDesignCount = AppPreferences.getInstance().getFinalAllDesignCount().intValue() - 1;
            ((SharedPreferences.Editor) prefs.editor).putInt("get_final_all_design_count", finalAllDesignCount);
            ((SharedPreferences.Editor) prefs.editor).apply();
            refreshAppInfo();
            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
            if (appInfo != null) {
                appInfo.toString();
            }
            syncManager.submitWhenIdle(appInfo, ThreadMode.BACKGROUND);
        }
        // The result is 0 when no row had that id. In that case the page file lookup found nothing
        // to remove.
        return deleted;
    }

    // Insert a copy of a design with a new unique id and new page files
    public String insertDesignWithPages(JournalTemplate designData, DesignPagesListener listener) {
        // Copies a design into a new row with its own page files. The unique id is always replaced
        // with a random UUID, so the copy does not share unique_id with its source.
        String uniqueId = UUID.randomUUID().toString();
        designData.setUniqueID(uniqueId);
        String plannerId =null;
        if(designData.getPlanner_id_string() == null || designData.getPlanner_id_string().isEmpty()){
            plannerId = UUID.randomUUID().toString();
            designData.setPlanner_id_string(plannerId);
        }
        String finalJson;
        ArrayList<PageDesign> listObj = designData.getPageDataArrayList();
        ArrayList<PageDesign> design = designData.getJsonListObjArrayList();
        ArrayList<PageDesign> itemList = new ArrayList<>();
        // The file-backed page list wins: when it has pages, each one is read back from its file.
        // The in-memory list is used only when the file-backed list is null or empty.
        if(listObj != null && !listObj.isEmpty()) {
            long tempName = System.currentTimeMillis();
            for (int index = 0; index < listObj.size(); index++) {
                // Read the stored page and save it again under a new name
                String content = listObj.get(index).getSaveFilePath();
                // readFileText gives null for a null path or for a missing or unreadable file. The
                // parse below then yields no page, and that page is left out of the copy.
                String currentDataString = readFileText(content);
                PageDesign singlePage = GsonProvider.getGson().fromJson(currentDataString, PageDesign.class);
                if (singlePage != null) {
                    // Every copied page gets a new name, its index plus one base timestamp, even
                    // if it already had a mainUUID. If the source page's file was named by its
                    // mainUUID, reusing that name would make savePageFile overwrite the source's
                    // file. Example: tempName 9000 gives "9000", "9001" and so on.
                    singlePage.setMainUUID(String.valueOf(index + tempName));
                    PageDesign item = new PageDesign();
                    String json = GsonProvider.getGson().toJson(singlePage);
                    String mainUUID = singlePage.getMainUUID();
                    String filePath = savePageFile(this.context, json, mainUUID);
                    item.setSaveFilePath(filePath);

                    item.setHeight(singlePage.getHeight());
                    item.setWidth(singlePage.getWidth());
                    item.setSampleImg(singlePage.getSampleImg());
                    item.setIsOffline(singlePage.getIsOffline());
                    item.setWebpName(singlePage.getWebpName());
                    item.setUniquePageId(singlePage.getUniquePageId());
                    item.setPageId(singlePage.getPageId());
                    item.setInFocus(singlePage.isInFocus());
                    item.setSaveFilePath(filePath);
                    item.setChanged(singlePage.isChanged());
                    itemList.add(item);

                }
            }
        }else if(design != null && !design.isEmpty()) {
            long tempName = System.currentTimeMillis();
            for (int index = 0; index < design.size(); index++) {
                PageDesign singlePage = design.get(index);
                if (singlePage != null) {
                    singlePage.setMainUUID(String.valueOf(index + tempName));
                    PageDesign item = new PageDesign();
                    String json = GsonProvider.getGson().toJson(singlePage);
                    String mainUUID = singlePage.getMainUUID();
                    String filePath = savePageFile(this.context, json, mainUUID);
                    item.setSaveFilePath(filePath);

                    item.setHeight(singlePage.getHeight());
                    item.setWidth(singlePage.getWidth());
                    item.setSampleImg(singlePage.getSampleImg());
                    item.setIsOffline(singlePage.getIsOffline());
                    item.setWebpName(singlePage.getWebpName());
                    item.setUniquePageId(singlePage.getUniquePageId());
                    item.setPageId(singlePage.getPageId());
                    item.setInFocus(singlePage.isInFocus());
                    item.setSaveFilePath(filePath);
                    item.setChanged(singlePage.isChanged());
                    itemList.add(item);

                }
            }

        }
        // Both lists are replaced. The page list gets the new entries, which is an empty list when
        // neither source list had pages.
        designData.setJsonListObjArrayList(null);
        designData.setPageDataArrayList(itemList);
        finalJson = GsonProvider.getGson().toJson(designData);

        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || cntUri == null) return "-1";
        try {
            // The copy is always stamped as a new row, with created and updated times set to now,
            // whatever times the source carried.
            Uri newRow = resolver.insert(cntUri, buildInsertValues(designData, finalJson));
            String query = String.valueOf(newRow);
            String string = newRow.getLastPathSegment();
            // Both flags are set on every insert that gets this far, unlike insertDesign, where
            // the planner flag depends on the template argument.
            AppPreferences.getInstance().setYourPlannerChanged(true);
            AppPreferences.getInstance().setFolderDataChanged(true);
            // As in insertDesign, this increment skips journal type 3.
            if((designData.getDesignId() == null || designData.getDesignId().isEmpty()) && designData.getJournalType() != 3){
                AppPreferences prefs = AppPreferences.getInstance();
                int finalAllDesignCount = AppPreferences.getInstance().getFinalAllDesignCount().intValue() + 1;
                ((SharedPreferences.Editor) prefs.editor).putInt("get_final_all_design_count", finalAllDesignCount);
                ((SharedPreferences.Editor) prefs.editor).apply();
                refreshAppInfo();
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                if (appInfo != null) {
                    appInfo.toString();
                }
                syncManager.submitWhenIdle(appInfo, ThreadMode.BACKGROUND);
            }
            ArrayList<PageDesign> originalData = designData.getPageDataArrayList();
            // listener is called without a null check. A null listener throws inside the try, and
            // the method returns "-1" although the row and the count change remain.
            listener.onResult3(newRow.getLastPathSegment(), originalData);
            String rowID = newRow.getLastPathSegment();
            return rowID;
        } catch (Throwable t) {
            t.printStackTrace();
            return "-1";
        }
    }

    // Rows without folder link, plus linked rows whose json marks them as not owned
    public ArrayList<JournalTemplate> getVisibleDesigns() {
        // Rows come back newest first. Each one is parsed from json_data and then overlaid with
        // the column values.
        final ArrayList<JournalTemplate> out = new ArrayList<>();

        String[] projection = null;
        // A design is visible when it has no folder link, or when it is linked and its stored JSON
        // text contains "is_owner":0. This is a substring match, so the key, colon and value must
        // appear with no space between them.
        String where =
                "(folder_link_id IS NULL OR folder_link_id = '')"
                        + " OR (folder_link_id IS NOT NULL AND folder_link_id != '' AND json_data LIKE ?)";
        // The % marks let that text appear anywhere in json_data.
        String[] args = new String[]{"%\"is_owner\":0%"};
        String orderBy = "updated_time DESC";

        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        Cursor cursor = null;
        try {
            if (resolver == null || cntUri == null) return out;
            cursor = resolver.query(cntUri, projection, where, args, orderBy);
            if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String string = cursor.getString(cursor.getColumnIndexOrThrow("json_data"));
                        // A null json_data parses to null, and that row is skipped.
                        JournalTemplate fromJson = GsonProvider.getGson().fromJson(string, JournalTemplate.class);
                        if (fromJson != null) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            // ReEdit_Id receives the provider row id. This is the same id column
                            // the update and delete methods here take as rowId.
                            fromJson.setReEdit_Id(id);

                            // Column values overwrite the ones parsed from JSON. updateDesignInfo,
                            // setFolderLink and clearFolderLink change only these columns and
                            // leave the JSON copies of the fields as they were.
                            fromJson.setFolderLinkId(cursor.getString(cursor.getColumnIndexOrThrow("folder_link_id")));
                            fromJson.setUniqueID(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            fromJson.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                            fromJson.setTemplateName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                            fromJson.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("cover_webp_img")));
                            fromJson.setCoverColor(cursor.getString(cursor.getColumnIndexOrThrow("cover_img_color")));
                            fromJson.setTemplateNameActive(getTemplateNameActive(cursor));

                            // Page bodies are loaded only for journal type 1 here. Other types
                            // come back with whatever page data their JSON holds.
                            if (fromJson.getJournalType() == 1
                                    && fromJson.getPageDataArrayList() != null
                                    && !fromJson.getPageDataArrayList().isEmpty()) {

                                fromJson.setJsonListObjArrayList(
                                        loadJsonPages(fromJson.getPageDataArrayList()));
                            }

                            out.add(fromJson);
                        }
                    } while (cursor.moveToNext());

            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable e) {
            // On an error, the designs read so far are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        String size = String.valueOf(out.size());
        return out;
    }

    /**
     * Returns every row, newest first, without reading page files. Unlike the other readers it
     * does not copy updated_time from the column, so each design keeps the value from its JSON.
     */
    public ArrayList<JournalTemplate> getAllDesigns() {
        final ArrayList<JournalTemplate> out = new ArrayList<>();
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        Cursor cur = null;
        try {
            if (resolver == null || cntUri == null) return out;
            cur = resolver.query(cntUri, null, null, null,
                    "updated_time DESC");
            if (cur != null && cur.moveToFirst()) {
                do {
                    String jsonData = cur.getString(cur.getColumnIndexOrThrow("json_data"));
                    JournalTemplate temp = GsonProvider.getGson().fromJson(jsonData, JournalTemplate.class);
                    if (temp != null) {
                        int id = cur.getInt(cur.getColumnIndexOrThrow("id"));
                        temp.setReEdit_Id(id);
                        temp.setFolderLinkId(cur.getString(cur.getColumnIndexOrThrow("folder_link_id")));
                        temp.setUniqueID(cur.getString(cur.getColumnIndexOrThrow("unique_id")));
                        temp.setTemplateName(cur.getString(cur.getColumnIndexOrThrow("design_name")));
                        temp.setCoverImg(cur.getString(cur.getColumnIndexOrThrow("cover_webp_img")));
                        temp.setCoverColor(cur.getString(cur.getColumnIndexOrThrow("cover_img_color")));
                        temp.setTemplateNameActive(getTemplateNameActive(cur));
                        ArrayList<PageDesign> jsonListObjArrayList = temp.getJsonListObjArrayList();
                        if (jsonListObjArrayList == null) {
                            // Treat the row's json as a single page
                            ArrayList<PageDesign> list = new ArrayList<>();
                            // The same row JSON is parsed a second time as a PageDesign. Gson
                            // fills only the fields whose names match and ignores the rest.
                            String json = cur.getString(cur.getColumnIndexOrThrow("json_data"));
                            PageDesign obj = GsonProvider.getGson().fromJson(json, PageDesign.class);
                            if (obj != null) {
                                list.add(obj);
                                temp.setJsonListObjArrayList(list);
                            }
                        }
                        out.add(temp);
                    }
                } while (cur.moveToNext());

            }
            if (cur != null) {
                cur.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        String size = String.valueOf(out.size());
        return out;

    }

    /**
     * Works like getAllDesigns, except that it copies updated_time from the column and loads page
     * bodies from files for every journal type.
     */
    public ArrayList<JournalTemplate> getAllDesignsWithPages() {
        final ArrayList<JournalTemplate> out = new ArrayList<>();
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        Cursor cur = null;
        try {
            if (resolver == null || cntUri == null) return out;
            cur = resolver.query(cntUri, null, null, null,
                    "updated_time DESC");
            if (cur != null && cur.moveToFirst()) {
                do {
                    String jsonData = cur.getString(cur.getColumnIndexOrThrow("json_data"));
                    JournalTemplate temp = GsonProvider.getGson().fromJson(jsonData, JournalTemplate.class);
                    if (temp != null) {
                        int id = cur.getInt(cur.getColumnIndexOrThrow("id"));
                        temp.setReEdit_Id(id);
                        temp.setFolderLinkId(cur.getString(cur.getColumnIndexOrThrow("folder_link_id")));
                        temp.setUniqueID(cur.getString(cur.getColumnIndexOrThrow("unique_id")));
                        temp.setUpdatedTime(cur.getString(cur.getColumnIndexOrThrow("updated_time")));
                        temp.setTemplateName(cur.getString(cur.getColumnIndexOrThrow("design_name")));
                        temp.setCoverImg(cur.getString(cur.getColumnIndexOrThrow("cover_webp_img")));
                        temp.setCoverColor(cur.getString(cur.getColumnIndexOrThrow("cover_img_color")));
                        temp.setTemplateNameActive(getTemplateNameActive(cur));
                        // A design with no file-backed pages keeps whatever in-memory page list
                        // its JSON held.
                        if (temp.getPageDataArrayList() != null && !temp.getPageDataArrayList().isEmpty()) {
                            ArrayList<PageDesign> load = loadJsonPages(temp.getPageDataArrayList());
                            temp.setJsonListObjArrayList(load);
                        }
                        out.add(temp);
                    }
                } while (cur.moveToNext());

            }
            if (cur != null) {
                cur.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        String size = String.valueOf(out.size());
        return out;

    }

    // Count rows without design id whose journal type is not 3
    public int countUnsyncedDesigns() {
        // Uses the same selection as the rule the insert and delete paths apply to the stored
        // design count. COUNT(*) yields one row with one column, which is read at index 0. The
        // result stays 0 when there is no resolver or the query fails.
        int count = 0;
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || cntUri == null) return count;
        Cursor cursor = null;
        try {
            String[] projection = new String[]{"COUNT(*)"};
            String selection = "journal_type != 3 AND (design_id IS NULL OR design_id = '')";
            cursor = resolver.query(cntUri, projection, selection, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Returns the designs whose folder_link_id equals folderId, newest first. A null folderId
     * becomes the text "null" and matches no row with a NULL link. Page bodies are loaded only for
     * journal type 1, as in getVisibleDesigns.
     */
    public ArrayList<JournalTemplate> getDesignsInFolder(String folderId) {
        final ArrayList<JournalTemplate> out = new ArrayList<>();
        String sel = "folder_link_id = ?";
        String[] selArgs = new String[]{String.valueOf(folderId)};
        String orderBy = "updated_time DESC";
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        Cursor cur = null;
        try {
            if (resolver == null || cntUri == null) return out;
            cur = resolver.query(cntUri, null, sel, selArgs, orderBy);
            if (cur != null && cur.moveToFirst()) {
                do {
                    String json = cur.getString(cur.getColumnIndexOrThrow("json_data"));
                    JournalTemplate fromJson = GsonProvider.getGson().fromJson(json, JournalTemplate.class);
                    if (fromJson != null) {
                        int id = cur.getInt(cur.getColumnIndexOrThrow("id"));
                        fromJson.setReEdit_Id(id);
                        fromJson.setFolderLinkId(cur.getString(cur.getColumnIndexOrThrow("folder_link_id")));
                        fromJson.setUniqueID(cur.getString(cur.getColumnIndexOrThrow("unique_id")));
                        fromJson.setUpdatedTime(cur.getString(cur.getColumnIndexOrThrow("updated_time")));
                        fromJson.setTemplateName(cur.getString(cur.getColumnIndexOrThrow("design_name")));
                        fromJson.setCoverImg(cur.getString(cur.getColumnIndexOrThrow("cover_webp_img")));
                        fromJson.setCoverColor(cur.getString(cur.getColumnIndexOrThrow("cover_img_color")));
                        fromJson.setTemplateNameActive(getTemplateNameActive(cur));
                        // LOAD PAGES
                        if (fromJson.getJournalType() == 1) {
                            if (fromJson.getPageDataArrayList() != null && !fromJson.getPageDataArrayList().isEmpty()) {
                                ArrayList<PageDesign> load = loadJsonPages(fromJson.getPageDataArrayList());
                                fromJson.setJsonListObjArrayList(load);
                            }
                        }
                        out.add(fromJson);
                    }
                } while (cur.moveToNext());

            }
            if (cur != null) {
                cur.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        String size = String.valueOf(out.size());
        return out;

    }

    // Get the design stored under a row id
    public JournalTemplate getDesignById(int id, boolean loadPages) {
        // Returns null when there is no resolver, no matching row, or json_data that parses to
        // null. If several rows matched, the loop would leave k set from the last one read, which
        // is the oldest by updated_time.
        String where = "id = ?";
        Cursor cur = null;
        JournalTemplate k = null;
        try {
            Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
            if (resolver == null || cntUri == null) return null;
            cur = resolver.query(
                    cntUri, null, where, new String[]{String.valueOf(id)}, "updated_time DESC");
            if (cur != null && cur.moveToFirst()) {
                do {
                    String design = cur.getString(cur.getColumnIndexOrThrow("json_data"));
                    k = GsonProvider.getGson().fromJson(design, JournalTemplate.class);
                    if (k != null) {
                        int templateId = cur.getInt(cur.getColumnIndexOrThrow("id"));
                        k.setReEdit_Id(templateId);
                        k.setFolderLinkId(cur.getString(cur.getColumnIndexOrThrow("folder_link_id")));
                        k.setUniqueID(cur.getString(cur.getColumnIndexOrThrow("unique_id")));
                        k.setUpdatedTime(cur.getString(cur.getColumnIndexOrThrow("updated_time")));
                        k.setTemplateName(cur.getString(cur.getColumnIndexOrThrow("design_name")));
                        k.setCoverImg(cur.getString(cur.getColumnIndexOrThrow("cover_webp_img")));
                        k.setCoverColor(cur.getString(cur.getColumnIndexOrThrow("cover_img_color")));
                        k.setTemplateNameActive(getTemplateNameActive(cur));
                        // With loadPages false no file is read, and the design keeps whatever page
                        // data its JSON held.
                        if (loadPages) {
                            if (k.getPageDataArrayList() != null && !k.getPageDataArrayList().isEmpty()) {
                                ArrayList<PageDesign> load = loadJsonPages(k.getPageDataArrayList());
                                k.setJsonListObjArrayList(load);
                            }
                        }
                    }

                } while (cur.moveToNext());

            }
            // Returning from inside the try still runs the finally block that closes the cursor.
            return k;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if(cur!= null && !cur.isClosed()){
                cur.close();
            }
        }
        // This is reached only after an exception. k is then null or whatever the loop had set
        // before the failure.
        return k;
    }

    // Get the design stored under a unique id
    public JournalTemplate getDesignByUniqueId(String uniqueId) {
        // Never loads page files. When more than one row carries the unique id, the loop leaves k
        // holding the last row read, which is the oldest by updated_time.
        String where = "unique_id = ?";
        Cursor cur = null;
        JournalTemplate k = null;
        try {
            Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
            if (resolver == null || cntUri == null) return null;
            cur = resolver.query(
                    cntUri, null, where, new String[]{String.valueOf(uniqueId)}, "updated_time DESC");
            if (cur != null && cur.moveToFirst()) {
                do {
                    String design = cur.getString(cur.getColumnIndexOrThrow("json_data"));
                    k = GsonProvider.getGson().fromJson(design, JournalTemplate.class);
                    if (k != null) {
                        int templateId = cur.getInt(cur.getColumnIndexOrThrow("id"));
                        k.setReEdit_Id(templateId);
                        k.setUpdatedTime(cur.getString(cur.getColumnIndexOrThrow("updated_time")));
                        k.setFolderLinkId(cur.getString(cur.getColumnIndexOrThrow("folder_link_id")));
                        k.setUniqueID(cur.getString(cur.getColumnIndexOrThrow("unique_id")));
                        k.setTemplateName(cur.getString(cur.getColumnIndexOrThrow("design_name")));
                        k.setCoverImg(cur.getString(cur.getColumnIndexOrThrow("cover_webp_img")));
                        k.setCoverColor(cur.getString(cur.getColumnIndexOrThrow("cover_img_color")));
                        k.setTemplateNameActive(getTemplateNameActive(cur));
                    }
                } while (cur.moveToNext());

            }
            return k;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if(cur!= null && !cur.isClosed()){
                cur.close();
            }
        }
        return k;
    }

    // Set the folder link to NULL for all rows of a folder
    public void clearFolderLink(String folderLinkId) {
        // Sets folder_link_id to SQL NULL, so these rows then satisfy the no-folder half of
        // getVisibleDesigns. Their JSON is not rewritten, so readers take the link from the
        // column. A null folderLinkId becomes the text "null", as in deleteByFolderLink.
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || cntUri == null) return;
        try {

            ContentValues cv = new ContentValues();
            cv.putNull("folder_link_id");
            // The updated time moves to now, so these rows sort first in the updated_time DESC
            // lists.
            cv.put("updated_time", DateFormats.currentTimestamp());
            String status = String.valueOf(folderLinkId);
            resolver.update(cntUri, cv, "folder_link_id = ?", new String[]{status});
            AppPreferences.getInstance().setYourPlannerChanged(true);
            AppPreferences.getInstance().setFolderDataChanged(true);
            resolver.notifyChange(cntUri, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Fill the user info that is sent after the design count changes
    public void refreshAppInfo() {
        // Fills the shared appInfo. Each optional field is set only when its source is present and
        // not reported missing; otherwise the value from an earlier call is left in place.
        if (this.appInfo == null) {
            this.appInfo = new UpdateUserPreferencesInfo();
        }
        this.appInfo.setAppId(2);
        // A user id of -1 is checked for here and not stored, so the user id set by an earlier
        // call stays.
        if(AppPreferences.getInstance().getUserId() != -1) {
            this.appInfo.setUserId(AppPreferences.getInstance().getUserId());
        }
        if(DeviceInfo.getInstance().getCountry() != null) {
            if(!AppUtils.isCountryMissing()) {
                this.appInfo.setCountry(DeviceInfo.getInstance().getCountry());
            }
        }
        if(AppUtils.getLocale() != null) {
            if(!AppUtils.isLanguageMissing()) {
                this.appInfo.setLanguage(DeviceInfo.getLanguage());
            }
        }
        this.appInfo.setTotalDesigns(AppUtils2.getDesignCount());
        DeviceInfo.getInstance().getDeviceType();
        // getDeviceType must not return null, because isEmpty is called on it directly. An empty
        // type leaves the previous device type in place.
        if(!DeviceInfo.getInstance().getDeviceType().isEmpty()){
            this.appInfo.setDeviceType(DeviceInfo.getInstance().getDeviceType());
        }

        if(DeviceInfo.getInstance().getAppVersion() != null) {
            if(!AppUtils.isAppVersionMissing()){
                this.appInfo.setAppVersion(DeviceInfo.getInstance().getAppVersion());
            }
        }
        // The device UUID depends only on the missing check; no null check of the value is made
        // here.
        if(!AppUtils.isDeviceUuidMissing()) {
            this.appInfo.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    /**
     * Changes only the name, cover and name-active columns, plus updated_time. json_data keeps its
     * old copies of those fields, and the readers overwrite them from these columns. Returns the
     * number of rows changed, or 0 when there is no resolver or an exception occurs. A null
     * isActive stores SQL NULL, which getTemplateNameActive reads back as null.
     */
    public int updateDesignInfo(int id, String name, String coverImg, String coverColor, Integer isActive) {
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || cntUri == null) return 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("design_name", name);
            cv.put("cover_webp_img", coverImg);
            cv.put("cover_img_color", coverColor);
            cv.put("is_template_name_active", isActive);
            // The updated time is set 1.1 seconds ahead of now
            SimpleDateFormat dateFormat = DateFormats.dateTimeFormat;
            Date getCurrentTime = new Date();
            // The stored time is 1100 ms after the current time. Example: at t = 20000 ms, the
            // formatted value is the time at 21100 ms.
            long addOneSecond = getCurrentTime.getTime()+ 1100L;
            Date add = new Date(addOneSecond);
            String timeStamp = DateFormats.dateTimeFormat.format(add);
            cv.put("updated_time", timeStamp);
            int rows = resolver.update(cntUri, cv, "id = ?",
                    new String[]{String.valueOf(id)});
            // Flags and the notification happen only when a row actually changed, so an unknown id
            // just returns 0.
            if(rows > 0){
                AppPreferences.getInstance().setYourPlannerChanged(true);
                AppPreferences.getInstance().setFolderDataChanged(true);
                resolver.notifyChange(cntUri, null);
            }
             return rows;
        } catch (Exception t){
            // Any exception gives 0, and nothing is flagged or notified.
            return 0;
        }
    }

    /**
     * Changes only folder_link_id and updated_time. A null folderLinkId stores SQL NULL, with the
     * same effect as clearFolderLink has for this one row. There is no try block, so provider
     * exceptions reach the caller.
     */
    public void setFolderLink(int rowId, String folderLinkId) {
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || cntUri == null) return;
        ContentValues cv = new ContentValues();
        cv.put("folder_link_id", folderLinkId);
        cv.put("updated_time", DateFormats.currentTimestamp());
        resolver.update(cntUri, cv, "id =?", new String[]{String.valueOf(rowId)});
        AppPreferences.getInstance().setYourPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
    }

    /**
     * Writes the in-memory pages to files and stores the row, as saveDesignPages does, but without
     * first deleting the files the stored row points at. Each page goes into the file named by its
     * mainUUID, which is reused when it already exists.
     */
    public void updateDesignPages(JournalTemplate design, int rowId, String updatedTime, DesignPagesListener listener) {
        String folder = design.getFolderLinkId();
        String finalJson;
        ArrayList<PageDesign> listObj = design.getJsonListObjArrayList();
        ArrayList<PageDesign> itemList = new ArrayList<>();
        if(listObj != null && !listObj.isEmpty()) {
            long tempName = System.currentTimeMillis();
            for (int index = 0; index < listObj.size(); index++) {
                PageDesign item = new PageDesign();
                String mainUUID = listObj.get(index).getMainUUID();
                if(mainUUID == null || mainUUID.isEmpty()) {
                    mainUUID = String.valueOf(index + tempName);
                }
                listObj.get(index).setMainUUID(mainUUID);
                String json = GsonProvider.getGson().toJson(listObj.get(index));
                String absolutePath = null;
                // This builds the same folder path and file name that createPageFile uses for the
                // name. The exists check here and createPageFile below therefore agree on one
                // file.
                String directoryPath = this.context.getFilesDir().getAbsolutePath()+"/PageData";
                // generate file name
                String fileName = AppUtils3.concat(mainUUID, ".txt");
                // Ensure the directory exists
                File directory = new File(directoryPath);
                if (directory.exists() || directory.mkdirs()) {
                    // Reuse the existing page file when there is one
                    File file = new File(directory, fileName);
                    if (!file.exists()) {
                        // Reached only when the file is missing, in which case createPageFile
                        // creates it under the same name.
                        file = createPageFile(this.context, mainUUID);
                    }

                    if (file != null && file.exists()) {
                        if (writeToFile(file, json)) {
                            // absolutePath stays null if the folder, the file or the write fails,
                            // and the entry is then stored with no path.
                            absolutePath = file.getAbsolutePath();
                        }
                    }
                }
                item.setSaveFilePath(absolutePath);
                item.setHeight(listObj.get(index).getHeight());
                item.setWidth(listObj.get(index).getWidth());
                item.setSampleImg(listObj.get(index).getSampleImg());
                item.setIsOffline(listObj.get(index).getIsOffline());
                item.setWebpName(listObj.get(index).getWebpName());
                item.setUniquePageId(listObj.get(index).getUniquePageId());
                item.setPageId(listObj.get(index).getPageId());
                item.setInFocus(listObj.get(index).isInFocus());
                item.setSaveFilePath(absolutePath);
                item.setChanged(listObj.get(index).isChanged());
                itemList.add(item);
            }
            design.setPageDataArrayList(itemList);
            design.setJsonListObjArrayList(null);
        }
        finalJson = GsonProvider.getGson().toJson(design);
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || cntUri == null) return;
        // A null updatedTime stamps the current time. A given value is stored as it is, which lets
        // the caller choose where the row falls in updated_time ordering.
        ContentValues cv = (updatedTime == null) ? buildUpdateValues(design, finalJson) : buildValuesWithTime(finalJson, updatedTime, design);
        resolver.update(cntUri, cv, "id =?", new String[]{String.valueOf(rowId)});
        AppPreferences.getInstance().setYourPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
        ArrayList<PageDesign> originalData = design.getPageDataArrayList();
        // listener must be non-null here. It is called only after the row update, and not at all
        // when there is no resolver.
        listener.onResult3(String.valueOf(rowId), originalData);
    }

    /**
     * Replaces a stored design's page files when the in-memory list has pages. Every file the
     * stored row points at is deleted, new files are written and the row is rewritten. With an
     * empty or null list, the old files and page list stay and only the row is rewritten. listener
     * may be null.
     */
    public void saveDesignPages(JournalTemplate design, int rowId, DesignPagesListener listener)
    {
        String finalJson;
        ArrayList<PageDesign> listObj = design.getJsonListObjArrayList();
        ArrayList<PageDesign> itemList = new ArrayList<>();
        if(listObj != null && !listObj.isEmpty()) {
            // Deleting must come before writing. The paths are read from the row as stored, and a
            // page that keeps its mainUUID is written to the same file name, so deleting
            // afterwards would remove the new content.
            deletePageFiles(rowId);
            long tempName = System.currentTimeMillis();
            for (int index = 0; index < listObj.size(); index++) {
                PageDesign item = new PageDesign();
                String mainUUID = listObj.get(index).getMainUUID();
                if(mainUUID == null || mainUUID.isEmpty()) {
                    mainUUID = String.valueOf(index + tempName);
                }
                listObj.get(index).setMainUUID(mainUUID);
                String json = GsonProvider.getGson().toJson(listObj.get(index));
                String  absolutePath = savePageFile(this.context, json, mainUUID);
                item.setSaveFilePath(absolutePath);
                item.setHeight(listObj.get(index).getHeight());
                item.setWidth(listObj.get(index).getWidth());
                item.setSampleImg(listObj.get(index).getSampleImg());
                item.setIsOffline(listObj.get(index).getIsOffline());
                item.setWebpName(listObj.get(index).getWebpName());
                item.setUniquePageId(listObj.get(index).getUniquePageId());
                item.setPageId(listObj.get(index).getPageId());
                item.setInFocus(listObj.get(index).isInFocus());
                item.setSaveFilePath(absolutePath);
                item.setChanged(listObj.get(index).isChanged());
                itemList.add(item);
            }
            design.setPageDataArrayList(itemList);
            design.setJsonListObjArrayList(null);

        }

        finalJson = GsonProvider.getGson().toJson(design);

        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || cntUri == null) return;
        ContentValues cv = buildUpdateValues(design, finalJson);
        resolver.update(cntUri, cv, "id =?", new String[]{String.valueOf(rowId)});
        AppPreferences.getInstance().setYourPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
        if(listener != null){
            ArrayList<PageDesign> originalData = design.getPageDataArrayList();
            listener.onResult3(String.valueOf(rowId), originalData);
        }

    }

    /**
     * Stores the model's JSON exactly as it is, with no page file handling, so any page bodies
     * still in its in-memory list go into json_data. A null updatedTime stamps the current time;
     * otherwise the given time is used.
     */
    public void updateDesign(int rowId, JournalTemplate currentModel, String updatedTime) {
        Uri cntUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || cntUri == null) return;
        String json = GsonProvider.getGson().toJson(currentModel);
        ContentValues cv = (updatedTime == null) ? buildUpdateValues(currentModel, json) : buildValuesWithTime(json, updatedTime,currentModel);
        resolver.update(cntUri, cv, "id =?", new String[]{String.valueOf(rowId)});
        AppPreferences.getInstance().setYourPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
    }

    // HELPER: Build insert values with created and updated time set to now
    public static ContentValues buildInsertValues(JournalTemplate design, String json) {
        // The four value builders fill the same columns from the design and differ only in the
        // time columns. This one stamps both created and updated time with the current time.
        ContentValues cv = new ContentValues();
        cv.put("json_data", json);
        cv.put("created_time", DateFormats.currentTimestamp());
        cv.put("updated_time", DateFormats.currentTimestamp());
        cv.put("unique_id", design.getUniqueID());
        cv.put("journal_type", design.getJournalType());
        cv.put("design_name", design.getTemplateName());
        cv.put("design_id", design.getDesignId());
        cv.put("total_pages", design.getTotalPages());
        cv.put("sample_image", design.getSampleImage());
        cv.put("cover_webp_img",design.getCoverImg());
        cv.put("cover_img_color",design.getCoverColor());
        cv.put("folder_link_id", design.getFolderLinkId());
        cv.put("is_template_name_active",design.getTemplateNameActive());
        return cv;
    }

    // HELPER: Build update values with updated time set to now
    public static ContentValues buildUpdateValues(JournalTemplate design, String json) {
        // Leaves created_time out, so an update keeps the row's original creation time.
        ContentValues cv = new ContentValues();
        cv.put("json_data", json);
        cv.put("updated_time", DateFormats.currentTimestamp());
        cv.put("unique_id", design.getUniqueID());
        cv.put("journal_type", design.getJournalType());
        cv.put("design_name", design.getTemplateName());
        cv.put("design_id", design.getDesignId());
        cv.put("total_pages", design.getTotalPages());
        cv.put("sample_image", design.getSampleImage());
        cv.put("cover_webp_img",design.getCoverImg());
        cv.put("cover_img_color",design.getCoverColor());
        cv.put("folder_link_id", design.getFolderLinkId());
        cv.put("is_template_name_active",design.getTemplateNameActive());
        return cv;
    }

    // HELPER: Build insert values keeping the design's own created and updated time
    public static ContentValues buildEntityValues(JournalTemplate design, String json) {
        // insertDesign uses this when template is false. The design's own times are stored, and
        // null times are stored as SQL NULL.
        ContentValues cv = new ContentValues();
        cv.put("json_data", json);
        cv.put("created_time", design.getCreatedTime());
        cv.put("updated_time", design.getUpdatedTime());
        cv.put("unique_id", design.getUniqueID());
        cv.put("journal_type", design.getJournalType());
        cv.put("design_name", design.getTemplateName());
        cv.put("design_id", design.getDesignId());
        cv.put("total_pages", design.getTotalPages());
        cv.put("sample_image", design.getSampleImage());
        cv.put("cover_webp_img",design.getCoverImg());
        cv.put("cover_img_color",design.getCoverColor());
        cv.put("folder_link_id", design.getFolderLinkId());
        cv.put("is_template_name_active",design.getTemplateNameActive());
        return cv;
    }

    // HELPER: Build update values with the given updated time
    public static ContentValues buildValuesWithTime(String json, String updatedTime, JournalTemplate design) {
        // Takes json first and the design last, unlike the other builders. It is used when a
        // caller supplies updatedTime, and it leaves created_time out.
        ContentValues cv = new ContentValues();
        cv.put("json_data", json);
        cv.put("updated_time", updatedTime);
        cv.put("unique_id", design.getUniqueID());
        cv.put("journal_type", design.getJournalType());
        cv.put("design_name", design.getTemplateName());
        cv.put("design_id", design.getDesignId());
        cv.put("total_pages", design.getTotalPages());
        cv.put("sample_image", design.getSampleImage());
        cv.put("cover_webp_img",design.getCoverImg());
        cv.put("cover_img_color",design.getCoverColor());
        cv.put("folder_link_id", design.getFolderLinkId());
        cv.put("is_template_name_active",design.getTemplateNameActive());
        return cv;
    }

    // HELPER: Load pages from their stored files
    public static ArrayList<PageDesign> loadJsonPages(ArrayList<PageDesign> listObj) {
        // Drops pages whose path is null, whose file is missing or unreadable, or that parse to
        // null. The result can therefore be shorter than the input, and its positions need not
        // match the input's.
        ArrayList<PageDesign> design = new ArrayList<>();
        if (listObj != null && !listObj.isEmpty()) {
            for (int index = 0; index < listObj.size(); index++) {
                String content = listObj.get(index).getSaveFilePath();
                String currentDataString = readFileText(content);
                PageDesign singlePage = GsonProvider.getGson().fromJson(currentDataString, PageDesign.class);
                if (singlePage != null) {
                    String sampleImg = singlePage.getSampleImg();

                    design.add(singlePage);

                }
            }
        }
        return design;
    }

    /**
     * Returns null when the column is absent (index -1), holds SQL NULL, or cannot be read as an
     * int.
     */
    public static Integer getTemplateNameActive(Cursor cursor) {
        final int colIndex = cursor.getColumnIndex("is_template_name_active");
        if (colIndex < 0 || cursor.isNull(colIndex)) return null;
        try {
            return cursor.getInt(colIndex);
        } catch (Throwable t) {
            return null;
        }
    }

     /**
      * Reads the whole file into one buffer sized from its length and decodes it as UTF-8. Returns
      * null for a null path, a missing file or an I/O error.
      */
     public static String readFileText(String path) {

        if (path == null) return null;
        File f = new File(path);
        if (!f.exists()) return null;

        try (FileInputStream fis = new FileInputStream(f)) {
            // For an empty file the buffer has length 0, and read returns 0 rather than -1, so the
            // result is an empty string, not null.
            byte[] buf = new byte[(int) f.length()];
            int r = fis.read(buf);
            return r == -1 ? null :
                    new String(buf, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * Opening the stream truncates an existing file, so content replaces what was there.
     * getBytes() uses the platform default charset, which is UTF-8 on Android and matches the
     * decoding in readFileText. Returns false on an I/O error; a null content throws instead.
     */
    public static boolean writeToFile(File file, String content) {
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(content.getBytes());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns the file's absolute path, or null when the file cannot be made or written. Callers
     * store that null as the page's path.
     */
    public static String savePageFile(Context context, String json, String name) {
        File file = createPageFile(context, name);
        String absolutePath = null;
        if (file != null && file.exists()) {
            if (writeToFile(file, json)) {
                absolutePath = file.getAbsolutePath();
            }
        }
        return absolutePath;
    }

    /**
     * Returns the file for the given name in the PageData folder, creating the folder and the file
     * as needed. An existing file is returned as it is, and callers then overwrite it. A null or
     * empty name falls back to the current time in milliseconds. Returns null when the folder or
     * the file cannot be created.
     */
    public static File createPageFile(Context context, String changingFileName) {
        String name = (changingFileName == null || changingFileName.isEmpty()) ? String.valueOf(System.currentTimeMillis()) : changingFileName;
        String directoryPath = context.getFilesDir().getAbsolutePath()+"/PageData";
        // generate file name
        String fileName = AppUtils3.concat(name, ".txt");
        // Ensure the directory exists
        File directory = new File(directoryPath);
        // mkdirs returns false for a folder that already exists, so the exists check comes first
        // to keep that case from counting as a failure.
        if (directory.exists() || directory.mkdirs()) {
            // Create the file with the generated name
            File file = new File(directory, fileName);
            try {
                // createNewFile also returns false when the file exists, so the exists check first
                // lets an existing file count as success.
                if (file.exists() || file.createNewFile()) {
                    String absolutePath = file.getAbsolutePath();
                    return file;
                }
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
    public JournalDataAccess(Context context) {
        this.context = context;
        // The resolver is taken once here and kept for every provider call this object makes.
        this.resolver = context.getContentResolver();
        GsonProvider.getGson();
    }

    /** Whether the provider holds a row with this id (RowExistenceChecker.rowExists). */
    public final boolean rowExists(android.net.Uri contentUri, int rowId) {
        // A new RowExistenceChecker is built on every call, and rowId is widened to long for it.
        return new RowExistenceChecker(context).rowExists(contentUri, (long) rowId);
    }

    /** Saves the design's changed fields (updateDesign), under the name a paywall's unlock step calls. */
    public void updateTemplate(Integer rowId, JournalTemplate currentModel, String updatedTime) {
        // rowId is unboxed on the way to updateDesign, so a null Integer throws
        // NullPointerException before anything is stored.
        updateDesign(rowId, currentModel, updatedTime);
    }

    /** The designs the unlock step walks (getVisibleDesigns), under the name a paywall calls. */
    public ArrayList<JournalTemplate> getAllTemplates() {
        // The unlock step therefore sees unlinked rows and linked rows marked "is_owner":0, newest
        // first, with pages loaded only for journal type 1.
        return getVisibleDesigns();
    }

    /**
     * Writes a design whose pages are still held as JSON objects out to page files and stores its
     * row (updateDesignPages), under the name the lifetime sheet's unlock step calls; the twin
     * sheets call updateDesignPages at the same step.
     */
    public void updateTemplateJson(JournalTemplate design, int rowId, String updatedTime, DesignPagesListener listener) {
        // updatedTime and listener pass through unchanged. A null updatedTime stamps the row with
        // the current time, and listener must be non-null.
        updateDesignPages(design, rowId, updatedTime, listener);
    }
}
