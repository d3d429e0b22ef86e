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
import com.google.android.gms.internal.play_billing.zzjs;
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

/**
 * One holder type serves many callback interfaces. Each callback casts delegate to the type it
 * needs, so only callbacks that match the object given to the constructor may be called; any other
 * throws ClassCastException.
 */
public final class RemoteConfigHolder implements ImagePickListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, Observer, ResultCallback9, Callback2, TemplateConfirmListener, ResultListener5, TrimPathContent, LoadCallback2, MoveCallback2, ProgressListener, ReceiverRegistrar, FailureCallback, ZipDecrypter, OnCompleteListener, androidx.appcompat.view.menu.MenuBuilder.Callback, ActionCallbacks, ActivityResultCallback {
    public Object delegate;

    public RemoteConfigHolder() {
    }

    /**
     * Created lazily by getJsonInstance around an empty JSONObject. The creation is not
     * synchronized.
     */
    public static RemoteConfigHolder jsonInstance;

    public RemoteConfigHolder(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * A null list or a null wireframe yields null, not an empty list.
     */
    public static List<Object> filterList(List<Object> list, Wireframe wireframe) {
        if (list == null) {
            return null;
        }
        if (wireframe == null) {
            return null;
        }
        return ListFilter.filter(list, wireframe, false);
    }

    public static RemoteConfigHolder getJsonInstance() {
        if (jsonInstance == null) {
            jsonInstance = new RemoteConfigHolder(new JSONObject());
        }
        return jsonInstance;
    }

    public RemoteConfigHolder(DisposableRegistry disposableRegistry, ViewModelProviderFactory viewModelProviderFactory) {
        // Same as the three-argument form, but with empty default creation extras.
        this(disposableRegistry, viewModelProviderFactory, CreationExtrasDefaults.EMPTY);
    }

    /**
     * All three arguments must be non-null. The tracker built here is what getViewModel uses.
     */
    public RemoteConfigHolder(DisposableRegistry disposableRegistry, ViewModelProviderFactory viewModelProviderFactory, CreationExtras creationExtras) {
        Preconditions.checkNotNull(disposableRegistry, "store");
        Preconditions.checkNotNull(viewModelProviderFactory, "factory");
        Preconditions.checkNotNull(creationExtras, "defaultCreationExtras");
        this.delegate = new ConstraintsTracker(disposableRegistry, viewModelProviderFactory, creationExtras);
    }

    public RemoteConfigHolder(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getViewModelStore(), fragmentActivity.getDefaultViewModelProviderFactory(), fragmentActivity.getDefaultViewModelCreationExtras());
    }

    public static RemoteConfigHolder defaultInstance;

    public RemoteConfigHolder(int i) {
        // 22 selects an ordered, fixed-size list of keyword resolvers. Any other value selects a
        // main-thread Handler, which dispatchToListeners needs.
        switch (i) {
            case 22:
                this.delegate = Arrays.asList(new KeywordResolver[]{new StructuredDateParser(), new WeekdayResolver(), new MonthResolver(), new HolidayResolver(), new SeasonResolver(), new TimeKeywordResolver(), new EraResolver(), new YearDetector(), new RelativeDayResolver(), new TimeOfDayResolver(), new OrdinalResolver()});
                return;
            default:
                this.delegate = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public final void onRefresh() {
        // The sticker search's popular tags are pulled to refresh: page 1 is asked for again.
        if (this.delegate instanceof StickerSearchFragment) {
            ((StickerSearchFragment) this.delegate).loadStickers(1, Boolean.TRUE);
            return;
        }
        // The profile UI is refreshed first in every case, then exactly one follow-up runs. If the
        // fragment is alive, added, and hosted by PW_BusinessCardMainActivity with a planner
        // fragment, that fragment refreshes; otherwise the static sync listener is notified if it
        // is set.
        SignInSyncFragment signInSyncFragment = (SignInSyncFragment) this.delegate;
        boolean booleanValue = Boolean.TRUE.booleanValue();
        signInSyncFragment.updateProfile(booleanValue);
        if (AppUtils2.isActivityAlive(signInSyncFragment.getActivity()) && signInSyncFragment.isAdded()) {
            if (signInSyncFragment.getActivity() instanceof PW_BusinessCardMainActivity) {
                YourPlannerFragment yourPlannerFragment = ((PW_BusinessCardMainActivity) signInSyncFragment.getActivity()).yourPlannerFragment;
                if (yourPlannerFragment != null) {
                    yourPlannerFragment.onRefresh();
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

    public final void refreshEditor() {
        int i = PW_YourPlannerEditActivity.DEFAULT_INT;
        ((PW_YourPlannerEditActivity) ((PlannerHolder) this.delegate).editActivity).dismissProgress();
    }

    @Override
    public final void onDelete() {
        ((FrameCallbackScheduler) this.delegate).running = true;
    }

    @Override
    public final void onInventoryFailed() {
        int i = PW_YourPlannerEditActivity.DEFAULT_INT;
        PlannerHolder plannerHolder = (PlannerHolder) this.delegate;
        ((PW_YourPlannerEditActivity) plannerHolder.editActivity).hideProgressBar();
        String string = ((PW_YourPlannerEditActivity) plannerHolder.editActivity).getString(R.string.msg_query_inventory_failed);
        AppUtils2.showErrorToast((PW_YourPlannerEditActivity) plannerHolder.editActivity, string);
    }

    @Override
    public final void onDone() {
        FrameCallbackScheduler frameCallbackScheduler = (FrameCallbackScheduler) this.delegate;
        frameCallbackScheduler.choreographer.removeFrameCallback(frameCallbackScheduler.inputCallback);
    }

    @Override
    public final void onPageMoved() {
        int i = PW_YourPlannerEditActivity.DEFAULT_INT;
        PlannerHolder plannerHolder = (PlannerHolder) this.delegate;
        ((PW_YourPlannerEditActivity) plannerHolder.editActivity).hideProgressBar();
        TextView textView = ((PW_YourPlannerEditActivity) plannerHolder.editActivity).messageView;
        if (textView != null) {
            String string = ((PW_YourPlannerEditActivity) plannerHolder.editActivity).getString(R.string.page_moved);
            AppUtils2.showToastOnUiThread((PW_YourPlannerEditActivity) plannerHolder.editActivity, textView, string);
        }
        // Listeners are refreshed before the edit screen finishes.
        PlannerDialogListener plannerDialogListener = YourPlannerFragment.sPlannerListener;
        if (plannerDialogListener != null) {
            plannerDialogListener.refresh();
        }
        ((PW_YourPlannerEditActivity) plannerHolder.editActivity).finish();
    }

    /**
     * Decrypts in place and returns length. A negative offset or length throws, and a range past
     * the array end still throws ArrayIndexOutOfBoundsException. Each plain byte feeds the state,
     * so bytes must be passed once and in stream order. A zero length leaves the state unchanged.
     */
    @Override
    public final int decryptData(byte[] data, int startOffset, int length) throws TypedIOException {
        CipherState state = (CipherState) this.delegate;
        if (startOffset < 0 || length < 0) {
            throw new TypedIOException("one of the input parameters were null in standard decrypt data");
        }
        // XOR each byte with the key stream and feed the plain byte back into the cipher state
        for (int i = startOffset; i < startOffset + length; i++) {
            // Masking keeps the input byte unsigned before the XOR; for example, byte -1 becomes
            // 255.
            byte newState = (byte) ((data[i] & 0xFF ^ state.nextKeyByte()) & 0xFF);
            state.updateState(newState);
            data[i] = newState;
        }
        return length;
    }

    @Override
    public final void onLoad() {
        RecurrenceClickListener2 recurrenceClickListener2 = (RecurrenceClickListener2) this.delegate;
        // With billing enabled, the pro banner is hidden (GONE) and both bars are fully opaque.
        // Otherwise the banner shows and both bars are dimmed to half opacity.
        if (AppPreferences.getInstance().isBillingEnabled()) {
            View view = recurrenceClickListener2.fragment.proBanner;
            if (view != null) {
                view.setVisibility(8);
            }
            View view2 = recurrenceClickListener2.fragment.toolbarView;
            if (view2 != null) {
                view2.setAlpha(1.0f);
            }
            View view3 = recurrenceClickListener2.fragment.footerView;
            if (view3 != null) {
                view3.setAlpha(1.0f);
                return;
            }
            return;
        }
        View view4 = recurrenceClickListener2.fragment.proBanner;
        if (view4 != null) {
            view4.setVisibility(0);
        }
        View view5 = recurrenceClickListener2.fragment.toolbarView;
        if (view5 != null) {
            view5.setAlpha(0.5f);
        }
        View view6 = recurrenceClickListener2.fragment.footerView;
        if (view6 != null) {
            view6.setAlpha(0.5f);
        }
    }

    @Override
    public final void onMove() {
        ((FrameCallbackScheduler) this.delegate).scheduled = false;
    }

    @Override
    public final void onNext() {
        FrameCallbackScheduler frameCallbackScheduler = (FrameCallbackScheduler) this.delegate;
        frameCallbackScheduler.choreographer.postFrameCallback(frameCallbackScheduler.inputCallback);
        frameCallbackScheduler.paused = false;
    }

    @Override
    public final void onPause() {
        ((FrameCallbackScheduler) this.delegate).scheduled = true;
    }

    @Override
    public final void onPrevious() {
        ((FrameCallbackScheduler) this.delegate).running = false;
    }

    @Override
    public final void onResult4(ArrayList arrayList) {
        // Only the first item is used. An empty list makes get(0) throw, and that is caught and
        // printed like any other error.
        ImageListFragment imageListFragment = (ImageListFragment) this.delegate;
        try {
            arrayList.size();
            arrayList.size();
            ImageItem imageItem = (ImageItem) arrayList.get(0);
            // UI work is posted only while the activity is alive and the fragment is still added.
            if (AppUtils2.isContextAlive(imageListFragment.activity3) && imageListFragment.isAdded()) {
                imageListFragment.activity3.runOnUiThread(new UiTask(25, this, imageItem));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.delegate;
        ActivityResult activityResultData = (ActivityResult) result;
        proxyBillingActivityV2.getClass();
        Intent intent = activityResultData.getData();
        int i = activityResultData.getResultCode();
        Bundle extras = intent == null ? null : intent.getExtras();
        // Any result other than RESULT_OK (-1) gets error details added, in a new Bundle if the
        // intent carried none.
        if (i != -1) {
            Bundle extras2 = extras == null ? new Bundle() : extras;
            Log.w("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + i);
            extras2.putInt("INTERNAL_LOG_ERROR_REASON", zzjs.ERROR_IN_ACTIVITY_RESULT.zza());
            extras2.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + i);
            extras = extras2;
        }
        // The billing response code is read from the intent, separately from resultCode. The
        // activity finishes on every path.
        int i2 = zzc.zzi(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.i;
        if (resultReceiver != null) {
            resultReceiver.send(i2, extras);
        } else {
            Log.w("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }
        if (i2 != 0) {
            Log.w("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + i2);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public final void onComplete(Task task) {
        Continuation5 continuation5 = (Continuation5) this.delegate;
        // The exception is checked before cancellation, so a task with an exception always resumes
        // with the error.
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

    @Override
    public final boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menuHandle, MenuItem menuItem) {
        // Always returns false, so items are never handled here.
        return false;
    }

    @Override
    public final void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menuHandle) {
        ToolbarMenuHost toolbarMenuHost = (ToolbarMenuHost) this.delegate;
        Window.Callback callback = toolbarMenuHost.callback;
        // An open overflow menu is closed. Otherwise the menu opens only if preparing panel 0
        // returns true.
        if (toolbarMenuHost.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menuHandle);
        } else if (callback.onPreparePanel(0, null, menuHandle)) {
            callback.onMenuOpened(108, menuHandle);
        }
    }

    public final void addAllItems(ArrayList arrayList) {
        ((ArrayList) this.delegate).addAll(arrayList);
    }


    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        FontListFragment fontListFragment = (FontListFragment) this.delegate;
        androidx.recyclerview.widget.RecyclerView.Adapter gVar = fontListFragment.fontAdapter;
        // The adapter may be absent; fonts are reloaded either way.
        if (gVar != null) {
            gVar.notifyDataSetChanged();
        }
        fontListFragment.reloadFonts(true);
    }

    public final void dispatchToListeners(View view, ViewListenerEvent event) {
        // Off the main thread the call is reposted through the delegate Handler and returns, so
        // listeners always run on the main thread.
        if (!Preconditions.checkEquals(Looper.getMainLooper(), Looper.myLooper())) {
            ((Handler) this.delegate).post(new DelayedRefreshTask(this, 25, view, event));
            return;
        }
        CopyOnWriteArrayList copyOnWriteArrayList = AttachListenerRegistry.listeners;
        // The size is read once, so listeners added during dispatch are not called this round.
        int size = copyOnWriteArrayList.size();
        for (int i = 0; i < size; i++) {
            event.invoke((ViewAttachListener) copyOnWriteArrayList.get(i), view);
        }
    }



    public final void refreshContent() {
        ((StickerSearchFragment) this.delegate).reloadTags();
    }

    public final JSONArray getJsonArray(String key) {
        Object obj;
        // A missing key yields a new empty array that is not stored in the object. A value that is
        // not an array throws a RuntimeException that wraps the JSON error.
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

    @Override
    public final void onComplete() {
        PagesFromBookBottomDialog pagesFromBookBottomDialog = (PagesFromBookBottomDialog) this.delegate;
        // The download result reaches the dialog only while its context is alive.
        if (AppUtils2.isContextAlive(pagesFromBookBottomDialog.context)) {
            pagesFromBookBottomDialog.onImageDownloaded(true);
        }
        if (pagesFromBookBottomDialog.successCount != 0 || pagesFromBookBottomDialog.imageCount == 0) {
            int i2 = PagesFromBookBottomDialog.DEFAULT_INT;
        } else {
            int i3 = PagesFromBookBottomDialog.DEFAULT_INT;
        }
    }

    @Override
    public final void onStateChanged(NetworkResult networkResult) {
        int i = PagesFromBookBottomDialog.DEFAULT_INT;
        PagesFromBookBottomDialog pagesFromBookBottomDialog = (PagesFromBookBottomDialog) this.delegate;
        // The failure is reported only while the context is alive.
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
        if (!(delegate instanceof StickerCatalogFragment) || arrayList == null || arrayList.isEmpty()) {
            return;
        }
        StickerCatalogFragment fragment = (StickerCatalogFragment) delegate;
        if (!AppUtils2.isActivityAlive(fragment.activity3)) {
            return;
        }
        ImageItem item = new ImageItem();
        item.filePath = ((PickedImage) arrayList.get(0)).originalPath;
        fragment.activity3.runOnUiThread(new UiTask(25, this, item));
    }
}
