/*
 * One adapter class answers many unrelated callback interfaces by casting its single delegate
 * field to the type each callback expects. The delegate passed in decides which callbacks are
 * meaningful. Most methods cast unconditionally, so calling one with a different delegate throws
 * ClassCastException; onRefresh and onImagesPicked check the type first. A shared instance
 * wrapping a JSONObject is created lazily by getJsonInstance and read through getJsonArray.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.util.Log;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.model.ModelLoader;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteConfigHolder implements ImagePickListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, Observer, ResultCallback9, TemplateConfirmListener, TrimPathContent, LoadCallback2, ReceiverRegistrar, FailureCallback, OnCompleteListener, BackgroundJob {
    public Object delegate;

    public RemoteConfigHolder() {
    }

    /**
     * Created on the first getJsonInstance call around an empty JSONObject and returned on every
     * later call.
     */
    public static RemoteConfigHolder jsonInstance;

    public RemoteConfigHolder(Object delegate) {
        this.delegate = delegate;
    }


    public static RemoteConfigHolder getJsonInstance() {
        if (jsonInstance == null) {
            jsonInstance = new RemoteConfigHolder(new JSONObject());
        }
        return jsonInstance;
    }




    public static RemoteConfigHolder defaultInstance;


    @Override
    public final void onRefresh() {
        // The sticker search's popular tags are pulled to refresh: page 1 is asked for again.
        if (this.delegate instanceof StickerSearchFragment) {
            ((StickerSearchFragment) this.delegate).loadStickers(1, Boolean.TRUE);
            return;
        }
        // Any other delegate is taken as a SignInSyncFragment: the profile is updated, then at
        // most one completion signal is sent.
        SignInSyncFragment signInSyncFragment = (SignInSyncFragment) this.delegate;
        boolean booleanValue = Boolean.TRUE.booleanValue();
        signInSyncFragment.updateProfile(booleanValue);
        if (AppUtils2.isActivityAlive(signInSyncFragment.getActivity()) && signInSyncFragment.isAdded()) {
            if (signInSyncFragment.getActivity() instanceof PW_BusinessCardMainActivity) {
                // In the business-card activity, a present planner fragment gets onRefreshComplete
                // instead of the sync listener. In every other case, including a dead activity or
                // a detached fragment, the static sync listener is told if it is set.
                PlannerListFragment yourPlannerFragment = ((PW_BusinessCardMainActivity) signInSyncFragment.getActivity()).plannerFragment;
                if (yourPlannerFragment != null) {
                    yourPlannerFragment.onRefreshComplete();
                    return;
                }
                SyncListener syncListener = SignInSyncFragment.syncListener;
                if (syncListener != null) {
                    syncListener.onSyncDone();
                    return;
                }
                return;
            }
            SyncListener syncListener2 = SignInSyncFragment.syncListener;
            if (syncListener2 != null) {
                syncListener2.onSyncDone();
                return;
            }
            return;
        }
        SyncListener syncListener3 = SignInSyncFragment.syncListener;
        if (syncListener3 != null) {
            syncListener3.onSyncDone();
        }
    }

    @Override
    public final void onDismiss() {
        SignInSyncFragment signInSyncFragment = (SignInSyncFragment) this.delegate;
        boolean booleanValue = Boolean.TRUE.booleanValue();
        signInSyncFragment.updateProfile(booleanValue);
        Dialog progressDialog = signInSyncFragment.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }














    /**
     * Bridges a Play services Task into a continuation. The exception is checked first, so a
     * failed task resumes with a wrapped error. A cancelled task without an exception calls
     * cancelWith(null); otherwise the task's result resumes the continuation.
     */
    @Override
    public final void onComplete(Task task) {
        Continuation5 continuation5 = (Continuation5) this.delegate;
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                continuation5.cancelWith(null);
                return;
            }
            continuation5.resumeWith(KotlinResult.constructor_impl(task.getResult()));
            return;
        }
        continuation5.resumeWith(KotlinResult.constructor_impl(FailureFactory.wrapInError(exception)));
    }

    @Override
    public final void onError() {
    }



    /**
     * The delegate must be an ArrayList; the given items are appended to it.
     */
    public final void addAllItems(ArrayList arrayList) {
        ((ArrayList) this.delegate).addAll(arrayList);
    }


    /**
     * The result is cast to Boolean, so any other type throws ClassCastException; a missing
     * adapter only skips the refresh.
     */
    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        FontListFragment fontListFragment = (FontListFragment) this.delegate;
        androidx.recyclerview.widget.RecyclerView.Adapter gVar = fontListFragment.fontAdapter;
        if (gVar != null) {
            gVar.notifyDataSetChanged();
        }
        fontListFragment.reloadFonts(true);
    }




    public final void refreshContent() {
        ((StickerSearchFragment) this.delegate).reloadTags();
    }

    /**
     * Example: for {"a":[1]}, key a returns that array. A missing key returns a new empty array
     * that is not stored back. A key holding a non-array makes getJSONArray throw JSONException,
     * which is rethrown wrapped in RuntimeException.
     */
    public final JSONArray getJsonArray(String key) {
        Object obj;
        if (((JSONObject) this.delegate).has(key)) {
            try {
                obj = ((JSONObject) this.delegate).getJSONArray(key);
            } catch (Throwable th) {
                throw new RuntimeException(th);
            }
        } else {
            obj = new JSONArray();
        }
        return (JSONArray) obj;
    }

    /**
     * Reports a finished download to the pages dialog with true, and only while the dialog's
     * context is still alive.
     */
    @Override
    public final void onComplete() {
        PagesFromBookBottomDialog pagesFromBookBottomDialog = (PagesFromBookBottomDialog) this.delegate;
        if (AppUtils2.isContextAlive(pagesFromBookBottomDialog.context)) {
            pagesFromBookBottomDialog.onImageDownloaded(true);
        }
        if (pagesFromBookBottomDialog.successCount != 0 || pagesFromBookBottomDialog.imageCount == 0) {
            int i2 = PagesFromBookBottomDialog.DEFAULT_INT;
        } else {
            int i3 = PagesFromBookBottomDialog.DEFAULT_INT;
        }
    }

    /**
     * The counterpart of onComplete: onImageDownloaded(false) is called only while the dialog's
     * context is alive.
     */
    @Override
    public final void onStateChanged(NetworkResult networkResult) {
        int i = PagesFromBookBottomDialog.DEFAULT_INT;
        PagesFromBookBottomDialog pagesFromBookBottomDialog = (PagesFromBookBottomDialog) this.delegate;
        if (AppUtils2.isContextAlive(pagesFromBookBottomDialog.context)) {
            pagesFromBookBottomDialog.onImageDownloaded(false);
            boolean success = networkResult.serverError;
        }
    }

    /**
     * The sticker catalogue's own-image pick (delegate a StickerCatalogFragment): the first picked
     * image is handed to the crop step on the UI thread (UiTask kind 25, startImageCrop), as the
     * editor's image pick hands its image on (ActionCallback).
     */
    @Override
    public final void onImagesPicked(java.util.ArrayList arrayList) {
        // Unlike most callbacks here, a different delegate type, a null or empty list, or a dead
        // activity each make it return quietly with nothing done.
        if (!(delegate instanceof StickerCatalogFragment) || arrayList == null || arrayList.isEmpty()) {
            return;
        }
        StickerCatalogFragment fragment = (StickerCatalogFragment) delegate;
        if (!AppUtils2.isActivityAlive(fragment.activity3)) {
            return;
        }
        ImageItem item = new ImageItem();
        // Only originalPath of the picked image is copied into the new ImageItem.
        item.filePath = ((PickedImage) arrayList.get(0)).originalPath;
        fragment.activity3.runOnUiThread(new UiTask(25, this, item));
    }

    /**
     * FontListFragment.loadFontFamilies' background job: with the shown families rebuilt, the text
     * sticker's font is looked up among them (FontListFragment.findSelectedFont) before DeviceInfo
     * kind 14 shows the list.
     */
    @Override
    public final void execute() {
        ((FontListFragment) this.delegate).findSelectedFont();
    }
}
