/*
 * Runs one of many unrelated small jobs, chosen by an integer id fixed at construction. Each job
 * reads its inputs from `payload` and `target`, and `run()` casts both to the types that branch
 * expects, so the id must agree with the objects passed in or a ClassCastException follows. The
 * jobs cover delivering a future's result, opening a menu popup, reflectively stopping an
 * activity, reconciling billing purchases, importing font files into a stored catalog, starting an
 * image crop, building dialogs and tooltips, and animating list rows. Some jobs chain: the font
 * copy (17) queues font registration (18) on `AsyncTask`, while item release (13) and the task
 * batch (14) re-post this same instance.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import com.google.gson.Gson;
import com.android.billingclient.api.BillingResult;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.util.Log;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.balloontooltip.radius.RadiusLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ActionTask2
implements Runnable
{
    /**
     * Picks the branch in `run()` and in `toString()`. Any id outside 0–28 falls through to the
     * row-animation default branch.
     */
    public final int taskId;
    /**
     * Not final because branch 14 replaces it with each next queued Runnable, so that a
     * re-dispatched instance resumes with the task still due.
     */
    public Object payload;
    /**
     * Usually the object that owns the job or receives its result; which type it must be depends
     * wholly on `taskId`.
     */
    public final Object target;

    /**
     * General form: the id, the payload and the target are stored exactly as given.
     */
    public ActionTask2(int n, Object payload, Object target) {
        this.taskId = n;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The list becomes the payload. The SyncTrigger argument is accepted but not stored, so a
     * job built this way cannot read it back.
     */
    public ActionTask2(Object o, List list, SyncTrigger requestParams, int n) {
        this.taskId = n;
        this.payload = list;
        this.target = o;
    }

    /**
     * Always builds job 5, whatever `n` is; the text is the message that branch shows.
     */
    public ActionTask2(ViewHolderOwner viewHolderOwner, int n, CharSequence charSequence) {
        this.taskId = 5;
        this.target = viewHolderOwner;
        this.payload = charSequence;
    }

    /**
     * The boolean is not stored. Branch 17 uses this form to queue job 18 with the font picker as
     * target and the copied file as payload.
     */
    public ActionTask2(Object o, int n, Object action, boolean b) {
        this.taskId = n;
        this.target = o;
        this.payload = action;
    }

    /**
     * Always builds job 13, whatever `n` is, pairing the adapter host with the item whose release
     * is pending.
     */
    public ActionTask2(RecyclerAdapterHost recyclerAdapterHost, ItemHolderInfo itemHolderInfo, int n) {
        this.taskId = 13;
        this.target = recyclerAdapterHost;
        this.payload = itemHolderInfo;
    }

    /**
     * Walks the purchase list until it reaches the first element in purchase state 1. It maps that
     * element's first non-empty product id to a plan and applies it through the helper. Elements
     * in any other state are passed over. Nothing after that first state-1 element is looked at.
     */
    private final void dispatchPurchaseStates() {
        List list = (List) this.payload;
        PurchaseHelper helper = (PurchaseHelper) this.target;
        Activity activity = helper.activity;
        // The list goes to the billing manager for verification first, and that call also runs for
        // a null or empty list, before the early exits below.
        BillingManager.getInstance().verifyPurchases(list, activity);
        if (list != null && list.size() > 0) {
            list.size();
            int found = 0;
            // `found` turns 1 only at a state-1 element, and the check at the bottom of the loop
            // then ends the scan. Example: states [2, 1, 1] stop at index 1, so the third element
            // is never applied.
            for (int n2 = 0; n2 < list.size(); n2++) {
                PurchaseInfo element = (PurchaseInfo) list.get(n2);
                if (element != null) {
                    if (element.getPurchaseState() == 1) {
                        // Products are read only when the element reports at least one. A state-1
                        // element with none still counts as found, and nothing is applied.
                        if (GsonProvider.countProducts(element) > 0) {
                            List arrayList = element.getProducts();
                            arrayList.toString();
                            Iterator iterator = arrayList.iterator();
                            String productId = null;
                            // Only the first non-empty product id is checked.
                            while (iterator.hasNext()) {
                                String candidate = (String) iterator.next();
                                if (candidate != null && !candidate.isEmpty()) {
                                    productId = candidate;
                                    break;
                                }
                            }
                            // Branch order decides the winner. Exact matches against the helper's
                            // fixed SKU fields are tried first, in the order written, and the
                            // `is…Sku` predicates come only after every exact match has failed. A
                            // product id that matches nothing leaves the helper unchanged.
                            if (productId != null) {
                                // The three full-access SKUs and nothing else call `applyPurchase`
                                // with `true`. Every other match, including the two extra SKUs
                                // that select no plan, passes `false`.
                                if (helper.fullAccessSkuOne.equals(productId)) {
                                    helper.applyPurchase(element, true);
                                } else if (helper.fullAccessSkuTwo.equals(productId)) {
                                    helper.applyPurchase(element, true);
                                } else if (helper.fullAccessSkuThree.equals(productId)) {
                                    helper.applyPurchase(element, true);
                                } else if (helper.extraSkuOne.equals(productId)) {
                                    helper.applyPurchase(element, false);
                                } else if (helper.planFiveSkuOne.equals(productId)) {
                                    // For plan SKUs the matching `selected…Sku` field is written
                                    // before `selectPlan` runs, so the plan change can already see
                                    // which SKU won. `applyPurchase` comes last in every branch.
                                    helper.selectedPlanFiveSku = helper.planFiveSkuOne;
                                    helper.selectPlan(5);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planFiveSkuTwo.equals(productId)) {
                                    helper.selectedPlanFiveSku = helper.planFiveSkuTwo;
                                    helper.selectPlan(5);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planOneSkuOne.equals(productId)) {
                                    helper.selectedPlanOneSku = helper.planOneSkuOne;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planOneSkuTwo.equals(productId)) {
                                    helper.selectedPlanOneSku = helper.planOneSkuTwo;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planTwoSkuOne.equals(productId)) {
                                    helper.selectedPlanTwoSku = helper.planTwoSkuOne;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planTwoSkuTwo.equals(productId)) {
                                    helper.selectedPlanTwoSku = helper.planTwoSkuTwo;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planThreeSkuOne.equals(productId)) {
                                    helper.selectedPlanThreeSku = helper.planThreeSkuOne;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planThreeSkuTwo.equals(productId)) {
                                    helper.selectedPlanThreeSku = helper.planThreeSkuTwo;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planThreeSkuThree.equals(productId)) {
                                    helper.selectedPlanThreeSku = helper.planThreeSkuThree;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.extraSkuTwo.equals(productId)) {
                                    helper.applyPurchase(element, false);
                                } else if (helper.planOneSkuThree.equals(productId)) {
                                    helper.selectedPlanOneSku = helper.planOneSkuThree;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planOneSkuFour.equals(productId)) {
                                    helper.selectedPlanOneSku = helper.planOneSkuFour;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planTwoSkuThree.equals(productId)) {
                                    helper.selectedPlanTwoSku = helper.planTwoSkuThree;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planTwoSkuFour.equals(productId)) {
                                    helper.selectedPlanTwoSku = helper.planTwoSkuFour;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planThreeSkuFour.equals(productId)) {
                                    helper.selectedPlanThreeSku = helper.planThreeSkuFour;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planThreeSkuFive.equals(productId)) {
                                    helper.selectedPlanThreeSku = helper.planThreeSkuFive;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planThreeSkuSix.equals(productId)) {
                                    helper.selectedPlanThreeSku = helper.planThreeSkuSix;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planOneSkuFive.equals(productId)) {
                                    helper.selectedPlanOneSku = helper.planOneSkuFive;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planTwoSkuFive.equals(productId)) {
                                    helper.selectedPlanTwoSku = helper.planTwoSkuFive;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.planThreeSkuSeven.equals(productId)) {
                                    helper.selectedPlanThreeSku = helper.planThreeSkuSeven;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isPlanFiveSku(productId)) {
                                    helper.selectedPlanFiveSku = productId;
                                    helper.selectPlan(5);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isPlanOneSku(productId)) {
                                    helper.selectedPlanOneSku = productId;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isPlanTwoSku(productId)) {
                                    helper.selectedPlanTwoSku = productId;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isPlanThreeSku(productId)) {
                                    helper.selectedPlanThreeSku = productId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isOtherPlanFiveSku(productId)) {
                                    helper.selectedPlanFiveSku = productId;
                                    helper.selectPlan(5);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isOtherPlanOneSku(productId)) {
                                    helper.selectedPlanOneSku = productId;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isOtherPlanTwoSku(productId)) {
                                    helper.selectedPlanTwoSku = productId;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isOtherPlanThreeSku(productId)) {
                                    helper.selectedPlanThreeSku = productId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                }
                            }
                        }
                        // Set for every state-1 element, even when no product id matched above, so
                        // one such element always ends the scan.
                        found = 1;
                    } else if (element.getPurchaseState() != 2) {
                        element.getPurchaseState();
                    }
                }
                if (found != 0) {
                    break;
                }
            }
            // A non-empty list with no state-1 element reports `true`. When a state-1 element was
            // found, this method does not call `onPurchaseCheckFinished` at all.
            if (found == 0) {
                helper.onPurchaseCheckFinished(true);
            }
            return;
        }
        // Reached only for a null or empty list, which reports `false`.
        helper.onPurchaseCheckFinished(false);
    }

    /**
     * Reconciles the premium state of the main activity with the purchase list, then asks the
     * billing client, once per activity instance, to show in-app messages. The message request is
     * made whatever the outcome of the purchase part, including for an empty list.
     */
    private final void processPurchaseList() {
        List list = (List) this.payload;
        PW_BusinessCardMainActivity activity = (PW_BusinessCardMainActivity) this.target;
        BillingManager.getInstance().verifyPurchases(list, activity);
        boolean purchaseFlag = PW_BusinessCardMainActivity.purchaseFlag;
        // The whole list is stored on the billing manager before filtering, even when it is null
        // or empty.
        BillingManager.getInstance().setPurchases(list);
        if (list != null && list.size() > 0) {
            list.size();
            PurchaseInfo purchaseInfo = null;
            boolean hasPending = false;
            boolean hasPurchased = false;
            // The scan stops after the first state-1 element, so pending (state 2) elements are
            // noticed only if they come before it.
            for (int i2 = 0; i2 < list.size(); i2++) {
                PurchaseInfo element = (PurchaseInfo) list.get(i2);
                if (element != null) {
                    if (element.getPurchaseState() == 1) {
                        if (GsonProvider.countProducts(element) > 0) {
                            List<String> arrayList = element.getProducts();
                            arrayList.toString();
                            // Every non-empty product of the element is tested on its own. An
                            // element with two matching products therefore calls
                            // `applyPremiumPurchase` twice for the same element.
                            for (String object : arrayList) {
                                if (object != null && !object.isEmpty()) {
                                    // Products matching none of the 22 premium SKU fields and none
                                    // of the 8 group predicates reach `continue` without effect.
                                    // Any single match applies the purchase, and the two nested
                                    // tests differ only in which SKUs they list.
                                    if (!activity.adFreePurchaseId.equals(object) && !activity.studentAdFreePurchaseId.equals(object)
                                            && !activity.weeklyPurchaseId.equals(object)) {
                                        if (!activity.monthlyPurchaseId.equals(object) && !activity.sixMonthlyPurchaseId.equals(object)
                                                && !activity.twelveMonthlyPurchaseId.equals(object) && !activity.metaAdFreePurchaseId.equals(object)
                                                && !activity.metaWeeklyPurchaseId.equals(object) && !activity.metaTwelveMonthlyPurchaseId.equals(object)
                                                && !activity.studentWeeklyPurchaseId.equals(object) && !activity.studentMonthlyPurchaseId.equals(object)
                                                && !activity.studentSixMonthlyPurchaseId.equals(object) && !activity.studentTwelveMonthlyPurchaseId.equals(object)
                                                && !activity.offersMonthlyPurchaseId.equals(object) && !activity.offersSixMonthlyPurchaseId.equals(object)
                                                && !activity.offersTwelveMonthlyPurchaseId.equals(object) && !activity.studentOffersMonthlyPurchaseId.equals(object)
                                                && !activity.studentOffersSixMonthlyPurchaseId.equals(object) && !activity.studentOffersTwelveMonthlyPurchaseId.equals(object)
                                                && !activity.scholarshipMonthlyPurchaseId.equals(object) && !activity.scholarshipSixMonthlyPurchaseId.equals(object)
                                                && !activity.scholarshipTwelveMonthlyPurchaseId.equals(object)
                                                && !activity.isInactiveMonthlyId(object) && !activity.isInactiveStudentMonthlyId(object)
                                                && !activity.isInactiveSixMonthlyId(object) && !activity.isInactiveStudentSixMonthlyId(object)
                                                && !activity.isInactiveTwelveMonthlyId(object) && !activity.isInactiveStudentTwelveMonthlyId(object)
                                                && !activity.isInactiveWeeklyId(object) && !activity.isInactiveStudentWeeklyId(object)) {
                                            continue;
                                        }
                                        activity.handleRestoredPurchase(element);
                                        continue;
                                    }
                                    activity.handleRestoredPurchase(element);
                                }
                            }
                        }
                        hasPurchased = true;
                    } else if (element.getPurchaseState() == 2) {
                        hasPending = true;
                        purchaseInfo = element;
                    } else {
                        element.getPurchaseState();
                    }
                }
                if (hasPurchased) {
                    break;
                }
            }
            // A pending purchase is handed to the billing manager even when a purchased element
            // was also found.
            if (hasPending && purchaseInfo != null) {
                BillingManager.getInstance().handlePendingPurchase(purchaseInfo);
            }
            // With no state-1 element in a non-empty list, premium state is reset exactly as it is
            // for an empty list.
            if (!hasPurchased) {
                PW_BusinessCardMainActivity.clearSubscriptionState();
            }
        } else {
            PW_BusinessCardMainActivity.clearSubscriptionState();
        }
        // Setting the flag first means a later call on the same activity skips this block, even if
        // this attempt returns early below.
        if (!activity.inAppMessagesShown) {
            activity.inAppMessagesShown = true;
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.inAppMessageEnabled = true;
            // Requires a ready client and a live activity. Otherwise the request is skipped, and
            // the flag above still blocks any retry on this activity.
            if (billingManager.isClientReady() && BillingManager.isActivityAlive(billingManager.activity)) {
                HashSet<Integer> categoryIds = new HashSet<>();
                // The category set holds the single id 2. It is copied into an ArrayList because
                // `Bundle.putIntegerArrayList` takes that type.
                categoryIds.add(2);
                ArrayList<Integer> categoryList = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(categoryIds)));
                PlayBillingClient client = billingManager.getBillingClient();
                Activity hostActivity = billingManager.activity;
                LockHolder lockHolder = new LockHolder(billingManager, 7);
                // Each early exit only logs through `zzn` and returns, so no message request is
                // queued.
                if (!client.checkConnection(EdgeToEdgeHelper.billingFeature)) {
                    Log.w("BillingClient", "Service disconnected.");
                    BillingResult result = BillingHelper.defaultResult;
                    return;
                }
                if (!client.supportsInAppMessaging) {
                    Log.w("BillingClient", "Current client doesn't support showing in-app messages.");
                    BillingResult result = BillingHelper.defaultResult;
                    return;
                }
                // The request carries the screen area of the activity's content view, as
                // left/top/right/bottom taken from its global visible rect.
                View view = hostActivity.findViewById(android.R.id.content);
                IBinder windowToken = view.getWindowToken();
                // A missing window token is only logged. The bundle is still built and sent with a
                // null binder.
                if (windowToken == null) {
                    Log.w("BillingClient", "Could not retrieve the window token from the activity instance.");
                }
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                Bundle bundle = new Bundle();
                bundle.putBinder("KEY_WINDOW_TOKEN", windowToken);
                bundle.putInt("KEY_DIMEN_LEFT", rect.left);
                bundle.putInt("KEY_DIMEN_TOP", rect.top);
                bundle.putInt("KEY_DIMEN_RIGHT", rect.right);
                bundle.putInt("KEY_DIMEN_BOTTOM", rect.bottom);
                // The library version is always sent. The wrapper version is added only when the
                // client has one.
                bundle.putString("playBillingLibraryVersion", client.libraryVersion);
                String wrapperVersion = client.wrapperVersion;
                if (wrapperVersion != null) {
                    bundle.putString("playBillingLibraryWrapperVersion", wrapperVersion);
                }
                bundle.putIntegerArrayList("KEY_CATEGORY_IDS", categoryList);
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                Handler handler = client.uiHandler;
                ConnectionCallback callback = new ConnectionCallback(client, handler, lockHolder);
                // The connect task runs on the client's executor with a 5000 ms timeout, and its
                // result comes back through the callback on the client's UI handler.
                PlayBillingClient.executeAsync(new ConnectTask(client, bundle, hostActivity, callback), 5000L, null, handler, client.getExecutor());
                BillingResult result = BillingHelper.defaultResult;
            }
        }
    }

    /**
     * Dispatches on `taskId`. Branches 13 and 14 re-post this same instance, so `run()` may
     * execute several times for one object, and `counter` starts at 0 on each call.
     */
    @Override
    public final void run() {
        int counter = 0;
        switch (this.taskId) {
            // Delivers a completed future to its listener exactly once, as either `onSuccess` or
            // `onFailure`.
            case 0: {
                FutureListener listener = (FutureListener) this.target;
                Future future = (Future) this.payload;
                // The fast-path failure check avoids the exception round trip of `getDone` when
                // this kind of future can report its failure directly.
                if (future instanceof FastPathFuture) {
                    Throwable failure = ((FastPathFuture) future).tryInternalFastPathGetFailure();
                    if (failure != null) {
                        listener.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    value = com.google.common.util.concurrent.Futures.getDone(future);
                } catch (ExecutionException exception) {
                    listener.onFailure(exception.getCause());
                    return;
                } catch (Throwable throwable) {
                    listener.onFailure(throwable);
                    return;
                }
                listener.onSuccess(value);
                return;
            }
            // Opens the overflow popup that a menu host queued, after telling the menu observer
            // that the menu mode changed.
            case 1: {
                PopupHandle popup = (PopupHandle) this.payload;
                PopupHost host = (PopupHost) this.target;
                MenuBuilder menu = host.menu;
                if (menu != null) {
                    menu.changeMenuMode();
                }
                View menuView = (View) host.menuView;
                // The popup is shown only while the menu view is attached to a window, that is,
                // while it has a window token. Otherwise the host keeps its previous popup.
                if (menuView != null && menuView.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        if (popup.anchor != null) {
                            // A popup with no anchor is not shown and is not stored on the host.
                            popup.tryShow(0, 0, false, false);
                            host.overflowPopup = popup;
                        }
                    } else {
                        host.overflowPopup = popup;
                    }
                }
                // Cleared on every path, so the host can queue another open runnable even when
                // nothing was shown.
                host.pendingOpenRunnable = null;
                return;
            }
            // Attaches the target object to the lifecycle callbacks as their activity.
            case 2:
                ((ActivityCallbacks) this.payload).activity = this.target;
                return;
            // Removes the target callbacks from the application given as payload.
            case 3:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.target);
                return;
            // Reflectively stops an activity record during recreation. The target is the activity
            // token and the payload is the object the method is invoked on.
            case 4: {
                Object token = this.target;
                Object activityThread = this.payload;
                try {
                    // The three-parameter form is preferred, and the two-parameter form is used
                    // only when the first is null.
                    Method method = RecreateHelper.performStopActivity3Params;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStopActivity2Params.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException exception) {
                    // Only a RuntimeException of exactly that class, whose message starts with
                    // "Unable to stop", is rethrown. Subclasses and every other failure are
                    // dropped.
                    if (exception.getClass() == RuntimeException.class && exception.getMessage() != null
                            && exception.getMessage().startsWith("Unable to stop")) {
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    // Other failures of the reflective call are ignored.
                }
                return;
            }
            // The worker is created lazily on first use and then kept on the view model, so later
            // messages reuse it.
            case 5: {
                BaseViewModel viewModel = ((ViewHolderOwner) this.target).viewModel;
                if (viewModel.worker == null) {
                    viewModel.worker = new Worker2();
                }
                viewModel.worker.showMessage((CharSequence) this.payload);
                return;
            }
            // Applies the typeface only when the handler's delegate is set; a null delegate makes
            // this a no-op.
            case 6: {
                DelegatingHandler handler = (DelegatingHandler) this.payload;
                Typeface typeface = (Typeface) this.target;
                ActivityStateSaver saver = (ActivityStateSaver) handler.target;
                if (saver != null) {
                    saver.applyTypeface(typeface);
                }
                return;
            }
            // Builds a one-off guide tooltip on the edit screen and shows it below the target
            // view. Any failure while building or showing it is printed and then ignored.
            case 7:
                try {
                    TooltipBuilder builder = new TooltipBuilder((PW_EditActivity) this.payload);
                    builder.layoutRes = R.layout.ballon_guide_dialog;
                    builder.setWrapWidth();
                    builder.setWrapHeight();
                    builder.setPaddingLeft(5);
                    builder.setPaddingBottom(5);
                    builder.setPaddingRight(5);
                    builder.setArrowSize(10);
                    builder.setMaxWidth(350);
                    // The preference name and the show count are passed to the builder together.
                    builder.preferenceName = "showNewToolTipPopUpForBtnUseTemplate";
                    builder.showTimes = 1;
                    builder.setOverlayEnabled();
                    builder.setArrowVisible();
                    builder.setArrowAtCenter();
                    builder.setArrowAlignment(ArrowAlignment.ALIGN_ANCHOR);
                    builder.setDefaultCornerRadius();
                    builder.text = "Great choice!";
                    builder.dismissWhenClicked = true;
                    builder.dismissWhenTouchOutside = true;
                    builder.dismissWhenOverlayClicked = true;
                    builder.setAnimation(TooltipAnimation.OVERSHOOT);
                    Tooltip tooltip = builder.build();
                    TooltipBinding binding = tooltip.binding;
                    tooltip.showAlignBottom((View) this.target);
                    // The shown tooltip is kept in a static field, so code elsewhere can reach it
                    // after this job ends.
                    ContextUtils.activeTooltip = tooltip;
                    tooltip.setOnDismissListener(new TooltipDismissListener(27));
                    // The close icon and both text views are looked up inside the tooltip's root
                    // layout, and each is set only if it was found.
                    View closeView = (ImageView) ((RadiusLayout) binding.rootLayout).findViewById(R.id.imageViewUserGuideClose);
                    TextView guideText = (TextView) ((RadiusLayout) binding.rootLayout).findViewById(R.id.textViewUserGuideText);
                    TextView showCaseText = (TextView) ((RadiusLayout) binding.rootLayout).findViewById(R.id.textViewShowCaseText);
                    if (guideText != null) {
                        guideText.setText("Great choice!");
                    }
                    if (showCaseText != null) {
                        showCaseText.setText("Tap here to start using this ready layout.");
                    }
                    if (closeView != null) {
                        // Clicking the close icon is handled by a listener that holds the tooltip.
                        closeView.setOnClickListener(new TooltipCloseListener(tooltip, 0));
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            // Wraps the payload in a one-element array and adds that array to the client's
            // connection collection.
            case 8: {
                ConnectionRegistry.getInstance();
                int instanceCount = ConnectionClient.instanceCount;
                ConnectionInfo[] infos = {(ConnectionInfo) this.payload};
                ((ConnectionClient) this.target).connections.add(infos);
                return;
            }
            // Reports completion to the listener, if any, then drops every reference the request
            // holds, so a second run finds no listener and reports nothing.
            case 9: {
                DownloadRequest request = (DownloadRequest) this.target;
                EventListener listener = request.listener;
                if (listener != null) {
                    listener.onFinished((Flags) this.payload);
                }
                request.request = null;
                request.listener = null;
                request.target = null;
                request.options = null;
                request.callback = null;
                ((ConcurrentHashMap) DeviceInfo3.getInstance().requests).remove(Integer.valueOf(request.requestId));
                return;
            }
            // Runs after the first draw. It must run on the main thread, because the assertion
            // comes before any state changes.
            case 10: {
                AdRequestCache cache = AdRequestCache.getInstance();
                com.bumptech.glide.util.Util.assertMainThread();
                // The cache flag and the holder's `drawn` state are both set before the draw
                // listener is removed.
                cache.initialized.set(true);
                ((DrawListenerHolder) this.target).state.drawn = true;
                View view = ((DrawListenerHolder) this.target).view;
                DrawListenerHolder holder = (DrawListenerHolder) this.payload;
                // The payload is the listener that was registered, so it is removed from the
                // target view's tree observer and does not fire again.
                view.getViewTreeObserver().removeOnDrawListener(holder);
                ((DrawListenerHolder) this.target).state.pendingCallbacks.clear();
                return;
            }
            // Runs a wrapped task on the current thread, first applying a StrictMode policy if the
            // factory asks for one.
            case 11: {
                NamedThreadFactory2 factory = (NamedThreadFactory2) this.target;
                // With this policy, any network access on this thread ends the process.
                if (factory.strictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                            .build());
                }
                // Anything the wrapped task throws is caught, so this thread keeps running.
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable throwable) {
                    // Failures of the wrapped task are swallowed.
                }
                return;
            }
            case 12:
                ((EventData2) this.payload).deliver((ListenerRequest) this.target);
                return;
            // Waits until an item's recover animations are done and then releases its view holder
            // to the callback. Until then it re-posts itself to the RecyclerView and tries again.
            case 13: {
                ItemHolderInfo info = (ItemHolderInfo) this.payload;
                RecyclerView.ViewHolder holder = info.viewHolder;
                RecyclerAdapterHost host = (RecyclerAdapterHost) this.target;
                RecyclerView recyclerView = host.recyclerView;
                // Nothing is posted, and the job ends, when there is no RecyclerView, the item was
                // overridden, or the holder has no adapter position (-1).
                if (recyclerView != null && recyclerView.isAttachedToWindow() && !info.overridden && holder.getAdapterPosition() != -1) {
                    RecyclerItemAnimator itemAnimator = host.recyclerView.getItemAnimator();
                    // While the item animator is running, the scan is skipped and the job is
                    // re-posted.
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList animations = host.recoverAnimations;
                        int size = animations.size();
                        // Release the holder only once every pending animation has ended.
                        while (true) {
                            // The release happens only after all `size` entries have ended.
                            // Example: with 3 entries where the second has not ended, the loop
                            // breaks at index 1 and re-posts.
                            if (counter >= size) {
                                host.callback.onItemReleased(holder);
                                return;
                            }
                            if (!((ItemHolderInfo) animations.get(counter)).ended) {
                                break;
                            }
                            counter++;
                        }
                    }
                    // Posting `this` reruns the whole check on a later frame, with `counter` reset
                    // to 0.
                    host.recyclerView.post(this);
                }
                return;
            }
            // Drains the runner's queue on this thread, giving the dispatcher a chance to take the
            // thread back every 16 tasks.
            case 14: {
                TaskRunner runner = (TaskRunner) this.target;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = runner.dispatcher;
                // Keeps running queued tasks; after 16 of them it yields if the dispatcher asks for it.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable throwable) {
                        // A failing task is handed to the exception handler, and draining goes on
                        // with the next task.
                        EdgeToEdgeHelper.handleException(EmptyContext.INSTANCE, throwable);
                    }
                    // An empty queue ends the job without re-dispatching.
                    Runnable next = runner.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                } while (++counter < 16 || !dispatcher.isDispatchNeeded(runner));
                // This instance, now holding the next task as payload, is handed back to the
                // dispatcher, so that task runs first when it resumes.
                dispatcher.dispatch(runner, this);
                return;
            }
            // Maps the payload under the observer's lock and posts the result to its LiveData only
            // when it differs from the stored value.
            case 15:
                synchronized (((LiveDataObserver) this.target).lock) {
                    Object mapped = ((LiveDataObserver) this.target).mapper.apply(this.payload);
                    LiveDataObserver observer = (LiveDataObserver) this.target;
                    Object current = observer.value;
                    // Example: stored "a" and mapped "a" posts nothing; stored "a" and mapped null
                    // stores and posts null; stored null and mapped null posts nothing.
                    if (current == null && mapped != null) {
                        observer.value = mapped;
                        observer.liveData.postValue(mapped);
                    } else if (current != null && !current.equals(mapped)) {
                        LiveDataObserver sameObserver = (LiveDataObserver) this.target;
                        sameObserver.value = mapped;
                        sameObserver.liveData.postValue(mapped);
                    }
                }
                return;
            // Loads the bundled marketplace catalog from assets and publishes it to the shared app
            // state, then tells the billing manager it is loaded. Any failure is printed, and the
            // previous list is left in place.
            case 16: {
                Context context = (Context) this.payload;
                try {
                    // Only a live context with an AssetManager is read.
                    if (ContextUtils.isContextAlive(context) && context.getAssets() != null) {
                        InputStream stream = context.getAssets().open("Marketplace.json");
                        // The buffer is sized from `available()` and filled by a single `read`
                        // call.
                        byte[] bytes = new byte[stream.available()];
                        stream.read(bytes);
                        stream.close();
                        String json = new String(bytes, StandardCharsets.UTF_8);
                        // An empty file leaves the stored items and the billing manager untouched.
                        if (!json.isEmpty()) {
                            Gson parser = GsonProvider.getGson();
                            (AppState2.marketplaceItems = StartupManager.collectPurchaseIds(
                                    (MarketplaceResponse) parser.fromJson(json, new AsyncResult<>(MarketplaceResponse.class)))).size();
                            // Runs only after the new list has been assigned to the shared state.
                            BillingManager.getInstance().onMarketplaceLoaded();
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.getMessage();
                    throwable.printStackTrace();
                }
                return;
            }
            // Copies each chosen font file into the app's font folder and reports the result for
            // each file in turn. Every file that is copied queues job 18 to add the font to the
            // stored catalog. The folder result is only logged, so copying is tried even if the
            // folder could not be made.
            case 17: {
                ObFontCustomFragment fragment = (ObFontCustomFragment) ((CallbackAdapter) this.target).target;
                List files = (List) this.payload;
                String tag = ObFontCustomFragment.TAG;
                // A null or empty selection shows the choose-font error and copies nothing.
                if (files != null && files.size() > 0) {
                    boolean folderCreated = FileCache.createDirectory(fragment.cachedPath);
                    Logger2.logDebug(ObFontCustomFragment.TAG, "copyAllTypefaces: isMyArtFolderCreate : " + folderCreated);
                    fragment.getOrCreateHelper();
                    boolean dirExists = new File(fragment.cachedPath).exists();
                    Logger2.logDebug(ObFontCustomFragment.TAG, "copyAllTypefaces: dirExists : " + dirExists);
                    for (FileItem item : (List<FileItem>) files) {
                        String path = item.originalPath;
                        if (path != null && !path.isEmpty()) {
                            String sourcePath = item.originalPath;
                            int flags = ActivityUtils.defaultFlags;
                            // The extension is the lower-cased text after the last dot of the
                            // path; a path with no dot yields the whole path. Only "ttf" and "otf"
                            // continue.
                            String extension = sourcePath.substring(sourcePath.lastIndexOf(".") + 1, sourcePath.length()).toLowerCase();
                            if (extension.equalsIgnoreCase("ttf") || extension.equalsIgnoreCase("otf")) {
                                String name = item.displayName;
                                if (name != null && !name.isEmpty()) {
                                    String originalName = item.displayName;
                                    String baseName = "";
                                    if (originalName != null && !originalName.isEmpty()) {
                                        // Strips the last extension from the name. Example:
                                        // "My.Font.otf" becomes "My.Font", and a name with no dot
                                        // stays as it is.
                                        baseName = originalName.replaceFirst("[.][^.]+$", "");
                                        Logger2.logDebug(ObFontCustomFragment.TAG,
                                                " >>> destinationFontFileName <<< :  FileNameWithoutExtension -> "
                                                + baseName);
                                        // Starts false, so a pattern failure leads to a generated
                                        // name, just as a non-matching name does.
                                        boolean validName = false;
                                        try {
                                            // The base name is kept only when it is wholly
                                            // letters, digits or underscores. Example:
                                            // "Roboto_Bold" is kept, while "My Font" is replaced.
                                            validName = Pattern.matches("^[A-Za-z0-9_]+$", baseName);
                                            if (validName) {
                                                Logger2.logDebug(ObFontCustomFragment.TAG,
                                                        " >>> isValidFontFileName <<< :  Match found -> ");
                                            } else {
                                                Logger2.logDebug(ObFontCustomFragment.TAG,
                                                        " >>> isValidFontFileName <<< :  Match not found -> ");
                                            }
                                        } catch (PatternSyntaxException patternSyntaxException) {
                                            patternSyntaxException.printStackTrace();
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                        if (!validName) {
                                            // The generated base is the first 13 characters of a
                                            // dash-free random UUID plus "_font_file_file_" and
                                            // the current millisecond time, so a name with spaces
                                            // gets a unique base.
                                            String uuidPart = UUID.randomUUID().toString().replace("-", "")
                                                    .substring(0, 13);
                                            Logger2.logDebug("gb2", "generateUniqueFileName: UUIdString:" + uuidPart);
                                            baseName = "".concat(uuidPart).concat("_").concat("font_file")
                                                    .concat("_file_" + System.currentTimeMillis());
                                            Logger2.logDebug(ObFontCustomFragment.TAG, " >>> destinationFontFileName <<< :  newFileName -> " + baseName);
                                        }
                                    }
                                    String fileName = item.displayName;
                                    // The extension is taken again from the name, not the path,
                                    // lower-cased and prefixed with a dot, so "A.TTF" keeps the
                                    // base "A" and gains ".ttf".
                                    String fileExtension = "."
                                            .concat(fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase());
                                    Logger2.logDebug(ObFontCustomFragment.TAG, " >>> destinationFontFileName <<< :  fileExtension -> " + fileExtension);
                                    String destinationName = baseName.concat(fileExtension);
                                    String destinationPath = fragment.cachedPath.concat(File.separator).concat(destinationName);
                                    // An existing file of the same name is never overwritten; the
                                    // already-exists message is shown instead.
                                    if (!FileCache.exists2(destinationPath)) {
                                        boolean copied = FileCache.copyFile(item.originalPath, destinationPath);
                                        Logger2.logError(ObFontCustomFragment.TAG, "copyAllTypefaces: result : " + copied);
                                        // The item is repointed at the destination before the copy
                                        // result is checked, so it holds the new name and path
                                        // even when the copy failed.
                                        item.displayName = destinationName;
                                        item.originalPath = destinationPath;
                                        if (copied) {
                                            // Job 18 runs on the AsyncTask executor with the
                                            // updated item, which the font list and registration
                                            // step then use.
                                            AsyncTask.execute(new ActionTask2(fragment, 18, item, false));
                                            AbstractOption.getInstance().setFontListChanged(true);
                                            fragment.hideProgressBar_();
                                            fragment.showParentMessage(StringIds2.ob_font_custom_success);
                                            continue;
                                        }
                                        Logger2.logError(ObFontCustomFragment.TAG, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + item.originalPath);
                                        fragment.hideProgressBar_();
                                        fragment.showParentMessage(StringIds2.ob_font_err_valid_font);
                                        continue;
                                    }
                                    fragment.hideProgressBar_();
                                    fragment.showParentMessage(StringIds2.ob_font_err_exist);
                                    continue;
                                }
                            }
                        }
                        // Reached for an empty path, a wrong extension or an empty name, and each
                        // such file shows the invalid-font message.
                        Logger2.logError(ObFontCustomFragment.TAG, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + item.originalPath);
                        fragment.hideProgressBar_();
                        fragment.showParentMessage(StringIds2.ob_font_err_valid_font);
                    }
                } else {
                    // Progress is hidden both here and once per file above, so several messages
                    // can follow one another for a multi-file pick.
                    fragment.hideProgressBar_();
                    fragment.showParentMessage(StringIds2.ob_font_failed_choose_font);
                    Logger2.logError(ObFontCustomFragment.TAG, "Failed to choose font");
                }
                return;
            }
            // Adds an imported font to the offline font catalog and hands the changed catalog to
            // job 20 of ActionTask. Both the font URL and the font name come from the copied
            // destination file.
            case 18: {
                Integer catalogId = 22071995;
                Integer fontId = 0;
                ObFontCustomFragment fragment = (ObFontCustomFragment) this.target;
                FileItem item = (FileItem) this.payload;
                String path = item.originalPath;
                if (path != null && !path.isEmpty()) {
                    // `item.name` and `item.path` already hold the destination set by job 17, so
                    // the URL points into the font folder.
                    String fontUrl = ActivityUtils.toFileUri(fragment.cachedPath + "/" + item.displayName);
                    String sourcePath = item.originalPath;
                    String fontName;
                    try {
                        // The font's display name is read from the file itself, and any failure
                        // falls back to "Custom".
                        fontName = (String) FontFileReader.readNameInfo(sourcePath).value;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        fontName = "Custom";
                    }
                    FontItem fontItem = new FontItem();
                    fontItem.setFontUrl(fontUrl);
                    fontItem.setCatalogId(catalogId);
                    fontItem.setFontName(fontName);
                    fontItem.setFontFile(item.displayName);
                    fontItem.setFontId(fontId);
                    fontItem.setSelectedFromMyFont(true);
                    String json = AbstractOption.getInstance().getOfflineFontJson();
                    Gson parser = ObFontConfigManager.getInstance().getGson();
                    FontResponse catalog = (FontResponse) GsonProvider.fromJson(parser, FontResponse.class, json);
                    // Without a parsed catalog holding at least one family, the font is not
                    // recorded and nothing is handed on.
                    if (catalog != null && catalog.getData() != null && catalog.getData().getFontFamily() != null
                            && BundleUtils.getFontFamilyCount(catalog) > 0) {
                        Iterator<FontCatalog> iterator = catalog.getData().getFontFamily().iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                // No family with this catalog id was found, so a new free family
                                // holding just this font is put at the front of the list.
                                FontCatalog family = new FontCatalog();
                                family.setCatalogId(catalogId);
                                family.setName(fontName);
                                family.setIsFree(1);
                                // `fontId` (0) doubles as the offline flag of the new family.
                                family.setIsOffline(fontId);
                                family.setSuccessfullyDownloaded(Boolean.TRUE);
                                ArrayList<FontItem> fontList = new ArrayList<>();
                                fontList.add(fontItem);
                                family.setFontList(fontList);
                                catalog.getData().getFontFamily().add(0, family);
                                break;
                            }
                            FontCatalog family = iterator.next();
                            // Only the first family whose catalog id equals `catalogId` is
                            // changed, and the scan stops there.
                            if (family.getCatalogId().intValue() != 22071995) {
                                continue;
                            }
                            if (family.getFontList() != null) {
                                // The new font goes to the front of the family's list. Once the
                                // list holds more than one font, the family is renamed "Custom".
                                family.getFontList().add(0, fontItem);
                                if (family.getFontList().size() > 1) {
                                    family.setName("Custom");
                                }
                            }
                            break;
                        }
                        // Runs whenever a family was found or created, including when the found
                        // family had no font list and nothing was added.
                        AsyncTask.execute(new ActionTask(catalog, 20));
                        return;
                    }
                }
                return;
            }
            // Passes the string result to the holder's callback.
            case 19:
                ((ResultCallback) ((CallbackHolder) this.target).callback).onResult((String) this.payload);
                return;
            // Passes the exception to the same callback's error method.
            case 20:
                ((ResultCallback) ((CallbackHolder) this.target).callback).onError((Exception) this.payload);
                return;
            // After a valid journal file, switches the color dialog into add mode and reapplies
            // the selection that was waiting, if any.
            case 21: {
                ColorPickerDialog dialog = (ColorPickerDialog) this.target;
                if (JournalUtils.isValid((JournalFile) this.payload)) {
                    int mode = ColorPickerDialog.selectionMode;
                    int pendingPosition = dialog.pendingPosition;
                    dialog.isAddMode = true;
                    // -1 marks that no position is waiting, so only add mode changes.
                    if (pendingPosition != -1) {
                        Objects.toString(dialog.selectedColor);
                        dialog.selectPosition(dialog.pendingPosition);
                    }
                }
                return;
            }
            // Binds the image host through the request's callback.
            case 22:
                ((ImageRequestData) this.target).callback.onBind((ImageBindingHost) this.payload);
                return;
            // Starts a square-bounded crop of a picked image. Nothing happens for a null item or
            // for an extension other than exactly "jpg", "png" or "jpeg".
            case 23: {
                CallbackAdapter adapter = (CallbackAdapter) this.target;
                FileItem item = (MediaFileItem) this.payload;
                if (item != null) {
                    String path = item.originalPath;
                    CollectionListener owner = (CollectionListener) adapter.target;
                    String extension = FileUtils.getFileExtension(path);
                    if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg")) {
                        // Files over 20971520 bytes (20 × 1024 × 1024) are refused. The too-large
                        // handler receives the owner's earlier image path, because the new one has
                        // not yet been stored.
                        if (new File(path).length() > 20971520L) {
                            FileUtils.onFileTooLarge(owner.imagePath);
                        } else {
                            // The path is stored before the crop starts, so it is kept even if
                            // starting the crop fails.
                            owner.imagePath = path;
                            try {
                                // The crop reads the picked file and writes a new PNG, named with
                                // the current millisecond time, into the app's files directory, at
                                // most 1024×1024 pixels.
                                owner.configureCrop(UCrop.of(Uri.parse("file://" + owner.imagePath),
                                        Uri.fromFile(new File(owner.activity.getFilesDir(),
                                        "U_Crop_Image_" + System.currentTimeMillis() + ".png")))
                                        .withMaxResultSize(1024, 1024)).start(owner.activity);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                }
                return;
            }
            case 24: {
                MultiTypeWrapper wrapper = (MultiTypeWrapper) this.target;
                PageLinkListener listener = ((BottomSheetDialog) wrapper.dialog).pageLinkListener;
                if (listener != null) {
                    listener.accept("planwiz://" + ((PageTemplate) this.payload).getPageId());
                }
                ((BottomSheetDialog) wrapper.dialog).dismiss();
                return;
            }
            // Shows a one-button error dialog with the target string as its message. The dialog is
            // stored in a static field that replaces any earlier one.
            case 25: {
                Activity activity = (Activity) this.payload;
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                MaterialTextView retryText = (MaterialTextView) view.findViewById(R.id.txtRetry);
                View cancelText = (MaterialTextView) view.findViewById(R.id.txtCancel);
                TextView errorText = (MaterialTextView) view.findViewById(R.id.txtErrorMsg);
                builder.setView(view);
                // The window background is set only when the dialog has a window.
                if ((Logger2.alertDialog = builder.create()).getWindow() != null) {
                    BottomSheetHelper.setWindowColor(0, Logger2.alertDialog.getWindow());
                }
                Dialog dialog = Logger2.alertDialog;
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                }
                if (errorText != null) {
                    errorText.setText((String) this.target);
                }
                if (retryText != null) {
                    retryText.setText("OK");
                }
                if (cancelText != null) {
                    // 8 is View.GONE, so the cancel button takes no space and only "OK" remains.
                    cancelText.setVisibility(8);
                }
                if (retryText != null) {
                    retryText.setOnClickListener(new DismissClickListener(2));
                }
                if (Logger2.alertDialog != null) {
                    DecelerateInterpolator interpolator = DialogDismissUtils.interpolator;
                    DialogDismissUtils.animate(Logger2.alertDialog, new UiTaskRunnable(2));
                    // The dialog is animated in any case, but shown only while the activity is
                    // alive.
                    if (ContextUtils.isContextAlive(activity)) {
                        Logger2.alertDialog.show();
                    }
                }
                return;
            }
            // Purchase reconciliation for the main screen; the payload is the purchase list and
            // the target is that activity.
            case 26:
                this.processPurchaseList();
                return;
            // Purchase mapping through a purchase helper; the payload is the purchase list and the
            // target is the helper.
            case 27:
                this.dispatchPurchaseStates();
                return;
            // After a failed inventory query, shows a retry dialog holding the helper's error
            // message. Retry repeats the query with the stored request params, and cancel
            // dismisses the dialog.
            case 28: {
                PurchaseHelper helper = (PurchaseHelper) this.target;
                Activity activity = helper.activity;
                String errorMessage = helper.errorMessage;
                SyncTrigger purchaseType = SyncTrigger.QUERY_INVENTORY;
                SyncTrigger requestParams = (SyncTrigger) this.payload;
                if (ContextUtils.isContextAlive(activity)) {
                    // Any progress dialog is dismissed first, so it never stays behind the retry
                    // dialog.
                    Logger2.dismissPrimaryDialog();
                    Dialog retryDialog = Logger2.dialog;
                    // A retry dialog that is already showing is left alone, so repeated failures
                    // do not stack dialogs.
                    if ((retryDialog == null || !retryDialog.isShowing()) && ContextUtils.isContextAlive(activity)) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
                        View retryText = (MaterialTextView) view.findViewById(R.id.txtRetry);
                        View cancelText = (MaterialTextView) view.findViewById(R.id.txtCancel);
                        TextView errorText = (MaterialTextView) view.findViewById(R.id.txtErrorMsg);
                        builder.setView(view);
                        if ((Logger2.dialog = builder.create()).getWindow() != null) {
                            BottomSheetHelper.setWindowColor(0, Logger2.dialog.getWindow());
                        }
                        Dialog dialog = Logger2.dialog;
                        if (dialog != null) {
                            dialog.setCanceledOnTouchOutside(false);
                        }
                        if (errorText != null) {
                            errorText.setText(errorMessage);
                        }
                        // The retry listener keeps the helper, the query type and the original
                        // request params, so a retry repeats the same request.
                        retryText.setOnClickListener(new MultiActionClickListener(helper, purchaseType, requestParams, 19));
                        if (cancelText != null) {
                            cancelText.setOnClickListener(new DismissClickListener(12));
                        }
                        if (Logger2.dialog != null) {
                            DecelerateInterpolator interpolator = DialogDismissUtils.interpolator;
                            DialogDismissUtils.animate(Logger2.dialog, new UiTaskRunnable(1));
                            // Showing needs the activity to be alive, not finishing and not
                            // destroyed.
                            if (ContextUtils.isContextAlive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
                                Logger2.dialog.show();
                            }
                        }
                    }
                }
                return;
            }
            // Animates the RecyclerView's attached rows; the target supplies the item list, and
            // the payload is the RecyclerView.
            default: {
                ArrayList items = ((TemplateListHost) this.target).items;
                RecyclerView recyclerView = (RecyclerView) this.payload;
                if (recyclerView != null) {
                    int childCount = recyclerView.getChildCount();
                    float width = recyclerView.getWidth();
                    for (int i1 = 0; i1 < childCount; i1++) {
                        View childAt = recyclerView.getChildAt(i1);
                        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) recyclerView.getChildViewHolder(childAt);
                        // A child with no view holder gets position -1, which counts as in range
                        // whenever the list is non-empty.
                        int position = holder != null ? holder.getAdapterPosition() : -1;
                        if (items != null) {
                            // In-range rows only make the RecyclerView visible. Example: 3 items
                            // and a row at position 5, or an empty list, make the row slide in
                            // instead.
                            if (position < items.size() && items.size() != 0) {
                                recyclerView.setVisibility(0);
                            } else {
                                try {
                                    // The row starts one full RecyclerView width to the right and
                                    // slides back to 0 over 450 ms with an accelerate-decelerate
                                    // curve.
                                    childAt.setTranslationX(width);
                                    childAt.animate().translationX(0.0F)
                                            .setInterpolator(new AccelerateDecelerateInterpolator())
                                            .setDuration(450L).setListener(new SlideInAnimatorListener(this, 1)).start();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        } else {
                            // With a null item list every row just makes the RecyclerView visible,
                            // and no row slides.
                            recyclerView.setVisibility(0);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Only job 0 gets a custom description; every other id uses the default Object text.
     */
    @Override
    public String toString() {
        switch (this.taskId) {
            case 0: {
                ToStringBuilder toStringBuilder = new ToStringBuilder(ActionTask2.class.getSimpleName());
                FutureListener futureListener = (FutureListener) this.target;
                // The listener is attached as an unnamed value by linking a new holder after the
                // builder's current tail and making it the new tail.
                ToStringBuilder valueHolder = new ToStringBuilder(21, false);
                ((ToStringBuilder) toStringBuilder.tail).tail = valueHolder;
                toStringBuilder.tail = valueHolder;
                valueHolder.value = futureListener;
                return toStringBuilder.toString();
            }
            default:
                return super.toString();
        }
    }
}
