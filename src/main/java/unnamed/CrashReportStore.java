/*
 * Seven untyped fields take different roles depending on the constructor. The Context constructor
 * lays out crash-report directories under the app's files dir. The Context/list constructor holds
 * the arguments of a file upload, which submitReport and uploadFontFile use. The seven-object
 * constructor holds value providers for get() or views for onApplyWindowInsets(). The string
 * constructor sets up state holders. Each interface method casts fields to the types its
 * constructor stored, so calling it on an object built another way throws ClassCastException
 * wherever those types differ. Static helpers create directories, delete file trees and wrap
 * arrays as lists.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.tracing.ComponentMonitor;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class CrashReportStore implements UploadCallback, UploadTask, OnApplyWindowInsetsListener {
    public Object appId;
    public Object filesDir;
    public Object openSessionsDir;
    /**
     * This is the only final field, so every constructor must assign it exactly once: a HashSet, a
     * callback, a File, a ValueStore or a caller-supplied object.
     */
    public final Object priorityReportsDir;
    public Object reportsDir;
    public Object sessionDir;
    public Object nativeReportsDir;

    /**
     * Several fields get empty strings, the final slot gets an empty HashSet, and filesDir and
     * sessionDir stay null.
     */
    public CrashReportStore() {
        this.appId = "";
        this.openSessionsDir = "";
        this.reportsDir = "";
        this.priorityReportsDir = new HashSet();
        this.nativeReportsDir = "";
    }

    /**
     * Stores the arguments unchanged, in this order. get() needs every one to be a ValueProvider.
     * onApplyWindowInsets() needs views, a BottomSheetDialog and an AutoCompleteTextView in the
     * matching slots.
     */
    public CrashReportStore(Object appId, Object filesDir, Object sessionDir, Object openSessionsDir, Object reportsDir, Object priorityReportsDir, Object nativeReportsDir) {
        this.appId = appId;
        this.filesDir = filesDir;
        this.sessionDir = sessionDir;
        this.openSessionsDir = openSessionsDir;
        this.reportsDir = reportsDir;
        this.priorityReportsDir = priorityReportsDir;
        this.nativeReportsDir = nativeReportsDir;
    }

    /**
     * Upload arguments: sessionDir holds the Context, openSessionsDir the file list, appId and
     * reportsDir the two strings, priorityReportsDir the result callback, nativeReportsDir the
     * error and filesDir the uploaded file.
     */
    public CrashReportStore(Context context, ArrayList arrayList, String str, String str2, CallbackHolder resultTarget, ApiError httpError, File file) {
        this.sessionDir = context;
        this.openSessionsDir = arrayList;
        this.appId = str;
        this.reportsDir = str2;
        this.priorityReportsDir = resultTarget;
        this.nativeReportsDir = httpError;
        this.filesDir = file;
    }

    /**
     * Derives a root folder from the process name, then creates the open-sessions, reports,
     * priority-reports and native-reports subfolders in it through ensureDirectory.
     */
    public CrashReportStore(Context context) {
        String str;
        String str2 = com.google.firebase.sessions.ProcessDetailsProvider.INSTANCE.getMyProcessDetails(context).getProcessName();
        this.appId = str2;
        File filesDir2 = context.getFilesDir();
        this.filesDir = filesDir2;
        // An empty process name uses the single fixed folder. Otherwise the name goes under
        // .crashlytics.v3; for example, "com.app:remote" becomes ".crashlytics.v3/com.app_remote".
        if (!(!str2.isEmpty())) {
            str = ".com.google.firebase.crashlytics.files.v1";
        } else {
            StringBuilder sb = new StringBuilder(".crashlytics.v3");
            sb.append(File.separator);
            // Names longer than 40 characters go through Assertions.shorten instead of having
            // their characters replaced.
            if (str2.length() > 40) {
                str2 = Assertions.shorten(str2);
            } else {
                str2 = str2.replaceAll("[^a-zA-Z0-9.]", "_");
            }
            sb.append(str2);
            str = sb.toString();
        }
        File file = new File(filesDir2, str);
        ensureDirectory(file);
        this.sessionDir = file;
        File file2 = new File(file, "open-sessions");
        ensureDirectory(file2);
        this.openSessionsDir = file2;
        // The subfolders are resolved against sessionDir, so it must be assigned before this step.
        File file3 = new File((File) this.sessionDir, "reports");
        ensureDirectory(file3);
        this.reportsDir = file3;
        File file4 = new File((File) this.sessionDir, "priority-reports");
        ensureDirectory(file4);
        this.priorityReportsDir = file4;
        File file5 = new File((File) this.sessionDir, "native-reports");
        ensureDirectory(file5);
        this.nativeReportsDir = file5;
    }

    /**
     * Sets up two DynamicStateHolder instances bound to this object (flags false and true), an
     * empty ValueStore, an unmarked null AtomicMarkableReference, and a UserDataStore2 wrapping
     * the given store.
     */
    public CrashReportStore(String str, CrashReportStore crashReportStore, Analytics2 eventTracker) {
        this.openSessionsDir = new DynamicStateHolder(this, false);
        this.reportsDir = new DynamicStateHolder(this, true);
        this.priorityReportsDir = new ValueStore();
        this.nativeReportsDir = new AtomicMarkableReference(null, false);
        this.appId = str;
        this.filesDir = new UserDataStore2(crashReportStore);
        this.sessionDir = eventTracker;
    }

    /**
     * If the path exists but is not a directory, it is deleted, and then mkdirs is tried. Failures
     * of delete or mkdirs are ignored, so callers cannot assume the folder exists. The class lock
     * keeps concurrent callers from interleaving the exists check and the creation.
     */
    public static synchronized void ensureDirectory(File file) {
        synchronized (CrashReportStore.class) {
            if (!file.exists() || !file.isDirectory()) {
                if (file.exists()) {
                    file.toString();
                    file.delete();
                }
                if (!file.mkdirs()) {
                    file.toString();
                }
            }
        }
    }

    /**
     * Works depth first: children go before their parent, because File.delete fails on a non-empty
     * directory. listFiles gives null for plain files, so they are deleted directly. Only the
     * top-level delete result is returned.
     */
    public static boolean deleteRecursively(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                deleteRecursively(file2);
            }
        }
        return file.delete();
    }

    /**
     * A null array yields the shared immutable empty list. Otherwise the result is a fixed-size
     * list backed by the array.
     */
    public static List toList(Object[] objArr) {
        if (objArr == null) {
            return Collections.EMPTY_LIST;
        }
        return Arrays.asList(objArr);
    }

    /**
     * Removes a file or whole folder with this name under filesDir; a missing path is skipped.
     */
    public void deleteFileNamed(String str) {
        File file = new File((File) this.filesDir, str);
        if (file.exists() && deleteRecursively(file)) {
            file.getPath();
        }
    }

    /**
     * Failure path for the upload constructor. It first passes false to the callback. Only when
     * the current activity is a live PW_BusinessCardMainActivity does it report the error, with
     * the file path and its size in MB (for example, 2097152 bytes / 1048576 gives 2.0).
     */
    @Override
    public void uploadFontFile() {
        Object obj = this.filesDir;
        ((CallbackHolder) this.priorityReportsDir).accept(Boolean.FALSE);
        Activity activity = PlanWizApplication.currentActivity;
        if ((activity instanceof PW_BusinessCardMainActivity) && AppUtils2.isActivityAlive(activity)) {
            DesignRequests.reportError(PlanWizApplication.currentActivity, "uploadFont", (ApiError) this.nativeReportsDir, "file " + obj + " |file.size " + (((float) ((File) obj).length()) / 1048576.0f) + " MB", (String) this.reportsDir);
        }
    }

    /**
     * Creates folder str under openSessionsDir, ignoring any mkdirs failure, and returns the path
     * of str2 inside it without creating that file.
     */
    public File resolveFile(String str, String str2) {
        File file = new File((File) this.openSessionsDir, str);
        file.mkdirs();
        return new File(file, str2);
    }

    /**
     * Passes the Context, the file list, both strings and the result callback stored by the upload
     * constructor.
     */
    @Override
    public void submitReport() {
        DesignRequests.uploadFile((Context) this.sessionDir, (ArrayList) this.openSessionsDir, (String) this.appId, (String) this.reportsDir, (CallbackHolder) this.priorityReportsDir);
    }

    /**
     * Resolves all seven providers on each call and builds a new ServiceComponent from them in
     * field order.
     */
    @Override
    public Object get() {
        return new ServiceComponent((ComponentConfig) ((ValueProvider) this.appId).get(), (ComponentStore) ((ValueProvider) this.filesDir).get(), (ComponentLogger) ((ValueProvider) this.sessionDir).get(), (ComponentScheduler) ((ValueProvider) this.openSessionsDir).get(), (ComponentClock) ((ValueProvider) this.reportsDir).get(), (ComponentExecutor) ((ValueProvider) this.priorityReportsDir).get(), (ComponentMonitor) ((ValueProvider) this.nativeReportsDir).get());
    }

    /**
     * The appId view gets a top padding of 20dp plus the top inset. The filesDir view, the
     * sessionDir view and the optional openSessionsDir view get the bottom inset as bottom
     * padding, and the reportsDir view gets it as bottom margin. Returning CONSUMED stops the
     * insets from reaching child views.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.nativeReportsDir;
        View view = (View) this.reportsDir;
        View view2 = (View) this.openSessionsDir;
        View view3 = (View) this.sessionDir;
        View view4 = (View) this.filesDir;
        Insets f = insets.getInsets(138);
        Insets f2 = insets.getInsets(129);
        View view5 = (View) this.appId;
        view5.setPadding(view5.getPaddingLeft(), CoroutineUtils.dpToPx(20.0f) + Math.max(f2.top, 0), view5.getPaddingRight(), view5.getPaddingBottom());
        view4.setPadding(view4.getPaddingLeft(), view4.getPaddingTop(), view4.getPaddingRight(), Math.max(f.bottom, 0));
        view3.setPadding(view3.getPaddingLeft(), view3.getPaddingTop(), view3.getPaddingRight(), Math.max(f.bottom, 0));
        if (view2 != null) {
            view2.setPadding(view2.getPaddingLeft(), view2.getPaddingTop(), view2.getPaddingRight(), Math.max(f.bottom, 0));
        }
        // Views whose layout params do not support margins keep their layout unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.bottomMargin = Math.max(f.bottom, 0);
            view.setLayoutParams(marginLayoutParams);
        }
        Dialog bottomSheetDialog = (BottomSheetDialog) this.priorityReportsDir;
        if (bottomSheetDialog != null) {
            View findViewById = ((FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
            // Drop-down sizing needs both the sheet frame and the text field; if either is
            // missing, it is skipped.
            if (!(findViewById == null || autoCompleteTextView == null)) {
                // Fit the drop-down into the sheet above the bottom inset, header padding and search bar.
                int height = findViewById.getHeight() - Math.max(f.bottom, 0);
                View findViewById2 = null;
                if (v.findViewById(com.planner.journal.R.id.mainLayout) != null) {
                    height -= v.findViewById(com.planner.journal.R.id.mainLayout).getPaddingTop();
                }
                if (v.findViewById(com.planner.journal.R.id.laySearch) != null) {
                    findViewById2 = v.findViewById(com.planner.journal.R.id.laySearch);
                }
                // For example, a sheet height of 1200, minus an inset of 48, a padding of 60 and a
                // search bar of 100, leaves 992 for the drop-down.
                int height2 = height - (findViewById2 != null ? findViewById2.getHeight() : 0);
                // A result of zero or less leaves the drop-down height as it was.
                if (height2 > 0) {
                    autoCompleteTextView.setDropDownHeight(height2);
                }
            }
        }
        return WindowInsetsCompat.CONSUMED;
    }
}
