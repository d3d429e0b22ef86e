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
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONObject;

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
    public final void loadPages(List list, SyncTrigger purchaseType) {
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
        this.appSettings.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());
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


    public TextView UserName1Text;
    public TextView UserName2Text;
    public TextView UserName3Text;
    public TextView Country1Text;
    public TextView Country2Text;
    public TextView Country3Text;
    public TextView UserFeedback1Text;
    public TextView UserFeedback2Text;
    public TextView UserFeedback3Text;
    public TextView UserFeedbackTitle1Text;
    public TextView UserFeedbackTitle2Text;
    public TextView UserFeedbackTitle3Text;
    public TextView UserFeedbackDate1Text;
    public TextView UserFeedbackDate2Text;
    public TextView TwelveMonthOriginalTrialPriceText;
    public TextView UserFeedbackDate3Text;
    public TextView WeeklyPriceDetailsText;
    public TextView PriceNoteText;
    public RelativeLayout WeekLayout;
    public TextView TrialInfoText;
    public LinearLayout ViewAllPurchaseLayout;
    public LinearLayout WhiteShimmerBackground;
    public ShapeableImageView CloseButton;
    public FragmentActivity hostFragmentActivity;
    public JournalDataAccess analyticsHelper;
    public TextView helpText;
    public TextView OneTimeHeaderText;
    public boolean shouldProceedAfterPurchase;
    public ImageView UserProfile1Image;
    public ImageView UserProfile2Image;
    public TextView SixMonthOfferLabelText;
    public ImageView UserProfile3Image;
    public String selectedSubsSku = "";
    public String countryCode = "";
    public String lifetimeDiscountPrice = "";
    public String bannerImageUrl = "";
    public String activeMonthlyAmount = "";
    public String lifeTimeDiscountAmount = "";
    public String analyticsParamValue = "";
    public final ArrayList freeTrialPlans = new ArrayList<>();
    public final ArrayList choices = new ArrayList<>();
    public final ArrayList featureList = new ArrayList<>();
    public final ArrayList bonusList = new ArrayList<>();
    public final ArrayList extrasList = new ArrayList<>();
    public String monthlyIdE = "";
    public String restoredSku = "";
    public String activeProductId = "";
    public String activeOfferId = "";
    public String defaultPurchaseId = "";
    public String currentPlanId = "";
    public String cachedSubtitle = "";
    public String sourceProductType = "";
    public boolean purchaseInProgress = false;
    public String cachedPriceC = "";
    public String lastPurchaseToken = "";
    public String monthPerSixMonthPrice = "";
    public String studentWeeklyPerMonthPrice = "";
    public String discountedMonthlyPrefix = "";
    public String cachedPriceD = "";
    public String discountedSixMonthPrefix = "";
    public String lifetimeSavings = "";
    public String cachedPriceF = "";
    public String currentSku = "";
    public String activeProductId2 = "";
    public String fallbackMessage = "";
    public String introPriceText = "";
    public String lastProductDetailsJson = "";
    public String lastErrorMessage = "";
    public String sourceScreen = "";
    public String entryPoint = "";
    public String analyticsSource2 = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean analyticsPending = false;
    public String sourceName = "";
    public boolean hasError = false;
    public boolean hasPremiumSubs = false;

    /**
     * Returns "" when billing is disabled. With the purchase flow enabled and a verified state,
     * the result is the verified purchase id or activeAdFreeId; otherwise it is the first
     * non-empty entry of the stored purchase history.
     */
    public final String getActivePurchaseId() {
        String plan = "";
        if (AppPreferences.getInstance().isBillingSupported()) {
            PurchaseHistory purchaseHistory = null;
            // A verified state of -1 skips the verified-details lookup and reads the stored
            // history directly in the else branch.
            if (AppConstants.isPurchaseFlowEnabled && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String inAppPurchaseId;
                String subsPurchaseId;
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    SubscriptionInfo verifiedSubscription;
                    // Bad or unparsable verified JSON is treated the same as no verified details:
                    // both ids become "" and the check below is skipped.
                    try {
                        verifiedSubscription = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        th.getMessage();
                        verifiedSubscription = null;
                    }
                    if (verifiedSubscription != null && verifiedSubscription.getPurchaseId() != null) {
                        verifiedSubscription.getPurchaseId();
                        inAppPurchaseId = verifiedSubscription.getPurchaseId();
                        subsPurchaseId = verifiedSubscription.getOriginalTransactionId();
                    } else {
                        subsPurchaseId = "";
                        inAppPurchaseId = "";
                    }
                } else {
                    subsPurchaseId = "";
                    inAppPurchaseId = "";
                }
                // Stays "" unless the stored history parses and holds at least one non-empty
                // entry; then it takes the history's order id, not the entry itself.
                String subscriptionSKU = "";
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                    try {
                        purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                        Iterator it = ProductListUtils.iterateItems(purchaseHistory);
                        while (it.hasNext()) {
                            String string = (String) it.next();
                            if (string != null && string.length() > 0) {
                                subscriptionSKU = purchaseHistory.getOrderId();
                                break;
                            }
                        }
                    }
                }
                // A verified transaction that does not match the stored purchase falls back to the ad-free id.
                if (!subsPurchaseId.isEmpty()) {
                    // Only an exact match between the verified original transaction id and the
                    // stored order id yields the verified purchase id.
                    if (subscriptionSKU != null && !subscriptionSKU.isEmpty() && subsPurchaseId.equals(subscriptionSKU)) {
                        return inAppPurchaseId;
                    }
                    return activeAdFreeId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                // This path uses the serialization Gson instance, the same one
                // handlePurchaseResult uses to store the history, while the verified path uses
                // getGson().
                try {
                    purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // Entries that are null or empty are skipped; the first non-empty one becomes the
                // plan, so "" results only when none qualify.
                if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                    Iterator it = ProductListUtils.iterateItems(purchaseHistory);
                    while (it.hasNext()) {
                        String string = (String) it.next();
                        if (string != null && string.length() > 0) {
                            plan = string;
                            break;
                        }
                    }
                }
            }
        }
        return plan;
    }

    /**
     * Fills the three review cards from the first three objects of responseData. Each object must
     * carry gender, name, desc, country, title and date.
     */
    public final void showReviews(JSONArray responseData) {
        // Cards are filled in order. A missing key or an array shorter than three throws, and the
        // catch leaves the cards already filled as they are and the rest untouched.
        try {
            JSONObject q1 = responseData.getJSONObject(0);
            String gender = q1.getString("gender");
            String name1 = q1.getString("name");
            String desc1 = q1.getString("desc");
            String country1 = q1.getString("country");
            String title1 = q1.getString("title");
            String date1 = q1.getString("date");

            // Any gender value other than "M", in any case, gets the female avatar.
            if(gender.equalsIgnoreCase("M")){
                loadImageInto(UserProfile1Image, R.drawable.ic_feedback_userprofile_m1);
            }else {
                loadImageInto(UserProfile1Image, R.drawable.ic_feedback_userprofile_f1);
            }

            // The trailing ", " makes the name read as "Name, Country" next to the country text.
            UserName1Text.setText(name1 + ", ");
            Country1Text.setText(country1);
            UserFeedback1Text.setText(desc1);
            UserFeedbackTitle1Text.setText(title1);
            UserFeedbackDate1Text.setText(date1);

            JSONObject q2 = responseData.getJSONObject(1);
            String gender2 = q2.getString("gender");
            String name2 = q2.getString("name");
            String desc2 = q2.getString("desc");
            String country2 = q2.getString("country");
            String title2 = q2.getString("title");
            String date2 = q2.getString("date");

            if(gender2.equalsIgnoreCase("M")){
                loadImageInto(UserProfile2Image, R.drawable.ic_feedback_userprofile_m2);
            }else {
                loadImageInto(UserProfile2Image, R.drawable.ic_feedback_userprofile_f2);
            }

            UserName2Text.setText(name2 + ", ");
            Country2Text.setText(country2);
            UserFeedback2Text.setText(desc2);
            UserFeedbackTitle2Text.setText(title2);
            UserFeedbackDate2Text.setText(date2);

            JSONObject q3 = responseData.getJSONObject(2);
            String gender3 = q3.getString("gender");
            String name3 = q3.getString("name");
            String desc3 = q3.getString("desc");
            String country3 = q3.getString("country");
            String title3 = q3.getString("title");
            String date3 = q3.getString("date");

            if(gender3.equalsIgnoreCase("M")){
                loadImageInto(UserProfile3Image, R.drawable.ic_feedback_userprofile_m3);
            }else {
                loadImageInto(UserProfile3Image, R.drawable.ic_feedback_userprofile_f3);
            }

            UserName3Text.setText(name3 + ", ");
            Country3Text.setText(country3);
            UserFeedback3Text.setText(desc3);
            UserFeedbackTitle3Text.setText(title3);
            UserFeedbackDate3Text.setText(date3);

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void loadAllPages(SyncTrigger type) {applyPurchaseState(type);}

    /**
     * With billing enabled, this reports the verified result, updates the layout for lifetime or
     * subscribed users and closes the flow. Without it, the purchase state is cleared and the
     * price UI is rebuilt.
     */
    public final void applyPurchaseState(SyncTrigger purchaseType) {
        if (AppPreferences.getInstance().isBillingSupported()) {
            SubscriptionInfo verifiedSubscription = null;
            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    verifiedSubscription = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

            // The success dialog and the sync run only for a purchase started from this sheet,
            // which purchaseInProgress marks, and only once verified details exist.
            if (purchaseInProgress && verifiedSubscription != null) {
                // The dialog shows only for an auto-renewing subscription ("1") or a lifetime
                // plan. The purchase details are still filled and synced either way.
                if (verifiedSubscription.getAutoRenewStatus() != null && verifiedSubscription.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    retryLockedTemplates();
                } else if (isLifetimePlan()) {
                    showPurchaseSuccessDialog();
                    retryLockedTemplates();
                }

                PurchaseDetails2 purchaseDetails2 = new PurchaseDetails2();
                purchaseDetails2.setPurchaseID(verifiedSubscription.getPurchaseId());
                fillPurchaseInfo(purchaseDetails2);

                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo settings = this.appSettings;
                if (settings != null) {
                    settings.toString();
                }
                syncManager.submitWhenIdle(this.appSettings, ThreadMode.BACKGROUND);
            }

            // A restore shows lastErrorMessage as a toast even when no verified details were
            // parsed; the sync then happens only if they were.
            if (purchaseType == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, lastErrorMessage);

                if (verifiedSubscription != null) {
                    PurchaseDetails2 purchaseDetails2 = new PurchaseDetails2();
                    purchaseDetails2.setPurchaseID(verifiedSubscription.getPurchaseId());
                    fillPurchaseInfo(purchaseDetails2);

                    NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                    UpdateUserPreferencesInfo settings = this.appSettings;
                    if (settings != null) {
                        settings.toString();
                    }
                    syncManager.submitWhenIdle(this.appSettings, ThreadMode.BACKGROUND);
                }
            }

            if (verifiedSubscription != null && verifiedSubscription.getAutoRenewStatus() != null) {
                verifiedSubscription.getAutoRenewStatus().equals("1");
            }

            // Lifetime users get every purchase section hidden; subscribers keep the subscribed
            // views.
            if (isLifetimePlan()) {
                hideBadges();
                showLoadingState();
                if (SubsPurchaseLayout != null) {
                    SubsPurchaseLayout.setVisibility(View.GONE);
                }
                hideOptionalViews();
                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.GONE);
                }
                hideLayouts();
                hideAllViews();
            } else {
                showLoadingState();
                hideBadges();
                showSubscribedViews();
            }

            finishPurchaseFlow();
            return;
        }

        // This runs only when billing is disabled. There the restore toast shows
        // lastProductDetailsJson, not lastErrorMessage.
        clearPurchaseState();

        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, lastProductDetailsJson);
        }

        resolvePriceMicros();

        updateVisibility();

        displayPurchaseUI("setUiAfterValidation() \n> ");
    }

    public final void showPremiumViews() {
        View premiumLayout = WeeklyPriceDetailsText;
        if (premiumLayout != null) {
            premiumLayout.setVisibility(View.VISIBLE);
        }
        View weekLayout = WeekLayout;
        if (weekLayout != null) {
            weekLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the formatted price when there is one, then the product display name, then
     * fallbackMessage, which may itself be "".
     */
    public final String resolveDisplayName(PriceInfo priceInfo) {
        String priceText = priceInfo.formattedPrice;
        String product = priceInfo.displayName;

        String priceStr = DateFormatter.formatPrice(priceText);
        if (priceStr == null || priceStr.isEmpty()) {
            if (product == null || product.isEmpty()) {
                product = fallbackMessage;
            }
            priceStr = product;
        }
        return priceStr;
    }

    public final void showPrimaryViews() {
        View primaryContainer = ViewAllPurchaseLayout;
        if (primaryContainer != null) {
            primaryContainer.setVisibility(View.VISIBLE);
        }
        View primaryContainer2 = FeatureLayout;
        if (primaryContainer2 != null) {
            primaryContainer2.setVisibility(View.VISIBLE);
        }
        View primaryContainer3 = WhiteShimmerBackground;
        if (primaryContainer3 != null) {
            primaryContainer3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a tier number 1 to 5 to its product id field. Any other value, 0 included, gives "".
     */
    public final String getTierLabel(int i) {
        if (i == 1) {
            return activeProductId;
        } else if (i == 2) {
            return activeOfferId;
        } else if (i == 3) {
            return defaultPurchaseId;
        } else if (i == 4) {
            return monthlyIdE;
        } else if (i != 5) {
            return "";
        } else {
            return restoredSku;
        }
    }

    /**
     * Plan index 3 with the success dialog enabled takes the free-trial path and may schedule a
     * trial reminder. Every other case shows the testimonial dialog.
     */
    public final void showPurchaseSuccessDialog() {
        if (selectedPlanIndex2 == 3 && AppConstants.isSuccessDialogEnabled) {
            ActivePurchase activePurchase = RemoteConfigManager.getInstance().getFreeTrialConfig();
            boolean reminderEnabled = activePurchase != null && activePurchase.isReminderEnabled();
            int trialDays = DateFormatter.getFreeTrialDays(freeTrialTwelveMonthlyId, "PURCHASE_FREE_TRIAL_SCREEN",
                    "> showPurchaseSuccessFullDialog() \n", hostActivity);

            if (reminderEnabled) {
                ReminderScheduler reminderScheduler = new ReminderScheduler(hostActivity);
                Calendar calendar = Calendar.getInstance();
                // The reminder is set from now: 120 hours ahead for a 7-day trial and 48 hours for
                // any other length. For example, a 3-day trial started at 10:15:42 gets a reminder
                // two days later at 10:15:00.
                calendar.add(Calendar.HOUR_OF_DAY, trialDays == 7 ? 120 : 48);
                // Seconds and milliseconds are zeroed so the stored time falls on a whole minute.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                AppPreferences.getInstance().setFreeTrialNotificationTime(calendar.getTimeInMillis());
                reminderScheduler.scheduleReminder();
            }

            // The flag is cleared before the liveness checks, so a sheet that is detached or whose
            // activity has died still ends the purchase without showing a dialog.
            purchaseInProgress = false;
            // Showing a fragment from a dead activity or a detached sheet would fail, so the
            // method returns early instead.
            if (!AppUtils2.isContextAlive(hostFragmentActivity) || !isAdded()) {
                return;
            }

            FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            PreTrialSuccessDialog successDialog = new PreTrialSuccessDialog(
                    hostFragmentActivity, reminderEnabled, trialDays, new CallbackDispatcher(this, 29));
            successDialog.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
            );
            successDialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
        } else {
            purchaseInProgress = false;
            if (!AppUtils2.isContextAlive(hostFragmentActivity) || !isAdded()) {
                return;
            }

            FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            FragmentActivity activity = hostFragmentActivity;
            // Every dialog field is set explicitly, with plan index 1 and animation on, before the
            // sheet is passed in as the listener.
            TestimonialDialogFragment dialogFragment = new TestimonialDialogFragment();
            dialogFragment.isDismissed = false;
            dialogFragment.items = new ArrayList<>();
            dialogFragment.titleText = "";
            dialogFragment.subtitleText = "";
            dialogFragment.messageText = "";
            dialogFragment.buttonText = "";
            dialogFragment.productId = "";
            dialogFragment.planName = "";
            dialogFragment.showAnimation = true;
            dialogFragment.closeOnContinue = true;
            dialogFragment.planIndex = 1;
            dialogFragment.priceText = "";
            dialogFragment.currencyCode = "";
            dialogFragment.periodText = "";
            dialogFragment.purchaseDate = "";
            dialogFragment.expiryDate = "";
            dialogFragment.orderId = "";
            dialogFragment.purchaseToken = "";
            dialogFragment.sourceScreen = "";
            dialogFragment.templateId = "";
            dialogFragment.templateName = "";
            dialogFragment.categoryName = "";
            dialogFragment.searchText = "";
            dialogFragment.activity = activity;
            dialogFragment.listener = this;
            dialogFragment.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    android.R.style.Theme_Light_NoTitleBar_Fullscreen
            );
            if (entryPoint != null && !entryPoint.isEmpty() && entryPoint.equals("get_started")) {
            }
            dialogFragment.show(fragmentManager, TestimonialDialogFragment.class.getName());
        }
    }

    /**
     * Card 1 records the primary subscription SKU in featureList (student offer, no discount) or
     * in freeTrialPlans, and returns "". Any other card removes that SKU from both lists and
     * returns it.
     */
    public final String updateSelectedItem(int itemSelectedCard) {
        String alsoSKU = BillingManager.getInstance().getPrimarySubsSku();
        if (itemSelectedCard == 1) {
            if (!shouldShowDiscount()
                    && BillingManager.getInstance().isStudentIap) {
                studentWeeklyId = "";
                // The contains check stops repeated taps on card 1 from adding the same SKU twice.
                if (!featureList.contains(alsoSKU)) {
                    featureList.add(alsoSKU);
                }
            } else {
                selectedSubsSku = "";
                if (!freeTrialPlans.contains(alsoSKU)) {
                    freeTrialPlans.add(alsoSKU);
                }
            }
            return "";
        }
        featureList.remove(alsoSKU);
        freeTrialPlans.remove(alsoSKU);
        return alsoSKU;
    }

    public final void showPurchaseDialog() {
        try {
            FragmentActivity activity = hostFragmentActivity;
            SurveyBottomSheet myBottomSheet = new SurveyBottomSheet(0);
            myBottomSheet.callback = null;
            myBottomSheet.options = new ArrayList<>();
            myBottomSheet.sourceName = "Purchase";
            myBottomSheet.isSubmitted = false;
            myBottomSheet.shownAtMillis = 0L;
            myBottomSheet.isSkipped = false;
            myBottomSheet.activity = activity;
            myBottomSheet.fromSettings = false;
            // Errors are only printed; a failed show leaves the purchase sheet as it was.
            myBottomSheet.show(hostFragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
    }

    /**
     * Creates the helper lazily on first use and reuses it afterwards. It needs hostActivity to be
     * set before the first call.
     */
    public final JournalDataAccess getProgressDialog() {
        if (analyticsHelper == null) {
            analyticsHelper = new JournalDataAccess(hostActivity);
        }
        return analyticsHelper;
    }

    /**
     * Stores the history and ad-free status first, so later reads such as getActivePurchaseId see
     * the new purchase whichever path follows.
     */
    public final void handlePurchaseResult(PurchaseHistory history, boolean checkSubs, SyncTrigger type) {
        if (!shouldShowDiscount()) {
            View closeButton = CloseButton;
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                setupBackHandler();
            }
        }

        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(history, PurchaseHistory.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().updateAdFreeStatus(true);

        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null && !AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
            FreeTrialReporter.getInstance().reportFreeTrialTransaction(hostActivity, AppPreferences.getInstance().getYearlyTrialPurchaseId());
        }
        Objects.toString(type);

        // With server validation on, the four listed purchase types are sent off for validation
        // and the UI is left to the validation result. Other types apply the state straight away.
        if (AnalyticsManager.isServerValidationEnabled()) {
            if (type == SyncTrigger.RESTORE || type == SyncTrigger.PURCHASE_IN_APP || type == SyncTrigger.PURCHASE_SUBS || (type == SyncTrigger.PURCHASE_CONSUME)) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, type);
            } else {
                applyPurchaseState(type);
            }
        } else {
            // Without server validation, the success dialog shows for an auto-renewing purchase,
            // or for any purchase when checkSubs is true. It needs a non-null history and a
            // purchase started here.
            if (purchaseInProgress) {
                if (history != null) {
                    if (history.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        retryLockedTemplates();
                    } else if (checkSubs) {
                        showPurchaseSuccessDialog();
                        retryLockedTemplates();
                    }

                    onConfigLoaded(history);
                }
            } else if (shouldProceedAfterPurchase) {
                dismissAndProceed();
            }

            if (type == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, lastErrorMessage);
                onConfigLoaded(history);
            }

            if (history != null) {
                history.isAutoRenewing();
            }

            if (hasError) {
                finishPurchaseFlow();
            } else {
                loadFestivalImage();
            }

            // When checkSubs is true the purchase sections are hidden and only the consume button
            // layout is shown. Otherwise the subscription details are shown with premium views for
            // a known in-app or subs SKU.
            if (checkSubs) {
                hideBadges();
                showLoadingState();
                if (SubsPurchaseLayout != null) {
                    SubsPurchaseLayout.setVisibility(View.GONE);
                }
                hideOptionalViews();
                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.GONE);
                }
                hideLayouts();
                hideAllViews();

                String moreAppUrl = AppConstants.baseUrl;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                if (closeImage != null) {
                    closeImage.setVisibility(View.GONE);
                }
                if (ConsumeButtonLayout != null) {
                    ConsumeButtonLayout.setVisibility(View.VISIBLE);
                }
            } else {
                String activePurchaseId = getActivePurchaseId();
                boolean isAdfreePro = false;
                // An empty first SKU, or one that is neither an in-app nor a subs SKU, leaves
                // hasPremiumSubs false.
                if (!activePurchaseId.isEmpty() && (isInAppSku(activePurchaseId) || isSubsSku(activePurchaseId))) {
                    isAdfreePro = true;
                    showPremiumViews();
                }
                hasPremiumSubs = isAdfreePro;

                resolvePriceMicros();

                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.VISIBLE);
                }
                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.VISIBLE);
                }
                if (SubPurchaseContainer != null) {
                    SubPurchaseContainer.setVisibility(View.VISIBLE);
                }
                setPriceDetails("userHasPurchasedPremiumSubs() \n> ");
                showSubscribedViews();
            }
        }

        // The flag is cleared before logging, so each pending purchase is reported at most once,
        // even if this method runs again.
        if (analyticsPending) {
            analyticsPending = false;

            Bundle bundle = new Bundle();
            // Empty or null source fields are left out of the bundle rather than sent as blank
            // values.
            if (analyticsSource2 != null && !analyticsSource2.isEmpty()) {
                bundle.putString("purchase_from ", analyticsSource2);
            }
            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                bundle.putString("is_from", sourceScreen);
            }
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            if (isPro != null && !isPro.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            // The design count is sent as a string, built by concatenating it onto "".
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            // The product id is added only when currentPlanId equals sourceProductType (the
            // selected plan's id) or cachedSubtitle (tier 4). Otherwise the key is left out.
            if (currentPlanId.equals(sourceProductType)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (currentPlanId.equals(cachedSubtitle)) {
                bundle.putString("purchase_product_id", getTierLabel(4));
            }

            if (sourceName != null && !sourceName.isEmpty()) {
                bundle.putString("name", sourceName);
            }

            // The event name carries sourceScreen. When sourceScreen is empty the name ends in
            // "purchase_success_from_".
            String successEventName = "purchase_success_from_" + sourceScreen;
            Analytics.getInstance().logEvent(bundle, successEventName);

            // The shared event name depends on shouldShowDiscount(), so the discount and regular
            // paywalls are counted apart.
            String commonEventName = shouldShowDiscount() ? "y_t_s_f_common" : "p_s_f_common";
            Analytics.getInstance().logEvent(bundle, commonEventName);

            Analytics.getInstance().logPurchaseSuccess(history);

            Analytics.getInstance().logPurchaseRevenue(history);

            Analytics.getInstance().logSubscriptionDetails(history);
        }
    }

    /**
     * Maps the selected plan index to its tier id. Index 4 and any other index give "", so tier 4
     * is reached only through getTierLabel(4).
     */
    public final String getPurchaseProductId() {
        if ((selectedPlanIndex2 == 1)) {
            return getTierLabel(1);
        } else if (selectedPlanIndex2 == 2) {
            return getTierLabel(2);
        } else if (selectedPlanIndex2 == 3) {
            return getTierLabel(3);
        } else if (selectedPlanIndex2 == 5) {
            return getTierLabel(5);
        } else {
            return "";
        }
    }

    /** This sheet has no handler for this billing event; it is ignored here. */
    @Override
    public final void renamePage(String message, SyncTrigger trigger) {
    }

    /** This sheet has no handler for this billing event; it is ignored here. */
    @Override
    public final void queryPages(List purchases, SyncTrigger trigger) {
    }

    /** This sheet has no handler for this billing event; it is ignored here. */
    @Override
    public final void loadPageAt(int code, String message, int source, SyncTrigger trigger) {
    }

    /** This sheet has no handler for this billing event; it is ignored here. */
    @Override
    public final void deletePage(String message) {
    }

    /** This sheet has no handler for this billing event; it is ignored here. */
    @Override
    public final void removePage(String message) {
    }

    /**
     * The free-trial/discount gate, as in the sibling purchase screens: only a user without
     * billing enabled, with the paywall discount switch on, whom BillingManager finds eligible.
     */
    public final boolean shouldShowDiscount() {
        return !AppPreferences.getInstance().isBillingSupported() && AppConfig3.isPaywallDiscountEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity);
    }

    /** Image loader made on first use by loadImageInto. */
    public BitmapPool imageLoader;

    /**
     * Loads a drawable resource into target through one BitmapPool made on first use, as the
     * sibling purchase screens do; nothing loads when the host is gone, the sheet is detached or
     * target is null.
     */
    public final void loadImageInto(ImageView target, int drawableRes) {
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && target != null) {
            if (imageLoader == null) {
                imageLoader = new BitmapPool(hostActivity, 10);
            }
            imageLoader.loadResource(target, drawableRes);
        }
    }

    /** Opens a link in a custom tab (AppUtils2.openCustomTab), as the offer dialogs call it on this sheet. */
    public static void openCustomTab(androidx.fragment.app.FragmentActivity activity, String url) {
        AppUtils2.openCustomTab(activity, url);
    }
}
