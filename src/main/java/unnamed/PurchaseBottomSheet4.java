package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet paywall that lists one-time and subscription plans, styles them from paywallConfig,
 * and switches between the purchase views and the owned-plan views.
 */
public class PurchaseBottomSheet4 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    /**
     * Static, so every instance of the sheet shares one plan code; updateSelectedPlan copies it
     * into selectedPlanIndex2.
     */
    public static int currentPlanCode;
    public TextView titleText;
    public LottieAnimationView SubAnimationView;
    public TextView TwelveMonthFullPriceText;
    public TextView SubsPurchaseButton;
    public RelativeLayout SubsPurchaseLayout;
    public TextView RestorePurchaseText;
    public RelativeLayout InAppPurchaseLayout;
    public RelativeLayout ConsumeButtonLayout;
    public View dividerView;
    public TextView NoCommitTagLineText;
    public LinearLayout planListLayout;
    public ImageView iconImage;
    public LinearLayout SubsDetailsContainer;
    public LinearLayout SubPurchaseContainer;
    public LinearLayout FeatureLayout;
    public TextView PerMonthPriceTwelveMonthText;
    public Activity hostActivity;
    public MaterialCardView cardView;
    public TextView OneMonthPriceText;
    public TextView OneMonthFullPriceText;
    public UpdateUserPreferencesInfo appSettings;
    public ImageView closeImage;
    public TextView MonthlyPriceDetailsText;
    public TextView TwelveMonthPriceDetailsText;
    public TextView LifeTimeOfferLabelText;
    public TextView TwelveMonthOfferLabelText;
    public LinearLayout OneTimeSuccessLayout;
    public LinearLayout LinkClickContainer;
    public LinearLayout PurchaseLayout;
    public TextView OneMonthOfferLabelText;
    public RelativeLayout OneTimePurchaseContainer;
    public LinearLayout OfferPurchaseContainer;
    /**
     * Plan index used across the sheet: 1 monthly, 2 six-monthly, 3 twelve-monthly, 5 weekly;
     * handlePurchaseResult sets only these four values.
     */
    public int selectedPlanIndex2 = 0;
    public String appName = "PlanWiz";
    /**
     * Product ids start empty; handlePurchaseResult returns before comparing when the active id is
     * empty, so an empty field is never matched against it.
     */
    public String activeAdFreeId = "";
    public String lifetimeIdB = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String freeTrialTwelveMonthlyId = "";
    public String studentWeeklyId = "";
    public String studentMonthlyId = "";
    public String studentSixMonthlyId = "";
    public String studentTwelveMonthlyId = "";
    public String offersMonthlyId = "";
    public String offersSixMonthlyId = "";
    public String offersTwelveMonthlyId = "";
    public String promoMonthlyId = "";
    public String promoSixMonthlyId = "";
    public String promoTwelveMonthlyId = "";
    public String extraMonthlyId = "";
    public String extraSixMonthlyId = "";
    public String extraTwelveMonthlyId = "";
    public final ArrayList monthlyIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList sixMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList twelveMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList weeklyIds = new ArrayList<>();
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public String currentPurchaseId = "";
    public String selectedWeeklyId = "";
    public String selectedMonthlyId = "";
    public String selectedSixMonthlyId = "";
    public String selectedTwelveMonthlyId = "";
    public String selectedPlanType = "";
    public String planDisplayType = "";
    public String inAppPlanType = "";
    public String subsPlanType = "";
    public String bothPlanType = "";
    public String monthOfferFormat = "";
    public String twelveMonthOfferFormat = "";
    public String lifetimePrice = "";
    public String oneMonthPrice = "";
    public String twelveMonthPrice = "";
    public String sixMonthPrice = "";
    public String studentOneMonthPrice = "";
    public String studentSixMonthPrice = "";
    public String studentTwelveMonthPrice = "";
    public String studentLifetimePrice = "";
    public String offerPrice = "";
    public String studentOfferPrice = "";
    public String oneMonthWeeklyPrice = "";
    public String twelveMonthWeeklyPrice = "";
    public String twelveMonthSixMonthPrice = "";
    public String twelveMonthMonthlyPrice = "";
    public String studentOneMonthWeeklyPrice = "";
    public String studentTwelveMonthWeeklyPrice = "";
    public String studentTwelveMonthSixMonthPrice = "";
    public String studentTwelveMonthMonthlyPrice = "";
    public String priceSuffix = "";
    public String weekSuffix = "";
    public String monthSuffix = "";
    public String sixMonthSuffix = "";
    public String defaultMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String monthPriceTag = "";
    public String periodFormat = "";
    public String continueLabel = "";
    public String defaultButtonTitle = "";
    public String buttonLabel = "";
    public String displayedPurchaseId = "";
    public boolean showPurchaseButton = false;
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String fillColor = "";
    public boolean noActivePurchase = false;
    public String perMonthText = "";
    public String cachedTitle = "";

    /**
     * Builds a background from drawable resource i, with a stroke of f dp in colour str and a fill
     * from fillColor rather than from a parameter. Does nothing unless the host activity is alive
     * and the fragment is attached.
     */
    public final void applyStrokeBackground(View view, float f, String str, int i) {
        try {
            if (AppUtils2.isActivityAlive(this.hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorUtils.getDrawable(this.hostActivity, i);
                if (gradientDrawable != null) {
                    // A null or empty colour keeps the drawable's own stroke, so the resource's
                    // look stays as it is.
                    if (str != null && !str.isEmpty()) {
                        Activity activity = this.hostActivity;
                        gradientDrawable.setStroke((int) DimensionUtils2.dpToPx(activity, f), AppUtils2.parseColor(str));
                    }
                    String str2 = this.fillColor;
                    if (str2 != null && !str2.isEmpty()) {
                        gradientDrawable.setColor(AppUtils2.parseColor(this.fillColor));
                    }
                }
                // Runs even when the drawable is null, which clears the view's background.
                view.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Lays out the sheet for the current planDisplayType: one-time only, subscriptions only, or
     * both. str is a call trail; each branch appends its own step names before passing it on to
     * the price setters.
     */
    public final void displayPurchaseUI(String str) {
        // The plan types are compared with equals, so a type string that matches none of the three
        // leaves every view as it was.
        if (this.planDisplayType.equals(this.inAppPlanType)) {
            String prefix = str.concat("displayPurchaseSelectionUI() \n> ");
            showPrimaryViews();
            hideSubsViews();
            RelativeLayout relativeLayout = this.SubsPurchaseLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = this.SubsDetailsContainer;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            RelativeLayout relativeLayout2 = this.OneTimePurchaseContainer;
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout2 = this.OfferPurchaseContainer;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
            // The one-time layout is shown and the consume button hidden before the prices are
            // filled in.
            showResultLayout();
            updateButtonState();
            updatePrices(prefix + "lunchInAppPurchaseUI() \n> ");
            applyCardStyle();
            showHeaderBanner();
        } else if (this.planDisplayType.equals(this.subsPlanType)) {
            String prefix = str.concat("displayPurchaseSelectionUI() \n> ");
            showPrimaryViews();
            hideInAppViews();
            hideBadges();
            updateButtonState();
            LinearLayout linearLayout3 = this.SubsDetailsContainer;
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout4 = this.SubsDetailsContainer;
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout5 = this.SubPurchaseContainer;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(View.VISIBLE);
            }
            // In the subscription-only branch, the subscription purchase layout is shown before
            // updateVisibility and the price details run.
            showContentLayout();
            updateVisibility();
            setPriceDetails(prefix + "lunchSubsPurchaseUI() \n> ");
            refreshSubsSelection();
        } else if (this.planDisplayType.equals(this.bothPlanType)) {
            String prefix = str.concat("displayPurchaseSelectionUI() \n> ");
            showPrimaryViews();
            RelativeLayout relativeLayout3 = this.OneTimePurchaseContainer;
            if (relativeLayout3 != null) {
                relativeLayout3.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout6 = this.OfferPurchaseContainer;
            if (linearLayout6 != null) {
                linearLayout6.setVisibility(View.VISIBLE);
            }
            updateButtonState();
            updatePrices(prefix + "lunchBothPurchaseUI() \n> ");
            applyCardStyle();
            // In the combined view the header banner appears only for plan code 4 or a lifetime
            // plan, and never while a subscription is selected.
            if ((currentPlanCode == 4 || isLifetimePlan()) && !this.selectedPlanType.equals(this.subsPlanType)) {
                showHeaderBanner();
            }
            LinearLayout linearLayout7 = this.SubsDetailsContainer;
            if (linearLayout7 != null) {
                linearLayout7.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout8 = this.SubsDetailsContainer;
            if (linearLayout8 != null) {
                linearLayout8.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout9 = this.SubPurchaseContainer;
            if (linearLayout9 != null) {
                linearLayout9.setVisibility(View.VISIBLE);
            }
            updateVisibility();
            setPriceDetails(prefix + "lunchBothPurchaseUI() \n> ");
            refreshSubsSelection();
            // A lifetime plan wins over the subscription layout: the result layout is shown and
            // the subscription purchase layout hidden, even though both were set up above.
            if (isLifetimePlan()) {
                showResultLayout();
                RelativeLayout relativeLayout4 = this.SubsPurchaseLayout;
                if (relativeLayout4 != null) {
                    relativeLayout4.setVisibility(View.GONE);
                }
            } else if (this.selectedPlanType.equals(this.subsPlanType)) {
                showContentLayout();
                hideBadges();
            }
        }
    }

    /**
     * Same as applyStrokeBackground, but with a fixed border drawable, a 1.5 dp stroke, and the
     * fill colour taken from str2.
     */
    public final void setBorderBackground(View view, String str, String str2) {
        try {
            if (AppUtils2.isActivityAlive(this.hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorUtils.getDrawable(this.hostActivity, R.drawable.border_rect_brown_festival_paywall);
                if (gradientDrawable != null) {
                    if (str != null && !str.isEmpty()) {
                        Activity activity = this.hostActivity;
                        gradientDrawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.5f), AppUtils2.parseColor(str));
                    }
                    if (str2 != null && !str2.isEmpty()) {
                        gradientDrawable.setColor(AppUtils2.parseColor(str2));
                    }
                }
                view.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Puts the sheet in the one-time purchase state: the in-app layout is shown and the consume
     * button is hidden.
     */
    public final void showResultLayout() {
        View view = InAppPurchaseLayout;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = ConsumeButtonLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * Fills paywallConfig with the built-in default paywall colours. Does nothing when the config
     * is null.
     */
    public final void setPaywallDefaults() {
        FestivalPaywallResponse festivalPaywallResponse = this.paywallConfig;
        if (festivalPaywallResponse != null) {
            // Passes 2 to the two-plans setting; this method gives that value no further meaning.
            festivalPaywallResponse.setIsShowOnlyTwoPlans(2);
            this.paywallConfig.setFreeFestivalImage("");
            this.paywallConfig.setProFestivalImage("");
            this.paywallConfig.setPlanDefaultSelectionBorderColor("#D5DCE0");
            this.paywallConfig.setPlanSelectionBorderColor("#F47D5C");
            this.paywallConfig.setPlanSelectionBgColor("#FEF8F7");
            this.paywallConfig.setLifeTimePlanBgColor("#F8F8F8");
            this.paywallConfig.setLifeTimePlanOfferBgColor("#2AAB02");
            this.paywallConfig.setLifeTimePlanOfferTextColor("#FFFFFF");
            this.paywallConfig.setLimitedTimeOfferBgColor("#F24E78");
            this.paywallConfig.setLimitedTimeOfferTextColor("#FFFFFF");
            this.paywallConfig.setSubsPlanBgColor("#FFFFFF");
            this.paywallConfig.setSubsPlanOfferTextColor("#9F47FC");
            this.paywallConfig.setSubsPlanOfferBorderColor("#9F47FC");
            this.paywallConfig.setPlanBigTextColor("#2F333E");
            this.paywallConfig.setPlanSmallTextColor("#787878");
            this.paywallConfig.setActivePlanOfferBgColor("#60DE34");
            this.paywallConfig.setActivePlanOfferTextColor("#FFFFFF");
            this.paywallConfig.setActivePlanOfferBorderColor("#60DE34");
            this.paywallConfig.setActivePlanSelectionBorderColor("#60DE34");
            this.paywallConfig.setCloseIconColor("#9799A0");
            this.paywallConfig.setFestivalName("default_paywall");
            this.paywallConfig.setMostPopularBgColor("#FFFFFF");
            this.paywallConfig.setMostPopularTextColor("#F47D5C");
            this.paywallConfig.setMostPopularBorderColor("#FCD8CE");
            this.paywallConfig.setFreeTrialTextColor("#FFFFFF");
            this.paywallConfig.setFreeTrialBgColor("#F47D5C");
        }
    }

    /**
     * Billing callback. It resolves prices, queries one-time purchases for the same trigger, and
     * then updates the views on the UI thread.
     */
    @Override
    public final void onPurchaseListLoaded(List list, SyncTrigger purchaseType) {
        resolvePriceMicros();
        BillingManager.getInstance().queryInAppPurchases(false, purchaseType);
        // The UI update is posted only while the activity is alive and the fragment is added, so a
        // sheet that has been dismissed is not touched.
        if (AppUtils2.isActivityAlive(this.hostActivity) && isAdded()) {
            this.hostActivity.runOnUiThread(new ProductDetailsRunnable2(this, 1));
        }
    }

    public final void showContentLayout() {
        View view = SubsPurchaseLayout;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Syncs the selection with the static currentPlanCode when show is true. selectedPlanIndex2 is
     * set before the plan type, so it changes even when the type below does not.
     */
    public final void updateSelectedPlan(boolean show) {
        if (show) {
            this.selectedPlanIndex2 = currentPlanCode;
            if (this.planDisplayType.equals(this.inAppPlanType)) {
                this.selectedPlanType = this.inAppPlanType;
            } else if (this.planDisplayType.equals(this.subsPlanType)) {
                this.selectedPlanType = this.subsPlanType;
            } else {
                if (this.planDisplayType.equals(this.bothPlanType)) {
                    int i = currentPlanCode;
                    // Codes 1, 2, 3 and 5 are subscriptions, 4 is the one-time purchase
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 4) {
                                    this.selectedPlanType = this.inAppPlanType;
                                    return;
                                } else if (i != 5) {
                                    // Any code other than 1 to 5 leaves selectedPlanType as it
                                    // was.
                                    return;
                                }
                            }
                        }
                    }
                    this.selectedPlanType = this.subsPlanType;
                }
            }
        }
    }

    /**
     * Restores the purchase button to its default title and stops its animation. When the button
     * views are missing or showPurchaseButton is false, the whole card is hidden instead.
     */
    public final void resetActionButton() {
        TextView textView = SubsPurchaseButton;
        if (textView == null || SubsPurchaseLayout == null || !this.showPurchaseButton) {
            View view = this.cardView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else {
            textView.setText(this.defaultButtonTitle);
            // 17 is Gravity.CENTER.
            SubsPurchaseButton.setGravity(17);
        }
        LottieAnimationView lottieAnimationView = SubAnimationView;
        if (lottieAnimationView != null) {
            lottieAnimationView.pauseAnimation();
            SubAnimationView.clearAnimation();
        }
    }

    /**
     * Copies the purchase, device, locale and user fields into appSettings, creating it on first
     * use. Each field is skipped when it is null or empty or when its AppUtils skip flag is set,
     * so fields left over from an earlier call stay in place.
     */
    public final void fillPurchaseInfo(PurchaseDetails2 purchaseDetails2) {
        purchaseDetails2.getPurchaseID();
        if (this.appSettings == null) {
            this.appSettings = new UpdateUserPreferencesInfo();
        }
        this.appSettings.setAppId(2);
        // A user id of -1 means there is no stored user, so the user id is left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            this.appSettings.setUserId(AppPreferences.getInstance().getUserId());
        }
        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.skipCountry()) {
            this.appSettings.setCountry(DeviceInfo.getInstance().getCountry());
        }
        if (AppUtils.getLocale() != null && !AppUtils.skipLanguage()) {
            UpdateUserPreferencesInfo preferencesInfo = this.appSettings;
            DeviceInfo.getInstance().getClass();
            preferencesInfo.setLanguage(DeviceInfo.getLanguage());
        }
        if (purchaseDetails2.getPurchaseID() != null) {
            this.appSettings.setPurchasePlan(purchaseDetails2.getPurchaseID());
        }
        String purchaseDate = DateFormatter.formatDate(purchaseDetails2.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            this.appSettings.setPurchaseDate(purchaseDate);
        }
        this.appSettings.setTotalDesigns(AppPreferences.getInstance().getTotalDesigns());
        String str = DeviceInfo.getInstance().getDeviceType();
        if (!str.isEmpty()) {
            this.appSettings.setDeviceType(str);
        }
        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.skipAppVersion()) {
            this.appSettings.setAppVersion(DeviceInfo.getInstance().getAppVersion());
        }
        if (!AppUtils.skipDeviceUuid()) {
            this.appSettings.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    /**
     * Puts back the normal button label in white and calls h() on the button animation.
     */
    public final void resetButtonText() {
        TextView textView = SubsPurchaseButton;
        if (textView != null) {
            textView.setTextColor(ColorUtils.getColor(this.hostActivity, R.color.white));
            SubsPurchaseButton.setText(this.buttonLabel);
        }
        LottieAnimationView lottieAnimationView = SubAnimationView;
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Fills the one-month card. The student price is used only when no discount is shown and the
     * student flag is set; otherwise the regular price is used.
     */
    public final void updatePriceTexts() {
        try {
            if (OneMonthPriceText != null && OneMonthOfferLabelText != null && OneMonthFullPriceText != null && MonthlyPriceDetailsText != null) {
                if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                    OneMonthFullPriceText.setText(this.studentOneMonthPrice);
                    MonthlyPriceDetailsText.setText(String.format(this.monthPriceTag, this.studentOneMonthPrice));
                } else {
                    OneMonthFullPriceText.setText(this.oneMonthPrice);
                    MonthlyPriceDetailsText.setText(String.format(this.monthPriceTag, this.oneMonthPrice));
                }
                // The per-week price line and the offer label show only while the weekly tier is
                // displayed; for any other plan both are hidden.
                if (this.displayedPurchaseId.equals(getTierLabel(5))) {
                    OneMonthPriceText.setVisibility(View.VISIBLE);
                    OneMonthOfferLabelText.setVisibility(View.VISIBLE);
                    OneMonthOfferLabelText.setText(String.format(this.monthOfferFormat, this.defaultMonthOffer));
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        OneMonthPriceText.setText(this.studentOneMonthWeeklyPrice + this.weekSuffix);
                        return;
                    }
                    OneMonthPriceText.setText(this.oneMonthWeeklyPrice + this.weekSuffix);
                    return;
                }
                OneMonthPriceText.setVisibility(View.GONE);
                OneMonthOfferLabelText.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The twelve-month plan (index 3) with a discount gets the free-trial label; every other case
     * gets continueLabel. The text is always white.
     */
    public final void updateButtonText() {
        if (SubsPurchaseButton != null) {
            if (this.selectedPlanIndex2 == 3 && shouldShowDiscount()) {
                TextView textView = SubsPurchaseButton;
                if (textView != null) {
                    textView.setTextColor(ColorUtils.getColor(this.hostActivity, R.color.white));
                    // A blank configured label falls back to the bundled try_it_free string, and
                    // surrounding spaces are trimmed.
                    SubsPurchaseButton.setText(AppConstants.tryFreeButtonText.trim().isEmpty() ? getString(R.string.try_it_free) : AppConstants.tryFreeButtonText.trim());
                    return;
                }
                return;
            }
            TextView textView2 = SubsPurchaseButton;
            if (textView2 != null) {
                textView2.setTextColor(ColorUtils.getColor(this.hostActivity, R.color.white));
                SubsPurchaseButton.setText(this.continueLabel);
            }
        }
    }

    // Maps the active purchase id to its plan type and selected plan
    public final void handlePurchaseResult() {
        loadFestivalImage();
        String activePurchaseId = getActivePurchaseId();
        // An empty id means nothing is owned; noActivePurchase is set to true and the views are
        // not touched.
        if (!activePurchaseId.isEmpty()) {
            this.noActivePurchase = false;
            // An owned one-time product hides the purchase UI and the close button and shows only
            // the consume layout.
            if (this.activeAdFreeId.equals(activePurchaseId)) {
                this.currentPurchaseId = this.activeAdFreeId;
                this.selectedPlanType = this.inAppPlanType;
                hideAllViews();
                hideLayouts();
                hideSubsViews();
                try {
                    PaywallSettings settings = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPaywallSettingsJson(), PaywallSettings.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                String url = AppConstants.baseUrl;
                View view = this.cardView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ImageView imageView = this.closeImage;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                View consumeLayout = this.ConsumeButtonLayout;
                if (consumeLayout != null) {
                    consumeLayout.setVisibility(View.VISIBLE);
                }
            } else if (this.lifetimeIdB.equals(activePurchaseId)) {
                this.selectedPlanType = this.inAppPlanType;
                this.currentPurchaseId = this.lifetimeIdB;
                hideAllViews();
                hideLayouts();
                hideSubsViews();
                try {
                    PaywallSettings settings = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPaywallSettingsJson(), PaywallSettings.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                String url2 = AppConstants.baseUrl;
                View view2 = this.cardView;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                ImageView imageView2 = this.closeImage;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                View consumeLayout2 = this.ConsumeButtonLayout;
                if (consumeLayout2 != null) {
                    consumeLayout2.setVisibility(View.VISIBLE);
                }
            } else if (this.activeWeeklyId.equals(activePurchaseId)) {
                // Weekly plans also show the premium views; the other periods only refresh the
                // selection.
                this.selectedPlanType = this.subsPlanType;
                this.selectedWeeklyId = this.activeWeeklyId;
                this.selectedPlanIndex2 = 5;
                showPremiumViews();
                refreshSubsSelection();
            } else if (this.studentWeeklyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedWeeklyId = this.studentWeeklyId;
                this.selectedPlanIndex2 = 5;
                showPremiumViews();
                refreshSubsSelection();
            } else if (this.activeMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.activeMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.studentMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.studentMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.activeSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.activeSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.studentSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.studentSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.activeTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.activeTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.freeTrialTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.freeTrialTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.studentTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.studentTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.offersMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.offersMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.promoMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.promoMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.offersSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.offersSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.promoSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.promoSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.offersTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.offersTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.promoTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.promoTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.extraMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.extraMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.extraSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.extraSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.extraTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.extraTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (isWeeklyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedWeeklyId = activePurchaseId;
                this.selectedPlanIndex2 = 5;
                refreshSubsSelection();
                showPremiumViews();
            } else if (isMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (isSixMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (isTwelveMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (isInactiveWeeklyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedWeeklyId = activePurchaseId;
                this.selectedPlanIndex2 = 5;
                refreshSubsSelection();
                showPremiumViews();
            } else if (isInactiveMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (isInactiveSixMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (isInactiveTwelveMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            }
        } else {
            this.noActivePurchase = true;
        }
    }

    /**
     * Switches the sheet to the owned state. Despite its name, it shows the one-time success
     * layout and sets a white background (-1 is ARGB 0xFFFFFFFF), then hides the plan list,
     * offers, links, restore text and divider.
     */
    public final void hideAllViews() {
        View successLayout = this.OneTimeSuccessLayout;
        if (successLayout != null) {
            successLayout.setVisibility(View.VISIBLE);
        }
        View purchaseLayout = this.PurchaseLayout;
        if (purchaseLayout != null) {
            purchaseLayout.setBackgroundColor(-1);
        }
        View offerContainer = this.OfferPurchaseContainer;
        if (offerContainer != null) {
            offerContainer.setVisibility(View.GONE);
        }
        View linkContainer = this.LinkClickContainer;
        if (linkContainer != null) {
            linkContainer.setVisibility(View.GONE);
        }
        View view = planListLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = RestorePurchaseText;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = dividerView;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
        View view4 = NoCommitTagLineText;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the twelve-month card. It uses the student price only when no discount is shown and
     * the student flag is set. The bracketed per-period line depends on which plan is displayed:
     * weekly, monthly or six-monthly.
     */
    public final void updateDiscountTexts() {
        try {
            if (PerMonthPriceTwelveMonthText != null && TwelveMonthFullPriceText != null && TwelveMonthPriceDetailsText != null && TwelveMonthOfferLabelText != null) {
                if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                    TwelveMonthFullPriceText.setText(this.studentTwelveMonthPrice);
                    this.titleText.setText(this.studentTwelveMonthPrice);
                    TwelveMonthPriceDetailsText.setText(String.format(this.periodFormat, this.studentTwelveMonthPrice));
                } else {
                    TwelveMonthFullPriceText.setText(this.twelveMonthPrice);
                    this.titleText.setText(this.twelveMonthPrice);
                    TwelveMonthPriceDetailsText.setText(String.format(this.periodFormat, this.twelveMonthPrice));
                }
                this.cachedTitle = this.twelveMonthPrice;
                // The weekly tier is checked first, so it wins if displayedPurchaseId also equals
                // a selected monthly or six-monthly id.
                if (this.displayedPurchaseId.equals(getTierLabel(5))) {
                    PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                    TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        PerMonthPriceTwelveMonthText.setText("(" + this.studentTwelveMonthWeeklyPrice + this.weekSuffix + ")");
                    } else {
                        PerMonthPriceTwelveMonthText.setText("(" + this.twelveMonthWeeklyPrice + this.weekSuffix + ")");
                    }
                    TwelveMonthOfferLabelText.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                    this.perMonthText = "(" + this.twelveMonthWeeklyPrice + this.weekSuffix + ")";
                } else if (this.displayedPurchaseId.equals(this.selectedMonthlyId)) {
                    PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                    TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        PerMonthPriceTwelveMonthText.setText("(" + this.studentTwelveMonthMonthlyPrice + this.monthSuffix + ")");
                    } else {
                        PerMonthPriceTwelveMonthText.setText("(" + this.twelveMonthMonthlyPrice + this.monthSuffix + ")");
                    }
                    TwelveMonthOfferLabelText.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                    this.perMonthText = "(" + this.twelveMonthMonthlyPrice + this.monthSuffix + ")";
                } else if (this.displayedPurchaseId.equals(this.selectedSixMonthlyId)) {
                    PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                    TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        PerMonthPriceTwelveMonthText.setText("(" + this.studentTwelveMonthSixMonthPrice + this.sixMonthSuffix + ")");
                    } else {
                        PerMonthPriceTwelveMonthText.setText("(" + this.twelveMonthSixMonthPrice + this.sixMonthSuffix + ")");
                    }
                    TwelveMonthOfferLabelText.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                    this.perMonthText = "(" + this.twelveMonthSixMonthPrice + this.sixMonthSuffix + ")";
                } else {
                    // When the displayed id matches none of the three, the per-period line and the
                    // offer label are hidden and perMonthText keeps its earlier value.
                    PerMonthPriceTwelveMonthText.setVisibility(View.GONE);
                    TwelveMonthOfferLabelText.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
