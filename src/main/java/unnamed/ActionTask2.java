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
import com.android.billingclient.api.InAppMessageParams;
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
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;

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
     * The boolean is not stored. Branch 17 uses this form to queue job 18 with the font picker as
     * target and the copied file as payload.
     */
    public ActionTask2(Object o, int n, Object action, boolean b) {
        this.taskId = n;
        this.target = o;
        this.payload = action;
    }

    /**
     * Walks the purchase list until it reaches the first element in purchase state 1. It maps that
     * element's first non-empty product id to a plan and applies it through the helper. Elements
     * in any other state are passed over. Nothing after that first state-1 element is looked at.
     */
    private final void dispatchPurchaseStates() {
        List list = (List) this.payload;
        ImageHost helper = (ImageHost) this.target;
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
                                if (helper.activeAdFreeId.equals(productId)) {
                                    helper.applyPurchase(element, true);
                                } else if (helper.studentActiveAdFreeId.equals(productId)) {
                                    helper.applyPurchase(element, true);
                                } else if (helper.metaAdFreeId.equals(productId)) {
                                    helper.applyPurchase(element, true);
                                } else if (helper.metaWeeklyId.equals(productId)) {
                                    helper.applyPurchase(element, false);
                                } else if (helper.activeWeeklyId.equals(productId)) {
                                    // For plan SKUs the matching `selected…Sku` field is written
                                    // before `selectPlan` runs, so the plan change can already see
                                    // which SKU won. `applyPurchase` comes last in every branch.
                                    helper.weeklyPrice = helper.activeWeeklyId;
                                    helper.selectPlan(5);
                                    helper.applyPurchase(element, false);
                                } else if (helper.studentActiveWeeklyId.equals(productId)) {
                                    helper.weeklyPrice = helper.studentActiveWeeklyId;
                                    helper.selectPlan(5);
                                    helper.applyPurchase(element, false);
                                } else if (helper.activeMonthlyId.equals(productId)) {
                                    helper.monthlyPrice = helper.activeMonthlyId;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.studentActiveMonthlyId.equals(productId)) {
                                    helper.monthlyPrice = helper.studentActiveMonthlyId;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.activeSixMonthlyId.equals(productId)) {
                                    helper.sixMonthPrice = helper.activeSixMonthlyId;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.studentActiveSixMonthlyId.equals(productId)) {
                                    helper.sixMonthPrice = helper.studentActiveSixMonthlyId;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.activeTwelveMonthlyId.equals(productId)) {
                                    helper.twelveMonthPrice = helper.activeTwelveMonthlyId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.studentActiveTwelveMonthlyId.equals(productId)) {
                                    helper.twelveMonthPrice = helper.studentActiveTwelveMonthlyId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.freeTrialActiveTwelveMonthlyId.equals(productId)) {
                                    helper.twelveMonthPrice = helper.freeTrialActiveTwelveMonthlyId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.metaTwelveMonthlyId.equals(productId)) {
                                    helper.applyPurchase(element, false);
                                } else if (helper.offersMonthlyId.equals(productId)) {
                                    helper.monthlyPrice = helper.offersMonthlyId;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.studentOffersMonthlyId.equals(productId)) {
                                    helper.monthlyPrice = helper.studentOffersMonthlyId;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.offersSixMonthlyId.equals(productId)) {
                                    helper.sixMonthPrice = helper.offersSixMonthlyId;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.studentOffersSixMonthlyId.equals(productId)) {
                                    helper.sixMonthPrice = helper.studentOffersSixMonthlyId;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.offersTwelveMonthlyId.equals(productId)) {
                                    helper.twelveMonthPrice = helper.offersTwelveMonthlyId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.studentOffersTwelveMonthlyId.equals(productId)) {
                                    helper.twelveMonthPrice = helper.studentOffersTwelveMonthlyId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.metaOffersTwelveMonthlyId.equals(productId)) {
                                    helper.twelveMonthPrice = helper.metaOffersTwelveMonthlyId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.scholarshipMonthlyId.equals(productId)) {
                                    helper.monthlyPrice = helper.scholarshipMonthlyId;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.scholarshipSixMonthlyId.equals(productId)) {
                                    helper.sixMonthPrice = helper.scholarshipSixMonthlyId;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.scholarshipTwelveMonthlyId.equals(productId)) {
                                    helper.twelveMonthPrice = helper.scholarshipTwelveMonthlyId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isInactiveWeeklyId(productId)) {
                                    helper.weeklyPrice = productId;
                                    helper.selectPlan(5);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isInactiveMonthlyId(productId)) {
                                    helper.monthlyPrice = productId;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isInactiveSixMonthlyId(productId)) {
                                    helper.sixMonthPrice = productId;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isInactiveTwelveMonthlyId(productId)) {
                                    helper.twelveMonthPrice = productId;
                                    helper.selectPlan(3);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isStudentInactiveWeeklyId(productId)) {
                                    helper.weeklyPrice = productId;
                                    helper.selectPlan(5);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isStudentInactiveMonthlyId(productId)) {
                                    helper.monthlyPrice = productId;
                                    helper.selectPlan(1);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isStudentInactiveSixMonthlyId(productId)) {
                                    helper.sixMonthPrice = productId;
                                    helper.selectPlan(2);
                                    helper.applyPurchase(element, false);
                                } else if (helper.isStudentInactiveTwelveMonthlyId(productId)) {
                                    helper.twelveMonthPrice = productId;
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
                // The request goes through the billing client's public call for the transactional
                // category (2); the result needs no handling here.
                InAppMessageParams params = InAppMessageParams.newBuilder()
                        .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL).build();
                billingManager.getBillingClient().showInAppMessages(billingManager.activity, params, result -> { });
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
            // Builds a one-off guide tooltip on the edit screen and shows it below the target
            // view. Any failure while building or showing it is printed and then ignored.
            case 7:
                try {
                    Balloon.Builder builder = new Balloon.Builder((PW_EditActivity) this.payload);
                    builder.setLayout(R.layout.ballon_guide_dialog);
                    builder.setWidth(BalloonSizeSpec.WRAP);
                    builder.setHeight(BalloonSizeSpec.WRAP);
                    builder.setPaddingLeft(5);
                    builder.setPaddingBottom(5);
                    builder.setPaddingRight(5);
                    builder.setArrowSize(10);
                    builder.setMaxWidth(350);
                    // The preference name and the show count are passed to the builder together.
                    builder.setPreferenceName("showNewToolTipPopUpForBtnUseTemplate");
                    builder.setShowCounts(1);
                    builder.setIsVisibleOverlay(true);
                    builder.setIsVisibleArrow(true);
                    builder.setArrowPosition(0.5f);
                    builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                    builder.setCornerRadius(5f);
                    builder.setText("Great choice!");
                    builder.setDismissWhenClicked(true);
                    builder.setDismissWhenTouchOutside(true);
                    builder.setDismissWhenOverlayClicked(true);
                    builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
                    Balloon tooltip = builder.build();
                    android.view.ViewGroup binding = tooltip.getContentView();
                    tooltip.showAlignBottom((View) this.target);
                    // The shown tooltip is kept in a static field, so code elsewhere can reach it
                    // after this job ends.
                    ContextUtils.activeTooltip = tooltip;
                    tooltip.setOnBalloonDismissListener(new LockFactory(27));
                    // The close icon and both text views are looked up inside the tooltip's root
                    // layout, and each is set only if it was found.
                    View closeView = (ImageView) binding.findViewById(R.id.imageViewUserGuideClose);
                    TextView guideText = (TextView) binding.findViewById(R.id.textViewUserGuideText);
                    TextView showCaseText = (TextView) binding.findViewById(R.id.textViewShowCaseText);
                    if (guideText != null) {
                        guideText.setText("Great choice!");
                    }
                    if (showCaseText != null) {
                        showCaseText.setText("Tap here to start using this ready layout.");
                    }
                    if (closeView != null) {
                        // Clicking the close icon is handled by a listener that holds the tooltip.
                        closeView.setOnClickListener(new ClickDismissListener(tooltip, 0));
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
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
            // Passes the string result to the holder's callback.
            case 19:
                ((ResultCallback4) ((BackgroundTask) this.target).thirdArg).onSuccess((String) this.payload);
                return;
            // Passes the exception to the same callback's error method.
            case 20:
                ((ResultCallback4) ((BackgroundTask) this.target).thirdArg).onError((Exception) this.payload);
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
                        // Files over 20971520 bytes (20 × 1024 × 1024) are refused, and the
                        // too-large handler receives the picked file's path.
                        if (new File(path).length() > 20971520L) {
                            FileUtils.onFileTooLarge(path);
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
                ImageHost helper = (ImageHost) this.target;
                Activity activity = helper.activity;
                String errorMessage = helper.inventoryFailedMessage;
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
        }
    }

    /**
     * Only job 0 gets a custom description; every other id uses the default Object text.
     */
    @Override
    public String toString() {
        switch (this.taskId) {
            default:
                return super.toString();
        }
    }
}
