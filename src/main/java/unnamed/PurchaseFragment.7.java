/*
 * A bottom-sheet paywall that loads a paywall configuration when attached, lets the user pick a
 * subscription length or a lifetime purchase, and routes the matching SKU to the purchase and
 * restore calls. onAttach picks the configuration source from a fragment argument, parses it, and
 * falls back to defaults when it is missing, rejected by ProManager, or fails to parse. onClick
 * shares activeSku, planLevel and isClickEnabled across its plan cases. Each purchase-related
 * click turns isClickEnabled off and schedules pendingRunnable on handler after a delay.
 * Orientation changes on tablets move the bottom card through its constraint biases.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.planner.journal.R;
import java.util.ArrayList;

public class PurchaseFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener,
        LifecycleListener {

    public BitmapPool helper;
    public Activity hostActivity;
    public ImageView closeButton, iconView;
    public TextView lifetimeDescView, dividerView, badgeText2, messageView;
    public LinearLayout freeTrialSubtitle;
    public CardView cardBottom;
    public Handler handler;
    public RefreshRunnable2 pendingRunnable;

    /**
     * Plan identifiers stored in planLevel; since planLevel starts at 0, the lifetime plan is the
     * selected level until a plan card is tapped.
     */
    private static final int ID_LIFETIME = 0;
    private static final int ID_ONE_MONTH = 1;
    private static final int ID_SIX_MONTHS = 2;
    private static final int ID_TWELVE_MONTHS = 3;
    private static final int ID_WEEKLY = 5;

    public int planLevel = 0;

    /**
     * Empty strings rather than null, so these values can be compared or shown before any
     * configuration is applied.
     */
    public String activeAdFreeId = "", freeBadgeText = "", activeSixMonthlyId = "";
    public final ArrayList listSubsList = new ArrayList<>();
    public final ArrayList listFeatures = new ArrayList<>();

    /**
     * activeSku is switched between subscriptionSku and expectedSku by the click handlers and is
     * what hasSameSku and the purchase calls are made against.
     */
    public String activeSku = "", expectedSku = "", subscriptionSku = "", lastSelectedPlan = "";
    public boolean isMonthlyShown = true;

    public String weeklyAmount = "", trailLabel = "", priceInlineWeek = "",
            priceInlineYear = "", activeSubsPlanId = "", activeTwelveMonthlyAmount = "";

    public String analyticsEvent = "", paymentProviderId = "", faqLink2 = "", supportLink2 = "";
    public String analyticsLabel = "";

    public boolean isClickEnabled = true; // Guards against handling repeated clicks
    public int delayMillis = 0;
    /**
     * Starts as a default-constructed config, so it is still usable if onAttach skips loading
     * because the host is not alive or the fragment is not added.
     */
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();

    public boolean isOfferShown = false;

    /**
     * Set from the "is_come_from_marketplace" argument in onAttach; when true, the marketplace
     * config and the banner and dialog flags are used instead of the saved config and the premium
     * and tutorial flags.
     */
    public boolean isCancelled = false;


    @Override
    public final void onAttach(Context context) {
        // The context is cast to Activity without a check, so this fragment must be attached to an
        // Activity host.
        hostActivity = (Activity) context;
        helper = new BitmapPool(context, 10);
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {

                BaseBundle readArgs = getArguments();
                if (readArgs != null) {
                    isCancelled = readArgs.getBoolean("is_come_from_marketplace", false);
                }

                // A null or empty result from either source falls through to applyDefaultConfig
                // below.
                String json = isCancelled ? MarketplaceManager.getInstance().getMarketplacePaywallConfig() : BillingManager.loadSavedConfig();
                if (json == null || json.isEmpty()) {
                    applyDefaultConfig();
                } else {
                    paywallConfig = (FestivalPaywallResponse) JsonUtils.getInstance().fromJson(json, new AsyncResult<>(FestivalPaywallResponse.class));
                    // The parsed config is kept only if ProManager accepts it; otherwise defaults
                    // are applied even though parsing succeeded.
                    boolean preset = ProManager.getInstance().isPlanActive(paywallConfig);
                    if (preset) {
                        if (isCancelled) {
                            // loadPlanColors2 is skipped while either of the two global flags for
                            // this path is set; loadPlanColors below still runs in every branch
                            // that reaches it.
                            if (!ContextUtils.isBannerShown && !ContextUtils.isDialogShowing) {
                                loadPlanColors2();
                            }
                        } else {
                            if (!ContextUtils.isPremiumChecked && !ContextUtils.isTutorialShown) {
                                loadPlanColors2();
                            }
                        }
                    } else {
                        applyDefaultConfig();
                    }
                }
                loadPlanColors();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            applyDefaultConfig();
        }
        // super.onAttach runs only after the configuration is settled, and the ad and colour
        // singletons are initialised on every attach, whether or not the config step ran.
        super.onAttach(context);
        AdConfigManager.getInstance().init();
        ColorStepAction.getInstance().load();
    }

    @Override
    public final void onClick(View v) {
        // Runs on every click, including link and close clicks, before the view id is checked.
        cancelScheduledTask();

        switch (v.getId()) {
            case R.id.layParentOneMonth: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;

                    // Restyling runs only when the tapped plan differs from the current one;
                    // tapping the selected plan again leaves delayMillis at its previous value, so
                    // the post below reuses the last delay.
                    if (planLevel != ID_ONE_MONTH) {
                        planLevel = ID_ONE_MONTH;
                        applyBorderStyle();
                        refreshPlanDetails();
                        // When a restore check is needed the runnable is posted 1000 ms later,
                        // giving checkSubscriptionState time to start first; otherwise it is
                        // posted at once.
                        if (needsRestore()) {
                            delayMillis = 1000;
                            checkSubscriptionState();
                        } else {
                            delayMillis = 0;
                        }
                    }
                }
                // The post happens even when isClickEnabled was already false, so a repeated tap
                // schedules pendingRunnable again with the current delay.
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, delayMillis);
                }
            }
            break;

            case R.id.layParentSixMonths: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;

                    if (planLevel != ID_SIX_MONTHS) {
                        planLevel = ID_SIX_MONTHS;
                        applyBorderStyle();
                        refreshPlanDetails();

                        if (needsRestore()) {
                            delayMillis = 1000;
                            checkSubscriptionState();
                        } else {
                            delayMillis = 0;
                        }
                    }
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, delayMillis);
                }
            }
            break;

            case R.id.layParentTwelveMonths: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;

                    if (planLevel != ID_TWELVE_MONTHS) {
                        planLevel = ID_TWELVE_MONTHS;
                        applyBorderStyle();
                        refreshPlanDetails();

                        if (needsRestore()) {
                            delayMillis = 1000;
                            checkSubscriptionState();
                        } else {
                            delayMillis = 0;
                        }
                    }
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, delayMillis);
                }
            }
            break;

            case R.id.layParentWeek: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;

                    if (planLevel != ID_WEEKLY) {
                        planLevel = ID_WEEKLY;
                        applyBorderStyle();
                        refreshPlanDetails();

                        if (needsRestore()) {
                            delayMillis = 1000;
                            checkSubscriptionState();
                        } else {
                            delayMillis = 0;
                        }
                    }
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, delayMillis);
                }
            }
            break;

            // The lifetime card shows fixed English text and hides the trial subtitle and divider
            // before any SKU check, so this text changes even when no purchase follows.
            case R.id.containerOneTimePurchase: {
                if (isClickEnabled) {
                    isClickEnabled = false;

                    if (freeTrialSubtitle != null)
                        freeTrialSubtitle.setVisibility(View.GONE);
                    if (dividerView != null)
                        dividerView.setVisibility(View.INVISIBLE);
                    if (badgeText2 != null) badgeText2.setText("Pay once, use forever");
                    if (lifetimeDescView != null) {
                        lifetimeDescView.setText("Get lifetime access to all PRO features");
                        lifetimeDescView.setVisibility(View.VISIBLE);
                    }
                    // The selection and purchase run only when hasSameSku is false for the current
                    // activeSku; activeSku is then set to expectedSku and hasSameSku is checked
                    // again before purchaseLifetime is called.
                    if (!hasSameSku()) {
                        activeSku = expectedSku;

                        planLevel = ID_LIFETIME;

                        resetPlanViews2();
                        applyBorderStyle();
                        applyCardStyle();
                        logPurchaseClick();
                        if (hasSameSku()) {
                            isOfferShown = true;
                            purchaseLifetime();
                        }
                    }

                }
                // Lifetime and direct-purchase cases post pendingRunnable after a fixed 800 ms
                // instead of delayMillis.
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, 800);
                }

            }
            break;

            case R.id.laySubsPurchase: {

                // Unlike the plan cards, this button always calls checkSubscriptionState and does
                // not touch planLevel or the card styles.
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = subscriptionSku;
                    checkSubscriptionState();
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, 800);
                }
            }
            break;

            case R.id.layInAppPurchase: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = expectedSku;
                    logPurchaseClick();
                    if (hasSameSku()) purchaseLifetime();
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, 800);
                }

            }
            break;
            // Same flow as the lifetime card but without the hasSameSku pre-check and the text
            // changes, so it always selects the lifetime level and restyles the cards.
            case R.id.containerOfferPurchase: {
                if (isClickEnabled) {
                    isClickEnabled = false;
                    activeSku = expectedSku;

                    planLevel = ID_LIFETIME;

                    resetPlanViews2();
                    applyBorderStyle();
                    applyCardStyle();
                    logPurchaseClick();

                    if (hasSameSku()) {
                        isOfferShown = true;
                        purchaseLifetime();
                    }
                }
                if (handler != null) {
                    if (pendingRunnable != null)
                        handler.postDelayed(pendingRunnable, 800);
                }
            }
            break;

            case R.id.layBtnConsume: {
                String consume = ApiConstants.BASE_URL;
            }
            break;
            // The success-screen and main-screen links share one case each; a failure from
            // openLink, such as no app able to open the link, is shown as the err_no_app_found
            // toast.
            case R.id.txtSuccessPrivacyPolicyLink:
            case R.id.txtViewPrivacyPolicyLink: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        // analyticsLabel is the value passed as the privacy policy link, and
                        // paymentProviderId as the terms link below.
                        openLink(hostActivity, analyticsLabel);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.txtSuccessTermsOfUseLink:
            case R.id.txtViewTermsOfUseLink: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openLink(hostActivity, paymentProviderId);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            }

            case R.id.SuccessFaq:
            case R.id.faq: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openLink(hostActivity, faqLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            }

            case R.id.SuccessSupport:
            case R.id.support: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openLink(hostActivity, supportLink2);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            }
            // Closing goes through dismissAndProceed only while the host is alive and the fragment
            // is added; otherwise the click does nothing.
            case R.id.btnClose: {
                if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                    dismissAndProceed();

                }

            }
            break;

            case R.id.txtViewRestorePurchase: {
                // Restore is requested without the alive and added checks and without touching
                // isClickEnabled, so repeated taps each send a restore request.
                BillingManager.getInstance().restorePurchases(true, SyncTrigger.RESTORE);
            }
            break;
        }

    }

    // Repositions the bottom card on tablets when the orientation changes
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ContextUtils.isTabletLayout(hostActivity)) {
            if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                if (cardBottom != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardBottom.getLayoutParams();
                    // Constraint biases place the card within its free space: 0.9 vertical puts it
                    // near the bottom, and 0.30 horizontal shifts it left of centre in the wider
                    // landscape layout.
                    params.verticalBias = 0.9f;
                    params.horizontalBias = 0.30f;
                    cardBottom.setLayoutParams(params);
                }
            } else if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                if (cardBottom != null) {
                    ViewGroup.LayoutParams params = cardBottom.getLayoutParams();
                    ConstraintLayout.LayoutParams layParams = (ConstraintLayout.LayoutParams) params;
                    // In portrait the card sits higher at 0.8 and nearer the centre at 0.55; any
                    // other orientation value leaves the previous biases in place.
                    layParams.verticalBias = 0.8f;
                    layParams.horizontalBias = 0.55f;
                    cardBottom.setLayoutParams(layParams);
                }
            }
        }
    }
}
