package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * The offer sheet's (PurchaseOfferFragment) billing follow-ups on the UI thread, as the other
 * version's offer dialog posts them (UiTask kinds 18 and 19, kept in UiTaskOtherVersion). Kind 7,
 * with the purchase list billing found: pending purchases are consumed, the student flag updated,
 * and the first owned product picks the plan it belongs to (its price tier is refreshed) before
 * the sheet takes the purchase; with no owned purchase the sheet's purchase state is reset. Kind
 * 8, after the product details failed to load: the retry dialog its twins show (the
 * inventory-failed message, retry re-queries the purchases, cancel closes, a back press is
 * consumed).
 */
public final class OfferUiRunnable implements Runnable {
    public final PurchaseOfferFragment fragment;
    public final List purchases;
    public final SyncTrigger trigger;
    public final int kind;

    public OfferUiRunnable(int kind, PurchaseOfferFragment fragment, SyncTrigger trigger) {
        this(fragment, null, trigger, kind);
    }

    public OfferUiRunnable(PurchaseOfferFragment fragment, List purchases, SyncTrigger trigger, int kind) {
        this.fragment = fragment;
        this.purchases = purchases;
        this.trigger = trigger;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 7) {
            applyPurchases();
        } else if (kind == 8) {
            showRetryDialog();
        }
    }

    /** Kind 7: the offer dialog's purchase walk over this sheet's ids and plan groups. */
    private void applyPurchases() {
        final PurchaseOfferFragment f = fragment;
        Object[][] rules = {
                {f.adFreePurchaseId, 0}, {f.studentAdFreePurchaseId, 0},
                {f.weeklyPurchaseId, 5}, {f.studentWeeklyPurchaseId, 5},
                {f.monthlyPurchaseId, 1}, {f.studentMonthlyPurchaseId, 1},
                {f.sixMonthPurchaseId, 2}, {f.studentSixMonthPurchaseId, 2},
                {f.twelveMonthPurchaseId, 3}, {f.studentTwelveMonthPurchaseId, 3},
                {f.offerMonthlyPurchaseId, 1}, {f.studentOfferMonthlyPurchaseId, 1},
                {f.offerSixMonthPurchaseId, 2}, {f.studentOfferSixMonthPurchaseId, 2},
                {f.offerTwelveMonthPurchaseId, 3}, {f.studentOfferTwelveMonthPurchaseId, 3},
                {f.scholarshipMonthlyPurchaseId, 1}, {f.scholarshipSixMonthPurchaseId, 2},
                {f.scholarshipTwelveMonthPurchaseId, 3},
                {(Predicate<String>) f::isInactiveWeeklyId, 5}, {(Predicate<String>) f::isInactiveMonthlyId, 1},
                {(Predicate<String>) f::isInactiveSixMonthId, 2}, {(Predicate<String>) f::isInactiveTwelveMonthId, 3},
                {(Predicate<String>) f::isStudentInactiveWeeklyId, 5}, {(Predicate<String>) f::isStudentInactiveMonthlyId, 1},
                {(Predicate<String>) f::isStudentInactiveSixMonthId, 2}, {(Predicate<String>) f::isStudentInactiveTwelveMonthId, 3},
        };
        walkPurchases(purchases, f.activity, rules, (tier, id) -> {
            if (tier == 5) {
                f.weeklyProductId = id;
            } else if (tier == 1) {
                f.monthlyProductId = id;
            } else if (tier == 2) {
                f.sixMonthProductId = id;
            } else if (tier == 3) {
                f.twelveMonthProductId = id;
            }
            f.setProductIdsForOption(tier);
        }, f::onPurchaseSuccess, f::resetPurchaseState);
    }

    /**
     * The offer screens' purchase walk (the other version's UiTask kind 18), over a screen's own
     * rules: each rule is an exact product id or a plan-group test, with the plan it selects (5
     * weekly, 1 monthly, 2 six-month, 3 twelve-month; 0 = full access, no plan). Only the first
     * non-empty product of the first owned purchase is classified; the last pending purchase seen
     * gets the confirm dialog; a list without an owned purchase resets the screen (true), an empty
     * one too (false).
     */
    static void walkPurchases(List list, Activity activity, Object[][] rules, BiConsumer<Integer, String> selectPlan,
                              BiConsumer<PurchaseHistory, Boolean> onPurchased, Consumer<Boolean> reset) {
        BillingManager.consumePendingPurchases(list, activity);
        BillingManager.getInstance().updateStudentIapFromPurchases(list);
        if (list == null || list.isEmpty()) {
            reset.accept(false);
            return;
        }
        PurchaseHistory pending = null;
        boolean hasPending = false;
        boolean hasPurchased = false;
        for (Object item : list) {
            PurchaseHistory purchase = (PurchaseHistory) item;
            if (purchase == null) {
                continue;
            }
            if (purchase.getPurchaseState() == 1) {
                if (AppUtils3.sizeOf(purchase) > 0) {
                    for (String sku : purchase.getProducts()) {
                        if (sku == null || sku.isEmpty()) {
                            continue;
                        }
                        for (Object[] rule : rules) {
                            boolean exact = rule[0] instanceof String;
                            boolean match = exact ? rule[0].equals(sku) : ((Predicate<String>) rule[0]).test(sku);
                            if (match) {
                                int plan = (Integer) rule[1];
                                if (plan == 0) {
                                    onPurchased.accept(purchase, true);
                                } else {
                                    selectPlan.accept(plan, exact ? (String) rule[0] : sku);
                                    onPurchased.accept(purchase, false);
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
                hasPurchased = true;
            } else if (purchase.getPurchaseState() == 2) {
                pending = purchase;
                hasPending = true;
            }
            if (hasPurchased) {
                break;
            }
        }
        if (hasPending && pending != null) {
            BillingManager.getInstance().showPurchaseConfirmDialog(pending);
        }
        if (!hasPurchased) {
            reset.accept(true);
        }
    }

    /** Kind 8: the inventory retry dialog, held in DateFormatter.secondaryDialog as its twins do. */
    private void showRetryDialog() {
        final Activity activity = fragment.activity;
        showInventoryRetryDialog(activity, fragment.inventoryFailedMessage, trigger, fragment::isAdded);
    }

    /**
     * The purchase screens' inventory retry dialog (UiRunnable, the other version's UiTask kind
     * 19): shown only while no other shared dialog shows; retry re-queries the purchases while the
     * screen is still added, then closes the dialog.
     */
    static void showInventoryRetryDialog(final Activity activity, String message, final SyncTrigger trigger,
                                         final java.util.function.BooleanSupplier screenAdded) {
        if (!AppUtils2.isContextAlive(activity)) {
            return;
        }
        DateFormatter.dismissLoadingDialog();
        Dialog current = DateFormatter.secondaryDialog;
        if ((current != null && current.isShowing()) || !AppUtils2.isContextAlive(activity)) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_with_action_purchase, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
        MaterialTextView retryTextView = (MaterialTextView) view.findViewById(R.id.txtRetry);
        MaterialTextView cancelTextView = (MaterialTextView) view.findViewById(R.id.txtCancel);
        TextView txtErrorMsg = (MaterialTextView) view.findViewById(R.id.txtErrorMsg);
        builder.setView(view);
        DateFormatter.secondaryDialog = builder.create();
        if (DateFormatter.secondaryDialog.getWindow() != null) {
            AppUtils.setWindowColor(0, DateFormatter.secondaryDialog.getWindow());
        }
        DateFormatter.secondaryDialog.setCanceledOnTouchOutside(false);
        if (txtErrorMsg != null) {
            txtErrorMsg.setText(message);
        }
        retryTextView.setOnClickListener(v -> {
            if (screenAdded.getAsBoolean()) {
                BillingManager.getInstance().queryPurchases(true, trigger);
            }
            Dialog dialog = DateFormatter.secondaryDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        if (cancelTextView != null) {
            cancelTextView.setOnClickListener(new DismissClickListener3(10));
        }
        ComponentDialog backPressOwner = (ComponentDialog) DateFormatter.secondaryDialog;
        DelayedTask2 backAction = new DelayedTask2(24);
        backPressOwner.getOnBackPressedDispatcher().addCallback(backPressOwner, new BackPressCallback2(backAction, 1));
        if (AppUtils2.isContextAlive(activity) && !activity.isFinishing() && !activity.isDestroyed()) {
            DateFormatter.secondaryDialog.show();
        }
    }
}
