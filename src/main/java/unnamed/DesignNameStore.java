/*
 * One callback class serves many unrelated roles, chosen by the final kind number, while payload
 * and extra carry whatever objects that role needs. The constructors fill those fields: an
 * EditText with its text watcher for kind 4, parallel int and float arrays for kind 5, and a
 * shared names list for the kind 13 object that getInstance makes. Each callback later casts the
 * fields back to the types its role expects, so calling a callback on an instance built for
 * another role throws ClassCastException. Dialog clicks split on kind, with kind 2 for a purchase
 * dialog and every other kind for a settings-permission dialog, while the design-request answers
 * tear down and finish the planner edit activity held in extra. The names methods keep a list of
 * design names, and addUniqueName adds a numbered variant when a name is already taken, ignoring
 * case.
 */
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

import com.bumptech.glide.load.model.ModelLoader;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import kotlinx.coroutines.DisposableHandle;

/**
 * Implements all these interfaces so one object can be passed wherever its kind's callback is
 * expected; for roles outside that kind the methods are empty or would fail on their casts.
 */
public final class DesignNameStore implements DialogResultListener, DialogInterface.OnClickListener, PageAdapter, OfferCallback, HostCallbacks, SwipeRefreshLayout.OnRefreshListener, ZoomListener, LoadCallback, CompletionObserver, StreamObserver, TouchLayoutListener, Callback2 {
    /**
     * The shared name store that getInstance creates on its first call: kind 13, with an ArrayList
     * as payload.
     */
    public static DesignNameStore instance;
    /**
     * Fixed at construction; onClick branches on it and invoke acts only for 12, while the other
     * callbacks rely on the caller having built the right kind.
     */
    public final int kind;
    /**
     * Main role object: the names ArrayList for kind 13, the EditText for kind 4, the int array
     * for kind 5, a product id for build, or the PageTemplate, PurchaseRecord, fragment array or
     * Bundle that the callbacks cast it to.
     */
    public Object payload;
    /**
     * Second role object, paired with payload: the watcher, the float array matching kind 5's ints
     * one to one, the product type, the last name added by addUniqueName, or the activity,
     * BillingManager or fragment that a callback works on.
     */
    public Object extra;

    /**
     * Leaves payload and extra null; the caller fills them, as getInstance does.
     */
    public DesignNameStore(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 4: payload keeps the EditText and extra the EditTextWatcher registered on it, so the
     * watcher can be found again from this object; the factory set at the end is one static object
     * shared by every such EditText.
     */
    public DesignNameStore(EditText editText) {
        this.kind = 4;
        this.payload = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        this.extra = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation: the outer test skips the lock once the shared factory exists,
        // and the test repeated under EditableFactory.lock stops two threads that both saw null
        // from each building one.
        if (EditableFactory.instance == null) {
            synchronized (EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    EditableFactory editableFactory = new EditableFactory();
                    try {
                        // With initialize set to false the class is only looked up, and its static
                        // code is not run; if the lookup throws, editableClass keeps whatever
                        // value it had and the factory is still published below.
                        EditableFactory.editableClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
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
     * Kind 5 with two ints at float positions 0 and 1.
     */
    public DesignNameStore(int i, int i2) {
        this.kind = 5;
        this.payload = new int[]{i, i2};
        this.extra = new float[]{0.0f, 1.0f};
    }

    /**
     * Kind 5 with three ints at positions 0, 0.5 and 1, so the middle one sits halfway.
     */
    public DesignNameStore(int i, int i2, int i3) {
        this.kind = 5;
        this.payload = new int[]{i, i2, i3};
        this.extra = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Mind the order: the first object goes to extra and the second to payload, the reverse of the
     * four-argument constructor.
     */
    public DesignNameStore(int i, Object obj, Object obj2) {
        this.kind = i;
        this.extra = obj;
        this.payload = obj2;
    }

    /**
     * Builds kind 5 from two lists paired by index. The size comes from the first list, so a
     * shorter second list throws IndexOutOfBoundsException, surplus entries in it are ignored, and
     * a null element fails on unboxing.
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
     * Creates the kind 13 store with an empty names list on the first call and returns that same
     * object on every later call.
     */
    public static DesignNameStore getInstance() {
        if (instance == null) {
            DesignNameStore designNameStore = new DesignNameStore(13);
            designNameStore.payload = new ArrayList();
            instance = designNameStore;
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        // No class builds a DesignNameStore as a refresh listener; the body stands unchanged in
        // DesignNameStoreOtherVersion.
    }

    /**
     * The billing product of id payload and type extra; the library's builder rejects a missing
     * id or type.
     */
    public QueryProductDetailsParams.Product build() {
        // payload and extra must both be Strings here, or the casts throw ClassCastException
        // before the builder runs.
        return QueryProductDetailsParams.Product.newBuilder().setProductId((String) this.payload).setProductType((String) this.extra).build();
    }

    /**
     * The data-fetch answer of an image loader's source step (a copy of the image library's
     * internal source generator, payload its load data and extra its loader): no class builds a
     * DesignNameStore with a loader, so the body stands unchanged in DesignNameStoreCopies.
     */
    @Override
    public void onFailure(Exception exc) {
    }

    /**
     * extra must be the PW_YourPlannerEditActivity. The progress indicator is hidden first, and
     * the popup's item list is cleared only when a popup dialog exists.
     */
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

    /**
     * Runs the same teardown as onDismissed, then shows a toast with the failed-inventory message.
     */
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

    @Override
    public void onRequestSucceeded() {
        int i = PW_YourPlannerEditActivity.bottomPadding;
        PW_YourPlannerEditActivity pW_YourPlannerEditActivity = (PW_YourPlannerEditActivity) this.extra;
        // The page lists change only for a design being re-edited: a null re-edit id, or one equal
        // to -1, goes straight to the teardown below.
        if (pW_YourPlannerEditActivity.design.getReEdit_Id() != null && pW_YourPlannerEditActivity.design.getReEdit_Id().intValue() != -1) {
            Object obj = this.payload;
            // If payload is a PageTemplate held in the page list, it is removed there and the
            // design goes to updatePageData. Otherwise, when a JSON object list exists, it is
            // removed from that list and the design goes to updateJsonList; an absent element
            // makes the removal a no-op, but the call still happens.
            if (obj instanceof PageTemplate && pW_YourPlannerEditActivity.design.getPageDataArrayList() != null && pW_YourPlannerEditActivity.design.getPageDataArrayList().contains(obj)) {
                PageTemplate pageData = (PageTemplate) obj;
                if (pW_YourPlannerEditActivity.design.getPageDataArrayList() != null) {
                    ArrayList<PageTemplate> pageDataArrayList = pW_YourPlannerEditActivity.design.getPageDataArrayList();
                    // ArrayList.remove(Object) drops only the first element equal to pageData.
                    pageDataArrayList.remove(pageData);
                    pW_YourPlannerEditActivity.design.setPageDataArrayList(pageDataArrayList);
                    pW_YourPlannerEditActivity.updatePageData(pW_YourPlannerEditActivity.design);
                }
            } else if (obj instanceof PageTemplate && pW_YourPlannerEditActivity.design.getJsonListObjArrayList() != null) {
                PageTemplate jsonListObj = (PageTemplate) obj;
                ArrayList<PageTemplate> jsonListObjArrayList = pW_YourPlannerEditActivity.design.getJsonListObjArrayList();
                jsonListObjArrayList.remove(jsonListObj);
                pW_YourPlannerEditActivity.design.setJsonListObjArrayList(jsonListObjArrayList);
                pW_YourPlannerEditActivity.updateJsonList(pW_YourPlannerEditActivity.design);
            }
        }
        // The progress indicator is hidden only after the lists have been handed on, and the popup
        // teardown that follows matches onDismissed.
        pW_YourPlannerEditActivity.dismissProgress();
        // A cache clear (EditorCache.clear()) stood here; no class of the tree or served library
        // has it, so what it cleared is not known. The call stands unchanged in
        // DesignNameStoreOtherVersion.clearEditorCache.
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
        // The static PlannerListFragment listener, when one is set, gets refresh() before the
        // screen closes.
        ListRefresher listRefresher = PlannerListFragment.refreshListener;
        if (listRefresher != null) {
            listRefresher.refresh();
        }
        // A non-empty folder link id gives a result with EXTRA_REFRESH_CDS_LIST; otherwise the
        // result carries close_screen. Both use RESULT_OK (-1) and finish the activity, and the
        // return keeps the second setResult from overriding the first.
        String str = pW_YourPlannerEditActivity.folderLinkId;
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
        // Kind 2 handles a purchase dialog; every other kind falls into default, which treats
        // payload and extra as PW_BusinessCardMainActivity.
        switch (this.kind) {
            // Kind 8 (a font search's recent-tag dialog), which no class builds, stands unchanged in
            // DesignNameStoreOtherVersion.
            default:
                // Button -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE. Any other value, such as
                // the neutral button or a list index, runs neither branch, yet
                // isPermissionDialogHandled is still set true after the branches for every button.
                if (button != -2) {
                    if (button == -1) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel();
                        }
                        // payload supplies the package name for the settings URI, while extra
                        // starts the settings screen and receives the callbacks; both are cast to
                        // PW_BusinessCardMainActivity.
                        Context context = (PW_BusinessCardMainActivity) this.payload;
                        boolean z = PW_BusinessCardMainActivity.isPermissionAsked;
                        try {
                            if (AppUtils.isContextAlive(context)) {
                                // Opens this app's details screen in system settings, addressed by
                                // a package-scheme URI; the result comes back to extra with
                                // request code 123.
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                ((PW_BusinessCardMainActivity) this.extra).startActivityForResult(intent, 123);
                            }
                        } catch (Throwable th) {
                            // A failure to start settings is only printed, and
                            // onPermissionDialogClosed below still runs.
                            th.printStackTrace();
                        }
                        ((PW_BusinessCardMainActivity) this.extra).onPermissionDialogClosed();
                    }
                } else {
                    // On the negative button the dialog is cancelled and the activity is told it
                    // closed, with no settings screen.
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    ((PW_BusinessCardMainActivity) this.extra).onPermissionDialogClosed();
                }
                ((PW_BusinessCardMainActivity) this.extra).isPermissionDialogHandled = true;
                return;
            case 2:
                // Kind 2: payload is the PurchaseRecord shown in the dialog, and extra is the
                // BillingManager whose activity opens the store page.
                PurchaseRecord purchaseRecord = (PurchaseRecord) this.payload;
                BillingManager billingManager2 = (BillingManager) this.extra;
                // Any button other than the positive one only dismisses the dialog.
                if (button != -1) {
                    dialogInterface.dismiss();
                } else {
                    String str = "";
                    // The first non-null, non-empty product id is taken. With none, str stays
                    // empty and no page opens. For example, products [null, "", "pro"] give "pro".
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
                    if (!str.isEmpty() && BillingManager.isContextAlive(billingManager2.activity)) {
                        // A subscription opens the store's subscription page for that product id
                        // and this package; any other purchase opens the order history page. If no
                        // app can open the link, a long toast reports it.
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
                // isProcessing is reset on every path of kind 2, dismissal included.
                billingManager2.isProcessing = false;
                return;
        }
    }

    /**
     * Kind 15's end of stream (the other version's sticker editor saving a PDF page) stands in
     * DesignNameStoreOtherVersion: only StickerEditFragment builds that kind, so for the kinds the
     * running screens build the stream's end needs nothing here.
     */
    @Override
    public void onComplete() {
    }

    /**
     * The data-fetch answer of the image loader's source step, as onFailure: the body stands
     * unchanged in DesignNameStoreCopies.
     */
    @Override
    public void onSuccess(Object obj) {
    }

    /**
     * Adds str to the shared store's list, or the first free numbered variant when the name exists
     * ignoring case, and records the name added in this object's extra. The null check reads this
     * object's payload while the list written is getInstance()'s; the two are the same list when
     * called on the shared instance.
     */
    public void addUniqueName(String str, boolean z) {
        if (((ArrayList) this.payload) == null || str == null || str.isEmpty()) {
            return;
        }
        ArrayList arrayList = (ArrayList) getInstance().payload;
        // An empty list cannot hold a clash, so str goes in unchanged.
        if (arrayList.isEmpty()) {
            arrayList.add(str);
            this.extra = str;
            return;
        }
        // Scans for a case-insensitive match; reaching the end without one adds str as given.
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                arrayList.add(str);
                this.extra = str;
                return;
            } else if (((String) it.next()).equalsIgnoreCase(str)) {
                // name is taken: use the first numbered variant that is still free
                ArrayList arrayList2 = new ArrayList();
                // With z the candidates run from str+"2" to str+"10000" with no space; without z
                // they run from str itself, then str+" 1" up to str+" 10000". For example, with
                // list ["Plan", "plan 1"] and z false, "Plan" and "Plan 1" clash, so "Plan 2" is
                // added and kept in extra. With z true and list ["Plan"], "Plan2" is added.
                for (int i = z ? 2 : 0; i <= 10000; i++) {
                    arrayList2.add(i == 0 ? str : z ? str + i : str + " " + i);
                }
                arrayList2.toString();
                Iterator it2 = arrayList2.iterator();
                // The labeled continue drops a candidate at its first case-insensitive clash and
                // moves to the next one; the first candidate with no clash is added.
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
                // If every candidate up to 10000 is taken, nothing is added and extra keeps its
                // earlier value.
                return;
            }
        }
    }

    /**
     * Appends to this object's own list with no duplicate or case check, so addUniqueName's
     * numbering is bypassed. A null list or a null or empty name is ignored.
     */
    public void addName(String str) {
        ArrayList arrayList = (ArrayList) this.payload;
        if (arrayList == null || str == null || str.isEmpty()) {
            return;
        }
        arrayList.add(str);
    }

    @Override
    public void onFinish() {
        // payload is a one-slot array holding the fragment, and extra is the
        // PW_FolderEditActivity. The fragment is removed only while the activity is alive, but the
        // slot is cleared on both paths, so the array no longer references it.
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
        // extra is the editor fragment and payload the analytics Bundle handed to the dialog. The
        // dialog shows only while the host activity is alive and the session manager allows an
        // offer.
        PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) this.extra;
        Bundle bundle = (Bundle) this.payload;
        try {
            FragmentActivity activity = plannerEditorFragment.getActivity();
            if (AppUtils.isContextAlive(activity) && SessionManager.getInstance().canShowOffer()) {
                OfferDialogFragment2 offerDialog = OfferDialogFragment2.newInstance(activity);
                offerDialog.setCancelable(true);
                offerDialog.setAnalyticsArguments(bundle);
                offerDialog.dismissCallback = new OfferDialogListener(plannerEditorFragment);
                // Shown in the fragment's parent manager under the tag PW_InstantOfferFragment;
                // style 0 is DialogFragment.STYLE_NORMAL, used with the InstantOfferStyle theme.
                offerDialog.show(plannerEditorFragment.getParentFragmentManager(), "PW_InstantOfferFragment");
                offerDialog.setStyle(0, R.style.InstantOfferStyle);
            }
        } catch (Throwable th) {
            // Any failure here, such as getParentFragmentManager on a detached fragment, is only
            // printed, and no offer appears.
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
     * Removes the first entry equal to str using case-sensitive equals, so "plan" does not remove
     * a stored "Plan", unlike the case-insensitive matching in addUniqueName.
     */
    public void removeName(String str) {
        ArrayList arrayList = (ArrayList) this.payload;
        if (arrayList == null || str == null || str.isEmpty()) {
            return;
        }
        arrayList.remove(str);
    }

    /** The message dialog's button (kinds 2 and 9): handled as its click. */
    @Override
    public void onResult(DialogInterface dialog, int which) {
        // Routing through onClick means the kind switch decides which dialog logic runs.
        onClick(dialog, which);
    }

    /** The design request's answer (kind 16): saved. */
    @Override
    public void onSuccess() {
        // Needs extra to be the PW_YourPlannerEditActivity and payload the moved page, because
        // onRequestSucceeded casts them.
        onRequestSucceeded();
    }

    /** The design request's answer (kind 16): failed. */
    @Override
    public void onError() {
        onRequestFailed();
    }

    /** The stream's start, as the coroutine-handle form above: nothing to keep. */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    /**
     * Kind 17, the full-screen preview's touch hook (payload the gesture listener, extra the
     * activity): the preview's zoom layout reads those two and never asks to hand touches to a
     * pager, so there is nothing to switch here.
     */
    @Override
    public void setTouchInterceptEnabled(boolean enabled) {
    }

    /** The last name {@link #generateName} made, as TemplateSession keeps its copyName. */
    public Object generatedName;

    /**
     * Makes a design name not yet taken from {@code base} (TemplateSession.makeUniqueName, the
     * naming the planner list's copies use) and keeps it in {@link #generatedName}.
     */
    public String generateName(String base, boolean remember) {
        // The name is kept here and returned but is not added to payload's list, so addUniqueName
        // and the shared store do not see it.
        String name = TemplateSession.getInstance().makeUniqueName(base, remember);
        generatedName = name;
        return name;
    }

    /**
     * A paywall's close callback (kind 12, the editor with its analytics bundle): once the
     * comparison paywall of the editor's close flow closes (NotificationHandler; the first
     * commit's CallbackHandler twin hands the paywall the same kind), the instant offer may
     * follow (onOfferReady).
     */
    @Override
    public void invoke() {
        // Every other kind ignores the call.
        if (this.kind == 12) {
            onOfferReady();
        }
    }
}
