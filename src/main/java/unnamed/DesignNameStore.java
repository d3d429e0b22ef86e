package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.billingclient.api.QueryProductDetailsParams;

import android.app.Dialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.util.Log;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjj;
import com.google.android.gms.internal.play_billing.zzjl;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjq;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzka;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzkg;
import com.google.android.gms.internal.play_billing.zzko;
import com.google.android.gms.internal.play_billing.zzku;
import com.google.android.gms.internal.play_billing.zzkw;
import com.google.android.gms.internal.play_billing.zzld;
import com.google.android.gms.internal.play_billing.zzlg;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import kotlinx.coroutines.DisposableHandle;

/**
 * One class serves many unrelated roles; kind selects the role and decides how payload and extra
 * must be cast, so every method assumes the object was built by the matching constructor.
 */
public final class DesignNameStore implements ActionModeCallback2, DialogResultListener, TaskCallback, WorkTagStore, PageAdapter, OfferCallback, HostCallbacks, SwipeRefreshLayout.OnRefreshListener, ZoomListener, LoadCallback, CompletionObserver, StreamObserver {
    public static DesignNameStore instance;
    public final int kind;
    public Object payload;
    public Object extra;

    public DesignNameStore(int kind) {
        this.kind = kind;
    }

    /**
     * Only the DAO for the worktag table uses this form: payload holds the database for
     * getTagsByWorkSpecId, and extra holds the insert adapter built on it.
     */
    public DesignNameStore(WorkDatabase_Impl impl) {
        this.kind = 0;
        this.payload = impl;
        this.extra = new EntityInsertAdapter(impl, 6);
        new SharedStatement(impl, 16);
    }

    /**
     * Attaches a text watcher and swaps in one process-wide editable factory, so every EditText
     * wrapped here shares the same factory instance.
     */
    public DesignNameStore(EditText editText) {
        this.kind = 4;
        this.payload = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        this.extra = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked locking on EditableFactory.lock; the inner null test keeps two threads
        // from each building a factory.
        if (EditableFactory.instance == null) {
            Object obj = EditableFactory.lock;
            synchronized (obj) {
                if (EditableFactory.instance == null) {
                    EditableFactory editableFactory = new EditableFactory();
                    try {
                        // Looked up by name without running its static init; if the lookup fails
                        // the factory is still published with no watcher class.
                        EditableFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                        // the watcher class may be missing on this platform
                    }
                    EditableFactory.instance = editableFactory;
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
    }

    public DesignNameStore(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    /**
     * Two colours spread evenly: positions 0 and 1, so payload[k] sits at extra[k].
     */
    public DesignNameStore(int i, int i2) {
        this.kind = 5;
        this.payload = new int[]{i, i2};
        this.extra = new float[]{0.0f, 1.0f};
    }

    /**
     * Three colours with the middle one at the halfway point, positions 0, 0.5 and 1.
     */
    public DesignNameStore(int i, int i2, int i3) {
        this.kind = 5;
        this.payload = new int[]{i, i2, i3};
        this.extra = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Argument order is reversed against the four-argument constructor: the first object goes to
     * extra, the second to payload.
     */
    public DesignNameStore(int i, Object obj, Object obj2) {
        this.kind = i;
        this.extra = obj;
        this.payload = obj2;
    }

    /**
     * Both lists must be the same length and hold Integer and Float; a shorter second list throws
     * IndexOutOfBoundsException, a null element throws NullPointerException.
     */
    public DesignNameStore(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 5;
        int size = arrayList.size();
        this.payload = new int[size];
        this.extra = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.payload)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.extra)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    /**
     * Billing logger: if the transport cannot be set up, the handler is flagged instead of
     * failing, so later log calls are made against a flagged handler rather than throwing here.
     */
    public DesignNameStore(Context context, zzkg logContext) {
        this.kind = 19;
        CompositeHandler compositeHandler = new CompositeHandler(7);
        try {
            TransportRuntime.initialize(context);
            compositeHandler.target = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE).getTransport("PLAY_BILLING_LIBRARY", zzkw.class, Encoding.of("proto"), new EventTransformer(1));
        } catch (Throwable th) {
            compositeHandler.flag = true;
        }
        this.extra = compositeHandler;
        this.payload = logContext;
    }

    public DesignNameStore(MultipartBodyPart multipartBodyPart, ContentType contentType) {
        this.kind = 7;
        this.payload = multipartBodyPart;
        this.extra = new HttpHeader("Content-Type", contentType.toString());
    }

    /**
     * Lazy singleton of the name registry (kind 13) with an empty list; not synchronized, so first
     * use from two threads can build two instances.
     */
    public static DesignNameStore getInstance() {
        if (instance == null) {
            DesignNameStore designNameStore = new DesignNameStore(13);
            designNameStore.payload = new ArrayList();
            instance = designNameStore;
        }
        return instance;
    }

    /**
     * A null event is dropped silently; any failure while building or sending is logged and
     * swallowed so billing flow never sees it.
     */
    public void logProductEvent(zzjl event, zzkg logContext) {
        if (event == null) {
            return;
        }
        try {
            zzku entryBuilder = zzkw.zza();
            entryBuilder.zzp(logContext);
            entryBuilder.zza(event);
            zzkw entry = (zzkw) entryBuilder.zzi();
            ((CompositeHandler) this.extra).logEvent(entry);
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    public void logStatusEvent(zzjp event, zzkg logContext) {
        if (event == null) {
            return;
        }
        try {
            zzku entryBuilder = zzkw.zza();
            entryBuilder.zzp(logContext);
            entryBuilder.zzb(event);
            ((CompositeHandler) this.extra).logEvent((zzkw) entryBuilder.zzi());
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    @Override
    public void onRefresh() {
        SwipeRefreshLayout.OnRefreshListener refreshCallback = (SwipeRefreshLayout.OnRefreshListener) this.payload;
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
        ((ListClickCallback) this.extra).accept("");
    }

    @Override
    public boolean onActionItemClicked(SupportActionMode mode, MenuItem item) {
        return ((ActionModeCallback2) this.payload).onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(SupportActionMode mode, Menu menu) {
        return ((ActionModeCallback2) this.payload).onCreateActionMode(mode, menu);
    }

    /**
     * Insets are requested again before the wrapped callback runs so the sub-decor relayouts
     * around the action bar.
     */
    @Override
    public boolean onPrepareActionMode(SupportActionMode mode, Menu menu) {
        ViewGroup viewGroup = ((ActivityHolder) this.extra).subDecor;
        WeakHashMap weakHashMap = ViewCompat2.viewTags;
        WindowInsetsHelper.requestApplyInsets(viewGroup);
        return ((ActionModeCallback2) this.payload).onPrepareActionMode(mode, menu);
    }

    /**
     * Order matters: the wrapped callback ends first, then the popup runnable and fade are
     * cancelled, and only then is the host told and actionMode cleared.
     */
    @Override
    public void onDestroyActionMode(SupportActionMode mode) {
        ((ActionModeCallback2) this.payload).onDestroyActionMode(mode);
        ActivityHolder activityHolder = (ActivityHolder) this.extra;
        if (activityHolder.actionModePopup != null) {
            activityHolder.window.getDecorView().removeCallbacks(activityHolder.showPopupRunnable);
        }
        if (activityHolder.actionModeView != null) {
            ViewAnimator running = activityHolder.fadeAnimator;
            if (running != null) {
                running.cancel();
            }
            // Fades the action mode view to transparent; the listener finishes hiding it when the
            // animation ends.
            ViewAnimator animator = ViewCompat2.animate(activityHolder.actionModeView);
            animator.alpha(0.0f);
            activityHolder.fadeAnimator = animator;
            animator.setListener(new ViewAnimationListener(this, 2));
        }
        ((ActionModeHost) activityHolder.callbackHost).onSupportActionModeFinished(activityHolder.actionMode);
        activityHolder.actionMode = null;
        ViewGroup viewGroup = activityHolder.subDecor;
        WeakHashMap weakHashMap = ViewCompat2.viewTags;
        WindowInsetsHelper.requestApplyInsets(viewGroup);
        activityHolder.updateBackCallback();
    }

    /**
     * The billing product of id payload and type extra; the library's builder rejects a missing
     * id or type.
     */
    public QueryProductDetailsParams.Product build() {
        return QueryProductDetailsParams.Product.newBuilder().setProductId((String) this.payload).setProductType((String) this.extra).build();
    }

    /**
     * Ignores results from a load that has since been replaced; only the data currently loading
     * reports failure.
     */
    @Override
    public void onFailure(Exception exc) {
        SourceLoader loader = (SourceLoader) this.extra;
        DecodeResult2 decodeResult2 = (DecodeResult2) this.payload;
        DecodeResult2 current = loader.loadingData;
        if (current == null || current != decodeResult2) {
            return;
        }
        loader.callback.onFetchFailed(loader.originalKey, exc, decodeResult2.fetcher, decodeResult2.fetcher.getDataSource());
    }

    @Override
    public void onDismissed() {
        int i = PW_YourPlannerEditActivity.bottomPadding;
        PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) this.extra;
        pW_YourPlannerEditActivity.dismissProgress();
        Dialog appDialog = pW_YourPlannerEditActivity.popupDialog;
        if (appDialog != null) {
            appDialog.dismiss();
            ArrayList arrayList = pW_YourPlannerEditActivity.dialogItems;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
    }

    @Override
    public void onRequestFailed() {
        int i = PW_YourPlannerEditActivity.bottomPadding;
        PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) this.extra;
        pW_YourPlannerEditActivity.dismissProgress();
        Dialog appDialog = pW_YourPlannerEditActivity.popupDialog;
        if (appDialog != null) {
            appDialog.dismiss();
            ArrayList arrayList = pW_YourPlannerEditActivity.dialogItems;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
        AppUtils.showToast(pW_YourPlannerEditActivity, pW_YourPlannerEditActivity.getString(R.string.msg_query_inventory_failed));
    }

    /**
     * When re-editing an existing item, the moved page or list entry is removed from editData and
     * saved before the screen closes.
     */
    @Override
    public void onRequestSucceeded() {
        int i = PW_YourPlannerEditActivity.bottomPadding;
        PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) this.extra;
        if (pW_YourPlannerEditActivity.design.getReEdit_Id() != null && pW_YourPlannerEditActivity.design.getReEdit_Id().intValue() != -1) {
            Object obj = this.payload;
            if (obj instanceof PageTemplate) {
                PageTemplate pageData = (PageTemplate) obj;
                if (pW_YourPlannerEditActivity.design.getPageDataArrayList() != null) {
                    ArrayList<PageTemplate> pageDataArrayList = pW_YourPlannerEditActivity.design.getPageDataArrayList();
                    pageDataArrayList.remove(pageData);
                    pW_YourPlannerEditActivity.design.setPageDataArrayList(pageDataArrayList);
                    pW_YourPlannerEditActivity.updatePageData(pW_YourPlannerEditActivity.design);
                }
            } else if (obj instanceof PageTemplate) {
                PageTemplate jsonListObj = (PageTemplate) obj;
                ArrayList<PageTemplate> jsonListObjArrayList = pW_YourPlannerEditActivity.design.getJsonListObjArrayList();
                jsonListObjArrayList.remove(jsonListObj);
                pW_YourPlannerEditActivity.design.setJsonListObjArrayList(jsonListObjArrayList);
                pW_YourPlannerEditActivity.updateJsonList(pW_YourPlannerEditActivity.design);
            }
        }
        pW_YourPlannerEditActivity.dismissProgress();
        EditorCache.clear();
        Dialog appDialog = pW_YourPlannerEditActivity.popupDialog;
        if (appDialog != null) {
            appDialog.dismiss();
            ArrayList arrayList = pW_YourPlannerEditActivity.dialogItems;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
        TextView textView = pW_YourPlannerEditActivity.titleView;
        if (textView != null) {
            AppUtils.showSnackbar(pW_YourPlannerEditActivity, textView, pW_YourPlannerEditActivity.getString(R.string.page_moved));
        }
        ListRefresher listRefresher = PlannerListFragment.refreshListener;
        if (listRefresher != null) {
            listRefresher.refresh();
        }
        // A caller that passed a source list tag gets a refresh flag back; any other caller gets
        // close_screen. Both finish with RESULT_OK (-1).
        String str = pW_YourPlannerEditActivity.sourceListTag;
        if (str != null && !str.isEmpty()) {
            pW_YourPlannerEditActivity.setResult(-1, new Intent().putExtra("EXTRA_REFRESH_CDS_LIST", true));
            pW_YourPlannerEditActivity.finish();
            return;
        }
        pW_YourPlannerEditActivity.setResult(-1, new Intent().putExtra("close_screen", true));
        pW_YourPlannerEditActivity.finish();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        switch (this.kind) {
            case 8:
                if (button == -1) {
                    ((FontSearchFragment) this.extra).saveRecentTag((String) this.payload, true);
                    return;
                }
                return;
            default:
                if (button != -2) {
                    if (button == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        // Opens this app's system settings page so the user can grant the
                        // permission by hand; request code 123 comes back to onActivityResult.
                        Context context = (PW_BusinessCardMainActivity) this.payload;
                        boolean z = PW_BusinessCardMainActivity.isPermissionAsked;
                        try {
                            if (AppUtils.isContextAlive(context)) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                ((PW_BusinessCardMainActivity) this.extra).startActivityForResult(intent, 123);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        ((PW_BusinessCardMainActivity) this.extra).onPermissionDialogClosed();
                    }
                } else {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    ((PW_BusinessCardMainActivity) this.extra).onPermissionDialogClosed();
                }
                ((PW_BusinessCardMainActivity) this.extra).isPermissionDialogHandled = true;
                return;
            case 2:
                PurchaseRecord purchaseRecord = (PurchaseRecord) this.payload;
                BillingManager2 billingManager2 = (BillingManager2) this.extra;
                if (button != -1) {
                    dialogInterface.dismiss();
                } else {
                    // Uses the first non-empty product id; with none, no store page is opened.
                    String str = "";
                    if (PurchaseUtils.productCount(purchaseRecord) > 0) {
                        Iterator it = purchaseRecord.getProducts().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            String str2 = (String) it.next();
                            if (str2 != null && !str2.isEmpty()) {
                                str = str2;
                                break;
                            }
                        }
                    }
                    if (!str.isEmpty() && BillingManager2.isContextAlive(billingManager2.activity)) {
                        if (purchaseRecord.isSubscription()) {
                            try {
                                AppUtils.openUrl(billingManager2.activity, "https://play.google.com/store/account/subscriptions?sku=" + str + "&package=" + billingManager2.activity.getPackageName());
                            } catch (Throwable unused) {
                                Toast.makeText(billingManager2.activity, R.string.err_no_app_found, 1).show();
                            }
                        } else {
                            try {
                                AppUtils.openUrl(billingManager2.activity, "https://play.google.com/store/account/orderhistory");
                            } catch (Throwable unused2) {
                                Toast.makeText(billingManager2.activity, R.string.err_no_app_found, 1).show();
                            }
                        }
                    }
                }
                // Cleared on every path, including dismiss, so a new purchase action can start.
                billingManager2.isProcessing = false;
                return;
        }
    }

    @Override
    public void onComplete() {
        PdfDocument pdfDocument = (PdfDocument) this.payload;
        EditorFragment2 editorFragment2 = (EditorFragment2) this.extra;
        // Skips work if the view or page was released before the callback arrived.
        if (editorFragment2.cardView == null || editorFragment2.pageData == null) {
            return;
        }
        editorFragment2.bringStickersToFront();
        PrefixedTaskCallable prefixedTaskCallable = new PrefixedTaskCallable(editorFragment2, 0);
        new SaveObservable(prefixedTaskCallable).subscribeOn(CoreBootstrap.registry).observeOn(SchedulerProvider.getScheduler()).subscribe(new PlannerCallback(editorFragment2, 16, pdfDocument, false));
        View view = editorFragment2.cardView;
        if (view != null) {
            view.destroyDrawingCache();
        }
        ImageView imageView = editorFragment2.previewImage;
        if (imageView != null) {
            imageView.setVisibility(0);
        }
    }

    /**
     * Data whose source the disk cache strategy allows is kept and the job moves to the source
     * executor to write it; otherwise it is handed straight to the callback.
     */
    @Override
    public void onSuccess(Object obj) {
        SourceLoader loader = (SourceLoader) this.extra;
        DecodeResult2 decodeResult2 = (DecodeResult2) this.payload;
        DecodeResult2 current = loader.loadingData;
        if (current == null || current != decodeResult2) {
            return;
        }
        DiskCacheStrategy cacheStrategy2 = loader.helper.diskCacheStrategy;
        if (obj != null && cacheStrategy2.isDataCacheable(decodeResult2.fetcher.getDataSource())) {
            loader.dataToCache = obj;
            loader.callback.reschedule(ProcessStage.SWITCH_TO_SOURCE_SERVICE);
        } else {
            loader.callback.onFetchReady(decodeResult2.sourceKey, obj, decodeResult2.fetcher, decodeResult2.fetcher.getDataSource(), loader.originalKey);
        }
    }

    /**
     * Names are compared case-insensitively. With z true the tries are name2, name3 and so on;
     * otherwise name, name 1, name 2 and so on. Example: "Plan" taken, z false, gives "Plan 1".
     * After 10000 tries nothing is added and extra keeps its old value.
     */
    public void addUniqueName(String str, boolean z) {
        if (((ArrayList) this.payload) == null || str == null || str.isEmpty()) {
            return;
        }
        // Reads the singleton list, not this object's own payload, though the null check above
        // uses payload.
        ArrayList arrayList = (ArrayList) getInstance().payload;
        if (arrayList.isEmpty()) {
            arrayList.add(str);
            this.extra = str;
            return;
        }
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                arrayList.add(str);
                this.extra = str;
                return;
            } else if (((String) it.next()).equalsIgnoreCase(str)) {
                // name is taken: use the first numbered variant that is still free
                ArrayList arrayList2 = new ArrayList();
                // z true starts at 2, so the bare name is never retried.
                for (int i = z ? 2 : 0; i <= 10000; i++) {
                    arrayList2.add(i == 0 ? str : z ? str + i : str + " " + i);
                }
                arrayList2.toString();
                Iterator it2 = arrayList2.iterator();
                nextCandidate:
                while (it2.hasNext()) {
                    String str2 = (String) it2.next();
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        if (((String) it3.next()).equalsIgnoreCase(str2)) {
                            continue nextCandidate;
                        }
                    }
                    arrayList.add(str2);
                    this.extra = str2;
                    return;
                }
                return;
            }
        }
    }

    public void addName(String str) {
        ArrayList arrayList = (ArrayList) this.payload;
        if (arrayList == null || str == null || str.isEmpty()) {
            return;
        }
        arrayList.add(str);
    }

    /**
     * The fragment array holds one slot so a callback can clear it; the slot is nulled even when
     * the activity is gone.
     */
    @Override
    public void onFinish() {
        PlannerEditorFragment[] plannerEditorFragmentArr = (PlannerEditorFragment[]) this.payload;
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) this.extra;
        if (AppUtils.isContextAlive(pW_FolderEditActivity)) {
            FragmentManager supportFragmentManager = pW_FolderEditActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(plannerEditorFragmentArr[0]);
            transaction.commit();
        }
        plannerEditorFragmentArr[0] = null;
    }

    @Override
    public void onOfferReady() {
        PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) this.extra;
        Bundle bundle = (Bundle) this.payload;
        try {
            FragmentActivity activity = plannerEditorFragment.getActivity();
            if (AppUtils.isContextAlive(activity) && SessionManager.getInstance().canShowOffer()) {
                InstantOfferDialog offerDialog = InstantOfferDialog.newInstance(activity);
                offerDialog.setCancelable(true);
                offerDialog.setOfferData(bundle);
                offerDialog.listener = new OfferDialogListener(plannerEditorFragment);
                offerDialog.show(plannerEditorFragment.getParentFragmentManager(), "PW_InstantOfferFragment");
                offerDialog.setStyle(0, R.style.InstantOfferStyle);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onNext(Object obj) {
        Boolean bool = (Boolean) obj;
    }

    @Override
    public void onSubscribe(DisposableHandle disposableHandle) {
    }

    /**
     * A null id is bound as SQL NULL, which matches no row, so the result is an empty list. The
     * cursor and statement are always released.
     */
    public ArrayList getTagsByWorkSpecId(String str) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.payload;
        SqlStatement statement = SqlStatement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        workDatabase_Impl.assertNotSuspendingTransaction();
        Cursor cursor = AppGlobals.query(workDatabase_Impl, statement, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public void removeName(String str) {
        ArrayList arrayList = (ArrayList) this.payload;
        if (arrayList == null || str == null || str.isEmpty()) {
            return;
        }
        // Removal is case-sensitive and removes only the first match, unlike the lookup in
        // addUniqueName.
        arrayList.remove(str);
    }

    public void logEventDefault(zzjl event) {
        try {
            logProductEvent(event, (zzkg) this.payload);
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * The count is stored back into payload and stays for later events; the time value applies
     * only to this one event.
     */
    public void logEventWithCount(zzjl event, int i, long j) {
        try {
            zzke contextBuilder = (zzke) ((zzkg) this.payload).zzq();
            contextBuilder.zzc(i);
            zzkg logContext = (zzkg) contextBuilder.zzi();
            this.payload = logContext;
            if (j != 0) {
                zzke timedBuilder = (zzke) logContext.zzq();
                timedBuilder.zze(j);
                logContext = (zzkg) timedBuilder.zzi();
            }
            logProductEvent(event, logContext);
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * The time value and flag change only this event; payload is left unchanged.
     */
    public void logTimedEvent(zzjl event, long j, boolean z) {
        try {
            zzjj eventBuilder = (zzjj) event.zzq();
            zzko detailsBuilder = (zzko) event.zze().zzq();
            detailsBuilder.zza(z);
            eventBuilder.zzd(detailsBuilder);
            zzjl updatedEvent = (zzjl) eventBuilder.zzi();
            zzkg logContext;
            if (j == 0) {
                logContext = (zzkg) this.payload;
            } else {
                zzke contextBuilder = (zzke) ((zzkg) this.payload).zzq();
                contextBuilder.zze(j);
                logContext = (zzkg) contextBuilder.zzi();
            }
            logProductEvent(updatedEvent, logContext);
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Like logEventWithCount, the count stays in payload; the flag and time apply only to this
     * event.
     */
    public void logDetailedEvent(zzjl event, int i, long j, boolean z) {
        try {
            zzke contextBuilder = (zzke) ((zzkg) this.payload).zzq();
            contextBuilder.zzc(i);
            this.payload = (zzkg) contextBuilder.zzi();
            zzjj eventBuilder = (zzjj) event.zzq();
            zzko detailsBuilder = (zzko) event.zze().zzq();
            detailsBuilder.zza(z);
            eventBuilder.zzd(detailsBuilder);
            event = (zzjl) eventBuilder.zzi();
            zzkg logContext;
            if (j == 0) {
                logContext = (zzkg) this.payload;
            } else {
                zzke timedBuilder = (zzke) ((zzkg) this.payload).zzq();
                timedBuilder.zze(j);
                logContext = (zzkg) timedBuilder.zzi();
            }
            logProductEvent(event, logContext);
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * A null outcome logs the action with no result details.
     */
    public void logBillingResult(BillingOutcome billingOutcome, long j) {
        try {
            zzka actionBuilder = zzkd.zza();
            actionBuilder.zze(4);
            actionBuilder.zza(zzjz.IN_APP_BILLING_RESULT_UPDATE_ACTION);
            if (billingOutcome != null) {
                zzjq resultBuilder = zzju.zza();
                resultBuilder.zzp(billingOutcome.responseCode);
                resultBuilder.zzb(billingOutcome.debugMessage);
                actionBuilder.zzb(resultBuilder);
            }
            zzku entryBuilder = zzkw.zza();
            zzkg logContext;
            if (j == 0) {
                logContext = (zzkg) this.payload;
            } else {
                zzke contextBuilder = (zzke) ((zzkg) this.payload).zzq();
                contextBuilder.zze(j);
                logContext = (zzkg) contextBuilder.zzi();
            }
            entryBuilder.zzp(logContext);
            entryBuilder.zzd(actionBuilder);
            zzkw entry = (zzkw) entryBuilder.zzi();
            ((CompositeHandler) this.extra).logEvent(entry);
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    public void logBroadcastEvent(zzld broadcastEvent) {
        try {
            zzku entryBuilder = zzkw.zza();
            entryBuilder.zzp((zzkg) this.payload);
            zzka actionBuilder = zzkd.zza();
            actionBuilder.zzc("ProxyBillingBroadcastReceiver");
            actionBuilder.zze(2);
            actionBuilder.zzd(broadcastEvent);
            entryBuilder.zzd(actionBuilder);
            zzkw entry = (zzkw) entryBuilder.zzi();
            ((CompositeHandler) this.extra).logEvent(entry);
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }

    public void logSubscriptionEvent(zzlg subscriptionEvent) {
        try {
            CompositeHandler compositeHandler = (CompositeHandler) this.extra;
            zzku entryBuilder = zzkw.zza();
            entryBuilder.zzp((zzkg) this.payload);
            entryBuilder.zzq(subscriptionEvent);
            compositeHandler.logEvent((zzkw) entryBuilder.zzi());
        } catch (Throwable th) {
            Log.w("BillingLogger", "Unable to log.", th);
        }
    }
}
