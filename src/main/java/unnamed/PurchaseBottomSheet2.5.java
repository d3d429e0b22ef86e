package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;
import java.util.ArrayList;

// Bottom sheet that offers the purchase plans and links to the FAQ, support and legal pages.
public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener,
        PurchaseListener, BillingListener {

    /**
     * The handler and task are used only after null checks, so a sheet without auto-dismiss still
     * handles clicks.
     */
    public Handler autoDismissHandler;
    public AutoDismissRunnable autoDismissTask;
    public Activity hostActivity;
    public ScrollView scrollView;
    public ImageView headerImage;
    public CardView cardView;
    public int planType;
    public final ArrayList inAppDetailsList;
    public final ArrayList subsDetailsList;
    public String activePlanId2;
    public String buttonStateA;
    public String buttonStateB;
    public String lifetimePriceText;
    public boolean isSheetReady;
    public String weeklyPriceText;
    public String monthlyPriceText;
    public String sixMonthPriceText;
    public String yearlyPriceText;
    public String offerPriceText;
    public String lifetimeOfferText;
    public String currencySymbol;
    public String monthlyFormatText;
    public String faqLink2;
    public String supportLink2;
    public String privacyPolicyLink2;
    /**
     * This gates the purchase branches so a burst of taps cannot start more than one plan change
     * or purchase.
     */
    public boolean isClickEnabled;
    /**
     * This holds the dismiss delay chosen by the last plan change: 1000 when subscription
     * management opened, 0 otherwise.
     */
    public int delayMs;
    /**
     * This is true once a lifetime purchase has been started from one of the purchase containers.
     */
    public boolean hasRequestedPurchase;

    // Handles all click events when the user interacts with any view in the bottom sheet.
    @Override
    public final void onClick(View view) {
        // Any pending auto-dismiss is removed first, so each branch below that reposts it restarts
        // the countdown instead of adding a second one.
        cancelAutoDismiss();
        switch (view.getId()) {
            case R.id.btnClose:
                // The close button, links and toasts need a live host activity and an attached
                // fragment. Without them, getString and dismissal would fail.
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    dismissAndProceed();
                }
                break;
            case R.id.txtViewRestorePurchase:
                // A restore tags the in-app query with the RESTORE trigger, so listeners can tell
                // it apart from a normal refresh.
                BillingManager2.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                break;
            case R.id.layParentWeek:
                // Only the first accepted plan tap does any work. After that, isClickEnabled stays
                // false for every purchase branch in this method.
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateB;
                    if (planType != 5) {
                        planType = 5;
                        styleFestivalBanner();
                        updatePlanViews();
                        if (isSubscriptionSelected()) {
                            // Opening subscription management pushes the dismiss back by a second.
                            // A plain plan change dismisses on the next handler turn.
                            delayMs = 1000;
                            openSubscriptionManagement();
                        } else {
                            delayMs = 0;
                        }
                    }
                }
                // This is reposted even when the click was ignored, so a repeated tap still
                // restarts the countdown. delayMs keeps its last value when the tapped plan is
                // already selected.
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, delayMs);
                }
                break;
            case R.id.layParentOneMonth:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateB;
                    if (planType != 1) {
                        planType = 1;
                        styleFestivalBanner();
                        updatePlanViews();
                        if (isSubscriptionSelected()) {
                            delayMs = 1000;
                            openSubscriptionManagement();
                        } else {
                            delayMs = 0;
                        }
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, delayMs);
                }
                break;
            case R.id.layParentSixMonths:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateB;
                    if (planType != 2) {
                        planType = 2;
                        styleFestivalBanner();
                        updatePlanViews();
                        if (isSubscriptionSelected()) {
                            delayMs = 1000;
                            openSubscriptionManagement();
                        } else {
                            delayMs = 0;
                        }
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, delayMs);
                }
                break;
            case R.id.layParentTwelveMonths:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateB;
                    if (planType != 3) {
                        planType = 3;
                        styleFestivalBanner();
                        updatePlanViews();
                        if (isSubscriptionSelected()) {
                            delayMs = 1000;
                            openSubscriptionManagement();
                        } else {
                            delayMs = 0;
                        }
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, delayMs);
                }
                break;
            case R.id.laySubsPurchase:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    // Subscription taps take buttonStateB as the active plan, and in-app taps take
                    // buttonStateA.
                    activePlanId2 = buttonStateB;
                    openSubscriptionManagement();
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    // Purchase buttons always use a fixed 800 ms before auto-dismiss, whatever
                    // delayMs holds.
                    autoDismissHandler.postDelayed(autoDismissTask, 800L);
                }
                break;
            case R.id.layInAppPurchase:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateA;
                    logPurchaseClick();
                    if (isLifetimeSelected()) {
                        startInAppPurchase();
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, 800L);
                }
                break;
            case R.id.layBtnConsume:
                String consumeKey = AppConstants.baseUrl;
                break;
            case R.id.support:
            case R.id.SuccessSupport:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openLink(hostActivity, supportLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.faq:
            case R.id.SuccessFaq:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openLink(hostActivity, faqLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.containerOneTimePurchase:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    // Tapping the one-time option while lifetime is already selected does nothing
                    // beyond restarting the countdown.
                    if (!isLifetimeSelected()) {
                        activePlanId2 = buttonStateA;
                        planType = 0;

                        applyPlanHighlights();
                        styleFestivalBanner();
                        showOfferBanner();
                        logPurchaseClick();
                        // This is checked again after planType is set to 0 and the views are
                        // refreshed. The purchase starts only if that state really reads as
                        // lifetime.
                        if (isLifetimeSelected()) {
                            // The flag is set before the purchase call, so it is already true when
                            // any callback from that call arrives.
                            hasRequestedPurchase = true;

                            startInAppPurchase();
                        }
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, 800L);
                }
                break;
            case R.id.containerOfferPurchase:
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activePlanId2 = buttonStateA;
                    planType = 0;

                    applyPlanHighlights();
                    styleFestivalBanner();
                    showOfferBanner();
                    logPurchaseClick();
                    // This is the same lifetime check as the one-time container, but here the plan
                    // is selected even if lifetime was already chosen.
                    if (isLifetimeSelected()) {
                        hasRequestedPurchase = true;

                        startInAppPurchase();
                    }
                }
                if (autoDismissHandler != null && autoDismissTask != null) {
                    autoDismissHandler.postDelayed(autoDismissTask, 800L);
                }
                break;
            case R.id.txtViewPrivacyPolicyLink:
            case R.id.txtSuccessPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openLink(hostActivity, privacyPolicyLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openLink(hostActivity, monthlyFormatText);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only the tablet layout is resized on rotation. Phones keep the layout they already have.
        if (AppUtils2.isTabletLayout(hostActivity)) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (cardView != null) {
                    CardLayoutParams params = (CardLayoutParams) cardView.getLayoutParams();
                    // The card fills 90% of the width and 30% of the height in landscape. Portrait
                    // goes back to the regular sheet layout.
                    params.widthPercent = 0.9f;
                    params.heightPercent = 0.3f;
                    cardView.setLayoutParams(params);
                }

                // The scroll adjustment runs only while billing is disabled and the scroll view
                // exists.
                if (!AppPreferences.getInstance().isBillingEnabled() && scrollView != null) {
                    // The scroll resets to the top at once, and the follow-up action is posted so
                    // it runs after the view has laid out at its new size.
                    scrollView.scrollTo(0, 0);
                    scrollView.post(new FragmentAction(this, 3));
                }
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                applySheetLayout();

                if (!AppPreferences.getInstance().isBillingEnabled() && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                    scrollView.post(new FragmentAction(this, 4));
                }
            }
        }
    }
}
