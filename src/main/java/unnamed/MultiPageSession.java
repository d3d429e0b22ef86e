/*
 * Keeps the state of one multi-page editing session in a lazily created process-wide instance.
 * That state covers the page JSON list, the re-edit id, the back-press and save flags, the editor
 * and auto-save listeners, and data-access objects built on first use. Its Gson reads and writes
 * only fields marked with Expose. Listeners, DAOs and the Gson itself therefore stay out of the
 * JSON, while the list, UUID, page index, re-edit id and flags go in.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultiPageSession implements Serializable {

    /**
     * The field is public and assignable, so code can replace or clear the session directly
     * instead of going through getInstance.
     */
    public static MultiPageSession instance;

    @SerializedName(value = "multiPageJsonList")
    @Expose
    private MultiPageJsonList multiPageJsonList;

    private MenuListener PWSetNewEditorListener;

    private AutoSaveListener onDataAddedInAutoSaveWorker;

    private JournalDataAccess databaseUtils;

    private ReEditDao reEditDAO;

    private Gson gson;

    @SerializedName(value = "mainUUID")
    @Expose
    private String mainUUID = null;

    @SerializedName(value = "newPageIndex")
    @Expose
    private int newPageIndex = -1;

    public PlannerDataListener dynamicPlannerDataListener;

    @SerializedName(value = "reEditId")
    @Expose
    private int reEditId = -1;

    @SerializedName(value = "isFromNewEditorBackPress")
    @Expose
    private boolean isFromNewEditorBackPress = false;

    @SerializedName(value = "isFromNewEditorSave")
    @Expose
    private boolean isFromNewEditorSave = false;

    /**
     * Creates the instance on the first call and returns that same one afterward, until instance
     * is reassigned.
     */
    public static MultiPageSession getInstance() {
        if (instance == null) {
            instance = new MultiPageSession();
        }
        return instance;
    }

    /**
     * The context is used only when the object is first built. Later calls return the cached
     * object and ignore the argument, and getReEditDAOInstance works the same way.
     */
    public JournalDataAccess getDatabaseUtilsInstance(Context context) {
        if (databaseUtils == null) {
            databaseUtils = new JournalDataAccess(context);
        }
        return databaseUtils;
    }

    public Gson getGsonInstance() {
        if (gson == null) {
            // Lenient parsing accepts loosely formed JSON. NaN and infinite floats are written out
            // instead of causing an error.
            gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeSpecialFloatingPointValues()
                    .setLenient()
                    .create();
        }
        return gson;
    }

    public MultiPageJsonList getMultiPageJsonList() {
        return multiPageJsonList;
    }

    public AutoSaveListener getOnDataAddedInAutoSaveWorker() {
        return onDataAddedInAutoSaveWorker;
    }

    public ReEditDao getReEditDAOInstance(Context context) {
        if (reEditDAO == null) {
            reEditDAO = new ReEditDao(context);
        }
        return reEditDAO;
    }

    public int getReEditId() {
        return reEditId;
    }

    public MenuListener getSetNewEditorListener() {
        return PWSetNewEditorListener;
    }

    public boolean isFromNewEditorBackPress() {
        return isFromNewEditorBackPress;
    }

    public boolean isFromNewEditorSave() {
        return isFromNewEditorSave;
    }

    public void setIsFromNewEditorBackPress(boolean isFromNewEditorBackPress) {
        this.isFromNewEditorBackPress = isFromNewEditorBackPress;
    }

    public void setIsFromNewEditorSave(boolean isFromNewEditorSave) {
        this.isFromNewEditorSave = isFromNewEditorSave;
    }

    /**
     * A new list discards per-list state: mainUUID goes back to null, newPageIndex to -1, and the
     * auto-save listener is dropped. Callers must therefore set a listener again after this call.
     */
    public void setMultiPageJsonList(MultiPageJsonList multiPageJsonList) {
        this.multiPageJsonList = multiPageJsonList;
        mainUUID = null;
        newPageIndex = -1;
        onDataAddedInAutoSaveWorker = null;
    }

    public void setOnDataAddedInAutoSaveWorker(AutoSaveListener onDataAddedInAutoSaveWorker) {
        this.onDataAddedInAutoSaveWorker = onDataAddedInAutoSaveWorker;
    }

    public void setReEditId(int reEditId) {
        this.reEditId = reEditId;
    }

    public void setSetNewEditorListener(MenuListener listener) {
        this.PWSetNewEditorListener = listener;
    }
}
