package unnamed;

import com.google.gson.Gson;
import com.google.common.collect.ImmutableList;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.stats.WakeLock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.components.ComponentFactory;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * ActionDispatcher2's roles that no running code constructs, moved here unchanged: the planner
 * edit screen's page delete confirmation, a folder listener's start, a text loader's result and
 * a billing manager's setup and cancel steps. This file stays on left-out.txt.
 */
final class ActionDispatcher2OtherVersion {
    static final class ActionDispatcher2 {
    public final int kind;
    public Object first;
    public Object second;

    ActionDispatcher2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
        FolderEditListener listener = (FolderEditListener) this.second;
        PW_FolderEditActivity folderActivity = (PW_FolderEditActivity) listener.activity;
        folderActivity.hideProgressDialog();
        MultiPageJsonList multiPageJsonList = (MultiPageJsonList) this.first;
        String str = folderActivity.TAG;
        // The saved design is restored only for a real re-edit id, meaning neither null nor -1.
        if (multiPageJsonList.getReEdit_Id() != null && multiPageJsonList.getReEdit_Id().intValue() != -1) {
            PW_FolderEditActivity.restoreReEditDesign(folderActivity, multiPageJsonList);
        }
        folderActivity.reEditDesign = multiPageJsonList;
        PW_FolderEditActivity.refreshFolder(folderActivity, folderActivity.getFolderAdapter().getItems());
        folderActivity.templateName = multiPageJsonList.getTemplateName();
        PW_FolderEditActivity pW_FolderEditActivity = folderActivity;
        String str2 = pW_FolderEditActivity.templateName;
        // The name view is updated only when both the name and the view exist.
        if (str2 != null && pW_FolderEditActivity.txtTemplateName != null) {
            pW_FolderEditActivity.txtTemplateName.setText(str2);
        }
    }

    public void onSetupFinished(SetupResult setupResult) {
        int i = setupResult.responseCode;
        boolean z = true;
        // Only response code 0 counts as connected. isConnecting is cleared either way, so a
        // failed setup can be retried.
        if (i != 0) {
            z = false;
        }
        BillingManager billingManager = (BillingManager) this.second;
        billingManager.isConnecting = false;
        if (z) {
            billingManager.onConnected(false, (BillingRequest) this.first);
        }
    }

    @Override
    public void onSuccess(String result) {
        ResultParser resultParser = (ResultParser) this.second;
        ArrayList preloadPlatform = resultParser.filterResults(resultParser.parseResults(result));
        ((ResultListener4) this.first).onResults(preloadPlatform);
    }

    @Override
    public void onCancel() {
        BillingManager billingManager = (BillingManager) this.second;
        billingManager.handleDisconnect();
        billingManager.isConnecting = false;
    }

    public void onDeleteConfirmed(DialogInterface dialog, int which) {
        Integer i = 2;
        Object obj = this.first;
        PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) this.second;
        ArrayList arrayList = pW_YourPlannerEditActivity.jsonList;
        ArrayList arrayList2 = pW_YourPlannerEditActivity.pageDataList;
        if (AppUtils2.isActivityValid(pW_YourPlannerEditActivity)) {
            // Only -1 (DialogInterface.BUTTON_POSITIVE) deletes. Any other button, or an activity
            // that is no longer valid, leaves everything unchanged.
            if (which == -1) {
                if ((obj instanceof PageTemplate) && arrayList2.contains(obj) && pW_YourPlannerEditActivity.adapter != null) {
                    PageTemplate pageData = (PageTemplate) obj;
                    String fileName = pageData.getFileName();
                    // The template is read from the page's file before that file is deleted below,
                    // so its uploaded-file entries can still be removed.
                    PageTemplate pageTemplate = (PageTemplate) GsonProvider.fromJson(JsonUtils.getStore(), PageTemplate.class, FilePicker.readFileText(fileName));
                    int indexOf = arrayList2.indexOf(obj);
                    int i2 = PW_YourPlannerEditActivity.bottomPadding;
                    PlannerDesignUtils.removeImageKeys(pW_YourPlannerEditActivity.design.getMapOfCurrUploadedFile(), pageTemplate);
                    if (fileName != null) {
                        File file = new File(fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    arrayList2.remove(pageData);
                    pW_YourPlannerEditActivity.adapter.notifyDataSetChanged();
                    pW_YourPlannerEditActivity.design.setPageDataArrayList(arrayList2);
                    // The journal is marked with sync state 2 before saving, so the removal is
                    // persisted along with that state.
                    pW_YourPlannerEditActivity.design.setSyncFailed(i);
                    pW_YourPlannerEditActivity.updateDesignInDb(pW_YourPlannerEditActivity.design);
                    pW_YourPlannerEditActivity.syncDesignChanges(pW_YourPlannerEditActivity.design);
                    AppUtils2.showSnackbar(pW_YourPlannerEditActivity, pW_YourPlannerEditActivity.rootView, pW_YourPlannerEditActivity.getString(R.string.page_deleted));
                    pW_YourPlannerEditActivity.refreshTitle();
                    AppUtils2.refreshWidgets(pW_YourPlannerEditActivity);
                    // Deleting the last page closes the editor.
                    if (arrayList2.isEmpty()) {
                        pW_YourPlannerEditActivity.finish();
                        return;
                    }
                    return;
                } else if ((obj instanceof PageTemplate) && pW_YourPlannerEditActivity.adapter != null) {
                    arrayList.indexOf(obj);
                    int i2 = PW_YourPlannerEditActivity.bottomPadding;
                    PlannerDesignUtils.removeImageKeys(pW_YourPlannerEditActivity.design.getMapOfCurrUploadedFile(), (PageTemplate) obj);
                    arrayList.remove(obj);
                    pW_YourPlannerEditActivity.adapter.notifyDataSetChanged();
                    pW_YourPlannerEditActivity.design.setJsonListObjArrayList(arrayList);
                    MultiPageJsonList multiPageJsonList = pW_YourPlannerEditActivity.design;
                    // A journal without a re-edit id is given -1 before saving.
                    if (multiPageJsonList.getReEdit_Id() == null) {
                        multiPageJsonList.setReEdit_Id(-1);
                    }
                    pW_YourPlannerEditActivity.design.setSyncFailed(i);
                    pW_YourPlannerEditActivity.updateDesignWithClone(pW_YourPlannerEditActivity.design);
                    pW_YourPlannerEditActivity.syncDesignChanges(pW_YourPlannerEditActivity.design);
                    AppUtils2.showSnackbar(pW_YourPlannerEditActivity, pW_YourPlannerEditActivity.rootView, pW_YourPlannerEditActivity.getString(R.string.page_deleted));
                    pW_YourPlannerEditActivity.refreshTitle();
                    AppUtils2.refreshWidgets(pW_YourPlannerEditActivity);
                    // Removing the last template closes the editor.
                    if (arrayList.isEmpty()) {
                        pW_YourPlannerEditActivity.finish();
                        return;
                    }
                    return;
                }
                return;
            }
            int i2 = PW_YourPlannerEditActivity.bottomPadding;
        }
    }

    @Override
    public void onError(Exception error) {
        ((ResultListener4) this.first).onFailure();
    }

    @Override
    public void onStop() {
        FolderEditListener listener = (FolderEditListener) this.second;
        PW_FolderEditActivity folderActivity = (PW_FolderEditActivity) listener.activity;
        folderActivity.hideProgressDialog();
        String str = folderActivity.TAG;
    }

    @Override
    public void onReset() {
        FolderEditListener listener = (FolderEditListener) this.second;
        PW_FolderEditActivity folderActivity = (PW_FolderEditActivity) listener.activity;
        folderActivity.hideProgressDialog();
        String str = folderActivity.TAG;
    }

    public void setReadyToUseShown(boolean z) {
        PlannerCardAdapter adapter = (PlannerCardAdapter) this.first;
        PlannerListFragment fragment = (PlannerListFragment) this.second;
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putBoolean("ready_to_use_show", z);
        ((SharedPreferences.Editor) preferences.editor).apply();
        if (z) {
            adapter.addReadyToUse(fragment.items);
        } else {
            adapter.removeReadyToUse(fragment.items);
        }
    }
    /*
     * Kind 21's save completion, moved here unchanged: only PlannerEditorFragment
     * .saveDesignAndNotify builds kind 21, and nothing calls that method.
     */
    public void onEditorReady(String str, ArrayList arrayList) {
        PlannerEditorFragment editorFragment = (PlannerEditorFragment) this.second;
        // The re-edit id and page list are set on the journal before proceed runs.
        editorFragment.journalData.setReEdit_Id(editorFragment.reEditId);
        editorFragment.journalData.setPageDataArrayList(arrayList);
        ((TaggedValue) this.first).proceed();
    }
        /* onSubscribe for the tree's own Disposable, moved here unchanged: no interface declares it. */
    @Override
    public void onSubscribe(Disposable d) {
    }
        /*
     * loadResources (ResourceLoadListener, kind 20), moved here unchanged: nothing calls it (the
     * signed-out path hands the holder to a BaseFragment.runOnMain the tree does not have), and
     * it needs DesignRequests.switchAccount, which the tree does not have either.
     */
    public void loadResources() {
        DesignPayload syncRequest = (DesignPayload) this.first;
        PlannerListFragment plannerListFragment = (PlannerListFragment) this.second;
        plannerListFragment.onSyncStart();
        Class<UserProfile> profileClass = UserProfile.class;
        Gson store = JsonUtils.getConverter();
        UserProfile userProfile = (UserProfile) GsonProvider.readObject(profileClass, store, GsonProvider.readKey(store));
        // TextUtils.equals treats two nulls as equal, so a stored profile and a request both
        // lacking a uuid take the direct fetch path. Any mismatch switches account first and
        // resumes through CallbackHolder.
        if (userProfile != null && TextUtils.equals(userProfile.getUserUuid(), syncRequest.userUuid)) {
            plannerListFragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
            plannerListFragment.fetchDesigns(plannerListFragment.firstPage, false, true, syncRequest.designId, syncRequest.category, null);
            return;
        }
        plannerListFragment.showDefaultProgressBarWithoutHide(R.string.loading_resources);
        DesignRequests.switchAccount(plannerListFragment.activity, syncRequest.userUuid, syncRequest.designId, new CallbackHolder(this, 11));
    }
    }
}
