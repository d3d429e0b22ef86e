/*
 * Stores multi-page designs as rows of the provider at BusinessCardContentProvider.CONTENT_URI,
 * with each page's PageTemplate kept as JSON in its own .txt file under the app's PageData
 * directory. Save paths turn the in-memory template list into PageData records that point at those
 * files, null the template list, serialize the whole MultiPageJsonList into json_data and insert
 * or update the row with column values built by the to*Values helpers. Load paths parse json_data
 * back, overwrite fields from the row's columns and, where asked, read the page files again
 * through resolvePages. Writes raise the AppPreferences planner and folder change flags, and
 * adding or removing designs without a design_id adjusts the stored design count and sends an
 * analytics event built by refreshUserInfo. All provider work goes through the resolver field
 * fixed at construction, and most methods return early with a default when it is null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;
import com.ui.PlanWizApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

public final class FilePicker {

    /**
     * Never null unless both the constructor argument and PlanWizApplication.appContext are null;
     * the file helpers take their own Context, but the instance methods pass this one to them.
     */
    public final Context context;
    /**
     * Analytics payload reused across calls; created on first use by refreshUserInfo and refilled
     * there before every trackEvent call in this class.
     */
    public UpdateUserPreferencesInfo userInfo;

    /**
     * Stays null when no context is available, and the provider methods test for that before use
     * (deleteDesign does not, so it needs a non-null resolver).
     */
    public ContentResolver resolver;

    public FilePicker(Context context) {

        // A null argument falls back to the application context, so instances can be built from
        // code that holds no Context.
        this.context = context != null ? context : PlanWizApplication.appContext;
        if (this.context != null) {
            this.resolver = this.context.getContentResolver();
        }

        JsonUtils.getGson();
    }


    /**
     * Opens the file without append, so any previous content is replaced; the text is encoded with
     * String.getBytes() and the platform default charset. Returns false on IOException or when the
     * rename below fails; a null text throws NullPointerException, which is not caught.
     * The text is written to a file beside the page that is then renamed over it, so a reader on
     * another thread (home, the overview or the editor reading a planner while the auto-save
     * worker writes its pages) finds the old page or the new one, never a file cut to nothing,
     * which it would read as a planner without that page.
     */
    public static boolean writeText(File file, String text) {
        File page = file;
        file = new File(page.getPath() + "." + Thread.currentThread().getId() + ".part");

        try (FileOutputStream out = new FileOutputStream(file)) {

            out.write(text.getBytes());
            out.close();
            if (!file.renameTo(page)) {
                return false;
            }

            return true;

        } catch (IOException e) {

            e.printStackTrace();

            return false;
        }
    }

    /**
     * Returns the absolute path of the written page file, or null when the file can't be created
     * or written; callers store that result, null included, as a PageData file name.
     */
    public static String saveJsonToFile(Context context, String data, String fileName) {

        File file = createPageFile(context, fileName);

        if (file != null && file.exists() && writeText(file, data)) {

            return file.getAbsolutePath();
        }

        return null;
    }

    /**
     * Resolves to <filesDir>/PageData/<name>, where the name is the argument (or the current
     * millis when null or empty) passed through GsonProvider.withExtension with ".txt". An
     * existing file is returned as it is; truncation happens later in writeText.
     */
    public static File createPageFile(Context context, String fileName) {

        String base = (fileName == null || fileName.isEmpty())
                ? String.valueOf(System.currentTimeMillis())
                : fileName;

        String dirPath = context.getFilesDir().getAbsolutePath() + "/PageData";
        String finalFileName = GsonProvider.concat(base, ".txt");

        File dir = new File(dirPath);

        // Returns null when the directory is missing and mkdirs fails, which makes saveJsonToFile
        // return null too.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }

        File file = new File(dir, finalFileName);

        try {

            // createNewFile returning false while the file now exists can't happen here because
            // existence was checked first, so false means the file could not be made.
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }

            file.getAbsolutePath();

            return file;

        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Used for new rows: created_time and updated_time both come from
     * RowExistenceChecker.currentTimestamp at call time, ignoring the times held in data.
     */
    public static ContentValues toInsertValues(MultiPageJsonList data, String jsonData) {

        ContentValues values = new ContentValues();

        values.put("json_data", jsonData);
        values.put("created_time", RowExistenceChecker.currentTimestamp());
        values.put("updated_time", RowExistenceChecker.currentTimestamp());
        values.put("unique_id", data.getUniqueID());
        values.put("journal_type", data.getJournalType());
        values.put("design_name", data.getTemplateName());
        values.put("design_id", data.getDesignId());
        values.put("total_pages", data.getTotalPages());
        values.put("sample_image", data.getSampleImage());
        values.put("cover_webp_img", data.getCoverImg());
        values.put("cover_img_color", data.getCoverColor());
        values.put("folder_link_id", data.getFolderLinkId());
        values.put("is_template_name_active", data.getTemplateNameActive());
        return values;
    }


    /**
     * Keeps created_time and updated_time from data, so a row written with these values carries
     * the design's own times; insertDesign uses it when its insert flag is false.
     */
    public static ContentValues toFullValues(MultiPageJsonList data, String jsonData) {

        ContentValues values = new ContentValues();
        values.put("json_data", jsonData);
        values.put("created_time", data.getCreatedTime());
        values.put("updated_time", data.getUpdatedTime());
        values.put("unique_id", data.getUniqueID());
        values.put("journal_type", data.getJournalType());
        values.put("design_name", data.getTemplateName());
        values.put("design_id", data.getDesignId());
        values.put("total_pages", data.getTotalPages());
        values.put("sample_image", data.getSampleImage());
        values.put("cover_webp_img", data.getCoverImg());
        values.put("cover_img_color", data.getCoverColor());
        values.put("folder_link_id", data.getFolderLinkId());
        values.put("is_template_name_active", data.getTemplateNameActive());
        return values;
    }


    /**
     * Leaves created_time out so an update keeps the row's original value, and sets updated_time
     * to now.
     */
    public static ContentValues toUpdateValues(MultiPageJsonList data, String jsonData) {

        ContentValues values = new ContentValues();
        values.put("json_data", jsonData);
        values.put("updated_time", RowExistenceChecker.currentTimestamp());
        values.put("unique_id", data.getUniqueID());
        values.put("journal_type", data.getJournalType());
        values.put("design_name", data.getTemplateName());
        values.put("design_id", data.getDesignId());
        values.put("total_pages", data.getTotalPages());
        values.put("sample_image", data.getSampleImage());
        values.put("cover_webp_img", data.getCoverImg());
        values.put("cover_img_color", data.getCoverColor());
        values.put("folder_link_id", data.getFolderLinkId());
        values.put("is_template_name_active", data.getTemplateNameActive());
        return values;
    }

    /**
     * Same columns as toUpdateValues, but updated_time is the caller's string, letting an update
     * keep a given time instead of now; note the JSON comes first in the argument list here.
     */
    public static ContentValues toValuesWithTime(String jsonData, String updatedTime, MultiPageJsonList data) {

        ContentValues values = new ContentValues();
        values.put("json_data", jsonData);
        values.put("updated_time", updatedTime);
        values.put("unique_id", data.getUniqueID());
        values.put("journal_type", data.getJournalType());
        values.put("design_name", data.getTemplateName());
        values.put("design_id", data.getDesignId());
        values.put("total_pages", data.getTotalPages());
        values.put("sample_image", data.getSampleImage());
        values.put("cover_webp_img", data.getCoverImg());
        values.put("cover_img_color", data.getCoverColor());
        values.put("folder_link_id", data.getFolderLinkId());
        values.put("is_template_name_active", data.getTemplateNameActive());
        return values;
    }

    /**
     * Returns null for a null path, a missing file, an IOException or a read that returns -1. The
     * buffer is sized from file.length() and filled by one read call; an empty file gives a
     * zero-length buffer, read returns 0, and the result is an empty string.
     */
    public static String readFileText(String filePath) {

        if (filePath == null) {
            return null;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        try (FileInputStream fis = new FileInputStream(file)) {

            byte[] buffer = new byte[(int) file.length()];

            int bytesRead = fis.read(buffer);

            if (bytesRead != -1) {

                // Decodes as UTF-8, while writeText encodes with the default charset.
                return new String(buffer, StandardCharsets.UTF_8);
            }

        } catch (IOException e) {
            return null;
        }

        return null;
    }

    /**
     * Reads and parses each page file in order; entries whose file is missing, unreadable or
     * unparsable are dropped. Example: three PageData where the second file is gone yield a list
     * of two templates, so positions no longer match the PageData list.
     */
    public static ArrayList<PageTemplate> resolvePages(ArrayList<PageTemplate> pageData) {

        ArrayList<PageTemplate> result = new ArrayList<>();

        if (pageData == null || pageData.isEmpty()) {
            return result;
        }

        for (int i = 0; i < pageData.size(); i++) {

            PageTemplate data = pageData.get(i);

            // A null file name makes readFileText return null, and the entry is then skipped when
            // parseJson gives null.
            String json = readFileText(data.getFileName());

            PageTemplate page = (PageTemplate) GsonProvider.parseJson(JsonUtils.getGson(), PageTemplate.class, json);

            if (page != null) {

                page.getSampleImg();

                result.add(page);
            }
        }

        return result;
    }

    // ===================================================================
    // CONTENT PROVIDER
    // ===================================================================


    public final String insertDesign(SaveCallback2 callback, boolean insert) {

        // Saves the design currently held in ActionDispatcher2.getInstance().second as a new row
        // and returns the new row id taken from the inserted Uri, or "-1" when the resolver is
        // missing or the insert step throws. With insert true, both timestamps are set to now and
        // the planner flag is raised; with insert false, the design's own times are written.
        ArrayList<PageTemplate> menuArrayList;

        // The cast and the id fixes below run before the try block, so a value of another type or
        // null throws to the caller instead of producing "-1".
        MultiPageJsonList data = (MultiPageJsonList) ActionDispatcher2.getInstance().second;


        String uniqueID = data.getUniqueID();
        // A missing or empty unique_id gets a random UUID; an existing one is kept, unlike
        // insertNewDesign, which always replaces it.
        if (uniqueID == null || uniqueID.isEmpty()) {

            data.setUniqueID(UUID.randomUUID().toString());
        }

        String plannerId = data.getPlanner_id_string();

        if (plannerId == null || plannerId.isEmpty()) {

            data.setPlanner_id_string(UUID.randomUUID().toString());
        }

        // A download date of 0 counts as unset and becomes the current time in millis.
        if (data.getDownloadDate() == 0) {

            data.setDownloadDate(System.currentTimeMillis());
        }

        menuArrayList = data.getJsonListObjArrayList();

        ArrayList<PageTemplate> pageDataArrayList;

        pageDataArrayList = new ArrayList<>();


        // Page conversion only runs when templates are present; otherwise json_data is written
        // with whatever PageData list the design already has.
        if (menuArrayList != null && !menuArrayList.isEmpty()) {

            // One timestamp for the whole loop keeps fallback names distinct within the call.
            long timestamp = System.currentTimeMillis();

            for (int i = 0; i < menuArrayList.size(); i++) {

                PageTemplate pageData = new PageTemplate();

                String pageName = menuArrayList.get(i).getMainUUID();

                if (pageName == null || pageName.isEmpty()) {

                    // Fallback name is index plus timestamp: with timestamp 1700000000000, page 2
                    // becomes "1700000000002", and the page file is named from it.
                    pageName = String.valueOf(i + timestamp);
                }

                // Written back before serializing so the page JSON and the file name carry the
                // same id, and later saves reuse that file.
                menuArrayList.get(i).setMainUUID(pageName);

                String json = JsonUtils.getGson().toJson(menuArrayList.get(i));

                // May be null if the file can't be created or written; the null path is stored in
                // PageData as is.
                String path = saveJsonToFile(context, json, pageName);

                pageData.setFileName(path);

                pageData.setHeight(menuArrayList.get(i).getHeight());
                pageData.setWidth(menuArrayList.get(i).getWidth());
                pageData.setSampleImg(menuArrayList.get(i).getSampleImg());
                pageData.setIsOffline(menuArrayList.get(i).getIsOffline());
                pageData.setWebpName(menuArrayList.get(i).getWebpName());
                pageData.setUniquePageId(menuArrayList.get(i).getUniquePageId());
                pageData.setPageId(menuArrayList.get(i).getPageId());
                pageData.setInFocus(menuArrayList.get(i).isInFocus());
                pageData.setSaveFilePath(menuArrayList.get(i).getSaveFilePath());
                pageData.setChanged(menuArrayList.get(i).isChanged());

                pageDataArrayList.add(pageData);
            }

            // Swaps the full templates for file references and nulls the template list, so
            // json_data holds only PageData entries and not page bodies.
            data.setPageDataArrayList(pageDataArrayList);

            data.setJsonListObjArrayList(null);
        }

        // Serialized after the swap; serializing earlier would embed every page in json_data.
        String json = JsonUtils.getGson().toJson(data);

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        // Returns before any provider call, but after the page files were already written and the
        // design object modified.
        if (resolver == null || contentUri == null) {
            return "-1";
        }

        try {
            Uri uri = resolver.insert(

                    contentUri,
                    insert ? toInsertValues(data, json) : toFullValues(data, json)
            );

            // A null Uri from insert throws NullPointerException on the next line; the catch below
            // turns that into "-1".
            Objects.toString(uri);
            uri.getLastPathSegment();

            // The planner flag is raised only for a fresh insert; the folder flag is raised on
            // both paths.
            if (insert) {
                AppPreferences.getInstance().setPlannerChanged(true);
                AppPreferences.getInstance().setFolderDataChanged(true);
            }
            AppPreferences.getInstance().setFolderDataChanged(true);

            // Only designs with no design_id and journal_type other than 3 count toward the stored
            // total. Example: a stored count of 4 becomes 5, then the analytics payload is rebuilt
            // and sent on the background executor.
            if ((data.getDesignId() == null || data.getDesignId().isEmpty()) && data.getJournalType() != 3) {

                AppPreferences prefs = AppPreferences.getInstance();
                // Read and write are separate calls without locking, so two saves running at once
                // can both read the same count.
                int count = AppPreferences.getInstance().getFinalAllDesignCount() + 1;
                ((SharedPreferences.Editor) prefs.editor).putInt("get_final_all_design_count", count);
                ((SharedPreferences.Editor) prefs.editor).apply();
                refreshUserInfo();
                NetworkSyncManager.getInstance().submitWhenIdle(userInfo, ThreadMode.BACKGROUND);
            }

            // Cleared only after a successful insert; the catch path leaves it unchanged.
            AppUtils2.isReviewPending = false;

            // The callback is optional here and receives the row id with the PageData list that
            // now lives in data.
            if (callback != null) {

                ArrayList<PageTemplate> pages = data.getPageDataArrayList();

                callback.onSaved(uri.getLastPathSegment(), pages);
            }

            return uri.getLastPathSegment();

        } catch (Throwable e) {

            e.printStackTrace();

            // Any Throwable from the insert or the bookkeeping after it ends here, so the change
            // flags may already be set when "-1" is returned.
            return "-1";
        }
    }

    // ---- Insert a page into an existing row ----
    // Inserts a PageData entry at the given position, writes the file,
    // and updates the row.
    public final void insertPageAt(MultiPageJsonList data, int rowId,
                                   String uniqueId, PageTemplate page,
                                   int insertPosition, SaveCallback2 callback) {

        // The row's current page list; it must be non-null when a page is given, and it is
        // modified in place.
        ArrayList<PageTemplate> pages = data.getPageDataArrayList();

        if (page != null) {

            PageTemplate pageData = new PageTemplate();
            String json = JsonUtils.getGson().toJson(page);
            // The page file is named from uniqueId; if a file with that name already exists,
            // createPageFile returns it and writeText overwrites its content.
            pageData.setFileName(saveJsonToFile(context, json, uniqueId));
            pageData.setHeight(page.getHeight());
            pageData.setWidth(page.getWidth());
            pageData.setSampleImg(page.getSampleImg());
            pageData.setIsOffline(page.getIsOffline());
            pageData.setWebpName(page.getWebpName());
            pageData.setUniquePageId(page.getUniquePageId());
            pageData.setPageId(page.getPageId());
            pageData.setInFocus(page.isInFocus());
            pageData.setSaveFilePath(page.getSaveFilePath());
            pageData.setChanged(page.isChanged());

            // Example with three pages: position 1 inserts before the old second page, while
            // position 3 or 10 appends at the end. A negative position passes this test and add
            // throws IndexOutOfBoundsException.
            if (pages.size() > insertPosition) {

                pages.add(insertPosition, pageData);

            } else {

                pages.add(pageData);
            }
        }

        // Nulled before serializing so json_data keeps only file references, matching the form
        // insertDesign writes.
        data.setJsonListObjArrayList(null);
        data.setPageDataArrayList(pages);

        String json = JsonUtils.getGson().toJson(data);

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return;
        }

        // Updates by row id with updated_time set to now; created_time is untouched because
        // toUpdateValues leaves it out.
        resolver.update(

                contentUri,
                toUpdateValues(data, json),

                "id =?",
                new String[]{String.valueOf(rowId)}
        );

        AppPreferences.getInstance().setPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        // Notifies observers of the whole content URI, not only the changed row.
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);

        // The callback, which must be non-null here, gets a copy, so changes it makes to the list
        // don't reach data.
        ArrayList<PageTemplate> resultPages = new ArrayList<>(data.getPageDataArrayList());
        callback.onSaved(String.valueOf(rowId), resultPages);
    }

    // ---- Save page + update row ----
    // Overwrites the page file at the given path (creating it if missing)
    // and updates the row.
    public final void savePageAndUpdate(MultiPageJsonList data, int rowId,
                                        String uniqueId, String filePath,
                                        String pageJson, UpdateCallback updateCallback) {

        // With a null path or null JSON, no file is written and only the row is updated.
        if (filePath != null && pageJson != null) {

            File file = new File(filePath);

            if (!file.exists()) {

                // A missing file is replaced by one named from uniqueId under PageData; PageData
                // entries that pointed at filePath are changed to point at it.
                file = createPageFile(context, uniqueId);
            }

            if (file != null && file.exists() && writeText(file, pageJson)) {

                String newPath = file.getAbsolutePath();
                ArrayList<PageTemplate> pages = data.getPageDataArrayList();
                if (pages != null && !newPath.equals(filePath)) {
                    for (PageTemplate p : pages) {
                        if (p != null && filePath.equals(p.getFileName())) {
                            p.setFileName(newPath);
                        }
                    }
                }
            }
        }

        // The PageData list is kept as it is; only the template list is dropped before
        // serializing.
        data.setJsonListObjArrayList(null);

        String json = JsonUtils.getGson().toJson(data);

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return;
        }

        // Runs even when the page write above failed, since its result does not gate the update.
        resolver.update(

                contentUri,
                toUpdateValues(data, json),

                "id =?",
                new String[]{String.valueOf(rowId)}
        );

        AppPreferences.getInstance().setPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);

        // Unlike insertPageAt, the callback gets the live list from data rather than a copy; the
        // callback must be non-null.
        ArrayList<PageTemplate> resultPages = data.getPageDataArrayList();
        updateCallback.onUpdated(String.valueOf(rowId), resultPages);
    }

    // ---- Insert new design ----
    public final String insertNewDesign(MultiPageJsonList data,
                                        SaveCallback2 callback) {

        // Always a fresh unique_id, so the new row never shares one with the source design.
        data.setUniqueID(UUID.randomUUID().toString());

        String plannerId = data.getPlanner_id_string();

        if (plannerId == null || plannerId.isEmpty()) {

            data.setPlanner_id_string(UUID.randomUUID().toString());
        }

        ArrayList<PageTemplate> pageDataList = data.getPageDataArrayList();
        ArrayList<PageTemplate> pageTemplates = data.getJsonListObjArrayList();
        ArrayList<PageTemplate> resolvedList = new ArrayList<>();

        // The PageData list takes priority: each referenced page file is read and written again
        // under a new name, so the new design owns its own page files and the source files stay
        // untouched. Pages whose files can't be read or parsed are skipped.
        if (pageDataList != null && !pageDataList.isEmpty()) {

            long ts = System.currentTimeMillis();

            for (int i = 0; i < pageDataList.size(); i++) {

                String fileContent = readFileText(
                        pageDataList.get(i).getFileName());

                // A skipped page still uses up its index, so names stay index plus timestamp:
                // skipping page 1 of three gives names ts+0 and ts+2.
                PageTemplate template = (PageTemplate) GsonProvider.parseJson(JsonUtils.getGson(), PageTemplate.class, fileContent);

                if (template == null) {
                    continue;
                }

                // Existing mainUUIDs are always replaced here, unlike insertDesign and the save
                // methods, which keep them; reusing them would overwrite the source design's
                // files.
                String pageUuid = String.valueOf(i + ts);
                template.setMainUUID(pageUuid);

                PageTemplate pageData = new PageTemplate();
                pageData.setFileName(saveJsonToFile(context,
                        JsonUtils.getGson().toJson(template), template.getMainUUID()));
                pageData.setHeight(template.getHeight());
                pageData.setWidth(template.getWidth());
                pageData.setSampleImg(template.getSampleImg());
                pageData.setIsOffline(template.getIsOffline());
                pageData.setWebpName(template.getWebpName());
                pageData.setUniquePageId(template.getUniquePageId());
                pageData.setPageId(template.getPageId());
                pageData.setInFocus(template.isInFocus());
                pageData.setSaveFilePath(template.getSaveFilePath());
                pageData.setChanged(template.isChanged());

                resolvedList.add(pageData);
            }

        } else if (pageTemplates != null && !pageTemplates.isEmpty()) {

            // Used only when no PageData list exists; the caller's template objects get new
            // mainUUIDs as a side effect.
            long ts = System.currentTimeMillis();

            for (int i = 0; i < pageTemplates.size(); i++) {

                PageTemplate template = pageTemplates.get(i);

                // Null entries are skipped but still take an index in the naming.
                if (template == null) {
                    continue;
                }

                String pageUuid = String.valueOf(i + ts);
                template.setMainUUID(pageUuid);

                PageTemplate pageData = new PageTemplate();
                pageData.setFileName(saveJsonToFile(context,
                        JsonUtils.getGson().toJson(template), template.getMainUUID()));
                pageData.setHeight(template.getHeight());
                pageData.setWidth(template.getWidth());
                pageData.setSampleImg(template.getSampleImg());
                pageData.setIsOffline(template.getIsOffline());
                pageData.setWebpName(template.getWebpName());
                pageData.setUniquePageId(template.getUniquePageId());
                pageData.setPageId(template.getPageId());
                pageData.setInFocus(template.isInFocus());
                pageData.setSaveFilePath(template.getSaveFilePath());
                pageData.setChanged(template.isChanged());

                resolvedList.add(pageData);
            }
        }

        // Both lists are set before serializing so json_data carries file references only.
        data.setJsonListObjArrayList(null);
        data.setPageDataArrayList(resolvedList);

        String json = JsonUtils.getGson().toJson(data);

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) return "-1";

        try {
            // Always uses toInsertValues, so both timestamps are now whatever times data held.
            Uri uri = resolver.insert(contentUri, toInsertValues(data, json));
            Objects.toString(uri);
            uri.getLastPathSegment();

            AppPreferences.getInstance().setPlannerChanged(true);
            AppPreferences.getInstance().setFolderDataChanged(true);

            // As in insertDesign, the count rises for a design without a design_id whose
            // journal_type is not 3.
            if ((data.getDesignId() == null || data.getDesignId().isEmpty()) && data.getJournalType() != 3) {
                AppPreferences prefs = AppPreferences.getInstance();
                int count = AppPreferences.getInstance().getFinalAllDesignCount() + 1;
                ((SharedPreferences.Editor) prefs.editor).putInt("get_final_all_design_count", count);
                ((SharedPreferences.Editor) prefs.editor).apply();
                refreshUserInfo();
                NetworkSyncManager.getInstance().submitWhenIdle(userInfo, ThreadMode.BACKGROUND);
            }

            ArrayList<PageTemplate> resultPages = data.getPageDataArrayList();
            // The callback must be non-null; a failure in it is caught below and the method
            // returns "-1" although the row was already inserted.
            callback.onSaved(uri.getLastPathSegment(), resultPages);

            return uri.getLastPathSegment();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "-1";
    }

    // ---- Delete all designs linked to a folder ----
    public final void deleteByFolder(String folderLinkId) {

        // Removes every row linked to the folder and the page files referenced by those rows.
        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return;
        }
        Cursor cr = null;

        // The rows are counted before the delete because after it the design_id values are gone.
        try {
            // Count designs without a design_id before deleting
            cr = resolver.query(contentUri,
                    new String[]{"id", "design_id", "journal_type"},
                    "folder_link_id = ?",
                    new String[]{String.valueOf(folderLinkId)}, null);
            int deletedUserDesignCount = 0;
            if (cr != null) {
                while (cr.moveToNext()) {
                    deletePageFiles(cr.getInt(cr.getColumnIndexOrThrow("id")));
                    String designId = cr.getString(cr.getColumnIndexOrThrow("design_id"));
                    // Counts every row without a design_id whose journal_type is not 3. Example: 5
                    // rows in the folder, 3 with no design_id, gives 3.
                    if (cr.getInt(cr.getColumnIndexOrThrow("journal_type")) != 3 && (designId == null || designId.isEmpty())) deletedUserDesignCount++;
                }
                cr.close();
                cr = null;
            }
            resolver.delete(contentUri,
                    "folder_link_id = ?",
                    new String[]{String.valueOf(folderLinkId)});
            // Notifies after the delete so observers reload without these rows.
            resolver.notifyChange(contentUri, null);

            if (deletedUserDesignCount > 0) {
                AppPreferences prefs = AppPreferences.getInstance();
                // Example: a stored count of 10 with 3 such rows deleted becomes 7; when nothing
                // was counted, the count and analytics stay as they were.
                int newCount = AppPreferences.getInstance().getFinalAllDesignCount() - deletedUserDesignCount;
                ((SharedPreferences.Editor) prefs.editor).putInt("get_final_all_design_count", newCount);
                ((SharedPreferences.Editor) prefs.editor).apply();
                refreshUserInfo();
                NetworkSyncManager.getInstance().submitWhenIdle(userInfo, ThreadMode.BACKGROUND);
            }
            AppPreferences.getInstance().setPlannerChanged(true);
            AppPreferences.getInstance().setFolderDataChanged(true);
        } catch (Throwable e) {

            e.printStackTrace();
        } finally {

            // Closes the cursor only when an exception came before the explicit close, which set
            // it to null.
            if (cr != null && !cr.isClosed()) {

                cr.close();
            }
        }
    }

    // ---- Delete the page files referenced by a row ----
    public final void deletePageFiles(int rowId) {

        // Deletes the files referenced by the row's PageData list but keeps the row, so it must
        // run before the row is deleted, since the file paths exist only in json_data.
        Cursor cr = null;
        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        // The early return inside try still runs the finally block, where cr is null and nothing
        // happens.
        try {
            if (resolver == null || contentUri == null) {
                return;
            }
            cr = resolver.query(contentUri,
                    new String[]{"json_data"},
                    "id = ?",
                    new String[]{String.valueOf(rowId)}, null);

            if (cr != null) {

                if (cr.moveToFirst()) {
                    do {
                        String json = cr.getString(cr.getColumnIndexOrThrow("json_data"));
                        if (json != null) {
                            // Rows whose json_data doesn't parse yield null and are passed over
                            // without deleting anything.
                            MultiPageJsonList data = (MultiPageJsonList) JsonUtils.getGson().fromJson(json, new AsyncResult<MultiPageJsonList>(MultiPageJsonList.class));
                            if (data != null) {

                                ArrayList<PageTemplate> pages = data.getPageDataArrayList();
                                if (pages != null && !pages.isEmpty()) {

                                    for (int i = 0; i < pages.size(); i++) {

                                        String fileName = pages.get(i).getFileName();

                                        if (fileName != null) {
                                            File file = new File(fileName);
                                            // The result of delete is ignored; missing files are
                                            // skipped, so calling this twice on the same row is
                                            // harmless.
                                            if (file.exists()) file.delete();
                                        }
                                    }
                                }
                            }
                        }
                    } while (
                            cr.moveToNext());
                }
                cr.close();
                cr = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {

            if (cr != null && !cr.isClosed()) {
                cr.close();
            }
        }
    }

    // ---- Delete a design row and its page files ----
    public final int deleteDesign(int rowId, boolean refresh) {

        // Files go first because their paths are read from the row that is about to be deleted.
        deletePageFiles(rowId);

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        // Check journal_type and design_id before deletion to decide if the design count should decrement
        boolean isUserChoice = false;
        // The row's journal_type and design_id are read before deleting so the decision about the
        // count can be made afterwards.
        Cursor cursor = resolver.query(contentUri, new String[]{
                        "journal_type",
                        "design_id"
                },
                "id = ?",
                new String[]{String.valueOf(rowId)}, null);


        if (cursor != null) {

            try {

                if (cursor.moveToFirst()) {

                    int jtypeIdx = cursor.getColumnIndex("journal_type");
                    int idIdx = cursor.getColumnIndex("design_id");

                    // getColumnIndex returns -1 for a missing column, in which case the count is
                    // left alone.
                    if (jtypeIdx >= 0 && idIdx >= 0) {

                        int jtype = cursor.getInt(jtypeIdx);
                        String designId = cursor.getString(idIdx);

                        // Mirrors the rule in insertDesign: journal_type 3 or a non-empty
                        // design_id means the design never added to the count.
                        boolean isOptOut = (jtype == 3);
                        boolean hasNoId = (designId == null || designId.isEmpty());

                        // Decrement the count only for rows with journal_type != 3 and no design_id
                        isUserChoice = !isOptOut && hasNoId;
                    }
                }
            } catch (Exception ignored) {
            } finally {

                cursor.close();
            }
        }


        // Returns the number of rows deleted, 0 when the id does not exist.
        int deleted = resolver.delete(BusinessCardContentProvider.CONTENT_URI,
                "id = " + rowId, null);

        // refresh only controls the change flags; this method sends no notifyChange.
        if (refresh) {
            AppPreferences.getInstance().setPlannerChanged(true);
            AppPreferences.getInstance().setFolderDataChanged(true);
        }


        // isUserChoice can only be true when the row was found above, so deleting a missing id
        // never lowers the count.
        if (isUserChoice) {

            AppPreferences prefs = AppPreferences.getInstance();
            int count = AppPreferences.getInstance().getFinalAllDesignCount() - 1;
            ((SharedPreferences.Editor) prefs.editor).putInt("get_final_all_design_count", count);
            ((SharedPreferences.Editor) prefs.editor).apply();
            refreshUserInfo();
            NetworkSyncManager.getInstance().submitWhenIdle(userInfo, ThreadMode.BACKGROUND);
        }

        return deleted;
    }

    // ---- Update a design row, optionally with a given updated_time ----
    public final void updateDesign(int rowId, MultiPageJsonList data, String originalTime) {


        // Writes the design as given: no page files are written and the lists are serialized as
        // they are, so a non-null template list ends up inside json_data.
        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return;
        }

        String jsonData = JsonUtils.getGson().toJson(data);

        ContentValues values;
        // A non-null originalTime keeps that updated_time; null sets it to now.
        values = originalTime != null ?
                toValuesWithTime(jsonData, originalTime, data) :
                toUpdateValues(data, jsonData);

        resolver.update(
                contentUri,
                values,
                "id =?",
                new String[]{String.valueOf(rowId)}
        );

        AppPreferences.getInstance().setPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
    }

    // ---- Save design and pages into an existing row ----
    public final void saveDesignAndPages(MultiPageJsonList data, int rowId,
                                         SaveCallback2 callback) {

        // Rewrites the pages of an existing row from the in-memory templates, then updates the
        // row.
        ArrayList<PageTemplate> pageTemplates = data.getJsonListObjArrayList();
        ArrayList<PageTemplate> resolvedList = new ArrayList<>();

        if (pageTemplates != null && !pageTemplates.isEmpty()) {

            // The old files are deleted before new ones are written; pages that keep their
            // mainUUID map to the same file name, so deleting afterwards would remove the files
            // just written. Files of pages no longer in the list are removed by this same step.
            deletePageFiles(rowId);

            // Pages without a mainUUID get index plus this timestamp, as in insertDesign.
            long timestamp = System.currentTimeMillis();

            for (int i = 0; i < pageTemplates.size(); i++) {

                PageTemplate pageData = new PageTemplate();

                String pageUuid = pageTemplates.get(i).getMainUUID();

                if (pageUuid == null || pageUuid.isEmpty()) {

                    pageUuid = String.valueOf(i + timestamp);
                }

                pageTemplates.get(i).setMainUUID(pageUuid);

                String json = JsonUtils.getGson().toJson(pageTemplates.get(i));

                String path = saveJsonToFile(context, json, pageUuid);

                pageData.setFileName(path);

                pageData.setHeight(pageTemplates.get(i).getHeight());
                pageData.setWidth(pageTemplates.get(i).getWidth());
                pageData.setSampleImg(pageTemplates.get(i).getSampleImg());
                pageData.setIsOffline(pageTemplates.get(i).getIsOffline());
                pageData.setWebpName(pageTemplates.get(i).getWebpName());
                pageData.setUniquePageId(pageTemplates.get(i).getUniquePageId());
                pageData.setPageId(pageTemplates.get(i).getPageId());
                pageData.setInFocus(pageTemplates.get(i).isInFocus());
                pageData.setSaveFilePath(pageTemplates.get(i).getSaveFilePath());
                pageData.setChanged(pageTemplates.get(i).isChanged());

                resolvedList.add(pageData);
            }

            // Runs only when templates existed; otherwise the row is updated with the PageData
            // list already in data.
            data.setPageDataArrayList(resolvedList);
            data.setJsonListObjArrayList(null);
        }

        // Serialized after the swap so json_data holds file references rather than page bodies.
        String jsonData = JsonUtils.getGson().toJson(data);

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return;
        }

        resolver.update(
                contentUri,
                toUpdateValues(data, jsonData),
                "id =?",
                new String[]{String.valueOf(rowId)}
        );

        AppPreferences.getInstance().setPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);

        // The callback is optional here, unlike in saveDesignWithPages.
        if (callback != null) {

            ArrayList<PageTemplate> resultPages = data.getPageDataArrayList();

            callback.onSaved(String.valueOf(rowId), resultPages);
        }
    }

    // ---- Update design and pages ----
    // Uses the given updated_time when it is not null.
    public final void saveDesignWithPages(MultiPageJsonList data, int rowId,
                                          String originalTime, SaveCallback2 callback) {

        data.getFolderLinkId();

        // Same conversion as saveDesignAndPages, except the row's old page files are not deleted
        // first, so files of pages dropped from the list stay on disk.
        ArrayList<PageTemplate> pageTemplates = data.getJsonListObjArrayList();
        ArrayList<PageTemplate> resolvedList = new ArrayList<>();


        if (pageTemplates != null && !pageTemplates.isEmpty()) {

            long timestamp = System.currentTimeMillis();

            for (int i = 0; i < pageTemplates.size(); i++) {

                PageTemplate pageData = new PageTemplate();

                String pageUuid = pageTemplates.get(i).getMainUUID();

                if (pageUuid == null || pageUuid.isEmpty()) {

                    pageUuid = String.valueOf(i + timestamp);
                }

                pageTemplates.get(i).setMainUUID(pageUuid);

                String json = JsonUtils.getGson().toJson(pageTemplates.get(i));

                // A page that keeps its mainUUID overwrites its existing file; a new page gets a
                // new file.
                String path = saveJsonToFile(context, json, pageUuid);

                pageData.setFileName(path);

                pageData.setHeight(pageTemplates.get(i).getHeight());
                pageData.setWidth(pageTemplates.get(i).getWidth());
                pageData.setSampleImg(pageTemplates.get(i).getSampleImg());
                pageData.setIsOffline(pageTemplates.get(i).getIsOffline());
                pageData.setWebpName(pageTemplates.get(i).getWebpName());
                pageData.setUniquePageId(pageTemplates.get(i).getUniquePageId());
                pageData.setPageId(pageTemplates.get(i).getPageId());
                pageData.setInFocus(pageTemplates.get(i).isInFocus());
                pageData.setSaveFilePath(pageTemplates.get(i).getSaveFilePath());
                pageData.setChanged(pageTemplates.get(i).isChanged());

                resolvedList.add(pageData);
            }

            data.setPageDataArrayList(resolvedList);
            data.setJsonListObjArrayList(null);
        }

        String jsonData = JsonUtils.getGson().toJson(data);

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return;
        }

        // A non-null originalTime is written as updated_time; otherwise it becomes now.
        resolver.update(
                contentUri,
                (originalTime != null)
                        ? toValuesWithTime(jsonData, originalTime, data)
                        : toUpdateValues(data, jsonData),
                "id =?",
                new String[]{String.valueOf(rowId)}
        );

        AppPreferences.getInstance().setPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);

        ArrayList<PageTemplate> resultPages = data.getPageDataArrayList();
        // The callback must be non-null here.
        callback.onSaved(String.valueOf(rowId), resultPages);
    }

    // ---- Load designs outside folders, plus folder designs whose json_data has is_owner 0 ----
    public final ArrayList<MultiPageJsonList> loadExternalDesigns() {

        // Returns designs that have no folder, plus folder designs whose JSON marks them as not
        // owned, newest updated first.
        ArrayList<MultiPageJsonList> list = new ArrayList<>();
        Cursor cursor = null;

        // The second clause matches the serialized JSON text, so it only finds rows where
        // "is_owner":0 appears with exactly that spacing and no quotes around the number.
        String selection =
                "(folder_link_id IS NULL OR folder_link_id = '') OR (folder_link_id IS NOT NULL AND folder_link_id != '' AND json_data LIKE ?)";
        String[] selectionArgs = new String[]{"%\"is_owner\":0%"};

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return list;
        }

        try {

            // A null projection returns every column, which the overlay below needs.
            cursor = resolver.query(contentUri, null, selection, selectionArgs,
                    "updated_time DESC");

            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    do {


                        // Each row's json_data is parsed on its own; a row that fails to parse is
                        // skipped.
                        MultiPageJsonList design = (MultiPageJsonList) JsonUtils.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), new AsyncResult<MultiPageJsonList>(MultiPageJsonList.class));

                        if (design != null) {
                            // Column values replace the JSON copies because renameDesign,
                            // moveToFolder and unlinkFolder change only the columns and never
                            // json_data. reEdit_Id carries the row id that the update and delete
                            // methods take.
                            design.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                            design.setFolderLinkId(cursor.getString(cursor.getColumnIndexOrThrow("folder_link_id")));
                            design.setUniqueID(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            design.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                            design.setTemplateName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                            design.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("cover_webp_img")));
                            design.setCoverColor(cursor.getString(cursor.getColumnIndexOrThrow("cover_img_color")));
                            design.setTemplateNameActive(readTemplateNameActive(cursor));

                            // Page files are read only for journal_type 1; other designs come back
                            // with their PageData list alone.
                            if (design.getJournalType() == 1 && design.getPageDataArrayList() != null && !design.getPageDataArrayList().isEmpty())
                                design.setJsonListObjArrayList(
                                        resolvePages(design.getPageDataArrayList()));

                            list.add(design);

                        }
                    }
                    while (cursor.moveToNext());
                }

                cursor.close();
                cursor = null;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return list;
    }

    // ---- Load all designs ----
    // A design without a page list gets json_data parsed as a single page.
    public final ArrayList<MultiPageJsonList> loadAllDesigns() {

        // Returns every row newest first, without reading page files.
        ArrayList<MultiPageJsonList> list = new ArrayList<>();
        Cursor cursor = null;
        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        try {
            if (resolver == null || contentUri == null) {
                return list;
            }
            // No selection, so rows in folders and outside them are both returned.
            cursor = resolver.query(contentUri,
                    null, null, null,
                    "updated_time DESC");
            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    do {


                        MultiPageJsonList data = (MultiPageJsonList) JsonUtils.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), new AsyncResult<MultiPageJsonList>(MultiPageJsonList.class));


                        // continue in a do-while still runs the moveToNext condition, so a bad row
                        // is skipped without ending the loop.
                        if (data == null) {
                            continue;
                        }

                        // updated_time is not copied here, so getUpdatedTime reflects json_data
                        // rather than the column.
                        data.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                        data.setFolderLinkId(cursor.getString(cursor.getColumnIndexOrThrow("folder_link_id")));
                        data.setUniqueID(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        data.setTemplateName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                        data.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("cover_webp_img")));
                        data.setCoverColor(cursor.getString(cursor.getColumnIndexOrThrow("cover_img_color")));
                        data.setTemplateNameActive(readTemplateNameActive(cursor));

                        // Saved rows have a null template list, so this branch normally runs and
                        // parses json_data again, this time as a single PageTemplate; a result is
                        // wrapped in a one-item list.
                        if (data.getJsonListObjArrayList() == null) {

                            ArrayList<PageTemplate> pages = new ArrayList<>();

                            PageTemplate page = (PageTemplate) JsonUtils.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), new AsyncResult<PageTemplate>(PageTemplate.class));

                            if (page != null) {
                                pages.add(page);
                                data.setJsonListObjArrayList(pages);
                            }
                        }


                        list.add(data);

                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
                cursor = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    // ---- Load all designs with their pages resolved from the page files ----
    public final ArrayList<MultiPageJsonList> loadDesignsWithPages() {

        // Like loadAllDesigns, but page files are read for every design that has PageData entries,
        // regardless of journal_type.
        ArrayList<MultiPageJsonList> list = new ArrayList<>();
        Cursor cursor = null;
        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        try {

            if (resolver == null || contentUri == null) {
                return list;
            }
            cursor = resolver.query(contentUri,

                    null, null, null, "updated_time DESC"
            );

            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    do {
                        MultiPageJsonList data = (MultiPageJsonList) JsonUtils.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), new AsyncResult<MultiPageJsonList>(MultiPageJsonList.class));

                        if (data == null) {
                            continue;
                        }

                        data.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                        data.setFolderLinkId(cursor.getString(cursor.getColumnIndexOrThrow("folder_link_id")));
                        data.setUniqueID(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        data.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                        data.setTemplateName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                        data.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("cover_webp_img")));
                        data.setCoverColor(cursor.getString(cursor.getColumnIndexOrThrow("cover_img_color")));
                        data.setTemplateNameActive(readTemplateNameActive(cursor));

                        // Each page file is read from disk here, so cost grows with the total page
                        // count across all rows.
                        if (data.getPageDataArrayList() != null && !data.getPageDataArrayList().isEmpty()) {
                            data.setJsonListObjArrayList(resolvePages(data.getPageDataArrayList()));
                        }

                        list.add(data);

                    } while (cursor.moveToNext());
                }

                // cursor is not set to null after close, so the finally block relies on isClosed
                // to avoid closing it twice.
                cursor.close();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    // ---- Count designs without a design_id ----
    public final int countDesignsWithoutId() {

        // Stays 0 when the resolver is missing or the query fails.
        int count = 0;

        Cursor cursor;

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;
        cursor = null;

        try {
            if (resolver == null || contentUri == null) {
                return count;
            }
            // The COUNT(*) projection returns a single row whose first column is the count.
            cursor = resolver.query(contentUri,
                    new String[]{"COUNT(*)"},
                    "journal_type != 3 AND (design_id IS NULL OR design_id = '')",
                    null, null);

            if (cursor != null && cursor.moveToFirst()) {

                count = cursor.getInt(0);
            }

            if (cursor != null) {

                cursor.close();
            }

        } catch (Throwable e) {

            e.printStackTrace();

        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return count;
    }

    // ---- Load designs in a folder ----
    public final ArrayList<MultiPageJsonList> loadDesignsInFolder(String folderLinkId) {

        // Returns the designs linked to one folder, newest first, with pages resolved only for
        // journal_type 1 as in loadExternalDesigns.
        ArrayList<MultiPageJsonList> list = new ArrayList<>();
        Cursor cursor = null;
        String selection = "folder_link_id = ?";

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        try {
            if (resolver == null || contentUri == null) {
                return list;
            }
            // String.valueOf on a null id gives the text "null", so a null folderLinkId matches
            // only rows whose column holds that text.
            cursor = resolver.query(contentUri,
                    null, selection, new String[]{String.valueOf(folderLinkId)},
                    "updated_time DESC");
            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    do {


                        MultiPageJsonList data = (MultiPageJsonList) JsonUtils.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), new AsyncResult<MultiPageJsonList>(MultiPageJsonList.class));

                        if (data == null) {
                            continue;
                        }

                        data.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                        data.setFolderLinkId(cursor.getString(cursor.getColumnIndexOrThrow("folder_link_id")));
                        data.setUniqueID(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        data.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                        data.setTemplateName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                        data.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("cover_webp_img")));
                        data.setCoverColor(cursor.getString(cursor.getColumnIndexOrThrow("cover_img_color")));
                        data.setTemplateNameActive(readTemplateNameActive(cursor));

                        if (data.getJournalType() == 1 && data.getPageDataArrayList() != null && !data.getPageDataArrayList().isEmpty()) {
                            data.setJsonListObjArrayList(
                                    resolvePages(data.getPageDataArrayList()));
                        }

                        list.add(data);

                    } while (cursor.moveToNext());
                }
                cursor.close();
                cursor = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    // ---- Load a design by row id, optionally resolving its pages ----
    public final MultiPageJsonList loadDesignById(int rowId, boolean seedPages) {

        // Returns the parsed design for one row id, or null when the row is missing, the resolver
        // is null or json_data fails to parse.
        MultiPageJsonList data = null;
        Cursor cursor = null;
        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        try {
            if (resolver == null || contentUri == null) {
                return null;
            }
            // Ids are matched one to one, so the sort order has no effect here.
            cursor = resolver.query(contentUri,
                    null,
                    "id = ?",
                    new String[]{String.valueOf(rowId)},
                    "updated_time DESC");
            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    do {


                        // data is reassigned per row, so with more than one row the last one
                        // visited is what is returned.
                        data = (MultiPageJsonList) JsonUtils.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), new AsyncResult<MultiPageJsonList>(MultiPageJsonList.class));


                        if (data == null) {
                            continue;
                        }

                        data.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                        data.setFolderLinkId(cursor.getString(cursor.getColumnIndexOrThrow("folder_link_id")));
                        data.setUniqueID(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                        data.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                        data.setTemplateName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                        data.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("cover_webp_img")));
                        data.setCoverColor(cursor.getString(cursor.getColumnIndexOrThrow("cover_img_color")));
                        data.setTemplateNameActive(readTemplateNameActive(cursor));

                        // With seedPages false the design carries only its PageData list and the
                        // template list left by json_data.
                        if (seedPages && data.getPageDataArrayList() != null && !data.getPageDataArrayList().isEmpty())
                            data.setJsonListObjArrayList(resolvePages(data.getPageDataArrayList()));

                    }
                    while (cursor.moveToNext());
                }

                cursor.close();
                cursor = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return data;
    }

    // ---- Load a design by unique_id (pages are not resolved) ----
    public final MultiPageJsonList loadDesignByUniqueId(String uniqueId) {

        // Returns one design by unique_id without reading page files, or null.
        MultiPageJsonList data = null;
        Cursor cursor = null;
        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        try {
            if (resolver == null || contentUri == null) {
                return null;
            }
            // When several rows share a unique_id, the loop visits them newest first and the last
            // one wins, so the row with the oldest updated_time is returned.
            cursor = resolver.query(contentUri,
                    null,
                    "unique_id = ?",
                    new String[]{String.valueOf(uniqueId)},
                    "updated_time DESC");
            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    do {


                        // A later row that fails to parse sets data to null, and that null is what
                        // is returned.
                        data = (MultiPageJsonList) JsonUtils.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), new AsyncResult<MultiPageJsonList>(MultiPageJsonList.class));

                        if (data != null) {
                            data.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                            data.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                            data.setFolderLinkId(cursor.getString(cursor.getColumnIndexOrThrow("folder_link_id")));
                            data.setUniqueID(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                            data.setTemplateName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                            data.setCoverImg(cursor.getString(cursor.getColumnIndexOrThrow("cover_webp_img")));
                            data.setCoverColor(cursor.getString(cursor.getColumnIndexOrThrow("cover_img_color")));
                            data.setTemplateNameActive(readTemplateNameActive(cursor));
                        }

                    }
                    while (cursor.moveToNext());
                }

                cursor.close();
                cursor = null;

            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return data;
    }


    /**
     * Detaches every design from the folder instead of deleting it; the rows then match the first
     * clause of loadExternalDesigns.
     */
    public final void unlinkFolder(String folderLinkId) {

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return;
        }


        try {

            ContentValues toUpdate = new ContentValues();
            // putNull stores SQL NULL, which the no-folder test in loadExternalDesigns accepts
            // along with an empty string.
            toUpdate.putNull("folder_link_id");
            toUpdate.put("updated_time", RowExistenceChecker.currentTimestamp());

            resolver.update(

                    contentUri,
                    toUpdate,
                    "folder_link_id = ?",
                    new String[]{String.valueOf(folderLinkId)}
            );

            AppPreferences.getInstance().setPlannerChanged(true);
            AppPreferences.getInstance().setFolderDataChanged(true);
            // Notification and flags run only when update does not throw; errors are only printed.
            resolver.notifyChange(contentUri, null);


        } catch (Throwable e) {

            e.printStackTrace();
        }
    }

    /**
     * Fills the shared payload before each analytics event. Fields are set only when their source
     * is present and not blocked, and since the object is reused, a field skipped now keeps the
     * value from an earlier call.
     */
    public final void refreshUserInfo() {

        if (userInfo == null) userInfo = new UpdateUserPreferencesInfo();

        userInfo.setAppId(2);

        // A user id of -1 counts as no user and leaves the field as it was.
        if (AppPreferences.getInstance().getUserId() != -1) {

            userInfo.setUserId(AppPreferences.getInstance().getUserId());
        }

        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryMissing()) {

            userInfo.setCountry(DeviceInfo3.getInstance().getCountry());
        }

        if (BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageMissing()) {

            userInfo.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }

        // The total comes from AppUtils2.getDesignCount, not from the stored count the callers
        // just changed.
        userInfo.setTotalDesigns(AppUtils2.getDesignCount());

        DeviceInfo3.getInstance().getDeviceType();

        // getDeviceType must be non-null; an empty string leaves the field unset.
        if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {

            userInfo.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }

        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionMissing()) {

            userInfo.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }

        if (!BundleUtils2.isDeviceUuidMissing()) {

            userInfo.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }
    }

    /**
     * Returns null when the column is absent from the cursor or holds SQL NULL, so callers can
     * tell an unset flag from 0; getInt failures also give null.
     */
    public static Integer readTemplateNameActive(Cursor cursor) {

        int idx = cursor.getColumnIndex("is_template_name_active");

        if (idx < 0 || cursor.isNull(idx)) {
            return null;
        }

        // getInt on a non-numeric value may throw depending on the cursor; any Throwable maps to
        // null.
        try {
            return cursor.getInt(idx);

        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Changes only the name, cover and flag columns; json_data keeps its old values, and the load
     * methods copy these columns back over the parsed design. Returns the number of rows updated,
     * or 0 when the resolver is missing or an exception occurs.
     */
    public final int renameDesign(int rowId, String templateName, String coverImg, String coverColor,
                                  Integer isTemplateNameActive) {

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return 0;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("design_name", templateName);
            values.put("cover_webp_img", coverImg);
            values.put("cover_img_color", coverColor);
            // A null isTemplateNameActive is stored as SQL NULL, which readTemplateNameActive
            // returns as null.
            values.put("is_template_name_active", isTemplateNameActive);
            // updated_time is set 1100 ms past the current time: a rename at 12:00:00.000 is
            // recorded as 12:00:01.100 before RowExistenceChecker.timestampFormat formats it.
            values.put("updated_time", RowExistenceChecker.timestampFormat.format(new Date(new Date().getTime() + 1100L)));

            int result = resolver.update(
                    contentUri,
                    values,
                    "id = ?",
                    new String[]{String.valueOf(rowId)}
            );

            // Flags and notification happen only when at least one row changed, so renaming a
            // missing id has no side effects.
            if (result > 0) {
                AppPreferences.getInstance().setPlannerChanged(true);
                AppPreferences.getInstance().setFolderDataChanged(true);
                resolver.notifyChange(contentUri, null);

            }

            return result;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Changes only the folder_link_id column and updated_time; json_data keeps the old folder id
     * until something reserializes the design.
     */
    public final void moveToFolder(int rowId, String newFolderLinkId) {

        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;

        if (resolver == null || contentUri == null) {
            return;
        }

        ContentValues values = new ContentValues();
        // A null newFolderLinkId stores SQL NULL, the same detached state that unlinkFolder
        // produces for a single row.
        values.put("folder_link_id", newFolderLinkId);
        values.put("updated_time", RowExistenceChecker.currentTimestamp());

        // Exceptions from update are not caught here and reach the caller, unlike in unlinkFolder
        // and renameDesign.
        resolver.update(
                contentUri,
                values,
                "id =?",
                new String[]{String.valueOf(rowId)}
        );

        AppPreferences.getInstance().setPlannerChanged(true);
        AppPreferences.getInstance().setFolderDataChanged(true);
        resolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
    }

    /**
     * How many designs are stored on this device and not yet synced (0 when unreadable): rows of
     * the design provider with no design_id and a journal_type other than 3, so folders and rows
     * already counted on the server are left out, as insertDesign and countUnsyncedDesigns count.
     */
    public int getDesignCount() {
        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;
        if (resolver == null || contentUri == null) {
            return 0;
        }
        try (Cursor cursor = resolver.query(contentUri, new String[]{"id"},
                "journal_type != ? AND (design_id IS NULL OR design_id = ?)", new String[]{"3", ""}, null)) {
            return cursor != null ? cursor.getCount() : 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Rewrites a design's row and pages (saveDesignWithPages), keeping originalTime as its
     * updated_time when it is given: the home list's name, cover and page updates.
     */
    public final void updateTemplates(MultiPageJsonList data, Integer rowId, String originalTime, SaveCallback2 callback) {
        saveDesignWithPages(data, rowId.intValue(), originalTime, callback);
    }

    /** The editor's name for loadDesignById: the design of a row, its pages resolved when asked. */
    public final MultiPageJsonList getDesignById(int rowId, boolean seedPages) {
        return loadDesignById(rowId, seedPages);
    }

    /**
     * The card's page files read as templates (resolvePages), under the name the planner list's
     * page sheet calls; the other version's list reads them the same way (loadJsonPages).
     */
    public static ArrayList<PageTemplate> toTemplates(ArrayList<PageTemplate> pageData) {
        return resolvePages(pageData);
    }

    /** The home list's name for loadDesignById: the design of a row, its pages resolved when asked. */
    public final MultiPageJsonList findDesign(int rowId, boolean seedPages) {
        return loadDesignById(rowId, seedPages);
    }

    /** The number of designs stored on this device (getDesignCount), as the page-move screen counts them. */
    public final int getCount() {
        return getDesignCount();
    }

    /**
     * Saves the design held for saving as a new row (insertDesign) and returns its row id, under
     * the name the page-move screen calls.
     */
    public final String saveAndGetId(SaveCallback2 callback, boolean insert) {
        return insertDesign(callback, insert);
    }

    /** The folder screen's name for loadDesignById: the design of a row, its pages resolved when asked. */
    public final MultiPageJsonList getPlanner(int rowId, boolean seedPages) {
        return loadDesignById(rowId, seedPages);
    }

    /** The folder screen's name for loadDesignById, looked up by the design's ReEdit (row) id. */
    public final MultiPageJsonList getJsonListByReEditId(Integer reEditId, boolean seedPages) {
        return loadDesignById(reEditId.intValue(), seedPages);
    }


    /**
     * Rewrites a design's row and pages (saveDesignAndPages), the design given first and the
     * callback told of the stored pages, as ReEditDao's updateDesign does for the auto-save.
     */
    public final void updateDesign(MultiPageJsonList data, int rowId, SaveCallback2 callback) {
        saveDesignAndPages(data, rowId, callback);
    }

    /**
     * Adds a page to a stored design's row at position ({@link #insertPageAt}), under the name the
     * page screen calls: the page file is named from the page's main UUID.
     */
    public final void addPage(MultiPageJsonList data, int rowId, String uniqueId, PageTemplate page, int position, SaveCallback2 callback) {
        insertPageAt(data, rowId, uniqueId, page, position, callback);
    }

    /**
     * Rewrites a stored design's row and pages ({@link #updateTemplates}), under the name the page
     * screen calls when it saves a copy of the design.
     */
    public final void updateJsonPages(MultiPageJsonList data, int rowId, String originalTime, SaveCallback2 callback) {
        updateTemplates(data, rowId, originalTime, callback);
    }

    /**
     * Rewrites a stored design's row and its template pages ({@link #updateTemplates}), under the
     * name the folder screen calls for designs that hold only template pages.
     */
    public final void updateDesignJson(MultiPageJsonList data, int rowId, String originalTime, SaveCallback2 callback) {
        updateTemplates(data, rowId, originalTime, callback);
    }


    /**
     * The other version's editor's "save first" before sharing (SaveCompleteCallback): the held
     * design is stored as a new row (insertDesign), the new row id becomes the session's re-edit
     * id, and the listener is told once the row is written. A failed insert tells it nothing.
     */
    public final void save(CompletionListener listener, boolean insert) {
        insertDesign(new SaveCallback2() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSaved(String rowId, ArrayList<PageTemplate> pages) {
                try {
                    MultiPageSession.getInstance().setReEditId(Integer.parseInt(rowId));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                listener.onFinish();
            }
        }, insert);
    }


    /**
     * The editor's share of a design that has no row yet (onShareRequested): the held design is
     * stored as a new row (insertDesign), which becomes the session's re-edit id, and the listener
     * (NotificationHandler over the editor's DynamicDataListener) is handed the row id and the
     * stored pages, with which the share goes on. A failed insert tells it nothing.
     */
    public final void save(ReEditListener listener, boolean insert) {
        insertDesign(new SaveCallback2() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSaved(String rowId, ArrayList<PageTemplate> pages) {
                MultiPageSession.getInstance().setReEditId(Integer.parseInt(rowId));
                listener.onReEditIdReceived(rowId, pages);
            }
        }, insert);
    }

    /**
     * Stores a copy of a planner as a new design row and returns its row id: the folder screen's
     * duplicate (AppTaskRunnable kind 1) names it so; it is insertNewDesign, which gives the copy
     * its own unique id and page files.
     */
    public final String insertPlanner(MultiPageJsonList data, SaveCallback2 callback) {
        return insertNewDesign(data, callback);
    }


    /** The text of the file at filePath, or null for no path (readFileText). */
    public static String readText(String filePath) {
        return readFileText(filePath);
    }

    /*
     * The font file picker the custom-font tab opens under this class's name
     * (ObFontCustomFragment.openFilePicker): a fragment, the request code its onActivityResult
     * checks, the type of files offered, the tab's callback and how many files one pick may hold.
     */

    /** The fragment the picker is opened from; its onActivityResult receives the pick. */
    public androidx.fragment.app.Fragment fragment;
    /** The request code the pick comes back with. */
    public int requestCode;
    /** The MIME type of the files offered (any type for the font tab). */
    public String mimeType;
    /** The tab's handler of the chosen files (its pickerCallback). */
    public CacheHelper callback;
    /** How many files one pick may hand back. */
    public int maxSelection;

    /** A picker opened from fragment; its result comes back with requestCode. */
    public FilePicker(androidx.fragment.app.Fragment fragment, int requestCode) {
        this(fragment.getActivity());
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    /**
     * Opens the system file chooser for the fragment: openable files of mimeType, several at once
     * when maxSelection allows more than one. No app to pick with surfaces as PickerException.
     */
    public void launch() throws PickerException {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, maxSelection > 1);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            throw new PickerException(e);
        }
    }

    /** The activity of the fragment the picker was opened from (null once it is detached). */
    public android.app.Activity getActivity() {
        return fragment != null ? fragment.getActivity() : null;
    }

    /**
     * The designs saved on this device that the home list shows as its own cards
     * ({@link #loadExternalDesigns}); DesignListUpdater reloads them before merging a first page
     * of remote designs.
     */
    public final ArrayList<MultiPageJsonList> getLocalDesigns() {
        return loadExternalDesigns();
    }
}
