package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The auto-save's access to the re-edit design store, under the names the worker calls. Every call
 * is done by the app's design store, FilePicker: page insert (insertPageAt), page rewrite
 * (savePageAndUpdate), design rewrite (saveDesignAndPages, or saveDesignWithPages for a save from
 * the editor), design insert and design read (loadDesignById).
 */
public final class ReEditDao {
    public final FilePicker store;

    public ReEditDao(Context context) {
        this.store = new FilePicker(context);
    }

    public final void insertPage(MultiPageJsonList data, int rowId, String uniqueId, PageTemplate page, int insertPosition, SaveCallback2 callback) {
        store.insertPageAt(data, rowId, uniqueId, page, insertPosition, callback);
    }

    public final void updatePage(MultiPageJsonList data, int rowId, String uniqueId, String filePath, String pageJson, UpdateCallback callback) {
        store.savePageAndUpdate(data, rowId, uniqueId, filePath, pageJson, callback);
    }

    public final void updateDesign(MultiPageJsonList data, int rowId, SaveCallback2 callback) {
        store.saveDesignAndPages(data, rowId, callback);
    }

    public final void updateDesignFromEditor(MultiPageJsonList data, int rowId, String originalTime, SaveCallback2 callback) {
        store.saveDesignWithPages(data, rowId, originalTime, callback);
    }

    public final String insertDesign(SaveCallback2 callback, boolean insert) {
        return store.insertDesign(callback, insert);
    }

    public final MultiPageJsonList getDesign(int rowId, boolean seedPages) {
        return store.loadDesignById(rowId, seedPages);
    }
}
