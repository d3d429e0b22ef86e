/*
 * Shows the designs stored in one folder as a staggered grid and lets the user open, export,
 * duplicate, move, pin, rename, recolor and delete them, or the folder itself. onCreate reads the
 * folder's row id, uuid and entry flags from the intent, loads the folder row through the lazily
 * created FilePicker, may forward at once to an editor, then builds the grid and adapter over
 * designList and starts the server fetch. loadFolderData rebuilds designList from the folder's
 * local rows, drafts and a trailing placeholder, then merges cached server ids and upload states,
 * but only while the shared "is_folder_data_changed" preference is true. Menus, dialogs and server
 * answers come back through helper objects built with this activity and an integer kind, and
 * designs known only from the server are fetched before they are opened or exported. A single
 * progressDialog field is shared by showProgressDialog, showLoadingDialog and hideProgressDialog,
 * so one hide closes whichever of them is up.
 */
package com.ui.activity;

import unnamed.ErrorDialogHelper;
import unnamed.DesignRequests;
import unnamed.ContextUtils;
import unnamed.ResultContract;
import unnamed.BitmapPool;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;
import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

import unnamed.FolderDialogListener;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.DensityUtils;
import unnamed.MultiPageJsonList;
import unnamed.AppPreferences;
import unnamed.InsetsListener;
import unnamed.JsonUtils;
import unnamed.UpdateUserPreferencesInfo;
import unnamed.TemplateSession;
import unnamed.AppUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.PermissionCallback;
import unnamed.RenameCoverDialog;
import unnamed.SettingsListener;
import unnamed.UploadStatus;
import unnamed.ParentSearchFragment;
import unnamed.PageTemplate;
import unnamed.PlannerCardAdapter;
import unnamed.RowExistenceChecker;
import unnamed.AppTaskRunnable;
import unnamed.DesignOptionsDialog;
import unnamed.NotificationHandler;
import unnamed.AlertDialogFragment;
import unnamed.AppContext;
import unnamed.PlannerDesignUtils;
import unnamed.ProManager;
import unnamed.BundleUtils;
import unnamed.PlannerEditorFragment;
import unnamed.ProgressBarHelper;
import unnamed.ApiConstants;
import androidx.core.view.ViewCompat;
import unnamed.ActionDispatcher;
import unnamed.FolderUploadHandler;
import unnamed.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import unnamed.ItemPickerDialog;
import unnamed.DesignAction;
import unnamed.LayoutStyleFactory;
import unnamed.ActivityCallback;
import unnamed.ThreadMode;
import unnamed.ReEditAction;
import unnamed.AdapterListener;
import unnamed.DesignLoadCallback;
import unnamed.ReEditCallback;
import unnamed.NetworkSyncManager;
import unnamed.PageLoadAction;
import unnamed.PostLayoutRunnable;
import unnamed.BundleUtils2;
import unnamed.AppUtils2;
import unnamed.ActivityUtils;
import unnamed.ExportAction;
import unnamed.NetworkUtils;
import unnamed.FilePicker;
import unnamed.InsetsControllerHelper;
import unnamed.DelayedRunnable;
import unnamed.PdfLinkHelper;
import unnamed.ActionDispatcher2;
import unnamed.FolderEditHolder;

public class PW_FolderEditActivity extends BaseActivity implements View.OnClickListener, unnamed.FolderScreenHost {

    public final String TAG = "PW_FolderEditActivity";

    public RecyclerView recyclerView;
    public TextView txtTemplateName;
    public ImageView btnClose, btnMore;
    public ImageView btnAddNew;
    public RelativeLayout btnPro;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * reEditId holds the row id that insertDesign or syncDesignData wrote last; folderReEditId is
     * this folder's own row id, read from the "re_edit_id" extra with -1 when absent and replaced
     * by onDesignMoved when the screen switches to another folder.
     */
    public int reEditId, folderReEditId;
    public String templateName;

    /**
     * Created on first use by getDatabase and set to null in onDestroy; reach it only through
     * getDatabase, which builds a new FilePicker whenever this field is null.
     */
    public FilePicker database;
    /**
     * folderUuid comes from the "uuid" extra and is the first choice in getFolderLinkId; pageId,
     * plannerIndex and labelIndex are only forwarded to the page and book editors on the reminder
     * entry path.
     */
    public String folderUuid, pageId, plannerIndex, labelIndex, designId;
    public int reminderReEditId;
    public RowExistenceChecker rowExistenceChecker;

    public static boolean isFirstLoad = true;
    /**
     * Snapshot of the pro state taken in onCreate; onResume compares it with the current state and
     * rebinds every card when the two differ.
     */
    public boolean isPro = false;
    public PlannerCardAdapter adapter;
    /**
     * The adapter's backing list. loadFolderData clears and refills this same object, so the
     * adapter keeps its reference; onDestroy sets it to null, which is why later callbacks such as
     * onDesignDuplicated check it first.
     */
    public ArrayList<MultiPageJsonList> designList = new ArrayList<>();

    public LayoutStyleFactory layoutStyleFactory;
    public ParentSearchFragment parentSearchFragment;

    public boolean isBusy;
    /**
     * The main-looper handler and its DelayedRunnable (kind 10) are created together in onCreate,
     * and onDestroy removes the runnable from the handler before dropping both.
     */
    public Handler handler;
    public DelayedRunnable delayedRunnable;
    /**
     * The design the popup currently acts on: the folder for showMenuPopup, one planner for
     * showPlannerMenu; onDesignMoved reads it while handling a move.
     */
    public MultiPageJsonList menuDesign;
    public PopupWindow popupWindow;

    /**
     * Whenever this sheet is dismissed here (onResume, tablet rotation) selectedItems is cleared
     * with it, so a reopened sheet starts with nothing selected.
     */
    public BottomSheetDialog bottomSheetDialog = null;

    public UpdateUserPreferencesInfo analyticsEvent;
    public MultiPageJsonList pendingDesign = null;

    /**
     * The folder's own row, loaded by folderReEditId. Its design id decides whether
     * fetchFolderDesigns calls the server, and its unique id selects the folder's rows in
     * loadFolderData; it is null when no row matches.
     */
    public MultiPageJsonList folderDesign;
    public boolean isComeFromReEdit = false, isComeFromWidget = false, isComeFromReminder = false;
    /**
     * Row id from the "folder_last_updated_data" extra (-1 when absent); the re-edit and widget
     * entry paths of onCreate open the design stored under it.
     */
    public int folderLastUpdatedId = -1;
    public PageTemplate pageTemplate;
    public final ArrayList<Object> jsonList = new ArrayList<>();
    /**
     * Drafts keyed by an integer; for a signed-in user every value is appended to designList
     * during each rebuild in loadFolderData.
     */
    public final HashMap<Integer, MultiPageJsonList> draftDesigns = new HashMap<>();

    /**
     * The one progress dialog of this screen; hideProgressDialog dismisses it and resets it to
     * null, so the next show builds a fresh one.
     */
    public ProgressDialog progressDialog;
    public MaterialCardView containerUpgradeNow, containerPaymentExpired;
    /**
     * Set by updateBanners; at most one of the two is true after it runs, and together they decide
     * the list's extra bottom padding.
     */
    public boolean isUpgradeShown, isPaymentExpiredShown;

    /**
     * When set with a row id, loadFolderData copies its sync-failed flag and upload status onto
     * the first list item with the same row id.
     */
    public MultiPageJsonList syncDesign;

    public StaggeredGridLayoutManager layoutManager;
    private FolderUploadHandler folderUploadHandler;
    /**
     * Static, so every instance of this screen shares it; updateBanners passes it to setPadding as
     * raw pixels without a dp conversion.
     */
    public static int bottomPadding = 20; // bottom padding of the list

    /**
     * Registered in a field initializer, because AndroidX requires registerForActivityResult
     * before the activity is started. openDesign and the widget entry launch the book editor
     * through it, and its result goes to ActivityCallback kind 3.
     */
    public final ActivityResultLauncher<Intent> yourPlannerLauncher = registerForActivityResult(
            new ResultContract(3),
            new ActivityCallback(this, 3));

    /**
     * Cleared each time bottomSheetDialog is dismissed by this activity.
     */
    public final ArrayList<String> selectedItems = new ArrayList<>();

    public MultiPageJsonList currentDesign;
    public final ArrayList<String> coverColors = new ArrayList<>();

    {
        // The instance initializer fills 15 hex colour strings before the constructor body runs,
        // so getRandomColor always has a non-empty list to pick from.
        coverColors.add("#FFD1DC");
        coverColors.add("#B1E1C1");
        coverColors.add("#AEDFF7");
        coverColors.add("#D8C4E8");
        coverColors.add("#E2725B");
        coverColors.add("#8D964B");
        coverColors.add("#E7D5B4");
        coverColors.add("#6E7F80");
        coverColors.add("#B0AFAF");
        coverColors.add("#333333");
        coverColors.add("#D4AF37");
        coverColors.add("#3F8CBD");
        coverColors.add("#FF6F61");
        coverColors.add("#50C878");
        coverColors.add("#001F3F");
    }

    /**
     * Launcher with ResultContract(0) whose result goes to ActivityCallback kind 4; the field
     * below exposes the same launcher under a second name.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ResultContract(0), new ActivityCallback(this, 4));

    /** The document picker above under the name the create-new sheet's PDF option launches it by. */
    public final ActivityResultLauncher pdfPickerLauncher = resultLauncher;

    /**
     * The book design most recently sent to the book editor by openDesign or by the re-edit and
     * widget entries of onCreate.
     */
    public MultiPageJsonList selectedDesign;

    /**
     * API call to get the folder's designs
     */
    public final void fetchFolderDesigns() {
        // The request is sent only for a folder that has a non-empty server design id; for a
        // local-only folder nothing happens and the refresh spinner is not started.
        if (folderDesign != null && folderDesign.getDesignId() != null && !folderDesign.getDesignId().isEmpty()) {
            String designId = folderDesign.getDesignId();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            // The folder's design id goes with the request, and its answer is handled by
            // ActivityCallback kind 2.
            DesignRequests.fetchFolderDesign(this, designId, new ActivityCallback(this, 2));
        }
    }

    /**
     * Call to get random hex code
     */
    public final String getRandomColor() {
        // A new Random on each call; nextInt(size) returns 0 to 14 for the 15 colours, so every
        // colour is equally likely and the index is always in range.
        Random random = new Random();
        return coverColors.get(random.nextInt(coverColors.size()));
    }

    public final int insertDesign(MultiPageJsonList multiPageJsonList) {
        if (multiPageJsonList != null) {
            // The design is handed to ActionDispatcher2 as its backup design before the insert,
            // which itself receives no design object, only null.
            ActionDispatcher2.getInstance().setBackupDesign(multiPageJsonList);
            // The insert returns the new row id as a string; Integer.parseInt turns it into an
            // int, which is stored both on the design and in reEditId, and a non-numeric string
            // would throw NumberFormatException.
            multiPageJsonList.setReEdit_Id(reEditId = Integer.parseInt(getDatabase().insertDesign(null, false)));
        }
        // For a null design nothing is inserted and the previous reEditId comes back unchanged.
        return reEditId;
    }

    public final void openDesign(MultiPageJsonList multiPageJsonList, boolean z) {
        if (multiPageJsonList != null) {
            multiPageJsonList.getReEdit_Id();
            multiPageJsonList.getJournalType();
            // A book (journal type 2) goes to the book editor unless z, the PDF-import flag, is
            // set; any other type, or any import, goes to the page editor with "is_import_pdf"
            // carrying z.
            if (multiPageJsonList.getJournalType() == 2 && !z) {
                selectedDesign = multiPageJsonList;
                if (AppUtils2.isActivityValid(this)) {
                    Intent intent = new Intent(this, PW_YourPlannerEditActivity.class);
                    intent.putExtra("is_come_from_my_design", true);
                    intent.putExtra("template_name", selectedDesign.getTemplateName());
                    intent.putExtra("folder_link_id", getFolderLinkId());
                    // A saved design travels only as its row id, so the editor reads it from the
                    // database; an unsaved one is put into the intent whole through
                    // putSerializable.
                    if (selectedDesign.getReEdit_Id() != null) {
                        intent.putExtra("re_edit_id", selectedDesign.getReEdit_Id());
                    } else {
                        Bundle bundleObject = new Bundle();
                        bundleObject.putSerializable("multiple_page_json_obj", selectedDesign);
                        intent.putExtra("bundle", bundleObject);
                    }
                    // Launched through yourPlannerLauncher so that the editor's result returns to
                    // ActivityCallback kind 3, whereas the page editor below is opened with a
                    // plain startActivity and returns nothing here.
                    yourPlannerLauncher.launch(intent, null);
                }
            } else {
                // The "orientation" value is ApiConstants.MIN_COUNT, passed on as given; the
                // remaining keys copy the design's type, cover image, name and colour.
                int intExtra = ApiConstants.MIN_COUNT;
                Intent intent = new Intent(this, PW_EditorActivity.class);
                Bundle bundle = BundleUtils.createBundle(intExtra, "orientation");
                if (multiPageJsonList.getReEdit_Id() != null) {
                    bundle.putInt("re_edit_id", multiPageJsonList.getReEdit_Id());
                } else {
                    bundle.putSerializable("multiple_page_json_obj", multiPageJsonList);
                }
                bundle.putBoolean("is_fresh_card", false);
                bundle.putBoolean("is_come_from_my_design", true);
                bundle.putInt("journal_type", multiPageJsonList.getJournalType());
                bundle.putString("cover_img", multiPageJsonList.getCoverImg());
                bundle.putString("template_name", multiPageJsonList.getTemplateName());
                bundle.putString("cover_color", multiPageJsonList.getCoverColor());
                bundle.putBoolean("is_import_pdf", z);
                bundle.putString("folder_link_id", getFolderLinkId());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        }
    }

    public final String getFolderLinkId() {
        // The intent's uuid wins over the folder row's unique id, and an empty string is returned
        // when neither is set. Example: folderUuid null and folder unique id "abc" returns "abc".
        if (folderUuid != null && !folderUuid.isEmpty()) {
            return folderUuid;
        } else if (folderDesign != null && folderDesign.getUniqueID() != null && !folderDesign.getUniqueID().isEmpty()) {
            return folderDesign.getUniqueID();
        }
        return "";
    }

    public final void checkStoragePermission(int i, MultiPageJsonList multiPageJsonList, boolean z) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // On API 33 (TIRAMISU) and later no storage permission is requested and the save starts at
        // once through openDirectSave.
        if (currentapiVersion >= Build.VERSION_CODES.TIRAMISU) {
            openDirectSave(i, multiPageJsonList, z);
        } else {
            if (AppUtils2.isActivityAlive(this)) {
                ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Read permission is always requested below API 33 and write permission is added
                // only below API 29 (Q): API 28 asks for both, API 30 asks for read alone.
                if (currentapiVersion < Build.VERSION_CODES.Q)
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Dexter checks the list, and the answer, with the action, design and z flag,
                // reaches PermissionCallback; onSameThread delivers its callbacks on the thread
                // that called check.
                Dexter.withContext(this)
                        .withPermissions(permissionList)
                        .withListener(new PermissionCallback(i, 0, multiPageJsonList, this, z))
                        .withErrorListener(new InsetsControllerHelper(9))
                        .onSameThread()
                        .check();
            }
        }
    }

    public final void hideProgressDialog() {
        // Resetting the field to null makes the next showProgressDialog or showLoadingDialog build
        // a new dialog instead of reusing a dismissed one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Open PlannerEditorFragment for chosen action
     *
     * @param openStateAction 1,2,3,4
     */
    public final void openDirectSave(int openStateAction, MultiPageJsonList multiPageJsonList, boolean z) {
        // openStateAction goes into "direct_save_type" and z into "direct_is_save_all"; the bundle
        // is only used by the editor fragment branch further down.
        int intExtra = ApiConstants.MIN_COUNT;
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", intExtra);
        bundle.putBoolean("is_fresh_card", false);
        // As in openDesign, a saved design is passed by row id and an unsaved one is serialized
        // whole into the bundle.
        if (multiPageJsonList.getReEdit_Id() != null) {
            bundle.putInt("re_edit_id", multiPageJsonList.getReEdit_Id());
        } else {
            bundle.putSerializable("multiple_page_json_obj", multiPageJsonList);
        }
        bundle.putBoolean("is_come_from_my_design", true);
        bundle.putInt("journal_type", multiPageJsonList.getJournalType());
        bundle.putInt("page_position", 0);
        bundle.putString("cover_img", multiPageJsonList.getCoverImg());
        bundle.putString("template_name", multiPageJsonList.getTemplateName());
        bundle.putString("cover_color", multiPageJsonList.getCoverColor());

        /*Flags set to true for direct save*/
        bundle.putBoolean("direct_save", true);
        bundle.putInt("direct_save_type", openStateAction);
        bundle.putBoolean("direct_is_save_all", z);

        // Types 2, 3 and 4 need no editor: as the home list and the page overview do, the stored
        // copy is drawn into the host frame and saved by the multi-page job (its PDF for a save).
        if ((openStateAction == 2 || openStateAction == 3 || openStateAction == 4) && AppUtils2.isActivityAlive(this)) {
            // A saved design is read again from its row (with the true flag), so the job works
            // from the stored data; an unsaved design is used as passed. The Gson round trip then
            // turns it into a new JournalTemplate object.
            MultiPageJsonList stored = multiPageJsonList.getReEdit_Id() != null
                    ? getDatabase().loadDesignById(multiPageJsonList.getReEdit_Id(), true) : multiPageJsonList;
            showProgressDialog();
            // The job draws into the host frame R.id.layoutFHostFragment; its completion lambda
            // closes the progress dialog shown just before, and the early return skips the editor
            // fragment.
            unnamed.ViewUtils.launchMultiPageJob(this, z, openStateAction, findViewById(R.id.layoutFHostFragment),
                    JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(stored), unnamed.JournalTemplate.class), () -> {
                        hideProgressDialog();
                        return kotlin.Unit.INSTANCE;
                    });
            return;
        }

        // Any other action, such as 1, opens PlannerEditorFragment in the host frame with the
        // direct-save bundle.
        PlannerEditorFragment frag = new PlannerEditorFragment();
        frag.setArguments(bundle);

        /***
         * open fragment Code
         */
        if (AppUtils2.isActivityAlive(this)) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();

            androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // The fragment replaces whatever sits in the host frame under its class name;
            // commitAllowingStateLoss lets the commit go through even after the activity state was
            // saved.
            fragmentTransaction.replace(R.id.layoutFHostFragment, frag, frag.getClass().getName());
            fragmentTransaction.commitAllowingStateLoss();
        }

        // commitAllowingStateLoss only schedules the transaction, so when this runs on the main
        // thread the listener is in place before the fragment is attached; TemplateSession kind 16
        // wraps the fragment in a one-element array.
        frag.pageListener = new TemplateSession(this, 16, new PlannerEditorFragment[]{frag}, false);
    }

    /**
     * Reloads the folder row, then runs the server fetch, which starts the spinner. The fetch only
     * runs for folders with a server design id; otherwise the spinner stops.
     */
    public final void refreshFolder() {
        // folderReEditId must already hold the folder's row id; a failed lookup leaves
        // folderDesign null and the fetch below then does nothing.
        folderDesign = getDatabase().loadDesignById(folderReEditId, false);
        // The progress dialog and the spinner are cleared first; fetchFolderDesigns turns the
        // spinner back on only when it actually calls the server.
        hideProgressDialog();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        fetchFolderDesigns();
    }

    /***
     * Fill the analytics event with user and device details
     */
    public final void updateAnalyticsEvent() {
        // The event object is created once and then updated in place, so a field filled by an
        // earlier call keeps its old value when its source is missing now.
        if (analyticsEvent == null) {
            analyticsEvent = new UpdateUserPreferencesInfo();
        }

        analyticsEvent.setAppId(2);
        // -1 from the preferences stands for "no user id", so in that case the user id is left
        // untouched.
        if (AppPreferences.getInstance().getUserId() != -1) {
            analyticsEvent.setUserId(AppPreferences.getInstance().getUserId());
        }

        // Country
        if (AppContext.getInstance().getCountry() != null && !BundleUtils2.isCountryMissing()) {
            analyticsEvent.setCountry(AppContext.getInstance().getCountry());
        }
        // Language
        if (BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageMissing()) {
            analyticsEvent.setLanguage(AppContext.getLanguage());
        }
        // Total design count
        analyticsEvent.setTotalDesigns(ContextUtils.getTotalDesigns());
        // Device info
        if (AppContext.getInstance().getDeviceType() != null && !AppContext.getInstance().getDeviceType().isEmpty()) {
            analyticsEvent.setDeviceType(AppContext.getInstance().getDeviceType());
        }
        // Application version
        if (AppContext.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionMissing()) {
            analyticsEvent.setAppVersion(AppContext.getInstance().getAppVersion());
        }
        // Device unique id
        if (!BundleUtils2.isDeviceUuidMissing()) {
            analyticsEvent.setDeviceUuid(AppContext.getInstance().getDeviceUuid());
        }
    }

    /**
     * The picker opens with no preselected row (-1) and answers to a SettingsListener; the "sz3"
     * tag is the name the FragmentManager shows it under.
     */
    public final void showItemPicker() {
        if (AppUtils2.isActivityAlive(this)) {
            SettingsListener listener = new SettingsListener(this);
            ItemPickerDialog sheet = new ItemPickerDialog(0);
            // -1 stands for no selected index.
            sheet.selectedIndex = -1;
            sheet.listener = listener;
            sheet.show(getSupportFragmentManager(), "sz3");
        }
    }

    public final void showProgressDialog() {
        try {
            if (AppUtils2.isActivityValid(this)) {
                // The first call builds a spinner dialog that the user cannot cancel; later calls
                // reuse it and only reshow it when it is hidden.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    // Not cancelable, so back and outside taps leave it up; only
                    // hideProgressDialog or the completion callbacks that call it close it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showLoadingDialog(int message) {
        try {
            if (AppUtils2.isActivityValid(this)) {
                // This uses the same field as showProgressDialog, so the loading message can
                // replace a "please wait" dialog already on screen; the message argument is not
                // read, and R.string.loading_resources is always used.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.loading_resources));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    // A dialog already on screen only has its text swapped; a hidden one also gets
                    // shown again.
                    if (progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(R.string.loading_resources));
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(R.string.loading_resources));
                        progressDialog.show();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void loadFolderData() {
        AppPreferences.getInstance().preferences.getBoolean("is_folder_data_changed",
                true);
        // The folder row is reloaded on every call, even when the rebuild below is skipped.
        folderDesign = getDatabase().loadDesignById(folderReEditId, false);
        // The flag reads true when it was never written; onCreate, onDesignMoved, the delete
        // handlers and tablet rotation set it to force a rebuild.
        if (AppPreferences.getInstance().preferences.getBoolean("is_folder_data_changed", true)) {
            // Rows belong to a folder through its unique id, so a folder without one gets no
            // rebuild and its flag stays set.
            if (folderDesign != null && folderDesign.getUniqueID() != null && !folderDesign.getUniqueID().isEmpty()) {
                ArrayList<MultiPageJsonList> multiPagejsonArray = getDatabase().loadDesignsInFolder(folderDesign.getUniqueID());
                multiPagejsonArray.size();

                final ArrayList<MultiPageJsonList> st = new ArrayList<>();
                // Copying into st first means designList is cleared only after the database query
                // has returned.
                if (multiPagejsonArray.size() > 0) {
                    st.addAll(multiPagejsonArray);
                }
                if (designList != null) {
                    designList.clear();
                    if (!st.isEmpty()) {
                        designList.addAll(st);
                    }

                    // Drafts are added only for a signed-in user, after the folder's own rows.
                    if (AppPreferences.getInstance().isLoggedIn()) {
                        draftDesigns.size();
                        if (!draftDesigns.isEmpty())
                            designList.addAll(draftDesigns.values());
                    }

                    // An entry built with -11 is appended after the real items; where it ends up
                    // depends on AppUtils.sortDesigns below.
                    designList.add(new MultiPageJsonList(-11));

                    // Sync merge
                    if (syncDesign != null && syncDesign.getReEdit_Id() != null) {
                        Iterator<MultiPageJsonList> iterator = designList.iterator();
                        while (iterator.hasNext()) {
                            MultiPageJsonList item = iterator.next();
                            if (item.getReEdit_Id() != null && item.getReEdit_Id().equals(syncDesign.getReEdit_Id())) {
                                item.setSyncFailed(syncDesign.getSyncFailed());
                                item.uploadStatus = syncDesign.uploadStatus;
                                break; // Stop loop after first match
                            }
                        }
                    }

                    // Apply cached design ids and upload statuses
                    if (!DesignRequests.designIdsByReEditId.isEmpty() || !DesignRequests.tagMap.isEmpty()) {
                        Iterator<MultiPageJsonList> iterator1 = designList.iterator();
                        while (iterator1.hasNext()) {
                            MultiPageJsonList multiPageJsonList = iterator1.next();
                            if (DesignRequests.designIdsByReEditId.containsKey(multiPageJsonList.getReEdit_Id())) {
                                multiPageJsonList.setDesignId((String) DesignRequests.designIdsByReEditId.get(multiPageJsonList.getReEdit_Id()));
                            }
                            if (DesignRequests.tagMap.containsKey(multiPageJsonList.getReEdit_Id())) {
                                multiPageJsonList.uploadStatus = (UploadStatus) DesignRequests.tagMap.get(multiPageJsonList.getReEdit_Id());
                            }
                            multiPageJsonList.getReEdit_Id();
                            multiPageJsonList.getDesignId();
                            Objects.toString(multiPageJsonList.uploadStatus);
                        }
                    }

                    // Sorting runs last, after drafts, the placeholder and all merges are in the
                    // list.
                    AppUtils.sortDesigns(designList);
                }

                // The list was refilled in place, so one full notify redraws every card.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The flag is cleared here, and the list scrolls back to the first card. A second
                // call with no new change then finds the flag false and skips the rebuild, which
                // is why onResume's later flag check usually sees false.
                if (AppPreferences.getInstance().preferences.getBoolean("is_folder_data_changed", true)) {
                    AppPreferences.getInstance().setFolderDataChanged(false);
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
                updateBanners();
            }
        }
        // The banners are refreshed on every call, whether or not the list was rebuilt.
        updateBanners();
    }

    public final void showMovedMessage(boolean z) {
        if (txtTemplateName != null && AppUtils2.isActivityAlive(this)) {
            // true shows the book-moved text and false the page-moved text, both as a snackbar
            // anchored to the title view.
            if (z) {
                ActivityUtils.showSnackbar(this, txtTemplateName, getString(R.string.book_moved));
                return;
            }
            ActivityUtils.showSnackbar(this, txtTemplateName, getString(R.string.page_moved));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.template_name:
                showDesignOptions(folderDesign, true);
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnMore:
                showMenuPopup(v);
                break;
            case R.id.btnAddNew:
                // At the design limit the pro screen opens with "limit_reached" and
                // "new_planner_folder" instead of the picker; below the limit the create-new
                // picker appears.
                if (AppUtils2.isDesignLimitReached(getDatabase())) {
                    if (AppUtils2.isActivityValid(this)) {
                        // Each pro-screen launch in this switch carries a come_from / is_from pair
                        // that tells the pro screen which button opened it.
                        Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "new_planner_folder");
                        ProManager.getInstance().openProScreen(this, bundle);
                    }
                } else
                    showItemPicker();
                break;
            case R.id.btnPro:
                if (AppUtils2.isActivityValid(this)) {
                    // The header pro button needs no limit check; it only opens the pro screen
                    // when the activity is valid.
                    Bundle bundle = BundleUtils.bundleOf("come_from", "header", "is_from", "folder_screen");
                    ProManager.getInstance().openProScreen(this, bundle);
                }
                break;
            case R.id.containerUpgradeNow:
                if (AppUtils2.isActivityAlive(this)) {
                    Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "max_planner_reached");
                    ProManager.getInstance().openProScreen(this, bundle);
                }
                break;
            case R.id.containerPaymentExpiredBottom:
                if (AppUtils2.isActivityValid(this)) {
                    Bundle bundle = BundleUtils.bundleOf("come_from", "payment_expired", "is_from",
                            "payment_expired_information_banner");
                    ProManager.getInstance().openProScreen(this, bundle);
                }
                break;
        }
    }

    public final void updateBanners() {

        // Look up the caller method name
        try {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            stack[3].getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both flags are reset and both banners hidden before deciding, so at most one banner is
        // visible afterwards.
        isUpgradeShown = false;
        isPaymentExpiredShown = false;

        // There is a payment issue when it is flagged together with a positive expiry time, or
        // with a zero expiry time and purchase state 0.
        boolean synkMessage = false;

        // Hide both banners
        if (containerUpgradeNow != null) containerUpgradeNow.setVisibility(View.GONE);
        if (containerPaymentExpired != null) containerPaymentExpired.setVisibility(View.GONE);

        // Detect subscription state
        if (
                (AppPreferences.getInstance().getExpiredPurchaseTimeMillis() > 0 && AppPreferences.getInstance().hasPaymentIssue()) ||
                        (AppPreferences.getInstance().getExpiredPurchaseTimeMillis() == 0 && AppPreferences.getInstance().getPurchaseState() == 0 && AppPreferences.getInstance().hasPaymentIssue())
        ) {
            synkMessage = true;
        }

        // Show payment expired view
        if (AppPreferences.getInstance().isLoggedIn() &&
                !AppPreferences.getInstance().isPro() &&
                AppPreferences.getInstance().preferences.getBoolean("is_renew_dialog_shown", false) &&
                synkMessage) {

            // The payment-expired banner wins: it needs a signed-in, non-pro user who has seen the
            // renew dialog and has a payment issue. Only when it is not shown is the design limit
            // checked for the upgrade banner.
            isPaymentExpiredShown = true;
            if (containerPaymentExpired != null) containerPaymentExpired.setVisibility(View.VISIBLE);

        } else if (AppUtils2.isDesignLimitReached(getDatabase())) {

            isUpgradeShown = true;
            if (containerUpgradeNow != null) containerUpgradeNow.setVisibility(View.VISIBLE);
        }

        // Update recyclerview padding
        if (recyclerView != null) {

            // Top padding is always dpToPx(10) and side padding 0; only the bottom changes with
            // the banner.
            int standardBottomMargin = bottomPadding;
            int recyclerViewPaddingTop = DensityUtils.dpToPx(10.0F);
            int recyclerViewPaddingLeft = 0;

            // With a banner showing, the bottom padding grows by DensityUtils.dpToPx(120) so the last
            // cards can scroll above it.
            if (isUpgradeShown || isPaymentExpiredShown) {
                // Example with bottomPadding 20 on a 3x screen: no banner gives 20 px, a banner
                // gives 20 + 360 = 380 px.
                int bottomMarginForUpgradeBtn = DensityUtils.dpToPx(120.0F);
                recyclerView.setPadding(
                        recyclerViewPaddingLeft,
                        recyclerViewPaddingTop,
                        0,
                        standardBottomMargin + bottomMarginForUpgradeBtn
                );
            } else {
                recyclerView.setPadding(
                        recyclerViewPaddingLeft,
                        recyclerViewPaddingTop,
                        0,
                        standardBottomMargin
                );
            }
        }

        // Apply window insets
        View rootView = findViewById(R.id.rootView);
        View recyclerViewLayout = findViewById(R.id.previewImgRecycler);
        View layBottom = findViewById(R.id.layBottom);

        // A new InsetsListener (kind 1) replaces the previous one on each call, so insets are
        // applied with the banner state just decided.
        boolean isContainerShow = isUpgradeShown || isPaymentExpiredShown;

        // Without a root view no insets listener is set, while the padding above still applies.
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    rootView,
                    new InsetsListener(
                            rootView,
                            recyclerViewLayout,
                            isContainerShow,
                            layBottom,
                            1
                    )
            );
        }
    }

    public final void exportDesign(int exportType, MultiPageJsonList multiPageJsonList, boolean z) {
        // An export type outside 1 to 4 keeps an empty label and passes through unchanged.
        String comeFrom = "";
        switch (exportType) {
            /*Save to Photos*/
            case 1:
                comeFrom = "save_photos";
                break;
            /*Share*/
            case 2:
                comeFrom = "planner_share";
                break;
            /*Print*/
            case 3:
                comeFrom = "planner_print";
                break;
            /*Save As PDF*/
            case 4:
                comeFrom = "save_pdf";
                // Save-as-PDF is passed on as type 2; example: exportType 4 gives label "save_pdf"
                // and then checkStoragePermission(2, ...).
                exportType = 2;
                break;
        }

        // Every export needs pro: a free user gets the pro screen with the export's label and
        // nothing is exported.
        if (!AppPreferences.getInstance().isPro()) {
            // open billing
            if (AppUtils2.isActivityAlive(PW_FolderEditActivity.this)) {
                Bundle bundle = BundleUtils.bundleOf("come_from", comeFrom, "is_from", "your_planner");
                ProManager.getInstance().openProScreen(PW_FolderEditActivity.this, bundle);
            }
            return;
        }

        // A signed-in user's design that has a server id and a null row id exists only on the
        // server: it needs the network, and ExportAction carries the type, design and flag to
        // finish the export once the details arrive.
        if (isServerOnlyDesign(multiPageJsonList)) {
            if (!NetworkUtils.isConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(this);
                return;
            }

            showProgressDialog(); // show progress
            // Data fetch from server
            PlannerDesignUtils.loadDesignDetails(new ExportAction(exportType, 0, multiPageJsonList, this, z),
                    multiPageJsonList,
                    this
            );
            return;
        }
        // Local designs go straight to the permission check, which then starts openDirectSave.
        checkStoragePermission(exportType, multiPageJsonList, z);
    }

    /**
     * Save the design to the database
     */
    public final void saveDesignData(MultiPageJsonList multiPageJsonList) {
        // The Integer row id is unboxed into an int here, and -1 means the design was never
        // stored.
        int templateId_SQLite = multiPageJsonList.getReEdit_Id();
        if (rowExistenceChecker != null) {
            // Nothing is written when rowExistenceChecker is null, as it is after onDestroy.
            if (templateId_SQLite != -1) {
                boolean isRowexist = rowExistenceChecker.rowExists(BusinessCardContentProvider.CONTENT_URI, templateId_SQLite);
                if (isRowexist) {
                    // An existing row is updated in full when the design has page data, through
                    // updateDesignJson with PageLoadAction kind 1 when it only has its JSON page
                    // list, and in full otherwise.
                    if (multiPageJsonList.getPageDataArrayList() != null && !multiPageJsonList.getPageDataArrayList().isEmpty()) {
                        getDatabase().updateDesign(multiPageJsonList.getReEdit_Id(), multiPageJsonList, null);
                    } else if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {
                        getDatabase().updateDesignJson(multiPageJsonList, multiPageJsonList.getReEdit_Id(), null, new PageLoadAction(1, multiPageJsonList));
                    } else {
                        getDatabase().updateDesign(multiPageJsonList.getReEdit_Id(), multiPageJsonList, null);
                    }
                } else {
                    // A row id with no row behind it gets a new row: the insert runs with
                    // DesignAction kind 5 as its callback, and the returned id replaces the stale
                    // one on the design.
                    ActionDispatcher2.getInstance().setBackupDesign(multiPageJsonList);
                    multiPageJsonList.setReEdit_Id(Integer.parseInt(getDatabase().insertDesign(new DesignAction(5, multiPageJsonList), true)));
                }
            } else {
                // An unsaved design (-1) is inserted with ReEditAction kind 1 as the callback and
                // takes the new row id.
                ActionDispatcher2.getInstance().setBackupDesign(multiPageJsonList);
                multiPageJsonList.setReEdit_Id(Integer.parseInt(getDatabase().insertDesign(new ReEditAction(1, multiPageJsonList), true)));
            }
        }
    }

    public final void syncDesignData(MultiPageJsonList multiPageJsonList) {
        if (multiPageJsonList != null) {
            // Follows the same update-or-insert choice as saveDesignData, but any error during an
            // update is caught, and inserts pass no callback and also record the new id in
            // reEditId.
            int templateId = multiPageJsonList.getReEdit_Id();
            if (rowExistenceChecker != null) {
                if (templateId != -1) {
                    boolean isRowexist = rowExistenceChecker.rowExists(BusinessCardContentProvider.CONTENT_URI, templateId);
                    if (isRowexist) {
                        // A failed update is only printed; the design keeps its row id and the
                        // caller is not told.
                        try {
                            if (multiPageJsonList.getPageDataArrayList() != null && !multiPageJsonList.getPageDataArrayList().isEmpty()) {
                                getDatabase().updateDesign(multiPageJsonList.getReEdit_Id(), multiPageJsonList, null);
                            } else if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {
                                getDatabase().updateDesignJson(multiPageJsonList, multiPageJsonList.getReEdit_Id(), null,
                                        new DesignAction(3, multiPageJsonList));
                            } else {
                                getDatabase().updateDesign(multiPageJsonList.getReEdit_Id(), multiPageJsonList, null);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Both insert branches first set the design as ActionDispatcher2's backup
                        // design and then insert with a null design argument.
                        ActionDispatcher2.getInstance().setBackupDesign(multiPageJsonList);
                        multiPageJsonList.setReEdit_Id(reEditId = Integer.parseInt(getDatabase().insertDesign(null, true)));
                    }
                } else {
                    ActionDispatcher2.getInstance().setBackupDesign(multiPageJsonList);
                    multiPageJsonList.setReEdit_Id(reEditId = Integer.parseInt(getDatabase().insertDesign(null, true)));
                }
            }
        }
    }

    /**
     * Open a design, or the pro screen for a locked template
     */
    public final void openDesignItem(MultiPageJsonList multiPageJsonList) {
        if (multiPageJsonList != null) {
            // A locked template opens the pro screen for a free user; the bundle describes the
            // template from its first page entry.
            if (multiPageJsonList.isTemplateLocked() && !AppPreferences.getInstance().isPro()) { // Paid Template
                if (AppUtils2.isActivityValid(this)) {
                    Bundle bundle = new Bundle();
                    // With no page list the bundle carries only come_from and is_from.
                    if (multiPageJsonList.getJsonListObjArrayList() != null && multiPageJsonList.getJsonListObjArrayList().get(0) != null) {
                        PageTemplate json = multiPageJsonList.getJsonListObjArrayList().get(0);

                        // "Planner" is reported when the first page has a cover image and "Pages"
                        // otherwise.
                        if (json.getCoverImg() != null && !json.getCoverImg().isEmpty()) {
                            bundle.putString("template_type", "Planner");
                        } else {
                            bundle.putString("template_type", "Pages");
                        }

                        if (json.getJsonId() != null) {
                            bundle.putString("template_id", json.getJsonId() + "");
                        }

                        if (json.getTemplateName() != null && !json.getTemplateName().isEmpty()) {
                            bundle.putString("template_name", json.getTemplateName());
                        }
                        // The catalog name is preferred, and the category name is used only when
                        // no catalog name is set.
                        if (json.getCatalogName() != null && !json.getCatalogName().isEmpty()) {
                            bundle.putString("category_name", json.getCatalogName());
                        } else if (json.getCategoryName() != null && !json.getCategoryName().isEmpty()) {
                            bundle.putString("category_name", json.getCategoryName());
                        }
                        // The flag is inverted: isFree 0 gives is_pro "1", isFree 1 gives "0".
                        if (json.getIsFree() != null) {
                            bundle.putString("is_pro", (json.getIsFree() == 0 ? 1 : 0) + "");
                        }
                    }
                    bundle.putString("come_from", "unlock_planner_tap");
                    bundle.putString("is_from", "your_planner");
                    ProManager.getInstance().openProScreen(this, bundle);
                }
                return;
            }
            // A design with a server id but no local row (null or -1) needs the network and is
            // fetched first; DesignLoadCallback kind 0 receives it, and the loading dialog covers
            // the wait.
            if (isNotSavedLocally(multiPageJsonList)) {
                if (!NetworkUtils.isConnected()) {
                    ErrorDialogHelper.showNoConnectionDialog(this);
                    return;
                }
                showLoadingDialog(R.string.loading_resources);
                PlannerDesignUtils.loadDesignDetails(new DesignLoadCallback(PW_FolderEditActivity.this, multiPageJsonList, 0),
                        multiPageJsonList, this);
            } else {
                openDesign(multiPageJsonList, false);
            }
        }
    }

    /**
     * Show the folder menu with rename, change color and delete actions
     */
    private void showMenuPopup(View anchor) {
        // The folder's own menu, so the target is folderDesign and the pin check below reads it.
        menuDesign = folderDesign;

        if (AppUtils2.isActivityValid(this)) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.pw_bottom_sheet_my_design, null);
            CardView cardView = popupView.findViewById(R.id.lay_popup_card_view);
            cardView.setCardElevation(5.0F);

            // -2 is WRAP_CONTENT for both sides; the popup is focusable, so it takes key events
            // such as back while open.
            popupWindow = new PopupWindow(popupView, -2, -2, true);
            popupWindow.setElevation(20.0F);

            // With NO_GRAVITY, showAtLocation treats x and y as offsets from the window's
            // top-left, which is why the anchor is measured in window coordinates.
            int[] anchorLocation = new int[2];
            anchor.getLocationInWindow(anchorLocation);

            int anchorX = anchorLocation[0];

            int anchorY = anchorLocation[1];

            // The popup opens 90 dp left of and 45 dp below the anchor's corner; example on a 3x
            // screen with the anchor at (1000, 100): (730, 235).
            int x = (int) (anchorX - DensityUtils.dpToPx(90.0F, this));
            int y = (int) (DensityUtils.dpToPx(45.0F, this) + anchorY);

            LinearLayout llRename = popupView.findViewById(R.id.llYourPlannerRename);
            LinearLayout llChangeColor = popupView.findViewById(R.id.llYourPlannerChangeCover);
            TextView txt_change_cover = popupView.findViewById(R.id.txtChangeCover);
            LinearLayout llSave = popupView.findViewById(R.id.llYourPlannerSavePDF);
            LinearLayout llPrint = popupView.findViewById(R.id.llYourPlannerPrint);
            LinearLayout llShare = popupView.findViewById(R.id.llYourPlannerShare);
            LinearLayout llCoplan = popupView.findViewById(R.id.llYourPlannerCoPlan);
            LinearLayout llDuplicatePlanner = popupView.findViewById(R.id.llYourPlannerDuplicate);
            LinearLayout llDelete = popupView.findViewById(R.id.llYourPlannerDelete);
            LinearLayout llEditFolder = popupView.findViewById(R.id.llYourPlannerEdit);
            LinearLayout llSaveToPhotos = popupView.findViewById(R.id.llYourPlannerSaveToPhotos);
            LinearLayout llAddToFolder = popupView.findViewById(R.id.layAddToFolder);
            LinearLayout llAddToBook = popupView.findViewById(R.id.layAddToBook);
            LinearLayout llDesignReportPDF = popupView.findViewById(R.id.llYourPlannerMove);
            LinearLayout llDesignReportShare = popupView.findViewById(R.id.llYourPlannerDuplicatePage);
            LinearLayout llExport = popupView.findViewById(R.id.llExportPlanner);
            LinearLayout llAddToWidget = popupView.findViewById(R.id.llAddToWidget);

            LinearLayout llPin = popupView.findViewById(R.id.llYourPlannerPin);
            if (llPin != null) {
                ImageView imgPin = popupView.findViewById(R.id.imgPin);
                TextView txtPin = popupView.findViewById(R.id.txtPin);
                llPin.setVisibility(View.VISIBLE);

                // The icon and label show unpin when the folder is pinned under either its design
                // id or its row id as text.
                boolean isPinned = AppPreferences.getInstance().isPinnedEither(menuDesign.getDesignId(), String.valueOf(menuDesign.getReEdit_Id()));

                if (isPinned) {
                    if (imgPin != null)
                        imgPin.setImageResource(R.drawable.ic_unpin);
                    if (txtPin != null)
                        txtPin.setText(R.string.unpin);
                } else {
                    if (imgPin != null)
                        imgPin.setImageResource(R.drawable.ic_pin);
                    if (txtPin != null)
                        txtPin.setText(R.string.pin);
                }
                /*Pin only designs with a design id or a saved id*/
                if ((menuDesign.getDesignId() == null || menuDesign.getDesignId().trim().isEmpty()) && (menuDesign.getReEdit_Id() == null || menuDesign.getReEdit_Id() == -1)) {
                    // The pin row is hidden when the folder has neither a non-blank design id nor
                    // a saved row id, because neither key exists to pin it under.
                    llPin.setVisibility(View.GONE);
                } else {
                    llPin.setVisibility(View.VISIBLE);
                }

                // FolderEditHolder kind 9 carries the pin tap, with the design, back to this
                // activity.
                llPin.setOnClickListener(new FolderEditHolder(PW_FolderEditActivity.this, menuDesign, 9));
            }

            // The folder menu wires only three actions: kind 10 rename, 11 change colour and 12
            // delete.
            llRename.setOnClickListener(new FolderEditHolder(PW_FolderEditActivity.this, menuDesign, 10));
            llChangeColor.setOnClickListener(new FolderEditHolder(PW_FolderEditActivity.this, menuDesign, 11));
            llDelete.setOnClickListener(new FolderEditHolder(PW_FolderEditActivity.this, menuDesign, 12));

            // Every design-only row is hidden, leaving pin (when allowed), rename, change colour
            // and delete.
            llExport.setVisibility(View.GONE);
            llDesignReportPDF.setVisibility(View.GONE);
            llEditFolder.setVisibility(View.GONE);
            llSaveToPhotos.setVisibility(View.GONE);
            llSave.setVisibility(View.GONE);
            llPrint.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
            llCoplan.setVisibility(View.GONE);
            llDesignReportShare.setVisibility(View.GONE);
            llDuplicatePlanner.setVisibility(View.GONE);
            llAddToBook.setVisibility(View.GONE);

            llAddToWidget.setVisibility(View.GONE);

            llAddToFolder.setVisibility(View.GONE);

            llRename.setVisibility(View.VISIBLE);
            llChangeColor.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);

            // The cover row is relabelled with R.string.change_color in the folder menu;
            // showPlannerMenu leaves the layout's own text.
            txt_change_cover.setText(R.string.change_color);

            // The popup is kept in popupWindow, and each call replaces the previous instance.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * Move the item at the given position to the top of the list
     */
    public final void moveDesignToTop(int position, MultiPageJsonList multiPageJsonList) {
        // Out-of-range positions, a null list or a null adapter change nothing, but the flag is
        // cleared in every case.
        if (designList != null && adapter != null && position >= 0 && position < designList.size()) {
            designList.remove(position);
            adapter.notifyItemRemoved(position);
            // The given object, not the removed one, goes to the top. Example: position 3 puts it
            // at index 0 and shifts the items from 0 to 2 down to 1 to 3.
            designList.add(0, multiPageJsonList);
            adapter.notifyDataSetChanged();
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
        // With the flag cleared, the next loadFolderData skips its rebuild and sort, so the new
        // order stays until another change sets the flag.
        AppPreferences.getInstance().setFolderDataChanged(false);
    }

    /*Show the upgrade dialog for pinning*/
    public final void showPinUpgradeDialog() {
        if (AppUtils2.isActivityValid(PW_FolderEditActivity.this)) {
            Resources resources = getResources();
            // OK/cancel dialog with the upgrade-to-pin title and message and upgrade / not-now
            // buttons.
            AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(resources.getString(R.string.utp_title),
                    resources.getString(R.string.utp_msg),
                    resources.getString(R.string.btn_upgrade),
                    resources.getString(R.string.btn_not_now));

            // The button answer goes to ActivityCallback kind 1.
            dialog.buttonListener = new ActivityCallback(this, 1);
            Dialog alertDialog;
            // The Dialog is built and shown directly, not through the FragmentManager, so a
            // configuration change does not restore it.
            if ((alertDialog = dialog.onCreateDialog(this)) != null) {
                alertDialog.show();
            }
        }
    }

    /**
     * Show the design options dialog
     */
    public final void showDesignOptions(MultiPageJsonList multiPageJsonList, boolean isTemplateName) {
        Objects.toString(multiPageJsonList);
        // Only a design that has a server id and no local row needs the network before its options
        // open.
        if (isNotSavedLocally(multiPageJsonList)) {
            if (!NetworkUtils.isConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(PW_FolderEditActivity.this);
                return;
            }
        }
        try {
            // The sheet gets the whole designList together with the target; isTemplateName is true
            // when the title was tapped. The sheet can be cancelled, and its actions go to
            // FolderDialogListener kind 2.
            DesignOptionsDialog dialog = new DesignOptionsDialog(designList, multiPageJsonList, false,
                    isTemplateName);
            dialog.setCancelable(true);
            dialog.actionListener = new FolderDialogListener(this, 2);
            dialog.show(this.getSupportFragmentManager(),
                    "k04");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showDeleteDialog(MultiPageJsonList itemAtPosition) {
        try {
            // Confirm / delete / cancel dialog for one planner.
            AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(getString(R.string.dialog_confirm),
                    getString(R.string.planner_delete_msg),
                    getString(R.string.delete),
                    getString(R.string.btn_cancel));
            // The button answer goes to an AppContext built with kind 19, this activity and the
            // item to delete.
            dialog.buttonListener = new AppContext(19,
                    this,
                    itemAtPosition);
            // The dialog is built and shown only while the activity is alive; any error while
            // building is printed and the dialog is skipped.
            if (AppUtils2.isActivityAlive(PW_FolderEditActivity.this)) {
                Dialog alertDialog;
                if ((alertDialog = dialog.onCreateDialog(this)) != null) {
                    alertDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 12345 comes from the book editor launches in openYourPlannerEditor and the
        // re-edit entry; other codes and failed results are ignored here.
        if (requestCode == 12345 && resultCode == RESULT_OK) {
            if (data != null) {
                String folderLinkId = data.getStringExtra("folder_link_id");

                // Nothing happens when the editor reports the same folder link id this screen
                // already shows.
                if (!getFolderLinkId().equals(folderLinkId)) {
                    // A different non-empty id means the design now lives in another folder, so
                    // that folder's screen is opened and this one closes. Example: current "a" and
                    // returned "b" opens folder "b".
                    if (folderLinkId != null && !folderLinkId.isEmpty()) {
                        Intent intent = new Intent(this, PW_FolderEditActivity.class);
                        intent.putExtra("is_come_from_my_design", true);
                        intent.putExtra("uuid", folderLinkId);
                        // The link id is the folder's unique id; the screen loads its folder by
                        // the row id, so the row is looked up by that unique id.
                        MultiPageJsonList linkedFolder = getDatabase().loadDesignByUniqueId(folderLinkId);
                        if (linkedFolder != null) {
                            intent.putExtra("re_edit_id", linkedFolder.getReEdit_Id());
                        }
                        // The screen is started in a new task; the zero transition shows the
                        // switch with no window animation.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(0, 0); // disable window animation

                        finish();
                    } else {
                        // With no link id returned, this screen simply closes.
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation;
        // Only tablets react: landscape gets 4 columns and portrait 3. Phones keep the 2 columns
        // set in onCreate, and no reload or dismissal happens for them.
        if (AppUtils2.isTablet(this)) {
            if ((orientation = newConfig.orientation) == Configuration.ORIENTATION_LANDSCAPE) {
                if (recyclerView != null) {
                    if (recyclerView.getLayoutManager() != null) {
                        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(4);
                    }
                }
            } else {
                if (recyclerView != null && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (recyclerView.getLayoutManager() != null) {
                        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(3);
                    }
                }
            }

            // In view modes 0 and 1 the flag is forced and the list rebuilt after the column
            // change.
            if (AppPreferences.getInstance().getViewMode() == 0 || AppPreferences.getInstance().getViewMode() == 1) {
                AppPreferences.getInstance().setFolderDataChanged(true);
                loadFolderData();
            }
            // An open bottom sheet is closed on rotation and its selection cleared.
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
                if (selectedItems != null)
                    selectedItems.clear();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared PdfLinkHelper state is reset both here and in onDestroy, so each folder
        // screen starts with it empty.
        PdfLinkHelper.cancel();
        PdfLinkHelper.callback = null;

        // The layout is set first, so the findViewById calls below and in updateBanners find their
        // views.
        setContentView(R.layout.pw_activity_folder_edit);
        /*Open bundle object*/
        if (getIntent().hasExtra("bundle")
                && EdgeToEdgeHelper
                .pendingBundleOpen) {

            // The static flag is cleared before forwarding, so the bundle is opened in the editor
            // once even when the activity is recreated with the same intent.
            EdgeToEdgeHelper
                    .pendingBundleOpen = false;

            Bundle bundle = getIntent()
                    .getBundleExtra("bundle");

            Intent intent =
                    new Intent(
                            this,
                            PW_EditorActivity.class
                    );

            intent.putExtra(
                    "bundle",
                    bundle
            );

            // The editor is started for result with request code 1234.
            startActivityForResult(
                    intent,
                    1234
            );
        }

        // Taken before the header is built, and used again by onResume to spot a change in pro
        // state.
        isPro = AppPreferences.getInstance().isPro();

        // The checker needs the content resolver; saveDesignData and syncDesignData write nothing
        // while it is null.
        RowExistenceChecker checker = new RowExistenceChecker();
        checker.contentResolver = getContentResolver();
        rowExistenceChecker = checker;

        // The handler runs on the main looper, so the runnable it posts may touch views.
        handler = new Handler(Looper.getMainLooper());
        delayedRunnable = new DelayedRunnable(this, 10);

        swipeRefreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.previewImgRecycler);
        txtTemplateName = findViewById(R.id.template_name);
        btnClose = findViewById(R.id.btnClose);
        btnMore = findViewById(R.id.btnMore);
        btnAddNew = findViewById(R.id.btnAddNew);
        btnPro = findViewById(R.id.btnPro);
        containerUpgradeNow = findViewById(R.id.containerUpgradeNow);
        containerPaymentExpired = findViewById(R.id.containerPaymentExpiredBottom);

        if (btnPro != null) {
            /*Hide pro button for pro users*/
            if (!isPro) {
                btnPro.setVisibility(View.VISIBLE);
            } else {
                btnPro.setVisibility(View.GONE);
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Missing int extras read as -1, the same value the rest of the screen uses for "no
            // row".
            folderReEditId = intent.getIntExtra("re_edit_id", -1);
            folderUuid = intent.getStringExtra("uuid");
            templateName = intent.getStringExtra("template_name");
            folderLastUpdatedId = intent.getIntExtra("folder_last_updated_data", -1);

            isComeFromReEdit = intent.getBooleanExtra("is_come_from_reedit", false);
            isComeFromWidget = intent.getBooleanExtra("is_come_from_widget", false);
            isComeFromReminder = intent.getBooleanExtra("is_come_from_reminder", false);
            pageId = intent.getStringExtra("page_id");
            plannerIndex = intent.getStringExtra("planner_index");
            labelIndex = intent.getStringExtra("label_index");
            reminderReEditId = intent.getIntExtra("reminder_reedit_id", -1);
            designId = intent.getStringExtra("design_id");

            // A -1 or unknown row id leaves folderDesign null, which later disables the server
            // fetch and the list rebuild.
            folderDesign = getDatabase().loadDesignById(folderReEditId, false);

            if (txtTemplateName != null) {
                // A title passed in the intent wins; otherwise the folder row's name is used, or
                // the title stays empty when there is no row.
                if (templateName != null && !templateName.isEmpty()) {
                    txtTemplateName.setText(templateName);
                } else {
                    if (folderDesign != null) {
                        templateName = folderDesign.getTemplateName();
                    }
                    txtTemplateName.setText(templateName);
                }
            }

            // The flag is set so that the first onResume rebuilds the list.
            AppPreferences.getInstance().setFolderDataChanged(true);

            if (btnClose != null) btnClose.setOnClickListener(this);
            if (btnMore != null) btnMore.setOnClickListener(this);
            if (btnAddNew != null) btnAddNew.setOnClickListener(this);
            if (btnPro != null) btnPro.setOnClickListener(this);
            if (containerUpgradeNow != null) containerUpgradeNow.setOnClickListener(this);
            if (containerPaymentExpired != null) containerPaymentExpired.setOnClickListener(this);
            if (txtTemplateName != null) {
                txtTemplateName.setOnClickListener(this);
            }

            /*Open from Reminder*/
            if (isComeFromReminder) {
                // A reminder opens its design right away: types 1 and 4 go to the page editor with
                // the reminder's page, planner and label indexes and "calendar_tab", and type 2
                // goes to the book editor. Other types open nothing.
                if (reminderReEditId != -1) {
                    MultiPageJsonList item = getDatabase().loadDesignById(reminderReEditId, false);
                    if (item != null) {
                        if (item.getJournalType() == 1 || item.getJournalType() == 4) {
                            int intExtra = ApiConstants.MIN_COUNT;
                            Intent intent1 = new Intent(PW_FolderEditActivity.this, PW_EditorActivity.class);
                            Bundle bundle = BundleUtils.createBundle(intExtra, "orientation");
                            bundle.putInt("re_edit_id", item.getReEdit_Id());
                            bundle.putBoolean("is_fresh_card", false);
                            bundle.putBoolean("is_come_from_my_design", true);
                            bundle.putInt("journal_type", item.getJournalType());
                            bundle.putString("cover_img", item.getCoverImg());
                            bundle.putString("template_name", item.getTemplateName());
                            bundle.putString("cover_color", item.getCoverColor());
                            bundle.putString("page_id", pageId);
                            bundle.putString("planner_index", plannerIndex);
                            bundle.putString("label_index", labelIndex);
                            bundle.putString("is_from", "calendar_tab");
                            intent1.putExtra("bundle", bundle);
                            startActivity(intent1);
                        } else if (item.getJournalType() == 2) {
                            // The book editor also receives the design's uuid and this folder's
                            // link id.
                            if (AppUtils2.isActivityValid(PW_FolderEditActivity.this)) {
                                Intent intent1 = new Intent(PW_FolderEditActivity.this, PW_YourPlannerEditActivity.class);
                                intent1.putExtra("is_come_from_my_design", true);
                                intent1.putExtra("re_edit_id", item.getReEdit_Id());
                                intent1.putExtra("template_name", item.getTemplateName());
                                intent1.putExtra("page_id", pageId);
                                intent1.putExtra("uuid", item.getUniqueID());
                                intent1.putExtra("planner_index", plannerIndex);
                                intent1.putExtra("label_index", labelIndex);
                                intent1.putExtra("folder_link_id", getFolderLinkId());
                                startActivity(intent1);
                            }
                        }
                    }
                }
            }

            /*Open from re-edit*/
            if (isComeFromReEdit) {
                // The re-edit entry opens the design stored under folderLastUpdatedId.
                final int indexTemp = folderLastUpdatedId;
                final MultiPageJsonList multiPageJsonList = getDatabase().loadDesignById(indexTemp, false);
                if (multiPageJsonList != null) {
                    if (multiPageJsonList.getJournalType() == 2) {
                        selectedDesign = multiPageJsonList;
                        if (selectedDesign.getJsonListObjArrayList() != null && selectedDesign.getJsonListObjArrayList().size() > 0) {
                            PageTemplate pageTemplate = selectedDesign.getJsonListObjArrayList().get(0);
                            String multipleImage = pageTemplate.getMultipleImages();
                            String pagesSequence = pageTemplate.getPagesSequence();
                            // The page order is the comma-split sequence; example: "3,1,2" becomes
                            // ["3", "1", "2"], and a null or empty sequence becomes an empty list.
                            ArrayList<String> resArrayList = pagesSequence != null && !pagesSequence.isEmpty() ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>();

                            /*Check for Offline Data*/
                            if (selectedDesign.getIsOffline() == 1) {
                                if (JsonUtils.getInstance() != null) {
                                    // An offline book (isOffline 1) opens as editor type 1 with
                                    // its row id, or -1 when it has none; the editor is not opened
                                    // while JsonUtils.getInstance() is null.
                                    int reEdit_id = selectedDesign.getReEdit_Id() != null ? selectedDesign.getReEdit_Id() : -1;
                                    /*Open Book Editor*/
                                    openYourPlannerEditor(1, reEdit_id,
                                            multipleImage, resArrayList,
                                            selectedDesign.getTemplateName());
                                }
                            } else {
                                /*Open Book Editor*/
                                if (selectedDesign.getReEdit_Id() != null && selectedDesign.getReEdit_Id() != -1) {
                                    if (JsonUtils.getInstance() != null) {
                                        openYourPlannerEditor(0, selectedDesign.getReEdit_Id(),
                                                multipleImage, resArrayList,
                                                selectedDesign.getTemplateName());
                                    }
                                } else {
                                    // A book with no saved row opens as editor type 0 with -1 as
                                    // the id.
                                    openYourPlannerEditor(0, -1, multipleImage, resArrayList, selectedDesign.getTemplateName());
                                }
                            }
                        } else {
                            // A book with an empty page list opens the book editor by row id only,
                            // for result 12345.
                            if (selectedDesign != null && selectedDesign.getJsonListObjArrayList() != null) {
                                if (AppUtils2.isActivityValid(PW_FolderEditActivity.this)) {
                                    Intent intent1 = new Intent(PW_FolderEditActivity.this, PW_YourPlannerEditActivity.class);
                                    intent1.putExtra("is_come_from_my_design", true);
                                    intent1.putExtra("re_edit_id", selectedDesign.getReEdit_Id());
                                    intent1.putExtra("template_name", selectedDesign.getTemplateName());
                                    intent1.putExtra("folder_link_id", getFolderLinkId());
                                    startActivityForResult(intent1, 12345);
                                }
                            }
                        }
                    } else {
                        // Non-book designs open in the page editor by row id.
                        int intExtra = ApiConstants.MIN_COUNT;
                        Intent intent1 = new Intent(PW_FolderEditActivity.this, PW_EditorActivity.class);
                        Bundle bundle = BundleUtils.createBundle(intExtra, "orientation");
                        bundle.putInt("re_edit_id", multiPageJsonList.getReEdit_Id());
                        bundle.putBoolean("is_fresh_card", false);
                        bundle.putBoolean("is_come_from_my_design", true);
                        bundle.putInt("journal_type", multiPageJsonList.getJournalType());
                        bundle.putString("cover_img", multiPageJsonList.getCoverImg());
                        bundle.putString("template_name", multiPageJsonList.getTemplateName());
                        bundle.putString("cover_color", multiPageJsonList.getCoverColor());
                        bundle.putString("folder_link_id", getFolderLinkId());
                        intent1.putExtra("bundle", bundle);
                        startActivity(intent1);
                    }
                }
            }

            if (isComeFromWidget) {
                // The widget entry mirrors openDesign: books use yourPlannerLauncher, and pages
                // open the page editor with is_from "folder_screen".
                final int indexTemp = folderLastUpdatedId;
                final MultiPageJsonList multiPageJsonList = getDatabase().loadDesignById(indexTemp, false);
                if (multiPageJsonList != null) {
                    if (multiPageJsonList.getJournalType() == 2) {
                        selectedDesign = multiPageJsonList;
                        if (AppUtils2.isActivityValid(this)) {
                            Intent intent1 = new Intent(this, PW_YourPlannerEditActivity.class);
                            intent1.putExtra("is_come_from_my_design", true);
                            intent1.putExtra("template_name", selectedDesign.getTemplateName());
                            intent1.putExtra("folder_link_id", getFolderLinkId());
                            if (selectedDesign.getReEdit_Id() != null) {
                                intent1.putExtra("re_edit_id", selectedDesign.getReEdit_Id());
                            } else {
                                Bundle bundleObject = new Bundle();
                                bundleObject.putSerializable("multiple_page_json_obj", selectedDesign);
                                intent1.putExtra("bundle", bundleObject);
                            }
                            yourPlannerLauncher.launch(intent1, null);
                        }
                    } else {
                        int intExtra = ApiConstants.MIN_COUNT;
                        Intent intent1 = new Intent(PW_FolderEditActivity.this, PW_EditorActivity.class);
                        Bundle bundle = BundleUtils.createBundle(intExtra, "orientation");
                        bundle.putInt("re_edit_id", multiPageJsonList.getReEdit_Id());
                        bundle.putBoolean("is_fresh_card", false);
                        bundle.putBoolean("is_come_from_my_design", true);
                        bundle.putInt("journal_type", multiPageJsonList.getJournalType());
                        bundle.putString("cover_img", multiPageJsonList.getCoverImg());
                        bundle.putString("template_name", multiPageJsonList.getTemplateName());
                        bundle.putString("cover_color", multiPageJsonList.getCoverColor());
                        bundle.putString("is_from", "folder_screen");
                        bundle.putString("folder_link_id", getFolderLinkId());
                        intent1.putExtra("bundle", bundle);
                        startActivity(intent1);
                    }

                }
            }
        }

        if (recyclerView != null) {
            // Tablets use 4 columns in landscape and 3 in portrait, phones 2;
            // onConfigurationChanged later adjusts only the column count of this manager.
            if (AppUtils2.isTablet(this)) {
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                }
            } else {
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            }
            recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter shares designList, so each refill of the list in loadFolderData only needs a
        // notify.
        adapter = new PlannerCardAdapter(PW_FolderEditActivity.this,
                new BitmapPool(this, 10),
                recyclerView,
                designList);
        /*Adapter*/
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            // No item animator, so full notifies and the move to the top redraw without animation.
            recyclerView.setItemAnimator(null);
        }

        if (adapter != null) {
            // The adapter's selectedColor hook is an AdapterListener of kind 9.
            adapter.selectedColor = new AdapterListener(this, 9);
        }

        // PostLayoutRunnable kind 3 is queued on the list view, so it runs later on the main
        // thread rather than inside onCreate.
        recyclerView.post(new PostLayoutRunnable(this, 3));
        if (swipeRefreshLayout != null) {
            // A pull-to-refresh goes to ActivityCallback kind 5.
            swipeRefreshLayout.setOnRefreshListener(new ActivityCallback(this, 5));
        }
        // The upload handler is published in the static DesignRequests.folderUploader, so upload
        // results reach this screen; onDestroy removes it only if it is still this one.
        folderUploadHandler = new FolderUploadHandler(this);
        DesignRequests.folderUploader = folderUploadHandler;

        // The list itself is filled by onResume's loadFolderData; here the server fetch and the
        // banner state start.
        fetchFolderDesigns();

        updateBanners();
    }

    @Override
    public final void onDestroy() {
        // The shared PdfLinkHelper state is cleared again so that no later screen inherits this
        // one's callback.
        super.onDestroy();

        PdfLinkHelper.cancel();
        PdfLinkHelper.callback = null;

        // A newer folder screen may have put its own handler into the static slot, so it is
        // cleared only while it still holds this screen's handler.
        if (DesignRequests.folderUploader == folderUploadHandler) {
            DesignRequests.folderUploader = null;
        }
        folderUploadHandler = null;

        if (adapter != null) {
            adapter = null;
        }
        // Pending runnables are removed before the handler is dropped, so none of them runs
        // against a destroyed screen.
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
            handler = null;
            delayedRunnable = null;
        }
        /*Free memory*/
        if (designList != null) {
            // The list is emptied and then dropped; callbacks arriving later find designList null,
            // and the methods that touch it check for that.
            designList.clear();
            designList = null;
        }
        if (pageTemplate != null) {
            pageTemplate = null;
        }
        if (parentSearchFragment != null) {
            parentSearchFragment = null;
        }
        if (layoutStyleFactory != null) {
            layoutStyleFactory = null;
        }
        // After this, getDatabase would build a new FilePicker if anything still called it.
        if (database != null) {
            database = null;
        }

        // Without the checker, saveDesignData and syncDesignData write nothing.
        if (rowExistenceChecker != null) {
            rowExistenceChecker = null;
        }
        this.isBusy = false;
        this.isUpgradeShown = false;
        this.isPaymentExpiredShown = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        /*Dismiss the open dialog*/
        if (bottomSheetDialog != null) {
            // Any sheet left open is closed on return, with its selection cleared.
            bottomSheetDialog.dismiss();
            if (selectedItems != null)
                selectedItems.clear();
        }

        // The pro button follows the current pro state, which may have changed on the pro screen.
        if (btnPro != null) {
            if (AppPreferences.getInstance().isPro()) {
                btnPro.setVisibility(View.GONE);
            } else {
                btnPro.setVisibility(View.VISIBLE);
            }
        }

        if(EdgeToEdgeHelper
                .pendingRefresh) {

            // The static flag is cleared before AppUtils2.refreshState runs, so the refresh
            // happens once per request.
            EdgeToEdgeHelper
                    .pendingRefresh = false;

            AppUtils2.refreshState(
                    this
            );
        }

        /*Reload folder data*/
        loadFolderData();

        // loadFolderData has already cleared the flag whenever it rebuilt the list, so
        // refreshFolder runs here only when the flag survived, for example for a folder without a
        // unique id.
        if (AppPreferences.getInstance().preferences.getBoolean("is_folder_data_changed",
                true)) {
            AppPreferences.getInstance().setFolderDataChanged(false);
            refreshFolder();
        }
        // Example: stored count 5 and current count 6 stores 6 with apply(), an asynchronous
        // write, and sends the analytics event; with equal counts nothing is sent.
        if (ContextUtils.getTotalDesigns() != AppPreferences.getInstance().preferences.getInt("total_designs", 0)) {
            AppPreferences appPreferences = AppPreferences.getInstance();
            int totalDesigns = ContextUtils.getTotalDesigns();
            ((SharedPreferences.Editor) appPreferences.editor).putInt("total_designs", totalDesigns);
            ((SharedPreferences.Editor) appPreferences.editor).apply();
            updateAnalyticsEvent();
            // The event is queued for background submission when idle, after updateAnalyticsEvent
            // has filled it.
            NetworkSyncManager.getInstance().submitWhenIdle(getAnalyticsEvent(), ThreadMode.BACKGROUND);
        }

        /*Refresh the list when the pro status changed*/
        if (isPro != AppPreferences.getInstance().isPro()) {
            // The snapshot is updated first, so the rebind happens once per change of pro state.
            isPro = AppPreferences.getInstance().isPro();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final FilePicker getDatabase() {
        // Created on demand, so calls made after onDestroy get a new FilePicker instead of a null.
        if (database == null) {
            database = new FilePicker(this);
        }
        return database;
    }

    public final UpdateUserPreferencesInfo getAnalyticsEvent() {
        if (analyticsEvent != null) {
            analyticsEvent.toString();
        }
        // Returns null when updateAnalyticsEvent has never run.
        return analyticsEvent;
    }

    public final void openYourPlannerEditor(int openEditorsType, int SQliteId, String multipleImage, ArrayList<String> pagesSequence,
                   String templateName) {
        // openEditorsType goes into "is_offline" (1 offline, 0 online, as the re-edit entry passes
        // it), and the page order goes in as a string list.
        if (AppUtils2.isActivityValid(this)) {
            Intent intent = new Intent(this, PW_YourPlannerEditActivity.class);
            intent.putExtra("is_offline", openEditorsType);
            intent.putExtra("is_come_from_my_design", true);
            intent.putExtra("re_edit_id", SQliteId);
            intent.putExtra("multiple_images_obj", multipleImage);
            intent.putExtra("multiple_img_sequence", pagesSequence);
            intent.putExtra("template_name", templateName);
            intent.putExtra("folder_link_id", getFolderLinkId());
            // Started for result 12345 so that onActivityResult can follow the book into another
            // folder.
            startActivityForResult(intent, 12345);
        }
    }

    public static boolean isNotSavedLocally(MultiPageJsonList multiPageJsonList) {

        // A row id of null or -1 both count as "not saved"; example: design id "d" with row -1 is
        // true for a signed-in user, and false when signed out.
        return AppPreferences.getInstance().isLoggedIn()
                && multiPageJsonList.getDesignId() != null
                && !multiPageJsonList.getDesignId().isEmpty()
                && (multiPageJsonList.getReEdit_Id() == null
                || multiPageJsonList.getReEdit_Id() == -1);
    }

    /**
     * Online design without a local id
     */
    public static boolean isServerOnlyDesign(MultiPageJsonList multiPageJsonList) {
        // Unlike isNotSavedLocally, only a null row id counts here, so design id "d" with row -1
        // is false.
        return AppPreferences.getInstance().isLoggedIn()
                && multiPageJsonList.getDesignId() != null
                && !multiPageJsonList.getDesignId().isEmpty()
                && multiPageJsonList.getReEdit_Id() == null;
    }

    public static void showRenameCoverDialog(PW_FolderEditActivity activity, MultiPageJsonList multiPageJsonList,
                          boolean holderUpadte, boolean openColorPallet) {

        multiPageJsonList.getDesignId();
        multiPageJsonList.getReEdit_Id();
        multiPageJsonList.getJournalType();

        // A design with a server id but no local row can only be edited with the network.
        if (isNotSavedLocally(multiPageJsonList)) {
            if (!NetworkUtils.isConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(activity);
                return;
            }
        }

        try {
            RenameCoverDialog dialog = new RenameCoverDialog(activity.designList, multiPageJsonList,
                    holderUpadte, openColorPallet);
            // The sheet cannot be cancelled by back or an outside tap, and its result goes to
            // NotificationHandler kind 17.
            dialog.setCancelable(false);
            // The sheet gets designList together with the two flags as passed.
            dialog.callback = new NotificationHandler(activity, 17);
            dialog.show(activity.getSupportFragmentManager(), RenameCoverDialog.TAG);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void duplicateDesign(PW_FolderEditActivity activity, MultiPageJsonList mMultiPage) {
        if (mMultiPage != null) {
            // The copy's name is built from name + "-copy" and made unique by TemplateSession; the
            // passed design itself is renamed before it is copied. Example: "Trip" is offered as
            // "Trip-copy".
            TemplateSession.getInstance().makeUniqueName(mMultiPage.getTemplateName() + "-copy", true);
            mMultiPage.setTemplateName((String) TemplateSession.getInstance().uniqueName);
        }
        if (mMultiPage != null) {
            // Duplicate on the server
            if (AppPreferences.getInstance().isLoggedIn() &&
                    !DesignRequests.isUploadRunning(activity,
                            mMultiPage.getReEdit_Id()) &&
                    mMultiPage.getDesignId() != null &&
                    !mMultiPage.getDesignId().isEmpty()
            ) {
                activity.showProgressDialog();
                String designId = mMultiPage.getDesignId();
                String templateName = mMultiPage.getTemplateName();

                // Server path, taken when signed in, with a server id and no upload running for
                // its row: ProgressBarHelper kind 19 receives the answer, and the progress dialog
                // stays up until that answer closes it.
                DesignRequests.duplicateDesign(new ProgressBarHelper(activity,
                                19, mMultiPage, false),
                        activity, designId, templateName);
                return;
            }
            // Local copies start after a 250 ms delay on the main looper, through AppTaskRunnable
            // kind 1, with the progress dialog shown meanwhile.
            activity.showProgressDialog();
            Handler handler = new Handler(Looper.getMainLooper());
            // The delayed runnable is posted on a new main-looper handler, not on the screen's own
            // handler, so onDestroy does not remove it.
            handler.postDelayed(new AppTaskRunnable(1, activity, mMultiPage), 250);
        }
    }


    public static void onDesignMoved(PW_FolderEditActivity activity, MultiPageJsonList response,
                          MultiPageJsonList jsonObj) {

        // Apply cached design id
        if (!DesignRequests.designIdsByReEditId.isEmpty()
                || !DesignRequests.tagMap.isEmpty()) {
            // response is the target folder; a server id cached for its row id replaces the one it
            // holds.
            if (DesignRequests.designIdsByReEditId.containsKey(response.getReEdit_Id())) {
                response.setDesignId((String) DesignRequests.designIdsByReEditId.get(response.getReEdit_Id()));
            }

            response.getReEdit_Id();
            response.getDesignId();
            Objects.toString(response.uploadStatus);
        }


        if (jsonObj != null) {
            response.getReEdit_Id();
            response.getDesignId();
            // When the moved design and the target folder both have server ids and the user is
            // signed in, the move is done on the server through ReEditCallback kind 19, and
            // nothing is changed locally here.
            if (jsonObj.getDesignId() != null && !jsonObj.getDesignId().isEmpty()
                    && response.getDesignId() != null && !response.getDesignId().isEmpty()
                    && AppPreferences.getInstance().isLoggedIn()) {
                activity.showProgressDialog();
                // The progress dialog shown just before stays up until that callback answers.
                DesignRequests.moveDesigns(activity, jsonObj.getDesignId(), response.getDesignId(), new ReEditCallback(19, activity, jsonObj));
                return;
            }

            response.getReEdit_Id();
            activity.menuDesign.getUniqueID();
            // Local move, taken only when the target folder has a row: the design's row is linked
            // to the folder's unique id, and this screen then switches to the target folder.
            if (response.getReEdit_Id() != -1) {
                // The design is linked by the target folder's unique id, the same key
                // loadFolderData uses to find a folder's rows.
                activity.getDatabase().moveToFolder(jsonObj.getReEdit_Id(), response.getUniqueID());

                // Replacing folderReEditId and folderUuid makes the reload below, and
                // getFolderLinkId, use the target folder.
                activity.folderReEditId = response.getReEdit_Id();
                activity.folderUuid = response.getUniqueID();
                // Notify the user of the move
                boolean isMovePage = jsonObj.getJournalType() == 2
                        || jsonObj.getJournalType() == 4;
                activity.showMovedMessage(isMovePage);

                AppPreferences.getInstance().setFolderDataChanged(true); // set isDataChanged
                activity.loadFolderData(); // reload folder data

                // The title changes to the target folder's name only when a title was set and the
                // folder has a non-empty name.
                if (activity.templateName != null) {
                    if (response.getTemplateName() != null && !response.getTemplateName().isEmpty()) {
                        activity.txtTemplateName.setText(response.getTemplateName());
                    }
                }
            }
        }
    }

    public static void saveDesign(PW_FolderEditActivity activity, MultiPageJsonList multiPageJsonList) {
        // Designs with page data take the full update-or-insert path of saveDesignData.
        if (multiPageJsonList.getPageDataArrayList() != null && !multiPageJsonList.getPageDataArrayList().isEmpty()) {
            activity.saveDesignData(multiPageJsonList);
        } else if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {
            // A design with only a JSON page list is written straight through updateDesignJson
            // with DesignAction kind 4, with no check that its row exists.
            activity.getDatabase().updateDesignJson(multiPageJsonList, multiPageJsonList.getReEdit_Id(), null,
                    new DesignAction(4, multiPageJsonList));
        } else {
            activity.saveDesignData(multiPageJsonList);
        }
    }

    public static void showProcessOptions(PW_FolderEditActivity activity, MultiPageJsonList multiPageJsonList) {
        multiPageJsonList.getDesignId();
        multiPageJsonList.getReEdit_Id();

        // As in showDesignOptions, only designs without a local row need the network.
        if (isNotSavedLocally(multiPageJsonList)) {
            if (!NetworkUtils.isConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(activity);
                return;
            }
        }

        try {
            // Unlike showDesignOptions, this sheet is built with true / false, cannot be cancelled
            // and answers to FolderDialogListener kind 0.
            DesignOptionsDialog dialog = new DesignOptionsDialog(activity.designList, multiPageJsonList,
                    true, false);
            dialog.setCancelable(false);
            dialog.actionListener = new FolderDialogListener(activity, 0);
            dialog.show(activity.getSupportFragmentManager(),
                    "k04");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void fetchDesignFromServer(PW_FolderEditActivity activity, MultiPageJsonList multiPageJsonList) {
        // Signed-out users and designs without a server id fetch nothing.
        if (AppPreferences.getInstance().isLoggedIn() && multiPageJsonList.getDesignId() != null
                && !multiPageJsonList.getDesignId().isEmpty()) {
            MultiPageJsonList localDesign = null;
            // The stored copy is loaded (with the true flag) only for a saved row, and
            // DesignLoadCallback kind 1 receives it, or null when there is none.
            if (multiPageJsonList.getReEdit_Id() != null && multiPageJsonList.getReEdit_Id() != -1) {
                localDesign = activity.getDatabase().loadDesignById(multiPageJsonList.getReEdit_Id(), true);
            }
            // The design is requested by its server id.
            DesignRequests.fetchDesignById(activity, multiPageJsonList.getDesignId(),
                    new DesignLoadCallback(activity, localDesign,
                            1));
        }
    }

    public static void showPermissionDialog(PW_FolderEditActivity activity) {
        AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(activity.getString(R.string.need_permission),
                activity.getString(R.string.permission_mgs),
                activity.getString(R.string.go_to_setting),
                activity.getString(R.string.cancel));
        // The go-to-settings button answers to a SettingsListener; the dialog is shown only while
        // the activity is alive.
        dialog.buttonListener = new SettingsListener(activity);
        if (AppUtils2.isActivityAlive(activity)) {
            Dialog alertDialog;
            if ((alertDialog = dialog.onCreateDialog(activity)) != null) {
                alertDialog.show();
            }
        }
    }

    public static void onDesignDuplicated(PW_FolderEditActivity activity, MultiPageJsonList nmObj, MultiPageJsonList jsonObj) {
        // The copy is done: the "Please wait" shown when Duplicate was tapped goes.
        activity.hideProgressDialog();
        // The copy goes to the top of the list; a null copy adds nothing, but the rest still runs.
        if (jsonObj != null) {
            if (activity.designList != null) {
                activity.designList.add(0, jsonObj);
            }
        }

        if (activity.designList != null) {
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.scrollToPosition(0);
            }
        }

        // The flag is cleared so the next loadFolderData keeps the copy at the top instead of
        // rebuilding and re-sorting.
        AppPreferences.getInstance().setFolderDataChanged(false);
        // The analytics event is refilled and queued because the design count has grown.
        activity.updateAnalyticsEvent();
        NetworkSyncManager.getInstance().submitWhenIdle(activity.getAnalyticsEvent(), ThreadMode.BACKGROUND);

        // Journal type 1 gets the planner-duplicated text; every other type gets the
        // book-duplicated one.
        if (nmObj.getJournalType() == 1) {
            ActivityUtils.showSnackbar(activity, activity.recyclerView, activity.getString(R.string.planner_duplicated));
        } else {
            ActivityUtils.showSnackbar(activity, activity.recyclerView, activity.getString(R.string.book_duplicated));
        }
        // The banners are recomputed because the extra design may reach the design limit.
        activity.updateBanners();
    }

    public static void showLayoutStyleDialog(PW_FolderEditActivity activity, int orientation) {
        try {
            Bundle bundle = new Bundle();
            // The parameter named orientation is stored as "journal_type": 2 for a book and 1 for
            // a page.
            bundle.putInt("journal_type", orientation);

            activity.layoutStyleFactory = new LayoutStyleFactory();
            activity.layoutStyleFactory.setArguments(bundle);
            activity.layoutStyleFactory.setCancelable(true);

            // The sheet is kept on the activity and told this folder's link id before it is shown
            // under the "tu3" tag.
            activity.layoutStyleFactory.folderLinkId = activity.getFolderLinkId();
            activity.layoutStyleFactory.show(activity.getSupportFragmentManager(), "tu3");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void collectTemplateNames(PW_FolderEditActivity activity, ArrayList<MultiPageJsonList> list) {
        // The shared name registry is emptied first, so afterwards it holds exactly the names in
        // list.
        if (TemplateSession.getInstance().templateNames != null) {
            TemplateSession.getInstance().templateNames.clear();
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                // Null entries and null or empty names are skipped; example: ["A", null, ""]
                // registers only "A".
                if (list.get(i).getTemplateName() != null && !list.get(i).getTemplateName().isEmpty()) {
                    TemplateSession.getInstance().addTemplateName(list.get(i).getTemplateName());
                }
            }
        }
    }

    /** The go-to-settings dialog after a permanent permission denial (showPermissionDialog). */
    public static void showPermissionDeniedDialog(PW_FolderEditActivity activity) {
        showPermissionDialog(activity);
    }

    /** The same dialog under the name the permission callback uses. */
    public static void showPermissionRationale(PW_FolderEditActivity activity) {
        showPermissionDialog(activity);
    }

    /** Opens a folder planner's rename-and-cover dialog from its menu (showRenameCoverDialog). */
    public static void openEditDialog(PW_FolderEditActivity activity, MultiPageJsonList design, boolean holderUpdate, boolean openColorPalette) {
        showRenameCoverDialog(activity, design, holderUpdate, openColorPalette);
    }

    /** Deleting a planner from its menu asks first (showDeleteDialog). */
    public final void deleteDesign(MultiPageJsonList design) {
        showDeleteDialog(design);
    }

    /** The design the upload handler last applied an upload result to (set even when no row matched). */
    public MultiPageJsonList lastUpdatedDesign;

    /**
     * Opens the pro screen from this folder screen (is_from "folder_screen", as the header's pro
     * button sends): a design's upload needs a plan, and the sync button of an unsynced design
     * leads here when there is none.
     */
    public final void openPurchaseScreen() {
        // The bundle carries only is_from, with no come_from.
        if (AppUtils2.isActivityValid(this)) {
            Bundle bundle = BundleUtils.bundleOf("is_from", "folder_screen");
            ProManager.getInstance().openProScreen(this, bundle);
        }
    }

    /**
     * The more-menu of one planner in the folder (the list's menu button, FolderClickListener kind
     * 0 through the adapter's ActionDispatcher): the same popup as the folder's own menu
     * (showMenuPopup), placed the same way, with the planner's rows wired to FolderEditHolder's
     * design actions: rename 13, cover 14, save as PDF (its default branch, 15), print 0, share 1,
     * co-plan 2, duplicate 3, delete 4, open 8, save to photos 6, move pages 7 and pin 9. The rows
     * the folder screen has no action for are hidden.
     */
    public final void showPlannerMenu(View anchor, MultiPageJsonList design) {
        // Returns quietly for a null design or an invalid activity, before any view is built.
        if (design == null || !AppUtils2.isActivityValid(this)) {
            return;
        }
        // The design the menu is for, as the folder's own menu keeps it (the move reads it).
        menuDesign = design;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pw_bottom_sheet_my_design, null);
        CardView cardView = popupView.findViewById(R.id.lay_popup_card_view);
        // Rows missing from the layout are skipped here and in bindMenuRow, so the same layout may
        // lack any of them.
        if (cardView != null) {
            cardView.setCardElevation(5.0F);
        }
        popupWindow = new PopupWindow(popupView, -2, -2, true);
        popupWindow.setElevation(20.0F);
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        // Same placement as the folder menu: 90 dp left of and 45 dp below the anchor's corner in
        // window coordinates.
        int x = (int) (anchorLocation[0] - DensityUtils.dpToPx(90.0F, this));
        int y = (int) (DensityUtils.dpToPx(45.0F, this) + anchorLocation[1]);

        // Each listed row is made visible and wired with its action number; the folder menu uses
        // 10 to 12 instead.
        bindMenuRow(popupView, R.id.llYourPlannerRename, design, 13);
        bindMenuRow(popupView, R.id.llYourPlannerChangeCover, design, 14);
        bindMenuRow(popupView, R.id.llYourPlannerSavePDF, design, 15);
        bindMenuRow(popupView, R.id.llYourPlannerPrint, design, 0);
        bindMenuRow(popupView, R.id.llYourPlannerShare, design, 1);
        bindMenuRow(popupView, R.id.llYourPlannerCoPlan, design, 2);
        bindMenuRow(popupView, R.id.llYourPlannerDuplicate, design, 3);
        bindMenuRow(popupView, R.id.llYourPlannerDelete, design, 4);
        bindMenuRow(popupView, R.id.llYourPlannerEdit, design, 8);
        bindMenuRow(popupView, R.id.llYourPlannerSaveToPhotos, design, 6);
        bindMenuRow(popupView, R.id.llYourPlannerMove, design, 7);

        LinearLayout llPin = popupView.findViewById(R.id.llYourPlannerPin);
        if (llPin != null) {
            // Pinning needs a design id or a saved id, as in the folder's own menu.
            boolean canPin = (design.getDesignId() != null && !design.getDesignId().trim().isEmpty())
                    || (design.getReEdit_Id() != null && design.getReEdit_Id() != -1);
            // Visibility is set before the pinned state is read, and the pin tap goes to
            // FolderEditHolder kind 9 as in the folder menu.
            llPin.setVisibility(canPin ? View.VISIBLE : View.GONE);
            // As in the folder menu, a pin under either key shows the unpin icon and label.
            boolean isPinned = AppPreferences.getInstance().isPinnedEither(design.getDesignId(), String.valueOf(design.getReEdit_Id()));
            ImageView imgPin = popupView.findViewById(R.id.imgPin);
            TextView txtPin = popupView.findViewById(R.id.txtPin);
            if (imgPin != null) {
                imgPin.setImageResource(isPinned ? R.drawable.ic_unpin : R.drawable.ic_pin);
            }
            if (txtPin != null) {
                txtPin.setText(isPinned ? R.string.unpin : R.string.pin);
            }
            llPin.setOnClickListener(new FolderEditHolder(PW_FolderEditActivity.this, design, 9));
        }

        // These five rows are hidden; every other row has been forced visible by bindMenuRow.
        int[] hiddenRows = {R.id.llExportPlanner, R.id.llYourPlannerDuplicatePage, R.id.layAddToBook,
                R.id.llAddToWidget, R.id.layAddToFolder};
        for (int id : hiddenRows) {
            View row = popupView.findViewById(id);
            if (row != null) {
                row.setVisibility(View.GONE);
            }
        }
        // The popup replaces any earlier instance stored in popupWindow.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /** Shows one row of the planner menu and hands its tap to FolderEditHolder with the action. */
    private void bindMenuRow(View popupView, int rowId, MultiPageJsonList design, int action) {
        // Forcing the row visible undoes any GONE set in the layout, so only the hiddenRows loop
        // hides rows.
        View row = popupView.findViewById(rowId);
        if (row != null) {
            row.setVisibility(View.VISIBLE);
            row.setOnClickListener(new FolderEditHolder(PW_FolderEditActivity.this, design, action));
        }
    }

    /** The design whose upload state was merged into the list last (ActionDispatcher.onItemUpdated). */
    public MultiPageJsonList lastUpdatedItem;

    /**
     * Stores a design whose cover (or name) the rename-cover sheet changed on this device only
     * (signed out, or no server id): its row is updated as {@link #saveDesignData} does, as the
     * planner list's openCardDetail does at the same step.
     */
    public static void applyCover(PW_FolderEditActivity activity, MultiPageJsonList multiPageJsonList) {
        // Goes through the full update-or-insert of saveDesignData, so a design whose row is gone
        // gets a new one.
        activity.saveDesignData(multiPageJsonList);
    }

    /**
     * Shows the changed design of row position in the list: it moves to the top, as
     * {@link #moveDesignToTop} does and as the planner list's server path of the same change
     * (replaceCard) does.
     */
    public final void updateCoverAt(int position, MultiPageJsonList multiPageJsonList) {
        // Out-of-range positions only clear the flag, as in moveDesignToTop.
        moveDesignToTop(position, multiPageJsonList);
    }

    /**
     * Designs of this folder known only from the server, by design id, as the planner list keeps
     * them (designMap): a design fetched and stored here leaves it (CallbackDispatcher kind 1).
     */
    public final HashMap localDesigns = new HashMap<>();

    /**
     * A design fetched from the server is stored on the device as a new row, as the planner list
     * stores one (markDownloaded): downloaded now, then inserted and given the new row's id
     * (insertDesign).
     */
    public final void markDownloaded(MultiPageJsonList design) {
        if (design != null) {
            // The download time is stamped in milliseconds before insertDesign hands the design to
            // ActionDispatcher2 and writes the new row id onto it.
            design.setDownloadDate(System.currentTimeMillis());
            insertDesign(design);
        }
    }

    /** The page widgets are redrawn after a design was stored here (AppUtils2.updateWidgets). */
    public final void updateWidget() {
        // AppUtils2.updateWidgets receives this activity.
        AppUtils2.updateWidgets(this);
    }

    /**
     * A design moved into this folder finished its upload (BindingHolder kind 9): the folder's
     * designs are fetched again (fetchFolderDesigns, which reads the same folderDesign).
     */
    public static void updateFolder(PW_FolderEditActivity activity, MultiPageJsonList folder) {
        // The folder argument is not read; the fetch uses folderDesign and does nothing when it
        // has no server id.
        activity.fetchFolderDesigns();
    }

    /**
     * After a design row is removed and the folder reloaded (the cover dialog's move): the
     * screen's state banners are brought up to date (updateBanners).
     */
    public final void updateEmptyState() {
        // Delegates to updateBanners, which also resets the list padding and the insets listener.
        updateBanners();
    }


    /** The menu's edit row of a planner (FolderEditHolder kind 5): the planner opens in its editor. */
    public final void onDesignAction(MultiPageJsonList design) {
        // Opens the design with the import flag off, so books go to the book editor and pages to
        // the page editor.
        openDesign(design, false);
    }

    /**
     * The folder menu's rename (showKeyboard true, FolderEditHolder kind 10) and change-cover
     * (false, kind 11) rows: the folder's rename-and-cover sheet (showRenameCoverDialog), with the
     * keyboard up for a rename.
     */
    public final void toggleEditor(MultiPageJsonList design, boolean showKeyboard) {
        // The keyboard flag is passed as the sheet's fourth argument, and the third (holder
        // update) is false.
        showRenameCoverDialog(this, design, false, showKeyboard);
    }

    /**
     * The answer of a planner's delete confirmation (showDeleteDialog), as the home list deletes a
     * card (PlannerDeleteListener): on Delete a planner with a server copy needs the network; the
     * server copy is deleted for a signed-in user (the folder reloads from the server when it
     * answers), the local row, pin and name are dropped, the folder reloads its rows and the
     * widgets update. Cancel does nothing.
     */
    @Override
    public final void onPlannerDeleteChosen(MultiPageJsonList design, int which) {
        // Any button other than Delete, a null design or a dead activity stops here with nothing
        // changed.
        if (which != android.content.DialogInterface.BUTTON_POSITIVE || design == null || !AppUtils2.isActivityAlive(this)) {
            return;
        }
        // The network check runs before anything is deleted, so an offline attempt leaves the
        // planner untouched.
        if (unnamed.PlannerListFragment.hasDesignId(design) && !NetworkUtils.isConnected()) {
            AppUtils.showConnectionError(this);
            return;
        }
        if (unnamed.PlannerListFragment.hasDesignId(design)) {
            // The server delete is only sent here; the local steps below run without waiting for
            // its answer, and FolderReloadConsumer refreshes the folder once it answers.
            DesignRequests.deleteDesign(this, design.getDesignId(), new FolderReloadConsumer(this));
        }
        // The local row is deleted only when the planner has a saved id other than -1.
        Integer reEditId = design.getReEdit_Id();
        if (reEditId != null && reEditId.intValue() != -1) {
            getDatabase().deleteDesign(reEditId, true);
        }
        // The pin is dropped under both of its keys, the server id and the row id as text.
        unnamed.PlannerListFragment.removePinnedDesign(design.getDesignId(), String.valueOf(reEditId));
        if (design.getTemplateName() != null) {
            unnamed.DesignNameStore.getInstance().removeName(design.getTemplateName());
        }
        // The flag forces loadFolderData to rebuild, so the deleted card leaves the list.
        AppPreferences.getInstance().setFolderDataChanged(true);
        loadFolderData();
        AppUtils2.updateWidgets(this);
    }

    /**
     * The answer of the folder's own delete dialog (FolderEditHolder kind 12), as the other
     * version's planner screen deletes a folder (DeleteListener): delete all (BUTTON_POSITIVE)
     * drops the folder row and every planner in it; move out and delete (BUTTON_NEGATIVE) drops the
     * folder row and moves its planners out to the library. A folder with a server copy needs the
     * network, and a signed-in user's server copy is deleted too. The screen then closes, since
     * its folder is gone; cancel does nothing.
     */
    @Override
    public final void onFolderDeleteChosen(MultiPageJsonList folder, int which) {
        // Only delete-all (positive) and move-out (negative) continue; cancel, a null folder or a
        // dead activity return with nothing changed.
        if ((which != android.content.DialogInterface.BUTTON_POSITIVE && which != android.content.DialogInterface.BUTTON_NEGATIVE)
                || folder == null || !AppUtils2.isActivityAlive(this)) {
            return;
        }
        if (unnamed.PlannerListFragment.hasDesignId(folder) && !NetworkUtils.isConnected()) {
            AppUtils.showConnectionError(this);
            return;
        }
        // Example: positive sends mode 0 to the server and deletes every planner in the folder
        // locally; negative sends mode 1 and unlinks them instead.
        boolean deleteAll = which == android.content.DialogInterface.BUTTON_POSITIVE;
        if (unnamed.PlannerListFragment.hasDesignId(folder)) {
            // As with a planner, the server request is only sent, and the local deletion goes
            // ahead at once.
            DesignRequests.deleteDesignPage(this, folder.getDesignId(), deleteAll ? 0 : 1, new FolderReloadConsumer(this));
        }
        // The folder's own row is deleted first, then its planners are handled by the folder's
        // unique id.
        Integer reEditId = folder.getReEdit_Id();
        if (reEditId != null && reEditId.intValue() != -1) {
            getDatabase().deleteDesign(reEditId, true);
        }
        // Without a unique id no planner rows are touched, since they are linked to the folder by
        // that id.
        if (folder.getUniqueID() != null && !folder.getUniqueID().isEmpty()) {
            if (deleteAll) {
                getDatabase().deleteByFolder(folder.getUniqueID());
            } else {
                getDatabase().unlinkFolder(folder.getUniqueID());
            }
        }
        unnamed.PlannerListFragment.removePinnedDesign(folder.getDesignId(), String.valueOf(reEditId));
        if (folder.getTemplateName() != null) {
            unnamed.DesignNameStore.getInstance().removeName(folder.getTemplateName());
        }
        // The flag is left set, so the next screen that calls loadFolderData rebuilds its list.
        AppPreferences.getInstance().setFolderDataChanged(true);
        AppUtils2.updateWidgets(this);
        // The screen closes because the folder it shows is gone.
        finish();
    }

    /**
     * Reloads the folder from the server once a server delete answered; nothing once the screen
     * is gone (as after the folder's own delete).
     */
    static final class FolderReloadConsumer implements androidx.core.util.Consumer<Object> {
        /**
         * The consumer holds the activity and checks that it is alive before refreshing it.
         */
        final PW_FolderEditActivity activity;

        FolderReloadConsumer(PW_FolderEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Object result) {
            // The result value is ignored; any answer while the screen is alive triggers a
            // refresh.
            if (AppUtils2.isActivityAlive(activity)) {
                // refreshFolder touches views, so it goes through runOnUiThread, which runs it at
                // once on the main thread or posts it from any other thread.
                activity.runOnUiThread(activity::refreshFolder);
            }
        }
    }

    /**
     * A planner's server copy answered (ProgressBarHelper kind 19), as the planner list's
     * DuplicateCallback answers: the progress dialog goes and a copy that came back is put at the
     * top of the folder as a local copy is (onDesignDuplicated). No copy only closes the dialog.
     */
    @Override
    public final void onDesignCopied(MultiPageJsonList original, Object copy) {
        // The dialog closes first in every case; onDesignDuplicated closes it again, which does
        // nothing once the field is null.
        hideProgressDialog();
        // Only a MultiPageJsonList copy is added to the list; any other result, or a dead
        // activity, only closes the dialog.
        if (copy instanceof MultiPageJsonList && AppUtils2.isActivityAlive(this)) {
            onDesignDuplicated(this, original, (MultiPageJsonList) copy);
        }
    }

    /**
     * The co-plan upgrade prompt (BaseFragment.requireLogin): the upgrade dialog
     * (ViewUtils.showUpgradeDialogWithCallback, the co-plan message when isCoPlan is set); once the
     * pro screen it leads to closes, onClosed runs.
     */
    @Override
    public final void showUpgradePrompt(boolean openDirectly, boolean isCoPlan, Runnable onClosed) {
        // A null onClosed is passed as null; otherwise its run method is wrapped as the callback.
        unnamed.ViewUtils.showUpgradeDialogWithCallback(this, openDirectly, isCoPlan, onClosed == null ? null : onClosed::run);
    }

    /**
     * The create-new sheet's book (journal type 2) and page (journal type 1) choices: opens the
     * layout-style sheet for a new blank one in this folder ({@link #showLayoutStyleDialog}).
     */
    public static void openDocumentSource(PW_FolderEditActivity activity, int journalType) {
        // The journal type is passed straight to showLayoutStyleDialog.
        showLayoutStyleDialog(activity, journalType);
    }

    /**
     * A companion value the PDF-import cancel (FolderEditRunnable) reads into an unused local
     * before its work; nothing assigns it, so it stays false.
     */
    public static boolean activeFlag;

    /** Hides the progress dialog (hideProgressDialog), under the name the PDF-import cancel calls. */
    public final void hideProgress() {
        // Same as hideProgressDialog, so the dialog field is cleared too.
        hideProgressDialog();
    }
}
