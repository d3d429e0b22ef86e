/*
 * Drives a purchase bottom sheet. One click handler maps each tapped view to an action: opening a
 * help or legal link, closing the sheet, restoring purchases, or selecting a product and plan
 * tier. Plan taps write selectedProductId and purchaseMode, restyle the views, and may go on to
 * the purchase checks. Each plan tap then posts pendingAction on mainHandler after a delay. On
 * orientation changes it re-places the card in landscape and, when billing is reported
 * unsupported, scrolls the content back to the top.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import java.util.ArrayList;

/**
 * Keeps the selection state in public fields shared between the click handler and the helpers it
 * calls. In each case the product id and mode are written before the styling and check calls run,
 * so keep that order when editing a case.
 */
public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Both this and pendingAction must be non-null for the post-click action to be scheduled;
     * every plan case checks both before posting.
     */
    public Handler mainHandler;
    public DelayedAction2 pendingAction;

    public Activity activity;
    public ScrollView scrollContainer;
    public ImageView imageView;
    public CardView cardView;

    /**
     * Set by the tap cases below: 0 for the in-app product, 1 one month, 2 six months, 3 twelve
     * months, 5 week. A tier tap only acts when it changes this value.
     */
    public int purchaseMode = 0;

    public String selectedPlanName = "";
    public final ArrayList planItems = new ArrayList<>();
    public final ArrayList offerItems = new ArrayList<>();

    /**
     * Set from inAppLabel or subscriptionProductId on a plan tap, depending on which container was
     * tapped.
     */
    public String selectedProductId = "";
    public String inAppLabel = "";
    public String subscriptionProductId = "";
    public String oneMonthOffLabel = "";

    public boolean isPriceLoading = false;

    public String buttonText = "";
    public String footerText = "";
    public String defaultMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String manageSubsButtonText = "";
    public String extraOfferText = "";
    public String secondaryOfferText = "";

    /**
     * Each link is opened through openLink from both the main view and the success-screen view
     * that share its case.
     */
    public String termsLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyLink = "";

    /**
     * Cleared on the first plan tap. While it is false, plan taps change nothing but still post
     * pendingAction. Nothing in this handler sets it back to true.
     */
    public boolean clickable = true;
    /**
     * Delay for the tier taps' posted action: 1000 when isAccountMismatch returned true, 0
     * otherwise. It is left unchanged when the tapped tier is already selected, so the previous
     * tap's value is reused.
     */
    public int delayMillis = 0;

    /**
     * Set to true only by the offer and one-time containers, once isPlanSelected reports a
     * selection. The in-app layout path does not set it.
     */
    public boolean purchased = false;

    @Override
    public final void onClick(View v) {
        // Runs on every tap, including link and restore taps, before the view id is examined.
        checkAntiSpam();

        switch (v.getId()) {
            case com.planner.journal.R.id.SuccessFaq:
            case com.planner.journal.R.id.faq:
                // Skips the link when the activity is gone or the sheet is detached. If openLink
                // throws, for example when no app can handle it, the user sees a short Toast
                // instead.
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openLink(activity, faqLink);
                    } catch (Exception e) {
                        Toast.makeText(
                                activity,
                            getString(com.planner.journal.R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.SuccessSupport:
            case com.planner.journal.R.id.support:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openLink(activity, supportLink);
                    } catch (Exception e) {
                        Toast.makeText(
                                activity,
                            getString(com.planner.journal.R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.btnClose:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    selectedPlanType();
                }
                break;

            // Applies the in-app selection even if it is already selected, restyling with
            // purchaseMode 0 before logging the click.
            case com.planner.journal.R.id.containerOfferPurchase:
                if (clickable) {
                    clickable = false;
                    selectedProductId = inAppLabel;
                    purchaseMode = 0;
                    applyDiscountStyles();
                    applyFestivalBorder();
                    refreshPlanViews();
                    logPurchaseClick();
                    // Checked after the restyle. Only a positive result marks purchased and calls
                    // subscriptionChecked.
                    boolean anyplanSelected = isPlanSelected();
                    if (anyplanSelected) {
                        purchased = true;
                        subscriptionChecked();
                    }
                }

                // Posted with a fixed 800 ms delay, even when clickable was already false and the
                // tap did nothing else.
                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, 800L);
                }
            break;

            case com.planner.journal.R.id.containerOneTimePurchase:
                if (clickable) {
                    clickable = false;
                    
                    // Check if this plan is already selected
                    boolean alreadySelected = isPlanSelected();

                    
                    if (!alreadySelected) {
                        // Only record selection if not already selected
                        selectedProductId = inAppLabel;
                        purchaseMode = 0;
                        applyDiscountStyles();
                        applyFestivalBorder();
                        refreshPlanViews();
                        logPurchaseClick();
                        // Called a second time after the selection is recorded. The earlier call
                        // only decided whether to record it.
                        boolean anyplanSelected = isPlanSelected();
                        if (anyplanSelected) {
                            purchased = true;
                            subscriptionChecked();
                        }
                    }
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, 800L);
                }
                break;
            // Selects the in-app product without touching purchaseMode, the styles or purchased.
            // It then logs and calls subscriptionChecked when a plan is selected.
            case com.planner.journal.R.id.layInAppPurchase:
                if (clickable) {
                    clickable = false;
                    selectedProductId = inAppLabel;
                    logPurchaseClick();
                    boolean anyplanSelected = isPlanSelected();
                    if (anyplanSelected) {
                        subscriptionChecked();
                    }
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, 800L);
                }
                break;

            // Switches to the subscription product and calls isPlanExpired, without changing the
            // tier or redrawing anything.
            case com.planner.journal.R.id.laySubsPurchase:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    isPlanExpired();
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, 800L);
                }
                break;

            // The tier cases share one pattern with different mode values. Border and purchase UI
            // are redrawn only when the tier changes, and a mismatch from isAccountMismatch
            // triggers isPlanExpired and a 1000 ms delay. Example: tapping twelve months while the
            // mode is 1 sets the mode to 3 and redraws; with a mismatch, pendingAction is posted
            // after 1000 ms.
            case com.planner.journal.R.id.layParentTwelveMonths:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    if (purchaseMode != 3) {
                        purchaseMode = 3;
                        applyFestivalBorder();
                        updatePurchaseUi();

                        boolean anyplanSelected = isAccountMismatch();
                        if (anyplanSelected) {
                            delayMillis = 1000;
                            isPlanExpired();
                        }
                        else
                            delayMillis = 0;
                    }
                }

                // Uses delayMillis rather than the fixed 800 ms of the in-app cases, so a tap on
                // the current tier reuses the last delay.
                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, delayMillis);
                }
                break;

            // Same flow as twelve months, with purchaseMode 2.
            case com.planner.journal.R.id.layParentSixMonths:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    if (purchaseMode != 2) {
                        purchaseMode = 2;
                        applyFestivalBorder();
                        updatePurchaseUi();

                        boolean anyplanSelected = isAccountMismatch();
                        if (anyplanSelected) {
                            delayMillis = 1000;
                            isPlanExpired();
                        }
                        else
                            delayMillis = 0;
                    }
                }
                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, delayMillis);
                }
                break;

            // Same flow as twelve months, with purchaseMode 1.
            case com.planner.journal.R.id.layParentOneMonth:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    if (purchaseMode != 1) {
                        purchaseMode = 1;
                        applyFestivalBorder();
                        updatePurchaseUi();

                        boolean anyplanSelected = isAccountMismatch();
                        if (anyplanSelected) {
                            delayMillis = 1000;
                            isPlanExpired();
                        }
                        else
                            delayMillis = 0;
                    }
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, delayMillis);
                }
                break;

            // Same flow as twelve months, with purchaseMode 5; no tap here uses mode 4.
            case com.planner.journal.R.id.layParentWeek:
                if (clickable) {
                    clickable = false;
                    selectedProductId = subscriptionProductId;
                    if (purchaseMode != 5) {
                        purchaseMode = 5;
                        applyFestivalBorder();
                        updatePurchaseUi();

                        boolean anyplanSelected = isAccountMismatch();
                        if (anyplanSelected) {
                            delayMillis = 1000;
                            isPlanExpired();
                        }
                        else
                            delayMillis = 0;
                    }
                }

                if (mainHandler != null && pendingAction != null) {
                    mainHandler.postDelayed(pendingAction, delayMillis);
                }
                break;

            case com.planner.journal.R.id.txtSuccessTermsOfUseLink:
            case com.planner.journal.R.id.txtViewTermsOfUseLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openLink(activity, termsLink);
                    } catch (Exception e) {
                        Toast.makeText(
                                activity,
                            getString(com.planner.journal.R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.txtViewPrivacyPolicyLink:
            case com.planner.journal.R.id.txtSuccessPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openLink(activity, privacyLink);
                    } catch (Exception e) {
                        Toast.makeText(
                                activity,
                            getString(com.planner.journal.R.string.err_no_app_found),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case com.planner.journal.R.id.txtViewRestorePurchase:
                // Not gated by clickable or the context checks, so every tap that reaches it
                // starts a restore.
                BillingManager.getInstance().restorePurchases(true, PurchaseSource.RESTORE);
                break;

            case com.planner.journal.R.id.layBtnConsume:
                {
                    String consumeKey = PurchaseConstants.tag;
                    return;
                }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only acts while the activity is alive. Orientation 2 is
        // Configuration.ORIENTATION_LANDSCAPE and 1 is ORIENTATION_PORTRAIT.
        if (AppUtils2.isActivityAlive(activity)) {
            int orientation = configuration.orientation;
            if (orientation == 2) {
                if (cardView != null) {
                    // In landscape the card gets vertical bias 0.9 and horizontal bias 0.3. The
                    // portrait branch does not reset these values.
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    constraintLayoutParams.verticalBias = 0.9f;
                    constraintLayoutParams.horizontalBias = 0.3f;
                    cardView.setLayoutParams(constraintLayoutParams);
                }
                // The scroll reset happens only when billing is reported unsupported. scrollTo
                // moves the current layout to the top right away, and ScrollToTopRunnable, created
                // with 3, is queued on the scroll view to run after that.
                boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
                if (!billingSupported) {
                    if (scrollContainer != null) {
                        scrollContainer.scrollTo(0, 0);
                        scrollContainer.post(new ScrollToTopRunnable(this, 3));
                    }
                }
            } else if (orientation == 1) {
                // Portrait calls subscriptionPending first, then does the same scroll reset with 4
                // in place of 3.
                subscriptionPending();
                boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
                if (!billingSupported) {
                    if (scrollContainer != null) {
                        scrollContainer.scrollTo(0, 0);
                        scrollContainer.post(new ScrollToTopRunnable(this, 4));
                    }
                }
            }
        }
    }

}
